/*
 * Lists the user's invoice title entries fetched with type 1 and opens a bottom dialog for adding
 * a new entry. The fetch is a Retrofit call. Its response replaces invoiceUserInfos and the
 * adapter, but only after Code.setCode accepts the body's code and error. initData sets up the
 * list with an empty adapter but does not fetch. The loads come from onResume and from pulling
 * down, so the list reloads whenever the fragment returns to the foreground, for example after one
 * of the add activities closes.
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
import com.cynono.fighting.adapter.PublicReceiptNameAdapter;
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

public class PublicReceiptNameFragment extends BaseFragment
        implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2, Callback<GetInvoiceUserInfo>
{

	private PublicReceiptNameAdapter publicReceiptNameAdapter;
	private PullToRefreshListView lv;
	/**
	 * Static handle to the live instance. onDestroy clears it only while it still refers to this
	 * object.
	 */
	public static PublicReceiptNameFragment publicReceiptNameFragment;
	private CustomProgressDialog pd ;
	private RelativeLayout rl_bottom;

	//申明变量
	public List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<InvoiceUserInfo>();//联网获取

	private long userId = SharePreference.getInstance(getContext()).getId();
	private Integer type = 1;



	@Override
	protected int getLayoutId() {
		return R.layout.fragment_public_receipt;
	}

	/**
	 * Returns the list stored by the last accepted response. Each response assigns a new list to
	 * the field, so a reference taken earlier keeps showing the older rows.
	 */
	public List<InvoiceUserInfo> getInvoiceUserInfos(){
		return invoiceUserInfos;
	};

	/**
	 * Takes the user id and type as arguments, and this fragment always passes userId and 1. A new
	 * Retrofit client is built on every call, and the result arrives at onResponse or onFailure.
	 */
	public void requestReceiptMeassge(long param,Integer para) {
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
		// The indicator is stopped whether or not the body is then accepted.
		if (lv!=null){
			lv.onRefreshComplete();
		}
		// A null body or a false result from Code.setCode leaves the previous list and adapter in
		// place.
		if (response.body() != null&&Code.setCode(mContext, response.body().code, response.body().error)) {
			invoiceUserInfos = response.body().invoiceUserInfos;
			L.i("得到的数据" + invoiceUserInfos);

			publicReceiptNameAdapter = new PublicReceiptNameAdapter(getActivity(),invoiceUserInfos);
			lv.setAdapter(publicReceiptNameAdapter);
		}
	}

	@Override
	public void onFailure(Call<GetInvoiceUserInfo> call, Throwable t) {
		Log.e("RetrofitError", String.valueOf(t.getMessage()));

		// Shows the network failure text. The cast requires mContext to be an Activity.
		Tools.isStrEmptyShow((Activity) mContext,mContext.getString(R.string.net_fail));
        if (lv != null) {
            lv.onRefreshComplete();
        }
    }

	@Override
	protected void initView() {
		lv =(PullToRefreshListView)view.findViewById(R.id.lv);
		rl_bottom = (RelativeLayout)view.findViewById(R.id.rl_bottom);
		rl_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				L.i("点击了新增");
				showBottomDialog();//弹出控件
			}
		});
	}

	/**
	 * Builds a new dialog on each tap, pinned to the bottom of the window at full width and
	 * content height with the menu animation. Each of its three options dismisses it.
	 */
	private void showBottomDialog() {
		final Dialog dialog = new Dialog(getContext(),R.style.DialogTheme);
		View view = View.inflate(getContext(), R.layout.dialog_custom_layout,null);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);//底部显示
		window.setWindowAnimations(R.style.main_menu_animStyle);//设置动画
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.show();
		dialog.findViewById(R.id.tv_take_private).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//选择添加个人发票抬头
				Tools.invoke(getActivity(),InsertNewReceiptNamePrivateActivity.class,null,false);//跳转到添加新发票抬头的activity(个人)
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_take_public).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				//选择添加公司发票抬头
				Tools.invoke(getActivity(),InsertNewReceiptNamePublicActivity.class,null,false);//跳转到添加新发票抬头的activity（公司）
				dialog.dismiss();
			}
		});
		dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	@Override
	protected void initData() {
		publicReceiptNameFragment = this;
		pd = Tools.initCPD(getActivity());
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		// This fragment handles both pull directions itself through onPullDownToRefresh and
		// onPullUpToRefresh.
		lv.setOnRefreshListener(this);


		publicReceiptNameAdapter = new PublicReceiptNameAdapter(getActivity(),invoiceUserInfos);//传入数据源
		lv.setAdapter(publicReceiptNameAdapter);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		requestReceiptMeassge(userId,type);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Pulling up only closes the indicator and loads nothing more.
		refreshView.onRefreshComplete();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Loading here instead of in initData also covers the first resume after creation, as well
		// as every return from another screen.
		requestReceiptMeassge(userId,type);

	}

	@Override
	public void onDestroy() {
		if (publicReceiptNameFragment == this) {
			publicReceiptNameFragment = null;
		}
		super.onDestroy();
	}
}
