/*
 * Binds UserMessage items into item_home_message rows with the money field hidden. Each row gets a
 * click that opens HomeMsgDetailActivity and passes it the whole message as a serializable extra
 * under "userMessage".
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeMsgDetailActivity;
import com.cynono.fighting.domain.UserMessage;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * User messages: title, time, kind (type 3 下单成功, else 支付成功) and content; a tap opens the detail.
 */
public class HomeMsgAdapter extends BaseAdapter {
    private Context context;
    private List<UserMessage> userMessages;

    public HomeMsgAdapter(Context context, List<UserMessage> userMessages) {
        this.context = context;
        this.userMessages = userMessages;
    }

    @Override
    public int getCount() {
        return userMessages.size();
    }

    @Override
    public Object getItem(int position) {
        return userMessages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_message, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tvType = (TextView) convertView.findViewById(R.id.tv_type);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            // Messages carry no amount, so the money view is hidden once, when the row is
            // inflated.
            convertView.findViewById(R.id.tv_money).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final UserMessage userMessage = userMessages.get(position);
        holder.tvName.setText(userMessage.title);
        // postTime is shown as stored, with no TimeUtils formatting.
        holder.tvTime.setText(userMessage.postTime);
        // Any type other than 3, including an unknown one, shows 支付成功.
        holder.tvType.setText(userMessage.type == 3 ? "下单成功" : "支付成功");
        holder.tvContent.setText(userMessage.content);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The whole message object is passed, so UserMessage must be Serializable for this
                // call to compile.
                bundle.putSerializable("userMessage", userMessage);
                Tools.invoke(context, HomeMsgDetailActivity.class, bundle, false);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvName;
        private TextView tvTime;
        private TextView tvType;
        private TextView tvContent;
    }
}
