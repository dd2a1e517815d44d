/*
 * Stand-in for the image selector com.yuyh.library.imgsel: how the caller shows an image file.
 */
package com.yuyh.library.imgsel;

import android.content.Context;
import android.widget.ImageView;

public interface ImageLoader {
    void displayImage(Context context, String path, ImageView imageView);
}
