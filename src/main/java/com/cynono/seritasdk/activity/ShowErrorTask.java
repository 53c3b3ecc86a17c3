/*
 * Runnable that onFail posts to the UI thread; it shows the exception message through showFail.
 */
package com.cynono.seritasdk.activity;

class ShowErrorTask implements Runnable {

    final CynonoUploadActivity activity;
    final Exception exception;

    ShowErrorTask(CynonoUploadActivity activity, Exception exception) {
        this.activity = activity;
        this.exception = exception;
    }

    @Override
    public void run() {
        activity.showFail(exception.getMessage());
    }
}
