/*
 * Runnable posted by onSuccess for a non-success code; for example, error "x" with code 60001
 * shows x(错误码：60001).
 */
package com.cynono.seritasdk.activity;

import com.cynono.seritasdk.model.Result2;

class ShowResultTask implements Runnable {

    final CynonoUploadActivity activity;
    final Result2 result;

    ShowResultTask(CynonoUploadActivity activity, Result2 result) {
        this.activity = activity;
        this.result = result;
    }

    @Override
    public void run() {
        activity.showFail(result.error + "(错误码：" + result.code + ")");
    }
}
