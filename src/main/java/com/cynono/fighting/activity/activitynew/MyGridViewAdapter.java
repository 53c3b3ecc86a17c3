/*
 * Adapts one page of a shared ShopEntity list for a grid: mIndex picks the page and mPagerSize its
 * length, and every page-local position is offset by mIndex * mPagerSize into the full list. Each
 * cell shows the shop's name, an image loaded through Picasso with a default placeholder, a price
 * prefixed with ￥, and a marker shown only when oilRoll is positive. Views are recycled through a
 * tag-held ViewHolder.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapter extends BaseAdapter {
    private List<ShopEntity> indexRecommends = new ArrayList<ShopEntity>();
    private LayoutInflater inflater;
    private Context context;
    private int mIndex;
    private int mPagerSize;

    public MyGridViewAdapter(Context context, List<ShopEntity> indexRecommends, int mIndex, int mPagerSize) {
        this.context = context;
        this.indexRecommends = indexRecommends;
        this.mIndex = mIndex;
        this.mPagerSize = mPagerSize;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        //返回数据项的数量
        return indexRecommends.size() > (mIndex + 1) * mPagerSize ? mPagerSize : indexRecommends.size() - mIndex * mPagerSize;
    }

    @Override
    public Object getItem(int position) {

        // Converts the page-local position into an index in the full list.
        return indexRecommends.get(mIndex * mPagerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the absolute list index, so it is unique across all pages.
        return mIndex * mPagerSize + position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A new cell is inflated and its child views are cached in a holder. A recycled cell
        // reuses the holder from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_gridview, parent, false);
            holder = new ViewHolder();
            holder.proName = (TextView) convertView.findViewById(R.id.proName);
            holder.imgUrl = (ImageView) convertView.findViewById(R.id.imgUrl);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.vSyq = convertView.findViewById(R.id.v_syq);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        int pos = position + mIndex * mPagerSize;
        holder.proName.setText(indexRecommends.get(pos).name);
        Picasso.with(context).load(indexRecommends.get(pos).img).placeholder(R.mipmap.shop_default).error(R.mipmap.shop_default).into(holder.imgUrl);
        // The ￥ sign is prepended, so it sits at index 0, where the range passed to setTextSize
        // starts.
        holder.tvPrice.setText(new SpannableStringUtils(context, "￥" + indexRecommends.get(pos).price)
                .setTextSize(18, 0, 1)
                .getSpannableString());
        // Visibility is set both ways because a recycled cell keeps the previous shop's state. A
        // zero or negative oilRoll hides the marker.
        holder.vSyq.setVisibility(indexRecommends.get(pos).oilRoll > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Caches the cell's child views so each bind avoids findViewById lookups.
     */
    class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
        private TextView tvPrice;
        private View vSyq;
    }

}
