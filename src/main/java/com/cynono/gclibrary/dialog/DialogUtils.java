/*
 * Builds dialogs around a given view. Every dialog built here has no title bar, a white window
 * background and a height that wraps its content, with gravity and width set by the caller. The
 * list variant is a ListDialog that holds its own LinearLayout and callback. setDialogContent must
 * receive a dialog made by the list version of dialogBottom; it fills it with one row per item
 * plus a trailing 取消 row, and a later call replaces those rows. showDialog and dimssDialog do
 * nothing on null or when the dialog is already in the requested state.
 */
package com.cynono.gclibrary.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.gclibrary.utils.ScrUtils;

import java.util.List;

/**
 * 以自定义 View 为内容的居中、底部对话框, 以及底部选项列表对话框
 */
public class DialogUtils {

    /**
     * 居中显示, 宽为屏幕的 7/10
     *
     * @param cancelable 返回键、点击外部能否关闭
     */
    public static Dialog dialogCenter(Context context, View view, boolean cancelable) {
        return dialogCenter(context, view, cancelable, false);
    }

    /**
     * @param isWrap true 时宽度按内容, false 时为屏幕的 7/10
     */
    public static Dialog dialogCenter(Context context, View view, boolean cancelable, boolean isWrap) {
        // 7/10 is computed in integer math, so a 1080 px wide screen gives 756 px.
        return dialog(context, view, cancelable, Gravity.CENTER,
                isWrap ? WindowManager.LayoutParams.WRAP_CONTENT : ScrUtils.getScreenWidth(context) * 7 / 10);
    }

    /**
     * 底部显示, 宽度铺满
     */
    public static Dialog dialogBottom(Context context, View view, boolean cancelable) {
        return dialog(context, view, cancelable, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
    }

    /**
     * 底部选项列表, 选项由 setDialogContent 填入(末尾加 "取消"), 点中第 i 项时关闭并回调 onDialogOk(i)
     */
    public static Dialog dialogBottom(Context context, OnDialogResult result) {
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);
        ll.setBackgroundColor(Color.WHITE);
        ListDialog dialog = new ListDialog(context, ll, result);
        // List dialogs can always be closed with the back key or an outside touch.
        setWindow(dialog, ll, true, Gravity.BOTTOM, WindowManager.LayoutParams.MATCH_PARENT);
        return dialog;
    }

    public static void setDialogContent(Context context, Dialog dialog, final List<String> items) {
        // The cast throws ClassCastException for any dialog not made by the list version of
        // dialogBottom.
        final ListDialog listDialog = (ListDialog) dialog;
        listDialog.list.removeAllViews();
        // The loop runs one step past the last item, and that extra index becomes the 取消 row, so
        // two items give three rows.
        for (int i = 0; i <= items.size(); i++) {
            final int position = i;
            TextView tv = new TextView(context);
            tv.setGravity(Gravity.CENTER);
            tv.setTextSize(16);
            tv.setTextColor(i < items.size() ? Color.BLACK : Color.GRAY);
            tv.setText(i < items.size() ? items.get(i) : "取消");
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses before calling back, and the 取消 row only dismisses.
                    dimssDialog(listDialog);
                    if (position < items.size()) listDialog.result.onDialogOk(position);
                }
            });
            // Each row is 48 dp tall and spans the full width.
            listDialog.list.addView(tv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScrUtils.dpToPx(context, 48)));
        }
    }

    public static void showDialog(Dialog dialog) {
        // Skipping a dialog that is already showing avoids a second show call.
        if (dialog != null && !dialog.isShowing()) dialog.show();
    }

    public static void dimssDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }

    private static Dialog dialog(Context context, View view, boolean cancelable, int gravity, int width) {
        Dialog dialog = new Dialog(context);
        setWindow(dialog, view, cancelable, gravity, width);
        return dialog;
    }

    private static void setWindow(Dialog dialog, View view, boolean cancelable, int gravity, int width) {
        // Must come before setContentView, because Android rejects requestWindowFeature once
        // content has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setGravity(gravity);
        // Height always wraps the content, and only the width comes from the caller.
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private static class ListDialog extends Dialog {
        /**
         * Keeps the row container so setDialogContent can clear and refill it later.
         */
        final LinearLayout list;
        final OnDialogResult result;

        ListDialog(Context context, LinearLayout list, OnDialogResult result) {
            super(context);
            this.list = list;
            this.result = result;
        }
    }

    public interface OnDialogResult {
        void onDialogOk(int position);
    }
}
