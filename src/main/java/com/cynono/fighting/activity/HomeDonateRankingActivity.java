/*
 * Shows the donation ranking: a list of ranked users plus the current user's portrait, name, total
 * and rank, with a dialog for joining the ranking. initData requests the ranking and binds the
 * list adapter. onSuccess fills the list and header from the donationRank reply and rebuilds the
 * join dialog. Choosing to join sends a setRank request, and its success starts a fresh ranking
 * request. The progress dialog is shown before each request and dismissed first thing in onSuccess
 * or onFailure.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeDonateRankingAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserRank;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeDonateRankingActivity extends BaseActivity {

    /**
     * These fields are assigned by HomeDonateRankingActivity$$ViewInjector.inject and cleared by
     * its reset; that class writes them directly, so they cannot be private.
     */
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_left)
    TextView mtvLeft;
    @InjectView(R.id.iv_head_portrait)
    CircleImageView mIvHeadPortrait;
    @InjectView(R.id.tv_name)
    TextView mTvName;
    @InjectView(R.id.tv_donate_total)
    TextView mTvDonateTotal;
    @InjectView(R.id.tv_Ranking)
    TextView mTvRanking;
    @InjectView(R.id.rv_donate_ranking)
    XRecyclerView mRvDonateRanking;

    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.iv_query)
    ImageView mIvQuery;
    private HomeDonateRankingAdapter mHomeDonateRankingAdapter;

    /**
     * The same list instance the adapter holds; onSuccess clears and refills it in place.
     */
    private List<UserRank> mUserRanks= new ArrayList<>();
    private CustomProgressDialog pd;
    /**
     * The dialog's own buttons read this field when clicked, so they always dismiss the dialog
     * that was built last.
     */
    private Dialog mDialog;



    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_donate_ranking;
    }

    @Override
    protected void initView() {
        mLlLeft.setVisibility(View.VISIBLE);
        mtvLeft.setVisibility(View.VISIBLE);
        mIvBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        mtvLeft.setText("捐款排行榜");
        pd = Tools.initCPD(this);
        // The request is posted before the adapter exists; initRecyclerView sets up the adapter
        // right after, and onSuccess notifies it.
        requestdonationRank();
        initRecyclerView();

    }

    private void initRecyclerView() {
        mHomeDonateRankingAdapter = new HomeDonateRankingAdapter(this, mUserRanks);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvDonateRanking.setLayoutManager(layoutManager);
        mRvDonateRanking.setAdapter(mHomeDonateRankingAdapter);
        // With pull-to-refresh off, the ranking on this screen reloads only after a successful
        // setRank.
        mRvDonateRanking.setPullRefreshEnabled(false);

    }

    /**
     * 排行榜
     */
    private void requestdonationRank() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestdonationRank(this), this);
    }

    /**
     * 设置排行榜
     */
    private void requestsetRank(int isRank) {
        Tools.showDialog(pd);
        // isRank goes straight into the request; the join button in initDialog is the only caller
        // here and passes 0.
        mHttp.post(RequestUrl.requestsetRank(this,isRank), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Dismissed before the id is checked; a setRank success then shows it again through
        // requestdonationRank.
        Tools.dimssDialog(pd);
        if (response != null) {

            Result result = (Result) response;
            if (requestId == RequestUrl.donationRank) {
                if (Code.setCode(this, result)) {

                    // mDialog is only created here, so iv_query does nothing before the first
                    // successful rank response. The dialog is rebuilt on each reload.
                    initDialog();
                    // Clearing before adding makes a reload replace the rows instead of appending
                    // them; a null userRanks leaves the list empty.
                    mUserRanks.clear();
                    if(result.userRanks!=null){
                        mUserRanks.addAll(result.userRanks);
                    }
                    mHomeDonateRankingAdapter.notifyDataSetChanged();

                    Tools.loadImageCircle(result.currUserImg, mIvHeadPortrait, R.mipmap.head_default);
                    mTvName.setText(result.currNickName);
                    // Plain string concatenation, so a totalMoney of 120.5 shows as 累计捐款¥120.5.
                    mTvDonateTotal.setText("累计捐款¥"+result.totalMoney);
                    // A negative rank leaves iv_query's visibility as it is, so the join dialog
                    // can still be opened; zero and positive ranks hide it, and rank 5, for
                    // example, shows 第5名.
                    if (result.rank<0){//未参加排名
                        mTvRanking.setText("暂未参加排名");
                    }else  if (result.rank==0){ //暂无排名
                        mTvRanking.setText("暂无排名");
                        mIvQuery.setVisibility(View.GONE);
                    }else {
                        mTvRanking.setText("第"+result.rank+"名");
                        mIvQuery.setVisibility(View.GONE);
                    }

                }
            }

            // Both ids are tested against the same result, and only the branch matching requestId
            // runs.
            if (requestId == RequestUrl.setRank) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "修改成功");
                    requestdonationRank();
                }
            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @OnClick({R.id.ll_left, R.id.iv_query})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.iv_query:
                if (mDialog != null) {
                    mDialog.show();
                }
                break;
        }
    }
    private void initDialog() {
        // Each call inflates a fresh view and builds a new dialog, which replaces the previous one
        // in mDialog.
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        TextView mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("您暂未参加排名，是否现在参加？");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("参加");
        tvCancel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Joining sends setRank with 0; its success reply reloads the ranking, which
                // rebuilds this dialog.
                requestsetRank(0);
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The width is 70% of the screen in integer math with the multiply done first: a
        // 1080-pixel screen gives 1080 * 7 / 10 = 756.
        mDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10,
                Gravity.CENTER, true);
    }
}
