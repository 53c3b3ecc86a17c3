/*
 * Supplies one row per MerchandiseStorePack to a list view, showing only the pack's name in one
 * text field, and reuses row views through a ViewHolder stored as each row's tag.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.MerchandiseStorePack;

import java.util.List;

public class LvForChoseStore extends BaseAdapter {
	/**
	 * Held by reference, not copied, so changes made by the caller reach the list only after
	 * notifyDataSetChanged is called.
	 */
	private List<MerchandiseStorePack> merchandiseStorePacks;
	private Context context;
	private ViewHolder viewHolder;
	public LvForChoseStore(Context context, List<MerchandiseStorePack> merchandiseStorePacks){
		this.context = context;
		this.merchandiseStorePacks = merchandiseStorePacks;
	}

	@Override
	public int getCount() {
		return merchandiseStorePacks.size();
	}

	@Override
	public Object getItem(int position) {
		return merchandiseStorePacks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row inflates the layout and caches its text view in a holder tag, while a recycled
		// row gets the holder back from the tag, so findViewById runs once per row view.
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_for_chose_store, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_name_of_store = (TextView) convertView.findViewById(R.id.tv_name_of_store);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.tv_name_of_store.setText(merchandiseStorePacks.get(position).getName());
		return convertView;
	}

	private class ViewHolder{
		private TextView tv_name_of_store;
	}

}
