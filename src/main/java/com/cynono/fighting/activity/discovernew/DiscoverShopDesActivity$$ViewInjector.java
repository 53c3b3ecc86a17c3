/*
 * Generated binding code for DiscoverShopDesActivity. inject finds thirteen views by resource id,
 * casts them and stores them in the activity's fields. It attaches click listeners to five of
 * them: back, home, cart frame, cart text and confirm. Each listener calls the activity's
 * onViewClicked with the clicked view. reset nulls all thirteen fields.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class DiscoverShopDesActivity$$ViewInjector {
  /**
   * findRequiredView throws, naming the field in its message, when source lacks the id. The cast
   * throws when the view's type does not match the field, so a layout change can break the screen
   * at this point.
   */
  public static void inject(ButterKnife.Finder finder, final DiscoverShopDesActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
    target.ivShop = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = (ImageView) view;
    // The back icon forwards its click along with the view, so onViewClicked can switch on the
    // view's id.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
    target.tvPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_sell_count, "field 'tvSellCount'");
    target.tvSellCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_info1, "field 'llInfo1'");
    target.llInfo1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_info2, "field 'llInfo2'");
    target.llInfo2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_des, "field 'ivDes'");
    target.ivDes = (ImageView) view;
    // The home icon gets the same forwarding listener; which action follows, if any, depends only
    // on onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_home, "field 'ivHome' and method 'onViewClicked'");
    target.ivHome = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
    target.tvCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.fl_car, "field 'flCar' and method 'onViewClicked'");
    target.flCar = (FrameLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The cart text and the cart frame are separate views, and each has its own listener into the
    // same handler.
    view = finder.findRequiredView(source, R.id.tv_car, "field 'tvCar' and method 'onViewClicked'");
    target.tvCar = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onViewClicked(p0);
        }
      });
  }

  /**
   * Listeners stay attached to the views; only the activity's references are cleared.
   */
  public static void reset(DiscoverShopDesActivity target) {
    target.ivShop = null;
    target.ivBack = null;
    target.tvPrice = null;
    target.tvSellCount = null;
    target.tvName = null;
    target.llInfo1 = null;
    target.llInfo2 = null;
    target.ivDes = null;
    target.ivHome = null;
    target.tvCount = null;
    target.flCar = null;
    target.tvCar = null;
    target.tvOk = null;
  }
}
