/*
 * Shows the result of a payment. It reads the order details from the intent's bundle, shows the
 * discount line only for a positive discount, and shows the lottery entry when the paid amount
 * reaches prizeValue. Clicks close the screen, open the lottery or comment screen for order type
 * 1, or show a message. The back arrow and the back key both also finish the ActivityMyYoukuPay
 * and NewActivityPay instances held in their static fields when those are non-null.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.utils.Tools;

/**
 * 支付成功界面
 */

public class NewActivityPaySucces extends BaseActivity implements View.OnClickListener {

    /**
     * 评价
     */
    private TextView tv_pingjia;
    /**
     * 抽奖
     */
    private LinearLayout ll_choujiang;
    /**
     * 抽奖所需的最低支付金额
     */
    private Double prizeValue;
    /**
     * 支付金额
     */
    private Double payMoney;
    /**
     * 商家名称
     */
    private String storeName;
    /**
     * 订单号
     */
    private String orderNum;
    /**
     * 从哪里发出
     */
    private int fromWhere = 0;
    private TextView tv_store_name;
    private TextView tv_discount_value;
    /**
     * 类型
     */
    private int index;
    /**
     * 优惠金额
     */
    private Double discountValue;
    private LinearLayout ll_title_left;
    /**
     * 抽奖
     */
    private TextView tv_choujiang;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_pay_succes;
    }

    @Override
    protected void initView() {
        tv_pingjia = (TextView) findViewById(R.id.tv_pingjia);
        ll_choujiang = (LinearLayout) findViewById(R.id.ll_choujiang);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_discount_value = (TextView) findViewById(R.id.tv_discount_value);
        ll_title_left = (LinearLayout) findViewById(R.id.ll_title_left);
        tv_choujiang = (TextView) findViewById(R.id.tv_choujiang);
        ll_title_left.setOnClickListener(this);
        tv_choujiang.setOnClickListener(this);
        tv_pingjia.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // The launching intent must carry a Bundle under the key "bundle". Missing numeric keys
        // read as 0 and missing strings as null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        prizeValue = bundle.getDouble("prizeValue");
        payMoney = bundle.getDouble("payMoney");
        storeName = bundle.getString("storeName");
        orderNum = bundle.getString("orderNum");
        fromWhere = bundle.getInt("fromWhere");
        index = bundle.getInt("orderType");
        discountValue = bundle.getDouble("discountValue");
        // For example, a discount of 5.5 shows ￥5.5 together with the store name line, while 0
        // hides both.
        if (discountValue > 0) {
            tv_store_name.setVisibility(View.VISIBLE);
            tv_discount_value.setVisibility(View.VISIBLE);
            tv_discount_value.setText("￥" + discountValue.toString());
        } else {
            tv_store_name.setVisibility(View.GONE);
            tv_discount_value.setVisibility(View.GONE);
        }

        // For example, payMoney 120 with prizeValue 100 shows the lottery row, and 80 hides it
        // with INVISIBLE, which keeps its space.
        if (payMoney >= prizeValue) {
            ll_choujiang.setVisibility(View.VISIBLE);
        } else {
            ll_choujiang.setVisibility(View.INVISIBLE);
        }
        // fromWhere 2 overrides the amount check and turns the comment button into a confirm
        // button that only closes this screen.
        if (fromWhere == 2) {
            ll_choujiang.setVisibility(View.INVISIBLE);
            tv_pingjia.setText("确定");
        }

    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            // Closes this screen and also the two payment screens whose static references are set.
            case R.id.ll_title_left:
                finish();
                if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
                    ActivityMyYoukuPay.activityMyYoukuPay.finish();
                }
                if (NewActivityPay.newActivityPay != null) {
                    NewActivityPay.newActivityPay.finish();
                }
                break;
            case R.id.tv_choujiang:
                // The lottery is offered only for order type 1, and the amount check from initData
                // is repeated here.
                if (index == 1) {
                    if (payMoney >= prizeValue) {
                        bundle.putString("orderNum", orderNum);
                        Tools.invoke(NewActivityPaySucces.this, NearOrderLotteryActivity.class, bundle, true);
                    } else {
                        Tools.isStrEmptyShow(NewActivityPaySucces.this, "订单金额不足100元，暂无法进行抽奖，谢谢！");
                    }
                } else {
                    Tools.isStrEmptyShow(NewActivityPaySucces.this, "该订单没有抽奖");
                }
                break;
            case R.id.tv_pingjia:
                // With fromWhere 2 the screen closes before the order type is checked.
                if (fromWhere == 2) {
                    finish();
                    return;
                }
                if (index == 1) {
                    bundle.putString("orderNum", orderNum);
                    Tools.invoke(NewActivityPaySucces.this, NearStoreCommentActivity.class, bundle, true);
                } else {
                    Tools.isStrEmptyShow(NewActivityPaySucces.this, "该订单没有评论");
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Does the same cleanup as the title back button, then the normal back handling finishes
        // this screen.
        if (ActivityMyYoukuPay.activityMyYoukuPay != null) {
            ActivityMyYoukuPay.activityMyYoukuPay.finish();
        }
        if (NewActivityPay.newActivityPay != null) {
            NewActivityPay.newActivityPay.finish();
        }
        super.onBackPressed();
    }
}
