/*
 * Shows a bottom dialog of store rows, each with a fixed price text that has part of it resized;
 * tapping any row dismisses the dialog. initShopDialog stores the context, inflates the layout,
 * fills three rows, then creates and shows the dialog.
 */
package com.cynono.fighting.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家列表弹框
 * 
 */
public class ShopDialog {
  private Context context;
  private ListView lvD;
  private List<String> list = new ArrayList<String>();
  private CommonAdapter<String> adapter;
  private Dialog dialog;

  /**
   * 显示
   */
  public void initShopDialog(Context context) {
    // Stored because initLv builds its adapter from this field.
    this.context = context;
    View view = Tools.inflate(context,R.layout.dialog_shop);
    TextView tvDCount = (TextView) view.findViewById(R.id.tv_d_count);
    ImageView ivDStore = (ImageView) view.findViewById(R.id.iv_d_store);
    TextView tvDStore = (TextView) view.findViewById(R.id.tv_d_store);
    lvD = (ListView) view.findViewById(R.id.lv_d);
    initLv();

    dialog = DialogUtils.dialogBottom(context, view, true);
    DialogUtils.showDialog(dialog);

  }

  /**
   * list is a field, so it is cleared before the three rows are added.
   */
  private void initLv() {
    // Clearing keeps repeated calls at three rows.
    list.clear();
    list.add("");
    list.add("");
    list.add("");
    adapter = new CommonAdapter<String>(context, R.layout.item_discover_car_order_shop, list) {

      @Override
      protected void convert(ViewHolder holder, String item, int position) {
        TextView tvPrice = holder.getView(R.id.tv_price);
        // mContext is the adapter's own context field from CommonAdapter, not this class's field;
        // the price string is fixed and does not come from item.
        tvPrice.setText(new SpannableStringUtils(mContext, "￥268.00").setTextSize(40, 1, 4).getSpannableString());

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // The dialog field is set after initLv returns, but rows can only be tapped once the
            // dialog is showing, so it is non-null here.
            DialogUtils.dimssDialog(dialog);
          }
        });
      }
    };
    lvD.setAdapter(adapter);
  }

}
