/*
 * Shows invoice buyer names with a checkbox each and records the checked rows in two lists, one of
 * entry ids and one of user ids, which callers read through the getters. Checking a box adds the
 * entry's id and user id, and unchecking removes them by value. Each bind restores the box from
 * the id list, so the selection survives row recycling.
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
import com.cynono.gclibrary.utils.L;

import java.util.ArrayList;
import java.util.List;

public class PrivateReceiptSetNameAdapter extends BaseAdapter implements View.OnClickListener{
	private Context context;
	private List<InvoiceUserInfo> invoiceUserInfos;

	private List<Long> checkBoxIDList;  //记录ID
	private List<Long> checkBoxUserID;  //记录用户ID

	/**
	 * Returns the live list, not a copy, so later checks and unchecks show up in it.
	 */
	public List<Long> getCheckBoxUserID() {
		return checkBoxUserID;
	}

	public void setCheckBoxUserID(List<Long> checkBoxUserID) {
		this.checkBoxUserID = checkBoxUserID;
	}

	public  List<Long> getChekBoxIDList() {
		return checkBoxIDList;
	}

	/**
	 * The replacement list decides which boxes show as checked on the next bind. Listeners already
	 * attached also write to it, since they read the field at each change.
	 */
	public  void setChekBoxIDList(List<Long> chekBoxIDList) {
		this.checkBoxIDList = chekBoxIDList;
	}

	public PrivateReceiptSetNameAdapter(Context context, List<InvoiceUserInfo> invoiceUserInfos){
		this.context = context;
		this.invoiceUserInfos =invoiceUserInfos;
		checkBoxIDList = new ArrayList<>();
		checkBoxUserID = new ArrayList<>();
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
		if(view == null){
			view = View.inflate(context, R.layout.item_private_receipt_set, null);
			holder = new ViewHolder();
			holder.cb_ll_name = (CheckBox) view.findViewById(R.id.cb_ll_name);
			holder.tv_private_receipt_name = (TextView) view.findViewById(R.id.tv_private_receipt_name);
			view.setTag(holder);
		}else{
			holder = (ViewHolder)view.getTag();
		}
		final InvoiceUserInfo invoiceUserInfo = invoiceUserInfos.get(position);
		holder.tv_private_receipt_name.setText(invoiceUserInfo.getBuyername());
		// Both a click listener and a checked-change listener are set. The click reaches onClick
		// below, which only logs, while the selection is recorded by the checked-change listener.
		holder.cb_ll_name.setOnClickListener(this);
		// The listener is replaced on every bind. The checked state is restored from the recorded
		// ids, so a recycled row shows the state of its current item.
		holder.cb_ll_name.setOnCheckedChangeListener(null);
		holder.cb_ll_name.setChecked(checkBoxIDList.contains(invoiceUserInfo.getId()));
		holder.cb_ll_name.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
				if(isChecked){
					checkBoxIDList.add(invoiceUserInfo.getId());
					checkBoxUserID.add(invoiceUserInfo.getUserId());
				}else{
					checkBoxIDList.remove(invoiceUserInfo.getId());
					// This remove takes an object and drops one equal user id. If two checked rows
					// share a user id, one copy stays until the other row is unchecked too.
					checkBoxUserID.remove(invoiceUserInfo.getUserId());
				}


			}
		});


		return view;
	}

	@Override
	public void onClick(View view) {
		// Only the checkbox id is matched, and it only writes a log line. Clicks from any other
		// view fall through.
		switch (view.getId()){
			case R.id.cb_ll_name:
				L.i("点击删除");

				break;
		}
	}

	/**
	 * One instance lives in each inflated row's tag.
	 */
	private class ViewHolder {
		TextView tv_private_receipt_name;
		CheckBox cb_ll_name;
	}
}
