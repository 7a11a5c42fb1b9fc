/*
 * Finds its views in onCreate, so setMessage works only after the dialog has been shown; before
 * that the view fields are null. The code is drawn as a 220 dp square with ZXing. A touch outside
 * does not close the dialog, and the button does not dismiss it either, so closing is left to the
 * listener.
 */
package com.lorvario.merchant.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lorvario.merchant.R;
import com.lorvario.merchant.listener.DialogListener;
import com.lorvario.merchant.utils.Utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Payment QR of an in-store order: setMessage (after show) draws the order's pay text as a QR code
 * and shows the amount; the button calls DialogListener.sure().
 */
public class QrCodeDialog extends Dialog {

    private Context context;
    private ImageView qrcode;
    private TextView amount;
    private DialogListener listener;

    public QrCodeDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_qrcode);
        setCanceledOnTouchOutside(false);
        getWindow().setLayout(Utils.getmatchCallScreen9(context), WindowManager.LayoutParams.WRAP_CONTENT);
        qrcode = findViewById(R.id.qrcode);
        amount = findViewById(R.id.amount);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.sure();
                }
            }
        });
    }

    public void setMessage(String data, String money) {
        amount.setText("￥" + money);
        // 220 dp converted to pixels; at density 2.0 this gives a 440 px square.
        int size = (int) (220 * context.getResources().getDisplayMetrics().density);
        // Null or empty data clears the image instead of encoding.
        qrcode.setImageBitmap(data == null || data.isEmpty() ? null : createQrCode(data, size));
    }

    public void setOnClick(DialogListener listener) {
        // A new listener takes effect on the next tap; with null, the button does nothing.
        this.listener = listener;
    }

    private static Bitmap createQrCode(String text, int size) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Leaves a one-module quiet zone around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size, hints);
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            // Row-major ARGB buffer: module (x, y) lands at y * w + x, so in a 440-wide matrix
            // point (3, 2) is index 883.
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            // An encoding failure yields null, which setImageBitmap shows as no image.
            return null;
        }
    }
}
