/*
 * Dialog list adapter with the same flow as the buyer list, but it labels each InvoiceUserInfo row
 * with its unit name; rows are inflated once and reuse a tagged ViewHolder when recycled.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.InvoiceUserInfo;
import com.cynono.gclibrary.utils.L;

import java.util.List;

public class DialogLvAdapterPu extends BaseAdapter {

	private Context context;
	private List<InvoiceUserInfo> invoiceUserInfos;
	/**
	 * Overwritten by each getView call, so it refers only to the holder of the most recently bound
	 * row.
	 */
	private ViewHolder holder;

	public DialogLvAdapterPu(Context context, List<InvoiceUserInfo> invoiceUserInfos) {
		this.context = context;
		this.invoiceUserInfos = invoiceUserInfos;
	}

	@Override
	public int getCount() {
		return invoiceUserInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return invoiceUserInfos.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Position doubles as the row id.
		return position;
	}

	@TargetApi(Build.VERSION_CODES.N)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_dialog_lv, null);
			holder = new ViewHolder();
			holder.dl_tv_name = (TextView) convertView.findViewById(R.id.dl_tv_name);
			convertView.setTag(holder);
		} else {
			// convertView was tagged with its holder when first inflated, so this cast holds for
			// rows this adapter made.
			holder = (ViewHolder) convertView.getTag();
		}
		InvoiceUserInfo invoiceUserInfo = invoiceUserInfos.get(position);
		L.i("得到的"+invoiceUserInfo);
		holder.dl_tv_name.setText(invoiceUserInfos.get(position).getUnitname());
		return convertView;
	}

	private class ViewHolder {
		private TextView dl_tv_name;
	}
}
