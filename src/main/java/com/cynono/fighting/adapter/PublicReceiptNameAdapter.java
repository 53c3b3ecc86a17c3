/*
 * Shows one row per company invoice entry with its unit name, tax number, address and bank
 * account, recycling rows through a ViewHolder kept in each row's tag.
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

public class PublicReceiptNameAdapter extends BaseAdapter{
	private Context context;
	/**
	 * Kept by reference, not copied. getCount and getView read the caller's list directly.
	 */
	private List<InvoiceUserInfo> invoiceUserInfos;
	public PublicReceiptNameAdapter(Context context,List<InvoiceUserInfo> invoiceUserInfos){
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
		// The position doubles as the id.
		return i;
	}

	@TargetApi(24)
	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		// The four text views are looked up once, when a row is first inflated, and are reused
		// from the tag afterwards.
		if(view == null){
			view = View.inflate(context, R.layout.item_public_receipt, null);
			holder = new ViewHolder();
			holder.tv_public_company_name = (TextView) view.findViewById(R.id.tv_public_company_name);
			holder.tv_public_person_num = (TextView) view.findViewById(R.id.tv_public_person_num);
			holder.tv_public_company_address = (TextView) view.findViewById(R.id.tv_public_company_address);
			holder.tv_public_get_bank_account = (TextView) view.findViewById(R.id.tv_public_get_bank_account);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		InvoiceUserInfo invoiceUserInfo = invoiceUserInfos.get(position);
		// All four fields are set on every bind, so a recycled row shows none of the previous
		// entry's data.
		holder.tv_public_company_name.setText(invoiceUserInfo.getUnitname());
		holder.tv_public_person_num.setText(invoiceUserInfo.getTaxnum());
		holder.tv_public_company_address.setText(invoiceUserInfo.getAddress());
		holder.tv_public_get_bank_account.setText(invoiceUserInfo.getBankaccount());
		return view;
	}

	private class ViewHolder {
		TextView tv_public_company_name;
		TextView tv_public_person_num;
		TextView tv_public_company_address;
		TextView tv_public_get_bank_account;

	}
}
