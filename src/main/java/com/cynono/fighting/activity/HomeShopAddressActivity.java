/*
 * Shows the user's saved delivery addresses in a list, lets one row be marked by tapping it, and
 * on confirm hands the marked address to another screen and goes back. initData sets up the
 * adapter, reads which screen to hand the address to, installs the row listener, requests the
 * address list and subscribes to the RxBus. Each successful load replaces the list and recreates
 * the selection array. Any UserLocation posted on the bus triggers a reload. The bus subscription
 * is held until onDestroy releases it.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.home.HomeShopAddressAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * Describe : 快速选择地址
 */

public class HomeShopAddressActivity extends BasePageActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private MyListView lv;
    private List<UserLocation> userLocations = new ArrayList<>();
    private HomeShopAddressAdapter homeShopAddressAdapter;
    /**
     * One flag per loaded address, 1 for the marked row and 0 for the rest. It is null before the
     * first successful load and is recreated with all zeros on every load, so a reload drops the
     * previous choice.
     */
    public int[] state ;
    private UserLocation userLocation;
    /**
     * Chooses where ok() delivers the address: 0 goes to NearOrderDetailActivity and 1 to
     * HomeAffirmActivity. Any other value delivers nowhere but still goes back.
     */
    private int formActivity;
    private TextView tvOk;
    private Subscription rxSubscription;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_shop_address;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // The list and the confirm button are looked up inside vs rather than in the activity's
        // own view tree.
        lv = (MyListView) vs.findViewById(R.id.lv);
        tvOk = (TextView) vs.findViewById(R.id.tv_ok);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("选择收货地址");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");

        tvRight.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        tvOk.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);

    }

    @Override
    protected void initData() {
        homeShopAddressAdapter = new HomeShopAddressAdapter(this, userLocations);
        lv.setAdapter(homeShopAddressAdapter);
        // The extra defaults to 0, so a caller that does not set it is treated as the order-detail
        // screen.
        formActivity = getIntent().getIntExtra("homeAffirmActivity",0);
        initListener();
        requestmyLocation();
        // The returned subscription is stored so onDestroy can release it.
        initRxBux();

    }

    private void initListener() {
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                //1.指定对应点击的条目状态为1,其他都为0
                for (int i = 0; i < state.length; i++) {
                    if (position == i) {
                        state[i] = 1;
                    } else {
                        state[i] = 0;
                    }
                }
                //2.通知界面刷新
                homeShopAddressAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle b =new Bundle();
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
            case R.id.tv_right:
                b.putInt("type", 0);
                Tools.invoke(this, MineAddressAddActivity.class, b,false );
                break;
            case R.id.tv_ok:
                ok();
                break;


        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {

        // Re-sends the same address request that initData issues.
        requestmyLocation();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // A null response is ignored and the loading page keeps its current state.
        if (response==null)return;
        Result result = (Result) response;

        if(requestId==RequestUrl.myLocation){
           if(Code.setCode(this,result)){
               userLocations.clear();
               userLocations.addAll(result.userLocations);
               // Sized to the new list and all zeros, so no row is marked after a load.
               state = new int[userLocations.size()];
               homeShopAddressAdapter.notifyDataSetChanged();
               // Tools.loadPage gets 3 for an empty list and 4 when addresses exist. It gets 2
               // both here for a rejected result and in onFailure.
               if (userLocations.size() == 0) {
                   Tools.loadPage(loadingPage, 3);
               }else{
                   Tools.loadPage(loadingPage, 4);
               }

           }else{
               Tools.loadPage(loadingPage, 2);
           }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.loadPage(loadingPage, 2);
    }


    public void requestmyLocation() {
        Tools.loadPage(loadingPage,  1);
        mHttp.post(RequestUrl.requestmyLocation(this), this);
    }
    public void initRxBux(){
        // Events that are not UserLocation instances are ignored.
        rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>(){
            @Override
            public void call(Object o) {
                if(o instanceof UserLocation){
                    requestmyLocation();
                }
            }
        });
    }

    private void ok() {
                boolean isSelect = false;
                // The null check lets a confirm tap before the first load fall through to the "no
                // address chosen" prompt.
                for (int i = 0; state != null && i < state.length; i++) {
                    if(state[i]==1){
                        userLocation =  userLocations.get(i);
                        isSelect =true;
                        break;
                    }
                }
                if(isSelect){
                    if(formActivity==0){
                        // The address is passed by calling updateAddress on the instance held in
                        // the target activity's static field.
                        NearOrderDetailActivity.nearOrderDetailActivity.updateAddress(userLocation);
                    }else if(formActivity==1){
                        HomeAffirmActivity.homeAffirmActivity.updateAddress(userLocation);
                    }
                    Tools.invokeBack(this,true);
                }else{
                    Tools.isStrEmptyShow(this, "你还没有选择地址");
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
        // Releasing the bus subscription stops later UserLocation events from sending requests for
        // a finished screen.
        if (rxSubscription != null && !rxSubscription.isUnsubscribed()) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

}
