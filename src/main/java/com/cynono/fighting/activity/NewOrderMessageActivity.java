/*
 * Shows an order built from a scanned QR string, passed in the intent's "bundle" extra as
 * "ScanStr", and posts it when the pay button is tapped. initData parses the string into a Result
 * and copies the values needed for the order into string fields. It then calls initView again so
 * the text views are filled from the parsed result. A successful order reply opens
 * NewToPayActivity. A static field exposes the live instance and is cleared on destroy.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.utils.Tools;

/**
 * @ClassName NewOrderMessageActivity
 * @Description 订单信息提交页面
 */

public class NewOrderMessageActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in initData; onDestroy clears it only if it still points to that instance, so a newer
     * instance's reference is kept.
     */
    public static NewOrderMessageActivity newOrderMessageActivity;
    /* 二维码扫出来的数据 */
    private String getScanStr;
    /**
     * Parsed from the scan string; stays null when the string is empty.
     */
    private Result result;
    /* uI 初始化 */
    private TextView tv_order_type;
    private TextView tv_store_name;//商店名字
    private TextView tv_oil_gun_number;//枪号
    private TextView tv_energy_name;//能源类型
    private TextView tv_energy_type;//能源标号
    private TextView tv_energy_price;//单价
    private TextView tv_energy_total;//能源总量
    private TextView tv_total_price; //原价总的
    private TextView tv_detail_money;//扣款金额
    //下订单需要上传的变量
    private String count;//能源总量
    private String oldPrice;//原价
    private String energyPrice;//能源单价
    private String needInvoice;//是否需要发票
    private String storeEnergyId;//能源表的id
    private String storeId;//商店的id
    private String serviceManId;
    /**
     * Computed in initView from oldPrice minus price; it is not among the values sent with the
     * order.
     */
    private String differentPrice;//原价-火热价
    // 立即支付
    private Button bt_to_pay;
    /* 其他变量*/
    private TextView tv_coupon_money;
    private TextView tv_total_money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_order_message;
    }

    @Override
    protected void initView() {
        tv_order_type = (TextView) findViewById(R.id.tv_order_type);
        tv_store_name = (TextView) findViewById(R.id.tv_store_name);
        tv_oil_gun_number = (TextView) findViewById(R.id.tv_oil_gun_number);
        tv_energy_name = (TextView) findViewById(R.id.tv_energy_name);
        tv_energy_type = (TextView) findViewById(R.id.tv_energy_type);
        tv_energy_price = (TextView) findViewById(R.id.tv_energy_price);
        tv_energy_total = (TextView) findViewById(R.id.tv_energy_total);

        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_detail_money = (TextView) findViewById(R.id.tv_detail_money);
        bt_to_pay = (Button) findViewById(R.id.bt_to_pay);
        // When there is no parsed result, the views keep their layout contents.
        if (result != null) {
            tv_order_type.setText("无数据");
            tv_store_name.setText(result.storeName);
            tv_oil_gun_number.setText("无数据");
            tv_energy_name.setText(result.energyTypeName);
            tv_energy_type.setText(result.energyName);
            tv_energy_price.setText(result.unitPrice + result.unit);
            // toString on the boxed count throws if the parsed JSON had no count.
            tv_energy_total.setText(result.count.toString());
            tv_total_price.setText(result.oldPrice.toString());
            // The value assigned here is replaced two lines below by the "-" form, e.g. oldPrice
            // 300 and price 280 give "-" followed by 20.
            differentPrice = "优惠" + (result.oldPrice - result.price) + "元";
            tv_total_price.setText(result.oldPrice.toString());
            differentPrice = "-" + (result.oldPrice - result.price);
            tv_detail_money.setText(result.price.toString());
        }
        bt_to_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        newOrderMessageActivity = this;
        // The intent must carry a Bundle under "bundle"; otherwise getBundleExtra returns null and
        // this throws.
        getScanStr = getIntent().getBundleExtra("bundle").getString("ScanStr");
        // With an empty scan string nothing is parsed, and every order field stays null.
        if (!Tools.isStrEmpty(getScanStr)) {
            result = JsonParser.ParserResult(getScanStr);
            count = result.count.toString();
            oldPrice = result.oldPrice.toString();
            energyPrice = result.unitPrice.toString();
            // The invoice flag is always sent as "1".
            needInvoice = "1";
            storeEnergyId = result.storeEnergyId.toString();
            storeId = Long.toString(result.storeId);
            serviceManId = result.serviceManId.toString();
            // Called a second time so the views pick up the parsed result; it also sets the pay
            // button's listener again.
            initView();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_to_pay:
                // The toast appears before the order request is sent, whatever its outcome.
                Toast.makeText(this, "去支付", Toast.LENGTH_SHORT).show();
                requestMakeOrderByCommonStore();
                break;
        }
    }

    /* 下订单接口 */
    public void requestMakeOrderByCommonStore() {
        // Sends the string fields prepared in initData; the reply arrives in onSuccess with
        // RequestUrl.makeOrderByCommonStore.
        mHttp.post(RequestUrl.requestmakeOrderByCommonStore(this,
                count,
                oldPrice,
                energyPrice,
                needInvoice,
                storeEnergyId,
                storeId,
                serviceManId), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            //下订单接口
            if (requestId == RequestUrl.makeOrderByCommonStore) {
                // Only Code.SUCCESS moves on to the payment screen; other codes leave the user
                // here with no message.
                if (result.code == Code.SUCCESS) {
                    Tools.invoke(this, NewToPayActivity.class, null, true);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // One fixed message for any failed request.
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }

    @Override
    protected void onDestroy() {
        // Cleared only when the static field still refers to this instance.
        if (newOrderMessageActivity == this) {
            newOrderMessageActivity = null;
        }
        super.onDestroy();
    }


}
