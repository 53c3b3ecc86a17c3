/*
 * Shows a recharge card passed in through the intent's "bundle" extra, then runs a real-name ID
 * check over the network when the buy button is tapped. initData copies the bundle's values into
 * fields and fills the views. onSuccess later writes those values back into the same bundle and
 * opens NearSelectCardPayActivity when isFromApplyCard is set, and NewMakeOrderActivity otherwise.
 * The progress dialog made in initData is shown before the request and dismissed in both network
 * callbacks, so initData has to run before any click. A touch that no child view consumes closes
 * the screen.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.NewMakeOrderActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * @Description: 购买卡页面
 */

public class MineCardBuyActivity extends BaseActivity {
    /**
     * Created in initData, shown by requestqueryIDCard, and dismissed by both onSuccess and
     * onFailure.
     */
    private CustomProgressDialog pd;

    @InjectView(R.id.iv_card)
    ImageView mIvCard;
    @InjectView(R.id.tv_des)
    TextView mTvDes;
    @InjectView(R.id.tv_money)
    TextView mTvMoney;
    @InjectView(R.id.tv_buy_now)
    TextView mTvBuyNow;
    /**
     * onSuccess writes into this same object and passes it on, so keys it does not rewrite still
     * travel onward; storeName, for example, reaches NearSelectCardPayActivity even on the
     * apply-card path.
     */
    private Bundle bundle;

    private long storeId;
    private long myVipCardId;

    /**
     *  是否从办卡页面过来
     */
    private boolean isFromApplyCard;
    private RechargeCard rechargeCard;

    //油品类型
    private int oilType;
    @InjectView(R.id.tv_description)
    TextView mTvDescription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_card_buy;
    }

    @Override
    protected void initView() {
        ActivityUtils.add(this);
    }

    private String storeName;
    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        bundle = this.getIntent().getBundleExtra("bundle");
        if (null != bundle) {
            storeId = bundle.getLong("storeId");
            myVipCardId = bundle.getLong("myVipCardId");
            isFromApplyCard = bundle.getBoolean("isFromApplyCard");
            rechargeCard = (RechargeCard) bundle.getSerializable("rechargeCard");
            oilType = bundle.getInt("oilType");
            storeName = bundle.getString("storeName");
        }

        // rechargeCard is only ever set from the bundle, so these lines rely on the caller having
        // put a "rechargeCard" entry there.
        Tools.loadImage(rechargeCard.img,mIvCard ,R.mipmap.shop_default);
        mTvDes.setText(rechargeCard.name);
        mTvMoney.setText("¥" + rechargeCard.price);

        // The parentheses make the subtraction run before the empty string turns the result into
        // text; worth 550 and price 500 give a difference of 50.
        mTvDescription.setText("" + (rechargeCard.worth - rechargeCard.price));
        tv.setText(rechargeCard.worth + "元油");
        L.i(rechargeCard.toString()+"");
    }

    /**
     * Reached only for touches no view consumed; it returns true after finishing the activity, so
     * tapping outside the content dismisses the screen.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }

    @Override
    public void onSuccess(int requestCode, Response response) {
        Tools.dimssDialog(pd);
        if (null != response) {
            Result result = (Result) response;
            if (requestCode == RequestUrl.queryIDCard) {
                    if (Code.setCode(MineCardBuyActivity.this, result)) {
                        if(isFromApplyCard){
                            bundle.putSerializable("rechargeCard", rechargeCard);
                            bundle.putLong("storeId", storeId);
                            bundle.putLong("myVipCardId", myVipCardId);
                            bundle.putBoolean("isFromApplyCard", isFromApplyCard);
                            bundle.putInt("oilType", oilType);
                            Tools.invoke(MineCardBuyActivity.this , NearSelectCardPayActivity.class,bundle,true);
                        }else {
                            bundle.putSerializable("rechargeCard" , rechargeCard);
                            bundle.putLong("storeId", storeId);
                            bundle.putString("storeName",storeName);
                            bundle.putLong("myVipCardId", myVipCardId);
                            bundle.putInt("oilType", oilType);

                            // fromActivity 2 is added only on the order path.
                            bundle.putInt("fromActivity", 2);

                            Tools.invoke(MineCardBuyActivity.this , NewMakeOrderActivity.class,bundle,true);
                        }
                    }
            }
        }
    }

    @Override
    public void onFailure(int requestCode, Throwable error) {
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(MineCardBuyActivity.this, getString(R.string.net_fail));
    }


    @InjectView(R.id.tv)
    TextView tv;
    @OnClick(R.id.tv_buy_now)
    public void onViewClicked() {
        requestqueryIDCard();

    }

    //验证实名
    private void requestqueryIDCard() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryIDCard(MineCardBuyActivity.this), MineCardBuyActivity.this);
    }
}
