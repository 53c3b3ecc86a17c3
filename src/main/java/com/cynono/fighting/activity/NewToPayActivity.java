/*
 * Payment screen that shows the amount due and the oil card balance, and lets the user choose
 * between the oil card and oil money sources. The choice is tracked by the buttons' selected state
 * mirrored in two status flags. Request methods post to the server, and onSuccess fills the amount
 * from an order lookup. It also adds up the balances of the paged card package into a short
 * display string that abbreviates large sums with 万. Failures only show a network message.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class NewToPayActivity extends BaseActivity implements View.OnClickListener{


    private TextView tv_need_pay;
    private TextView tv_oil_depot_balance;
    private RadioButton rb_oil_depot;
    private TextView tv_oil_money_balance;
    private TextView rb_oil_money;
    private LinearLayout ll_wx_pay;
    private LinearLayout ll_pay;
    private LinearLayout ll_ali_pay;
    /**
     * Set to 1 when its source is selected. Each click sets its own flag to 1 and clears the
     * other's, so at most one is 1.
     */
    private int statusYk = 0;
    private int statusYB = 0;
    /**
     * Paging cursor: sent with the card package request and replaced from each reply.
     */
    private int pageNum = 1;
    private Long timestamp;
    private double sumdepotvacancy;
    /**
     * Cards from each page are appended and never cleared, so the list holds every page received.
     */
    private List<MyVipCard> myVipCards = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_to_pay;
    }

    @Override
    protected void initView() {
        tv_need_pay = (TextView) findViewById(R.id.tv_need_pay);
        tv_oil_depot_balance = (TextView) findViewById(R.id.tv_oil_depot_balance);
        rb_oil_depot = (RadioButton) findViewById(R.id.rb_oil_depot);
        tv_oil_money_balance = (TextView) findViewById(R.id.tv_oil_money_balance);
        rb_oil_money = (RadioButton) findViewById(R.id.rb_oil_money);
        ll_wx_pay = (LinearLayout) findViewById(R.id.ll_wx_pay);
        ll_ali_pay = (LinearLayout) findViewById(R.id.ll_ali_pay);
        ll_pay = (LinearLayout) findViewById(R.id.ll_pay);
        rb_oil_depot.setOnClickListener(this);
        rb_oil_money.setOnClickListener(this);
        ll_wx_pay.setOnClickListener(this);
        ll_ali_pay.setOnClickListener(this);
        ll_pay.setOnClickListener(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_oil_depot:
                // Exclusivity is kept by hand through setSelected rather than a radio group.
                if (rb_oil_money.isSelected() == true) {
                    rb_oil_money.setSelected(false);
                    statusYB = 0;
                }
                rb_oil_depot.setSelected(true);
                statusYk = 1;
                break;
            case R.id.rb_oil_money:
                if (rb_oil_depot.isSelected() == true) {
                    rb_oil_depot.setSelected(false);
                    statusYk = 0;
                }
                rb_oil_money.setSelected(true);
                statusYB = 1;
                break;
        }
    }

    //获取核对订单
    public void requestgetOrderByOrderNum(){
        // The reply is handled in onSuccess, which shows result.oldPrice as the amount due.
        mHttp.post(RequestUrl.requestgetOrderByOrderNum(this, "ordernum"),this);
    }

    //获取余币
    public void requestmyOilMoney(){
        mHttp.post(RequestUrl.requestmyOilMoney(this),this);
    }

    //获取用户油卡包
    private void requestmyVipCardPackage() {
        mHttp.post(RequestUrl.requestmyVipCardPackage(this, pageNum, timestamp, 1), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            // This branch tests result.code against Code.SUCCESS directly instead of going through
            // Code.setCode.
            if (requestId == RequestUrl.getOrderByOrderNum && result.code == Code.SUCCESS) {
                tv_need_pay.setText(result.oldPrice.toString());
            }
            if (requestId == RequestUrl.myVipCardPackage && Code.setCode(this, result)) {
                    myVipCards.addAll(result.myVipCards);
                    timestamp = result.timestamp;
                    pageNum = result.pageMes.pageNum;
                    // The total is rebuilt over the whole accumulated list on every page.
                    sumdepotvacancy = 0;
                    for (int i = 0;i < myVipCards.size();i++) {
                        sumdepotvacancy += myVipCards.get(i).balance;
                    }
                    if (myVipCards.size() == 0) {
                        tv_oil_depot_balance.setText("0.0");
                    } else {
                        String getsumdeptovacancy;
                        // Examples: 8500.5 shows "8500.5", 30000 shows "3万" and 35000 shows "3万+",
                        // because the integer division drops the remainder.
                        if (sumdepotvacancy<10000) {
                            getsumdeptovacancy = "" + sumdepotvacancy;
                        }else if(sumdepotvacancy%10000 == 0){
                            int getmoney = (int)(sumdepotvacancy / 10000);
                            getsumdeptovacancy = getmoney + "万";
                        }else{
                            int getmoney = (int)(sumdepotvacancy / 10000);
                            getsumdeptovacancy = getmoney + "万+";
                        }
                        tv_oil_depot_balance.setText(getsumdeptovacancy);
                    }
                }
            }
        }


    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failed request only shows a network error message.
        Tools.isStrEmptyShow(this, "网络故障，请稍后再试！");
    }
}
