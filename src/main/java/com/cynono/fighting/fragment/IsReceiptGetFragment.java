/*
 * Loads the current user's invoice URL list with Retrofit instead of the shared mHttp client. Each
 * request builds a Retrofit instance on Constant.receiptUrl with Gson conversion and enqueues a
 * call carrying the stored user id and a fixed 1. This fragment is the callback. On a response
 * with a body, the list field is replaced by the body's invoiceUrlList and a new adapter is set on
 * the list view. Pull-down and pull-up both repeat the same full request. A static field exposes
 * the instance from initData until onDestroy.
 */
package com.cynono.fighting.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.adapter.mine.ItemView.MineReceiptAdapter;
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

public class IsReceiptGetFragment extends BaseFragment implements View.OnClickListener,Callback<GetInvoiceURLVO> {
    private PullToRefreshListView lv;//上拉和下拉等等的样式
    private List<InvoiceURLVO> invoiceURLVOS=new ArrayList<>();
    private MineReceiptAdapter mineReceiptAdapter;//适配器
    private CustomProgressDialog pd;//进度条
    private int type=1;//类型
    /**
     * Set in initData and cleared in onDestroy only while it still points at this instance, so a
     * newer instance is not wiped by an older one being destroyed.
     */
    public static IsReceiptGetFragment isReceiptGetFragment;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_receipt_is;
    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv_fragment_private_receipt);
    }

    @Override
    protected void initData() {
        isReceiptGetFragment=this;


        pd = Tools.initCPD(getActivity());
        // Both pull directions call requestReceiptMeassge, so pulling up reloads the whole list
        // rather than fetching a next page.
        lv.setMode(PullToRefreshBase.Mode.BOTH);//可以下拉和滑动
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
        Utils.initIndicator(lv);
        mineReceiptAdapter=new MineReceiptAdapter(getActivity(),invoiceURLVOS);
        lv.setAdapter(mineReceiptAdapter);

        requestReceiptMeassge();
    }

    @Override
    public void onClick(View v) {
    }

    //请求网络
    private void requestReceiptMeassge(){
        L.i("已進入requestReceiptMeassge()");
        // A new Retrofit instance is built for every request. Retrofit requires the base URL to
        // end in "/", or build throws.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.receiptUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        //创建网络请求接口的实例
        final GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对发送请求进行封装
        Call<GetInvoiceURLVO> call = request.requestgetInvoiceURLVO(SharePreference.getInstance(getActivity()).getId(),1);
        // enqueue returns immediately. Retrofit delivers onResponse or onFailure later, on the
        // Android main thread.
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<GetInvoiceURLVO> call, Response<GetInvoiceURLVO> response) {
        L.i("已進入onResponse");
        // The refresh indicator stops before the body check, because an unsuccessful HTTP response
        // arrives here with a null body.
        lv.onRefreshComplete();
        if(response.body() != null){
            // The field now points at a new list the old adapter does not hold, which is why a
            // fresh adapter is built and set right after.
            invoiceURLVOS= response.body().invoiceUrlList;
            L.i("得到的数据"+String.valueOf(response.body()));
            mineReceiptAdapter=new MineReceiptAdapter(getActivity(),invoiceURLVOS);
            lv.setAdapter(mineReceiptAdapter);
        }
    }

    @Override
    public void onFailure(Call<GetInvoiceURLVO> call, Throwable t) {
        lv.onRefreshComplete();
        // String.valueOf turns a null exception message into the text "null" before it is logged.
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (isReceiptGetFragment == this) {
            isReceiptGetFragment = null;
        }
        super.onDestroy();
    }
}
