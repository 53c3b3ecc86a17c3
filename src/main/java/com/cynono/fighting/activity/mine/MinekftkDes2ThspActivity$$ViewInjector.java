/*
 * Binds each view field of MinekftkDes2ThspActivity to the view with the matching resource ID in
 * the given source, and routes clicks on six of those views to the activity's single onViewClicked
 * handler. The activity calls inject before it uses its fields, since each field stays null until
 * it is assigned here; reset later sets all of them back to null. ButterKnife's findRequiredView
 * throws when an ID is missing from the source, so the layout must contain every ID listed below.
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
import com.cynono.gclibrary.view.TextViewDrawable;

public class MinekftkDes2ThspActivity$$ViewInjector {
  /**
   * The finder decides how views are looked up in source. Each result is cast to the field's
   * declared type, so a layout element of another type fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final MinekftkDes2ThspActivity target, Object source) {
    View view;
    // The third argument is only the description used in the error message when the view is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    // The anonymous listener captures the final target and passes the clicked view on, so
    // onViewClicked can branch on view.getId() and one method can serve all six views.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    // From here on, views without a click binding are only assigned to their fields; no listener
    // is attached to them.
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
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
    target.iv = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
    target.tvRule = (TextView) view;
    // tv_type1 and tv_type2 both forward to the same handler, which tells them apart only by ID.
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tvType1' and method 'onViewClicked'");
    target.tvType1 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tvType2' and method 'onViewClicked'");
    target.tvType2 = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
    target.tvAddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_guide, "field 'tvGuide' and method 'onViewClicked'");
    target.tvGuide = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.tv_cydw, "field 'tvCydw' and method 'onViewClicked'");
    // tv_cydw must be declared as a TextViewDrawable in the layout, or this cast fails.
    target.tvCydw = (TextViewDrawable) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      })
      ;
    view = finder.findRequiredView(source, R.id.et_kddh, "field 'etKddh'");
    target.etKddh = (EditText) view;
    view = finder.findRequiredView(source, R.id.ll_kd, "field 'llKd'");
    // This is the last lookup. If any earlier lookup threw, the fields after it stay unset.
    target.llKd = (LinearLayout) view;
  }

  /**
   * Clears each field that inject assigned, so the activity no longer holds references to those
   * views. Listeners that inject attached to the views are not removed here.
   */
  public static void reset(MinekftkDes2ThspActivity target) {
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
    target.tvNo = null;
    target.tv = null;
    target.iv = null;
    target.tvName = null;
    target.tvRule = null;
    target.tvType1 = null;
    target.tvType2 = null;
    target.tvAddr = null;
    target.tvGuide = null;
    target.btnOk = null;
    target.tvCydw = null;
    target.etKddh = null;
    target.llKd = null;
  }
}
