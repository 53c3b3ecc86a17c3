/*
 * Lists orders of one status, picked by the int "type" argument, in a paged, refreshable
 * JRecyclerView. The refresh and load callbacks set pageNum and call request(), which picks the
 * server call for that type. Each response clears or extends the shared list and redraws the
 * adapter. The adapter's convert fills each row differently for oil orders (orderType 1) and shop
 * orders (orderType 2), and wires the detail and action buttons to detail, payment,
 * receipt-confirmation and comment screens. jrv must be injected in onCreateView before initRv
 * uses it, and refreshUtil must exist before onResume calls it.
 */
package com.cynono.fighting.fragment.mine;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.activity.home.OrderDesActivity;
import com.cynono.fighting.activity.home.OrderOilDesActivity;
import com.cynono.fighting.activity.home.OrderPayActivity;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.EnergyPack;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderVOEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.StoreEnergy;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.net.request.HttpHelperUser3;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.BitmapUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineOrderDshFragment extends BaseFragment {
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    private RefreshUtil refreshUtil;
    private CommonAdapter<OrderVOEntity> adapter;
    /**
     * Read once in initData and never changed afterwards; it chooses the request in request(), the
     * row labels and prices in convert, and what the action button does.
     */
    private int type;//  0，待支付 , 1，待发货  ，  2，待接收  ，3，已接收 ，4，交易完成

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_order_dsh;
    }

    @Override
    protected void initView() {

    }

    /**
     * The adapter holds this same instance, so responses change it in place with clear and addAll
     * rather than replacing it, and then notify the adapter.
     */
    private List<OrderVOEntity> list = new ArrayList<>();

    @Override
    protected void initData() {
        // Bundle.getInt returns 0 when the key is absent, so a fragment created without "type"
        // behaves as the unpaid-order list.
        type = getArguments().getInt("type");
        initRv();
    }

    /**
     * 1-based page index sent with each request; refresh resets it to 1 and load-more raises it by
     * one before the call.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    /**
     * Must run after ButterKnife has injected jrv, because RefreshUtil and setAdapter both use it.
     */
    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setHDivider(10, R.color.ll_bg2);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes the response handler clear the list instead of
                // appending, so refreshed data replaces the old rows.
                pageNum = 1;
                request();
            }

            @Override
            public void onLoad() {
                // The page is raised before the request, so a failed load is undone in each
                // onError by stepping pageNum back.
                pageNum++;
                request();
            }
        });
        adapter = new CommonAdapter<OrderVOEntity>(mContext, R.layout.item_mine_order_dsh, list) {
            @Override
            protected void convert(ViewHolder holder, OrderVOEntity orderVOEntity, int position) {
                GlideUtils.loadImageCircle(mContext, orderVOEntity.getStoreImg(), holder.getView(R.id.iv_store), R.mipmap.titlep);
                TextView tvStore = holder.getView(R.id.tv_store);
                // The trailing "x" is a placeholder: setImage puts a bitmap over the range from
                // length-1 to length. For a store name "ABC" the text is "ABC x", length 5, so the
                // image covers index 4, the "x".
                String strStore = orderVOEntity.getStoreName() + " x";
                if (orderVOEntity.getOrderType() == 1) {
                    tvStore.setText(orderVOEntity.getStoreName());
                    Bitmap bitmap = BitmapUtils.getBitmapOrHeight(mContext, R.mipmap.order_ypdd_bg, 28);
                    tvStore.setText(new SpannableStringUtils(mContext, strStore)
                            .setImage(bitmap, strStore.length() - 1, strStore.length())
                            .getSpannableString());
                } else {
                    // Shop orders choose the badge by pick-up type: the mail badge when
                    // getPickUpType() equals "邮寄", the self-pickup badge otherwise.
                    tvStore.setText(new SpannableStringUtils(mContext, strStore)
                            .setImage(BitmapUtils.getBitmapOrHeight(
                                    mContext,
                                    orderVOEntity.getPickUpType().equals("邮寄") ? R.mipmap.order_yjdd_bg : R.mipmap.order_ztdd_bg,
                                    28), strStore.length() - 1, strStore.length())
                            .getSpannableString());
                }
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 20, 1, R.color.text_red_EE1515, R.color.white);

                // Only one of the two sections is shown per row; an orderType other than 1 or 2
                // hides both of them.
                holder.setVisible(R.id.ll_oil, orderVOEntity.getOrderType() == 1);
                holder.setVisible(R.id.ll_shop, orderVOEntity.getOrderType() == 2);
                if (orderVOEntity.getOrderType() == 1) {//油品订单
                    // Oil rows show only the first energy item, both its energy name and its
                    // count.
                    OrderVOEntity.OrderEnergyItemsBean orderEnergyItemsBean = orderVOEntity.getOrderEnergyItems().get(0);
                    holder.setText(R.id.tv_oil_name, "油号：" + orderEnergyItemsBean.getStoreEnergy().getEnergyPack().getName());
                    holder.setText(R.id.tv_oil_count, "约" + orderEnergyItemsBean.getCount() + "L");
                    // A null pay type counts as false, so such rows show the order price rather
                    // than the pay price.
                    boolean isWxOrZfb = orderVOEntity.getPayType() != null &&
                            (orderVOEntity.getPayType().contains("微信") || orderVOEntity.getPayType().contains("支付宝"));
                    // Unpaid oil rows show the unit price in the price slot; every other status
                    // shows the discount there instead.
                    if (type == 0) {//待付款
                        holder.setText(R.id.tv_oil_price, "单价：" + orderEnergyItemsBean.getStoreEnergy().getPrice() + "/L");
                        holder.setText(R.id.tv_oil_total, "应付 ￥" + (isWxOrZfb ? orderVOEntity.getPayPrice() : orderVOEntity.getOrderPrice()));
                    } else {//实付
                        holder.setText(R.id.tv_oil_price, "优惠 ￥" + orderVOEntity.getPreferentialPrice());
                        holder.setText(R.id.tv_oil_total, "实付 ￥" + (isWxOrZfb ? orderVOEntity.getPayPrice() : orderVOEntity.getOrderPrice()));
                    }
                }
                if (orderVOEntity.getOrderType() == 2) {//商城订单
                    GlideUtils.loadImage(mContext, orderVOEntity.getMerchandiseImg(), holder.getView(R.id.iv), R.mipmap.shop_default);
                    holder.setText(R.id.tv_shop_name, orderVOEntity.getMerchandiseName());
                    holder.setText(R.id.tv_shop_count, "共" + orderVOEntity.getNum() + "件");
                    holder.setText(R.id.tv_shop_price, "￥" + orderVOEntity.getMerchandisePrice());
                    // For type 2 and above this total is overwritten just below with a
                    // delivery-state label, so it stays visible as a price only for types 0 and 1.
                    holder.setText(R.id.tv_shop_total, (type == 0 ? "应付" : "实付") + " ￥" + orderVOEntity.getPayPrice());
                    TextView tvPayWay = holder.getView(R.id.tv_pay_way);
                    tvPayWay.setText(new SpannableStringUtils(mContext, "支付方式：" + orderVOEntity.getTradeType())
                            .setTextSize(22, 5, 5 + orderVOEntity.getTradeType().length())
                            .getSpannableString());
                    // Type 2 shows "运输中" when the pick-up type is mail ("邮寄") and "交易中" otherwise;
                    // types 3 and 4 show "已签收".
                    if (type == 2) {
                        holder.setText(R.id.tv_shop_total, orderVOEntity.getPickUpType().equals("邮寄") ? "运输中" : "交易中");
                    } else if (type > 2) {
                        holder.setText(R.id.tv_shop_total, "已签收");
                    }
                }

                switch (type) {
                    case 0://待支付
                        holder.setText(R.id.tv_ok, "去支付");
                        holder.setText(R.id.tv_des, "订单详情");
                        holder.setText(R.id.tv_status, "待支付");
                        // A null trade type also keeps the pay button visible; only a non-null
                        // value other than "线上支付" hides it.
                        holder.setVisible(R.id.tv_ok, orderVOEntity.getTradeType() == null || orderVOEntity.getTradeType().equals("线上支付"));//商城线下支付隐藏支付按钮
                        holder.setVisible(R.id.ll_des, orderVOEntity.getOrderType() != 1);//能源订单详情不显示
                        break;
                    case 1://待发货
                        holder.setVisible(R.id.tv_ok, false);
                        holder.setText(R.id.tv_des, "订单详情");
                        holder.setText(R.id.tv_status, "待发货");
                        break;
                    case 2://待接收
                        holder.setText(R.id.tv_ok, "确认收货");
                        holder.setText(R.id.tv_des, "订单详情");
                        holder.setText(R.id.tv_status, "待确认收货");
                        break;
                    case 3://已接收
                        holder.setText(R.id.tv_ok, "评价");
                        holder.setText(R.id.tv_des, "已确认收货");
                        holder.setText(R.id.tv_status, "交易完成");
                        break;
                    case 4://交易完成
                        // A row can be commented only when it is an oil order whose commentStatus
                        // is 0; that case gets red text, and every other case gets gray text and,
                        // below, a gray border in place of the red one set earlier.
                        holder.setText(R.id.tv_ok, orderVOEntity.getOrderType() == 1 && orderVOEntity.getCommentStatus() == 0 ? "评价" : "已评价");
                        holder.setTextColorRes(R.id.tv_ok, (orderVOEntity.getOrderType() == 1 && orderVOEntity.getCommentStatus() == 0) ? R.color.text_red_EE1515 : R.color.text_gray_mid);
                        // Shop orders hide the action button in this state, so only oil rows can
                        // reach the comment screen from here.
                        holder.setVisible(R.id.tv_ok, orderVOEntity.getOrderType() == 1);
                        String desText = "查看详情";
                        // For oil orders with a pay time, the first ten characters of that time
                        // replace "查看详情"; an empty or null pay time keeps the default text.
                        if (orderVOEntity.getOrderType() == 1 && !TextUtils.isEmpty(orderVOEntity.getPayTime())) {
                            desText = orderVOEntity.getPayTime().substring(0, 10);
                        }
                        holder.setText(R.id.tv_des, desText);
                        holder.setText(R.id.tv_status, "交易完成");
                        if (!(orderVOEntity.getOrderType() == 1 && orderVOEntity.getCommentStatus() == 0)) {
                            Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 20, 1, R.color.text_gray_mid, R.color.white);
                        }
                        break;
                }

                holder.setOnClickListener(R.id.ll_des, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Oil orders open their detail screen only when payStatus is not 0; an
                        // unpaid oil order's detail click does nothing.
                        if (orderVOEntity.getOrderType() == 1 && orderVOEntity.getPayStatus() != 0) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("orderVOEntity", orderVOEntity);
                            launch(OrderOilDesActivity.class, bundle);
                        }

                        // Shop detail gets the list type, the order number, the whole entity and
                        // sourceType 1.
                        if (orderVOEntity.getOrderType() == 2) {//商城订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", type);
                            bundle.putString("orderNum", orderVOEntity.getOrderNumber());
                            bundle.putSerializable("orderVOEntity", orderVOEntity);
                            bundle.putInt("sourceType", 1);
                            launch(OrderDesActivity.class, bundle);
                        }
                    }
                });
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only list types 0, 2 and 4 have a click action here; type 1 hides the
                        // button in convert.
                        if (type == 0) {
                            if (orderVOEntity.getOrderType() == 1) {//去支付
                                // Rebuilds a Result holding an Order from this row's first energy
                                // item: its count and price, its store energy id, unit and price,
                                // and its pack's type name, name and type id. PayActivity receives
                                // it under "makeOrderResult".
                                Result result = new Result();
                                Order order = new Order();
                                // A staff discount below 0.01, such as 0.0, is sent as null rather
                                // than as a zero amount.
                                order.staffDis = orderVOEntity.getStaffDis() < 0.01 ? null : orderVOEntity.getStaffDis();
                                order.orderNum = orderVOEntity.getOrderNumber();
                                order.oldPrice = orderVOEntity.getOrderPrice();
                                order.storeId = orderVOEntity.getStoreId();
                                order.storeName = orderVOEntity.getStoreName();
                                order.serviceMan = orderVOEntity.getServiceMan();
                                OrderEnergyItem orderEnergyItem = new OrderEnergyItem();
                                orderEnergyItem.count = orderVOEntity.getOrderEnergyItems().get(0).getCount();
                                orderEnergyItem.price = orderVOEntity.getOrderEnergyItems().get(0).getPrice();
                                StoreEnergy storeEnergy = new StoreEnergy();
                                storeEnergy.id = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getId();
                                storeEnergy.unit = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getUnit();
                                storeEnergy.price = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getPrice();
                                EnergyPack energyPack = new EnergyPack();
                                energyPack.energyTypeName = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getEnergyPack().getEnergyTypeName();
                                energyPack.name = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getEnergyPack().getName();
                                energyPack.energyTypeId = orderVOEntity.getOrderEnergyItems().get(0).getStoreEnergy().getEnergyPack().getEnergyTypeId();
                                storeEnergy.energyPack = energyPack;
                                orderEnergyItem.storeEnergy = storeEnergy;
                                // Arrays.asList gives a fixed-size list holding just this one
                                // item.
                                order.orderEnergyItems = Arrays.asList(orderEnergyItem);

                                result.order = order;
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("makeOrderResult", result);
                                SharePreference.getInstance(mContext).setOrderType(0);
                                bundle.putInt("fromWhere", 1);
                                bundle.putInt("fromActivity", 1);
                                // The cast requires the fragment's context to be an Activity; any
                                // other context would throw ClassCastException here.
                                com.cynono.fighting.utils.Tools.invoke((Activity) mContext, PayActivity.class, bundle, false);
                            }
                            if (orderVOEntity.getOrderType() == 2) {//去支付
                                Bundle bundle = new Bundle();
                                // Shop orders go to OrderPayActivity with the pay price turned
                                // into a String and the order number.
                                bundle.putString("price", String.valueOf(orderVOEntity.getPayPrice()));
                                bundle.putString("orderNum", orderVOEntity.getOrderNumber());
                                launch(OrderPayActivity.class, bundle);
                            }
                        }
                        if (type == 2) {//确认收货
                            // Button index 1 of this dialog is "确认收货"; choosing it sends the
                            // confirmation, and "取消" at index 0 does nothing.
                            initMsgDialog(orderVOEntity.getOrderNumber(), "确认收货", "是否确认收到商品", new String[]{"取消", "确认收货"});
                        }
                        if (type == 4) {//评价
                            if (orderVOEntity.getOrderType() == 1 && orderVOEntity.getCommentStatus() == 0) {//评价
                                Bundle bundle = new Bundle();
                                bundle.putString("orderNum", orderVOEntity.getOrderNumber());
                                com.cynono.fighting.utils.Tools.invoke((Activity) mContext, NearStoreCommentActivity.class, bundle, false);
                            }
                        }
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Injection happens on the view that BaseFragment's onCreateView returns, so jrv is set
        // only once that view exists.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls jrv once the view is gone; refreshUtil keeps its own reference to the old
        // JRecyclerView.
        ButterKnife.reset(this);
    }

    /**
     * 信息dialog
     */
    private void initMsgDialog(final String orderNumber, String title, String content, String[] strBtns) {
        new MsgDialog().initMsgDialog(mContext, title, content, strBtns, true, new MsgDialog.OnclickListener() {
            @Override
            public void onclick(int pos) {
                // Only the second button confirms, matching the order of labels the caller passes
                // in strBtns.
                if (pos == 1) {
                    requestConfirmOrder(orderNumber);
                }
            }
        });
    }

    private void request() {
        // Type 3 matches no case, so it sends no request and the list stays as it was.
        switch (type) {
            case 0://待支付
                reqeustUnpaidOrder();
                break;
            case 1://待发货
                reqeustpenddingOrder();
                break;
            case 2://待收货
                reqeustToBeReceivedOrder();
                break;
            case 4://交易完成
                reqeustPaidOrder();
                break;
        }
    }

    /**
     * 待支付订单  0，待支付
     */
    private void reqeustUnpaidOrder() {
        HttpHelperUser.getInstance().unpaidOrder(new ProgressSubscriber<>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // Page 1 replaces the list and later pages append, so pulling to refresh never
                // duplicates rows already shown.
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(result.ordersVO);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Undoes the increment made in onLoad. For example, if loading page 3 fails,
                // pageNum drops back to 2 and the next load asks for page 3 again. Page 1 is never
                // stepped below 1.
                if (pageNum > 1) pageNum--;
            }
        }), pageNum, pageSize);
    }

    /**
     * 未发货订单  1，待发货
     */
    private void reqeustpenddingOrder() {
        // Uses the same paging and rollback as the unpaid request, against the pending-shipment
        // endpoint.
        HttpHelperUser.getInstance().penddingOrder(new ProgressSubscriber<>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(result.ordersVO);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (pageNum > 1) pageNum--;
            }
        }), pageNum, pageSize);
    }

    /**
     * 发货中订单   2，待接收
     */
    private void reqeustToBeReceivedOrder() {
        // Uses the same paging and rollback, against the to-be-received endpoint used by type 2.
        HttpHelperUser.getInstance().toBeReceivedOrder(new ProgressSubscriber<>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(result.ordersVO);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (pageNum > 1) pageNum--;
            }
        }), pageNum, pageSize);
    }

    /**
     * 已完成订单  4，交易完成
     */
    private void reqeustPaidOrder() {
        // Uses the same paging and rollback, against the completed-order endpoint used by type 4.
        HttpHelperUser.getInstance().paidOrder(new ProgressSubscriber<>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (pageNum == 1) {
                    list.clear();
                }
                list.addAll(result.ordersVO);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                if (pageNum > 1) pageNum--;
            }
        }), pageNum, pageSize);
    }

    /**
     * 确认收货
     */
    private void requestConfirmOrder(String orderNum) {
        // Passes refreshUtil to the subscriber like the list requests do. On success it calls the
        // same showRcListRefresh2 used on resume, and onError is empty, so a failed confirmation
        // leaves the list unchanged.
        HttpHelperUser3.getInstance().confirmOrderNew(new ProgressSubscriber<BaseBean<String>>(mContext, refreshUtil, new IOnNextListener<BaseBean<String>>() {
            @Override
            public void onNext(BaseBean<String> resultBaseBean) {
                refreshUtil.showRcListRefresh2();
            }

            @Override
            public void onError(Throwable e) {
            }
        }), orderNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the pay, detail and comment screens
        // opened above, so the rows are refreshed after those screens close.
        refreshUtil.showRcListRefresh2();
    }

}
