/*
 * Binds the activity's view fields to views looked up by ID and sends clicks on iv_left and
 * tv_right to the activity's onViewClicked. inject finds each ID through the Finder, casts the
 * view to the field's declared type and assigns it, adding a click listener where the binding
 * names a method. reset later clears the same fields. inject must run once the layout holding
 * these IDs exists, because every lookup is required.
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

public class MineOrderWlkdActivity$$ViewInjector {
  /**
   * Each findRequiredView call gets a description naming the field, and any method, being bound,
   * so a failed lookup can report which binding broke.
   */
  public static void inject(ButterKnife.Finder finder, final MineOrderWlkdActivity target, Object source) {
    View view;
    // The reused local view carries this lookup into the listener setup below, so the field and
    // the click handler share one view.
    view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    target.ivLeft = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          // The clicked view is passed through unchanged, so onViewClicked can tell its callers
          // apart by ID.
          target.onViewClicked(p0);
        }
      });
    // This view has no listener, so it is cast and assigned directly without the shared local.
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
    // This is the second binding to onViewClicked; both listeners call the same method, which
    // dispatches on the view's ID.
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    target.tvShare = (TextView) finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
    view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
    target.ivRight2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = (PercentRelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
    target.tvNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'");
    target.tvCompany = (TextView) view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  /**
   * Nulls exactly the fifteen fields that inject assigns, dropping the activity's references to
   * the views; the click listeners set on those views are not removed here.
   */
  public static void reset(MineOrderWlkdActivity target) {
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
    target.tvCompany = null;
    target.jrv = null;
  }
}
