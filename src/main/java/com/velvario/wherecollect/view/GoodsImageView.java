/*
 * Draws a goods picture into a FrameLayout holding an ImageView and a TextView, either as a
 * rounded colour tile with text or as an image fetched on a shared three-thread pool and posted
 * back to the main looper. The ImageView's tag holds the URL most recently asked for: setImg sets
 * it, setResourceColor clears it, and the posted callback applies a bitmap only while the tag
 * still matches. Both paths build their background with tile, and a loaded image replaces that
 * background once it arrives.
 */
package com.velvario.wherecollect.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.velvario.wherecollect.R;
import com.velvario.wherecollect.util.ImageLoader;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A goods picture: either a coloured tile with the goods name, or an image loaded from a URL.
 * Corner radii are in dp.
 */
public class GoodsImageView extends FrameLayout {

    /**
     * Shared by every instance, so at most three downloads run at once and the rest wait in the
     * pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

    public TextView name;
    public ImageView head;

    public GoodsImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_goods_image, this);
        head = findViewById(R.id.goods_image_head_iv);
        name = findViewById(R.id.goods_image_name_tv);
    }

    /**
     * Also drops any image still loading for this view, so a recycled row keeps its tile.
     */
    public void setResourceColor(String text, int color, int radius) {
        head.setTag(null);
        head.setImageDrawable(null);
        head.setBackground(tile(color, radius));
        name.setText(text);
    }

    /**
     * Shows a grey tile while the image loads off the main thread. A failed load leaves the tile;
     * a load that finishes after the view was given another picture is dropped.
     */
    public void setImg(final String url, final int radius) {
        head.setTag(url);
        head.setImageDrawable(null);
        head.setBackground(tile(ContextCompat.getColor(getContext(), R.color.goods_image_placeholder), radius));
        name.setText(null);
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                // Runs on a pool thread; the bitmap is handed to the main looper because views may
                // only be touched there.
                final Bitmap bitmap = ImageLoader.download(url);
                if (bitmap == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (!url.equals(head.getTag())) {
                            return;
                        }
                        // Cropped to the view's shape and drawn fitXY, so the radius is in view pixels.
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(getResources(), crop(bitmap, head.getWidth(), head.getHeight()));
                        drawable.setCornerRadius(radius * getResources().getDisplayMetrics().density);
                        head.setBackground(null);
                        head.setImageDrawable(drawable);
                    }
                });
            }
        });
    }

    private GradientDrawable tile(int color, int radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(color);
        drawable.setCornerRadius(radius * getResources().getDisplayMetrics().density);
        return drawable;
    }

    /**
     * Centre-crops the bitmap to the w:h aspect ratio. Example: a 400x200 bitmap for a 100x100
     * view gives cw = min(400, 200*100/100) = 200 and ch = min(200, 400*100/100) = 200, so a
     * 200x200 square starting at x = 100. Before layout the view size is 0, and the ratio falls
     * back to 1:1.
     */
    private static Bitmap crop(Bitmap bitmap, int w, int h) {
        if (w <= 0 || h <= 0) {
            w = h = 1;
        }
        // Integer division truncates, and max(1, ...) keeps a very narrow ratio from giving a
        // zero-size crop, which createBitmap rejects.
        int cw = Math.max(1, Math.min(bitmap.getWidth(), bitmap.getHeight() * w / h));
        int ch = Math.max(1, Math.min(bitmap.getHeight(), bitmap.getWidth() * h / w));
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cw) / 2, (bitmap.getHeight() - ch) / 2, cw, ch);
    }
}
