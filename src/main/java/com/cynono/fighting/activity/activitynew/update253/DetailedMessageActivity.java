/*
 * Shows the details of one message passed in through the launching intent, in a page with a back
 * button. initView finds every label and wires the back row to this activity's onClick. initData
 * reads a serializable MessagePack from the intent's "bundle" extra and hands it to updatePage.
 * updatePage writes into the labels found in initView, so initView must have run before initData.
 * Only messages of type 1 fill the labels.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.MessagePack;
import com.cynono.fighting.activity.base.BaseActivity;

public class DetailedMessageActivity extends BaseActivity implements View.OnClickListener  {

    /**
     * 左键
     */
    private LinearLayout llLeft;
    /**
     * 左键标题
     */
    private TextView titleLeftTv;

    /**
     * 订单支付方式 - tv_order_pay_way
     */
    private TextView tv_order_pay_way;

    /**
     * 订单支付时间 - tv_order_pay_time
     */
    private TextView tv_order_pay_time;

    /**
     * 支付金额 - tv_pay_money
     */
    private TextView tv_pay_money;

    /**
     * 商户名称 - tv_store_name
     */
    private TextView tv_store_name;

    /**
     * 订单类型 - tv_order_type
     */
    private TextView tv_order_type;

    /**
     * 能量规则 - tv_energy_type
     */
    private TextView tv_energy_type;

    /**
     * 能量类型名称 - tv_energy_name
     */
    private TextView tv_energy_name;

    /**
     * 排出总量 - tv_order_total
     */
    private TextView tv_order_total;

    /**
     * 订单金额 - tv_order_money
     */
    private TextView tv_order_money;

    /**
     * 订单号 - tv_order_number
     */
    private TextView tv_order_number;

    /**
     * 下单时间 - tv_order_time
     */
    private TextView tv_order_time;

    /**
     * 门票使用金额 - tv_discount_money
     */
    private TextView tv_discount_money;

    /**
     * 抵扣积分- tv_discount_num
     */
    private TextView tv_discount_num;




    /**
     * The pack read from the intent in initData. It stays null when the intent has no bundle.
     */
    private MessagePack messagePack;
    @Override
    protected int getLayoutId() {
        return R.layout.detailed_message_activity;
    }

    @Override
    protected void initView() {
        llLeft= (LinearLayout) findViewById(R.id.ll_left);
        titleLeftTv= (TextView) findViewById(R.id.title_left_text);
        // The left title text is used as the page title. The row around it is the back button.
        titleLeftTv.setText("消息详情");
        titleLeftTv.setVisibility(View.VISIBLE);
        // This activity's onClick handles the back row. It finishes the page.
        llLeft.setOnClickListener(this);
        tv_order_pay_way= (TextView) findViewById(R.id.tv_order_pay_way);
        tv_order_pay_time= (TextView) findViewById(R.id.tv_order_pay_time);
        tv_pay_money= (TextView) findViewById(R.id.tv_pay_money);
        tv_store_name= (TextView) findViewById(R.id.tv_store_name);
        tv_order_type= (TextView) findViewById(R.id.tv_order_type);
        tv_energy_type= (TextView) findViewById(R.id.tv_energy_type);
        tv_energy_name= (TextView) findViewById(R.id.tv_energy_name);
        tv_order_total= (TextView) findViewById(R.id.tv_order_total);
        tv_order_money= (TextView) findViewById(R.id.tv_order_money);
        tv_order_number= (TextView) findViewById(R.id.tv_order_number);
        tv_order_time= (TextView) findViewById(R.id.tv_order_time);
        tv_discount_money= (TextView) findViewById(R.id.tv_discount_money);
        tv_discount_num= (TextView) findViewById(R.id.tv_discount_num);
    }

    @Override
    protected void initData() {
        // Without a "bundle" extra, nothing is filled, and the labels keep whatever text the
        // layout gives them.
        Bundle bundle = getIntent().getBundleExtra("bundle");

        if (bundle != null) {
            // The bundle must hold a MessagePack under "messagePack". If it does not, the cast
            // yields null and updatePage fails on getType.
            messagePack= (MessagePack) bundle.getSerializable("messagePack");
            updatePage(messagePack);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back row is registered with this listener, so ll_left is the only id that does
        // anything.
        switch (v.getId()){
            case R.id.ll_left:
              finish();
                break;
            default:
                break;
        }
    }

    /**
     * Fills the labels only when the message type is 1. For any other type, the page shows the
     * layout's own text. Pay money, price, discount and points are rendered with toString, so they
     * must be non-null for type 1. Nums goes through String.valueOf instead.
     */
    private void updatePage(MessagePack messagePack) {
        if (messagePack.getType()==1) {
            tv_store_name.setText(messagePack.getStoreName());
            tv_pay_money.setText(messagePack.getPayMoney().toString());
            tv_order_type.setText(messagePack.getOrderType());
            tv_energy_type.setText(messagePack.getEnergyName());
            tv_energy_name.setText(messagePack.getEnergyType());
            tv_order_total.setText(String.valueOf(messagePack.getNums()));
            tv_order_money.setText(messagePack.getPrice().toString());
            tv_order_number.setText(messagePack.getOrderNum());
            tv_order_time.setText(messagePack.getPostTime());
            tv_discount_money.setText(messagePack.getDiscountNum().toString());
            tv_order_pay_time.setText(messagePack.getPayTime());
            tv_order_pay_way.setText(messagePack.getPayType());
            tv_discount_num.setText(messagePack.getPoints().toString());

        }
    }
}
