/*
 * Fetches the user's invoice link records with requestgetInvoiceURLVO and shows them in a
 * pull-to-refresh list through MineReceiptAdapter1. Each response replaces invoiceURLVOS and
 * builds a new adapter. The first fetch starts in initData and pulling down starts another.
 * Pulling up only closes the indicator, and onResume loads nothing.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.adapter.mine.ItemView.MineReceiptAdapter1;
import com.cynono.fighting.domain.GetInvoiceURLVO;
import com.cynono.fighting.domain.InvoiceURLVO;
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

public class SuccessReceiptGetFragment extends BaseFragment
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Callback<GetInvoiceURLVO>
{
	private MineReceiptAdapter1 mineReceiptAdapter1;
	private PullToRefreshListView lv;
	/**
	 * Static handle to the live instance, cleared in onDestroy only while it still refers to this
	 * object.
	 */
	public static SuccessReceiptGetFragment successReceiptGetFragment;
	private CustomProgressDialog pd ;
//	联网获取
	private List<InvoiceURLVO> invoiceURLVOS = new ArrayList<InvoiceURLVO>();

	private int type = 0;

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine_receipt_sunccess;
	}

	@Override
	protected void initView() {
		lv =(PullToRefreshListView)view.findViewById(R.id.lv_fragment_public_receipt);
	}

	@Override
	protected void initData() {
		successReceiptGetFragment = this;
		pd = Tools.initCPD(getActivity());
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		lv.setOnRefreshListener(this);

		//把数据传入适配器
		requestReceiptMeassge();
		// The request above has only been enqueued, so this adapter wraps the still-empty list.
		// The rows appear when onResponse installs a new adapter.
		mineReceiptAdapter1 = new MineReceiptAdapter1(getActivity(),invoiceURLVOS);
		lv.setAdapter(mineReceiptAdapter1);
	}

	private void requestReceiptMeassge() {
		L.i("已進入requestReceiptMeassge()");
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.receiptUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		// Reads the user id from SharePreference at call time, whereas the other fragments keep it
		// in a field, and always sends 0 as the second argument.
		Call<GetInvoiceURLVO> call = request.requestgetInvoiceURLVO( SharePreference.getInstance(getActivity()).getId(),0);
		call.enqueue(this);
	}
	@Override
	public void onResponse(Call<GetInvoiceURLVO> call, Response<GetInvoiceURLVO> response) {
		L.i("已進入onResponse");
		// Ends the pull indicator before the body check, so a null body still stops it.
		lv.onRefreshComplete();
		if (response.body() != null) {
			// Takes invoiceUrlList from the body. A null body keeps the rows already shown.
			invoiceURLVOS = response.body().invoiceUrlList;
			L.i("得到的数据" + invoiceURLVOS);
			//把返回的数据依次填充入list
			mineReceiptAdapter1 = new MineReceiptAdapter1(getActivity(),invoiceURLVOS);
			lv.setAdapter(mineReceiptAdapter1);
		}
	}

	@Override
	public void onFailure(Call<GetInvoiceURLVO> call, Throwable t) {
		lv.onRefreshComplete();
		Log.e("RetrofitError", String.valueOf(t.getMessage()));
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		requestReceiptMeassge();
		//把数据传入适配器
		mineReceiptAdapter1 = new MineReceiptAdapter1(getActivity(),invoiceURLVOS);
		// The new request is still in flight here, so this rebuilt adapter wraps the previous
		// result until onResponse replaces it.
		lv.setAdapter(mineReceiptAdapter1);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pulling up only closes the indicator and fetches nothing.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onDestroy() {
		if (successReceiptGetFragment == this) {
			successReceiptGetFragment = null;
		}
		super.onDestroy();
	}
}
