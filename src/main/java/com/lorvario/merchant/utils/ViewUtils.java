/*
 * Converts dp to pixels with the context's density, and asks for confirmation before clearing the
 * shopping cart, running listener on the positive button.
 */
package com.lorvario.merchant.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ViewUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void showClearCar(Context context, DialogInterface.OnClickListener listener) {
        // The cancel button has no listener, so it only dismisses the dialog.
        new AlertDialog.Builder(context)
                .setMessage("清空购物车中的所有商品？")
                .setPositiveButton("清空", listener)
                .setNegativeButton("取消", null)
                .show();
    }
}
