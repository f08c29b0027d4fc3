/*
 * Maps each named group of attributes to an ordered int array of attribute values, and gives named
 * int positions into those arrays. A caller picks an array such as layoutAttrs and reads one slot
 * through a matching constant such as layoutAttrsIndex13. The constants and arrays share nothing
 * at run time; they are tied only by the rule that each index constant stays below the length of
 * the array its name starts with. Every array is in ascending numeric order, so inserting or
 * removing a value moves all later slots and the index constants for them must be renumbered by
 * hand.
 */
package app.resources.style;

/**
 * Styleable attribute arrays and the indices into them.
 */
public final class StyleIds {

    /**
     * In every constant shown, the number at the end of the name equals its value. Here
     * layoutAttrs[13] resolves to 2130903675. As a static final int set from a literal, the value
     * is a compile-time constant that Java copies into each caller, so changing it only takes
     * effect in callers that are recompiled.
     */
    public static final int layoutAttrsIndex13 = 13;

    /**
     * Selects dialogAttrs[5], which is 2130903754. The array has seven entries, so
     * dialogAttrsIndex6 names its last slot.
     */
    public static final int dialogAttrsIndex5 = 5;

    /**
     * Selects ratingBarAttrs[7], which is 2130903480. Positions 0 through 9 of ratingBarAttrs each
     * have a constant.
     */
    public static final int ratingBarAttrsIndex7 = 7;

    /**
     * Selects timePickerAttrs[15], which is 2130903148. This is the last of a run of consecutive
     * values that starts at index 5 with 2130903138.
     */
    public static final int timePickerAttrsIndex15 = 15;

    /**
     * Selects layoutAttrs[14], which is 2130903676. Index 17, the last slot in layoutAttrs, has no
     * constant.
     */
    public static final int layoutAttrsIndex14 = 14;

    public static final int dialogAttrsIndex6 = 6;

    /**
     * sliderAttrs has a single entry, 2130903121, which is the same value as badgeAttrs[0]. Index
     * constants belong to one array each, so the two names are not interchangeable even where they
     * happen to give equal values.
     */
    public static final int sliderAttrsIndex0 = 0;

    public static final int ratingBarAttrsIndex8 = 8;

    /**
     * Selects textInputAttrs[0], which is 2130903270. textInputAttrs has ten slots, and constants
     * 0 through 9 cover all of them.
     */
    public static final int textInputAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex16 = 16;

    public static final int layoutAttrsIndex15 = 15;

    public static final int ratingBarAttrsIndex9 = 9;

    public static final int textInputAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex17 = 17;

    public static final int layoutAttrsIndex16 = 16;

    /**
     * Selects toolbarAttrs[0], which is 2130903205. The second slot, 2130903208, is reached
     * through toolbarAttrsIndex1.
     */
    public static final int toolbarAttrsIndex0 = 0;

    /**
     * Selects menuAttrs[0], which is 2130903479.
     */
    public static final int menuAttrsIndex0 = 0;

    public static final int textInputAttrsIndex2 = 2;

    public static final int timePickerAttrsIndex18 = 18;

    public static final int toolbarAttrsIndex1 = 1;

    public static final int menuAttrsIndex1 = 1;

    /**
     * checkBoxAttrs and radioButtonAttrs hold the same two values in the same order. For that
     * reason checkBoxAttrsIndex0 and radioButtonAttrsIndex0 both resolve to 2130903161, and both
     * index-1 constants resolve to 2130903923.
     */
    public static final int checkBoxAttrsIndex0 = 0;

    public static final int textInputAttrsIndex3 = 3;

    public static final int timePickerAttrsIndex19 = 19;

    /**
     * Selects textAppearanceAttrs[0], which is 16842804. The same value also sits at
     * appBarAttrs[0] and carouselAttrs[0].
     */
    public static final int textAppearanceAttrsIndex0 = 0;

    public static final int checkBoxAttrsIndex1 = 1;

    public static final int textInputAttrsIndex4 = 4;

    public static final int timePickerAttrsIndex20 = 20;

    public static final int textAppearanceAttrsIndex1 = 1;

    /**
     * Selects cardAttrs[0], which is 2130903206. cardAttrs[1] is 2130903604, the same value as the
     * only entry of coordinatorAttrs.
     */
    public static final int cardAttrsIndex0 = 0;

    public static final int tabAttrsIndex0 = 0;

    public static final int textInputAttrsIndex5 = 5;

    public static final int timePickerAttrsIndex21 = 21;

    public static final int textAppearanceAttrsIndex2 = 2;

    public static final int cardAttrsIndex1 = 1;

    public static final int tabAttrsIndex1 = 1;

    /**
     * Resolves to 2130903161, the same value that checkBoxAttrsIndex0 gives.
     */
    public static final int radioButtonAttrsIndex0 = 0;

    public static final int textInputAttrsIndex6 = 6;

    public static final int timePickerAttrsIndex22 = 22;

    public static final int textAppearanceAttrsIndex3 = 3;

    public static final int cardAttrsIndex2 = 2;

    public static final int tabAttrsIndex2 = 2;

    public static final int radioButtonAttrsIndex1 = 1;

    public static final int textInputAttrsIndex7 = 7;

    public static final int timePickerAttrsIndex23 = 23;

    public static final int textAppearanceAttrsIndex4 = 4;

    public static final int textInputAttrsIndex8 = 8;

    public static final int timePickerAttrsIndex24 = 24;

    public static final int textAppearanceAttrsIndex5 = 5;

    /**
     * Selects switchAttrs[0], which is 2130903220. switchAttrs has twenty entries, and constants 0
     * through 19 cover every one of them.
     */
    public static final int switchAttrsIndex0 = 0;

    public static final int spinnerAttrsIndex0 = 0;

    public static final int seekBarAttrsIndex0 = 0;

    public static final int textInputAttrsIndex9 = 9;

    public static final int timePickerAttrsIndex25 = 25;

    public static final int textAppearanceAttrsIndex6 = 6;

    public static final int switchAttrsIndex1 = 1;

    public static final int seekBarAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex26 = 26;

    public static final int textAppearanceAttrsIndex7 = 7;

    public static final int switchAttrsIndex2 = 2;

    /**
     * Selects searchViewAttrs[0], which is 16842964. The same value opens themeAttrs and
     * drawerAttrs as well.
     */
    public static final int searchViewAttrsIndex0 = 0;

    public static final int scrollViewAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex27 = 27;

    public static final int textAppearanceAttrsIndex8 = 8;

    public static final int switchAttrsIndex3 = 3;

    public static final int searchViewAttrsIndex1 = 1;

    /**
     * Selects actionBarAttrs[0], which is 16843958. actionBarAttrs and appBarAttrs share their
     * values at positions 1 and 2 but differ at position 0.
     */
    public static final int actionBarAttrsIndex0 = 0;

    public static final int scrollViewAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex28 = 28;

    public static final int textAppearanceAttrsIndex9 = 9;

    public static final int switchAttrsIndex4 = 4;

    public static final int searchViewAttrsIndex2 = 2;

    public static final int actionBarAttrsIndex1 = 1;

    public static final int scrollViewAttrsIndex2 = 2;

    public static final int timePickerAttrsIndex29 = 29;

    public static final int textAppearanceAttrsIndex10 = 10;

    public static final int switchAttrsIndex5 = 5;

    public static final int searchViewAttrsIndex3 = 3;

    public static final int actionBarAttrsIndex2 = 2;

    public static final int scrollViewAttrsIndex3 = 3;

    public static final int timePickerAttrsIndex30 = 30;

    public static final int textAppearanceAttrsIndex11 = 11;

    public static final int switchAttrsIndex6 = 6;

    public static final int searchViewAttrsIndex4 = 4;

    public static final int scrollViewAttrsIndex4 = 4;

    public static final int timePickerAttrsIndex31 = 31;

    public static final int textAppearanceAttrsIndex12 = 12;

    public static final int switchAttrsIndex7 = 7;

    public static final int searchViewAttrsIndex5 = 5;

    /**
     * Selects appBarAttrs[0], which is 16842804. At the same position, actionBarAttrsIndex0 gives
     * 16843958.
     */
    public static final int appBarAttrsIndex0 = 0;

    public static final int scrollViewAttrsIndex5 = 5;

    public static final int timePickerAttrsIndex32 = 32;

    public static final int textAppearanceAttrsIndex13 = 13;

    public static final int switchAttrsIndex8 = 8;

    public static final int searchViewAttrsIndex6 = 6;

    public static final int appBarAttrsIndex1 = 1;

    public static final int scrollViewAttrsIndex6 = 6;

    public static final int timePickerAttrsIndex33 = 33;

    public static final int textAppearanceAttrsIndex14 = 14;

    public static final int switchAttrsIndex9 = 9;

    public static final int searchViewAttrsIndex7 = 7;

    public static final int appBarAttrsIndex2 = 2;

    public static final int scrollViewAttrsIndex7 = 7;

    public static final int timePickerAttrsIndex34 = 34;

    public static final int textAppearanceAttrsIndex15 = 15;

    public static final int switchAttrsIndex10 = 10;

    public static final int searchViewAttrsIndex8 = 8;

    public static final int timePickerAttrsIndex35 = 35;

    public static final int textAppearanceAttrsIndex16 = 16;

    public static final int switchAttrsIndex11 = 11;

    public static final int searchViewAttrsIndex9 = 9;

    /**
     * Selects bottomSheetAttrs[0], which is 2130903656.
     */
    public static final int bottomSheetAttrsIndex0 = 0;

    /**
     * Selects materialAttrs[0], which is 16842901. Not every slot of materialAttrs has a constant;
     * positions 11, 13 and 15 have none.
     */
    public static final int materialAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex36 = 36;

    public static final int textAppearanceAttrsIndex17 = 17;

    public static final int switchAttrsIndex12 = 12;

    public static final int searchViewAttrsIndex10 = 10;

    public static final int bottomSheetAttrsIndex1 = 1;

    public static final int materialAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex37 = 37;

    public static final int textAppearanceAttrsIndex18 = 18;

    public static final int switchAttrsIndex13 = 13;

    public static final int searchViewAttrsIndex11 = 11;

    public static final int bottomSheetAttrsIndex2 = 2;

    public static final int materialAttrsIndex2 = 2;

    public static final int timePickerAttrsIndex38 = 38;

    public static final int textAppearanceAttrsIndex19 = 19;

    public static final int switchAttrsIndex14 = 14;

    public static final int searchViewAttrsIndex12 = 12;

    public static final int materialAttrsIndex3 = 3;

    public static final int timePickerAttrsIndex39 = 39;

    public static final int textAppearanceAttrsIndex20 = 20;

    public static final int switchAttrsIndex15 = 15;

    public static final int searchViewAttrsIndex13 = 13;

    /**
     * Selects drawerAttrs[0], which is 16842964. drawerAttrs has 23 slots, but constants exist
     * only for positions 0 through 20.
     */
    public static final int drawerAttrsIndex0 = 0;

    public static final int materialAttrsIndex4 = 4;

    public static final int timePickerAttrsIndex40 = 40;

    public static final int textAppearanceAttrsIndex21 = 21;

    public static final int switchAttrsIndex16 = 16;

    public static final int searchViewAttrsIndex14 = 14;

    public static final int drawerAttrsIndex1 = 1;

    public static final int materialAttrsIndex5 = 5;

    public static final int timePickerAttrsIndex41 = 41;

    /**
     * Selects themeAttrs[0], which is 16842964. themeAttrs has eight slots, and constants 0
     * through 7 cover all of them.
     */
    public static final int themeAttrsIndex0 = 0;

    public static final int textAppearanceAttrsIndex22 = 22;

    public static final int switchAttrsIndex17 = 17;

    public static final int searchViewAttrsIndex15 = 15;

    public static final int drawerAttrsIndex2 = 2;

    public static final int materialAttrsIndex6 = 6;

    public static final int timePickerAttrsIndex42 = 42;

    public static final int themeAttrsIndex1 = 1;

    public static final int textAppearanceAttrsIndex23 = 23;

    public static final int switchAttrsIndex18 = 18;

    public static final int searchViewAttrsIndex16 = 16;

    public static final int drawerAttrsIndex3 = 3;

    public static final int materialAttrsIndex7 = 7;

    public static final int timePickerAttrsIndex43 = 43;

    public static final int themeAttrsIndex2 = 2;

    public static final int textAppearanceAttrsIndex24 = 24;

    public static final int switchAttrsIndex19 = 19;

    /**
     * searchViewAttrs has no constants for positions 17 and 18, so the sequence jumps from 16 to
     * 19. Here index 19 resolves to 2130903783.
     */
    public static final int searchViewAttrsIndex19 = 19;

    public static final int drawerAttrsIndex4 = 4;

    public static final int materialAttrsIndex8 = 8;

    public static final int timePickerAttrsIndex44 = 44;

    public static final int themeAttrsIndex3 = 3;

    public static final int textAppearanceAttrsIndex25 = 25;

    /**
     * Selects the final slot of the 21-entry searchViewAttrs, which is 2130903784.
     */
    public static final int searchViewAttrsIndex20 = 20;

    public static final int drawerAttrsIndex5 = 5;

    public static final int materialAttrsIndex9 = 9;

    public static final int timePickerAttrsIndex45 = 45;

    public static final int themeAttrsIndex4 = 4;

    public static final int textAppearanceAttrsIndex26 = 26;

    /**
     * Selects chipAttrs[0], which is 2130903500.
     */
    public static final int chipAttrsIndex0 = 0;

    public static final int drawerAttrsIndex6 = 6;

    public static final int materialAttrsIndex10 = 10;

    public static final int timePickerAttrsIndex46 = 46;

    public static final int themeAttrsIndex5 = 5;

    public static final int textAppearanceAttrsIndex27 = 27;

    public static final int chipAttrsIndex1 = 1;

    /**
     * Selects navigationAttrs[0], which is 2130903173. Positions 1 and 2 hold 2130903737 and
     * 2130903755, which also sit at dialogAttrs positions 4 and 6.
     */
    public static final int navigationAttrsIndex0 = 0;

    public static final int drawerAttrsIndex7 = 7;

    /**
     * Selects materialAttrs[12], which is 2130903404. This is the first value in that array above
     * 2130903040, since the twelve entries before it are smaller.
     */
    public static final int materialAttrsIndex12 = 12;

    public static final int timePickerAttrsIndex47 = 47;

    public static final int themeAttrsIndex6 = 6;

    public static final int textAppearanceAttrsIndex28 = 28;

    public static final int navigationAttrsIndex1 = 1;

    public static final int drawerAttrsIndex8 = 8;

    /**
     * Selects materialAttrs[14], which is 2130903831. Index 13 (2130903413) has no constant.
     */
    public static final int materialAttrsIndex14 = 14;

    public static final int timePickerAttrsIndex48 = 48;

    public static final int themeAttrsIndex7 = 7;

    public static final int textAppearanceAttrsIndex29 = 29;

    /**
     * Selects badgeAttrs[0], which is 2130903121.
     */
    public static final int badgeAttrsIndex0 = 0;

    public static final int navigationAttrsIndex2 = 2;

    public static final int drawerAttrsIndex9 = 9;

    public static final int timePickerAttrsIndex49 = 49;

    public static final int textAppearanceAttrsIndex30 = 30;

    public static final int badgeAttrsIndex1 = 1;

    public static final int drawerAttrsIndex10 = 10;

    /**
     * dividerAttrs has a single entry, 2130903857, so 0 is the only valid index into it.
     */
    public static final int dividerAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex50 = 50;

    /**
     * Selects tintAttrs[0], which is 2130903556.
     */
    public static final int tintAttrsIndex0 = 0;

    public static final int textAppearanceAttrsIndex31 = 31;

    /**
     * snackbarAttrs has ten slots, but there are no constants for positions 0 (16843277) or 5
     * (2130903661). This one selects position 1, which is 2130903299.
     */
    public static final int snackbarAttrsIndex1 = 1;

    public static final int drawerAttrsIndex11 = 11;

    public static final int timePickerAttrsIndex51 = 51;

    public static final int tintAttrsIndex1 = 1;

    public static final int textAppearanceAttrsIndex32 = 32;

    /**
     * Selects progressAttrs[0], which is 16842766. That value also opens timePickerAttrs.
     */
    public static final int progressAttrsIndex0 = 0;

    public static final int snackbarAttrsIndex2 = 2;

    public static final int drawerAttrsIndex12 = 12;

    /**
     * Selects timePickerAttrs[0], which is 16842766. Constants cover positions 0 through 64 except
     * 55 and 56.
     */
    public static final int timePickerAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex52 = 52;

    public static final int textAppearanceAttrsIndex33 = 33;

    public static final int progressAttrsIndex1 = 1;

    public static final int snackbarAttrsIndex3 = 3;

    public static final int drawerAttrsIndex13 = 13;

    public static final int timePickerAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex53 = 53;

    public static final int layoutAttrsIndex0 = 0;

    public static final int textAppearanceAttrsIndex34 = 34;

    public static final int progressAttrsIndex2 = 2;

    public static final int snackbarAttrsIndex4 = 4;

    public static final int drawerAttrsIndex14 = 14;

    public static final int timePickerAttrsIndex2 = 2;

    public static final int timePickerAttrsIndex54 = 54;

    public static final int layoutAttrsIndex1 = 1;

    public static final int textAppearanceAttrsIndex35 = 35;

    public static final int progressAttrsIndex3 = 3;

    /**
     * Selects snackbarAttrs[6], which is 2130903714. Position 5 has no constant, so the sequence
     * skips from 4 to 6.
     */
    public static final int snackbarAttrsIndex6 = 6;

    public static final int drawerAttrsIndex15 = 15;

    public static final int timePickerAttrsIndex3 = 3;

    /**
     * Selects timePickerAttrs[57], which is 2130903769. Positions 55 and 56, which have no
     * constants, hold 2130903739 and 2130903742. The same pair sits at layoutAttrs 16–17,
     * seekBarAttrs 0–1, progressAttrs 13–14, searchViewAttrs 17–18 and drawerAttrs 21–22, so its
     * position differs from array to array.
     */
    public static final int timePickerAttrsIndex57 = 57;

    public static final int layoutAttrsIndex2 = 2;

    public static final int textAppearanceAttrsIndex36 = 36;

    public static final int progressAttrsIndex4 = 4;

    public static final int snackbarAttrsIndex7 = 7;

    public static final int drawerAttrsIndex16 = 16;

    public static final int timePickerAttrsIndex4 = 4;

    public static final int timePickerAttrsIndex58 = 58;

    public static final int layoutAttrsIndex3 = 3;

    public static final int textAppearanceAttrsIndex37 = 37;

    public static final int progressAttrsIndex5 = 5;

    public static final int snackbarAttrsIndex8 = 8;

    public static final int drawerAttrsIndex17 = 17;

    public static final int timePickerAttrsIndex5 = 5;

    public static final int timePickerAttrsIndex59 = 59;

    public static final int layoutAttrsIndex4 = 4;

    /**
     * Selects textAppearanceAttrs[39], which is 2130903748. Position 38, holding 2130903742, has
     * no constant, while position 37 does.
     */
    public static final int textAppearanceAttrsIndex39 = 39;

    public static final int progressAttrsIndex6 = 6;

    public static final int snackbarAttrsIndex9 = 9;

    public static final int drawerAttrsIndex18 = 18;

    public static final int timePickerAttrsIndex6 = 6;

    public static final int timePickerAttrsIndex60 = 60;

    public static final int layoutAttrsIndex5 = 5;

    public static final int textAppearanceAttrsIndex40 = 40;

    public static final int progressAttrsIndex7 = 7;

    public static final int drawerAttrsIndex19 = 19;

    public static final int timePickerAttrsIndex7 = 7;

    public static final int timePickerAttrsIndex61 = 61;

    public static final int layoutAttrsIndex6 = 6;

    /**
     * Selects the last of the 42 entries in textAppearanceAttrs, which is 2130903860.
     */
    public static final int textAppearanceAttrsIndex41 = 41;

    public static final int progressAttrsIndex8 = 8;

    /**
     * Selects ratingBarAttrs[0], which is 16843191. The first four values of ratingBarAttrs match
     * searchViewAttrs positions 1 through 4, so the same value sits one place further along in
     * searchViewAttrs.
     */
    public static final int ratingBarAttrsIndex0 = 0;

    public static final int drawerAttrsIndex20 = 20;

    public static final int timePickerAttrsIndex8 = 8;

    public static final int timePickerAttrsIndex62 = 62;

    public static final int layoutAttrsIndex7 = 7;

    public static final int progressAttrsIndex9 = 9;

    public static final int ratingBarAttrsIndex1 = 1;

    public static final int timePickerAttrsIndex9 = 9;

    public static final int timePickerAttrsIndex63 = 63;

    public static final int layoutAttrsIndex8 = 8;

    /**
     * Selects dialogAttrs[0], which is 2130903174.
     */
    public static final int dialogAttrsIndex0 = 0;

    public static final int progressAttrsIndex10 = 10;

    public static final int ratingBarAttrsIndex2 = 2;

    /**
     * coordinatorAttrs has a single entry, 2130903604, which is the same value stored at
     * cardAttrs[1].
     */
    public static final int coordinatorAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex10 = 10;

    public static final int timePickerAttrsIndex64 = 64;

    public static final int layoutAttrsIndex9 = 9;

    public static final int dialogAttrsIndex1 = 1;

    public static final int progressAttrsIndex11 = 11;

    public static final int ratingBarAttrsIndex3 = 3;

    public static final int timePickerAttrsIndex11 = 11;

    public static final int layoutAttrsIndex10 = 10;

    public static final int dialogAttrsIndex2 = 2;

    public static final int progressAttrsIndex12 = 12;

    public static final int ratingBarAttrsIndex4 = 4;

    /**
     * fabAttrs has a single entry, 2130903459.
     */
    public static final int fabAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex12 = 12;

    /**
     * Selects carouselAttrs[0], which is 16842804.
     */
    public static final int carouselAttrsIndex0 = 0;

    public static final int layoutAttrsIndex11 = 11;

    public static final int dialogAttrsIndex3 = 3;

    /**
     * Selects progressAttrs[15], which is 2130903748. Positions 13 and 14 have no constants.
     */
    public static final int progressAttrsIndex15 = 15;

    public static final int ratingBarAttrsIndex5 = 5;

    public static final int timePickerAttrsIndex13 = 13;

    public static final int carouselAttrsIndex1 = 1;

    public static final int layoutAttrsIndex12 = 12;

    public static final int dialogAttrsIndex4 = 4;

    /**
     * Selects the last of the 17 entries in progressAttrs, which is 2130903922.
     */
    public static final int progressAttrsIndex16 = 16;

    public static final int ratingBarAttrsIndex6 = 6;

    /**
     * imageAttrs has a single entry, 2130903128.
     */
    public static final int imageAttrsIndex0 = 0;

    public static final int timePickerAttrsIndex14 = 14;

    /**
     * Selects carouselAttrs[2], which is 2130903348, the last of its three entries.
     */
    public static final int carouselAttrsIndex2 = 2;

    /**
     * Holds eight values, read through themeAttrsIndex0 to themeAttrsIndex7. For example,
     * themeAttrs[themeAttrsIndex3] is 2130903337, and that value also appears in progressAttrs,
     * searchViewAttrs, drawerAttrs and scrollViewAttrs.
     */
    public static final int[] themeAttrs = new int[]{
        16842964,
        16843919,
        16844096,
        2130903337,
        2130903358,
        2130903558,
        2130903559,
        2130903781
    };

    /**
     * Holds two consecutive values, read through tintAttrsIndex0 and tintAttrsIndex1.
     */
    public static final int[] tintAttrs = new int[]{
        2130903556,
        2130903557
    };

    /**
     * Holds 18 values, of which positions 0 to 16 have constants. Its first entry, 16843039, also
     * appears in textAppearanceAttrs, drawerAttrs, scrollViewAttrs and timePickerAttrs, each time
     * at a different position.
     */
    public static final int[] layoutAttrs = new int[]{
        16843039,
        16843840,
        2130903112,
        2130903123,
        2130903124,
        2130903125,
        2130903126,
        2130903127,
        2130903129,
        2130903130,
        2130903131,
        2130903419,
        2130903673,
        2130903675,
        2130903676,
        2130903679,
        2130903739,
        2130903742
    };

    /**
     * Holds 42 values in ascending order. The seven values below 2130903040 come first, so any
     * smaller value added here would shift every later index constant.
     */
    public static final int[] textAppearanceAttrs = new int[]{
        16842804,
        16842901,
        16842904,
        16842923,
        16843039,
        16843087,
        16843237,
        2130903175,
        2130903176,
        2130903179,
        2130903180,
        2130903182,
        2130903183,
        2130903184,
        2130903186,
        2130903187,
        2130903188,
        2130903189,
        2130903190,
        2130903191,
        2130903192,
        2130903197,
        2130903198,
        2130903199,
        2130903201,
        2130903209,
        2130903210,
        2130903211,
        2130903212,
        2130903213,
        2130903214,
        2130903215,
        2130903349,
        2130903430,
        2130903442,
        2130903446,
        2130903724,
        2130903739,
        2130903742,
        2130903748,
        2130903856,
        2130903860
    };

    /**
     * Holds seven values, each with a constant from dialogAttrsIndex0 to dialogAttrsIndex6.
     */
    public static final int[] dialogAttrs = new int[]{
        2130903174,
        2130903193,
        2130903194,
        2130903195,
        2130903737,
        2130903754,
        2130903755
    };

    /**
     * Holds two values, read through toolbarAttrsIndex0 and toolbarAttrsIndex1.
     */
    public static final int[] toolbarAttrs = new int[]{
        2130903205,
        2130903208
    };

    /**
     * Holds three values, read through cardAttrsIndex0 to cardAttrsIndex2.
     */
    public static final int[] cardAttrs = new int[]{
        2130903206,
        2130903604,
        2130903738
    };

    /**
     * Holds twenty values, with a constant for every position.
     */
    public static final int[] switchAttrs = new int[]{
        2130903220,
        2130903221,
        2130903266,
        2130903360,
        2130903361,
        2130903362,
        2130903363,
        2130903364,
        2130903365,
        2130903366,
        2130903369,
        2130903415,
        2130903615,
        2130903728,
        2130903730,
        2130903782,
        2130903881,
        2130903883,
        2130903884,
        2130903894
    };

    /**
     * Holds two values, read through chipAttrsIndex0 and chipAttrsIndex1.
     */
    public static final int[] chipAttrs = new int[]{
        2130903500,
        2130903501
    };

    /**
     * Holds two values, read through badgeAttrsIndex0 and badgeAttrsIndex1.
     */
    public static final int[] badgeAttrs = new int[]{
        2130903121,
        2130903122
    };

    /**
     * Holds 17 values. Constants skip positions 13 and 14.
     */
    public static final int[] progressAttrs = new int[]{
        16842766,
        2130903112,
        2130903113,
        2130903132,
        2130903337,
        2130903349,
        2130903375,
        2130903376,
        2130903430,
        2130903440,
        2130903614,
        2130903708,
        2130903724,
        2130903739,
        2130903742,
        2130903748,
        2130903922
    };

    /**
     * Holds one value, read through sliderAttrsIndex0.
     */
    public static final int[] sliderAttrs = new int[]{
        2130903121
    };

    /**
     * Holds two values, read through menuAttrsIndex0 and menuAttrsIndex1.
     */
    public static final int[] menuAttrs = new int[]{
        2130903479,
        2130903562
    };

    /**
     * Holds three values, read through tabAttrsIndex0 to tabAttrsIndex2.
     */
    public static final int[] tabAttrs = new int[]{
        16843017,
        16843264,
        2130903416
    };

    /**
     * Holds one value, read through spinnerAttrsIndex0.
     */
    public static final int[] spinnerAttrs = new int[]{
        16843296
    };

    /**
     * Holds 21 values. Constants skip positions 17 and 18.
     */
    public static final int[] searchViewAttrs = new int[]{
        16842964,
        16843191,
        16843192,
        16843193,
        16843194,
        16843237,
        2130903112,
        2130903113,
        2130903275,
        2130903337,
        2130903441,
        2130903443,
        2130903444,
        2130903445,
        2130903447,
        2130903448,
        2130903724,
        2130903739,
        2130903742,
        2130903783,
        2130903784
    };

    /**
     * Holds three values, read through navigationAttrsIndex0 to navigationAttrsIndex2.
     */
    public static final int[] navigationAttrs = new int[]{
        2130903173,
        2130903737,
        2130903755
    };

    /**
     * Holds ten values. Constants skip positions 0 and 5.
     */
    public static final int[] snackbarAttrs = new int[]{
        16843277,
        2130903299,
        2130903300,
        2130903301,
        2130903302,
        2130903661,
        2130903714,
        2130903945,
        2130903946,
        2130903947
    };

    /**
     * Holds ten values, each with a constant.
     */
    public static final int[] ratingBarAttrs = new int[]{
        16843191,
        16843192,
        16843193,
        16843194,
        2130903463,
        2130903472,
        2130903473,
        2130903480,
        2130903481,
        2130903485
    };

    /**
     * Holds the same entries as radioButtonAttrs. They are still separate array objects, so a
     * change to one does not reach the other.
     */
    public static final int[] checkBoxAttrs = new int[]{
        2130903161,
        2130903923
    };

    public static final int[] radioButtonAttrs = new int[]{
        2130903161,
        2130903923
    };

    /**
     * Holds two values, read through seekBarAttrsIndex0 and seekBarAttrsIndex1.
     */
    public static final int[] seekBarAttrs = new int[]{
        2130903739,
        2130903742
    };

    /**
     * Holds three values. The last two are shared with appBarAttrs at the same positions.
     */
    public static final int[] actionBarAttrs = new int[]{
        16843958,
        16844159,
        2130903561
    };

    public static final int[] appBarAttrs = new int[]{
        16842804,
        16844159,
        2130903561
    };

    /**
     * Holds three values, read through bottomSheetAttrsIndex0 to bottomSheetAttrsIndex2.
     */
    public static final int[] bottomSheetAttrs = new int[]{
        2130903656,
        2130903788,
        2130903882
    };

    /**
     * Holds 23 values. Positions 21 and 22 have no constants.
     */
    public static final int[] drawerAttrs = new int[]{
        16842964,
        16842973,
        16843039,
        2130903337,
        2130903423,
        2130903462,
        2130903464,
        2130903466,
        2130903467,
        2130903468,
        2130903469,
        2130903472,
        2130903473,
        2130903474,
        2130903475,
        2130903476,
        2130903477,
        2130903478,
        2130903482,
        2130903485,
        2130903619,
        2130903739,
        2130903742
    };

    /**
     * Holds one value, read through coordinatorAttrsIndex0.
     */
    public static final int[] coordinatorAttrs = new int[]{
        2130903604
    };

    /**
     * Holds one value, read through fabAttrsIndex0.
     */
    public static final int[] fabAttrs = new int[]{
        2130903459
    };

    /**
     * Holds one value, read through imageAttrsIndex0.
     */
    public static final int[] imageAttrs = new int[]{
        2130903128
    };

    /**
     * Holds ten values, read through textInputAttrsIndex0 to textInputAttrsIndex9.
     */
    public static final int[] textInputAttrs = new int[]{
        2130903270,
        2130903271,
        2130903272,
        2130903273,
        2130903274,
        2130903276,
        2130903277,
        2130903278,
        2130903279,
        2130903280
    };

    /**
     * Holds eight values, read through scrollViewAttrsIndex0 to scrollViewAttrsIndex7.
     */
    public static final int[] scrollViewAttrs = new int[]{
        16843039,
        2130903074,
        2130903089,
        2130903109,
        2130903112,
        2130903113,
        2130903337,
        2130903610
    };

    /**
     * Holds 16 values. Positions 11, 13 and 15 have no constants.
     */
    public static final int[] materialAttrs = new int[]{
        16842901,
        16842902,
        16842903,
        16842904,
        16842906,
        16842907,
        16843105,
        16843106,
        16843107,
        16843108,
        16843692,
        16844165,
        2130903404,
        2130903413,
        2130903831,
        2130903859
    };

    /**
     * Holds one value, read through dividerAttrsIndex0.
     */
    public static final int[] dividerAttrs = new int[]{
        2130903857
    };

    /**
     * Holds 65 values, the longest array here. Index constants run from 0 to 64, skipping 55 and
     * 56.
     */
    public static final int[] timePickerAttrs = new int[]{
        16842766,
        16842906,
        16843039,
        16843071,
        16843088,
        2130903138,
        2130903139,
        2130903140,
        2130903141,
        2130903142,
        2130903143,
        2130903144,
        2130903145,
        2130903146,
        2130903147,
        2130903148,
        2130903281,
        2130903282,
        2130903283,
        2130903284,
        2130903285,
        2130903286,
        2130903341,
        2130903342,
        2130903343,
        2130903344,
        2130903345,
        2130903346,
        2130903350,
        2130903351,
        2130903352,
        2130903353,
        2130903354,
        2130903355,
        2130903356,
        2130903359,
        2130903425,
        2130903426,
        2130903427,
        2130903428,
        2130903433,
        2130903434,
        2130903435,
        2130903436,
        2130903683,
        2130903684,
        2130903685,
        2130903686,
        2130903687,
        2130903696,
        2130903697,
        2130903698,
        2130903704,
        2130903705,
        2130903706,
        2130903739,
        2130903742,
        2130903769,
        2130903770,
        2130903771,
        2130903772,
        2130903773,
        2130903792,
        2130903793,
        2130903794
    };

    /**
     * Holds three values, read through carouselAttrsIndex0 to carouselAttrsIndex2.
     */
    public static final int[] carouselAttrs = new int[]{
        16842804,
        2130903347,
        2130903348
    };
}
