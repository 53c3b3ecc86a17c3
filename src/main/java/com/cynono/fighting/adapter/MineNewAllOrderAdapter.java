/*
 * Binds a list of orders into list rows showing store, status, pay method, discount, amount paid
 * and a nested list of line items merged from several item collections. Row buttons open payment,
 * lottery or comment screens. A second flow issues invoices: a private/public choice fetches saved
 * invoice titles on a worker thread while the calling thread polls the shared volatile isFlag,
 * then lists them in a bottom dialog. A tap in that list reaches onItemClick, which calls
 * putReceipt, and a code 2 reply there starts status polling in Qurey. Fields such as
 * orderPosition, choseStatus, invoiceUserInfos, holder and dialog carry state between these steps,
 * so the steps depend on running in that order.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.InsertNewReceiptNamePrivateActivity;
import com.cynono.fighting.activity.InsertNewReceiptNamePublicActivity;
import com.cynono.fighting.activity.MineOrderActivity;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
import com.cynono.fighting.activity.activitynew.update253.PayActivity;
import com.cynono.fighting.adapter.near.NearOrderDetailAdapter;
import com.cynono.fighting.domain.GetInvoiceUserInfo;
import com.cynono.fighting.domain.GetStatusOfReceipt;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GroupBuyItem;
import com.cynono.fighting.domain.InvoiceUserInfo;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.OrderDefaultStoreGoodsItem;
import com.cynono.fighting.domain.OrderEnergyItem;
import com.cynono.fighting.domain.OrderGoodsItem;
import com.cynono.fighting.domain.QueryVO;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.canHaveReceiptStatus;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.ScrUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 全部订单对应的适配器
 */
public class MineNewAllOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Backing list given by the caller; every position in this adapter, including orderPosition,
     * indexes into it.
     */
    private List<Order> orders;
    private Context context;
    private int index;
    /**
     * Overwritten on each getView with the order being bound; click handlers read
     * orders.get(position) instead, so later binds do not change what they act on.
     */
    private Order order;
    /**
     * Title-list dialog (or wait sheet) shown last; putReceipt dismisses whatever this holds once
     * the submit request returns, so it must be set before that call.
     */
    private Dialog dialog;
    /**
     * Holder of the row bound most recently; showBottomDialog1/2 also park the dialog ListView and
     * its adapter on it, so they need getView to have run at least once.
     */
    private ViewHolder holder;
    private GetInvoiceUserInfo getInvoiceUserInfo;
    /**
     * Replaced by the title fetch with the server's list; onItemClick indexes it by the tapped
     * position, so it must match the list the dialog shows.
     */
    private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<>();
    /**
     * Raw body text of the latest HTTP call, written by whichever worker thread finished last.
     */
    public String getResponse;
    public Response response;
    /**
     * Order the invoice is for; written by getView for each bound row and by showBottomDialog,
     * read by onItemClick.
     */
    private int orderPosition;
    private TextView tvDTitle, tv_new_message;
    private ImageView iv_get_out;
    private Dialog dNew;
    /**
     * Parsed reply of the latest status query, written on a worker thread and read on the UI
     * thread in Qurey.
     */
    private QueryVO queryVO;

    public MineNewAllOrderAdapter(Context context, List<Order> orders) {

        this.context = context;
        this.orders = orders;
        this.receiptstatus = receiptstatus;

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
        // The row position itself serves as the id.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rebinding each row overwrites this, so after a pass it holds the last row bound.
        orderPosition = position;
        // New rows inflate the layout and cache their views in a holder; recycled rows keep the
        // state left by an earlier order, which is why each status branch below sets the
        // visibility of tv_real_pay, bottom_button and ll_to_pay itself.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_all_mine_order, null);

            holder = new ViewHolder();
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.lv = (ListView) convertView.findViewById(R.id.lv);
            holder.tv_pay_way = (TextView) convertView.findViewById(R.id.tv_pay_way);
            holder.tv_dfrt_money = (TextView) convertView.findViewById(R.id.tv_dfrt_money);
            holder.tv_real_pay = (TextView) convertView.findViewById(R.id.tv_real_pay);
            holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
            holder.tv_zhifushijian = (TextView) convertView.findViewById(R.id.tv_zhifushijian);
            holder.tv_shifu = (LinearLayout) convertView.findViewById(R.id.tv_shifu);
            holder.bt_to_get_sh = (Button) convertView.findViewById(R.id.bt_to_get_sh);
            holder.bt_to_think = (Button) convertView.findViewById(R.id.bt_to_think);
            holder.bottom_button = (RelativeLayout) convertView.findViewById(R.id.bottom_button);
            holder.ll_to_pay = (LinearLayout) convertView.findViewById(R.id.ll_to_pay);
            holder.bt_to_pay = (Button) convertView.findViewById(R.id.bt_to_pay);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        order = orders.get(position);
        holder.tv_store_name.setText(order.storeName);
        //付款情况
        if (order.status == 0) {
            holder.tv_order_status.setText("待支付");
            holder.tv_real_pay.setVisibility(View.INVISIBLE);
            holder.bottom_button.setVisibility(View.GONE);
            holder.ll_to_pay.setVisibility(View.VISIBLE);
            holder.bt_to_pay.setTag(position);
            holder.bt_to_pay.setVisibility(View.VISIBLE);
            holder.bt_to_pay.setClickable(false);
            holder.bt_to_pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the captured position, not the shared order field, so the click acts on
                    // this row's order.
                    itemClick(orders.get(position));
                }
            });
        } else if (order.status == 1) {
            holder.tv_order_status.setText("已支付");
            holder.ll_to_pay.setVisibility(View.GONE);
            holder.tv_real_pay.setVisibility(View.VISIBLE);
            holder.bottom_button.setVisibility(View.VISIBLE);
        } else {
            holder.tv_order_status.setText("已失效");
            holder.tv_real_pay.setVisibility(View.GONE);
            holder.bottom_button.setVisibility(View.GONE);
            holder.ll_to_pay.setVisibility(View.GONE);
        }
        // Line items are appended in this order: group buys, energy items, goods, the recharge
        // line, then default-store goods; oldPrice holds what the order line charged and price the
        // catalog price.
        List<Good> goods = new ArrayList<>();
        //将不同集合放到goods中世界进行显示
        if (!Tools.isListEmpty(order.groupBuyItems)) {
            for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
                Good good = new Good();
                good.id = groupBuyItem.groupBuy.id;
                // Quantity here is taken from the group-buy entry itself rather than from the
                // order line.
                good.saleCount = groupBuyItem.groupBuy.count + "";
                good.oldPrice = groupBuyItem.price;
                good.price = groupBuyItem.groupBuy.price;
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
                // The display name joins the store name and the energy pack name with a full-width
                // space.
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
        // Recharge orders get one synthetic line with count 1 and both prices equal to the order
        // total, so for them the discount below works out to 0.
        if (order.orderType == 3) { //针对充值的情况
            Good good = new Good();
            good.saleCount = 1 + "";
            good.oldPrice = order.totlePrice;
            good.price = order.totlePrice;
            good.unit = "/元";
            good.name = "充值";
            goods.add(good);
        }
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
        //判断为非0 那么折扣多少钱数是订单中总价格减去应付金额 否则折扣为0
        Double shouldPay = 0.0;
        for (int i = 0; i < goods.size(); i++) {
            shouldPay = shouldPay + goods.get(i).oldPrice;
        }
        BigDecimal bg;
        // Unpaid orders always show a discount of 0.
        if (order.status == 0) {
            bg = new BigDecimal(0);
        } else {
            bg = new BigDecimal((shouldPay - order.totlePrice.doubleValue()));
        }
        holder.tv_dfrt_money.setText("￥" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        holder.tv_real_pay.setText("￥" + order.totlePrice.toString());
        // A fresh nested adapter is built on every bind, carrying the order id and pay time along
        // with the merged lines.
        holder.adapter = new NearOrderDetailAdapter(context, goods);
        holder.adapter.setOrder(order.id);
        holder.adapter.setPayTime(order.payTime);
        holder.lv.setAdapter(holder.adapter);
        // Keeps the nested list from taking focus away from the outer row.
        holder.lv.setFocusable(false);
        // An empty listener makes taps on the row background land here and do nothing.
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //展示付款方式
        if (order.payType.doubleValue() == 0) {  //0.油币 1.支付宝 2.微信 3.银行卡 4.会员卡 6.油卡
            // Code 5 and any code not listed leave the label blank.
            holder.tv_pay_way.setText("油币支付");
        } else if (order.payType.doubleValue() == 1) {
            holder.tv_pay_way.setText("支付宝支付");
        } else if (order.payType.doubleValue() == 2) {
            holder.tv_pay_way.setText("微信支付");
        } else if (order.payType.doubleValue() == 3) {
            holder.tv_pay_way.setText("银行卡支付");
        } else if (order.payType.doubleValue() == 4) {
            holder.tv_pay_way.setText("会员卡支付");
        } else if (order.payType.doubleValue() == 6) { //代表油卡支付
            holder.tv_pay_way.setText("油卡支付");
        } else {
            holder.tv_pay_way.setText("");
        }
        //展示抽奖的情况
        if (order.drawStatus == 0) {
            holder.bt_to_get_sh.setText("去抽奖");
            holder.bt_to_get_sh.setVisibility(View.VISIBLE);
            holder.bt_to_get_sh.setEnabled(true);
            holder.bt_to_get_sh.setSelected(false);
            holder.bt_to_get_sh.setTag(position);
            holder.bt_to_get_sh.setClickable(false);
            holder.bt_to_get_sh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", orders.get(position).orderNum);
                    Tools.invoke((Activity) context, NearOrderLotteryActivity.class, bundle, false);
                    L.i("点了抽奖");
                }
            });
        } else if (order.drawStatus == 1) {
            holder.bt_to_get_sh.setText("已抽奖");
            holder.bt_to_get_sh.setVisibility(View.VISIBLE);
            holder.bt_to_get_sh.setEnabled(false);
            holder.bt_to_get_sh.setSelected(true);
            // Replaces any lottery listener a recycled row may still carry.
            holder.bt_to_get_sh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } else {
            holder.bt_to_get_sh.setVisibility(View.GONE);
        }
        //付款时间
        holder.tv_pay_time.setText(order.payTime);
        //评论
        if (order.commentStatus == 0) {
            holder.bt_to_think.setText("去评论");
            holder.bt_to_think.setEnabled(true);
            holder.bt_to_think.setSelected(false);
            holder.bt_to_think.setTag(position);
            holder.bt_to_think.setClickable(false);
            holder.bt_to_think.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    L.i("点了");
                    Bundle bundle = new Bundle();
                    bundle.putString("orderNum", orders.get(position).orderNum);
                    Tools.invoke((Activity) context, NearStoreCommentActivity.class, bundle, false);
                }
            });
        } else if (order.commentStatus == 1) {
            holder.bt_to_think.setText("已评论");
            holder.bt_to_think.setEnabled(false);
            holder.bt_to_think.setSelected(true);
        } else {
            holder.bt_to_think.setText("系统好评");
            holder.bt_to_think.setEnabled(false);
            holder.bt_to_think.setSelected(true);
        }
        return convertView;
    }

    /**
     * Caches one row's views; it also carries the invoice dialog's ListView and adapters, which
     * belong to no row.
     */
    private class ViewHolder {

        private TextView tv_store_name;
        private TextView tv_order_status;
        private ListView lv;
        private TextView tv_pay_way;
        private TextView tv_dfrt_money;
        private TextView tv_real_pay;
        private TextView tv_pay_time;
        private TextView tv_zhifushijian;
        private LinearLayout tv_shifu;
        private Button bt_to_get_sh;
        private LinearLayout ll_bg;
        private Button bt_to_think;
        private RelativeLayout bottom_button;
        private LinearLayout ll_to_pay;
        private Button bt_to_pay;
        private NearOrderDetailAdapter adapter;
        private DialogLvAdapter dialogLvAdapter;
        private ListView dialogLv;
        private DialogLvAdapterPu dialogLvAdapterPu;
    }

    /**
     * 1 after choosing private, 2 after choosing public; onItemClick maps these to invoice type 0
     * and 1.
     */
    private int choseStatus;

    //1，选择公共，私有
    private void showBottomDialog(int orderposition) {
        // The local dialog below shadows the field, so the field keeps pointing at the list dialog
        // that showBottomDialog1/2 create. setCancelable(false) leaves the three buttons as the
        // only way to close the sheet. Each choice fetches titles and blocks until they arrive
        // before the sheet is dismissed.
        orderPosition = orderposition;
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_custom_layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tv_take_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseStatus = 1;
                showBottomDialog1();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_take_public).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                choseStatus = 2;
                showBottomDialog2();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Acts only on status 0: stores the order type in preferences, wraps the order in a Result
     * under "makeOrderResult" and opens PayActivity. Paid and expired orders just get a message
     * passed to Tools.isStrEmptyShow.
     */
    private void itemClick(Order order) {
        if (order.status == 0) {
            SharePreference.getInstance(context).setOrderType(order.orderType);
            Result makeOrderResult = new Result();
            makeOrderResult.order = order;
            Bundle bundle = new Bundle();
            bundle.putSerializable("makeOrderResult", makeOrderResult);
            if (order.orderType != 3) {//orderType 当不为3，代表处理除了充值外的其他订单
                // Non-recharge orders overwrite the stored type with 0 and add the fromWhere and
                // fromActivity extras; recharge orders keep type 3 and go without them.
                SharePreference.getInstance(context).setOrderType(0);
                bundle.putInt("fromWhere", 1); //0为进行确认订单，1为进行支付
                bundle.putInt("fromActivity", 1);//1 为从详情进行跳转，2 为从提交订单进行跳转 在支付界面显示不同的标识符
                Tools.invoke((Activity) context, PayActivity.class, bundle, false);
            } else { //当订单类型为充值时，直接跳转充值对应的Activity
                Tools.invoke((Activity) context, PayActivity.class, bundle, false);
            }
        } else if (order.status == 1) {
            Tools.isStrEmptyShow((Activity) context, "不要重复提交订单");
        } else {
            Tools.isStrEmptyShow((Activity) context, "订单失效!");
        }


    }

    /**
     * Serial from the submit reply (getFpqqlsh); Qurey sends it as the no parameter.
     */
    private String no;

    /**
     * Sends a GET to toinvoice with the order number, title id, the id parameter and the type on a
     * worker thread, while the calling thread waits for isFlag. It then dismisses the field dialog
     * and acts on the reply: null shows a message, code 0 and code 1 each show an alert whose OK
     * opens MineOrderActivity, and code 2 starts Qurey. Any other code shows nothing.
     */
    public void putReceipt(final long id, final String orderid, final int type, final long storeid) {
        L.i("准备");
        // Cleared first so a request that throws is seen below as null instead of reusing the
        // previous reply.
        getStatusOfReceipt = null;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(Constant.orderInvoiceUrl + "toinvoice?orderNum=" + orderid + "&user_info_id=" + id + "&id=" + storeid + "&type=" + type).build();
                    L.i(Constant.orderInvoiceUrl + "toinvoice?orderNum=" + orderid + "&user_info_id=" + id + "&id=" + storeid + "&type=0");
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    getResponse = response.body().string();
                    Log.e("得到的开票respone", getResponse);
                    Gson gson = new Gson();
                    getStatusOfReceipt = gson.fromJson(getResponse, GetStatusOfReceipt.class);
                    L.i("getreceiptcode" + getStatusOfReceipt.getCode());
                    no = getStatusOfReceipt.getFpqqlsh();
                    isFlag = true;
                } catch (Exception e1) {
                    e1.printStackTrace();
                } finally {
                    // Setting the flag in finally ends the wait loop whether the request succeeds
                    // or throws; without it the caller would spin forever.
                    isFlag = true;
                }
                L.i("发送了请求");
            }
        });
        thread.start();
        // The caller, the list-item click on the UI thread when reached through onItemClick, waits
        // here in 10 ms steps until the worker finishes.
        while (!isFlag) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            L.i("dididid");
        }
        L.i("有返回");
        dialog.dismiss();
        //处理返回信息
        isFlag = false;
        if (getStatusOfReceipt == null) {
            Tools.isStrEmptyShow((Activity) context, "当前油站暂时无法开票，请联系油站或稍后再试。");
            return;
        }
        if (getStatusOfReceipt.getCode() == 0) {
            AlertDialog.Builder viewDialog = new AlertDialog.Builder(context);
            viewDialog.setCancelable(false);
            viewDialog.setTitle("结果");
            viewDialog.setMessage("当前油站暂时无法开票，请联系油站或稍后再试。");
            viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Tools.invoke((Activity) context, MineOrderActivity.class, null, true);
                }
            });
            viewDialog.show();
        } else if (getStatusOfReceipt.getCode() == 1) {//开票成功
            AlertDialog.Builder viewDialog = new AlertDialog.Builder(context);
            viewDialog.setCancelable(false);
            viewDialog.setTitle("结果");
            viewDialog.setMessage("开票成功！请到发票管理中查看");
            viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Tools.invoke((Activity) context, MineOrderActivity.class, null, true);
                }
            });
            viewDialog.show();
        }
        // Code 2 means the result is still pending, so the query endpoint is polled.
        if (getStatusOfReceipt.getCode() == 2) {
            Qurey();
        }
        L.i("返回");
    }

    /**
     * Parsed submit reply, written by the worker and read by the caller only after isFlag is set.
     */
    private GetStatusOfReceipt getStatusOfReceipt;

    /**
     * Fetches the invoice status for the stored serial on a new thread, then switches to the UI
     * thread. "success" and "error" each show an alert, and any other result calls Qurey again at
     * once with no delay, repeating until one of those two comes back. An IOException returns
     * without any UI feedback.
     */
    private void Qurey() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(Constant.orderInvoiceUrl + "query?no=" + no).build();
                    L.i(Constant.orderInvoiceUrl + "query?no=" + no);
                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();
                    getResponse = response.body().string();
                    Log.e("得到的开票respone", getResponse);
                    Gson gson = new Gson();
                    queryVO = gson.fromJson(getResponse, QueryVO.class);
                    L.i("得到的" + String.valueOf(queryVO));
                } catch (IOException e) {
                    e.printStackTrace();
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                if (queryVO.getResult().equals("success")) {
                    AlertDialog.Builder viewDialog = new AlertDialog.Builder(context);
                    viewDialog.setTitle("结果");
                    viewDialog.setMessage("开票成功！请到发票管理中查看");
                    viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    viewDialog.show();
                } else if (queryVO.getResult().equals("error")) {
                    AlertDialog.Builder viewDialog = new AlertDialog.Builder(context);
                    viewDialog.setTitle("结果");
                    viewDialog.setMessage("当前油站暂时无法开票，请联系油站或稍后再试...");
                    viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    viewDialog.show();
                } else {
                    Qurey();
                }
                    }
                });
            }
        }).start();
    }

    /**
     * Fetches private titles (type=0) for userId and waits on isFlag as putReceipt does. An empty
     * list sets statusName to 1 and opens the no-title prompt; otherwise the titles go into a
     * bottom list dialog stored in the field.
     */
    private void showBottomDialog1() {
        L.i("准备");
        // Reset before each fetch; only an IOException in the worker sets it to false.
        isconnect = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=0").build();
                    L.i(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=0");
                    Call call = okHttpClient.newCall(request);
                    response = call.execute();
                    getResponse = response.body().string();
                    Log.e("得到的respone", getResponse);
                    Gson gson = new Gson();
                    getInvoiceUserInfo = gson.fromJson(getResponse, GetInvoiceUserInfo.class);
                    invoiceUserInfos = getInvoiceUserInfo.invoiceUserInfos;
                    L.i("in" + String.valueOf(invoiceUserInfos));
                    isFlag = true;
                    L.i("结束");
                } catch (IOException e) {
                    e.printStackTrace();
                    isFlag = true;
                    isconnect = false;
                }

            }
        });
        thread.start();

        while (!isFlag) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isFlag = false;
        L.i("返回");
        if (isconnect) {
            // Reads getInvoiceUserInfo from the worker, which is safe to use here because isFlag
            // was set after it was written.
            if (getInvoiceUserInfo.invoiceUserInfos.size() == 0) {
                statusName = 1;
                haveNoName();
            } else {
                dialog = new Dialog(context, R.style.DialogTheme);
                View view = View.inflate(context, R.layout.dialog_custom_layout_list, null);
                dialog.setContentView(view);
                Window window = dialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.main_menu_animStyle);
                window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                dialog.setCancelable(false);
                dialog.show();
                holder.dialogLv = (ListView) dialog.findViewById(R.id.dialog_lv);
                L.i("给适配器" + getInvoiceUserInfo.invoiceUserInfos);
                holder.dialogLvAdapter = new DialogLvAdapter(context, getInvoiceUserInfo.invoiceUserInfos);
                holder.dialogLv.setAdapter(holder.dialogLvAdapter);
                // Routes taps in the title list to onItemClick in this adapter.
                holder.dialogLv.setOnItemClickListener(this);
                holder.dialogLv.setClickable(false);
                holder.dialogLv.setFocusable(false);
                dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        } else {
            // On connection failure, shows a centered dialog sized to 70% of the screen width,
            // e.g. 756 px on a 1080 px screen; OK, cancel and the close icon all dismiss it.
            View view = View.inflate(context, R.layout.dialog_version_update, null);
            tvDTitle = (TextView) view.findViewById(R.id.tv_title);
            tv_new_message = (TextView) view.findViewById(R.id.tv_new_message);
            iv_get_out = (ImageView) view.findViewById(R.id.iv_get_out);
            TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
            TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
            tv_new_message.setVisibility(View.GONE);
            tvDTitle.setText("税务开票系统无响应，请稍后再试！");
            tvDTitle.setGravity(Gravity.CENTER);
            tvOk.setText("确定");
            tvOk.setTextColor(Color.parseColor("#505050"));
            tvCanncel.setText("取消");
            tvCanncel.setTextColor(Color.parseColor("#505050"));
            tvOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dNew);
                }
            });
            tvCanncel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dNew);
                }
            });
            iv_get_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tools.dimssDialog(dNew);
                }
            });
            dNew = Tools.dialog(context, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(context) * 7 / 10, Gravity.CENTER, true);
            Tools.showDialog(dNew);
        }
    }

    /**
     * False only after the latest title fetch hit an IOException.
     */
    private boolean isconnect = true;

    /**
     * Same flow as showBottomDialog1 for public titles (type=1), using DialogLvAdapterPu and
     * statusName 2. On failure it only passes a message to Tools.isStrEmptyShow instead of opening
     * a dialog.
     */
    private void showBottomDialog2() {
        L.i("准备");
        isconnect = true;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    Request request = new Request.Builder().url(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=1").build();
                    L.i(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=1");
                    Call call = okHttpClient.newCall(request);
                    response = call.execute();
                    getResponse = response.body().string();
                    Log.e("得到的respone", getResponse);
                    Gson gson = new Gson();
                    getInvoiceUserInfo = gson.fromJson(getResponse, GetInvoiceUserInfo.class);
                    invoiceUserInfos = getInvoiceUserInfo.invoiceUserInfos;
                    L.i("in" + String.valueOf(invoiceUserInfos));
                    isFlag = true;
                    L.i("结束");
                } catch (IOException e) {
                    e.printStackTrace();
                    isFlag = true;
                    isconnect = false;
                }

            }
        });
        thread.start();

        while (!isFlag) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        isFlag = false;
        L.i("返回");
        if (!isconnect) {
            Tools.isStrEmptyShow((Activity) context, "税务开票系统无响应，请稍后再试！");
            return;
        }
        if (getInvoiceUserInfo.invoiceUserInfos.size() == 0) {
            statusName = 2;
            haveNoName();
        } else {
            dialog = new Dialog(context, R.style.DialogTheme);
            View view = View.inflate(context, R.layout.dialog_custom_layout_list, null);
            dialog.setContentView(view);
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.main_menu_animStyle);
            window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            dialog.setCancelable(false);
            dialog.show();
            holder.dialogLv = (ListView) dialog.findViewById(R.id.dialog_lv);
            L.i("给适配器" + getInvoiceUserInfo.invoiceUserInfos);
            holder.dialogLvAdapterPu = new DialogLvAdapterPu(context, getInvoiceUserInfo.invoiceUserInfos);
            holder.dialogLv.setAdapter(holder.dialogLvAdapterPu);
            holder.dialogLv.setOnItemClickListener(this);
            dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Shows a bottom wait sheet in the field dialog; it stays open on outside taps but, unlike the
     * other sheets, can still be closed with back. Because it sits in the field, the dismiss in
     * putReceipt closes it.
     */
    private void showBottomDialogwait() {
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_custom_layout_wait, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * position indexes invoiceUserInfos and orderPosition picks the order. The last argument comes
     * from the first energy item of that order, so this path needs the order to have at least one.
     * When choseStatus is 0 nothing is submitted and only the log line runs.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //发送消息 对应
        if (choseStatus == 1) {
            putReceipt(invoiceUserInfos.get(position).getId(), orders.get(orderPosition).orderNum, 0, orders.get(orderPosition).orderEnergyItems.get(0).storeEnergy.energyPack.id);
        } else if (choseStatus == 2) {
            putReceipt(invoiceUserInfos.get(position).getId(), orders.get(orderPosition).orderNum, 1, orders.get(orderPosition).orderEnergyItems.get(0).storeEnergy.energyPack.id);
        }
        L.i("点击" + String.valueOf(invoiceUserInfos.get(position)));
    }

    /**
     * Prompts the user to create a title when none are saved; confirm opens the private or public
     * entry screen by statusName and also dismisses dNew. With statusName 0, confirm does nothing
     * and the sheet stays open.
     */
    private void haveNoName() {
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_no_name, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();
        dialog.findViewById(R.id.tv_take_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (statusName == 1) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, InsertNewReceiptNamePrivateActivity.class);
                    context.startActivity(intent);
                    Tools.dimssDialog(dNew);
                } else if (statusName == 2) {
                    dialog.dismiss();
                    Intent intent = new Intent(context, InsertNewReceiptNamePublicActivity.class);
                    context.startActivity(intent);
                    Tools.dimssDialog(dNew);
                }
            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Set just before haveNoName is called and read when its confirm button is tapped.
     */
    private int statusName = 0;//1为个人，2为公司
    private canHaveReceiptStatus canHaveReceiptStatus;
    public boolean flag = false;
    /**
     * Handshake between each worker thread and the waiting caller; it is shared by putReceipt and
     * showBottomDialog1/2, so only one such request may be in flight at a time.
     */
    public volatile boolean isFlag = false;
    /**
     * Read from preferences once, when the adapter is constructed; both title fetches send this
     * value.
     */
    private long userId = SharePreference.getInstance(Tools.getContext()).getId();
    public List<Integer> receiptstatus = new ArrayList<>();


}
