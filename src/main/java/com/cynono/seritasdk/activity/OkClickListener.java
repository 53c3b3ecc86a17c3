/*
 * Click handler for the main bar; it picks the next step from the activity's hasApp and downState.
 * With the client installed it starts verification. Otherwise a downState of -1 disables the bar
 * and downloads, and a downState of 1 checks installation again, then verifies or opens the
 * installer.
 */
package com.cynono.seritasdk.activity;

import android.view.View;

import com.cynono.seritasdk.util.PackageChecker;
import com.cynono.seritasdk.util.PermissionChecker;

//判断跳转的布局
class OkClickListener implements View.OnClickListener {

    final CynonoUploadActivity activity;

    OkClickListener(CynonoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (activity.hasApp) {//已安装直播客户端，开始授权
            activity.setOkStatus(true);
        } else {
            if (activity.downState == -1) {//未下载apk或下载失败可选择下载并下载
                activity.llOk.setColor(activity.colorOkBg[1]);
                activity.llOk.setEnabled(false);

                // When permission still has to be requested, onRequestPermissionsResult starts the
                // download after it is granted.
                if (PermissionChecker.ensureStoragePermission(activity)) {
                    activity.beginDownApp();
                }
            }
            if (activity.downState == 1) {//下载完成
                activity.hasApp = PackageChecker.isTargetAppInstalled(activity);

                if (activity.hasApp) {//安装完成
                    activity.setStatus();
                    activity.setOkStatus(true);
                } else {
                    activity.installApp();//安装
                }
            }
        }
    }
}
