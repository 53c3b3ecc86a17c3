/*
 * Shows two kinds of centered dialog: a titled message with two buttons that report which one was
 * pressed, and a result box with an icon and text that closes when tapped. No state is kept
 * between calls; each call inflates its own view and creates its own dialog.
 */
package com.cynono.fighting.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.utils.Tools;

/** 提示框 */
public class MsgDialog {

  /**
   * 显示
   * @param isCenter 居中显示
   */
  public void initMsgDialog(final Context context,String title,String content, String[] strBtns, boolean isCenter, final OnclickListener onclickListener) {
    View view  = Tools.inflate(context,R.layout.dialog_msg);
    TextView tvDTitle = (TextView)view.findViewById(R.id.tv_d_title);
    TextView tvDContent = (TextView)view.findViewById(R.id.tv_d_content);
    TextView tvDOk1 = (TextView)view.findViewById(R.id.tv_d_ok1);
    TextView tvDOk2 = (TextView)view.findViewById(R.id.tv_d_ok2);
    
    tvDTitle.setText(title);
    tvDContent.setText(content);
    tvDContent.setGravity(isCenter ? Gravity.CENTER : Gravity.LEFT | Gravity.CENTER_VERTICAL);
    Tools.setBgCircle(tvDOk1, 20, R.color.text_gray_F4F3F3);
    Tools.setBgCircle(tvDOk2, 20, R.color.text_red_EE1A1A);
    // Labels come from strBtns by index: a null or empty array keeps both layout labels, and a
    // one-element array such as {"No"} relabels only the first button; extra elements are ignored.
    if (strBtns!=null&&strBtns.length>0) {
      tvDOk1.setText(strBtns[0]);
    }
    if (strBtns!=null&&strBtns.length>1) {
      tvDOk2.setText(strBtns[1]);
    }

    // Final so both click listeners can capture it.
    final Dialog dialog = DialogUtils.dialogCenter(context,view,true);
    DialogUtils.showDialog(dialog);
    tvDOk1.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dimssDialog(dialog);
        // A null listener is allowed; the dialog still dismisses.
        if (onclickListener!=null) {
          onclickListener.onclick(0);
        }
      }
    });
    
    tvDOk2.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dimssDialog(dialog);
        if (onclickListener!=null) {
          onclickListener.onclick(1);
        }
      }
    });
  }

  /**
   * 显示结果
   */
  public void initResultDialog(Context context,String content, int icon) {
    View view = Tools.inflate(context,R.layout.dialog_msg_result);
    ImageView ivD = (ImageView) view.findViewById(R.id.iv_d);
    TextView tvD = (TextView) view.findViewById(R.id.tv_d);

    tvD.setText(content);
    ivD.setImageResource(icon);

    final Dialog dialog = DialogUtils.dialogCenter(context,view,true,true);
    // A tap anywhere on the content view dismisses the dialog, and no callback is made.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dimssDialog(dialog);
      }
    });

    DialogUtils.showDialog(dialog);

  }
  /**
   * 回调
   */
  public interface OnclickListener {

    /**
     * @param position 0：第一个按钮,1：第二个按钮
     */
    void onclick(int position);
  }
}
