/*
 * Shows one row per invoice buyer entry, each holding only the buyer name, and recycles rows
 * through a ViewHolder kept in the row's tag.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.InvoiceUserInfo;

import java.util.List;

public class PrivateReceiptNameAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference, not copied, so the row count follows the caller's list.
	 */
	private List<InvoiceUserInfo> invoiceUserInfos;
	public PrivateReceiptNameAdapter(Context context,List<InvoiceUserInfo> invoiceUserInfos){
		this.context = context;
		this.invoiceUserInfos =invoiceUserInfos;
	}
	private ViewHolder holder;
	private String url;
	@Override
	public int getCount() {
		return invoiceUserInfos.size();
	}

	@Override
	public Object getItem(int i) {
		return invoiceUserInfos.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@TargetApi(24)
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// Inflates the row and looks up the name view only when there is nothing to recycle.
		// Recycled rows reuse the tagged holder.
		if(view == null){
			view = View.inflate(context, R.layout.item_private_receipt, null);
			holder = new ViewHolder();
			holder.tv_private_recipt_name = (TextView) view.findViewById(R.id.tv_private_receipt_name);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		InvoiceUserInfo invoiceUserInfo = invoiceUserInfos.get(position);
		// The text is set on every bind, so a recycled row never keeps the previous buyer's name.
		holder.tv_private_recipt_name.setText(invoiceUserInfo.getBuyername());

		return view;
	}


	private class ViewHolder {
		TextView tv_private_recipt_name;
	}
}
