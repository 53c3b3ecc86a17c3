/*
 * Downloads the live APK in the background and reports progress by broadcast. onStartCommand picks
 * the target file on external storage, resets the shared counters and starts a DownloadTask
 * thread. That task calls download, which streams the HTTP body to disk while updating
 * downloadedBytes, totalBytes and progressSteps. Each broadcast carries a percentage and a code: 0
 * while running, 1 on completion and -1 on failure.
 */
package com.cynono.seritasdk.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import com.cynono.seritasdk.AppConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateService extends Service {
    File downloadDir = null;
    File apkFile = null;
    /**
     * Counts the progress broadcasts sent in the current download, and download compares it with
     * the percentage to throttle them.
     */
    int progressSteps = 0;
    int resumeOffset = 0;
    long downloadedBytes = 0;
    int totalBytes = 0;
    /**
     * One Intent is reused for every broadcast, and putExtra overwrites the previous progress and
     * code.
     */
    private Intent progressIntent = new Intent(AppConfig.receiverAction);
    private Thread downloadThread = null;

    /**
     * The percent is truncated: 2048 of 4096 gives 50. A maxVal of 0 or -1, which getContentLength
     * returns when the length is unknown, reports 0 instead of dividing.
     */
    final void sendProgress(int status, int maxVal, long currentVal) {
        progressIntent.putExtra("progress",
                maxVal > 0 ? (int) ((currentVal * 100) / maxVal) : 0);
        progressIntent.putExtra("code", status);
        sendBroadcast(progressIntent);
    }

    public long download(String downloadUri, File outputFile) throws Exception {
            HttpURLConnection conn = null;
            FileOutputStream os = null;
            InputStream is = null;
            try {
                URL url = new URL(downloadUri);
                conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("User-Agent", "PacificHttpClient");
                if (resumeOffset > 0) {
                    conn.setRequestProperty("RANGE", "bytes=" + resumeOffset + "-");
                }
                conn.setConnectTimeout(AppConfig.timeoutMs);
                conn.setReadTimeout(AppConfig.timeoutMs);
                totalBytes = conn.getContentLength();

                if (conn.getResponseCode() == 404) {
                    throw new Exception("fail!");
                }
                is = conn.getInputStream();
                // Opened with append false, so each call truncates the file and writes from its
                // start.
                os = new FileOutputStream(outputFile, false);
                byte data[] = new byte[4096];
                int count;

                while ((count = is.read(data)) > 0) {
                    os.write(data, 0, count);
                    downloadedBytes += count;

                    // broadcast only when the percentage has advanced
                    if (progressSteps == 0 || (totalBytes > 0 && ((int) (downloadedBytes * 100 / totalBytes) - 1) > progressSteps)) {
                        progressSteps++;
                        sendProgress(0, totalBytes, downloadedBytes);
                    }
                }

            } finally {
                if (null != conn) {
                    conn.disconnect();
                }
                if (null != is) {
                    is.close();
                }
                if (null != os) {
                    os.close();
                }
            }
            return downloadedBytes;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start request is ignored while a download thread is alive, so a second download never
        // overlaps the first.
        if (downloadThread != null && downloadThread.isAlive()) {
            return super.onStartCommand(intent, flags, startId);
        }
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            downloadDir = new File(Environment.getExternalStorageDirectory(), AppConfig.liveDirName);
            apkFile = new File(downloadDir.getPath(), AppConfig.liveDirName+".apk");
        }

        progressSteps = 0;
        resumeOffset = 0;
        downloadedBytes = 0;
        totalBytes = 0;

        downloadThread = new Thread(new DownloadTask(UpdateService.this));
        downloadThread.start();
        return super.onStartCommand(intent, flags, startId);
    }
}
