/*
 * Tests ThemeUtils against real themes. Attribute lookups return the theme's value when the
 * attribute resolves and the given fallback when it does not; the view variants resolve against
 * the view's own context. blendTowards scales the overlay's alpha by the factor and composites the
 * overlay over an opaque base, checked here with exact colours.
 */
package app.theme;

import static org.junit.Assert.*;

import android.content.Context;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;

import com.freesharpapps.dictionary.englishurdu.urduenglish.R;
import com.google.android.material.R.attr;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ThemeUtilsTest {
    /**
     * An arbitrary sentinel, so a returned fallback is easy to tell apart from a resolved colour.
     */
    private static final int FALLBACK = 0x12345678;

    @Test
    public void resolvesThemeAttributesOrFallsBack() {
        Context app = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        int primary = resolved(app, attr.colorPrimary);
        assertEquals(primary, ThemeUtils.resolveAttrOr(app, attr.colorPrimary, FALLBACK));
        // AppTheme does not define colorTertiary, so the lookup fails and the fallback is
        // expected.
        assertFalse(app.getTheme().resolveAttribute(attr.colorTertiary, new TypedValue(), true));
        assertEquals(FALLBACK, ThemeUtils.resolveAttrOr(app, attr.colorTertiary, FALLBACK));

        // A view in another theme resolves against its own context, not the app's theme.
        Context other = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        View view = new View(other);
        int viewPrimary = resolved(other, attr.colorPrimary);
        // The two themes must differ here; otherwise the view checks could not show that the
        // view's context is the one used.
        assertNotEquals(primary, viewPrimary);
        assertEquals(viewPrimary, ThemeUtils.viewColor(view, attr.colorPrimary));
        assertEquals(viewPrimary, ThemeUtils.viewAttrOr(view, attr.colorPrimary, FALLBACK));
        assertEquals(FALLBACK, ThemeUtils.viewAttrOr(view, attr.colorTertiary, FALLBACK));
    }

    @Test
    public void blendTowardsScalesTheOverlayAlphaAndCompositesOverTheBase() {
        // Red at alpha 200 over opaque blue: red = scaled alpha, blue = 255 - scaled alpha.
        assertEquals(0xFF64009B, ThemeUtils.blendTowards(0xFF0000FF, 0xC8FF0000, 0.5f));
        // At 0.33: 200 × 0.33 gives 66 (0x42) of red and 255 − 66 = 189 (0xBD) of blue, with the
        // result fully opaque.
        assertEquals(0xFF4200BD, ThemeUtils.blendTowards(0xFF0000FF, 0xC8FF0000, 0.33f));
    }

    /**
     * Asserts that the attribute resolves and returns its raw data, which is the expected colour
     * value.
     */
    private static int resolved(Context ctx, int id) {
        TypedValue v = new TypedValue();
        assertTrue(ctx.getTheme().resolveAttribute(id, v, true));
        return v.data;
    }
}
