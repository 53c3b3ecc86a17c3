/*
 * Shows the confirmation screen for either a fuel order (fromActivity 1) or an oil-depot recharge
 * (fromActivity 2), taking all of its inputs from the "bundle" intent extra in initData. A fuel
 * order comes either from a serialized Order (fromWhere 1) or from a scanned JSON string parsed
 * into a Result; in the second case the store name is fetched afterwards through getStoreById. The
 * make-order button sends the Order straight to NewActivityPay, submits a request whose onSuccess
 * opens NewActivityPay, or forwards the recharge data to ActivityMyYoukuPay. The status field
 * carries the coupon choice, which is set by setYouHuiJuan, the select icon and the coupon dialog,
 * and it is passed to payment. ISMAKEORDER blocks repeat submits until a rejected response or a
 * failure clears it.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.jsonparser.JsonParser;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 生产订单
 */

public class NewMakeOrderActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvOrderType;
    private TextView tvStoreName;
    private TextView tvOilPrice;
    private TextView tvNearTotal;
    private TextView tvTotalMoney;
    private LinearLayout llYouhuijuan;
    private TextView tvTotalPrice;
    private TextView tvMakeOrder;
    private TextView tvYhjUse;
    private TextView tvoilType;
    private ImageView ivSelectIcon;
    private ImageView ivOilIcon;
    /**
     * True while the select icon shows the checked image; each allowed tap on the icon flips it.
     */
    private boolean SELECTORNOT = false;
    /**
     * -1 means no coupon can be used, 1 means selected and 0 means unselected; onSuccess forwards
     * it to NewActivityPay as "status".
     */
    private int status;
    /**
     * Default 1 is used for the request unless the bundle supplies "needInvoice".
     */
    private int needInvoice = 1;
    private Long storeId;
    private Long storeEnergyId;
    private Double count;
    private Long carId;
    private Double energyPrice;
    private double oldEnergyPrice;
    private Long serviceManId;
    private Result result;
    private String mScanStr;
    private Double mMoney = 0d;
    private Double totalMoney = 0d;
    private Long ykStoreId;
    private String storeName;
    private Long myVipCardId;
    private int oilType;
    private RechargeCard rechargeCard;
    private LinearLayout ll_left;
    private LinearLayout ll_title;
    private TextView tv_title;
    private String wayName = "方案名称";
    private String wayType = "方案类型";
    private int fromActivity = 0;
    /**
     * Set when a submit request is sent and cleared by onFailure or by a rejected makeOrder
     * response, so a second tap while waiting shows a notice instead of sending again.
     */
    private boolean ISMAKEORDER = false;
    /**
     * Read from "fromWhere": 1 means a ready Order was passed in; any other value means the
     * scanned string supplies the data.
     */
    private int ISMAKEORNOT = 0;
    private Order order;
    /**
     * Backing values for the coupon dialog list; the tab clicks rewrite them in place and taps on
     * items set them to 1.
     */
    int m[] = new int[3];
    /**
     * Selects which submit method runs for fuel orders, and a value of 0 forces the generic icon
     * for recharges.
     */
    private int apart;
    /**
     * Holds the value of the last tapped coupon item; it stays 0 if none was tapped, and selectYhj
     * then changes nothing.
     */
    int k = 0;
    private CustomProgressDialog pd;
    /**
     * Holds the last instance that ran initData; cleared when that instance is destroyed.
     */
    public static NewMakeOrderActivity newMakeOrderActivity;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static field is cleared only if it still points to this instance, so a newer
        // instance that has already run initData keeps its reference.
        if (newMakeOrderActivity == this) {
            newMakeOrderActivity = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.avtivity_new_make_order;
    }

    @Override
    protected void initView() {
        tvOrderType = ((TextView) findViewById(R.id.tv_order_type));
        tvStoreName = ((TextView) findViewById(R.id.tv_store_name));
        tvOilPrice = ((TextView) findViewById(R.id.tv_oil_price));
        tvNearTotal = ((TextView) findViewById(R.id.tv_near_total));
        tvTotalMoney = ((TextView) findViewById(R.id.tv_total_money));
        llYouhuijuan = ((LinearLayout) findViewById(R.id.ll_youhuijuan));
        tvTotalPrice = ((TextView) findViewById(R.id.tv_total_price));
        tvMakeOrder = ((TextView) findViewById(R.id.tv_make_order));
        tvYhjUse = ((TextView) findViewById(R.id.tv_yhj_use));
        tvoilType = ((TextView) findViewById(R.id.tv_oil_type));
        ivSelectIcon = ((ImageView) findViewById(R.id.iv_select_icon));
        ivOilIcon = ((ImageView) findViewById(R.id.iv_oil_icon));

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_title = (LinearLayout) findViewById(R.id.ll_title);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("订单详情");
        ll_left.setVisibility(View.VISIBLE);
        ll_title.setVisibility(View.VISIBLE);
        tv_title.setVisibility(View.VISIBLE);

        llYouhuijuan.setOnClickListener(this);
        tvMakeOrder.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ivSelectIcon.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        newMakeOrderActivity = NewMakeOrderActivity.this;

        pd = Tools.initCPD(NewMakeOrderActivity.this);
        // Bundle getters return 0, 0.0 or null for absent keys, so a missing "mMoney" or
        // "totalMoney" leaves 0.0 and a missing "storeName" leaves null.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mScanStr = bundle.getString("ScanStr");

            ISMAKEORNOT = bundle.getInt("fromWhere");//判断从哪个页面过来以此区别充能还是充值
            fromActivity = bundle.getInt("fromActivity");
            rechargeCard = ((RechargeCard) bundle.getSerializable("rechargeCard"));
            mMoney = bundle.getDouble("mMoney");
            ykStoreId = bundle.getLong("storeId");
            storeName = bundle.getString("storeName");
            myVipCardId = bundle.getLong("myVipCardId");
            oilType = bundle.getInt("oilType");
            rechargeCard = ((RechargeCard) bundle.getSerializable("rechargeCard"));

            wayName = bundle.getString("wayName");
            wayType = bundle.getString("wayType");
            totalMoney = bundle.getDouble("totalMoney");
            apart = bundle.getInt("apart");
        }
        if (fromActivity == 1) {
            if (!Tools.isStrEmpty(mScanStr)) {
                // The scanned JSON gives the Result that the non-Order branch below reads, and its
                // storeId is saved to preferences with order type 0.
                result = JsonParser.ParserResult(mScanStr);
                SharePreference.getInstance(this).setStoreId(result.storeId);
                SharePreference.getInstance(getApplication()).setOrderType(0);
            }
            try {
                // Any exception here is discarded, so order can stay null and needInvoice keeps
                // its default of 1.
                order = (Order) bundle.getSerializable("order");
                Log.e("order-订单", String.valueOf(order));
                needInvoice = bundle.getInt("needInvoice");
            } catch (Exception e) {
            }
            // In this branch every displayed value comes from the first energy item of the Order,
            // and coupon availability is worked out from its prices.
            if (ISMAKEORNOT == 1) {
                tvStoreName.setText(order.storeName);
                tvOrderType.setText("充能订单");
                tvoilType.setText(order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeName);
                if (order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId == 1) {
                    ivOilIcon.setImageResource(R.mipmap.gasoline_icon);
                } else if (order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeId == 2) {
                    ivOilIcon.setImageResource(R.mipmap.diesel_oil_icon);
                }
                tvOilPrice.setText("￥" + order.orderEnergyItems.get(0).storeEnergy.price + order.orderEnergyItems.get(0).storeEnergy.unit + "|" + order.orderEnergyItems.get(0).storeEnergy.energyPack.energyTypeName);
                tvNearTotal.setText(order.orderEnergyItems.get(0).count + "L");
                tvTotalPrice.setText("￥" + order.oldPrice.toString());
                tvTotalMoney.setText("￥" + order.oldPrice.toString());
                storeEnergyId = order.orderEnergyItems.get(0).storeEnergy.id;
                count = order.orderEnergyItems.get(0).count;
                // energyPrice and oldEnergyPrice both take oldPrice here, while the scanned branch
                // takes price and oldPrice separately.
                energyPrice = order.oldPrice;
                oldEnergyPrice = order.oldPrice;
                storeId = order.storeId;
                serviceManId = order.serviceMan.id;
                setYouHuiJuan(order);
            } else {
                // Copies the scanned values into the fields that requestmakeOrderByCommonStore
                // sends.
                storeEnergyId = result.storeEnergyId;
                count = result.count;
                energyPrice = result.price;
                oldEnergyPrice = result.oldPrice;
                storeId = result.storeId;
                serviceManId = result.serviceManId;
                tvOrderType.setText("充能订单");
                tvoilType.setText(result.energyName);
                // The icon is picked by matching the type name to gasoline or diesel; any other
                // name leaves the layout's default icon.
                if (result.energyTypeName.equals("汽油")) {
                    ivOilIcon.setImageResource(R.mipmap.gasoline_icon);
                } else if (result.energyTypeName.equals("柴油")) {
                    ivOilIcon.setImageResource(R.mipmap.diesel_oil_icon);
                }
                tvOilPrice.setText("￥" + result.unitPrice + result.unit + "|" + result.energyTypeName);
                tvNearTotal.setText(result.count + "L");
                tvTotalPrice.setText("￥" + result.oldPrice);
                tvTotalMoney.setText("￥" + result.price);
                // The store name comes later from onSuccess for the getStoreById request.
                getStoreById();
            }
        } else if (fromActivity == 2) {
            tvOrderType.setText("油库充值");
            tvStoreName.setText(storeName);
            tvoilType.setText(wayName);
            tvoilType.setTextSize(12);
            tvOilPrice.setText("￥" + totalMoney + " |" + wayType);
            tvOilPrice.setTextSize(15);
            tvNearTotal.setText("1");
            tvTotalMoney.setText("￥" + totalMoney.toString());
            tvTotalPrice.setText("￥" + totalMoney.toString());
            if (oilType == 1) {
                ivOilIcon.setImageResource(R.mipmap.gasoline_icon);
            } else if (oilType == 2) {
                ivOilIcon.setImageResource(R.mipmap.diesel_oil_icon);
            } else {
                ivOilIcon.setImageResource(R.mipmap.oiltitle);
            }
            // apart 0 overrides the icon chosen from oilType, so the generic icon shows whatever
            // the oil type is.
            if (apart == 0) {
                ivOilIcon.setImageResource(R.mipmap.oiltitle);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.ll_youhuijuan:
                showYhjDialog(this);
                break;
            case R.id.iv_select_icon:
                // Toggling is refused only when setYouHuiJuan has set status to -1; otherwise each
                // tap switches between 1 and 0.
                if (status == -1) {
                    Toast.makeText(this, "无优惠劵可用", Toast.LENGTH_SHORT).show();
                } else {
                    if (SELECTORNOT) {
                        ivSelectIcon.setImageResource(R.mipmap.gray_circle_icon);
                        status = 0;
                    } else {
                        ivSelectIcon.setImageResource(R.mipmap.right_circle_icon);
                        status = 1;
                    }
                    SELECTORNOT = !SELECTORNOT;
                }
                break;
            case R.id.tv_make_order:
                // When isFastClick reports a repeat tap, only a toast shows and nothing is
                // submitted.
                if (isFastClick()) {
                    Toast.makeText(this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
                } else {
                    if (fromActivity == 1) {//从充能页面过来
                        // A passed-in Order needs no request: it goes straight to payment and this
                        // screen finishes.
                        if (ISMAKEORNOT == 1) {
                            Intent intent = new Intent(this, NewActivityPay.class);
                            intent.putExtra("order", order);
                            startActivity(intent);
                            finish();
                        } else if (ISMAKEORDER) {
                            Tools.isStrEmptyShow(this, "您已提交订单请稍等");
                        } else {
                            // ISMAKEORDER is set after either submit method is called, so a second
                            // tap only shows the waiting notice.
                            if (apart == 1) {
                                requestmakeOrderByCommonStore();
                            } else {
                                requestmakeOrderByCommonStore1();
                            }
                            ISMAKEORDER = true;
                        }

                    } else if (fromActivity == 2) {
                        // Passes the recharge values received in initData on to the depot payment
                        // screen.
                        Bundle bundle = new Bundle();
                        bundle.putDouble("mMoney", mMoney);
                        bundle.putLong("storeId", ykStoreId);
                        bundle.putString("storeName", storeName);
                        bundle.putLong("myVipCardId", myVipCardId);
                        bundle.putInt("oilType", oilType);
                        bundle.putSerializable("rechargeCard", rechargeCard);
                        bundle.putInt("apart", apart);
                        Tools.invoke(this, ActivityMyYoukuPay.class, bundle, true);
                    }
                }
                break;
        }
    }

    /**
     * The context argument is used only for the list adapter; the dialog and its view are built
     * from this activity.
     */
    public void showYhjDialog(Context context) {
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View view = View.inflate(this, R.layout.dialog_youhuijuan, null);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // A bottom-anchored dialog with the full screen width in pixels and its height fitted to
        // the content.
        window.setLayout(getScreenWidth(this), ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout ll_can_use = (LinearLayout) view.findViewById(R.id.ll_can_use);
        final TextView tv_can_use = (TextView) view.findViewById(R.id.tv_can_use);
        final LinearLayout ll_cant_use = (LinearLayout) view.findViewById(R.id.ll_cant_use);
        final TextView tv_cant_use = (TextView) view.findViewById(R.id.tv_cant_use);
        ListView lv_yhj = (ListView) view.findViewById(R.id.lv_yhj);
        final View v_1 = view.findViewById(R.id.v_1);
        final View v_2 = view.findViewById(R.id.v_2);
        final TextView tv_have_no_yhj = (TextView) view.findViewById(R.id.tv_have_no_yhj);
        final TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        ImageView iv_back = (ImageView) view.findViewById(R.id.iv_back);
        tv_can_use.setTextColor(Color.parseColor("#ee1515"));
        v_1.setVisibility(View.VISIBLE);
        tv_cant_use.setTextColor(Color.parseColor("#000000"));
        v_2.setVisibility(View.INVISIBLE);
        // The first tab's values are loaded before the adapter is built from m; the tab listeners
        // below rewrite m and then call notifyDataSetChanged.
        m[0] = 5;
        m[1] = 6;
        m[2] = 7;
        final NewyhjDialogLvAdapter newyhjDialogLvAdapter = new NewyhjDialogLvAdapter(context, m);
        newyhjDialogLvAdapter.notifyDataSetChanged();
        if (m.length <= 0) {
            tv_have_no_yhj.setVisibility(View.VISIBLE);
        } else {
            lv_yhj.setAdapter(newyhjDialogLvAdapter);
        }
        ll_can_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_can_use.setTextColor(Color.parseColor("#ee1515"));
                v_1.setVisibility(View.VISIBLE);
                tv_cant_use.setTextColor(Color.parseColor("#000000"));
                v_2.setVisibility(View.INVISIBLE);
                m[0] = 5;
                m[1] = 6;
                m[2] = 7;
                newyhjDialogLvAdapter.notifyDataSetChanged();
            }
        });
        ll_cant_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tv_cant_use.setTextColor(Color.parseColor("#ee1515"));
                v_2.setVisibility(View.VISIBLE);
                tv_can_use.setTextColor(Color.parseColor("#000000"));
                v_1.setVisibility(View.INVISIBLE);
                m[0] = 8;
                m[1] = 9;
                m[2] = 10;
                newyhjDialogLvAdapter.notifyDataSetChanged();
            }
        });
        // A tap sets that entry to 1 and copies it into k, so k becomes 1 once any item is tapped,
        // and that value survives later openings of the dialog.
        lv_yhj.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                m[position] = 1;
                k = m[position];
                newyhjDialogLvAdapter.notifyDataSetChanged();
            }
        });
        // Confirming applies k to the main screen through selectYhj before closing; the back icon
        // closes without applying.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectYhj(k);
                dialog.dismiss();
            }
        });
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Only a non-zero k marks the coupon as selected; k 0 leaves the icon and text as they were.
     */
    public void selectYhj(int k) {
        if (k != 0) {
            ivSelectIcon.setImageResource(R.mipmap.right_circle_icon);
            tvYhjUse.setText("已选中");
        }
    }

    /**
     * 获取屏幕的宽度
     *
     * @param context
     * @return 屏幕的宽度  px
     */
    public static int getScreenWidth(Context context) {
        // Width of the default display in pixels, read through the WindowManager system service.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    private void getStoreById() {
        Tools.showDialog(pd);
        // The request id getStoreById routes the reply to the store-name branch of onSuccess.
        mHttp.post(RequestUrl.requestGetStoreById(this, storeId), this);
    }

    /*
 * 提交订单（加油站）
 */
    private void requestmakeOrderByCommonStore() {
        Tools.showDialog(pd);
        // Sends the fields filled in initData; the reply returns with request id
        // makeOrderByCommonStore.
        mHttp.post(RequestUrl.requestmakeOrderByCommonStore(this, storeEnergyId, count, energyPrice, oldEnergyPrice, storeId, serviceManId, carId, needInvoice), this);

    }

    private void requestmakeOrderByCommonStore1() {
        Tools.showDialog(pd);
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        // The progress dialog is dismissed before the request id is checked, so it closes for
        // every kind of reply.
        Tools.dimssDialog(pd);
        if (response != null) {
            {
                Result result = (Result) response;
                // An accepted order opens payment with the returned Result and the coupon status,
                // then finishes this screen.
                if (requestId == RequestUrl.makeOrderByCommonStore && Code.setCode(this, result)) {
                    SharePreference.getInstance(this).setOrderType(0);
                    Intent intent = new Intent(this, NewActivityPay.class);
                    intent.putExtra("result_data", result);
                    intent.putExtra("status", status);
                    startActivity(intent);
                    finish();
                } else if (requestId == RequestUrl.makeOrderByCommonStore) {
                    ISMAKEORDER = false;
                }
                // The store name is written only while the activity is not finishing.
                if (requestId == RequestUrl.getStoreById && Code.setCode(this, result) && !isFinishing()) {
                    tvStoreName.setText(result.storeName);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // Every failure clears the submit guard, whatever the request id.
        ISMAKEORDER = false;
        Tools.isStrEmptyShow(this, "网络信号弱，请稍后重试！！");
    }

    /**
     * Sets the coupon label from oldPrice and zhifubaoPayDiscountMoney, and sets status to -1 when
     * no coupon applies. Examples: oldPrice 150 with any non-zero discount gives not met; oldPrice
     * 250 gives the 50 label; oldPrice 350 with discount 200 leaves 150 and gives the 100 label;
     * with discount 280 it leaves 70 and gives the 50 label; with discount 320 it leaves 30 and
     * gives none available.
     */
    private void setYouHuiJuan(Order order) {
        if (order.zhifubaoPayDiscountMoney == 0) {
            tvYhjUse.setText("无可用");
            status = -1;
        } else {
            if (order.oldPrice < 200.0) {
                tvYhjUse.setText("未满足使用条件");
                status = -1;
            } else if (order.oldPrice >= 200 && order.oldPrice < 300) {
                tvYhjUse.setText("优惠券50元");
            } else if (order.oldPrice >= 300) {
                if (order.oldPrice - order.zhifubaoPayDiscountMoney >= 100d) {
                    tvYhjUse.setText("优惠券100元");
                } else if ((order.oldPrice - order.zhifubaoPayDiscountMoney) < 100d && (order.oldPrice - order.zhifubaoPayDiscountMoney) >= 50d) {
                    tvYhjUse.setText("优惠券50元");
                } else if ((order.oldPrice - order.zhifubaoPayDiscountMoney) < 50d) {
                    tvYhjUse.setText("无可用");
                }
            }
        }
    }
}
