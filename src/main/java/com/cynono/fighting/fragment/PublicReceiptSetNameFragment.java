/*
 * Shows the user's invoice title entries fetched with type 1 in a pull-to-refresh list, and
 * deletes the entries checked in PublicReceiptSetNameAdapter. Reads are Retrofit calls answered in
 * onResponse and the Call-based onFailure. Deletes are posted through mHttp with this fragment as
 * listener, and a reported success in onSuccess triggers a fresh fetch. The first fetch starts at
 * the end of initData, after the empty adapter is installed.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.LinearLayout;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.adapter.PublicReceiptSetNameAdapter;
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

public class PublicReceiptSetNameFragment extends BaseFragment implements View.OnClickListener
                    , Callback<GetInvoiceUserInfo>
{
	private PullToRefreshListView lv;
	private PublicReceiptSetNameAdapter publicReceiptSetNameAdapter;
	/**
	 * Static handle to the live instance. onDestroy clears it only when it still points to this
	 * object, so a newer instance keeps its handle.
	 */
	public static PublicReceiptSetNameFragment publicReceiptSetNameFragment;
	private CustomProgressDialog pd ;
	private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<InvoiceUserInfo>();
	private LinearLayout ll_bottom;

	//申明变量
	private long userId = SharePreference.getInstance(getContext()).getId();;
	/**
	 * Passed with userId on every fetch made by this fragment.
	 */
	private Integer type = 1;


	@Override
	protected int getLayoutId() {
		return R.layout.fragment_public_receipt_set;
	}

	/**
	 * Creates a fresh Retrofit client on each call and enqueues the request asynchronously.
	 */
	private void requestReceiptMeassge(long param,Integer para) {
		L.i("已進入requestReceiptMeassge()");
		Retrofit retrofit = new Retrofit.Builder().baseUrl(Constant.receiptUrl)
				.addConverterFactory(GsonConverterFactory.create())
				.build();
		GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
		Call<GetInvoiceUserInfo> call = request.requestgetInvoiceUserInfo( param,para);
		call.enqueue(this);
	}
	@Override
	public void onResponse(Call<GetInvoiceUserInfo> call, Response<GetInvoiceUserInfo> response) {
		L.i("已進入onResponse");
		// The indicator ends before the body is checked, so a null body still stops the spinner
		// and keeps the old rows.
		lv.onRefreshComplete();
		if (response.body() != null) {
			invoiceUserInfos = response.body().invoiceUserInfos;
			L.i("得到的数据" + invoiceUserInfos);

			// Replaces the adapter rather than updating it, so later delete taps read checked ids
			// from this new instance.
			publicReceiptSetNameAdapter = new PublicReceiptSetNameAdapter(getActivity(),invoiceUserInfos);
			lv.setAdapter(publicReceiptSetNameAdapter);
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
				// Pairs the id and the user id at each index, so the two adapter lists must match
				// in length and order. Three checked rows mean three separate delete posts.
				for (int i = 0;i < publicReceiptSetNameAdapter.getCheckBoxIDList().size();i++){
					L.i("点击了删除" + publicReceiptSetNameAdapter.getCheckBoxIDList().get(i));
					deleteReceiptName(publicReceiptSetNameAdapter.getCheckBoxIDList().get(i),publicReceiptSetNameAdapter.getCheckBoxUserID().get(i));
				}
			}
		});
	}

	private void deleteReceiptName(long id,long userId) {

		// The outcome lands in onSuccess or in the int-based onFailure below. Flags 1 and 1 are
		// passed where the private set fragment passes 0 and 1.
		mHttp.post(RequestUrl.deleteReceiptNameMessage(getContext(),1,1,id,userId),this);

	}

	@Override
	public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
		L.i("成功");
		// Each successful delete refetches the full list, so several deletes can each cause a
		// reload.
		requestReceiptMeassge(userId,type);
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		L.i("失败");
	}

	@Override
	protected void initData() {
		publicReceiptSetNameFragment = this;
		pd = Tools.initCPD(getActivity());
		// Both directions refetch the whole list, and nothing is paged.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		lv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestReceiptMeassge(userId,type);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestReceiptMeassge(userId,type);
			}
		});

		publicReceiptSetNameAdapter = new PublicReceiptSetNameAdapter(getActivity(),invoiceUserInfos);
		// The list gets an adapter over the empty list before the first request is enqueued.
		// initData also relies on initView having set lv.
		lv.setAdapter(publicReceiptSetNameAdapter);
		requestReceiptMeassge(userId,type);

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
		if (publicReceiptSetNameFragment == this) {
			publicReceiptSetNameFragment = null;
		}
		super.onDestroy();
	}
}
