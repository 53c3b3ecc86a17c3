/*
 * Shows a list of cars by plate number, with a title bar whose right button opens
 * MineAddCarActivity with type 0. Tapping a row stores that car in myCar and opens one shared
 * dialog. Its edit action passes myCar to MineAddCarActivity with type 1, and its delete action
 * sends a delete request unless the car is flagged as default. Replies come back to onSuccess or
 * onFailure by request id, which refill myCars, drop the deleted car or reload after a default
 * change, then notify the adapter. The static mineMyCarActivity field exposes the current
 * instance, whose public requestmyCarDefaultSet and requestmyCarList start a default change or a
 * reload.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineMyCarActivity extends BasePageActivity implements View.OnClickListener {
    /**
     * Set to this instance in initData, so code that holds only the class can reach the public
     * dialog, the selected car and the request methods.
     */
    public static MineMyCarActivity mineMyCarActivity;
    private View vTitle;
    private TextView tvLeft;
    private PercentLinearLayout llLeft;
    private ListView lv;
    private CommonAdapter<MyCar> adapter;
    /**
     * Filled in place by onSuccess, and each change is followed by notifyDataSetChanged on the
     * adapter built over it.
     */
    private List<MyCar> myCars = new ArrayList<>();
    private CustomProgressDialog pd;
    public Dialog dialog;
    private TextView tvRight;
    /**
     * The car whose row was tapped last. The dialog's edit and delete actions and the delete reply
     * all act on it, so it must be set before the dialog opens.
     */
    public MyCar myCar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_my_car;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvRight = (TextView) findViewById(R.id.tv_right);
        lv = (ListView) vs.findViewById(R.id.lv);
        tvLeft.setText("我的爱车");
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        tvRight.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        mineMyCarActivity = this;
        // The dialog and progress dialog are built before the list, so row taps find them ready.
        // The first list request goes out last.
        initDialog();
        pd = Tools.initCPD(this);
        initLv();
        requestmyCarList();
    }

    private void initLv() {
        adapter = new CommonAdapter<MyCar>(mContext, R.layout.item_mine_my_car_change, myCars) {
            // Each row shows the plate number. The parameter is final so the click listener
            // captures this row's car.
            @Override
            protected void convert(ViewHolder holder, final MyCar myCar, int position) {
                holder.setText(R.id.tv, myCar.plateNumber);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The tapped car is stored before the dialog shows, because the edit and
                        // delete handlers read this field rather than the row.
                        MineMyCarActivity.this.myCar = myCar;
                        Tools.showDialog(dialog);
                    }
                });
            }
        };
        lv.setAdapter(adapter);
    }

    private void initDialog() {
        View v = View.inflate(this, R.layout.dialog_mine_my_car, null);
        TextView tvEdit = (TextView) v.findViewById(R.id.tv_edit);
        TextView tvDel = (TextView) v.findViewById(R.id.tv_del);
        // The dialog is 70% of the screen width, and the integer math multiplies before dividing:
        // 1080 * 7 / 10 = 756 pixels.
        dialog = Tools.dialog(this, v, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit action sends type 1 with the selected car, whereas the title bar's add
                // button sends type 0 and no car.
                bundle.putInt("type", 1);
                bundle.putSerializable("myCar", myCar);
                Tools.invoke(MineMyCarActivity.this, MineAddCarActivity.class, bundle, false);
                Tools.dimssDialog(dialog);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no row was tapped yet, nothing is deleted, and the dialog is closed in every
                // case.
                if (myCar != null) {
                    // A car with acquiescent == 1 counts as default and gets a message instead of
                    // a delete request.
                    boolean acquiescent = myCar.acquiescent == 1 ? true : false;
                    if (acquiescent)
                        Tools.isStrEmptyShow(MineMyCarActivity.this, "不能删除默认爱车");
                    else {
                        requestdeleteMyCar();
                    }
                }
                Tools.dimssDialog(dialog);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The bundle is created for every click but filled only for the add button.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                bundle.putInt("type", 0);
                Tools.invoke(this, MineAddCarActivity.class, bundle, false);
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
        // The progress dialog is closed for every reply, including list replies that never showed
        // it.
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myCarList) {
                // A good list reply replaces the contents wholesale, then sets page state 3 when
                // the list is empty and 4 otherwise. A rejected reply sets state 2.
                if (Code.setCode(this, result)) {
                    myCars.clear();
                    myCars.addAll(result.myCarList);
                    adapter.notifyDataSetChanged();
                    if (Tools.isListEmpty(myCars)) {
                        Tools.loadPage(loadingPage, 3);
                    } else Tools.loadPage(loadingPage, 4);
                } else {
                    Tools.loadPage(loadingPage, 2);
                }
            }
            if (requestId == RequestUrl.deleteMyCar) {
                if (Code.setCode(this, result)) {
                    // Only the local list changes here, and no reload is requested after a delete.
                    myCars.remove(myCar);
                    adapter.notifyDataSetChanged();
                }
            }
            if (requestId == RequestUrl.myCarDefaultSet) {
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "设置默认爱车成功");
                    // After a default is set, the whole list is reloaded so the default flags come
                    // from the server. On rejection the page goes back to state 3 or 4, depending
                    // on whether the list is empty.
                    requestmyCarList();
                } else {
                    Tools.loadPage(loadingPage, Tools.isListEmpty(myCars) ? 3 : 4);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A list failure shows the error page and a default-set failure restores the list state.
        // Delete failures only close the progress dialog.
        Tools.dimssDialog(pd);
        if (requestId == RequestUrl.myCarList) {
            Tools.loadPage(loadingPage, 2);
        }
        if (requestId == RequestUrl.myCarDefaultSet) {
            Tools.loadPage(loadingPage, Tools.isListEmpty(myCars) ? 3 : 4);
        }
    }


    public void requestmyCarDefaultSet(Long setDefaultCarId) {
        // Both public requests switch the page to state 1 before posting, and the reply handlers
        // set it again.
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmyCarDefaultSet(this, setDefaultCarId), this);
    }

    public void requestmyCarList() {
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmyCarList(this), this);
    }

    private void requestdeleteMyCar() {
        // A delete shows only the progress dialog, not a page state, and reads myCar.id, so myCar
        // must be non-null, which the delete handler checks first.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestdeleteMyCar(this, myCar.id), this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
