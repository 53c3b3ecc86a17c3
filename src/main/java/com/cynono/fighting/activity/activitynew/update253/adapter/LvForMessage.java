/*
 * Binds MessagePack items to the rows of a message list and reuses inflated rows through a
 * ViewHolder kept in each view's tag. A type 1 item shows its amount, order number, pay time, pay
 * type and a fixed status label, and any other type gets empty text in every field. getItemId
 * returns the position, so ids do not stay with an item when the list changes.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.MessagePack;

import java.util.List;

public class LvForMessage extends BaseAdapter{
	private List<MessagePack> messagePacks;
	private Context context;
	/**
	 * Shared by all getView calls and overwritten on each, so it holds only the holder of the row
	 * being bound at that moment.
	 */
	private ViewHolder viewHolder;
	public LvForMessage(Context context, List<MessagePack> messagePacks){
		this.context = context;
		this.messagePacks = messagePacks;
	}
	@Override
	public int getCount() {
		return messagePacks.size();
	}

	@Override
	public Object getItem(int position) {
		return messagePacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_message_list_view, null);
			viewHolder = new ViewHolder();
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.tvOrderType = (TextView) convertView.findViewById(R.id.tv_order_type);
			viewHolder.tvOrderNumber = (TextView) convertView.findViewById(R.id.tv_order_number);
			viewHolder.tvOrderTime = (TextView) convertView.findViewById(R.id.tv_order_time);
			viewHolder.tvPayType = (TextView) convertView.findViewById(R.id.tv_pay_type);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Type 1 is the only type whose fields are shown in the row here.
		if(messagePacks.get(position).getType() == 1){
			// getPayMoney must not be null here, since toString is called on it directly.
			viewHolder.tvPrice.setText(messagePacks.get(position).getPayMoney().toString());
			viewHolder.tvOrderNumber.setText(messagePacks.get(position).getOrderNum());
			viewHolder.tvOrderTime.setText(messagePacks.get(position).getPayTime());
			viewHolder.tvOrderType.setText("支付成功");
			viewHolder.tvPayType.setText(messagePacks.get(position).getPayType());
		}else{
			// Each field must be cleared because a recycled row may still show the text of the
			// type 1 item it last displayed.
			viewHolder.tvPrice.setText("");
			viewHolder.tvOrderNumber.setText("");
			viewHolder.tvOrderTime.setText("");
			viewHolder.tvOrderType.setText("");
			viewHolder.tvPayType.setText("");
		}
		return convertView;
	}
	private class ViewHolder{
		private TextView tvOrderType;
		private TextView tvOrderNumber;
		private TextView tvOrderTime;
		private TextView tvPayType;
		private TextView tvPrice;
	}

}
