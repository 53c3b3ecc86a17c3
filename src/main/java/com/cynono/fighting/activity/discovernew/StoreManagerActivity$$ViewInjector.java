/*
 * Binds the fifteen view fields of StoreManagerActivity to views looked up by id in the given
 * source, and wires five of them to the activity's shared click handler. inject finds each id
 * through the Finder and casts the view to the field's declared type. For iv_back, iv_code,
 * ll_scdd, ll_wdye and tv_cash it also attaches a listener that hands the tapped view to
 * onViewClicked. reset is the counterpart that drops the references again.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.fighting.view.MyGridView;

public class StoreManagerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final StoreManagerActivity target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, and the quoted text names the
    // field and method that needed the view. A layout missing any of these ids stops injection at
    // that step, so every field after it stays unset.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // The anonymous listener captures the final target and forwards the clicked view unchanged, so
    // onViewClicked tells the five sources apart only by getId().
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The cast is unchecked until runtime: if the view under iv_store is not an ImageView, a
    // ClassCastException ends injection here.
    target.ivStore = (ImageView) finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
    view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
    target.tvStore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_adddr, "field 'tvAdddr'");
    target.tvAdddr = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onViewClicked'");
    target.ivCode = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.tvPriceTotal = (TextView) finder.findRequiredView(source, R.id.tv_price_total, "field 'tvPriceTotal'");
    view = finder.findRequiredView(source, R.id.tv_ddsl, "field 'tvDdsl'");
    target.tvDdsl = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_dfhsl, "field 'tvDfhsl'");
    target.tvDfhsl = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_shdd, "field 'tvShdd'");
    target.tvShdd = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_scdd, "field 'llScdd' and method 'onViewClicked'");
    target.llScdd = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    // The layout must declare gv_scdd as a MyGridView, because the cast is to that exact type.
    target.gvScdd = (MyGridView) finder.findRequiredView(source, R.id.gv_scdd, "field 'gvScdd'");
    view = finder.findRequiredView(source, R.id.ll_wdye, "field 'llWdye' and method 'onViewClicked'");
    target.llWdye = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_cash, "field 'tvCash' and method 'onViewClicked'");
    target.tvCash = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    target.gvGjyfw = (MyGridView) finder.findRequiredView(source, R.id.gv_gjyfw, "field 'gvGjyfw'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
  }

  /**
   * Nulls every field that inject assigned, fifteen in all, so the activity stops holding the
   * views. The click listeners are left on the views. Running it before inject only writes nulls.
   */
  public static void reset(StoreManagerActivity target) {
    target.ivBack = null;
    target.ivStore = null;
    target.tvStore = null;
    target.tvAdddr = null;
    target.ivCode = null;
    target.tvPriceTotal = null;
    target.tvDdsl = null;
    target.tvDfhsl = null;
    target.tvShdd = null;
    target.llScdd = null;
    target.gvScdd = null;
    target.llWdye = null;
    target.tvCash = null;
    target.gvGjyfw = null;
    target.tvPrice = null;
  }
}
