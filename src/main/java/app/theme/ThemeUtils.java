package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * Resolves a theme colour with a fallback and blends it for subtle accents.
 * Thin convenience layer over {@link MaterialAttributes}, {@link MaterialColors} and {@link ColorUtils}.
 */
public class ThemeUtils {

    /** {@link MaterialAttributes#resolve}, falling back to {@code defaultColor} when the attribute is absent. */
    public static int resolveAttrOr(Context ctx, int attrResId, int defaultColor) {
        // A null result means the attribute is absent. Otherwise the raw data field of the
        // resolved value is returned unchanged.
        TypedValue value = MaterialAttributes.resolve(ctx, attrResId);
        return value != null ? value.data : defaultColor;
    }

    public static int resolveColor(Context ctx, int attrResId, String fieldName) {
        return MaterialColors.getColor(ctx, attrResId, fieldName);
    }

    /** Resolve a theme colour attribute against the view's own themed context. */
    public static int viewColor(View view, int attrResId) {
        return MaterialColors.getColor(view, attrResId);
    }

    /**
     * Same fallback as resolveAttrOr, but resolved against the view's own context rather than an
     * activity context.
     */
    public static int viewAttrOr(View view, int attrResId, int defaultColor) {
        return resolveAttrOr(view.getContext(), attrResId, defaultColor);
    }

    /** Delegates to {@link ColorUtils#compositeColors} with the arguments swapped. */
    public static int compositeOver(int baseColor, int color) {
        return ColorUtils.compositeColors(color, baseColor);
    }

    /**
     * Scales {@code color}'s alpha to {@code ratio} of its original value and
     * passes the result together with {@code baseColor} to {@link #compositeOver}.
     */
    public static int blendTowards(int baseColor, int color, float ratio) {
        // The alpha is rounded and the RGB channels are kept. Alpha 200 with ratio 0.5 gives 100,
        // and with ratio 0.33 gives 66.
        return compositeOver(baseColor, ColorUtils.setAlphaComponent(color, Math.round(Color.alpha(color) * ratio)));
    }

    /**
     * The base colour becomes the first argument of blendTowards. Only the selected colour has its
     * alpha scaled by ratio.
     */
    public static int blendViewColors(View view, int baseColorAttr, int selectedColorAttr, float ratio) {
        return blendTowards(viewColor(view, baseColorAttr), viewColor(view, selectedColorAttr), ratio);
    }
}
