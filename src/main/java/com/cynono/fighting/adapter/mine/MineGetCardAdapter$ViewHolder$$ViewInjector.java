/*
 * Binds a pending-card row holder's claim label, store name, root container and background image
 * by id, and reset clears them. A missing id fails the bind and names the field.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class MineGetCardAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MineGetCardAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_get_now, "field 'mTvGetNow'");
    target.mTvGetNow = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'");
    target.mTvNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_bg, "field 'mIvBg'");
    target.mIvBg = (ImageView) view;
  }

  /**
   * Nulls each of the four fields that inject set.
   */
  public static void reset(MineGetCardAdapter.ViewHolder target) {
    target.mTvGetNow = null;
    target.mTvNum = null;
    target.mLlRoot = null;
    target.mIvBg = null;
  }
}
