/*
 * Keeps shared settings for picking and cropping photos in mutable static fields, together with
 * the most recent bitmap, and writes that bitmap to external storage. Changing a field affects
 * every later caller in the process.
 */
package com.cynono.gclibrary.photocroper;

import android.graphics.Bitmap;
import android.os.Environment;

import com.cynono.gclibrary.Constant;
import com.cynono.gclibrary.utils.L;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 选图、裁剪的共用设置和结果图片
 */
public class PhotoUtils {

    /** 压缩后的宽高(像素) */
    public static int DEFAULT_COMPRESS_WIDTH = 480;
    public static int DEFAULT_COMPRESS_HEIGHT = 480;
    /** 裁剪框的宽高比 */
    public static int DEFAULT_ASPECT_WIDTH = 1;
    public static int DEFAULT_ASPECT_HEIGHT = 1;
    /** 最近一次得到的图片 */
    public static Bitmap bitmap;

    /**
     * 把 bitmap 存为外部存储 Constant.fileName 目录下的 photo.jpg
     */
    public static void saveBitmap() {
        // Nothing is written when no bitmap has been stored yet.
        if (bitmap == null) return;
        File dir = new File(Environment.getExternalStorageDirectory(), Constant.fileName);
        // The result of mkdirs is ignored; if the directory cannot be created, opening the file
        // throws and the error is logged below.
        dir.mkdirs();
        // Each call overwrites the same photo.jpg at JPEG quality 90. The try-with-resources block
        // closes the stream even when compress fails.
        try (FileOutputStream out = new FileOutputStream(new File(dir, "photo.jpg"))) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // Errors are only logged through L, which prints nothing when L.isDebug is false, and
            // the caller is not told that the save failed.
            L.e(e.toString());
        }
    }
}
