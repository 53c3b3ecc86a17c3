/*
 * Copies views from the source into the seventeen fields of MineOrderSdAddActivity and wires the
 * views that accept taps. inject looks up each id, casts the view to the field's declared type and
 * assigns it. The left image and btn_ok each get a listener that forwards to the same
 * onViewClicked handler, while the star text, the description text, the shop image and the
 * EditText are only stored. reset sets all seventeen fields back to null. inject must run before
 * the activity reads any of these fields.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

public class MineOrderSdAddActivity$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails at injection with an
   * exception quoting the field description, before the activity's own setup code reads the
   * fields.
   */
  public static void inject(ButterKnife.Finder finder, final MineOrderSdAddActivity target, Object source) {
    View view;
    // The description names both the field and the method because this view is stored and also
    // given a listener.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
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
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_star, "field 'tvStar'");
    target.tvStar = (TextView) view;
    // The cast requires et_content to be an EditText in the layout; any other widget type throws
    // here.
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = (EditText) view;
    // The button shares its handler with the back image, and the handler tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // tv_star_des is the last lookup; if any earlier required lookup fails, this field and the
    // ones after that failure stay unassigned.
    view = finder.findRequiredView(source, R.id.tv_star_des, "field 'tvStarDes'");
    target.tvStarDes = (TextView) view;
  }

  /**
   * Clears the target's references only; the listeners on iv_left and btn_ok remain attached to
   * their views.
   */
  public static void reset(MineOrderSdAddActivity target) {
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
    target.ivShop = null;
    target.tvStar = null;
    target.etContent = null;
    target.btnOk = null;
    target.tvStarDes = null;
  }
}
