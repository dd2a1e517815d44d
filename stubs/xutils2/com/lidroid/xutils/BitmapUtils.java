/*
 * Stand-in for xUtils 2 (com.lidroid.xutils): loads an image from a URL into an ImageView.
 */
package com.lidroid.xutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches each URL on a pool thread and sets the bitmap on the main thread; unlike xUtils, it
 * caches nothing and ignores the context.
 */
public class BitmapUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private ExecutorService executor = Executors.newFixedThreadPool(3);

    public BitmapUtils(Context context) {
    }

    public void configDefaultShowOriginal(boolean showOriginal) {
    }

    public void configThreadPoolSize(int size) {
        executor = Executors.newFixedThreadPool(size);
    }

    public void display(final ImageView view, final String url) {
        executor.execute(() -> {
            try (InputStream in = new URL(url).openStream()) {
                final Bitmap bitmap = BitmapFactory.decodeStream(in);
                MAIN.post(() -> {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                    }
                });
            } catch (Exception ignored) {
                // the view keeps what it shows
            }
        });
    }
}
