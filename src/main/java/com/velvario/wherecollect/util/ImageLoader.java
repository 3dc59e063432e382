/*
 * loadCircle sets the placeholder and starts one new thread per call to run download. The decoded
 * bitmap is posted back through the activity's UI thread as a circular drawable. download returns
 * null on any failure, which leaves the placeholder in place.
 */
package com.velvario.wherecollect.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/** Loads pictures from the network off the main thread. */
public class ImageLoader {
    private static final String TAG = "ImageLoader";

    /**
     * Shows {@code placeholder} (a drawable resource) at once, fetches {@code url} on a worker
     * thread and shows it cut to a circle; on failure the placeholder stays.
     */
    public static void loadCircle(final Activity activity, final ImageView imageView, final String url, int placeholder) {
        imageView.setImageResource(placeholder);
        // A plain thread, not a pool: each call holds one thread until the fetch ends or times
        // out.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) return;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A screen that is closing by the time the picture arrives is left
                        // untouched.
                        if (activity.isFinishing()) return;
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(activity.getResources(), bitmap);
                        drawable.setCircular(true);
                        imageView.setImageDrawable(drawable);
                    }
                });
            }
        }).start();
    }

    /** The picture at {@code url}, or null on any failure. Call off the main thread. */
    public static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // Any status other than 200 returns null without reading the body.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) return null;
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not a picture, and loadCircle treats
                // that like a failed fetch.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            Lg.getInstance().e(TAG, "load " + url + " failed: " + e);
            return null;
        } finally {
            // The connection is released on success, failure and early return alike.
            if (connection != null) connection.disconnect();
        }
    }
}
