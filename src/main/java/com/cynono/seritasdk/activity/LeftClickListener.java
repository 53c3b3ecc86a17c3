/*
 * Click handler for the title bar's left icon; it closes the upload screen through
 * ActivityUtils2.finishActivity.
 */
package com.cynono.seritasdk.activity;

import android.view.View;

import com.cynono.seritasdk.util.ActivityUtils2;

//退出当前activity
class LeftClickListener implements View.OnClickListener {

    final CynonoUploadActivity activity;

    LeftClickListener(CynonoUploadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ActivityUtils2.finishActivity(activity);//退出
    }
}
