/*
 * Runs on a background thread to fetch the APK at AppConfig.liveApkUrl into the service's apkFile,
 * working directly on UpdateService's package-private fields and reporting the outcome through its
 * sendProgress broadcasts.
 */
package com.cynono.seritasdk.service;

import com.cynono.seritasdk.AppConfig;

public class DownloadTask implements Runnable {

    final UpdateService service;

    public DownloadTask(UpdateService service) {
        this.service = service;
    }

    @Override
    public void run() {

        try {

            if (!service.downloadDir.exists()) {
                service.downloadDir.mkdirs();
            }

            if (!service.apkFile.exists()) {
                service.apkFile.createNewFile();
            }

            long downloadedLength = service.download(AppConfig.liveApkUrl, service.apkFile);

            // A download that returns zero bytes sends no final broadcast.
            if (downloadedLength > 0) {
                service.sendProgress(1, service.totalBytes, service.downloadedBytes);
            }
        } catch (Exception e) {
            // Any failure, including a null downloadDir when storage was not mounted, ends in a
            // code -1 broadcast with the progress reached so far.
            e.printStackTrace();
            service.sendProgress(-1, service.totalBytes, service.downloadedBytes);
        }
    }
}
