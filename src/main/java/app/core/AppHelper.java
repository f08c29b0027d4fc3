/*
 * Static helpers that load a display font, keep integer counters in the private "MyAppFile"
 * preferences store, show toasts, set screen orientation and share text. loadJnnFont uses a font
 * file in the app data directory only if it exists and passes isValidFontFile. Otherwise it uses a
 * bundled asset font picked by API level. The counter getters return 1 for a key that was never
 * written, and the setters save with apply.
 */
package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

public class AppHelper {
    // The downloaded font counts as valid only at exactly 13532 KiB
    public static boolean isValidFontFile(String path) {
        // Integer division drops the remainder, so any length from 13,856,768 to 13,857,791 bytes
        // passes; a missing file reports length 0 and fails.
        return (new File(path).length() / 1024) == 13532;
    }

    public static Typeface loadJnnFont(Context context) {
        try {
            String dataDir = context.getApplicationInfo().dataDir + "/";
            File file = new File(dataDir + "JNNFont.ttf");
            if (file.exists()) {
                // A file that exists but has any other size is ignored and the asset font is used
                // instead.
                return isValidFontFile(file.getPath()) ? Typeface.createFromFile(dataDir + "JNNFont.ttf") : getDefaultFont(context);
            }
            return getDefaultFont(context);
        } catch (Exception ignored) {
            return getDefaultFont(context);
        }
    }

    private static Typeface getDefaultFont(Context context) {
        // API 17 and above get fonts/UrduFont.ttf; older devices get fonts/AdobeReg.otf.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? getUrduFont(context) : getAdobeFont(context);
    }

    private static Typeface getUrduFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/UrduFont.ttf");
    }

    private static Typeface getAdobeFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/AdobeReg.otf");
    }

    public static Typeface getRobotFont(Context context) {
        return Typeface.createFromAsset(context.getAssets(), "fonts/Robot.ttf");
    }

    public static int getAdCount(Context context) {
        // Returns 1 when the key has never been written.
        return context.getSharedPreferences("MyAppFile", Context.MODE_PRIVATE).getInt("AdCount", 1);
    }

    public static int getAppSetting(Context context) {
        return context.getSharedPreferences("MyAppFile", Context.MODE_PRIVATE).getInt("AppSetting", 1);
    }

    public static int getDicCount(Context context) {
        return context.getSharedPreferences("MyAppFile", Context.MODE_PRIVATE).getInt("DicCount", 1);
    }

    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    public static void setAdCount(Context context, int count) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MyAppFile", Context.MODE_PRIVATE).edit();
        edit.putInt("AdCount", count);
        // apply updates the in-memory store at once, so a following getAdCount sees the new value,
        // and writes to disk in the background without reporting failure.
        edit.apply();
    }

    public static void setDicCount(Context context, int count) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MyAppFile", Context.MODE_PRIVATE).edit();
        edit.putInt("DicCount", count);
        edit.apply();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void lockOrientation(Activity activity) {
        // Only API 26 exactly leaves the orientation unspecified; every other level is forced to
        // portrait.
        activity.setRequestedOrientation(Build.VERSION.SDK_INT == Build.VERSION_CODES.O ?
                ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    public static void shareText(Context context, String subject, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
