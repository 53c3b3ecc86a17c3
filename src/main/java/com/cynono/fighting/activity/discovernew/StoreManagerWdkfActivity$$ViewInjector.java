/*
 * Binds the search bar, list and tag views of StoreManagerWdkfActivity to its fields from source.
 * It sends clicks from the back button, the search text and three tag frames to the activity's
 * onViewClicked. inject needs every id to be present in source, because findRequiredView throws
 * for a missing one; reset nulls each field that inject set.
 */
package com.cynono.fighting.activity.discovernew;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;

public class StoreManagerWdkfActivity$$ViewInjector
{
    /**
     * Each description string names the field or method that the lookup serves and appears in the
     * exception when the id is missing. The casts throw ClassCastException if the layout gives one
     * of these ids a different widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discovernew.StoreManagerWdkfActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onViewClicked\'");
        target.ivBack = (ImageView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_search, "field \'tvSearch\' and method \'onViewClicked\'");
        target.tvSearch = (TextView)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_search, "field \'llSearch\'");
        target.llSearch = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.jrv, "field \'jrv\'");
        target.jrv = (JRecyclerView)view;
        // The tag frames get only a click listener and no field, so the activity reaches them only
        // through the view passed to onViewClicked and must identify them by id.
        view = finder.findRequiredView(source, R.id.fl_tag1, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_tag2, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.fl_tag3, "method \'onViewClicked\'");
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        // All three arrays are filled in tag1, tag2, tag3 order. Index i in vTags, tvTagNames and
        // tvTagCounts therefore belongs to the same tab and matches type value i in the activity.
        target.vTags = ButterKnife.Finder.arrayOf(
                finder.findRequiredView(source, R.id.v_tag1, "vTags"),finder.findRequiredView(source, R.id.v_tag2, "vTags"),finder.findRequiredView(source, R.id.v_tag3, "vTags"));
        target.tvTagNames = ButterKnife.Finder.arrayOf(
                (TextView)finder.findRequiredView(source, R.id.tv_tag1_name, "tvTagNames"),(TextView)finder.findRequiredView(source, R.id.tv_tag2_name, "tvTagNames"),(TextView)finder.findRequiredView(source, R.id.tv_tag3_name, "tvTagNames"));
        target.tvTagCounts = ButterKnife.Finder.arrayOf(
                (TextView)finder.findRequiredView(source, R.id.tv_tag1_count, "tvTagCounts"),(TextView)finder.findRequiredView(source, R.id.tv_tag2_count, "tvTagCounts"),(TextView)finder.findRequiredView(source, R.id.tv_tag3_count, "tvTagCounts"));
    }

    /**
     * Only fields are cleared here. The listeners on the back button, the search text and the tag
     * frames stay attached to their views and keep referring to target.
     */
    public static void reset(com.cynono.fighting.activity.discovernew.StoreManagerWdkfActivity target)
    {
        target.ivBack = null;
        target.tvSearch = null;
        target.llSearch = null;
        target.jrv = null;
        target.vTags = null;
        target.tvTagNames = null;
        target.tvTagCounts = null;
    }
}
