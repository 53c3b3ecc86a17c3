/*
 * Binds MineOrderDesActivity's view fields through ButterKnife's Finder and clears them in reset.
 * inject looks up each id, casts it to the field's type and stores it. iv_back, tv_ok1 and tv_ok2
 * also get a click listener that forwards the clicked view to target.onViewClicked, which tells
 * them apart by id. reset undoes the field assignments made by inject.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.view.MyListView;
import com.cynono.gclibrary.view.TextViewDrawable;

public class MineOrderDesActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineOrderDesActivity target, Object source)
  {
    // view holds each clickable lookup, so one found view both receives its listener and fills its
    // field.
    View view;
    (view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
    {
      // The anonymous listener captures target, which is why that parameter is declared final.
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.ivBack = ((ImageView)view);
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    // tv_right and tv_addr_name are cast to TextViewDrawable, so the layout must declare that
    // class for those ids, or inject throws ClassCastException.
    target.tvRight = ((TextViewDrawable)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"));
    target.tvContent = ((TextView)finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'"));
    target.tvPrice2 = ((TextView)finder.findRequiredView(source, R.id.tv_price2, "field 'tvPrice2'"));
    target.tvPay = ((TextView)finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay'"));
    target.llPay = ((LinearLayout)finder.findRequiredView(source, R.id.ll_pay, "field 'llPay'"));
    target.tvAddrName = ((TextViewDrawable)finder.findRequiredView(source, R.id.tv_addr_name, "field 'tvAddrName'"));
    target.tvAddrLocation = ((TextView)finder.findRequiredView(source, R.id.tv_addr_location, "field 'tvAddrLocation'"));
    target.llAddr = ((LinearLayout)finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr'"));
    // lvShop is the outer list, and each of its rows holds its own nested list.
    target.lvShop = ((MyListView)finder.findRequiredView(source, R.id.lv_shop, "field 'lvShop'"));
    target.tvOrderNo = ((TextView)finder.findRequiredView(source, R.id.tv_order_no, "field 'tvOrderNo'"));
    target.tvOrderTime = ((TextView)finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'"));
    target.tvOrderPsfs = ((TextView)finder.findRequiredView(source, R.id.tv_order_psfs, "field 'tvOrderPsfs'"));
    target.tvOrderZffs = ((TextView)finder.findRequiredView(source, R.id.tv_order_zffs, "field 'tvOrderZffs'"));
    target.tvShopPrice = ((TextView)finder.findRequiredView(source, R.id.tv_shop_price, "field 'tvShopPrice'"));
    target.tvYfPrice = ((TextView)finder.findRequiredView(source, R.id.tv_yf_price, "field 'tvYfPrice'"));
    target.tvYhjPrice = ((TextView)finder.findRequiredView(source, R.id.tv_yhj_price, "field 'tvYhjPrice'"));
    // findRequiredView throws if an id is missing from source, and its error names the field from
    // the description string.
    target.tvPrice = ((TextView)finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'"));
    (view = finder.findRequiredView(source, R.id.tv_ok1, "field 'tvOk1' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.tvOk1 = ((TextView)view);
    (view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.tvOk2 = ((TextView)view);
  }

  public static void reset(com.cynono.fighting.activity.mine.MineOrderDesActivity target)
  {
    // The listeners stay attached to iv_back, tv_ok1 and tv_ok2; only the activity's references to
    // the views are dropped.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvContent = null;
    target.tvPrice2 = null;
    target.tvPay = null;
    target.llPay = null;
    target.tvAddrName = null;
    target.tvAddrLocation = null;
    target.llAddr = null;
    target.lvShop = null;
    target.tvOrderNo = null;
    target.tvOrderTime = null;
    target.tvOrderPsfs = null;
    target.tvOrderZffs = null;
    target.tvShopPrice = null;
    target.tvYfPrice = null;
    target.tvYhjPrice = null;
    target.tvPrice = null;
    target.tvOk1 = null;
    target.tvOk2 = null;
  }
}
