/*
 * Shows an order form whose cells are the public contents array, filled from a scanned code that
 * arrives either in the launching intent's bundle or later over the RxBus. The parsed Result is
 * kept in a field, and init copies its energy type, spec, price and count into contents and
 * refreshes the list adapter. Two grid dialogs can overwrite the energy type and spec cells from
 * the selection flags in state and sType. Tapping order copies store, energy and price values from
 * the Result, posts an ID-card query, and its reply opens NearOrderDetailActivity with them. A
 * static instance reference lets NearOrderCarActivity write the plate and car id straight into
 * this screen.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.NearOrderAdapter;
import com.cynono.fighting.adapter.near.NearOrderFightAdapter;
import com.cynono.fighting.adapter.near.NearOrderFightTypeAdapter;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.fighting.zxing2.CodeResult;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 订单
 */

public class NearOrderActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static handle set in initData and cleared in onDestroy only while it still points to this
     * instance, so destroying an older instance does not clear a newer one.
     */
    public static NearOrderActivity nearOrderActivity;
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private ImageView ivRight;
    private MyListView lvOrder;
    public NearOrderAdapter nearOrderAdapter;
    /**
     * Row labels for the order list; contents holds the value for the row at the same index (0
     * plate, 1 energy type, 2 spec, 3 price, 4 count).
     */
    public String[] titles = {"车牌号", "能量类型", "规格", "金额(元)", "数量", "打印发票", "便利店"};
    public String[] contents = {"", "", "", "", "", "", "", ""};
    public Dialog dFight, dFightType;
    private TextView tvDTitle;
    private MyGridView gvOil, gvOilType;
    private NearOrderFightAdapter adapter;
    private NearOrderFightTypeAdapter nearOrderFightTypeAdapter;
    private List<String> list = new ArrayList<>();
    private List<String> lType = new ArrayList<>();
    /**
     * Selection flags, one per option in list and lType respectively; a 1 marks a chosen option,
     * and the OK handlers read the flags to fill the matching cell.
     */
    public int[] state, sType;
    private String mScanStr;
    /**
     * Parsed scan result; it stays null until a scan arrives, so the order handler's copy from it
     * can throw and is caught there.
     */
    private Result result;
    public Long carId;
    private TextView tvOrder;
    public Double mOldPrice;
    private Long storeEnergyId;
    private Double count, energyPrice, oldPrice;
    private Long serviceManId;
    /**
     * Passed unchanged as needInvoice to the detail screen.
     */
    public int needInvoice = 1;
    public boolean isBill = true;
    /**
     * Shown before each request and dismissed in both onSuccess and onFailure.
     */
    private CustomProgressDialog pd;
    /**
     * Kept so onDestroy can unsubscribe; without that the bus would keep calling into this
     * activity after it is destroyed.
     */
    private Subscription mScanSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        lvOrder = (MyListView) findViewById(R.id.lv_order);
        tvOrder = (TextView) findViewById(R.id.tv_order);

        tvLeft.setText("表单");
        llLeft.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.clean);
        ivRight.setVisibility(View.VISIBLE);

        llLeft.setOnClickListener(this);
        tvOrder.setOnClickListener(this);
        ivRight.setOnClickListener(this);

        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        nearOrderActivity = this;
        // The bundle is optional; without it the form stays blank until a scan arrives over the
        // RxBus.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        // The adapter must exist before init or the RxBus callback runs, since both call
        // notifyDataSetChanged on it.
        nearOrderAdapter = new NearOrderAdapter(this);
        lvOrder.setAdapter(nearOrderAdapter);
        //初始化弹框
        initTypeDialog();
        //初始化能量类型
        initFightTypeDialog();
        // Subscribing here lets scans made from this screen refill the same instance instead of
        // starting a new one.
        initRxBus();
        if (bundle != null) {
            mScanStr = bundle.getString("ScanStr");
            if (!Tools.isStrEmpty(mScanStr)) {
                result = JsonParser.ParserResult(mScanStr);
                mOldPrice = result.oldPrice;
                // The store id goes to preferences and is read back when the order bundle is built
                // in onSuccess.
                SharePreference.getInstance(this).setStoreId(result.storeId);
                //订单类型
                SharePreference.getInstance(getApplication()).setOrderType(0);
                init();
            }
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            //选择车辆
            if (requestId == RequestUrl.myCarList) {
                if (result.code == Code.SUCCESS) {
                    int size = result.myCarList.size();
                    for (int i = 0; i < size; i++) {
                        MyCar myCar = result.myCarList.get(i);
                        int acquiescent = myCar.acquiescent;
                        // The loop does not break, so if several cars carry acquiescent 1, the
                        // last one fills the plate cell and carId.
                        if (acquiescent == 1) {
                            contents[0] = myCar.plateNumber;
                            carId = myCar.id;
                            nearOrderAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            //下单
            if (requestId == RequestUrl.queryIDCard) {
                if (result.code == Code.SUCCESS) {
                    // Unboxing a null storeEnergyId, count, energyPrice, mOldPrice or serviceManId
                    // throws NullPointerException, which lands in the catch and shows the
                    // not-scanned message instead of opening the detail screen.
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putLong("storeEnergyId", storeEnergyId);
                        bundle.putDouble("count", count);
                        bundle.putDouble("energyPrice", energyPrice);
                        bundle.putDouble("oldEnergyPrice", mOldPrice);
                        bundle.putLong("storeId", SharePreference.getInstance(this).getStoreId());
                        bundle.putLong("serviceManId", serviceManId);
                        bundle.putInt("needInvoice", needInvoice);
                        Tools.invoke(this, NearOrderDetailActivity.class, bundle, true);
                    } catch (Exception e) {
                        Tools.isStrEmptyShow(this, "你还没有扫码!");
                    }
                } else {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 0);
                        bundle.putLong("storeEnergyId", storeEnergyId);
                        bundle.putDouble("count", count);
                        bundle.putDouble("energyPrice", energyPrice);
                        bundle.putDouble("oldEnergyPrice", mOldPrice);
                        bundle.putLong("storeId", SharePreference.getInstance(this).getStoreId());
                        bundle.putLong("serviceManId", serviceManId);
                        bundle.putInt("needInvoice", needInvoice);
                        Tools.invoke(this, NearOrderDetailActivity.class, bundle, true);
                    } catch (Exception e) {
                        Tools.isStrEmptyShow(this, "你还没有扫码!");
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failure, whatever the request, only hides the progress dialog and shows the
        // network-failure text.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * 刷新车list
     */
    public void requestmyCarList() {
        Tools.showDialog(pd);
        // The reply is handled in onSuccess under RequestUrl.myCarList, which fills the plate cell
        // from the default car.
        mHttp.post(RequestUrl.requestmyCarList(this), this);
    }

    /**
     * 是否认证
     */
    private void requestqueryIDCard() {
        Tools.showDialog(pd);
        // The reply is handled in onSuccess under RequestUrl.queryIDCard.
        mHttp.post(RequestUrl.requestqueryIDCard(this), this);
    }

    /**
     * 初始化能量弹框
     */
    private void initTypeDialog() {
        // Builds the energy-type dialog from the shared dialog_near_fight layout, hiding the extra
        // titles and the second grid so only gvOil is used.
        View view = View.inflate(this, R.layout.dialog_near_fight, null);
        gvOil = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
        TextView tvTitleType2 = (TextView) view.findViewById(R.id.tv_title_type2);
        MyGridView gvFight = (MyGridView) view.findViewById(R.id.gv_fight);

        tvTitle.setText("能量类型");
        tvTitleType.setVisibility(View.GONE);
        tvTitleType2.setVisibility(View.GONE);
        gvFight.setVisibility(View.GONE);

        list.add("汽油");
        list.add("柴油");
        list.add("天然气");
        list.add("充电");
        adapter = new NearOrderFightAdapter(this, list);
        gvOil.setAdapter(adapter);
        // Sized after the four options are added so each option has one flag; all start at 0, so
        // pressing OK with nothing chosen leaves contents[1] as it was.
        state = new int[list.size()];

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scans every flag without breaking, so if several are 1 the last index wins.
                int length = state.length;
                for (int i = 0; i < length; i++) {
                    if (state[i] == 1)
                        contents[1] = list.get(i);
                }
                nearOrderAdapter.notifyDataSetChanged();
                Tools.dimssDialog(dFight);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dFight);
            }
        });

        // Width is 560/750 of the screen, multiplied first so integer division loses little: a
        // 1080-pixel screen gives 1080*560/750 = 806.
        dFight = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 560 / 750, Gravity.CENTER, true);
    }

    /**
     * 初始化能量类型弹框
     */
    private void initFightTypeDialog() {
        // Second copy of the same layout for the grade dialog; here the title view is kept in
        // tvDTitle.
        View view = View.inflate(this, R.layout.dialog_near_fight, null);
        gvOilType = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
        tvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
        TextView tvTitleType2 = (TextView) view.findViewById(R.id.tv_title_type2);
        MyGridView gvFight = (MyGridView) view.findViewById(R.id.gv_fight);

        tvDTitle.setText("汽油");
        tvTitleType.setVisibility(View.GONE);
        tvTitleType2.setVisibility(View.GONE);
        gvFight.setVisibility(View.GONE);

        lType.add("93#");
        lType.add("95#");
        lType.add("97#");
        lType.add("98#");
        nearOrderFightTypeAdapter = new NearOrderFightTypeAdapter(this, lType);
        gvOilType.setAdapter(nearOrderFightTypeAdapter);
        sType = new int[lType.size()];

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The spec cell gets the chosen grade followed by a fixed price text, not the
                // scanned unit price that init writes.
                int length = sType.length;
                for (int i = 0; i < length; i++) {
                    if (sType[i] == 1)
                        contents[2] = lType.get(i) + "　￥5.0/升";
                }
                nearOrderAdapter.notifyDataSetChanged();
                Tools.dimssDialog(dFightType);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dFightType);
            }
        });

        dFightType = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 560 / 750, Gravity.CENTER, true);
    }

    /**
     * Redraw hooks for the two grids; the selection itself lives in state and sType.
     */
    public void refreshFight() {
        adapter.notifyDataSetChanged();
    }

    public void refreshFightType() {
        nearOrderFightTypeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // Only the scan case puts anything into this bundle.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left://返回
                Tools.invokeBack(this, true);
                break;
            case R.id.iv_right://扫码
                // This screen picks up scan results through the subscription made in initRxBus,
                // not from the call below.
                bundle.putInt("type", 1);
                Tools.invoke(this, CaptureActivity.class, bundle, false);
                break;
            case R.id.tv_order://支付
                // With no scan yet result is null and the copy throws; the empty catch leaves the
                // fields unchanged and the ID query is still sent, with null values caught later
                // in onSuccess.
                try {
                    storeEnergyId = result.storeEnergyId;
                    count = result.count;
                    energyPrice = result.price;
                    serviceManId = result.serviceManId;
                } catch (Exception e) {

                }
                requestqueryIDCard();
                break;
        }
    }

    private void init() {
        contents[1] = result.energyTypeName;
        contents[2] = result.energyName + "　￥" + result.unitPrice + result.unit;
        contents[3] = result.price + "";
        contents[4] = result.count + "";
        nearOrderAdapter.notifyDataSetChanged();
    }

    private void initRxBus() {
        //扫码返回
        mScanSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof CodeResult) {
                    // If parsing throws, result keeps its previous value and the user is asked to
                    // scan again; unlike the bundle path, the order type is not written here.
                    try {
                        result = JsonParser.ParserResult(((CodeResult) o).result);
                        mOldPrice = result.oldPrice;
                        SharePreference.getInstance(NearOrderActivity.this).setStoreId(result.storeId);
                        init();
                    } catch (Exception e) {
                        Tools.isStrEmptyShow(NearOrderActivity.this, "请重新扫码");
                    }
                }
            }
        });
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
        // Unsubscribing before super.onDestroy stops bus events from reaching this screen during
        // teardown.
        if (mScanSubscription != null) {
            mScanSubscription.unsubscribe();
        }
        if (nearOrderActivity == this) {
            nearOrderActivity = null;
        }
        super.onDestroy();
    }
}
