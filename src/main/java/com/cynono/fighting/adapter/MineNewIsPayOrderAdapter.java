/*
 * Renders a list of orders, one row each, and runs an invoice request flow for a chosen order. For
 * each row, getView builds a flat list of Good entries from the order's item collections (plus a
 * single entry for recharge orders) and hands it to a nested list adapter. It also derives a
 * discount figure, labels the payment method, and wires lottery and comment buttons that open
 * other activities. The invoice flow starts in showBottomDialog, which records the order position
 * and the personal/company choice, then fetches the user's invoice profiles on a worker thread and
 * shows them in a bottom dialog whose item clicks come back to onItemClick. onItemClick calls
 * putReceipt, whose result either ends in a message dialog or starts polling through Qurey. These
 * steps share the instance fields orderPosition, choseStatus, invoiceUserInfos,
 * getStatusOfReceipt, no and dialog, so they must run in that order.
 */
package com.cynono.fighting.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineOrderActivity;
import com.cynono.fighting.activity.NearOrderLotteryActivity;
import com.cynono.fighting.activity.NearStoreCommentActivity;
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
import com.cynono.fighting.domain.canHaveReceiptStatus;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Acts both as the list adapter for the order rows and as the item click listener for the invoice
 * profile list shown in the bottom dialog.
 */
public class MineNewIsPayOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    /**
     * Last HTTP response from a profile fetch; written on worker threads.
     */
    public Response response;
    /**
     * Raw body of the most recent invoice-related request; shared by every worker thread in this
     * class, so each thread parses it right after writing it.
     */
    public String getResponse;
    public boolean flag = false;
    private List<Order> orders;
    private Context context;
    /**
     * Holds whichever row getView bound last; the invoice dialogs also store their list view and
     * adapter in it, so getView must have run at least once before them.
     */
    private ViewHolder holder;
    /**
     * Overwritten on every getView call, so click listeners use orders.get(position) rather than
     * this field.
     */
    private Order order;
    private int index;
    private GetInvoiceUserInfo getInvoiceUserInfo;
    private GetStatusOfReceipt getStatusOfReceipt;
    private QueryVO queryVO;

    /**
     * Keeps the caller's list reference; rows are read from it on every getCount/getView call.
     */
    public MineNewIsPayOrderAdapter(Context context, List<Order> orders) {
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
        // The row position doubles as its id, so ids are only stable while the list order stays
        // the same.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard view recycling: a row view is inflated and its child views looked up only once,
        // and a recycled row reuses the holder stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_new_ispay_mine_order, null);
            holder = new ViewHolder();
            holder.ll_bg = (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.tv_store_name = (TextView) convertView.findViewById(R.id.tv_store_name);
            holder.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);
            holder.lv = (ListView) convertView.findViewById(R.id.lv);
            holder.tv_pay_way = (TextView) convertView.findViewById(R.id.tv_pay_way);
            holder.tv_dfrt_money = (TextView) convertView.findViewById(R.id.tv_dfrt_money);
            holder.tv_real_pay = (TextView) convertView.findViewById(R.id.tv_real_pay);
            holder.bt_to_think = (Button) convertView.findViewById(R.id.bt_to_think);
            holder.bt_to_get_sh = (Button) convertView.findViewById(R.id.bt_to_get_sh);
            holder.tv_pay_time = (TextView) convertView.findViewById(R.id.tv_pay_time);
            convertView.setTag(holder);
        } else holder = (ViewHolder) convertView.getTag();

        order = orders.get(position);

        // Reads the stored order type on every bind.
        index = SharePreference.getInstance(context).getOrderType();
        //付款情况
        holder.tv_store_name.setText(order.storeName);
        // Only statuses 0 and 1 set a label; any other status leaves whatever text a recycled row
        // had.
        if (order.status == 0) {
            holder.tv_order_status.setText("待支付");
        } else if (order.status == 1) {
            holder.tv_order_status.setText("已支付");
        }
        holder.tv_pay_time.setText(order.payTime);

        // Merges four item collections and a recharge case into one list of Good objects for the
        // nested adapter; oldPrice holds what was charged per item line and price the catalog
        // price.
        List<Good> goods = new ArrayList<>();
        if (!Tools.isListEmpty(order.groupBuyItems)) {
            for (GroupBuyItem groupBuyItem : order.groupBuyItems) {
                Good good = new Good();
                // For group-buy items the quantity comes from the group buy itself and the display
                // name is its store name.
                good.id = groupBuyItem.groupBuy.id;
                good.saleCount = "" + groupBuyItem.groupBuy.count;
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
                good.saleCount = "" + orderEnergyItem.count;
                good.oldPrice = orderEnergyItem.price;
                good.price = orderEnergyItem.storeEnergy.price;
                good.unit = orderEnergyItem.storeEnergy.unit;
                // Energy items are named as store name, a full-width space, then the energy pack
                // name.
                good.name = order.storeName + "　" + orderEnergyItem.storeEnergy.energyPack.name;
                goods.add(good);
            }
        }

        if (!Tools.isListEmpty(order.orderGoodsItems)) {
            for (OrderGoodsItem orderGoodsItem : order.orderGoodsItems) {
                Good good = new Good();
                good.id = orderGoodsItem.goods.id;
                good.saleCount = "" + orderGoodsItem.count;
                good.oldPrice = orderGoodsItem.price;
                good.price = orderGoodsItem.goods.price;
                good.unit = orderGoodsItem.goods.unit;
                good.name = orderGoodsItem.goods.name;
                goods.add(good);
            }
        }

        // Order type 3 adds one synthetic line of quantity 1 whose charged and catalog prices are
        // both the order total.
        if (order.orderType == 3) {
            Good good = new Good();
            good.saleCount = "1";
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
                good.saleCount = "" + orderDefaultStoreGoodsItem.count;
                good.oldPrice = orderDefaultStoreGoodsItem.price;
                good.price = orderDefaultStoreGoodsItem.defaultStoreGoods.price;
                good.unit = orderDefaultStoreGoodsItem.defaultStoreGoods.unit;
                good.name = orderDefaultStoreGoodsItem.defaultStoreGoods.name;
                goods.add(good);
            }
        }

        // Sums the charged amount of every line; an order with no lines gives 0.0.
        Double shouldPay = 0.0;
        for (int i = 0; i < goods.size(); i++) {
            shouldPay = shouldPay + goods.get(i).oldPrice;
        }
        BigDecimal bg;
        // Unpaid orders always show a zero discount; paid ones show the line total minus the
        // amount actually paid.
        if (order.status == 0) {
            bg = new BigDecimal(0);
        } else {
            bg = new BigDecimal(shouldPay - order.totlePrice);
        }

        holder.tv_dfrt_money.setText("￥" + bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
        holder.tv_real_pay.setText("￥" + order.totlePrice.toString());

        // A new nested adapter is created on each bind, so the inner list always matches the
        // current order rather than a recycled one.
        holder.adapter = new NearOrderDetailAdapter(context, goods);
        holder.adapter.setOrder(order.id);
        holder.adapter.setPayTime(order.payTime);
        holder.lv.setAdapter(holder.adapter);
        // Keeps the nested list from taking focus inside the row.
        holder.lv.setFocusable(false);

        // An empty listener makes the row background clickable, so taps on it are consumed there
        // and do nothing.
        holder.ll_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Payment type codes 0, 1, 2, 3, 4 and 6 map to fixed labels; any other code, including 5,
        // shows an empty label.
        if (order.payType == 0.00) {
            holder.tv_pay_way.setText("油币支付");
        } else if (order.payType == 1.00) {
            holder.tv_pay_way.setText("支付宝支付");
        } else if (order.payType == 2.00) {
            holder.tv_pay_way.setText("微信支付");
        } else if (order.payType == 3.00) {
            holder.tv_pay_way.setText("银行卡支付");
        } else if (order.payType == 4.00) {
            holder.tv_pay_way.setText("会员卡支付");
        } else if (order.payType == 6.00) {
            holder.tv_pay_way.setText("油卡支付");
        } else {
            holder.tv_pay_way.setText("");
        }

        //抽奖设置
        if (order.drawStatus == 0) {
            // drawStatus 0 shows an active lottery button; setting the click listener below makes
            // the view clickable again after setClickable(false).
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
                    // Uses the captured position, not the shared order field, so the order number
                    // matches the row that was tapped.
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
            // An empty listener replaces any lottery listener left over from a recycled row, so a
            // tapped "already drawn" button does nothing.
            holder.bt_to_get_sh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        } else {
            // Any drawStatus other than 0 or 1 hides the lottery button.
            holder.bt_to_get_sh.setVisibility(View.GONE);
        }

        //评论设置
        if (order.commentStatus == 0) {
            // commentStatus 0 enables the comment button, which opens the comment screen with this
            // row's order number; as with the lottery button, setting the listener makes it
            // clickable again.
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
            // Status 1 and any other value only disable the button and change its text; a listener
            // kept from a recycled row stays attached but cannot fire while the button is
            // disabled.
            holder.bt_to_think.setText("已评论");
            holder.bt_to_think.setEnabled(false);
            holder.bt_to_think.setSelected(true);
        } else {
            holder.bt_to_think.setText("系统好评");
            holder.bt_to_think.setEnabled(false);
            holder.bt_to_think.setSelected(true);
        }
        L.i("返回");
        return convertView;
    }


    private class ViewHolder {
        private LinearLayout ll_bg;
        private TextView tv_store_name, tv_order_status, tv_pay_way, tv_dfrt_money, tv_real_pay, tv_pay_time;
        private Button bt_to_think, bt_to_get_sh;
        private ListView lv, dialogLv;
        private NearOrderDetailAdapter adapter;
        private DialogLvAdapter dialogLvAdapter;
        private DialogLvAdapterPu dialogLvAdapterPu;

    }


    /**
     * Read once from preferences when the adapter is created; both profile fetches send this id.
     */
    private long userId = SharePreference.getInstance(Tools.getContext()).getId();///用户Id
    private String[] items = null;
    private canHaveReceiptStatus canHaveReceiptStatus;

    ///////////打印票据
    private InvoiceUserInfo invoiceUserInfo;
    /**
     * The profile list from the latest fetch; onItemClick indexes into it with the tapped
     * position, so it must still match the list the dialog shows.
     */
    private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<>();

    /**
     * 1 means a personal invoice and 2 a company invoice; onItemClick turns these into request
     * types 0 and 1.
     */
    private int choseStatus;


    /**
     * Submits an invoice request on a new thread, then handles the result on the UI thread through
     * showReceiptResult. id is the chosen profile id, orderid the order number, type 0 or 1, and
     * storeid the energy pack id.
     */
    public void putReceipt(final long id, final String orderid, final int type, final long storeid) {

        L.i("准备");

        ///发送请求到服务器，取得返回的数据后，用Gson解析，再接受no
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();

                    // All four values are concatenated into the query string as they are.
                    Request request = new Request.Builder().url(Constant.orderInvoiceUrl + "toinvoice?orderNum=" + orderid + "&user_info_id=" + id + "&id=" + storeid + "&type=" + type).build();

                    L.i(Constant.orderInvoiceUrl + "toinvoice?orderNum=" + orderid + "&user_info_id=" + id + "&id=" + storeid + "&type=0");

                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();

                    // Blocks the worker thread until the whole body has been read.
                    getResponse = response.body().string();

                    Log.e("得到的开票respone", getResponse);

                    Gson gson = new Gson();

                    // Any exception here, including a JSON parse failure, is caught below, so no
                    // result dialog appears and the profile dialog stays open.
                    getStatusOfReceipt = gson.fromJson(getResponse, GetStatusOfReceipt.class);
                    L.i("getreceiptcode" + getStatusOfReceipt.getCode());

                    // Saves the serial number that Qurey sends when the server reports the result
                    // as pending.
                    no = getStatusOfReceipt.getFpqqlsh();

                    // isFlag marks a response that has arrived but not yet been shown; the
                    // UI-thread handler clears it.
                    isFlag = true;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showReceiptResult();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
                L.i("发送了请求");
            }
        });

        th.start();
    }

    /**
     * Runs on the UI thread after putReceipt. It closes the profile dialog and then branches on
     * the server code.
     */
    private void showReceiptResult() {
        // Dismisses the dialog field set by showInvoiceUserDialog1 or showInvoiceUserDialog2, so
        // one of them must have run first.
        dialog.dismiss();

        L.i("有返回");

        isFlag = false;

        // Code 0 means the station cannot issue the invoice now, and code 1 means it was issued;
        // both show a dialog that cannot be cancelled.
        if (getStatusOfReceipt.getCode() == 0) {

            AlertDialog.Builder viewDialog = new AlertDialog.Builder(context);

            viewDialog.setCancelable(false);
            viewDialog.setTitle("结果");
            viewDialog.setMessage("当前油站暂时无法开票，请联系油站或稍后再试。");
            viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Both messages open the order screen through Tools.invoke when confirmed.
                    Tools.invoke((Activity) context, MineOrderActivity.class, null, true);
                }
            });
            viewDialog.show();

        } else if (getStatusOfReceipt.getCode() == 1) {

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

        // Code 2 means the result is pending and starts polling with the saved serial number;
        // other codes only close the dialog.
        if (getStatusOfReceipt.getCode() == 2) {
            Qurey();

        }

        L.i("返回");
    }


    ///////////////打印票据


    private Dialog dialog;


    /**
     * Row index of the order being invoiced, set by showBottomDialog and read by onItemClick.
     */
    private int orderPosition;

    /**
     * Serial number from the last invoice submission, read by Qurey.
     */
    private String no;

    /**
     * Bottom sheet for choosing a personal or company invoice for the order at orderposition. The
     * dialog here is a local that shadows the field, so dismissing it leaves the field untouched.
     */
    private void showBottomDialog(int orderposition) {

        orderPosition = orderposition;

        // The shared dialog field is assigned later, by the profile dialog.
        final Dialog dialog = new Dialog(context, R.style.DialogTheme);

        View view = View.inflate(context, R.layout.dialog_custom_layout, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();

        // Pins the sheet to the bottom at full width with its content's height.
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        dialog.show();

        // Sets choseStatus before the fetch starts, because onItemClick reads it once the list is
        // shown.
        dialog.findViewById(R.id.tv_take_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了个人
                choseStatus = 1;
                showBottomDialog1();
                dialog.dismiss();

            }
        });

        // Company path: status 2, with profiles fetched using type=1.
        dialog.findViewById(R.id.tv_take_public).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击了公司
                choseStatus = 2;
                showBottomDialog2();
                dialog.dismiss();

            }
        });
        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    ///这个Request是实时查看
    private void Qurey() {

        // Polls the invoice result for the saved serial number on a new thread. "success" and
        // "error" each end with a dialog; any other result, a null one included, starts another
        // query right away with no delay until one of the two comes back.
        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();

                    // Uses the field no, so it reflects the most recent putReceipt.
                    Request request = new Request.Builder().url(Constant.orderInvoiceUrl + "query?no=" + no).build();


                    L.i(Constant.orderInvoiceUrl + "query?no=" + no);

                    Call call = okHttpClient.newCall(request);
                    Response response = call.execute();

                    getResponse = response.body().string();

                    Log.e("得到的开票respone", getResponse);

                    Gson gson = new Gson();

                    queryVO = gson.fromJson(getResponse, QueryVO.class);

                    L.i("得到的" + queryVO);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A network failure stops polling and shows nothing.
                    return;
                }
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                // The result is checked on the UI thread; these dialogs only close themselves when
                // confirmed.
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
                    viewDialog.setMessage("开票失败");
                    viewDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    viewDialog.show();
                } else {
                    // The recursive call starts a fresh thread from the UI thread, so the UI
                    // thread is never blocked while polling.
                    Qurey();
                }
                    }
                });
            }
        });
        th.start();
    }

    ///////////打印票据
    public volatile boolean isFlag = false;


    /**
     * Fetches the user's personal invoice profiles (type=0) on a worker thread, stores them in
     * getInvoiceUserInfo and invoiceUserInfos, then shows them with showInvoiceUserDialog1.
     */
    private void showBottomDialog1() {

        L.i("准备");

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // The user id comes from the field read when the adapter was created.
                    Request request = new Request.Builder().url(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=0").build();


                    L.i(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=0");

                    Call call = okHttpClient.newCall(request);
                    response = call.execute();

                    getResponse = response.body().string();

                    Log.e("得到的respone", getResponse);

                    Gson gson = new Gson();

                    // Only IOException is caught here, so a parse failure or a null profile list
                    // is not handled on this path.
                    getInvoiceUserInfo = gson.fromJson(getResponse, GetInvoiceUserInfo.class);

                    // Stored before the dialog is posted, so onItemClick indexes the same list the
                    // dialog displays.
                    invoiceUserInfos = getInvoiceUserInfo.invoiceUserInfos;

                    L.i("in" + invoiceUserInfos);

                    isFlag = true;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInvoiceUserDialog1();
                        }
                    });

                    L.i("结束");


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

    /**
     * Shows the fetched personal profiles in a bottom list and stores the dialog in the shared
     * field so showReceiptResult can close it later.
     */
    private void showInvoiceUserDialog1() {
        isFlag = false;

        L.i("返回");
        dialog = new Dialog(context, R.style.DialogTheme);

        View view = View.inflate(context, R.layout.dialog_custom_layout_list, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The dialog cannot be cancelled, so it closes only through its cancel view or after an
        // invoice result arrives.
        dialog.setCancelable(false);
        dialog.show();

        // The list view is kept in the shared holder, which getView must already have filled.
        holder.dialogLv = (ListView) dialog.findViewById(R.id.dialog_lv);

        L.i("给适配器" + getInvoiceUserInfo.invoiceUserInfos);

        holder.dialogLvAdapter = new DialogLvAdapter(context, getInvoiceUserInfo.invoiceUserInfos);

        holder.dialogLv.setAdapter(holder.dialogLvAdapter);
        // Taps on a profile reach this adapter's onItemClick, which submits the invoice.
        holder.dialogLv.setOnItemClickListener(this);
        holder.dialogLv.setFocusable(false);


        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }


    /**
     * Same as showBottomDialog1, but fetches company profiles with type=1 and shows them with
     * showInvoiceUserDialog2.
     */
    private void showBottomDialog2() {

        L.i("准备");

        Thread th = new Thread(new Runnable() {
            @Override
            public void run() {
                try {

                    L.i("进入");
                    OkHttpClient okHttpClient = new OkHttpClient();
                    // type=1 asks for company profiles.
                    Request request = new Request.Builder().url(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=1").build();

                    L.i(Constant.receiptUrl + "getInvoiceUserInfo.json?userId=" + userId + "&type=1");

                    Call call = okHttpClient.newCall(request);
                    response = call.execute();

                    getResponse = response.body().string();

                    Log.e("得到的respone", getResponse);

                    Gson gson = new Gson();

                    getInvoiceUserInfo = gson.fromJson(getResponse, GetInvoiceUserInfo.class);

                    invoiceUserInfos = getInvoiceUserInfo.invoiceUserInfos;

                    L.i("in" + invoiceUserInfos);

                    isFlag = true;

                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showInvoiceUserDialog2();
                        }
                    });

                    L.i("结束");


                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
        th.start();
    }

    /**
     * Same as showInvoiceUserDialog1, but lists the company profiles through DialogLvAdapterPu.
     */
    private void showInvoiceUserDialog2() {
        isFlag = false;

        L.i("返回");
        dialog = new Dialog(context, R.style.DialogTheme);

        View view = View.inflate(context, R.layout.dialog_custom_layout_list, null);

        dialog.setContentView(view);

        Window window = dialog.getWindow();

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.main_menu_animStyle);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setCancelable(false);
        dialog.show();

        holder.dialogLv = (ListView) dialog.findViewById(R.id.dialog_lv);

        L.i("给适配器" + getInvoiceUserInfo.invoiceUserInfos);

        holder.dialogLvAdapterPu = new DialogLvAdapterPu(context, getInvoiceUserInfo.invoiceUserInfos);

        holder.dialogLv.setAdapter(holder.dialogLvAdapterPu);
        holder.dialogLv.setOnItemClickListener(this);
        holder.dialogLv.setFocusable(false);


        dialog.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


    }

    ///////////打印票据

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // position refers to the profile list in the dialog, not to the order rows; the order
        // comes from orderPosition.
        L.i("点击" + invoiceUserInfos.get(position));


        // Both choices send the energy pack id of the order's first energy item, so the order must
        // have at least one; choseStatus 1 sends type 0 and choseStatus 2 sends type 1, and any
        // other value submits nothing.
        if (choseStatus == 1) {
            putReceipt(invoiceUserInfos.get(position).getId(), orders.get(orderPosition).orderNum, 0,
                    orders.get(orderPosition).orderEnergyItems.get(0).storeEnergy.energyPack.id);
        } else if (choseStatus == 2) {
            putReceipt(invoiceUserInfos.get(position).getId(), orders.get(orderPosition).orderNum, 1,
                    orders.get(orderPosition).orderEnergyItems.get(0).storeEnergy.energyPack.id);
        }


    }
}
