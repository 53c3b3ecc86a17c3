/*
 * Shows a confirmation screen for one item passed in the intent. From there the user picks a
 * payment way (online or offline), a delivery way (mail or self-pickup) and, depending on that
 * choice, a postal address or a pickup point. It then places the order and moves on to payment or
 * to a result page. A bottom dialog sets the shared flags isPayWay and isGetWay. onActivityResult
 * supplies userLocation, and the pickup list supplies locationId. checkData validates these values
 * and reqeustMakeWineOrder sends them. Pickup points are fetched as soon as the data is
 * initialised, and fetched again when the dialog opens with an empty list.
 */
package com.cynono.fighting.activity.home;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineAddressActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.OrderLocationEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.domain.UserLocation;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.location.SortManager;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.glide.GlideUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 商城订单页面
 */

public class ShopOrderActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.tv_way)
    TextView tvWay;
    @InjectView(R.id.ll_way)
    LinearLayout llWay;
    @InjectView(R.id.iv_store)
    ImageView ivStore;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.iv_shop)
    ImageView ivShop;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_content)
    TextView tvContent;
    @InjectView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @InjectView(R.id.tv_yh_price)
    TextView tvYhPrice;
    @InjectView(R.id.tv_get_way)
    TextView tvGetWay;
    @InjectView(R.id.ll_get_way)
    LinearLayout llGetWay;
    @InjectView(R.id.tv_addr)
    TextView tvAddr;
    @InjectView(R.id.ll_addr_select)
    LinearLayout llAddrSelect;
    @InjectView(R.id.ll_addr)
    LinearLayout llAddr;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;
    @InjectView(R.id.ll_yqhz)
    LinearLayout llYqhz;
    @InjectView(R.id.tv_yqhz_price)
    TextView tvYqhzPrice;

    /**
     * true means online payment, sent as 1; false means offline payment, sent as 2. Option buttons
     * in the dialog set it the moment they are tapped.
     */
    private boolean isPayWay = true;
    /**
     * true means mail delivery (sent as 1, and an address is required). false means self-pickup
     * (sent as 2, with locationId as the pickup point).
     */
    private boolean isGetWay = true;
    /**
     * Rebuilt each time the dialog opens. requestgetPickUpPoints only notifies it if a dialog has
     * already created it.
     */
    private CommonAdapter<OrderLocationEntity> locationAdapter;
    /**
     * One list instance is shared with every adapter and refilled in place with clear/addAll, so
     * an open list sees new points after a notify.
     */
    private List<OrderLocationEntity> orderLocationEntities = new ArrayList<>();
    /**
     * Index of the ticked pickup row. It defaults to 0, matching the first point that
     * requestgetPickUpPoints preselects as locationId.
     */
    private int selectLocation;
    /**
     * Id of the chosen pickup point. It is null until points load or a row is tapped, and it is
     * only sent when isGetWay is false.
     */
    private Long locationId;
    /**
     * The item read from the intent extra "good". It provides both the values shown on screen and
     * the ids and count sent with the order.
     */
    private ShopEntity shopEntity;
    /**
     * The chosen delivery address. It is null until MineAddressActivity returns one, and reset to
     * null when that address is deleted elsewhere.
     */
    private UserLocation userLocation;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_order;
    }

    @Override
    protected void initView() {
        // 左侧按钮
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.backjiantou_mine);
        // 标题
        tvTitle.setText("订单详情");

        // The yellow submit button matches the default online payment. Confirming offline payment
        // in the dialog turns it red.
        Tools.setBgCircle(tvOk, 40, R.color.text_yellow_FFC401);
        rlTitle.setBackgroundResource(R.color.ll_bg2);
    }

    @Override
    protected void initData() {
        // Reads the item stored under "good" in the intent extras.
        shopEntity = (ShopEntity) getIntent().getExtras().getSerializable("good");
        // Requested early so the pickup list is usually already loaded when the delivery dialog
        // first opens.
        requestgetPickUpPoints();
        initShopData();
    }

    private void initShopData() {
        if (shopEntity != null) {
            GlideUtils.loadImageCircle(mContext, shopEntity.storeImg, ivStore, R.mipmap.head_default);
            tvStore.setText(shopEntity.storeName);

            GlideUtils.loadImage(mContext, shopEntity.img, ivShop, R.mipmap.shop_default);
            tvName.setText(shopEntity.name);
            tvContent.setText(shopEntity.description);
            tvPriceUnit.setText("￥" + shopEntity.price);
            tvCount.setText("x" + shopEntity.buyCount);
            // The coupon row is shown only when the item has a positive oilRoll.
            llYqhz.setVisibility(shopEntity.oilRoll > 0 ? View.VISIBLE : View.GONE);
            // The coupon amount is oilRoll times buyCount, passed to SDUtils.doubleTo with 2. For
            // example, 5.5 × 3 = 16.5.
            tvYqhzPrice.setText("￥" + SDUtils.doubleTo(shopEntity.oilRoll * shopEntity.buyCount, 2));

            // The total is the unit price times the count, printed as a raw double. For example,
            // 19.9 × 2 gives "￥39.8". The discount is fixed at -￥0, so the payable amount equals
            // this total.
            double price = shopEntity.price * shopEntity.buyCount;
            tvTotalPrice.setText("￥" + price);
            tvYhPrice.setText("-￥0");
            tvPrice.setText(price + "");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler. Views are looked up in the
        // activity's content, so the layout has to be in place first.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_ok, R.id.ll_way, R.id.ll_get_way, R.id.ll_addr_select})
    public void onViewClicked(View view) {
        // The bundle is only filled in for the address case. The other branches ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_ok:
                checkData();
                break;
            case R.id.ll_way:
                initPayDialog(0);
                break;
            case R.id.ll_get_way:
                initPayDialog(1);
                break;
            case R.id.ll_addr_select:
                // Type 1 is passed to the address screen. Request code 100 is the one
                // onActivityResult handles.
                bundle.putInt("type", 1);
                launchResult(MineAddressActivity.class, 100, bundle);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result replaces the address, so backing out keeps the previous choice.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The name, a full-width space and the phone number go on the first line, with
                    // the address on the second. Only the characters from 0 to name.length() are
                    // enlarged to 15dp and made bold.
                    userLocation = (UserLocation) data.getExtras().getSerializable("userLocation");
                    tvAddr.setText(new SpannableStringUtils(mContext, userLocation.name + "　" + userLocation.tel + "\n" + userLocation.location)
                            .setTextSize(ScrUtils.dpToPx(mContext, 15), 0, userLocation.name.length())
                            .setStyle(Typeface.BOLD, 0, userLocation.name.length())
                            .getSpannableString()
                    );
                    break;
            }
        }
    }

    /**
     * 选择支付方式/提货方式dialog
     */
    private void initPayDialog(final int type) {
        // A fresh dialog view is built on every call. type 0 shows the payment choices
        // (online/offline) and type 1 the delivery choices (mail/self-pickup), reusing the same
        // two option buttons.
        View view = View.inflate(mContext, R.layout.dialog_shop_order, null);
        TextView tvDWay = (TextView) view.findViewById(R.id.tv_d_way);
        ImageView ivDClose = (ImageView) view.findViewById(R.id.iv_d_close);
        LinearLayout llDNotice = (LinearLayout) view.findViewById(R.id.ll_d_notice);
        final TextView tvDNotice = (TextView) view.findViewById(R.id.tv_d_notice);
        final MyListView lvDLocation = (MyListView) view.findViewById(R.id.lv_d_location);
        final TextView tvDOk1 = (TextView) view.findViewById(R.id.tv_d_ok1);
        final TextView tvDOk2 = (TextView) view.findViewById(R.id.tv_d_ok2);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
        Tools.setBgCircle(llDNotice, 10, R.color.text_yellow_FEFAD6);
        Tools.setBgCircle(tvDOk1, 10, R.color.ll_bg4);
        Tools.setBgCircle(tvDOk2, 10, R.color.ll_bg4);
        Tools.setBgCircle(tvDOk, 30, R.color.text_red_EE1515);

        tvDWay.setText(type == 0 ? "支付方式" : "提货方式");
        tvDOk1.setText(type == 0 ? "线上支付" : "邮寄");
        tvDOk2.setText(type == 0 ? "线下支付" : "自提");
        final Dialog dialog = DialogUtils.dialogBottom(mContext, view, true);
        DialogUtils.showDialog(dialog);

        // The pickup list is set up in both modes but only shown for self-pickup delivery.
        initLvLocation(lvDLocation);

        // The initial notice text and highlight follow the current flag, so reopening the dialog
        // shows the last choice.
        if (type == 0) {
            tvDNotice.setText(isPayWay ? "线上完成支付，可使用微信、支付宝等方式进行支付。" : "可通过汇款、现金等方式进行支付，选择此项时，客服将主动与 您取得联系，请保持电话畅通。");
            changeWayStatus(isPayWay ? tvDOk1 : tvDOk2, isPayWay ? tvDOk2 : tvDOk1);
            lvDLocation.setVisibility(View.GONE);
        } else {
            tvDNotice.setText(isGetWay ? "商家按选择的地址给您邮寄到家。" : "请自行前往商家地址提货。");
            changeWayStatus(isGetWay ? tvDOk1 : tvDOk2, isGetWay ? tvDOk2 : tvDOk1);
            lvDLocation.setVisibility(isGetWay ? View.GONE : View.VISIBLE);
        }

        // The confirm button closes the dialog and copies the chosen flag into the page. For
        // payment it also switches the submit label and colour: "去付款" in yellow for online, "提交账单"
        // in red for offline.
        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dimssDialog(dialog);
                if (type == 0) {
                    if (isPayWay) {
                        tvWay.setText("线上支付");
                        tvOk.setText("去付款");
                        Tools.setBgCircle(tvOk, 40, R.color.text_yellow_FFC401);
                    } else {
                        tvWay.setText("线下支付");
                        tvOk.setText("提交账单");
                        Tools.setBgCircle(tvOk, 40, R.color.text_red_EE1515);
                    }
                } else {
                    if (isGetWay) {
                        tvGetWay.setText("邮寄");
                        llAddr.setVisibility(View.VISIBLE);
                    } else {
                        tvGetWay.setText("自提");
                        llAddr.setVisibility(View.GONE);
                    }
                }
            }
        });
        ivDClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dimssDialog(dialog);
            }
        });

        // The first option means online payment or mail delivery. The flag is set immediately, and
        // in delivery mode the address row is shown and the pickup list hidden straight away.
        tvDOk1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDNotice.setText(type == 0 ? "线上完成支付，可使用微信、支付宝等方式进行支付。" : "商家按选择的地址给您邮寄到家。");
                changeWayStatus(tvDOk1, tvDOk2);
                if (type == 0) {
                    isPayWay = true;
                } else {
                    isGetWay = true;
                    llAddr.setVisibility(View.VISIBLE);
                    tvGetWay.setText("邮寄");
                    lvDLocation.setVisibility(View.GONE);
                }
            }
        });
        // The second option means offline payment or self-pickup. In delivery mode it hides the
        // address row and reveals the pickup list.
        tvDOk2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDNotice.setText(type == 0 ? "可通过汇款、现金等方式进行支付，选择此项时，客服将主动与 您取得联系，请保持电话畅通。" : "请自行前往商家地址提货。");
                changeWayStatus(tvDOk2, tvDOk1);
                if (type == 0) {
                    isPayWay = false;
                } else {
                    isGetWay = false;
                    llAddr.setVisibility(View.GONE);
                    tvGetWay.setText("自提");
                    lvDLocation.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Fetches points again if none are loaded yet. The adapter built here wraps the shared list,
     * so a later response shows up after notifyDataSetChanged.
     */
    private void initLvLocation(final MyListView lvD) {
        if (orderLocationEntities.size() == 0) {
            requestgetPickUpPoints();
        }
        locationAdapter = new CommonAdapter<OrderLocationEntity>(mContext, R.layout.item_shop_order_location, orderLocationEntities) {
            @Override
            protected void convert(ViewHolder holder, final OrderLocationEntity orderLocationEntity, final int position) {
                holder.setText(R.id.tv_d_type, "自提地点");
                holder.setText(R.id.tv_d_company, orderLocationEntity.name);
                holder.setText(R.id.tv_d_addr, orderLocationEntity.address);
                // When a stored latitude is present, SortManager computes the distance from the
                // saved position to the point. Otherwise a placeholder text is shown.
                if (SharePreference.getInstance(mContext).getLat() != 0.0D && SharePreference.getInstance(mContext).getLat() != 0.0D) {
                    holder.setText(R.id.tv_map_distance, new SortManager(SharePreference.getInstance(mContext).getLat(), SharePreference.getInstance(mContext).getLog(), orderLocationEntity.latit, orderLocationEntity.longit).getDistance2());
                } else {
                    holder.setText(R.id.tv_map_distance, "暂时无法计算");
                }
                // The row whose position equals selectLocation gets the ticked icon, and every
                // other row the unticked one.
                holder.setImageResource(R.id.iv_select, selectLocation == position ? R.mipmap.icon_select_discount : R.mipmap.icon_pay_unselect);

                Tools.setBgCircle(holder.getView(R.id.tv_d_type), 3, R.color.text_yellow_FEFAD6);
                Tools.setBgCircleBox(holder.getView(R.id.ll_map_go), 15, 1, R.color.text_red_EE1515, R.color.white);
                holder.setText(R.id.tv_d_time, "工作日"+orderLocationEntity.startTime+"-"+orderLocationEntity.endTime);
                // Tapping a row records both its index (for the tick) and its id (for the order),
                // then redraws so the tick moves.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectLocation = position;
                        locationId = orderLocationEntity.id;
                        locationAdapter.notifyDataSetChanged();
                    }
                });
                // The map button opens SelectDialog with a Store that holds only the point's name
                // and coordinates.
                holder.setOnClickListener(R.id.ll_map_go, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Store store = new Store();
                        store.name = orderLocationEntity.name;
                        store.latit = orderLocationEntity.latit;
                        store.longit = orderLocationEntity.longit;
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("store", store);
                        com.cynono.fighting.utils.Tools.invoke((Activity) mContext, SelectDialog.class, bundle, false);
                    }
                });
            }
        };
        lvD.setAdapter(locationAdapter);
    }

    /**
     * The first view gets a red border, light red fill and red text. The second gets a plain grey
     * background and grey text.
     */
    private void changeWayStatus(TextView tvSelect, TextView tvNoSelect) {
        Tools.setBgCircleBox(tvSelect, 10, 1, R.color.text_red_EE1515, R.color.text_red_F5DDDD);
        tvSelect.setTextColor(getResources().getColor(R.color.text_red_EE1515));
        Tools.setBgCircle(tvNoSelect, 10, R.color.ll_bg4);
        tvNoSelect.setTextColor(getResources().getColor(R.color.text_gray_small));
    }

    /**
     * 判断数据
     */
    private void checkData() {
        // Validation reads the texts shown on the page, so a way counts as chosen once its row
        // text is non-empty.
        String strPayWay = tvWay.getText().toString();
        String strGetWay = tvGetWay.getText().toString();

        if (TextUtils.isEmpty(strPayWay)) {
            T.showShort(mContext, "请选择支付方式!");
        } else if (TextUtils.isEmpty(strGetWay)) {
            T.showShort(mContext, "请选择提货方式!");
        } else if (isGetWay && userLocation == null) {
            T.showShort(mContext, "请填写收货地址!");
        } else {
            reqeustMakeWineOrder();
        }
    }

    private void reqeustMakeWineOrder() {
        // Sends the store id, item id, count, payment code, delivery code, the address id if one
        // is set, and the pickup id only for self-pickup. For online payment, OrderPayActivity
        // then receives the returned payPrice and orderNumber. For offline payment,
        // OrderPayResultActivity receives type 1 and the order number. Both paths close this
        // screen.
        HttpHelperUser.getInstance().makeWineOrder(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (isPayWay) {
                    Bundle bundle = new Bundle();
                    bundle.putString("price", String.valueOf(result.payPrice));
                    bundle.putString("orderNum", result.orderNumber);
                    launch(OrderPayActivity.class, bundle);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 1);
                    bundle.putString("orderNum", result.orderNumber);
                    launch(OrderPayResultActivity.class, bundle);
                    finish();
                }
            }

            // Nothing happens here on failure, so the user stays on this screen.
            @Override
            public void onError(Throwable e) {
            }
        }), shopEntity.storeId,
                shopEntity.id,
                shopEntity.buyCount,
                isPayWay ? 1 : 2,
                isGetWay ? 1 : 2,
                userLocation == null ? null : userLocation.id,
                isGetWay ? null : locationId
        );
    }

    /**
     * Called through RxBus when an address is deleted. If its id matches the selected address, the
     * selection and its text are cleared. The ids are compared by longValue, so both must be
     * non-null.
     */
    @Subscribe
    public void delUserLocation(UserLocation userLocation) {
        if (userLocation != null && this.userLocation != null && this.userLocation.id.longValue() == userLocation.id.longValue()) {
            this.userLocation = null;
            tvAddr.setText("");
        }
    }

    /**
     * 获取提货点
     */
    private void requestgetPickUpPoints() {
        // Replaces the shared list with the returned points. If no point has been chosen yet, the
        // first one's id becomes locationId. For example, with three points returned and
        // locationId null, point 0 is preselected, matching selectLocation 0.
        HttpHelperUser.getInstance().getPickUpPoints(new ProgressSubscriber<>(mContext, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                orderLocationEntities.clear();
                orderLocationEntities.addAll(result.pickUpPoints);
                if (locationId == null && orderLocationEntities.size() > 0)
                    locationId = orderLocationEntities.get(0).id;
                // The adapter only exists once a dialog has been opened. Before that, the filled
                // list is picked up when initLvLocation creates it.
                if (locationAdapter != null)
                    locationAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
            }
        }));
    }

}
