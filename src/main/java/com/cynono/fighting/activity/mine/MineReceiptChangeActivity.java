/*
 * Shows the user's paid orders in a paged, pull-to-refresh list grouped by month, and lets each
 * order either start an invoice or open its issued invoice. Refresh and load change pageNum and
 * call reqeustgetInvoiceOrder, which replaces or extends list. Tapping a status 0 or 2 order
 * stores selectPos and fetches a notice; after an optional confirmation it loads both kinds of
 * invoice titles and shows the bottom dialog dReceipt. Picking a title calls requestinvoicing for
 * the order at selectPos, and on success that row is marked status 3 in place. selectType decides
 * which title cache is copied into invoiceUserInfos, the list that receiptAdaper shows.
 */
package com.cynono.fighting.activity.mine;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.ReceiptNameGontroActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.domain.InvoiceUserInfo;
import com.cynono.fighting.domain.OrderReceiptEntity;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.net.request.HttpHelperUser2;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MineReceiptChangeActivity extends BaseActivity {


    /**
     * Recycler adapter over list; every request that changes list notifies it.
     */
    private CommonAdapter<OrderReceiptEntity> adapter;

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
    @InjectView(R.id.jrv)
    JRecyclerView jrv;

    private List<OrderReceiptEntity> list = new ArrayList<>();
    private RefreshUtil refreshUtil;
    /**
     * Bottom title-picker dialog, built in initData and rebuilt when the notice dialog is
     * confirmed; requestinvoiceNotice shows it.
     */
    private Dialog dReceipt;
    /**
     * 0 selects userInvoiceUserInfos and any other value selects comInvoiceUserInfos; it starts at
     * 0 and is kept across dialog rebuilds.
     */
    private int selectType;
    /**
     * Backing list of receiptAdaper, refilled in place with clear and addAll and never reassigned.
     */
    private List<InvoiceUserInfo> invoiceUserInfos = new ArrayList<>();
    private com.zhy.adapter.abslistview.CommonAdapter<InvoiceUserInfo> receiptAdaper;
    /**
     * 1-based page sent with the order request.
     */
    private int pageNum = 1;
    /**
     * Cache of the type 0 titles, filled by requestgetInvoiceUserInfo(0).
     */
    private List<InvoiceUserInfo> userInvoiceUserInfos = new ArrayList<>();
    /**
     * Cache of the type 1 titles, filled by requestgetInvoiceUserInfo(1).
     */
    private List<InvoiceUserInfo> comInvoiceUserInfos = new ArrayList<>();
    /**
     * Index into list of the order being invoiced. It is set on tapping a status 0 or 2 order and read
     * both when a title is picked and when submission succeeds.
     */
    private int selectPos;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_receipt_change;
    }

    @Override
    protected void initView() {
        rlTitle.setBackgroundResource(R.color.ll_bg2);
        ivLeft.setImageResource(R.mipmap.discover_back);
        ivLeft.setVisibility(View.VISIBLE);
        tvTitle.setText("选择订单");
        tvRight.setText("抬头管理");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setTextColor(getResources().getColor(R.color.text_yellow_F27F2E));
    }

    @Override
    protected void initData() {

        // dReceipt is built here, before any row can be tapped, so requestinvoiceNotice always has
        // a dialog to show.
        initReceiptSelectDialog();

        initRv();
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {

        refreshUtil = new RefreshUtil(jrv);
        // onRefresh resets to page 1 so the response replaces list; onLoad asks for the next page,
        // and a failed request steps pageNum back.
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                reqeustgetInvoiceOrder();
            }

            @Override
            public void onLoad() {
                pageNum++;
                reqeustgetInvoiceOrder();
            }
        });

        adapter = new CommonAdapter<OrderReceiptEntity>(mContext, R.layout.item_mine_receipt_change, list) {
            @Override
            protected void convert(ViewHolder holder, final OrderReceiptEntity orderReceiptEntity, final int position) {

                // The status 0 look is applied first on every bind, because holders are reused;
                // statuses 1 and 3 then override the text, box and color, while status 2 changes
                // only the text and keeps the red box.
                holder.setText(R.id.tv_ok, "申请开票");
                Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 22, 2, R.color.text_red_EE1515, R.color.white);
                holder.setTextColorRes(R.id.tv_ok, R.color.text_red_EE1515);
                holder.setText(R.id.tv_status, "可开票");
                // payTime must hold a date, a space and a time, with the date split on '-' into
                // year, month and day; parseInt drops leading zeros, so a month of "05" shows as
                // 5.
                String[] strTimes = orderReceiptEntity.payTime.split(" ");
                String[] strDatas = strTimes[0].split("-");

                // The first seven characters are the year-month prefix. The month header shows on
                // row 0 or when the prefix differs from the row above, so a month groups under one
                // header only when its rows are adjacent.
                String nowTime = orderReceiptEntity.payTime.substring(0,7);
                String lastTime = position==0?null:list.get(position-1).payTime.substring(0,7);
                holder.setVisible(R.id.tv_time, lastTime==null||!lastTime.equals(nowTime));
                holder.setText(R.id.tv_time, Integer.parseInt(strDatas[0]) + "年" + Integer.parseInt(strDatas[1]) + "月");
                holder.setText(R.id.tv_time2, Integer.parseInt(strDatas[1]) + "-" + Integer.parseInt(strDatas[2]) + " " + strTimes[1]);
                holder.setText(R.id.tv_name, orderReceiptEntity.storeName);
                holder.setText(R.id.tv_shop_name, orderReceiptEntity.oilName);
                holder.setText(R.id.tv_shop_price, "￥"+orderReceiptEntity.payMoney);

                if (orderReceiptEntity.invoiceStatus == 1) {
                    holder.setText(R.id.tv_ok, "查看/下载开票");
                    Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 22, 2, R.color.text_blue_3098A1, R.color.white);
                    holder.setTextColorRes(R.id.tv_ok, R.color.text_blue_3098A1);
                    holder.setText(R.id.tv_status, "开票成功");
                }
                if (orderReceiptEntity.invoiceStatus == 2) {
                    holder.setText(R.id.tv_ok, "重新开票");
                    holder.setText(R.id.tv_status, "开票失败");
                }
                if (orderReceiptEntity.invoiceStatus == 3) {
                    holder.setText(R.id.tv_ok, "正在开票");
                    Tools.setBgCircleBox(holder.getView(R.id.tv_ok), 22, 2, R.color.text_gray_small, R.color.white);
                    holder.setTextColorRes(R.id.tv_ok, R.color.text_gray_small);
                    holder.setText(R.id.tv_status, "开票中");
                }

                // Status 1 opens the PDF and statuses 0 and 2 start an invoice; status 3 does
                // nothing. position is captured at bind time.
                holder.setOnClickListener(R.id.tv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (orderReceiptEntity.invoiceStatus == 1) {
                            reqeustgetInvoice(orderReceiptEntity.orderNum);
                        }
                        if (orderReceiptEntity.invoiceStatus == 0 || orderReceiptEntity.invoiceStatus == 2) {
                            // selectPos must be set before the notice request, because the title
                            // click and the success callback read it later.
                            selectPos = position;
                            requestinvoiceNotice(orderReceiptEntity.orderNum);
                        }
                    }
                });
            }
        };

        jrv.setAdapter(adapter);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                launch(ReceiptNameGontroActivity.class);
                break;
        }
    }

    /**
     * 开票须知
     */
    private void initNoticeDialog() {
        // Builds and shows a notice dialog with three fixed lines; its button closes it and
        // rebuilds dReceipt.
        View view = Tools.inflate(mContext, R.layout.dialog_receipt_notice);

        ListView lvD = (ListView) view.findViewById(R.id.lv_d);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
        Tools.setBgCircle(tvDOk, 20, R.color.text_blue_3098A1);

        initLvNotice(lvD, Arrays.asList("根据XX要求，每月XX号至XX多少号该站无法开票，请注意错开该期间。",
                "提交开票后，请注意开票进度，若开票失败请回避开票须知后重新开票。",
                "提交成功后，请注意开票进度，若开票失败请回避开票须知后重新开票。"));

        final Dialog dialog = DialogUtils.dialogCenter(mContext, view, false, true);
        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dimssDialog(dialog);
                // Rebuilding replaces dReceipt and receiptAdaper with new objects bound to a fresh
                // ListView, while invoiceUserInfos and selectType carry over.
                initReceiptSelectDialog();
            }
        });

        DialogUtils.showDialog(dialog);
    }

    /**
     * Draws a timeline. With three items, item 0 hides its top connector, item 2 hides its bottom
     * one and item 1 shows both, so lines appear only between dots.
     */
    private void initLvNotice(ListView lvD, final List<String> lTemps) {
        com.zhy.adapter.abslistview.CommonAdapter<String> tempAdaper = new com.zhy.adapter.abslistview.CommonAdapter<String>(mContext, R.layout.item_mine_receipt_notice, lTemps) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, String item, int position) {
                holder.setText(R.id.tv, item);

                View vTop = holder.getView(R.id.v_top);
                View vMid = holder.getView(R.id.v_mid);
                View vBottom = holder.getView(R.id.v_bottom);
                vTop.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                Tools.setBgCircle(vMid, 10, R.color.text_blue_3098A1);
                vBottom.setVisibility(position == lTemps.size() - 1 ? View.INVISIBLE : View.VISIBLE);
            }
        };
        lvD.setAdapter(tempAdaper);
    }

    /**
     * Builds the picker without showing it. Its two tabs set selectType and refill the list, and
     * its bottom button leaves for title management instead of invoicing.
     */
    private void initReceiptSelectDialog() {
        View view = Tools.inflate(mContext, R.layout.dialog_receipt_select);
        final LinearLayout llDBg = (LinearLayout) view.findViewById(R.id.ll_d_bg);
        final TextView tvDType1 = (TextView) view.findViewById(R.id.tv_d_type1);
        final TextView tvDType2 = (TextView) view.findViewById(R.id.tv_d_type2);
        final ListView lvD = (ListView) view.findViewById(R.id.lv_d);
        LinearLayout llDOk = (LinearLayout) view.findViewById(R.id.ll_d_ok);

        initLvSelect(lvD);

        // Applies the current selectType once so the dialog opens on the last chosen tab.
        changeSelectStatus(llDBg, tvDType1, tvDType2);

        tvDType1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 0;
                llDBg.setBackgroundResource(R.mipmap.receipt_select_type1);
                changeSelectStatus(llDBg, tvDType1, tvDType2);
            }
        });
        tvDType2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectType = 1;
                changeSelectStatus(llDBg, tvDType1, tvDType2);
            }
        });
        llDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.dimssDialog(dReceipt);
                launch(ReceiptNameGontroActivity.class);
            }
        });

        dReceipt = DialogUtils.dialogBottom(mContext, view, true);
    }

    /**
     * 更换选择状态
     */
    private void changeSelectStatus(LinearLayout llBg, TextView tv1, TextView tv2) {
        // Besides swapping the tab background and text colors, this refills invoiceUserInfos from
        // the cache that matches selectType.
        llBg.setBackgroundResource(selectType == 0 ? R.mipmap.receipt_select_type1 : R.mipmap.receipt_select_type2);
        tv1.setTextColor(getResources().getColor(selectType == 0 ? R.color.white : R.color.text_gray_big));
        tv2.setTextColor(getResources().getColor(selectType == 0 ? R.color.text_gray_big : R.color.white));

        invoiceUserInfos.clear();
        if (selectType == 0)
            invoiceUserInfos.addAll(userInvoiceUserInfos);
        else
            invoiceUserInfos.addAll(comInvoiceUserInfos);
        // receiptAdaper is null only if this runs before initLvSelect has ever run.
        if (receiptAdaper != null) receiptAdaper.notifyDataSetChanged();
    }

    private void initLvSelect(ListView lvD) {
        receiptAdaper = new com.zhy.adapter.abslistview.CommonAdapter<InvoiceUserInfo>(mContext, R.layout.item_mine_receipt_select, invoiceUserInfos) {
            @Override
            protected void convert(com.zhy.adapter.abslistview.ViewHolder holder, final InvoiceUserInfo invoiceUserInfo, int position) {
                // Type 0 titles show the buyer name with the second line hidden; other types show
                // the unit name and tax number.
                if (invoiceUserInfo.getTypes() == 0) {
                    holder.setVisible(R.id.tv2, false);
                    holder.setText(R.id.tv1, "发票抬头：" + invoiceUserInfo.getBuyername());
                    holder.setText(R.id.tv2, "联系方式：-");
                } else {
                    holder.setVisible(R.id.tv2, true);
                    holder.setText(R.id.tv1, "发票抬头：" + invoiceUserInfo.getUnitname());
                    holder.setText(R.id.tv2, "企业税号：" + invoiceUserInfo.getTaxnum());
                }
                holder.setOnClickListener(R.id.iv_ok, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog closes before the request, and the order is looked up by
                        // selectPos when the title is tapped.
                        DialogUtils.dimssDialog(dReceipt);

                        requestinvoicing(list.get(selectPos).orderNum, invoiceUserInfo.getId(), list.get(selectPos).shopTaxId, invoiceUserInfo.getTypes());
                    }
                });
            }
        };
        lvD.setAdapter(receiptAdaper);
    }

    private void reqeustgetInvoiceOrder() {
        // refreshUtil goes to the subscriber along with the listener; on page 1 the response
        // replaces list, and on later pages it is appended.
        HttpHelperUser2.getInstance().getInvoiceOrder(new ProgressSubscriber<>(mContext, refreshUtil, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                if (pageNum == 1) list.clear();
                list.addAll(result.userOrderVOList);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {
                // Stepping back after a failed load makes the next load ask for the same page
                // again, and page 1 is never lowered.
                if (pageNum > 1) pageNum--;
            }
        }), SharePreference.getInstance(mContext).getId(), pageNum);
    }

    private void reqeustgetInvoice(String orderNum) {
        // Opens the invoice PDF URL from the response with an ACTION_VIEW intent, which fails with
        // ActivityNotFoundException if no app can handle it.
        HttpHelperUser2.getInstance().getInvoice(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                Uri uri = Uri.parse(result.invoicePDFUrl);//设置跳转的网站
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNum);
    }

    private void requestinvoiceNotice(String orderNum) {
        HttpHelperUser.getInstance().invoiceNotice(new ProgressSubscriber<>(mContext, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // With empty content the confirmation is skipped, and after a 100 ms delay the
                // picker is shown straight away.
                if (TextUtils.isEmpty(result.content)) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Both title types are requested and the dialog opens at once; its
                            // list fills in as each response arrives.
                            requestgetInvoiceUserInfo(0);
                            requestgetInvoiceUserInfo(1);
                            DialogUtils.showDialog(dReceipt);
                        }
                    }, 100);
                } else {
                    new MsgDialog().initMsgDialog(mContext, "开票需知", result.content, new String[]{"取消", "提交"}, false, new MsgDialog.OnclickListener() {
                        @Override
                        public void onclick(int pos) {
                            // Only the second button continues to the picker; the first does
                            // nothing more.
                            if (pos == 1) {
                                requestgetInvoiceUserInfo(0);
                                requestgetInvoiceUserInfo(1);
                                DialogUtils.showDialog(dReceipt);
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(Throwable e) {

            }
        }), orderNum);
    }

    private void requestgetInvoiceUserInfo(final int type) {
        HttpHelperUser2.getInstance().getInvoiceUserInfo(new ProgressSubscriber<>(mContext, false, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // Each type has its own cache, so the two responses can arrive in any order
                // without overwriting each other.
                if (type == 0) {
                    userInvoiceUserInfos.clear();
                    userInvoiceUserInfos.addAll(result.invoiceUserInfos);
                } else {
                    comInvoiceUserInfos.clear();
                    comInvoiceUserInfos.addAll(result.invoiceUserInfos);
                }

                // The visible list is rebuilt from the cache of the tab selected now, so a tab
                // switch while a request is pending still shows the right titles.
                invoiceUserInfos.clear();
                if (selectType == 0)
                    invoiceUserInfos.addAll(userInvoiceUserInfos);
                else
                    invoiceUserInfos.addAll(comInvoiceUserInfos);
                if (receiptAdaper != null) receiptAdaper.notifyDataSetChanged();
            }

            @Override
            public void onError(Throwable e) {

            }
        }), SharePreference.getInstance(mContext).getId(), type);
    }

    /**
     * id is the order number, and types is the title's type, passed through as the kind of
     * invoice.
     */
    private void requestinvoicing(String id, Long invoiceUserInfoId, int shopId, int types) {
        HttpHelperUser.getInstance().invoicing(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // The row is marked status 3 locally without reloading, so its button reads "正在开票"
                // and further taps do nothing.
                list.get(selectPos).invoiceStatus = 3;
                adapter.notifyDataSetChanged();
                new MsgDialog().initResultDialog(mContext, "开票请求已提交，请留意开票进度", R.mipmap.result_ok);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), id, invoiceUserInfoId, shopId, types);
    }
}
