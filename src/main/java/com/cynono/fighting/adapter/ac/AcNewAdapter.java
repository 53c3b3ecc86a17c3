/*
 * Turns New records into item_image_text rows, and provides the shared row binder and detail
 * opener that AcLowestPriceAdapter also uses. getView passes each record's fields to bind. bind
 * reuses or inflates the row through a ViewHolder, loads the image with a fallback and installs a
 * click that calls openDetail. openDetail packs the type, link, id and collection state into a
 * Bundle and starts AcNewDetailActivity through Tools.invoke.
 */
package com.cynono.fighting.adapter.ac;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.AcNewDetailActivity;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 行业新闻: image, title, intro and time; a tap opens the detail like MenuAcFragment's cards.
 */
public class AcNewAdapter extends BaseAdapter {
    private Context context;
    private List<New> news;

    public AcNewAdapter(Context context, List<New> news) {
        this.context = context;
        this.news = news;
    }

    @Override
    public int getCount() {
        return news.size();
    }

    @Override
    public Object getItem(int position) {
        return news.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        New item = news.get(position);
        // Type 0 marks news for the detail screen; chain is the url that the detail loads.
        return bind(context, convertView, 0, item.image, R.mipmap.new_default, item.title, item.intro, item.postTime,
                item.chain, item.id, item.hasCollected, item.collectionId);
    }

    /**
     * Fills an item_image_text row; type is the AcNewActivity type handed on to the detail.
     */
    static View bind(final Context context, View convertView, final int type, String image, int defaultImage, String title,
                     String intro, String time, final String url, final Long id, final int isCollect, final Long collectId) {
        ViewHolder holder;
        // Child views are looked up only for a freshly inflated row; recycled rows bring their
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_image_text, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every field is rewritten on each bind, so a recycled row takes on the new item's
        // content.
        Tools.loadImage(image, holder.iv, defaultImage);
        holder.tvTitle.setText(title);
        holder.tvContent.setText(intro);
        holder.tvTime.setText(time);
        // The listener captures this item's type, url, id and collection state, so it is set again
        // on each bind.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDetail(context, type, url, id, isCollect, collectId);
            }
        });
        return convertView;
    }

    /**
     * Opens AcNewDetailActivity; type 0 is news, 1 an activity.
     */
    public static void openDetail(Context context, int type, String url, Long id, int isCollect, Long collectId) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("url", url);
        // id must not be null, because it is unboxed to a primitive long here.
        bundle.putLong("id", id);
        bundle.putInt("isCollect", isCollect);
        // collectId is optional; when it is absent, the key is left out of the bundle entirely.
        if (collectId != null) {
            bundle.putLong("collectId", collectId);
        }
        Tools.invoke(context, AcNewDetailActivity.class, bundle, false);
    }

    /**
     * The holder is static because bind is static and has no adapter instance that an inner class
     * could attach to.
     */
    private static class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
        private TextView tvContent;
        private TextView tvTime;
    }
}
