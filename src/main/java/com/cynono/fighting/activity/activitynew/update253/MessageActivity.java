/*
 * Shows a paged list of the user's messages and opens a detail page when a row is tapped. initRv
 * wraps the recycler in a RefreshUtil: a pull-down refresh sets page to 1, a load-more increments
 * it, and both post the same request. onSuccess either replaces or appends to messagePacks, the
 * list the adapter reads directly, then notifies the adapter. Failed loads roll page back so the
 * next load asks again. Every response path stops the refresh and load indicators.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.MessagePack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class MessageActivity extends BaseActivity implements View.OnClickListener {

    @InjectView(R.id.title_left_image)
    ImageView titleLeftImage;
    @InjectView(R.id.title_left_text)
    TextView titleLeftText;
    @InjectView(R.id.ll_left)
    LinearLayout llLeft;
    @InjectView(R.id.title_center_image)
    ImageView titleCenterImage;
    @InjectView(R.id.title_center_text)
    TextView titleCenterText;
    @InjectView(R.id.title_right_image)
    ImageView titleRightImage;
    @InjectView(R.id.title_right_text)
    TextView titleRightText;
    @InjectView(R.id.ll_right)
    LinearLayout llRight;

    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    private CommonAdapter<MessagePack> adapter;
    private RefreshUtil refreshUtil;
    /**
     * The adapter was built over this exact list object. Rows therefore change only by mutating it
     * in place and calling notifyDataSetChanged.
     */
    private List<MessagePack> messagePacks = new ArrayList<>();
    /**
     * Page to request next. A value of 1 means the response replaces the list. It is raised before
     * a load request and lowered again if that load fails.
     */
    private int page = 1;
    private Long timestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.message_activity;
    }

    @Override
    protected void initView() {
        titleLeftText.setText("消息列表");
        titleLeftText.setVisibility(View.VISIBLE);
        titleCenterText.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initRv();
        // initRv must come first, because it creates refreshUtil.
        refreshUtil.showRcListRefresh2();
    }


    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                requestMessageInfo();
            }

            @Override
            public void onLoad() {
                page++;
                requestMessageInfo();
            }
        });

        adapter = new CommonAdapter<MessagePack>(mContext, R.layout.item_home_message, messagePacks) {

            @Override
            protected void convert(ViewHolder holder, final MessagePack messagePack, final int position) {
                // 商家名称
                holder.setText(R.id.tv_name, messagePack.getStoreName());
                // 时间
                String[] strTimes = messagePack.getPayTime().substring(0, 10).split("-");
                holder.setText(R.id.tv_time, strTimes[0] + "年" + strTimes[1] + "月" + strTimes[2] + "日");
                // 类型
                holder.setText(R.id.tv_type, messagePack.getType()==1?"付款金额":"兑换积分");
                // Concatenating with an empty string turns a null amount into the text "null"
                // rather than throwing.
                holder.setText(R.id.tv_money, messagePack.getPayMoney() + "");

               TextView tvContent = (TextView) holder.getView(R.id.tv_content);
               // Type 1 shows the actual pay type and a payment-success status. Other types show a
               // fixed points-exchange method and an exchange-success status.
               if (messagePack.getType() == 1) {
                 tvContent.setText("付款方式　" + messagePack.getPayType() +
                                   "\n交易状态　支付成功" + "\n商品说明　" + messagePack.getEnergyType());
                } else {
                 tvContent.setText("付款方式　积分兑换" +
                                   "\n兑换状态　兑换成功" + "\n商品说明　" + messagePack.getEnergyType());

               }


                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Bundle bundle = new Bundle();
                        // The pack is looked up by the position captured when the row was bound.
                        // MessagePack must implement Serializable, or this cast throws on tap.
                        bundle.putSerializable("messagePack", (Serializable) messagePacks.get(position));
                        Tools.invoke((Activity)mContext, DetailedMessageActivity.class, bundle, false);

                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                finish();

                break;
        }
    }

    private void requestMessageInfo() {
        // Sends the current page with the timestamp field.
        mHttp.post(RequestUrl.messageInfo(this, page,timestamp), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;

            if (requestId == RequestUrl.messageInfo && Code.setCode(this, result)) {
                //是刷新
                if (page == 1) {
                    messagePacks.clear();
                }
                messagePacks.addAll(result.messageInfo);
                adapter.notifyDataSetChanged();
            } else if (requestId == RequestUrl.messageInfo && page > 1) {
                page--;
            }
        }

        if (refreshUtil != null)
            refreshUtil.completeRefreshAndLoad();
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        if (requestId == RequestUrl.messageInfo && page > 1)
            page--;
        if (refreshUtil != null)
            refreshUtil.completeRefreshAndLoad();

        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the annotated view fields after the base onCreate returns. No annotated field may
        // be read before this call.
        ButterKnife.inject(this);
    }
}
