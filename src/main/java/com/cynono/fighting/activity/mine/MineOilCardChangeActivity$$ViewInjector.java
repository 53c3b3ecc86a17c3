/*
 * Binds the views of MineOilCardChangeActivity's layout to its fields. inject finds each required
 * view by id in source, casts it to the field's type and assigns it. Only ll_left also gets a
 * click listener, which passes the view to target.onViewClicked. reset nulls every field that
 * inject assigned.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class MineOilCardChangeActivity$$ViewInjector {
  /**
   * A missing id makes findRequiredView fail with the description naming the field, and a view of
   * the wrong type fails at the cast. The layout must therefore contain all thirteen ids, each
   * with a matching view type.
   */
  public static void inject(ButterKnife.Finder finder, final MineOilCardChangeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft'");
    target.ivLeft = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
    target.ivBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
    target.tvLeft = (TextView) view;
    // Here the listener sits on the ll_left layout rather than on iv_left, which matches the
    // activity's onViewClicked, since that only checks ll_left.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onViewClicked'");
    target.llLeft = (PercentLinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  /**
   * Listeners installed by inject are not removed.
   */
  public static void reset(MineOilCardChangeActivity target) {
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
    target.jrv = null;
  }
}
