package app.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.widget.Toast;

import java.io.File;

public class AppHelper {
    // The downloaded font counts as valid only at exactly 13532 KiB
    public static boolean isValidFontFile(String str) {
        return (new File(str).length() / 1024) == 13532;
    }

    public static Typeface loadJnnFont(Context context) {
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            String str = applicationInfo.dataDir + "/";
            File file = new File(str + "JNNFont.ttf");
            if (file.exists()) {
                return isValidFontFile(file.getPath()) ? Typeface.createFromFile(str + "JNNFont.ttf") : getDefaultFont(context);
            }
            return getDefaultFont(context);
        } catch (Exception unused) {
            return getDefaultFont(context);
        }
    }

    private static Typeface getDefaultFont(Context context) {
        return Build.VERSION.SDK_INT >= 17 ? getUrduFont(context) : getAdobeFont(context);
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
        return context.getSharedPreferences("MyAppFile", 0).getInt("AdCount", 1);
    }

    public static int getAppSetting(Context context) {
        return context.getSharedPreferences("MyAppFile", 0).getInt("AppSetting", 1);
    }

    public static int getDicCount(Context context) {
        return context.getSharedPreferences("MyAppFile", 0).getInt("DicCount", 1);
    }

    public static void showToast(Context context, String str, int i) {
        Toast.makeText(context, str, i).show();
    }

    public static void setAdCount(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MyAppFile", 0).edit();
        edit.putInt("AdCount", i);
        edit.apply();
    }

    public static void setDicCount(Context context, int i) {
        SharedPreferences.Editor edit = context.getSharedPreferences("MyAppFile", 0).edit();
        edit.putInt("DicCount", i);
        edit.apply();
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public static void lockOrientation(Activity activity) {
        activity.setRequestedOrientation(Build.VERSION.SDK_INT == 26 ? -1 : 1);
    }

    public static void shareText(Context context, String str, String str2) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", str);
        intent.putExtra("android.intent.extra.TEXT", str2);
        context.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
