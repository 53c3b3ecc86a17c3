/*
 * Lets the user choose between a personal and a company invoice heading form, opening the private
 * or public entry screen, while the left title area goes back. initData stores the running
 * instance in a public static field so other code can reach it. onDestroy clears that field only
 * if it still points to this instance. Both network callbacks are empty because this screen sends
 * no requests.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

/**
 * 发票类型
 */
public class InsertNewReceiptNameMessageActivity extends BasePageActivity implements View.OnClickListener {
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private Button bt_pr;
    private Button bt_pu;
    /**
     * Holds the last instance that ran initData. It is cleared when that instance is destroyed.
     */
    public static InsertNewReceiptNameMessageActivity insertNewReceiptNameMessageActivity;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_insert_new_receipt_name;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        bt_pr = (Button) findViewById(R.id.bt_pr);
        bt_pu = (Button) findViewById(R.id.bt_pu);
        tvLeft.setText("抬头管理");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        bt_pr.setOnClickListener(this);
        bt_pu.setOnClickListener(this);
    }


    @Override
    protected void initData() {
        // Publishes this instance through the static field until it is destroyed or a newer
        // instance replaces it.
        insertNewReceiptNameMessageActivity=this;
    }

    @Override
    public void onSuccess(int requestId, Response response) {

    }

    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    @Override
    public void onClick(View v) {
        Bundle b = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left:  //返回
                Tools.invokeBack(this,true);
                break;
            case R.id.bt_pr:  //个人
                // Both choices open their form with a null bundle, so the target screen gets no
                // extras.
                Tools.invoke(this,InsertNewReceiptNamePrivateActivity.class ,null,true);
                break;
            case R.id.bt_pu:  //公司
                Tools.invoke(this,InsertNewReceiptNamePublicActivity.class ,null,true);
                break;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The identity check keeps an older instance's destroy from clearing a field already taken
        // over by a newer instance.
        if (insertNewReceiptNameMessageActivity == this) {
            insertNewReceiptNameMessageActivity = null;
        }
        super.onDestroy();
    }
}
