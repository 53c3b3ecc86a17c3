/*
 * Adapts a list of Ac records to list rows by handing each record's fields to AcNewAdapter.bind,
 * which builds the row and its tap. The type passed there tells the opened detail screen that it
 * shows an activity rather than news.
 */
package com.cynono.fighting.adapter.ac;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Ac;

import java.util.List;

/**
 * 优惠促销: the same row and detail as AcNewAdapter, for activities (type 1).
 */
public class AcLowestPriceAdapter extends BaseAdapter {
    private Context context;
    private List<Ac> activities;

    public AcLowestPriceAdapter(Context context, List<Ac> activities) {
        this.context = context;
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Ac item = activities.get(position);
        // Type 1 and the lowest_price default image are what set these rows apart from
        // AcNewAdapter's. chain becomes the url passed on to the detail.
        return AcNewAdapter.bind(context, convertView, 1, item.image, R.mipmap.lowest_price_default, item.title, item.intro,
                item.postTime, item.chain, item.id, item.hasCollected, item.collectionId);
    }
}
