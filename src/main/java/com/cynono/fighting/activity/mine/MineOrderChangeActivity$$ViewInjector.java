/*
 * Binds MineOrderChangeActivity's view fields to views found in source through ButterKnife's
 * Finder, and clears them again. inject looks up each required id, casts the view to the field's
 * type and stores it; the iv_left view also gets a click listener that forwards to
 * target.onViewClicked. reset sets every field that inject assigned back to null.
 */
package com.cynono.fighting.activity.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.view.PagerSlidingTabStrip;

public class MineOrderChangeActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineOrderChangeActivity target, Object source)
  {
    // view holds the iv_left lookup so one found view can both receive the listener and be stored
    // in ivLeft without a second lookup.
    View view;
    (view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'")).setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View p1)
      {
        target.onViewClicked(p1);
      }
    });
    target.ivLeft = ((ImageView)view);
    // findRequiredView throws when the id is absent from source, and the description string names
    // the field in that error; a view of another class fails the cast with ClassCastException.
    target.ivBack = ((ImageView)finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'"));
    target.tvLeft = ((TextView)finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'"));
    target.llLeft = ((PercentLinearLayout)finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'"));
    target.tvTitle = ((TextView)finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'"));
    target.ivTitle = ((ImageView)finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'"));
    target.llTitle = ((PercentLinearLayout)finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"));
    target.ivRight = ((ImageView)finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'"));
    target.tvRight = ((TextView)finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"));
    target.tvShare = ((TextView)finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'"));
    target.ivRight2 = ((ImageView)finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'"));
    target.rlTitle = ((PercentRelativeLayout)finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'"));
    target.tabs = ((PagerSlidingTabStrip)finder.findRequiredView(source, R.id.tabs, "field 'tabs'"));
    target.vp = ((ViewPager)finder.findRequiredView(source, R.id.vp, "field 'vp'"));
  }

  public static void reset(com.cynono.fighting.activity.mine.MineOrderChangeActivity target)
  {
    // Only the activity's references are cleared; the click listener set on iv_left in inject
    // stays on that view.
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
    target.tabs = null;
    target.vp = null;
  }
}
