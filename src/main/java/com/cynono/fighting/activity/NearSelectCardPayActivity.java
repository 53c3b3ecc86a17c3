/*
 * Lists the user's VIP cards for one store and acts on the card the user taps. initData reads ids,
 * a flag and a recharge plan from the "bundle" extra, then queries the cards while a progress
 * dialog is shown. When the flag is set, a tap forwards the same bundle plus the chosen card to
 * MineConfirmRechargeActivity. Otherwise the activity finishes and posts the card on RxBus to any
 * subscriber.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.NearSelectCardAdapter;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class NearSelectCardPayActivity extends BaseActivity{

    /**
     * Shared with the adapter, which is why responses append to it in place.
     */
    private List<MyVipCard> myVipCards = new ArrayList<>();
    private CustomProgressDialog pd;
    private long storeId;
    private long myVipCardId;
    private boolean isFromApplyCard;
    private NearSelectCardAdapter mNearSelectCardAdapter;
    /**
     * Kept for reuse when a card is tapped. If the extra is absent it stays null, but
     * isFromApplyCard then stays false, so the branch that writes to it cannot run.
     */
    private Bundle bundle;
    private RechargePlanPack rechargePlanPack;
    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.lv_select_card)
    PullToRefreshListView mLvSelectCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_select_card_pay;
    }

    @Override
    protected void initView() {
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("选择油库");

        // Pull-to-refresh is turned off, so the list is filled only by the single query in
        // initData.
        mLvSelectCard.setMode(PullToRefreshBase.Mode.DISABLED);

    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);

        bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            // Missing keys fall back to 0 or false, so a bundle without storeId sends 0 in the
            // query.
            myVipCardId = bundle.getLong("myVipCardId");
            rechargePlanPack = (RechargePlanPack) bundle.getSerializable("rechargePlanPack");
            storeId = bundle.getLong("storeId");
            isFromApplyCard = bundle.getBoolean("isFromApplyCard");
        }
        mNearSelectCardAdapter = new NearSelectCardAdapter(this, myVipCards);
        mLvSelectCard.setAdapter(mNearSelectCardAdapter);

        requestqueryMyVipCard();

        //点击
        mNearSelectCardAdapter.setOnItemClickListener(new NearSelectCardAdapter.OnItemClickListener() {
            @Override
            public void onItemclick(MyVipCard myVipCard) {

                if (isFromApplyCard) {
                    // Only myVipCard is new; the other puts write back values already read from
                    // this same bundle.
                    bundle.putSerializable("myVipCard", myVipCard);
                    bundle.putSerializable("rechargePlanPack", rechargePlanPack);
                    bundle.putLong("storeId", storeId);
                    bundle.putLong("myVipCardId", myVipCardId);
                    bundle.putBoolean("isFromApplyCard", isFromApplyCard);

                    Tools.invoke(NearSelectCardPayActivity.this, MineConfirmRechargeActivity.class, bundle, true);
                }else{
                    // finish does not stop this method, so the card is still posted on RxBus after
                    // it.
                    finish();
                    RxBus.getInstance().send(myVipCard);
                }

            }
        });
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Dismissed first on every response, whatever its id or code.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.queryMyVipCard) {
                if (Code.setCode(this, result)) {
                    // An empty or missing card list leaves the shown list, the energy name and the
                    // unit price unchanged.
                    if (!Tools.isListEmpty(result.myVipCards)) {
                        myVipCards.addAll(result.myVipCards);
                        mNearSelectCardAdapter.setEnergyName(result.energyName);
                        mNearSelectCardAdapter.setUnitPrice(result.unitPrice);
                        mNearSelectCardAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        Tools.dimssDialog(pd);
    }

    private void requestqueryMyVipCard() {
        Tools.showDialog(pd);
        // Sends the literal 1 and the storeId read from the bundle.
        mHttp.post(RequestUrl.requestqueryMyVipCard(this,1,storeId), this);
    }
    /**
     * The ll_left binding routes back-row clicks here, which closes the screen.
     */
    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }


}
