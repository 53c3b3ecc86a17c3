/*
 * Binds nine views of MessageActivity's layout to its annotated fields and clears them again.
 * inject looks up each view by id in the given source through the ButterKnife finder. It casts
 * each view to the field's widget type and assigns it. findRequiredView reports the quoted field
 * description when a view is absent, so every id must be present in the layout. reset nulls the
 * same nine fields. After reset, the activity must not touch them until inject runs again.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

/**
 * Injector for com.cynono.fighting.activity.activitynew.update253.MessageActivity
 */
public class MessageActivity$$ViewInjector
{
  /**
   * Assigns fields in a fixed order, each lookup reusing the one local view variable. A view of
   * the wrong widget type fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, final MessageActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.title_left_image, "field 'titleLeftImage'");
    target.titleLeftImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_left_text, "field 'titleLeftText'");
    target.titleLeftText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.title_center_image, "field 'titleCenterImage'");
    target.titleCenterImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_center_text, "field 'titleCenterText'");
    target.titleCenterText = (TextView) view;
    view = finder.findRequiredView(source, R.id.title_right_image, "field 'titleRightImage'");
    target.titleRightImage = (ImageView) view;
    view = finder.findRequiredView(source, R.id.title_right_text, "field 'titleRightText'");
    target.titleRightText = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.jrv, "field 'jrv'");
    target.jrv = (JRecyclerView) view;
  }

  /**
   * Drops the references to the injected views. This undoes inject field for field.
   */
  public static void reset(MessageActivity target)
  {
    target.titleLeftImage = null;
    target.titleLeftText = null;
    target.llLeft = null;
    target.titleCenterImage = null;
    target.titleCenterText = null;
    target.titleRightImage = null;
    target.titleRightText = null;
    target.llRight = null;
    target.jrv = null;
  }
}
