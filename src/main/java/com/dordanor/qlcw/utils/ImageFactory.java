/*
 * Reads only the image's dimensions first, then decodes it again at a power-of-two sample size so
 * the result stays at least pixelW by pixelH whenever the source is that large.
 */
package com.dordanor.qlcw.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 图片压缩
 */
public class ImageFactory {

    /** 按比例缩小读入图片，宽高不小于 pixelW × pixelH 的一半 */
    public Bitmap ratio(String imgPath, float pixelW, float pixelH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imgPath, options);
        int sample = 1;
        // Example: a 4000x3000 file with target 1000x750 doubles to 2, then to 4 (1000x750), and
        // stops before 8 because 4000/8 = 500 is below 1000.
        while (options.outWidth / (sample * 2) >= pixelW && options.outHeight / (sample * 2) >= pixelH) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(imgPath, options);
    }
}
