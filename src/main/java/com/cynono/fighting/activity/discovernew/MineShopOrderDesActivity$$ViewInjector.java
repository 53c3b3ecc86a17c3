/*
 * Binds each view field of MineShopOrderDesActivity to its view in source by resource id, and
 * sends clicks on iv_left, tv_ckwl and tv_sqsh to the activity's single onViewClicked handler.
 * inject looks up every id through the ButterKnife Finder, casts the result to the field's
 * declared type and stores it on the target. reset sets the same 22 fields back to null. inject
 * can only succeed once the layout holding these ids is reachable from source.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.view.MyListView;

public class MineShopOrderDesActivity$$ViewInjector {
  /**
   * target is final so the anonymous click listeners below can capture it. Every lookup is
   * required, so a missing id fails with an error naming the quoted field and method text instead
   * of leaving a field null.
   */
  public static void inject(ButterKnife.Finder finder, final MineShopOrderDesActivity target, Object source) {
    // One local is reused for every lookup; between assignments it only serves to attach a
    // listener before being overwritten.
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The listener passes on the clicked view, so onViewClicked can tell iv_left, tv_ckwl and
    // tv_sqsh apart by id even though all three share one method.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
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
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_income_price, "field 'tvIncomePrice'");
    target.tvIncomePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_income_price, "field 'llIncomePrice'");
    target.llIncomePrice = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'");
    // The cast throws ClassCastException if the layout declares lv_shop as anything other than a
    // MyListView or a subclass; the same holds for every cast here.
    target.lvShop = (MyListView) view;
    view = finder.findRequiredView(source, R.id.tv_ckwl, "field 'tvCkwl' and method 'onViewClicked'");
    target.tvCkwl = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_sqsh, "field 'tvSqsh' and method 'onViewClicked'");
    target.tvSqsh = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_info1, "field 'llInfo1'");
    target.llInfo1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_info2, "field 'llInfo2'");
    target.llInfo2 = (LinearLayout) view;
  }

  /**
   * Clears every field inject set, in the same order, so the target stops holding the views.
   * Listeners already attached to the views are left in place.
   */
  public static void reset(MineShopOrderDesActivity target) {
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
    target.tvNotice = null;
    target.tvIncomePrice = null;
    target.llIncomePrice = null;
    target.tvStatus = null;
    target.tvName = null;
    target.lvShop = null;
    target.tvCkwl = null;
    target.tvSqsh = null;
    target.llInfo1 = null;
    target.llInfo2 = null;
  }
}
