/*
 * Connects MineKftkApplyActivity to its layout. inject looks up each view by resource id in source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on the
 * target. It also attaches click listeners that all forward to target.onViewClicked, which then
 * branches on the clicked view's id. reset is the counterpart that sets every stored view field
 * back to null. It clears only fields, so the listeners stay on the views.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class MineKftkApplyActivity$$ViewInjector {
  /**
   * target is final so the anonymous listeners below can capture it; each listener keeps a
   * reference to the activity for as long as its view holds that listener.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineKftkApplyActivity target, Object source) {
    View view;
    // findRequiredView throws rather than returning null when the id is absent from source, and
    // the quoted description names the field and method in that error. A layout missing iv_left
    // therefore stops injection here, leaving later fields unassigned.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // The cast throws ClassCastException if the layout declares a different widget type under this
    // id.
    target.ivLeft = (ImageView) view;
    // The field and the listener use the same looked-up view, so they always refer to one widget.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views that need no listener are cast straight from the lookup without the shared view
    // variable; the result is the same.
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
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = (TextView) view;
    // tvMin, tvMax and btnOk each get both a field and a listener; all of them call the same
    // onViewClicked, which has to tell them apart by view id.
    view = finder.findRequiredView(source, R.id.tv_min, "field 'tvMin' and method 'onViewClicked'");
    target.tvMin = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.etCount = (EditText) finder.findRequiredView(source, R.id.et_count, "field 'etCount'");
    view = finder.findRequiredView(source, R.id.tv_max, "field 'tvMax' and method 'onViewClicked'");
    target.tvMax = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.llCar = (LinearLayout) finder.findRequiredView(source, R.id.ll_car, "field 'llCar'");
    view = finder.findRequiredView(source, R.id.tv_case, "field 'tvCase'");
    target.tvCase = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_case_more, "field 'ivCaseMore'");
    target.ivCaseMore = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    view = finder.findRequiredView(source, R.id.tv_case2, "field 'tvCase2'");
    target.tvCase2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_case2_more, "field 'ivCase2More'");
    target.ivCase2More = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_case3, "field 'tvCase3'");
    target.tvCase3 = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_case3_more, "field 'ivCase3More'");
    target.ivCase3More = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_price_hint, "field 'tvPriceHint'");
    target.tvPriceHint = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The three ll_case*_more containers are looked up only to receive listeners. No field stores
    // them, so reset has nothing to clear for them. A missing id still fails injection, because
    // the lookup is required.
    view = finder.findRequiredView(source, R.id.ll_case_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_case2_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_case3_more, "method 'onViewClicked'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Nulls the 30 view fields that inject assigns, so the activity stops referring to its views.
   * Listeners are not removed and still hold target.
   */
  public static void reset(com.cynono.fighting.activity.mine.MineKftkApplyActivity target) {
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
    target.tv = null;
    target.iv = null;
    target.tvName = null;
    target.tvRule = null;
    target.tvMin = null;
    target.etCount = null;
    target.tvMax = null;
    target.llCar = null;
    target.tvCase = null;
    target.ivCaseMore = null;
    target.etContent = null;
    target.tvCase2 = null;
    target.ivCase2More = null;
    target.tvCase3 = null;
    target.ivCase3More = null;
    target.tvPriceHint = null;
    target.tvPrice = null;
    // Any field added to inject needs a matching line here, or it keeps its view after reset.
    target.btnOk = null;
  }
}
