/*
 * Shows a loading page that moves to a result state after a delay, under a title bar with a back
 * button. initData starts the request and attaches the order adapter, and load, an override of the
 * base page activity, sends the same request again. requestDate posts a Runnable on a Handler made
 * with the activity. After Constant.loadTime that Runnable sets loadingPage.state, shows a toast
 * and calls showPage. onDestroy removes any pending Runnable.
 */
package com.cynono.fighting.activity;

import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.near.NearMenuOrderAdapter;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.T;

public class NearMenuOrderActivity extends BasePageActivity implements View.OnClickListener {
    // 标题栏
    private View vTitle;
    private PercentLinearLayout llLeft ;
    private TextView tvLeft ;
    private ListView lv ;
    Handler handler = new Handler();
    private NearMenuOrderAdapter nearMenuOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_menu_order;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        // The list is looked up inside vs, not in the activity's own layout, so vs must already
        // exist when initView runs.
        lv = (ListView) vs.findViewById(R.id.lv);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("选择加油站");
        llLeft.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);

    }

    @Override
    protected void initData() {
        // The request is posted before the adapter is attached; the state only changes when the
        // Runnable fires after Constant.loadTime.
        requestDate();  //step1
        nearMenuOrderAdapter = new NearMenuOrderAdapter(this);
        lv.setAdapter(nearMenuOrderAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        requestDate();  // step2
    }

    private void requestDate() {
        // Each call posts its own Runnable, so calling load again before an earlier one fires
        // queues a second state update.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 结果固定为加载成功
                int result = 4;
                // States 2, 3 and 4 each come with a toast. Any other value leaves state
                // unchanged, and showPage still runs.
                if (result == 2) {
                    loadingPage.state = 2;
                    T.showShort(getApplicationContext(), "错误");
                } else if (result == 3) {
                    loadingPage.state = 3;
                    T.showShort(getApplicationContext(), "数据为空");
                } else if (result == 4) {
                    loadingPage.state = 4;
                    T.showShort(getApplicationContext(), "加载成功");
                }
                loadingPage.showPage();    //step3
            }
        }, Constant.loadTime);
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
        // Removes every pending Runnable on this handler, so none can change loadingPage or show a
        // toast after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
