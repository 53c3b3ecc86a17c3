/*
 * Shows the current user's invoice titles in a pull-to-refresh list, fetched with Retrofit. A
 * request is sent on every resume and every pull-down. The answer arrives asynchronously in
 * onResponse or onFailure, which end the refresh animation. A successful answer replaces the list
 * and attaches a new adapter. The bottom bar opens a bottom-anchored dialog whose options start
 * the private or public title-entry activity. A static field exposes the live instance until
 * onDestroy.
 */
package com.cynono.fighting.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RelativeLayout;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.InsertNewReceiptNamePrivateActivity;
import com.cynono.fighting.activity.InsertNewReceiptNamePublicActivity;
import com.cynono.fighting.adapter.PrivateReceiptNameAdapter;
import com.cynono.fighting.domain.GetInvoiceUserInfo;
import com.cynono.fighting.domain.InvoiceUserInfo;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 个人抬头
 */
public class PrivateReceiptNameFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Callback<GetInvoiceUserInfo> {
	private PullToRefreshListView lv;
	private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<InvoiceUserInfo>();//信息的所有集合
	private PrivateReceiptNameAdapter privateReceiptNameAdapter;
	private RelativeLayout rl_bottom;
	private CustomProgressDialog pd;
	/**
	 * Read once, when the fragment object is constructed, so preference changes made after that
	 * are not seen by later requests.
	 */
	private long userId = SharePreference.getInstance(getContext()).getId();
	/**
	 * Sent unchanged as the second argument of every request.
	 */
	private Integer type = 0;

	/**
	 * Builds a new Retrofit client on each call and enqueues the call with this fragment as the
	 * callback, so the result is handled in onResponse or onFailure.
	 */
	private void requestReceiptMeassge() {//用于得到抬头信息,为用户的抬头信息
		L.i("已進入requestReceiptMeassge()");
		//创建Retrofit实例
		Retrofit retrofit = new Retrofit.Builder()
				.baseUrl(Constant.receiptUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		//创建网络请求接口实例
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		//对 发送请求 进行封装
		Call<GetInvoiceUserInfo> call = request.requestgetInvoiceUserInfo(userId, type);
		//发送网络请求(异步)
		call.enqueue(this);
	}

	@Override
	public void onResponse(Call<GetInvoiceUserInfo> call, Response<GetInvoiceUserInfo> response) {
		L.i("已進入onResponse");
		// The refresh indicator is ended first, so it stops even when the body is rejected below.
		if (null != lv)
			lv.onRefreshComplete();

		// A null body or a code that Code.setCode rejects leaves the current list and adapter
		// unchanged.
		if (response.body() != null && Code.setCode(mContext, response.body().code, response.body().error)) {
			invoiceUserInfos = response.body().invoiceUserInfos;
			L.i("得到的数据" + invoiceUserInfos);
			// A new adapter is built around the new list instead of refilling the existing one,
			// because the field itself is reassigned.
			privateReceiptNameAdapter = new PrivateReceiptNameAdapter(getActivity(), invoiceUserInfos);
			lv.setAdapter(privateReceiptNameAdapter);
		}
	}

	@Override
	public void onFailure(Call<GetInvoiceUserInfo> call, Throwable t) {
		// String.valueOf logs "null" instead of throwing when the throwable has no message.
		Log.e("RetrofitError", String.valueOf(t.getMessage()));
		Tools.isStrEmptyShow((Activity) mContext, mContext.getString(R.string.net_fail));
		if (null != lv)
			lv.onRefreshComplete();
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_private_receipt;
	}

	@Override
	protected void initView() {
		lv = (PullToRefreshListView) view.findViewById(R.id.lv);
		rl_bottom = (RelativeLayout) view.findViewById(R.id.rl_bottom);
		// The only action on the bottom bar is to open the choice dialog.
		rl_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.i("点击了新增");
				showBottomDialog();
			}
		});
	}

	private void showBottomDialog() {
		// A new dialog is built on every tap, so listeners are attached to fresh views each time.
		final Dialog dialog = new Dialog(getContext(), R.style.DialogTheme);
		//填充对话框的布局
		View inflate = View.inflate(getContext(), R.layout.dialog_custom_layout, null);
		//将布局设置给Dialog
		dialog.setContentView(inflate);
		Window dialogWindow = dialog.getWindow();
		// Gravity BOTTOM and a MATCH_PARENT width make it a full-width sheet at the bottom of the
		// screen.
		dialogWindow.setGravity(Gravity.BOTTOM);//从底部弹出
		dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);
		dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();

		// findViewById is called on the dialog after setContentView, so it finds the views of the
		// inflated layout.
		dialog.findViewById(R.id.tv_take_private).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				// Starts the private entry activity and dismisses the dialog. On return, onResume
				// reloads the list.
				Tools.invoke(PrivateReceiptNameFragment.this.getActivity(), InsertNewReceiptNamePrivateActivity.class, null, false);
				dialog.dismiss();
			}
		});

		dialog.findViewById(R.id.tv_take_public).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Tools.invoke(PrivateReceiptNameFragment.this.getActivity(), InsertNewReceiptNamePublicActivity.class, null, false);
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void initData() {
		// Publishes the instance for static access until onDestroy clears it.
		privateReceiptNameFragment = this;
		// Mode BOTH enables pulling in both directions, but only pull-down sends a request.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		// The list starts empty here and is filled when the first response arrives.
		lv.setOnRefreshListener(this);
		privateReceiptNameAdapter = new PrivateReceiptNameAdapter(getActivity(), invoiceUserInfos);
		lv.setAdapter(privateReceiptNameAdapter);
	}

	public static PrivateReceiptNameFragment privateReceiptNameFragment;
	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		requestReceiptMeassge();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pull-up has nothing to load, so it ends the refresh indicator at once.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume reissues the request, including after returning from the activities started
		// by the dialog.
		requestReceiptMeassge();
	}

	@Override
	public void onDestroy() {
		// Cleared only if the field still points to this instance, so a newer instance stays
		// registered.
		if (privateReceiptNameFragment == this) {
			privateReceiptNameFragment = null;
		}
		super.onDestroy();
	}
}
