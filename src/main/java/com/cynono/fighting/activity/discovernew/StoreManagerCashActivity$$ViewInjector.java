/*
 * Binds the fifteen view fields of StoreManagerCashActivity: the shared title-bar parts, the
 * amount input, tv_all and the tv_ok button. inject finds each id in the source, casts the view to
 * the field's type, and wires iv_left and tv_ok to onViewClicked. reset nulls the same fields so
 * the activity no longer holds them.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class StoreManagerCashActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreManagerCashActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is missing and stops injection, so every field after
    // that point stays null.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
    target.ivTitle = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (PercentLinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
    target.ivRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    // The cast requires the view under et_money to be an EditText, or injection fails with
    // ClassCastException.
    view = finder.findRequiredView(source, R.id.et_money, "field 'etMoney'");
    target.etMoney = (EditText) view;
    // tv_all gets a field but no listener, so taps on it reach no handler in this code.
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll'");
    target.tvAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    // The listener forwards the tapped view to onViewClicked, which branches on its id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Clears each field that inject assigned. The listeners stay attached to the views.
   */
  public static void reset(StoreManagerCashActivity target) {
    target.ivLeft = null;
    target.ivBack = null;
    target.tvLeft = null;
    target.llLeft = null;
    target.tvTitle = null;
    target.ivTitle = null;
    target.llTitle = null;
    target.ivRight = null;
    target.tvRight = null;
    target.tvShare = null;
    target.ivRight2 = null;
    target.rlTitle = null;
    target.etMoney = null;
    target.tvAll = null;
    target.tvOk = null;
  }
}
