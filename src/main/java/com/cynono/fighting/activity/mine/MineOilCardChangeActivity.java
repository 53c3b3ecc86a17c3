/*
 * Lists the oil cards for the stored user token and lets each card open its detail screen.
 * initData builds the list through initRv and then starts a refresh. The refresh listener calls
 * requestGetUserOilCard, which sends an asynchronous Retrofit request with the activity itself as
 * the callback. onResponse replaces the shared list with the returned cards and notifies the
 * adapter. Both callbacks end the refresh state, and both show a toast on error. Tapping a row
 * passes that card's userOilCard_id to OilCardDetailActivity.
 */
package com.cynono.fighting.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.OilCardDetailActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.EmptyView;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MineOilCardChangeActivity extends BaseActivity implements Callback<List<OilCard>> {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    private List<OilCard> list = new ArrayList<>();
    private CommonAdapter<OilCard> adapter;
    /**
     * Created in initRv; both callbacks check it for null before using it.
     */
    private RefreshUtil refreshUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_oil_card_change;
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("我的油卡");
        rlTitle.setBackgroundResource(R.color.ll_bg2);
    }

    @Override
    protected void initData() {
        initRv();

        // initRv must run first because it creates refreshUtil; otherwise this call would throw
        // NullPointerException.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);

        // Sets up the list's empty view with its own image and a notice saying the user has not
        // opened an oil card yet.
        EmptyView emptyView = jrv.getEmptyView();
        emptyView.setEmtpyImage(R.mipmap.oil_empty);
        emptyView.setEmtpyNotice("很遗憾您暂未开通油卡");

        // Load-more is off and onLoad is empty, so each refresh fetches the whole card list in one
        // request.
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(10, R.color.white);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                requestGetUserOilCard();
            }

            @Override
            public void onLoad() {

            }
        });
        adapter = new CommonAdapter<OilCard>(mContext, R.layout.item_mine_oil_card_change, list) {
            @Override
            protected void convert(ViewHolder viewHolder, final OilCard oilCard, int i) {
                viewHolder.setText(R.id.tv_name, oilCard.getStore_name());
                viewHolder.setText(R.id.tv_price, "余额：" + oilCard.getOilMoney());
                // The listener is set again on every bind, because a recycled row would otherwise
                // keep an earlier card. Capturing the final oilCard ties each click to the card
                // shown in that row.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        bundle.putInt("userOilCardId", oilCard.getUserOilCard_id());
                        Tools.invoke((Activity) mContext, OilCardDetailActivity.class, bundle, false);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
        }
    }





    private void requestGetUserOilCard() {
        // A new Retrofit instance with the Gson converter is built on every request; Gson maps the
        // JSON body to List<OilCard>.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        Call<List<OilCard>> call = request.queryUserOilCard(SharePreference.getInstance(this).getToken());

        // enqueue returns at once. On Android, Retrofit delivers onResponse or onFailure on the
        // main thread, so they can update the adapter directly.
        call.enqueue(this);
    }

    @Override
    public void onResponse(Call<List<OilCard>> call, Response<List<OilCard>> response) {
        Log.e("RetrofitSuccess", String.valueOf(response.body()));

        // Retrofit leaves body() null for a non-2xx response, so that case shows the toast and
        // keeps the old rows. When two cards are shown and three are returned, clear then addAll
        // leaves exactly three, so repeated refreshes never duplicate rows.
        if (response.body() != null) {
            list.clear();
            list.addAll(response.body());
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.toastSafe(this, "网络错误");
        }

        // The refresh state is ended after either branch, so the list leaves it on success and on
        // error alike.
        if (refreshUtil != null){
            refreshUtil.completeRefreshAndLoad();
        }
    }

    @Override
    public void onFailure(Call<List<OilCard>> call, Throwable t) {
        if (refreshUtil != null){
            refreshUtil.completeRefreshAndLoad();
        }
        ToastUtils.toastSafe(this, "网络错误");
        // String.valueOf turns a null message into the text null instead of passing null to Log.e.
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }
}
