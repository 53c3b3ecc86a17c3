/*
 * Builds a titleless loading dialog entirely in code: a vertical layout with a rounded,
 * translucent black background holding a spinner and, below it, the message in white.
 */
package com.cynono.gclibrary.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框: 圆角深色底上的进度圈和提示文字
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context, String message) {
        super(context);
        // Window features must be requested before setContentView, which runs at the end of this
        // constructor.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window leaves only the rounded panel visible, without the default dialog
        // frame.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 20dp in pixels, used as padding, and halved for the corner radius and the gap above the
        // text: at density 3 that is 60px, with a radius of 30 and a gap of 30.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setGravity(Gravity.CENTER);
        ll.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        // Alpha 0xCC makes the black about 80% opaque.
        bg.setColor(0xCC000000);
        bg.setCornerRadius(pad / 2f);
        ll.setBackground(bg);
        ll.addView(new ProgressBar(context));
        TextView tv = new TextView(context);
        tv.setText(message);
        tv.setTextColor(Color.WHITE);
        tv.setPadding(0, pad / 2, 0, 0);
        ll.addView(tv);
        setContentView(ll);
    }

    /**
     * 点击对话框外是否关闭
     */
    public void closeOutSideWindow(boolean close) {
        setCanceledOnTouchOutside(close);
    }
}
