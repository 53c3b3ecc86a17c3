/*
 * Binds every view that StoreManagerWddpActivity reads to its fields by looking up each resource
 * id in source, and routes clicks from five of those views to the activity's single onViewClicked
 * handler. inject needs the layout to exist in source, because findRequiredView throws for any id
 * it cannot find. reset then clears each bound field. The two arrays are built in tag order, so
 * indexes 0 and 1 line up with the type values the activity compares against.
 */
package com.cynono.fighting.activity.discovernew;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.fighting.view.MyGridView;

public class StoreManagerWddpActivity$$ViewInjector
{
    /**
     * Each lookup passes a description of the field or method it serves, and ButterKnife puts that
     * text in the exception it throws when the id is missing. A layout without R.id.rv_time
     * therefore stops here with a message naming rvTime, not later with a null field. The casts
     * assume the layout declares each id with a matching widget type; otherwise a
     * ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.discovernew.StoreManagerWddpActivity target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.rv_time, "field \'rvTime\'");
        target.rvTime = (RecyclerView)view;
        view = finder.findRequiredView(source, R.id.tv_time, "field \'tvTime\'");
        target.tvTime = (TextView)view;
        view = finder.findRequiredView(source, R.id.gv_xssj, "field \'gvXssj\'");
        target.gvXssj = (MyGridView)view;
        view = finder.findRequiredView(source, R.id.ll_xssj, "field \'llXssj\'");
        target.llXssj = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.iv_back, "field \'ivBack\' and method \'onViewClicked\'");
        target.ivBack = (ImageView)view;
        // The listener keeps a reference to target and forwards the clicked view, so onViewClicked
        // has to tell the sources apart by view id. The same pattern repeats for the two tag rows
        // and the two settlement panels.
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tag1, "field \'llTag1\' and method \'onViewClicked\'");
        target.llTag1 = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_tag2, "field \'llTag2\' and method \'onViewClicked\'");
        target.llTag2 = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_price, "field \'tvPrice\'");
        target.tvPrice = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_order_count, "field \'tvOrderCount\'");
        target.tvOrderCount = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_kdj, "field \'tvKdj\'");
        target.tvKdj = (TextView)view;
        view = finder.findRequiredView(source, R.id.ll_srsj, "field \'llSrsj\'");
        target.llSrsj = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.tv_xsje, "field \'tvXsje\'");
        target.tvXsje = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_ljsr, "field \'tvLjsr\'");
        target.tvLjsr = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_srsj_js, "field \'tvSrsjJs\'");
        target.tvSrsjJs = (TextView)view;
        view = finder.findRequiredView(source, R.id.gv_srsj, "field \'gvSrsj\'");
        target.gvSrsj = (MyGridView)view;
        view = finder.findRequiredView(source, R.id.ll_yjs, "field \'llYjs\' and method \'onViewClicked\'");
        target.llYjs = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_wjs, "field \'llWjs\' and method \'onViewClicked\'");
        target.llWjs = (LinearLayout)view;
        view.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_yjs_hint, "field \'tvYjsHint\'");
        target.tvYjsHint = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_yjs, "field \'tvYjs\'");
        target.tvYjs = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_wjs_hint, "field \'tvWjsHint\'");
        target.tvWjsHint = (TextView)view;
        view = finder.findRequiredView(source, R.id.tv_wjs, "field \'tvWjs\'");
        target.tvWjs = (TextView)view;
        // Both arrays are ordered tag1 then tag2, so tvTags[0] and vTags[0] are the pair styled as
        // selected for type 0, and index 1 is the pair for type 1.
        target.tvTags = ButterKnife.Finder.arrayOf(
                (TextView)finder.findRequiredView(source, R.id.tv_tag1, "tvTags"),(TextView)finder.findRequiredView(source, R.id.tv_tag2, "tvTags"));
        target.vTags = ButterKnife.Finder.arrayOf(
                finder.findRequiredView(source, R.id.v_tag1, "vTags"),finder.findRequiredView(source, R.id.v_tag2, "vTags"));
    }

    /**
     * Sets every field that inject assigned back to null, including both arrays. The click
     * listeners set on the views are not removed here, so they keep pointing at target for as long
     * as those views live.
     */
    public static void reset(com.cynono.fighting.activity.discovernew.StoreManagerWddpActivity target)
    {
        target.rvTime = null;
        target.tvTime = null;
        target.gvXssj = null;
        target.llXssj = null;
        target.ivBack = null;
        target.llTag1 = null;
        target.llTag2 = null;
        target.tvPrice = null;
        target.tvOrderCount = null;
        target.tvKdj = null;
        target.llSrsj = null;
        target.tvXsje = null;
        target.tvLjsr = null;
        target.tvSrsjJs = null;
        target.gvSrsj = null;
        target.llYjs = null;
        target.llWjs = null;
        target.tvYjsHint = null;
        target.tvYjs = null;
        target.tvWjsHint = null;
        target.tvWjs = null;
        target.tvTags = null;
        target.vTags = null;
    }
}
