/*
 * Builds and shows a bottom dialog holding a recycler list of five cart rows. The public
 * constructor must be used so the context is set; initDialog inflates the layout, sets up the list
 * through initRv, then creates and shows the dialog.
 */
package com.cynono.fighting.activity.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车弹框
 * 
 */
public class CarDialog {
  private Context context;
  private JRecyclerView jrvD;
  private List<String> list = new ArrayList<String>();
  private CommonAdapter<String> adapter;

  /**
   * Private, so no instance can be made without a context.
   */
  private CarDialog() {
  }

  public CarDialog(Context context) {
    this.context = context;
  }

  /**
   * 显示
   */
  public void initDialog() {
    View view = View.inflate(context, R.layout.dialog_car, null);
    LinearLayout llSelect = (LinearLayout) view.findViewById(R.id.ll_select);
    jrvD = (JRecyclerView) view.findViewById(R.id.jrv_d);
    TextView tvDCount = (TextView) view.findViewById(R.id.tv_d_count);
    TextView tvDPrice = (TextView) view.findViewById(R.id.tv_d_price);
    TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
    Tools.setBgCircle(tvDCount, 12, R.color.text_red_FD0D0D);

    initRv();

    Dialog dialog = DialogUtils.dialogBottom(context, view, true);
    DialogUtils.showDialog(dialog);
  }

  private void initRv() {
    RefreshUtil refreshUtil = new RefreshUtil(jrvD);
    // Both load-more and pull-to-refresh are turned off, so the list stays fixed.
    refreshUtil.enableLoad(false);
    refreshUtil.enableRefresh(false);
    refreshUtil.setHDivider(18, R.color.white);

    // Rows are appended without clearing, so each initDialog call on the same instance adds five
    // more.
    list.add("");
    list.add("");
    list.add("");
    list.add("");
    list.add("");
    adapter = new CommonAdapter<String>(context, R.layout.item_shop_car, list) {

      @Override
      protected void convert(ViewHolder holder, String s, int position) {

      }
    };
    jrvD.setAdapter(adapter);
  }

}
