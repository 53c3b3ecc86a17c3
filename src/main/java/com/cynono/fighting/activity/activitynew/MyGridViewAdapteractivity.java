/*
 * Shows one page of a shared ShopEntity list in a grid cell layout: mIndex selects the page,
 * mPagerSize its length, and positions are shifted by mIndex * mPagerSize into the full list. Each
 * cell binds the name, an image loaded through GlideUtils with the shop default image, a
 * ￥-prefixed price, and a marker view shown when oilRoll is above zero. Views are recycled through
 * a tag-held ViewHolder.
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
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;

import java.util.ArrayList;
import java.util.List;

public class MyGridViewAdapteractivity extends BaseAdapter {
    private List<ShopEntity> indexRecommends = new ArrayList<ShopEntity>();
    private LayoutInflater inflater;
    private Context context;
    private int mIndex;
    private int mPagerSize;

    public MyGridViewAdapteractivity(Context context, List<ShopEntity> indexRecommends, int mIndex, int mPagerSize) {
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

        // Page-local positions are offset by the start index of this page.
        return indexRecommends.get(mIndex * mPagerSize + position);
    }

    @Override
    public long getItemId(int position) {
        // Returns the absolute index, so ids stay distinct between pages.
        return mIndex * mPagerSize + position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates new_item_gridview only when there is no view to recycle; otherwise it reuses
        // the holder stored in the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.new_item_gridview, parent, false);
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
        // The shop_default image is passed as the fallback drawable for loading.
        GlideUtils.loadImage(context, indexRecommends.get(pos).img, holder.imgUrl, R.mipmap.shop_default);
        // The ￥ sign is prepended so it is the first character, where the range passed to
        // setTextSize begins.
        holder.tvPrice.setText(new SpannableStringUtils(context, "￥" + indexRecommends.get(pos).price)
                .setTextSize(18, 0, 1)
                .getSpannableString());
        // Both branches are needed because recycled cells keep their last visibility. The marker
        // shows only when oilRoll is positive.
        holder.vSyq.setVisibility(indexRecommends.get(pos).oilRoll > 0 ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Keeps references to the cell's child views between binds.
     */
    class ViewHolder {
        private TextView proName;
        private ImageView imgUrl;
        private TextView tvPrice;
        private View vSyq;
    }

}
