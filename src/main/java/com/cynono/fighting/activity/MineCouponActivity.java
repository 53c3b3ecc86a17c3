/*
 * Lists the user's coupons page by page in an XRecyclerView, fetching each page from the server
 * with Retrofit. initView finds the views and stores the activity in mineCouponActivity.
 * requestCouponDetail's worker thread then uses that field to read the token and as the callback
 * for the enqueued call. initData attaches the adapter, loads page 1, and installs pull-to-refresh
 * and load-more handlers that adjust pageNum before requesting again. onResponse appends each
 * non-empty page to coupons and refreshes the adapter; an empty page or a failure only shows a
 * toast.
 */
package com.cynono.fighting.activity;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineCouponsAdapter;
import com.cynono.fighting.domain.Coupon;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 优惠券
 */
public class MineCouponActivity extends BaseActivity implements View.OnClickListener, Callback<List<Coupon>> {
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private XRecyclerView rvCard;
    private MineCouponsAdapter mineCouponsAdapter;
    /**
     * Page number sent with the next request. It starts at 1, is reset to 1 on refresh and rises
     * by one on each load-more, so two load-mores from the start ask for page 3.
     */
    private int pageNum = 1;
    /**
     * Every received page is appended here; this is the list passed to the adapter when it is
     * created.
     */
    private List<Coupon> coupons = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_menu;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        rvCard = (XRecyclerView) findViewById(R.id.rv_card);

        llLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setText("我的优惠券");

        llLeft.setOnClickListener(this);
        // Must be set before any request, because requestCouponDetail passes this field to
        // SharePreference and to enqueue.
        mineCouponActivity = this;
        // 初始化recycleView
        initRecyclerView();
    }

    public MineCouponActivity mineCouponActivity;

    /**
     * Each request builds a fresh Retrofit client on a new thread. enqueue then runs the call
     * asynchronously, and Retrofit on Android delivers onResponse or onFailure on the main thread.
     * pageNum is read when the call is created on the worker thread.
     */
    private void requestCouponDetail() {
        Thread coupon = new Thread(new Runnable() {
            @Override
            public void run() {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(Constant.appUrl)
                        .addConverterFactory(GsonConverterFactory.create())//设置gson转换工厂，一定要有
                        .build();
                GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
                SharePreference.getInstance(mineCouponActivity).getToken();
                Call<List<Coupon>> call = request.queryOilDicount(SharePreference.getInstance(mineCouponActivity).getToken(), pageNum);
                call.enqueue(mineCouponActivity);
            }
        });

        coupon.start();
    }

    private void initRecyclerView() {
        Tools.initXRecyclerView(this, rvCard);
    }

    @Override
    protected void initData() {
        // The null check keeps the same adapter if initData runs again.
        if (mineCouponsAdapter == null) {
            mineCouponsAdapter = new MineCouponsAdapter(this, coupons);
        }
        rvCard.setAdapter(mineCouponsAdapter);
        requestCouponDetail();

        rvCard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh is marked complete before new data arrives. The adapter is cleared so
                // that page 1 replaces the shown coupons rather than extending them.
                rvCard.refreshComplete();
                mineCouponsAdapter.clear();
                pageNum = 1;
                requestCouponDetail();
            }

            @Override
            public void onLoadMore() {
                pageNum++;
                requestCouponDetail();
                // Load-more is also marked complete at once; the new page appears later, when
                // onResponse appends it.
                rvCard.loadMoreComplete();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }

    @Override
    public void onResponse(Call<List<Coupon>> call, Response<List<Coupon>> response) {
        // A null body, which Retrofit returns for a non-2xx response, is ignored without any
        // message.
        if (response.body() != null) {
            // An empty page means the server has no more coupons. pageNum keeps its raised value,
            // so a further load-more asks for the page after it.
            if (response.body().size() == 0) {
                ToastUtils.toastSafe(MineCouponActivity.this, "抱歉！您已没有更多优惠券");
            } else {
                coupons.addAll(response.body());
                mineCouponsAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onFailure(Call<List<Coupon>> call, Throwable t) {
        // The toast means "network error". String.valueOf below turns a null message into the text
        // "null".
        ToastUtils.toastSafe(MineCouponActivity.this, "网络错误");
        // Log.e throws on a null message
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }
}
