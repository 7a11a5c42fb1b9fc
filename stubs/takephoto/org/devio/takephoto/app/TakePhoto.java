// Stand-in for TakePhoto (org.devio.takephoto): picks and captures through the platform's image intents.
package org.devio.takephoto.app;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;

import org.devio.takephoto.compress.CompressConfig;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.devio.takephoto.model.TakePhotoOptions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class TakePhoto {
    public static final int REQUEST_PICK = 1001;
    public static final int REQUEST_CAPTURE = 1002;
    private final TakePhotoActivity activity;
    private TakePhotoOptions options;
    private CompressConfig compressConfig;
    private Uri outUri;
    private int limit = 1;

    TakePhoto(TakePhotoActivity activity) {
        this.activity = activity;
    }

    public void setTakePhotoOptions(TakePhotoOptions options) {
        this.options = options;
    }

    /**
     * The config is only stored and the dialog flag is ignored, so no image is ever compressed
     * here, whereas the library compresses its results when compression is enabled.
     */
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        compressConfig = config;
    }

    public void onPickFromGallery() {
        onPickMultiple(1);
    }

    public void onPickMultiple(int limit) {
        this.limit = Math.max(1, limit);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        if (this.limit > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        start(intent, REQUEST_PICK);
    }

    public void onPickFromCapture(Uri outPutUri) {
        outUri = outPutUri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, outPutUri);
        intent.setClipData(ClipData.newRawUri("output", outPutUri));
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(intent, REQUEST_CAPTURE);
    }

    private void start(Intent intent, int requestCode) {
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        StrictMode.setVmPolicy(StrictMode.VmPolicy.LAX);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (RuntimeException e) {
            activity.takeFail(new TResult(new ArrayList<TImage>()), "无法打开相机或相册");
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    void save(Bundle out) {
        out.putParcelable("takephoto_uri", outUri);
        out.putInt("takephoto_limit", limit);
    }

    void restore(Bundle in) {
        if (in != null) {
            outUri = in.getParcelable("takephoto_uri");
            limit = in.getInt("takephoto_limit", 1);
        }
    }

    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK && requestCode != REQUEST_CAPTURE) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            activity.takeCancel();
            return true;
        }
        ArrayList<TImage> images = new ArrayList<>();
        TResult result = new TResult(images);
        try {
            if (requestCode == REQUEST_CAPTURE) {
                File file = "file".equals(outUri.getScheme()) ? new File(outUri.getPath()) : copy(outUri);
                if (!file.isFile() || file.length() == 0) {
                    throw new IOException("拍照失败");
                }
                images.add(image(file));
            } else if (data != null) {
                ClipData clip = data.getClipData();
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount() && images.size() < limit; i++) {
                        images.add(image(copy(clip.getItemAt(i).getUri())));
                    }
                } else if (data.getData() != null) {
                    images.add(image(copy(data.getData())));
                }
            }
        } catch (IOException | RuntimeException e) {
            activity.takeFail(result, e.getMessage() == null ? "获取图片失败" : e.getMessage());
            return true;
        }
        if (images.isEmpty()) {
            activity.takeFail(result, "没有获取到图片");
        } else {
            activity.takeSuccess(result);
        }
        return true;
    }

    private File copy(Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        String ext = name != null && name.lastIndexOf('.') > 0 ? name.substring(name.lastIndexOf('.')) : ".jpg";
        File dir = new File(activity.getCacheDir(), "takephoto");
        dir.mkdirs();
        File out = File.createTempFile("img", ext, dir);
        InputStream in = "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                : activity.getContentResolver().openInputStream(uri);
        if (in == null) {
            throw new IOException("无法读取图片");
        }
        try (InputStream is = in; OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = is.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
        }
        return out;
    }

    private TImage image(File file) throws IOException {
        String path = file.getAbsolutePath();
        if (options != null && options.isCorrectImage()) {
            int o = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, 1);
            int degrees = o == 6 ? 90 : o == 3 ? 180 : o == 8 ? 270 : 0;
            Bitmap bitmap = degrees == 0 ? null : BitmapFactory.decodeFile(path);
            if (bitmap != null) {
                Matrix m = new Matrix();
                m.postRotate(degrees);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                try (OutputStream os = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 95, os);
                }
            }
        }
        return new TImage(path);
    }
}
