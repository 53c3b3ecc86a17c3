/*
 * Downloads images by URL into Bitmaps and saves them as JPEG files under external storage.
 * toBitmap fetches synchronously. saveFileFormUrl runs it on a new thread, writes the file at
 * getFile's path, registers the file with the media scanner and reports the outcome by toast.
 * isHasDownload checks the same path, so a caller can skip saving an image that is already
 * present.
 */
package com.cynono.fighting.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;

import com.cynono.fighting.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 网络图片: 读成 Bitmap, 保存到存储卡 Constant.fileName/dir/fileName.jpg 并加入相册
 */
public class SavePictureUtils {

    /**
     * 在调用线程中下载, 失败返回 null
     */
    public static Bitmap toBitmap(String url) {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream yields null when the data is not an image, which callers treat like a
            // network failure.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public static boolean isHasDownload(Context context, String fileName, String dir) {
        return getFile(fileName, dir).exists();
    }

    /**
     * 在新线程中下载并保存, 结果以吐司提示
     */
    public static void saveFileFormUrl(final Context context, final String url, final String fileName, final String dir) {
        new Thread() {
            @Override
            public void run() {
                Bitmap bitmap = toBitmap(url);
                File file = getFile(fileName, dir);
                // Creates the Constant.fileName/dir folders first. An existing file with the same
                // name is overwritten.
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    if (bitmap == null || !bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                        // A missing bitmap or a failed compress is raised as an IOException, so it
                        // shares the cleanup below.
                        throw new IOException("no image: " + url);
                    }
                } catch (IOException e) {
                    // Removes the empty or partial file, so isHasDownload does not report a failed
                    // save as done.
                    file.delete();
                    ToastUtils.toastSafe(context, "保存失败");
                    return;
                }
                // Scanning adds the new file to the media store, so it shows in the gallery.
                MediaScannerConnection.scanFile(context, new String[]{file.getPath()}, null, null);
                ToastUtils.toastSafe(context, "已保存到" + file.getParent());
            }
        }.start();
    }

    private static File getFile(String fileName, String dir) {
        // For example, fileName "a" and dir "poster" give <external
        // storage>/<Constant.fileName>/poster/a.jpg.
        return new File(Environment.getExternalStorageDirectory(), Constant.fileName + "/" + dir + "/" + fileName + ".jpg");
    }
}
