// Stand-in for ViewfinderView (zxing wrapper, com.uuzuche.lib_zxing): draws the scan frame over a dimmed view.
package com.uuzuche.lib_zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class ViewfinderView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Draws a fixed centred square with no moving scan line or result points, unlike the library's
     * view, which takes its frame from the camera manager and keeps redrawing.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        DisplayMetrics metrics = ZXingLibrary.displayMetrics != null ? ZXingLibrary.displayMetrics
                : getResources().getDisplayMetrics();
        int w = getWidth();
        int h = getHeight();
        int side = Math.min(Math.min(w, h), metrics.widthPixels) * 3 / 5;
        int l = (w - side) / 2;
        int t = (h - side) / 2;
        int r = l + side;
        int b = t + side;
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, w, t, paint);
        canvas.drawRect(0, t, l, b, paint);
        canvas.drawRect(r, t, w, b, paint);
        canvas.drawRect(0, b, w, h, paint);
        float c = side / 8f;
        float s = 3 * metrics.density;
        paint.setColor(Color.GREEN);
        canvas.drawRect(l, t, l + c, t + s, paint);
        canvas.drawRect(l, t, l + s, t + c, paint);
        canvas.drawRect(r - c, t, r, t + s, paint);
        canvas.drawRect(r - s, t, r, t + c, paint);
        canvas.drawRect(l, b - s, l + c, b, paint);
        canvas.drawRect(l, b - c, l + s, b, paint);
        canvas.drawRect(r - c, b - s, r, b, paint);
        canvas.drawRect(r - s, b - c, r, b, paint);
        paint.setColor(Color.WHITE);
        canvas.drawLine(l, (t + b) / 2f, r, (t + b) / 2f, paint);
    }
}
