/*
 * Runs an app update as a started service. Each accepted start command launches one background
 * thread that downloads the package URL stored in SharePreference into a file under external
 * storage. If the download reports more than zero, the thread opens the package installer on that
 * file, then stops the service. A start that arrives while the thread is still alive is ignored.
 */
package com.cynono.fighting.utils;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;

import java.io.File;

/**
 * 应用更新: 用 SDK 下载服务的 download 在后台下载服务器给出的安装包(SharePreference 的 downAppUrl)到
 * 存储卡 Constant.fileName/<titleId 的文字>.apk, 下载完成后打开安装界面
 */
public class UpdateService extends com.cynono.seritasdk.service.UpdateService {

    private Thread downloadThread;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A second start during a download is dropped, and the running thread still stops the
        // service when it ends.
        if (downloadThread != null && downloadThread.isAlive()) {
            return START_NOT_STICKY;
        }
        final String url = SharePreference.getInstance(this).getDownAppUrl();
        final File apk = new File(new File(Environment.getExternalStorageDirectory(), Constant.fileName),
                getString(intent.getIntExtra("titleId", R.string.app_name)) + ".apk");
        downloadThread = new Thread() {
            @Override
            public void run() {
                try {
                    apk.getParentFile().mkdirs();
                    // The installer opens only when download returns a value above zero.
                    if (download(url, apk) > 0) {
                        // FLAG_ACTIVITY_NEW_TASK is required because a service has no activity
                        // task to start the installer into.
                        startActivity(new Intent(Intent.ACTION_VIEW).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                .setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs both after the installer is opened and after a caught exception, so the
                // service stops either way.
                stopSelf();
            }
        };
        downloadThread.start();
        return START_NOT_STICKY;
    }
}
