/*
 * Assorted helpers: version code, screen and status-bar sizes, dp conversion, hiding the keyboard,
 * number and distance text, opening the dialer and saving a bitmap to the public Pictures folder.
 */
package com.lorvario.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

public class Utils {

    public static int getVerCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 if the package manager does not know the app's own package.
            return 0;
        }
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStateHeight(Context context) {
        // Looks up the framework dimen by name; 0 when the platform has no such resource.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(float dp, DisplayMetrics metrics) {
        // Adding 0.5 rounds positive values to the nearest pixel: 10dp at density 2.75 is 27.5,
        // plus 0.5 gives 28.
        return (int) (dp * metrics.density + 0.5f);
    }

    public static int getmatchCallScreen9(Context context) {
        // Ninety percent of the screen width, truncated: 1080 gives 972.
        return (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9f);
    }

    public static void hideSoftInput(Activity activity, View view) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getCurrentFocus is null when no view has focus, so hintKeyBoard then does nothing.
        if (imm != null && view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hintKeyBoard(Activity activity) {
        hideSoftInput(activity, activity.getCurrentFocus());
    }

    public static String twoDecimals(float value) {
        // Rounds half up to two places: 3.14159 gives "3.14".
        return String.format(Locale.US, "%.2f", value);
    }

    public static String strDistans(float meters) {
        // Below 1000 the value is rounded to whole metres, so 999.6 gives "1000m"; 1234 gives
        // "1.2km".
        if (meters < 1000) {
            return Math.round(meters) + "m";
        }
        return String.format(Locale.US, "%.1fkm", meters / 1000);
    }

    public static void diallPhone(Context context, String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in, so no call permission is
        // needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // Fixed name: each save overwrites the last picture.
        File file = new File(dir, "lorvario.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // If compress reports failure, false is returned and no scan is requested.
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        // Asks the media scanner to index the file so galleries list it; reached only after a
        // successful write.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}
