/*
 * Holds fixed integer ids for the back, share and favourite icons.
 */
package app.res;

public final class ResourceIds {

    public static final int ICON_BACK = 2131230964;
    public static final int ICON_SHARE = 2131231169;
    public static final int ICON_FAVOUR = 2131231260;
}
