/*
 * Shows a bottom dialog listing address rows above a confirm button. initAddrDialog stores the
 * context and listener, inflates the layout, fills the list, then builds and shows the dialog. The
 * confirm button dismisses it and opens the address-add screen; tapping a row dismisses it and
 * reports that row's position.
 */
package com.cynono.fighting.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAddressAddActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择收货地址
 * 
 */
public class AddrDialog {
  private Context context;
  private ListView lvD;
  private List<String> list = new ArrayList<String>();
  private CommonAdapter<String> adapter;
  private Dialog dialog;
  private OnclickListener onclickListener;

  /**
   * 显示
   */
  public void initAddrDialog(final Context context,OnclickListener onclickListener) {
    // Kept in a field because initLv and the adapter it builds read it.
    this.context = context;
    this.onclickListener=onclickListener;
    View view = Tools.inflate(context,R.layout.dialog_addr);
    lvD = (ListView) view.findViewById(R.id.lv_d);
    TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
    Tools.setBgCircle(tvDOk, 10, R.color.text_red_EE1515);
    
    initLv();

    // initLv ran before this dialog existed; that works because the row listeners read the dialog
    // field only when clicked.
    dialog = DialogUtils.dialogBottom(context, view, true);
    DialogUtils.showDialog(dialog);

    // The click casts context to BaseActivity to launch the add-address screen, so callers must
    // pass a BaseActivity or a ClassCastException is thrown.
    tvDOk.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        DialogUtils.dimssDialog(dialog);
        ((BaseActivity) context).launch(MineAddressAddActivity.class);
      }
    });
  }

  /**
   * list is a field, so it is cleared before the three rows are added.
   */
  private void initLv() {
    list.clear();
    // Rows are empty strings and convert never reads the item, so only the row count matters.
    list.add("");
    list.add("");
    list.add("");
    adapter = new CommonAdapter<String>(context,
        R.layout.item_addr_dialog, list) {

      @Override
      protected void convert(ViewHolder holder, String item,
          final int position) {
        // Every row dismisses the dialog and reports its position to the listener. The listener may be null.
        holder.getConvertView().setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                DialogUtils.dimssDialog(dialog);
                if (onclickListener!=null) {
                  onclickListener.onclick(position);
                }
              }
            });
      }
    };
    lvD.setAdapter(adapter);
  }
  
  /**
   * Receives the zero-based index of the tapped row.
   */
  public interface OnclickListener{
    void onclick(int position);
  }

}
