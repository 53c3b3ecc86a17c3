/*
 * Shows the user's invoice title entries fetched with type 0 in a pull-to-refresh list, and
 * deletes the entries checked in the adapter. Fetches go through a Retrofit call whose callbacks
 * on this fragment swap in a new adapter. Deletes go through mHttp.post with this fragment as
 * listener, and each reported success reloads the list. initView binds the list and the delete
 * button, then initData wires refresh, installs an empty adapter and starts the first fetch.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.adapter.PrivateReceiptSetNameAdapter;
import com.cynono.fighting.domain.GetInvoiceUserInfo;
import com.cynono.fighting.domain.InvoiceUserInfo;
import com.cynono.fighting.domain.RequestUrl;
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

public class PrivateReceiptSetNameFragment extends BaseFragment implements View.OnClickListener
		, Callback<GetInvoiceUserInfo>

{
	private PullToRefreshListView lv;
	private PrivateReceiptSetNameAdapter privateReceiptSetNameAdapter;
	/**
	 * Static handle to the live instance. It is set in initData and cleared in onDestroy only
	 * while it still points to this instance, so destroying an older instance cannot clear a newer
	 * one's handle.
	 */
	public static PrivateReceiptSetNameFragment privateReceiptSetNameFragment;
	private CustomProgressDialog pd ;
	private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<InvoiceUserInfo>();
	private LinearLayout ll_bottom;

	//申明变量
	private long userId = SharePreference.getInstance(getContext()).getId();;
	/**
	 * Sent with userId on every fetch. The delete request below passes 0 and 1 as its flags where
	 * the public set fragment passes 1 and 1.
	 */
	private Integer type = 0;


	/**
	 * Runs after a delete posted by deleteReceiptName and refetches the whole list. Deleting three
	 * checked rows therefore sends three deletes and can trigger three reloads.
	 */
	@Override
	public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
		requestReceiptMeassge();
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		L.i("失败");
	}


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_private_receipt_set;
	}

	/**
	 * Builds a new Retrofit client on every call and enqueues the request asynchronously. The
	 * result arrives at onResponse or at the Call-based onFailure.
	 */
	private void requestReceiptMeassge() {
		L.i("已進入requestReceiptMeassge()");
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.receiptUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		Call<GetInvoiceUserInfo> call = request.requestgetInvoiceUserInfo( userId,type);
		call.enqueue(this);
	}
	@Override
	public void onResponse(Call<GetInvoiceUserInfo> call, Response<GetInvoiceUserInfo> response) {
		L.i("已進入onResponse");
		// Stops the pull indicator first, so it also stops when the body is null and the old rows
		// stay on screen.
		lv.onRefreshComplete();
		if (response.body() != null) {
			invoiceUserInfos = response.body().invoiceUserInfos;
			L.i("得到的数据" + invoiceUserInfos);

			// A new adapter is built over the returned list instead of updating the old one, so
			// the delete button afterwards reads checked ids from this new adapter.
			privateReceiptSetNameAdapter = new PrivateReceiptSetNameAdapter(getActivity(),invoiceUserInfos);
			lv.setAdapter(privateReceiptSetNameAdapter);
		}
	}

	@Override
	public void onFailure(Call<GetInvoiceUserInfo> call, Throwable t) {
		lv.onRefreshComplete();
		Log.e("RetrofitError", String.valueOf(t.getMessage()));
	}

	@Override
	protected void initView() {
		lv =(PullToRefreshListView)view.findViewById(R.id.lv);
		ll_bottom = (LinearLayout)view.findViewById(R.id.ll_bottom);
		ll_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Walks the checked ids by index and pairs each one with the user id at the same
				// index, so both adapter lists must stay equal in length and order. When nothing
				// is checked, no request is sent.
				for (int i = 0;i < privateReceiptSetNameAdapter.getChekBoxIDList().size();i++){
					L.i("点击了删除" + privateReceiptSetNameAdapter.getChekBoxIDList().get(i));
					deleteReceiptName(privateReceiptSetNameAdapter.getChekBoxIDList().get(i),privateReceiptSetNameAdapter.getCheckBoxUserID().get(i));
				}
			}
		});
	}

	private void deleteReceiptName(long id,long userId) {

		mHttp.post(RequestUrl.deleteReceiptNameMessage(getContext(),0,1,id,userId),PrivateReceiptSetNameFragment.this);

	}

	@Override
	protected void initData() {
		privateReceiptSetNameFragment = this;
		pd = Tools.initCPD(getActivity());
		// Both pull directions run the same full fetch, so there is no paging.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestReceiptMeassge();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestReceiptMeassge();
			}
		});
    //填充数据
		privateReceiptSetNameAdapter = new PrivateReceiptSetNameAdapter(getActivity(),invoiceUserInfos);
		// Installs an adapter over the still-empty list so the view has one before the first
		// response arrives. initData dereferences lv, so initView must already have run.
		lv.setAdapter(privateReceiptSetNameAdapter);

		requestReceiptMeassge();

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
	public void onDestroy() {
		if (privateReceiptSetNameFragment == this) {
			privateReceiptSetNameFragment = null;
		}
		super.onDestroy();
	}
}
