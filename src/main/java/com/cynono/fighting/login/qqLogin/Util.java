/*
 * Bitmap-to-PNG-bytes helper.
 */
package com.cynono.fighting.login.qqLogin;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class Util {

    /**
     * 图片转为 png 字节(分享缩略图用)
     */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        // Recycling happens after compress, so the bytes are already in output; the bitmap must
        // not be used afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }
}
