/*
 * Binds the registration-info screen's views into the activity's fields and routes their clicks.
 * `inject` looks up each view by id inside `source`, casts it to the field's widget type and
 * stores it on `target`. It also attaches a listener to the five clickable views. `reset` nulls
 * the same fifteen fields that `inject` fills, so it undoes the field binding. `inject` has to run
 * before the activity reads any of these fields.
 */
package com.cynono.fighting.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class RegisterAddInfoActivity$$ViewInjector {
  /**
   * Reuses the single `view` local for every lookup. Each cast must match the widget type in the
   * layout, or the cast throws. The quoted text names the field and method that the lookup serves,
   * so a failed required lookup can say which binding it was for.
   */
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.RegisterAddInfoActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    // ll_left, ll_address, ll_id_front, ll_id_backside and tv_next are given a listener. Each
    // forwards to onViewClicked with the clicked view, so the switch there sees those ids.
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // Views from here to `tvAddress` are bound for reading and display only, with no click
    // listener.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
    target.tvNotice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_warn_name, "field 'ivWarnName'");
    target.ivWarnName = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.iv_warn_id, "field 'ivWarnId'");
    target.ivWarnId = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.et_id_card_number, "field 'etIdCardNumber'");
    target.etIdCardNumber = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.iv_warn_address, "field 'ivWarnAddress'");
    target.ivWarnAddress = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = (android.widget.TextView) view;
    // A click on the address row reaches the `ll_address` case of `onViewClicked`, which opens the
    // area picker.
    view = finder.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_id_front, "field 'ivIdFront'");
    target.ivIdFront = (android.widget.ImageView) view;
    // The front-image row's click sets `currentClick` to 1 before the photo dialog opens; the
    // backside row below uses 2.
    view = finder.findRequiredView(source, R.id.ll_id_front, "field 'llIdFront' and method 'onViewClicked'");
    target.llIdFront = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_id_backside, "field 'ivIdBackside'");
    target.ivIdBackside = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_id_backside, "field 'llIdBackside' and method 'onViewClicked'");
    target.llIdBackside = (com.cynono.gclibrary.percentlayout.PercentLinearLayout) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // `tv_next` runs validation and then either the check request or the completion request.
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
    target.tvNext = (android.widget.TextView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }
  /**
   * Clears the field references only; the listeners set by `inject` stay on the views.
   */
  public static void reset(com.cynono.fighting.activity.RegisterAddInfoActivity target) {
    target.llLeft = null;
    target.tvTitle = null;
    target.tvNotice = null;
    target.ivWarnName = null;
    target.etName = null;
    target.ivWarnId = null;
    target.etIdCardNumber = null;
    target.ivWarnAddress = null;
    target.tvAddress = null;
    target.llAddress = null;
    target.ivIdFront = null;
    target.llIdFront = null;
    target.ivIdBackside = null;
    target.llIdBackside = null;
    target.tvNext = null;
  }
}
