// Stand-in for the nanchen CompressHelper: scales an image file down to at most 720x960 and writes it as a
// JPEG (quality 80) into the app's cache directory, using the framework's Bitmap API.
package com.nanchen.compresshelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CompressHelper {
    private static volatile CompressHelper INSTANCE;
    private final Context context;
    private final float maxWidth = 720, maxHeight = 960;
    private final int quality = 80;

    private CompressHelper(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static CompressHelper getDefault(Context context) {
        if (INSTANCE == null) {
            synchronized (CompressHelper.class) {
                if (INSTANCE == null) INSTANCE = new CompressHelper(context);
            }
        }
        return INSTANCE;
    }

    /** Returns the compressed copy, or the file itself when it can't be read as an image or written. */
    public File compressToFile(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int width = options.outWidth, height = options.outHeight;
        if (width <= 0 || height <= 0) return file;
        float scale = Math.min(1f, Math.min(maxWidth / width, maxHeight / height));
        int targetWidth = Math.max(1, Math.round(width * scale)), targetHeight = Math.max(1, Math.round(height * scale));
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (width / (options.inSampleSize * 2) >= targetWidth && height / (options.inSampleSize * 2) >= targetHeight) {
            options.inSampleSize *= 2;
        }
        Bitmap sampled = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (sampled == null) return file;
        Bitmap bitmap = Bitmap.createScaledBitmap(sampled, targetWidth, targetHeight, true);
        String name = file.getName();
        File out = new File(context.getCacheDir(), (name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        } catch (IOException e) {
            return file;
        }
        return out;
    }
}
