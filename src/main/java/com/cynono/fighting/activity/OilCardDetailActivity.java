/*
 * Shows an oil card's consumption records as a pull-to-refresh, load-more list, grouped by month.
 * initData reads the card id from the launching intent, then builds the RefreshUtil and adapter
 * and starts a refresh. The refresh and load callbacks set pageNum and issue an asynchronous
 * request. The results come back to onResponse, which groups consecutive records that share their
 * first seven time characters into CommonEntity items in the shared list. onFailure rolls pageNum
 * back so the next load asks for the same page.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CommonEntity;
import com.cynono.fighting.domain.OilCardDetail;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.TimeUtil;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 油卡消费明细
 */
public class OilCardDetailActivity extends BaseActivity implements View.OnClickListener, retrofit2.Callback<List<OilCardDetail>> {
    /**
     * Read from the launching intent's "bundle" extra and sent with every page request.
     */
    private int userOilCardId;
    private CommonAdapter<CommonEntity> adapter;
    private RefreshUtil refreshUtil;
    /**
     * One-based page index. Refresh resets it to 1, load increments it, and a failed request
     * undoes the increment.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with the adapter; each entry is one month group holding its records.
     */
    private List<CommonEntity> list = new ArrayList<>();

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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_oil_card_detail;
    }

    @Override
    protected void initView() {
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvLeft.setText("油卡消费明细");
        llLeft.setOnClickListener(this);

        initRecyclerView();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("bundle");
            userOilCardId = bundle.getInt("userOilCardId");
        }
        // initRv must run before showRcListRefresh2 because it is what assigns refreshUtil.
        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRecyclerView() {
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableLoad(true);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                requestOilCardDetail();
            }

            @Override
            public void onLoad() {
                pageNum++;
                requestOilCardDetail();
            }
        });

        // Each row shows a group header plus one inflated child view per record in that group.
        adapter = new CommonAdapter<CommonEntity>(mContext, R.layout.item_oil_card_detail_change, list) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
                holder.setText(R.id.tv_time, commonEntity.name);
                LinearLayout llInfo = holder.getView(R.id.ll_info);
                // Holders are recycled, so child rows from a previously bound group must be
                // cleared or they would pile up.
                llInfo.removeAllViews();
                for (final OilCardDetail oilCardDetail : commonEntity.oilCardDetails) {
                    addCommonView(llInfo, oilCardDetail);
                }
            }
        };
        jrv.setAdapter(adapter);
    }

    private void addCommonView(LinearLayout llInfo, final OilCardDetail oilCardDetail) {
        View view = Tools.inflate(mContext, R.layout.item_oil_card_detail_content);
        TextView tvDay = (TextView) view.findViewById(R.id.tv_day);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);

        // Takes the third dash-separated part of the year-month-day string, which is the day
        // number.
        tvDay.setText(TimeUtil.getLongToStringYearAndMonthAndDay(oilCardDetail.getPostTime()).split("-")[2]);
        tvTime.setText(TimeUtil.getLongToStringHourAndMin(oilCardDetail.getPostTime()));
        tvName.setText("油号：" + oilCardDetail.getOilName());
        // Concatenating with an empty string turns the price into text for setText.
        tvPrice.setText(oilCardDetail.getPrice() + "");

        llInfo.addView(view);
    }

    private void requestOilCardDetail() {
        L.e("------------------oilCardDetailNew");

        // Builds a Gson-backed Retrofit client on every request; the stored token, card id and
        // current page are the query inputs.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        Call<List<OilCardDetail>> call = request.oilCardDetailNew(SharePreference.getInstance(this).getToken(), userOilCardId, pageNum);
        // Runs asynchronously and delivers the result to this activity's onResponse or onFailure.
        call.enqueue(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                com.cynono.fighting.utils.Tools.invokeBack(this, true);
                break;
        }
    }

    @Override
    public void onResponse(Call<List<OilCardDetail>> call, Response<List<OilCardDetail>> response) {
        // A null or empty body leaves the list as it was, but the refresh or load indicator is
        // still completed below.
        if (response.body() != null && response.body().size() != 0) {
            // A first-page result replaces the list; later pages append to it.
            if (pageNum == 1)
                list.clear();
            String lastTime = null;
            List<OilCardDetail> temps = null;
            CommonEntity commonEntity = null;
            // group records by month (yyyy-MM)
            for (OilCardDetail oilCardDetail : response.body()) {
                // Records are grouped only while consecutive ones share this prefix. For example,
                // prefixes A, A, B give a group A with two records, then a group B with one.
                // Grouping restarts for each response, so it never merges into the last existing
                // group.
                String nowTime = oilCardDetail.getTime().substring(0, 7);
                if (lastTime == null || !nowTime.equals(lastTime)) {// 第一次通过
                    // On a prefix change, the group built so far is finished and added before a
                    // new one is started.
                    if (commonEntity != null) {// 有两个及其以上的情况
                        commonEntity.oilCardDetails = temps;
                        commonEntity.name = lastTime;
                        list.add(commonEntity);
                    }
                    lastTime = nowTime;
                    temps = new ArrayList<>();
                    commonEntity = new CommonEntity();
                }
                temps.add(oilCardDetail);
            }
            // Adds the final group, which the loop never flushes because no later prefix change
            // follows it.
            if (temps.size() > 0) {// 再插入一下
                commonEntity.oilCardDetails = temps;
                commonEntity.name = lastTime;
                list.add(commonEntity);
            }
            adapter.notifyDataSetChanged();
        }
        // Runs on both the empty and non-empty paths so the indicator always stops.
        if (refreshUtil != null)
            refreshUtil.completeRefreshAndLoad();
    }

    @Override
    public void onFailure(Call<List<OilCardDetail>> call, Throwable t) {
        if (refreshUtil != null)
            refreshUtil.completeRefreshAndLoad();
        // Moves back to the page that failed, so the next load retries it instead of skipping it.
        if (pageNum > 1)
            pageNum--;
        ToastUtils.toastSafe(this, "网络错误");
        // String.valueOf guards against a null exception message.
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields of this activity.
        ButterKnife.inject(this);
    }

}
