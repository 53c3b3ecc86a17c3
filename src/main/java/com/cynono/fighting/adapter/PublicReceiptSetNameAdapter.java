/*
 * Shows company invoice entries with a checkbox each and records the checked ones as entry ids and
 * user ids in two lists that callers read through the getters. Checking adds both values and
 * unchecking removes them by value. Each bind sets the box from the id list before attaching a
 * listener, so the selection follows the data rather than the recycled row.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.InvoiceUserInfo;

import java.util.ArrayList;
import java.util.List;

public class PublicReceiptSetNameAdapter extends BaseAdapter implements View.OnClickListener{
	public List<Boolean> mChecked;
	private Context context;
	private int position;
	private List<InvoiceUserInfo> invoiceUserInfos;
	private List<Long> checkBoxIDList;
	/**
	 * Can hold the same user id more than once when several checked entries share a user.
	 * Unchecking one of them drops one copy.
	 */
	private List<Long> checkBoxUserID;  //记录用户id

	/**
	 * Returns the live list, not a copy.
	 */
	public List<Long> getCheckBoxUserID() {
		return checkBoxUserID;
	}

	public void setCheckBoxUserID(List<Long> checkBoxUserID) {
		this.checkBoxUserID = checkBoxUserID;
	}

	public PublicReceiptSetNameAdapter(Context context,List<InvoiceUserInfo> invoiceUserInfos){
		this.context = context;
		this.invoiceUserInfos =invoiceUserInfos;
		checkBoxIDList = new ArrayList<>();
		checkBoxUserID = new ArrayList<>();
	}

	public List<Long> getCheckBoxIDList() {
		return checkBoxIDList;
	}

	/**
	 * The replacement list decides which boxes show as checked on the next bind. Listeners already
	 * attached write to it too, since they read the field at each change.
	 */
	public void setCheckBoxIDList(List<Long> checkBoxIDList) {
		this.checkBoxIDList = checkBoxIDList;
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
		this.position = position;
		if(view == null){
			// A new row is inflated and its five views cached only when no recycled view is passed
			// in.
			view = View.inflate(context, R.layout.item_public_receipt_set, null);
			holder = new ViewHolder();
			holder.tv_public_company_name = (TextView) view.findViewById(R.id.tv_public_company_name);
			holder.tv_public_person_num = (TextView) view.findViewById(R.id.tv_public_person_num);
			holder.tv_public_company_address = (TextView) view.findViewById(R.id.tv_public_company_address);
			holder.tv_public_get_bank_account = (TextView) view.findViewById(R.id.tv_public_get_bank_account);
			holder.cb_ll_company = (CheckBox) view.findViewById(R.id.cb_ll_company);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		// Final so the checkbox listener below records this entry's ids, even though the holder
		// field is reused for other rows.
		final InvoiceUserInfo invoiceUserInfo = invoiceUserInfos.get(position);
		holder.tv_public_company_name.setText(invoiceUserInfo.getUnitname());
		holder.tv_public_person_num.setText(invoiceUserInfo.getTaxnum());
		holder.tv_public_company_address.setText(invoiceUserInfo.getAddress());
		holder.tv_public_get_bank_account.setText(invoiceUserInfo.getBankaccount());

		// The listener is replaced on every bind. The checked state is restored from the recorded
		// ids, with the old listener detached first so restoring it records nothing.
		holder.cb_ll_company.setOnCheckedChangeListener(null);
		holder.cb_ll_company.setChecked(checkBoxIDList.contains(invoiceUserInfo.getId()));
		holder.cb_ll_company.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					checkBoxIDList.add(invoiceUserInfo.getId());
					checkBoxUserID.add(invoiceUserInfo.getUserId());
				}else{
					// Both removals go by value and are independent, so their order does not
					// matter.
					checkBoxUserID.remove(invoiceUserInfo.getUserId());
					checkBoxIDList.remove(invoiceUserInfo.getId());
				}
			}
		});
		return view;
	}

	@Override
	public void onClick(View view) {
	}


	private class ViewHolder {
		TextView tv_public_company_name;
		TextView tv_public_person_num;
		TextView tv_public_company_address;
		TextView tv_public_get_bank_account;
		CheckBox cb_ll_company;
	}
}
