/*
 * Shows IndexRecommend items as image-and-text rows with the time line hidden. A tap opens nothing
 * by itself. It passes the item's store id to the static MenuHomeFragment.menuHomeFragment through
 * requeststoreDetail, so that static field must hold a live fragment whenever a row is tapped.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.IndexRecommend;
import com.cynono.fighting.fragment.MenuHomeFragment;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Recommendations of MenuHomeFragment; a tap asks the fragment for the store, which then opens it.
 */
public class Home2Adapter extends BaseAdapter {
    private Context context;
    private List<IndexRecommend> indexRecommends;

    public Home2Adapter(Context context, List<IndexRecommend> indexRecommends) {
        this.context = context;
        this.indexRecommends = indexRecommends;
    }

    @Override
    public int getCount() {
        return indexRecommends.size();
    }

    @Override
    public Object getItem(int position) {
        return indexRecommends.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_text, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            // The time view is hidden once, at inflation; rows recycled by this adapter keep it
            // hidden.
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final IndexRecommend indexRecommend = indexRecommends.get(position);
        // Items without an image fall back to the shop_default picture.
        Tools.loadImage(indexRecommend.image, holder.iv, R.mipmap.shop_default);
        holder.tvTitle.setText(indexRecommend.title);
        holder.tvContent.setText(indexRecommend.content);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // storeId is an object, and items without one ignore taps.
                if (indexRecommend.storeId != null) {
                    MenuHomeFragment.menuHomeFragment.requeststoreDetail(indexRecommend.storeId);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private TextView tvContent;
    }
}
