/*
 * Lets a page pick a photo from the gallery or the camera and then crop it. getByAlbum or
 * getByCamera starts the first activity, and the page forwards each onActivityResult here. The
 * first result launches the crop and returns null; the cropped Uri comes back when the crop
 * activity returns. The camera and crop outputs are new media-store entries kept in static fields.
 * Only one selection can be in progress at a time, and these Uris are lost if the process is
 * recreated in between.
 */
package com.cynono.fighting.utils;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import com.cynono.fighting.BuddhismApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 选图: 拍照或从相册取图, 再按比例裁剪; 裁剪结果的 Uri 由 onActivityResult 返回
 */
public class SelectPicUtil {

    /**
     * Request codes the page must pass back unchanged through onActivityResult.
     */
    private static final int GET_BY_ALBUM = 801, GET_BY_CAMERA = 802, CROP = 803;
    private static Uri cameraUri, cropUri;

    public static void getByAlbum(Activity activity) {
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), GET_BY_ALBUM);
    }

    public static void getByCamera(Activity activity) {
        // The camera writes the photo into this entry, so its result intent is not needed.
        cameraUri = newImageUri(activity);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, cameraUri), GET_BY_CAMERA);
    }

    /**
     * 取图返回时启动裁剪(没有裁剪程序时直接返回所取的图), 裁剪返回时返回结果; 取消或其他请求返回 null
     */
    public static Uri onActivityResult(Activity activity, int requestCode, int resultCode, Intent data,
                                       int aspectX, int aspectY, int outputX, int outputY) {
        if (resultCode != Activity.RESULT_OK) {
            return null;
        }
        if (requestCode == CROP) {
            return cropUri;
        }
        // Camera results use the stored Uri, and gallery results carry their Uri in the intent
        // data. Any other request code gives null.
        Uri uri = requestCode == GET_BY_CAMERA ? cameraUri : requestCode == GET_BY_ALBUM && data != null ? data.getData() : null;
        if (uri == null) {
            return null;
        }
        Intent crop = new Intent("com.android.camera.action.CROP").setDataAndType(uri, "image/*")
                .putExtra("crop", "true").putExtra("scale", true)
                .putExtra("aspectX", aspectX).putExtra("aspectY", aspectY)
                .putExtra("outputX", outputX).putExtra("outputY", outputY)
                .putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // When no app handles the crop action, the uncropped image is returned right away.
        if (crop.resolveActivity(activity.getPackageManager()) == null) {
            return uri;
        }
        cropUri = newImageUri(activity);
        activity.startActivityForResult(crop.putExtra(MediaStore.EXTRA_OUTPUT, cropUri), CROP);
        // Null here means the crop is still pending. The final Uri arrives with the CROP request
        // code.
        return null;
    }

    public static String getImageAbsolutePath(Context context, Uri uri) {
        // File Uris already hold the path. Content Uris are resolved through the DATA column,
        // giving null when no row matches.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /**
     * 把图片存成缓存目录下的 jpg 文件(用于上传)
     */
    public static File getFile(Bitmap bitmap) {
        // The file is named by the current time in milliseconds. A compress error is only printed,
        // and the file is still returned, possibly empty.
        File file = new File(BuddhismApp.context.getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 相册中新建一条图片记录, 作为拍照、裁剪的输出位置
     */
    private static Uri newImageUri(Context context) {
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
    }
}
