/*
 * Shows the user's shipping addresses in a list loaded from the server. From here the user can
 * open the add or edit screen, and when the screen was started with a nonzero "type" extra, a
 * tapped address is handed back to the caller as the activity result. Both load and onResume call
 * requestmyLocation, and its reply in onSuccess refills userLocations and sets the loading page
 * state. A delete starts from the dialog's delete button, is guarded by lockLocation, and on
 * success posts the removed address on RxBus and drops it from the list. The dialog handlers and
 * requestdelLocation act on the public field userLocation, not on a list position.
 */
package com.cynono.fighting.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.hwangjr.rxbus.RxBus;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址
 */
public class MineAddressActivity extends BasePageActivity implements View.OnClickListener {
    /**
     * Set to the most recently initialized instance in initData. Cleared in onDestroy when it still
     * refers to this instance.
     */
    public static MineAddressActivity mineAddressActivity;
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    private ListView lv;

    private CustomProgressDialog pd;
    private CommonAdapter<UserLocation> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_address;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = findViewById(R.id.ll_left);
        tvLeft = findViewById(R.id.tv_left);
        tvRight = findViewById(R.id.tv_right);
        lv = vs.findViewById(R.id.lv);


        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("收货地址");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("添加");
        tvRight.setOnClickListener(this);
        llLeft.setOnClickListener(this);

        Tools.setStateBg(this, vTitle);

    }

    /**
     * Read from the "type" extra. It stays 0 when the extra is absent, and a tap on a row returns
     * the address only when the value is nonzero.
     */
    private int type;

    @Override
    protected void initData() {

        try {
            // getExtras() returns null when the activity was started without extras; the catch
            // then leaves type at 0, so the screen only browses.
            type = getIntent().getExtras().getInt("type");
        } catch (Exception e) {
            e.printStackTrace();
        }

        mineAddressActivity = this;


        pd = Tools.initCPD(this);

        initDialog();

        initLv();


    }

    /**
     * The address that the dialog's edit and delete buttons act on. After a successful delete,
     * onSuccess removes it from userLocations with List.remove, which matches by equals.
     */
    public UserLocation userLocation;
    /**
     * Backing list handed to the adapter. onSuccess refills it in place with clear and addAll, so
     * the adapter keeps the same reference.
     */
    private List<UserLocation> userLocations = new ArrayList<>();

    private void initLv() {
        adapter = new CommonAdapter<UserLocation>(mContext, R.layout.item_mine_address_change, userLocations) {
            @Override
            protected void convert(ViewHolder holder, final UserLocation userLocation, int position) {
                // Name and phone are joined by a full-width space on one line.
                holder.setText(R.id.tv_name, userLocation.name + "　" + userLocation.tel);
                holder.setText(R.id.tv_content, userLocation.location);

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With type 0 a tap on a row does nothing. Otherwise the row's address
                        // goes into the result Intent under "userLocation" and the screen finishes
                        // with RESULT_OK.
                        if (type != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("userLocation", userLocation);
                            Intent intent = new Intent();
                            intent.putExtras(bundle);
                            setResult(Activity.RESULT_OK, intent);
                            finish();
                        }
                    }
                });

                // The edit icon opens MineAddressAddActivity in mode 1 with this row's own
                // address, not the userLocation field.
                holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putSerializable("userLocation",userLocation);
                        lockLocation=false;
                        Tools.invoke(MineAddressActivity.this, MineAddressAddActivity.class, bundle, false);
                    }
                });
            }
        };
        lv.setAdapter(adapter);



    }

    public Dialog dialog;

    private void initDialog() {
        View view = View.inflate(this, R.layout.dialog_mine_my_car, null);
        TextView tvEdit = view.findViewById(R.id.tv_edit);
        TextView tvDel = view.findViewById(R.id.tv_del);

        // The dialog is 70% of the screen width, for example 1080 * 7 / 10 = 756 px. Multiplying
        // before dividing keeps the integer result exact.
        dialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);

        tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putSerializable("userLocation",userLocation);
                lockLocation=false;
                Tools.invoke(MineAddressActivity.this, MineAddressAddActivity.class, bundle, false);
                Tools.dimssDialog(dialog);
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // lockLocation turns away a second delete while one is pending. It is set here and
                // cleared when a delLocation reply or failure arrives, or when a reply is null.
                if (lockLocation){
                    Tools.isStrEmptyShow(MineAddressActivity.this,"操作频繁");
                }else {
                    lockLocation=true;
                    requestdelLocation();
                    Tools.dimssDialog(dialog);
                }

            }
        });
    }


    /**
     * The back area leaves the screen, and "添加" opens the address form with type 0 (add).
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right:
                bundle.putInt("type", 0);
                Tools.invoke(this, MineAddressAddActivity.class, bundle, false);
                break;
        }
    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }


    @Override
    protected void load() {
        requestmyLocation();
    }

    /**
     * The progress dialog is dismissed for every reply, whichever request it answers.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myLocation) {
                // The list is refreshed only when Code.setCode accepts the result. Page state 3 is
                // used for an empty list, 4 for a non-empty one and 2 otherwise.
                if (Code.setCode(this, result)) {
                    userLocations.clear();
                    userLocations.addAll(result.userLocations);
                    adapter.notifyDataSetChanged();

                    if (userLocations.size() == 0) {
                        Tools.loadPage(loadingPage, 3);
                    } else {
                        Tools.loadPage(loadingPage, 4);
                    }
                } else {
                    Tools.loadPage(loadingPage, 2);
                }
            }

            if (requestId==RequestUrl.delLocation){
                if (Code.setCode(this, result)) {
                    // The deleted address is posted on the bus before it is removed locally, so
                    // listeners receive the same object.
                    RxBus.get().post(userLocation);
                    userLocations.remove(userLocation);
                    adapter.notifyDataSetChanged();
                }
                lockLocation=false;
            }
        } else {
            // A null reply sets page state 2 and releases the delete lock, whatever the request
            // was.
            Tools.loadPage(loadingPage, 2);
            lockLocation=false;
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failed list request only sets page state 2. The progress dialog is dismissed only for
        // a failed delete, which also releases the lock.
        if (requestId == RequestUrl.myLocation) {
            Tools.loadPage(loadingPage, 2);
        }

        if (requestId==RequestUrl.delLocation){
            lockLocation=false;
            Tools.dimssDialog(pd);
        }
    }


    /**
     * Sets page state 1 before posting. The reply comes back to onSuccess or onFailure with the id
     * RequestUrl.myLocation.
     */
    public void requestmyLocation() {
        Tools.loadPage(loadingPage, 1);
        mHttp.post(RequestUrl.requestmyLocation(this), this);
    }
    /**
     * A boxed Boolean, so each if test on it unboxes the value.
     */
    public Boolean lockLocation=false;
    private void requestdelLocation() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestdelLocation(this, userLocation.id), this);
    }

    /**
     * Reloads the list every time the screen comes back, so changes made in MineAddressAddActivity
     * show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        requestmyLocation();
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The static field is cleared only if it still points here, so a newer instance registered
        // in initData is not erased.
        if (mineAddressActivity == this) {
            mineAddressActivity = null;
        }
        super.onDestroy();
    }


}
