package app.resources;

/**
 * Resource ID constant.
 */
public final class ResourceIds {
    public static final int FONT_RESOURCE_ID = 2131231258;
}
