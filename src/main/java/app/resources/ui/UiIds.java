package app.resources.ui;

/**
 * Resource IDs for ui resources.
 */
public final class UiIds {

    /**
     * These are compile-time constants, so callers keep the old values until they are recompiled.
     */
    public static final int buttonId = 2131100554;

    public static final int iconId = 2131100555;

    public static final int labelId = 2131100556;
}
