/*
 * Binds the four views of a normal card row holder. inject looks up each view by id in the source,
 * casts it to its widget type and stores it in the matching holder field. findRequiredView fails,
 * naming the field, when the id is missing from the layout. reset clears the same fields again.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineCardAdapter$NormalItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineCardAdapter.NormalItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
  }

  /**
   * Sets back to null every field that inject filled, so the holder no longer refers to the row's
   * views.
   */
  public static void reset(MineCardAdapter.NormalItemViewHolder target) {
    target.mTvNum = null;
    target.mTvGrade = null;
    target.mLlRoot = null;
    target.mIvBg = null;
  }
}
