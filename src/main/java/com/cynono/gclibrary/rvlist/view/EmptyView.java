/*
 * A vertical, centred column of an image and a gray text reading "暂无数据" by default. The two
 * setters replace the image and the text.
 */
package com.cynono.gclibrary.rvlist.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 列表无数据时显示的图片和提示
 */
public class EmptyView extends LinearLayout {

    private final ImageView iv;
    private final TextView tv;

    public EmptyView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iv = new ImageView(context);
        tv = new TextView(context);
        tv.setTextColor(Color.GRAY);
        // The 20 here is raw pixels, not dp, so the gap varies with screen density.
        tv.setPadding(0, 20, 0, 0);
        tv.setText("暂无数据");
        addView(iv);
        addView(tv);
    }

    public void setEmtpyImage(int resId) {
        iv.setImageResource(resId);
    }

    public void setEmtpyNotice(String notice) {
        tv.setText(notice);
    }
}
