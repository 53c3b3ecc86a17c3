/*
 * Lets the user pick one of their cars for the order form and manage that list. A load fills
 * myCars and builds a matching state flag array, while the loading page switches between request,
 * empty, data and failure views. Confirming writes the first flagged car's plate and id into the
 * open NearOrderActivity and goes back. The edit and delete dialog acts on the myCar field, and a
 * successful delete removes that car and shifts the flags to match. Adding and editing both open
 * MineAddCarActivity with a FromNearOrderCar marker.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.near.NearOrderCarAdapter;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择车
 */

public class NearOrderCarActivity extends BasePageActivity implements View.OnClickListener {
    public static NearOrderCarActivity nearOrderCarActivity;
    private NearOrderCarAdapter nearOrderCarAdapter;
    private MyListView lv;
    private List<MyCar> myCars = new ArrayList<>();
    /**
     * One flag per entry of myCars, rebuilt all zero on each non-empty load and shrunk on delete;
     * selectCar takes the first 1.
     */
    public int[] state;
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft, tvRight, tvChoice;
    private CustomProgressDialog pd;
    public Dialog dialog;
    /**
     * Target of the dialog's edit and delete buttons; it is public and not assigned in this class.
     */
    public MyCar myCar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order_car;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        // These views are looked up in vs rather than the activity root, unlike the title views
        // above.
        lv = (MyListView) vs.findViewById(R.id.lv_car);
        tvChoice = (TextView) vs.findViewById(R.id.tv_choice);

        tvLeft.setText("选择车牌号");
        tvRight.setText("添加");
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        tvChoice.setOnClickListener(this);

        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        nearOrderCarActivity = this;
        pd = Tools.initCPD(this);
        initDialog();
        nearOrderCarAdapter = new NearOrderCarAdapter(this, myCars);
        lv.setAdapter(nearOrderCarAdapter);
        // The list loads once here; load() sends the same request again when the page asks to
        // reload.
        requestmyCarList();
    }

    /**
     * 初始化弹框
     */
    private void initDialog() {
        View view = View.inflate(this, R.layout.dialog_mine_my_car, null);
        TextView tvEdit = (TextView) view.findViewById(R.id.tv_edit);
        TextView tvDel = (TextView) view.findViewById(R.id.tv_del);
        // Width is 7/10 of the screen, e.g. 1080 pixels gives 756.
        dialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);//编辑车
                bundle.putSerializable("myCar", myCar);
                // FromNearOrderCar 1 marks an edit from this screen; the add path passes 2.
                bundle.putInt("FromNearOrderCar", 1);
                Tools.invoke(NearOrderCarActivity.this, MineAddCarActivity.class, bundle, false);
                Tools.dimssDialog(dialog);
            }
        });

        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The default car (acquiescent 1) is never deleted, and the dialog closes in every
                // case.
                if (myCar != null) {
                    if (myCar.acquiescent == 1)//默认值为1  不能删除默认爱车
                        Tools.isStrEmptyShow(NearOrderCarActivity.this, "不能删除默认爱车");
                    else
                        requestdeleteMyCar();
                }
                Tools.dimssDialog(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right://添加
                bundle.putInt("type", 0);//添加车
                bundle.putInt("FromNearOrderCar", 2);
                Tools.invoke(this, MineAddCarActivity.class, bundle, false);
                break;
            case R.id.tv_choice://确认
                selectCar();
                break;
        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        requestmyCarList();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            //获取我的车list
            if (requestId == RequestUrl.myCarList) {
                if (Code.setCode(this, result)) {
                    // The list is replaced wholesale, so any earlier selection is dropped with it.
                    myCars.clear();
                    myCars.addAll(result.myCarList);
                    nearOrderCarAdapter.notifyDataSetChanged();
                    if (Tools.isListEmpty(myCars))
                        Tools.loadPage(loadingPage, 3);//无数据
                    else {
                        state = new int[myCars.size()];
                        Tools.loadPage(loadingPage, 4);//有数据
                    }
                } else
                    Tools.loadPage(loadingPage, 2);//失败
            }
            if (requestId == RequestUrl.myCarDefaultSet) {
                if (Code.setCode(this, result)) {
                    Tools.loadPage(loadingPage, 4);//有数据
                    Tools.isStrEmptyShow(this, "设置默认爱车成功");
                    // After a default car is set the screen closes and returns to the previous
                    // one.
                    Tools.invokeBack(this, true);
                } else
                    Tools.loadPage(loadingPage, 2);//失败
            }
            if (requestId == RequestUrl.deleteMyCar) {
                if (Code.setCode(this, result)) {
                    // The index is taken before removal so the flags can be shifted; e.g. state
                    // [0,1,0] with index 0 removed becomes [1,0], keeping the second car's flag
                    // with it.
                    int index = myCars.indexOf(myCar);
                    myCars.remove(myCar);
                    if (index >= 0 && state != null) {
                        int[] newState = new int[myCars.size()];
                        // Copies every flag except the removed index, with j tracking the next
                        // write slot.
                        for (int i = 0, j = 0; i < state.length && j < newState.length; i++)
                            if (i != index) newState[j++] = state[i];
                        state = newState;
                    }
                    nearOrderCarAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // Any failure, a delete included, switches the page to the failure view.
        Tools.loadPage(loadingPage, 2);//失败
    }

    /**
     * 删除车
     */
    private void requestdeleteMyCar() {
        Tools.showDialog(pd);
        // myCar must be non-null here; the delete button's handler checks it before calling.
        mHttp.post(RequestUrl.requestdeleteMyCar(this, myCar.id), this);
    }

    /**
     * 获取车的list
     */
    public void requestmyCarList() {
        // Shows the loading view first; onSuccess or onFailure replaces it.
        Tools.loadPage(loadingPage, 1);//请求
        mHttp.post(RequestUrl.requestmyCarList(this), this);
    }

    /**
     * 设置车
     */
    public void selectCar() {
        // Relies on NearOrderActivity's static reference being set and on state having been built
        // by a list load.
        NearOrderActivity nearOrderActivity = NearOrderActivity.nearOrderActivity;
        int length = state.length;
        // Stops at the first flagged car; if none is flagged nothing happens and the screen stays
        // open.
        for (int i = 0; i < length; i++) {
            if (state[i] == 1) {
                nearOrderActivity.contents[0] = myCars.get(i).plateNumber;
                nearOrderActivity.carId = myCars.get(i).id;
                nearOrderActivity.nearOrderAdapter.notifyDataSetChanged();
                Tools.invokeBack(this, true);
                break;
            }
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
        super.onDestroy();
        // Cleared only while it still refers to this instance, so a newer instance keeps its
        // reference.
        if (nearOrderCarActivity == this)
            nearOrderCarActivity = null;
    }
}
