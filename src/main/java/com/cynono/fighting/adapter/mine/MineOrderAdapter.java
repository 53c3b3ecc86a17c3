/*
 * Binds each order to a row showing its number, state, price, line items, pay time and discount,
 * plus comment, lottery and invoice buttons, and routes taps to the screens for paying, commenting
 * or drawing. Every getView first starts an asynchronous invoice query. Its answer goes to the
 * invoice button of the row being bound, guarded by the order number stored in that button's tag.
 * The order type kept in SharePreference is shared state: getView reads it into index, the comment
 * and lottery buttons check index when tapped, and itemClick writes a pending order's type back
 * before opening a screen.
 */
package com.cynono.fighting.adapter.mine;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.icu.math.BigDecimal;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineOilPayActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.adapter.near.NearOrderDetailAdapter;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GroupBuyItem;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderDefaultStoreGoodsItem;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderGoodsItem;
import com.cynono.fighting.domain.canHaveReceiptStatus;
import com.cynono.fighting.fragment.MineOrderFragment;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Order list adapter. The answers to the invoice queries that getView starts are applied to the
 * row that started them.
 */
public class MineOrderAdapter extends BaseAdapter implements Callback<canHaveReceiptStatus> {

    private Context context;
    private List<Order> orders;
    /**
     * Points at the holder of the row currently being bound; getCanHaveReceipt and onResponse read
     * it, so they depend on getView having set it first.
     */
    private ViewHolder holder;

    /**
     * Reloaded from SharePreference on every getView; the button listeners read this field at
     * click time, so they see the value from the most recent bind rather than from their own row.
     */
    private int index;

    public MineOrderAdapter(Context context, List<Order> orders) {
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * The android.icu BigDecimal used for the discount exists only from API 24.
     */
    @TargetApi(24)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mine_order, null);
            holder = new ViewHolder();
            holder.tvNo = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tvCanncel = (TextView) convertView.findViewById(R.id.tv_cancel);
            holder.tvState = (TextView) convertView.findViewById(R.id.tv_state);
            holder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            holder.lv = (MyListView) convertView.findViewById(R.id.lv);
            holder.vLine = convertView.findViewById(R.id.v_line);
            holder.vLine2 = convertView.findViewById(R.id.v_line2);
            holder.tvLottery = (TextView) convertView.findViewById(R.id.tv_lottery);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.pllPayTime = (PercentLinearLayout) convertView.findViewById(R.id.pll_pay_time);
            holder.pllDiscountValue = (PercentLinearLayout) convertView.findViewById(R.id.pll_all_discount_value);
            holder.tvShouldPay = (TextView) convertView.findViewById(R.id.tv_should_pay);
            holder.tvDiscountValue = (TextView) convertView.findViewById(R.id.tv_all_discount_value);
            holder.tvMyPaytime = (TextView) convertView.findViewById(R.id.tv_my_paytime);
            holder.pllCommentLottery = (PercentRelativeLayout) convertView.findViewById(R.id.pll_comment_lottery);
            // The layout's original text colors and backgrounds are saved once per inflated row,
            // so a row that was grayed out for one order can be restored for the next.
            holder.commentColors = holder.tvComment.getTextColors();
            holder.commentBg = holder.tvComment.getBackground();
            holder.lotteryColors = holder.tvLottery.getTextColors();
            holder.lotteryBg = holder.tvLottery.getBackground();

            //发票
            holder.tv_receipt = (TextView) convertView.findViewById(R.id.tv_receipt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Order order = orders.get(position);
        L.i("准备");
        // Runs before the rest of the binding but after holder is set, because the query captures
        // holder.tv_receipt; every bind, including re-binds while scrolling, starts a new request.
        getCanHaveReceipt(order.orderNum);//关于发票功能


        holder.tvNo.setText("订单号: " + order.orderNum);
        // Hidden here and shown again below only for matching states, since a recycled view may
        // keep the previous order's visibility.
        holder.tvCanncel.setVisibility(View.GONE);
        holder.pllPayTime.setVisibility(View.GONE);


        //用于数据加载判断
        index = SharePreference.getInstance(context).getOrderType();
        // Comment and lottery buttons are shown only when the stored order type is 0; the status
        // checks below can hide them again.
        if (index == 0) {
            holder.pllCommentLottery.setVisibility(View.VISIBLE);
        } else {
            holder.pllCommentLottery.setVisibility(View.GONE);
        }

        // Status 0 is unpaid: the cancel button appears unless orderType is 1, and the comment and
        // lottery area is hidden whatever index is.
        if (order.status == 0) {
            holder.tvState.setText("待支付");
            if (order.orderType != 1)//orderType为1时不显示取消订单的按钮
                holder.tvCanncel.setVisibility(View.VISIBLE);
            holder.pllCommentLottery.setVisibility(View.GONE);
        }

/**************************基本为已支付后的布局改变**********************************/
        if (order.status == 1) {
            holder.tvCanncel.setVisibility(View.GONE);
            holder.tvState.setText("已支付");
            holder.pllPayTime.setVisibility(View.VISIBLE);//支付时间出现
            // With an empty payTime the pay time text view is not updated.
            if (!Tools.isStrEmpty(order.payTime)) {
                holder.tvMyPaytime.setText("支付时间:" + order.payTime);
            }
            // commentStatus 0 restores the saved colors and background and opens the comment
            // screen with the order number; any other value grays the button and only shows a
            // toast. Both listeners act only if index is 0 at the moment of the tap.
            if (order.commentStatus == 0) {
                holder.tvComment.setVisibility(View.VISIBLE);
                holder.tvComment.setTextColor(holder.commentColors);
                holder.tvComment.setBackgroundDrawable(holder.commentBg);
                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", order.orderNum);
                            Tools.invoke((Activity) context,
                                    NearStoreCommentActivity.class, bundle, false);
                        }
                    }
                });
            } else {
                holder.tvComment.setTextColor(context.getResources()
                        .getColor(R.color.text_gray));
                holder.tvComment.setBackgroundDrawable(
                        context.getDrawable(R.drawable.defuat_btn_gray_bg));
                holder.tvComment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            Toast.makeText(context, "你已评论", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            //0为未抽奖，1为已抽奖
            if (order.drawStatus == 0) {
                // drawStatus 0 opens the lottery screen, 1 grays the button and shows a toast, and
                // any other value makes it INVISIBLE, which still keeps its space in the layout.
                holder.tvLottery.setVisibility(View.VISIBLE);
                holder.tvLottery.setTextColor(holder.lotteryColors);
                holder.tvLottery.setBackgroundDrawable(holder.lotteryBg);
                holder.tvLottery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("orderNum", order.orderNum);
                            Tools.invoke((Activity) context,
                                    NearOrderLotteryActivity.class, bundle, false);
                        }
                    }
                });
            } else if (order.drawStatus == 1) {
                holder.tvLottery.setVisibility(View.VISIBLE);
                holder.tvLottery.setTextColor(context.getResources()
                        .getColor(R.color.text_gray));
                holder.tvLottery.setBackgroundDrawable(
                        context.getDrawable(R.drawable.defuat_btn_gray_bg));
                holder.tvLottery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (index == 0) {
                            Toast.makeText(context, "你已抽奖", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            } else {
                holder.tvLottery.setVisibility(View.INVISIBLE);
            }
/**************************基本为已支付后的布局改变**********************************/

        }
        // Status -1 is an expired order; only the label and the comment and lottery area change.
        if (order.status == -1) {
            holder.tvState.setText("已失效");
            holder.pllCommentLottery.setVisibility(View.GONE);
        }
        // totlePrice is the amount charged and is printed as its plain double text.
        holder.tvPrice.setText("￥" + order.totlePrice);//实际价格


        // The last row swaps the vLine separator for vLine2.
        holder.vLine.setVisibility(orders.size() - 1 == position ? View.GONE : View.VISIBLE);
        holder.vLine2.setVisibility(orders.size() - 1 == position ? View.VISIBLE : View.GONE);

        // Collects the order's line items as Good objects for the nested list: group buys, energy
        // items, goods, one recharge line for order type 3, then bundled store goods, in that
        // order. In each case oldPrice is the price stored on the order item and price is the
        // catalog price.
        List<Good> goods = new ArrayList<>();
        if (!Tools.isListEmpty(order.groupBuyItems)) {
            for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
                Good good = new Good();
                good.id = groupBuyItem.groupBuy.id;

                good.saleCount = groupBuyItem.groupBuy.count + "";
                good.oldPrice = groupBuyItem.price;//原价   同下
                good.price = groupBuyItem.groupBuy.price;//现价
                good.unit = groupBuyItem.groupBuy.unit;
                good.name = groupBuyItem.groupBuy.storeName;
                goods.add(good);
            }
        }
        if (!Tools.isListEmpty(order.orderEnergyItems)) {
            for (OrderEnergyItem orderEnergyItem : order.orderEnergyItems) {
                Good good = new Good();
                good.id = orderEnergyItem.storeEnergy.id;
                good.saleCount = orderEnergyItem.count + "";
                good.oldPrice = orderEnergyItem.price;
                good.price = orderEnergyItem.storeEnergy.price;
                good.unit = orderEnergyItem.storeEnergy.unit;
                // Energy lines are named by the store name and the energy pack name joined with a
                // full-width space.
                good.name = order.storeName + "　" + orderEnergyItem.storeEnergy.energyPack.name;
                goods.add(good);
            }
        }
        if (!Tools.isListEmpty(order.orderGoodsItems)) {
            for (OrderGoodsItem orderGoodsItem : order.orderGoodsItems) {
                Good good = new Good();
                good.id = orderGoodsItem.goods.id;
                good.saleCount = orderGoodsItem.count + "";
                good.oldPrice = orderGoodsItem.price;
                good.price = orderGoodsItem.goods.price;
                good.unit = orderGoodsItem.goods.unit;
                good.name = orderGoodsItem.goods.name;
                goods.add(good);
            }
        }
        // A recharge order gets one line made from the order total, with count 1 and the same old
        // and current price.
        if (order.orderType == 3) {
            Good good = new Good();
            good.saleCount = "1";
            good.oldPrice = order.totlePrice;
            good.price = order.totlePrice;
            good.unit = "/元";
            good.name = "充值";
            goods.add(good);
        }
        //配套商品
        if (!Tools.isListEmpty(order.orderDefaultStoreGoodsItems)) {
            for (OrderDefaultStoreGoodsItem orderDefaultStoreGoodsItem : order.orderDefaultStoreGoodsItems) {
                Good good = new Good();
                good.id = orderDefaultStoreGoodsItem.defaultStoreGoods.id;
                good.saleCount = orderDefaultStoreGoodsItem.count + "";
                good.oldPrice = orderDefaultStoreGoodsItem.price;
                good.price = orderDefaultStoreGoodsItem.defaultStoreGoods.price;
                good.unit = orderDefaultStoreGoodsItem.defaultStoreGoods.unit;
                good.name = orderDefaultStoreGoodsItem.defaultStoreGoods.name;
                goods.add(good);
            }
        }


        //根据此处获取平时的原价
        Double shouldPay = 0.0;//总原价
        // Sums oldPrice without multiplying by saleCount, since oldPrice is taken as the line
        // total; lines of 30.0 and 20.5 give shouldPay 50.5.
        for (int i = 0; i < goods.size(); i++) {

            shouldPay += goods.get(i).oldPrice;//内部不做销量的统计，这里已经是计算的总原价
        }
        holder.tvShouldPay.setText("￥" + shouldPay);

        //实际价格总和减去订单内部优惠的总价，大于零，说明有优惠，应该显示优惠
        if ((shouldPay - order.totlePrice) > 0) {
            holder.pllDiscountValue.setVisibility(View.VISIBLE);
            double totalValue = new BigDecimal(shouldPay - order.totlePrice)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            holder.tvDiscountValue.setText("￥" + String.valueOf(totalValue));
        } else {
            holder.tvDiscountValue.setText("￥0.0");
        }

        // A new nested adapter is built on every bind and given the order's pay time.
        holder.adapter = new NearOrderDetailAdapter(context, goods);
        holder.adapter.setPayTime(order.payTime);
        holder.lv.setAdapter(holder.adapter);
        holder.lv.setFocusable(false);

        // Cancelling goes through the static MineOrderFragment.mineOrderFragment instance, which
        // must be set while this adapter is on screen.
        holder.tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /********************此处对应的是取消订单的数据请求********************/
                MineOrderFragment.mineOrderFragment.requestcancelInitThirdPay(order.orderNum);
            }
        });

        // Taps on the nested item list and on the row itself both lead to itemClick for this
        // order.
        holder.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClick(order);
            }
        });

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemClick(order);
            }
        });
        return convertView;
    }

    /**
     * Only unpaid orders open a screen: the order type is saved to SharePreference, which the next
     * getView reads into index. The serialized order then goes to the oil-pay screen for type 3 or
     * the order detail screen otherwise. Paid orders get a do-not-resubmit message and every other
     * status an expired message.
     */
    private void itemClick(Order order) {
        if (order.status == 0) {
            SharePreference.getInstance(context).setOrderType(order.orderType);
            Bundle bundle = new Bundle();
            bundle.putSerializable("order", order);
            if (order.orderType != 3) { // 正常
                Tools.invoke((Activity) context, NearOrderDetailActivity.class, bundle, false);
            } else { // 充值订单
                Tools.invoke((Activity) context, MineOilPayActivity.class, bundle, false);
            }
        } else if (order.status == 1) {
            Tools.isStrEmptyShow((Activity) context, "不要重复提交订单");
        } else {
            Tools.isStrEmptyShow((Activity) context, "订单失效!");
        }
    }


    /**
     * 和发票有关的网路请求内容
     * 判断订单是否可以开发票&&发送相应请求
     */
    public void getCanHaveReceipt(String ordernum) {
        // Builds a new Retrofit client for each query against Constant.orderInvoiceUrl; the result
        // is applied to the row that was bound when the query started.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.orderInvoiceUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        // The request is built from GetRequest_Interface and takes the order number.
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        Call<canHaveReceiptStatus> call = request.getCanHaveReceipt(ordernum);
        L.i("地址" + Constant.orderInvoiceUrl + "订单号" + ordernum);
        // The TextView is captured now and tagged with this query's order number, so the callback
        // reaches this view even after holder points at another row.
        final TextView receipt = holder.tv_receipt;
        final String num = ordernum;
        receipt.setTag(num);
        call.enqueue(new Callback<canHaveReceiptStatus>() {
            @Override
            public void onResponse(Call<canHaveReceiptStatus> call, Response<canHaveReceiptStatus> response) {
                // == compares references, so the answer is applied only while the tag is still
                // this exact String; once the view is rebound to another order, the tag holds that
                // order's string and a late answer is dropped.
                if (receipt.getTag() == num) {
                    showReceipt(receipt, response);
                }
            }

            @Override
            public void onFailure(Call<canHaveReceiptStatus> call, Throwable t) {
                // On failure the button is hidden if this query still owns it, and the error is
                // logged through the adapter's own onFailure.
                if (receipt.getTag() == num) {
                    receipt.setVisibility(View.GONE);
                }
                MineOrderAdapter.this.onFailure(call, t);
            }
        });
    }

    /**
     * Applies a response to the invoice button of whichever row holder last pointed at.
     */
    @Override
    public void onResponse(Call<canHaveReceiptStatus> call, Response<canHaveReceiptStatus> response) {
        showReceipt(holder.tv_receipt, response);
    }

    /**
     * A null body is only logged. Code 100 grays the button without changing its visibility; any
     * other code shows it with a listener that only logs.
     */
    private void showReceipt(TextView receipt, Response<canHaveReceiptStatus> response) {
        L.i("已進入onResponse");
        if (response.body() != null) {
            if (response.body().code != 100) {//此时是可以开发票的状态
                receipt.setVisibility(View.VISIBLE);
                L.i("code" + response.body().code);
                receipt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        L.i("去开票");

                    }
                });
            } else {
                receipt.setTextColor(context.getResources().getColor(R.color.text_gray));
                receipt.setBackgroundDrawable(context.getDrawable(R.drawable.defuat_btn_gray_bg));
            }

        } else {
            L.i("无返回");

        }
    }

    @Override
    public void onFailure(Call<canHaveReceiptStatus> call, Throwable t) {
        // String.valueOf turns a null message into the text "null", so the log call always gets a
        // string.
        Log.e("RetrofitError", String.valueOf(t.getMessage()), t);
    }

    /**
     * Holds one row's views, the saved colors and backgrounds used to undo the gray style, and the
     * row's current nested adapter.
     */
    private class ViewHolder {
        private TextView tvNo, tvState, tvCanncel, tvPrice;
        private TextView tv_receipt;//发票
        private MyListView lv;
        private View vLine, vLine2;
        private NearOrderDetailAdapter adapter;

        private TextView tvLottery, tvComment;
        private ColorStateList commentColors, lotteryColors;
        private Drawable commentBg, lotteryBg;
        private PercentLinearLayout pllPayTime, pllDiscountValue;
        private TextView tvShouldPay, tvDiscountValue, tvMyPaytime;
        private PercentRelativeLayout pllCommentLottery;
    }
}
