/*
 * Binds the three TextView fields of OilCardDetailAdapter.VH from the row view by id. reset sets
 * them back to null.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;

public class OilCardDetailAdapter$VH$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.adapter.mine.OilCardDetailAdapter.VH target, Object source) {
        View view;
        // Each lookup throws if the id is missing from the row, and the message names the field.
        view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
        target.tvStoreName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
    }

    public static void reset(com.cynono.fighting.adapter.mine.OilCardDetailAdapter.VH target) {
        target.tvStoreName = null;
        target.tvPrice = null;
        target.tvTime = null;
    }
}
