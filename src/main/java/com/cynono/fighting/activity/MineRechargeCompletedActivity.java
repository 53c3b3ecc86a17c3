/*
 * Shows the result screen after a card recharge. initView reads the launch bundle, and initData
 * announces the completion on the RxBus and prepares a progress dialog. Clicks either close the
 * screen, open the coupon or card list, or fetch a store's details. The promotion flag from the
 * bundle decides the back-card label and which screen each button leads to. A store-detail reply
 * in onSuccess opens the nearby-store screen with the returned store.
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
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 充值完成
 */
public class MineRechargeCompletedActivity extends BaseActivity {
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.iv_card)
    ImageView mIvCard;
    @InjectView(R.id.tv_back_card)
    TextView mTvBackCard;
    @InjectView(R.id.tv_go_gas_station)
    TextView mTvGoGasStation;
    private CustomProgressDialog pd;
    /**
     * Read from the bundle. A value of 1 switches to the promotion flow; any other value,
     * including 0 when the bundle has no such key, keeps the card flow.
     */
    private int promotionRechargeActivity;
    /**
     * Used only in the promotion flow, to request this store's details.
     */
    private long storeId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_recharge_completed;
    }

    @Override
    protected void initView() {
        mTvLeft.setText("充值完成");
        mLlLeft.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            promotionRechargeActivity = bundle.getInt("promotionRechargeActivity");
            if (promotionRechargeActivity == 1) {
                mTvBackCard.setText("查看我的优惠券");
            }
            storeId = bundle.getLong("storeId");
        }
    }

    @Override
    protected void initData() {
        // Posts the completion event each time the screen loads its data, so subscribers keyed on
        // this string can react to the finished payment.
        RxBus.getInstance().send("cardPayCompleted");
        pd = Tools.initCPD(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_back_card, R.id.tv_go_gas_station})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_back_card:
                if (promotionRechargeActivity == 1) {
                    Tools.invoke(this, MineCouponActivity.class, null, true);
                } else {
                    Tools.invoke(this, MineCardActivity.class, null, true);
                }
                break;
            case R.id.tv_go_gas_station:
                // Outside the promotion flow this button does nothing.
                if (promotionRechargeActivity == 1) {
                    requeststoreDetail(storeId);
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Hides the dialog that requeststoreDetail showed before the reply is handled.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            // Code.setCode decides whether the result counts as success, and only then is the
            // store passed on.
            if (requestId == RequestUrl.storeDetail && Code.setCode(this, result)) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("store", result.store);
                Tools.invoke(this, NearStoreActivity.class, bundle, true);
            }
        }
    }

    /**
     * Shows the dialog before posting; onSuccess acts only on replies whose id equals
     * RequestUrl.storeDetail.
     */
    public void requeststoreDetail(Long storeId) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requeststoreDetail(this, storeId), this);
    }
}
