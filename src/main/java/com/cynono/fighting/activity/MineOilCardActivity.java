/*
 * Lists the oil cards fetched with Retrofit using the saved token, with this activity acting as
 * its own Retrofit callback. initView prepares the XRecyclerView and sends the first request, and
 * initData attaches MyOilCardAdapter over oilCards along with a loading listener. Each reply
 * appends its cards to oilCards and notifies the adapter. A pull to refresh clears the adapter and
 * repeats the request, while load more only ends its spinner.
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
import com.cynono.fighting.adapter.mine.MyOilCardAdapter;
import com.cynono.fighting.domain.OilCard;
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

/***
 * des:我的油卡
 ***/
public class MineOilCardActivity extends BaseActivity implements View.OnClickListener, Callback<List<OilCard>> {
    private PercentLinearLayout llLeft;
    private TextView tvRight;
    private TextView tvLeft;
    private XRecyclerView rvCard;
    private MyOilCardAdapter myOilCardAdapter;
    /**
     * Handed to MyOilCardAdapter when it is created. onResponse appends to this list, and refresh
     * calls myOilCardAdapter.clear before requesting again.
     */
    private List<OilCard> oilCards = new ArrayList<>();
    public static int chosestatus = 0;
    public static double sumOilMoney = 0;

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
        tvLeft.setText("我的油卡");
        llLeft.setOnClickListener(this);
        initRecyclerView();
        // The first request goes out here, before initData creates the adapter that onResponse
        // notifies.
        requestGetUserOilCard();
    }

    private void requestGetUserOilCard() {
        // Built for each request, with Gson mapping the JSON array to a List<OilCard>.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // 创建 网络请求接口 的实例
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        //对 发送请求 进行封装
        Call<List<OilCard>> call = request.queryUserOilCard(SharePreference.getInstance(this).getToken());
        //发送网络请求(异步)
        call.enqueue(this);
    }

    private void initRecyclerView() {
        Tools.initXRecyclerView(this, rvCard);
    }

    @Override
    protected void initData() {
        // The adapter is created only once, so a repeated initData keeps the same adapter and
        // list.
        if (myOilCardAdapter == null) {
            myOilCardAdapter = new MyOilCardAdapter(this, oilCards);
        }
        rvCard.setAdapter(myOilCardAdapter);
        rvCard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once rather than when the reply comes, and the old
                // cards are dropped before the new request.
                rvCard.refreshComplete();
                myOilCardAdapter.clear();
                requestGetUserOilCard();
            }

            @Override
            public void onLoadMore() {
                // There is no paging here, so load more only ends its spinner.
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

    /***
     * retrofit回调
     */
    @Override
    public void onResponse(Call<List<OilCard>> call, Response<List<OilCard>> response) {
        if (response.body() != null) {
            // Cards are appended, not replaced, which is why onRefresh clears the adapter before
            // asking again.
            oilCards.addAll(response.body());
            myOilCardAdapter.notifyDataSetChanged();
        }
    }

    /***
     * retrofit失败
     */
    @Override
    public void onFailure(Call<List<OilCard>> call, Throwable t) {
        ToastUtils.toastSafe(this, "网络错误");
        // String.valueOf turns a null message into the text "null" for the log.
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }
}
