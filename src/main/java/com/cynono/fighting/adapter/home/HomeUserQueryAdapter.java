/*
 * Shows UserBaseMessage entries in the shared item_image_text layout, using only its image and
 * title. A tap starts HomeUserDonateActivity with the tapped user's id in a Bundle.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeUserDonateActivity;
import com.cynono.fighting.domain.UserBaseMessage;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Users found by HomeDonateSearchActivity: head and nickname; a tap opens the user's donation page
 * as the ranking rows do.
 */
public class HomeUserQueryAdapter extends BaseAdapter {
    private Context context;
    private List<UserBaseMessage> users;

    public HomeUserQueryAdapter(Context context, List<UserBaseMessage> users) {
        this.context = context;
        this.users = users;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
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
            // The layout's content and time views are hidden once, at inflation. Recycled rows
            // keep them gone, so binding fills only the image and title.
            convertView.findViewById(R.id.tv_content).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_time).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserBaseMessage user = users.get(position);
        // The head image is loaded as a circle, with head_default as the fallback resource.
        Tools.loadImageCircle(user.image, holder.iv, R.mipmap.head_default);
        holder.tvTitle.setText(user.nickName);
        // A listener is created on every bind and replaces the old one, so a recycled row opens
        // the user now at that position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The id is stored as a long under "id", so the receiving screen has to read it
                // with getLong and that key.
                bundle.putLong("id", user.id);
                Tools.invoke(context, HomeUserDonateActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvTitle;
    }
}
