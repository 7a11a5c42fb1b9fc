/*
 * Starts an activity by class, with optional extras.
 */
package com.lorvario.merchant.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class IntentUtil {

    public static void qStartActivity(Context context, Class<?> cls) {
        qStartActivity(context, cls, null);
    }

    public static void qStartActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // A null bundle adds no extras; the two-argument overload passes null.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK, or
        // startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
