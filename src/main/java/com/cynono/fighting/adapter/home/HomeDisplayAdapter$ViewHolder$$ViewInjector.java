/*
 * Binds the four views of a HomeDisplayAdapter row holder by resource id, and clears them again in
 * reset; inject runs through ButterKnife.inject from the holder's constructor, so every id here
 * must exist in the row layout.
 */
package com.cynono.fighting.adapter.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class HomeDisplayAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeDisplayAdapter.ViewHolder target, Object source) {
    View view;
    // The quoted text only names the field in the error raised when that id is absent from source.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'ivIcon'");
    target.ivIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.v_horizontal, "field 'vHorizontal'");
    target.vHorizontal = view;
    view = finder.findRequiredView(source, R.id.v_vertical, "field 'vVertical'");
    target.vVertical = view;
  }

  public static void reset(HomeDisplayAdapter.ViewHolder target) {
    target.ivIcon = null;
    target.tvName = null;
    target.vHorizontal = null;
    target.vVertical = null;
  }
}
