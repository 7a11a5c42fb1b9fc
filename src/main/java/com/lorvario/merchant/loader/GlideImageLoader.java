/*
 * Plugs Glide into the banner library's ImageLoader so banner slides load through Glide. It also
 * offers overloads for a placeholder, for a request listener and for a circular crop.
 */
package com.lorvario.merchant.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Casting a null or String path picks Glide's load(String) overload. Any other model type
        // goes to the generic load.
        if (path == null || path instanceof String) {
            Glide.with(context).load((String) path).into(imageView);
        } else {
            Glide.with(context).load(path).into(imageView);
        }
    }

    public void displayImage(Context context, String url, ImageView imageView, int placeholder) {
        // The same drawable serves as the placeholder and as the error image, so a failed URL
        // keeps showing it.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    /**
     * The listener lets the caller see each load's success or failure.
     */
    public void displayImage(Context context, String url, ImageView imageView, RequestListener<Object, GlideDrawable> listener) {
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    public void displayImageCircle(Context context, String url, ImageView imageView, int placeholder) {
        // asBitmap makes the target receive a Bitmap, which RoundedBitmapDrawable needs.
        // centerCrop fills the view before the circle is cut.
        Glide.with(context).load(url).asBitmap().centerCrop().placeholder(placeholder).error(placeholder)
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // view is the ImageView held by BitmapImageViewTarget.
                        RoundedBitmapDrawable circle = RoundedBitmapDrawableFactory.create(view.getResources(), resource);
                        circle.setCircular(true);
                        view.setImageDrawable(circle);
                    }
                });
    }
}
