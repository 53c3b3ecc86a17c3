/*
 * Shows one store membership card and the cards that can be recharged for it, and sends a typed
 * amount on to the recharge confirmation screen. initData reads the card and store ids from the
 * intent, builds the grid adapter over the shared rechargeCards list and asks for the card detail.
 * A successful detail reply fills the header and only then requests the first page of rechargeable
 * cards. Paging lives in pageNum and timestamp, which pull-down and a cardPayCompleted bus event
 * reset and which pull-up and replies advance. Every reply or failure closes the progress dialog
 * and ends the refresh animation.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineApplyForCard2Adapter;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的vip 当前会员卡
 */

public class MineCurrentCardActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2
{
    @InjectView(R.id.ll_left)
    PercentLinearLayout        mLlLeft;
    @InjectView(R.id.tv_left)
    TextView                   mTvLeft;
    @InjectView(R.id.tv_right)
    TextView                   mTvRight;
    @InjectView(R.id.tv_name)
    TextView                   mTvName;
    @InjectView(R.id.tv_total_litre)
    TextView                   mTvTotalLitre;
    @InjectView(R.id.tv_number)
    TextView                   mTvNumber;
    @InjectView(R.id.iv_bg)
    ImageView                  mIvBg;
    @InjectView(R.id.tv_grade)
    TextView                   mTvGrade;
    @InjectView(R.id.tv_description)
    TextView                   mTvDescription;
    @InjectView(R.id.gv_apply_for_card)
    MyGridView                 mGvApplyForCard;
    @InjectView(R.id.sv)
    PullToRefreshScrollView    mSv;
    @InjectView(R.id.et_money)
    EditText                   mEtMoney;
    @InjectView(R.id.tv_recharge)
    TextView                   mTvRecharge;
    private MineApplyForCard2Adapter mMineApplyForCard2Adapter;
    /**
     * Page requested next; starts at 1, is overwritten with the page the server reports, and is
     * stepped back by onFailure after a failed page past the first.
     */
    private int                pageNum         = 1;
    private List<String> mTitles         = new ArrayList<>();

    private CustomProgressDialog pd;
    private String               mRechargeMoney;           // 充值金额
    private long                myVipCardId;              // 会员卡ID
    /**
     * Null for a first-page request. After each list reply it holds the server's timestamp, which
     * later page requests send back.
     */
    private Long                timestamp;
    /**
     * Backing list shared with the grid adapter: clearing or appending here, followed by
     * notifyDataSetChanged, is how the grid is refreshed.
     */
    private List<RechargeCard>   rechargeCards   = new ArrayList<>();
    private long                storeId;
    private Subscription        mRxSubscription;
    @InjectView(R.id.tv_price)
    TextView mTvPrice;
    @InjectView(R.id.tv_total_price)
    TextView mTvTotalPrice;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_mine_current_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Fields marked @InjectView stay null until this call fills them, so code touching them
        // must run after it.
        ButterKnife.inject(this);
    }

    @Override
    protected void initView()
    {
        ActivityUtils.add(this);
        mLlLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("小油库");
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("交易明细");
        initRxBus();
    }

    @Override
    protected void initData()
    {
        // Expects a bundle extra named "bundle" carrying myVipCardId and storeId; a missing long
        // reads as 0.
        Bundle bundle = getIntent().getBundleExtra("bundle");
        myVipCardId = bundle.getLong("myVipCardId");
        storeId = bundle.getLong("storeId");
        pd = Tools.initCPD(this);
        // BOTH enables pull-down (reload from page 1) and pull-up (next page), handled by the two
        // refresh callbacks at the end of the class.
        mSv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mSv);
        mSv.setOnRefreshListener(this);
        scrollToTop();

        mMineApplyForCard2Adapter = new MineApplyForCard2Adapter(this, rechargeCards);
        mGvApplyForCard.setAdapter(mMineApplyForCard2Adapter);
        // Only the detail is requested here; the card list follows from onSuccess once the detail
        // succeeds.
        requestvipCardDetail();
    }

    // 请求vip卡详情
    private void requestvipCardDetail()
    {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestvipCardDetail(this, myVipCardId), this);
    }

    // 可充值卡列表
    private void requestrechargeCardList()
    {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestrechargeCardList(this, pageNum, timestamp, storeId), this);
    }

    /**
     * 使ScrollView指向顶部
     */
    private void scrollToTop()
    {
        final ScrollView refreshableView = mSv.getRefreshableView();
        refreshableView.smoothScrollTo(0, 0);
    }

    @OnClick({ R.id.ll_left, R.id.tv_right, R.id.tv_recharge })
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putLong("myVipCardId", myVipCardId);
                Tools.invoke(this, MineExchangeDetailActivity.class, bundle, false);
                break;
            case R.id.tv_recharge:
                // Worked cases: empty input shows the enter-amount prompt. "abc" throws, becomes 0
                // and shows the invalid-amount prompt, as do "-5" and "NaN", because NaN > 0 is
                // false. "50" passes 50.0 with storeId and myVipCardId to
                // MineConfirmRechargeActivity.
                mRechargeMoney = mEtMoney.getText().toString().trim();
                if (!Tools.isStrEmpty(mRechargeMoney))
                {
                    Double mMoney;
                    try
                    {
                        mMoney = Double.parseDouble(mRechargeMoney);
                    }
                    catch (NumberFormatException e)
                    {
                        mMoney = 0d;
                    }
                    if (mMoney > 0)
                    {

                        Bundle bundle1 = new Bundle();
                        bundle1.putDouble("mMoney", mMoney);
                        bundle1.putLong("storeId", storeId);
                        bundle1.putLong("myVipCardId", myVipCardId);
                        Tools.invoke(this, MineConfirmRechargeActivity.class, bundle1, false);
                    }
                    else
                    {
                        Tools.isStrEmptyShow(this, "请输入正确的充值金额");
                    }

                }
                else
                {
                    Tools.isStrEmptyShow(this, "请输入充值金额");
                }
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response)
    {
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        if (response != null)
        {
            Result result = (Result) response;
            // Code.setCode gates each branch on the reply's status. The two ifs are independent,
            // and requestId decides which one applies.
            if ((requestId == RequestUrl.vipCardDetail) && Code.setCode(this, result))
            {// 请求vip卡详情

                MyVipCard myVipCard = result.myVipCard;
                mTvName.setText(myVipCard.storeName);
                mTvNumber.setText("编号：" + myVipCard.num);
                mTvTotalPrice.setText("折合现金：¥" + myVipCard.balance);
                //总升数，折合现金 / 参考单价
                if (!Tools.isDoubleEmpty(result.unitPrice) && !Tools.isStrEmpty(result.energyName))
                {
                    mTvTotalLitre.setText(Tools.doubleRound(myVipCard.balance / result.unitPrice) + "升");
                    mTvPrice.setText("x" + result.unitPrice + "(" + result.energyName + "参考)");
                }
                mTvGrade.setText("当前：" + myVipCard.name);
                Tools.loadImage(myVipCard.img, mIvBg, R.mipmap.shop_default);
                // Chains the list request so the rechargeable cards load only after a successful
                // detail reply, both on start and after a payment event.
                requestrechargeCardList();
            }
            if ((requestId == RequestUrl.rechargeCardList) && Code.setCode(this, result) && result.rechargeCards != null)
            {// 可充值列表

                // Appends rather than replaces, so pull-up pages accumulate; every path that
                // starts over clears the list first.
                rechargeCards.addAll(result.rechargeCards);
                mMineApplyForCard2Adapter.setStoreId(storeId);
                mMineApplyForCard2Adapter.setMyVipCardId(myVipCardId);
                mMineApplyForCard2Adapter.notifyDataSetChanged();
                mMineApplyForCard2Adapter.hasGetVipCard = true; // 已拥有VIP卡（当前卡）
                // Stores the server's timestamp and page number so the next pull-up asks for the
                // page after the one actually returned.
                timestamp = result.timestamp;
                pageNum = result.pageMes.pageNum;
            }
        }
    }

    private void initRxBus()
    {
        mRxSubscription = RxBus.getInstance().busNextIOThread().subscribe(new Action1<Object>()
        {

            @Override
            public void call(Object o)
            {
                // == compares references, so this matches when the sender posts the same interned
                // "cardPayCompleted" literal. The reset mirrors pull-down but re-requests the
                // detail, which refreshes the balance and then reloads the list.
                if (o == "cardPayCompleted")
                {
                    pageNum = 1;
                    timestamp = null;
                    rechargeCards.clear();
                    requestvipCardDetail();
                }

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        // Unsubscribes before super.onDestroy so bus events stop reaching this activity once it is
        // destroyed.
        if (mRxSubscription != null && !mRxSubscription.isUnsubscribed())
        {
            mRxSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    @Override
    public void onFailure(int requestId, Throwable error)
    {
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        // Undoes the increment made by onPullUpToRefresh. For example, a failed request for page 3
        // leaves pageNum at 2, so the next pull-up retries page 3; page 1 is never lowered.
        if (requestId == RequestUrl.rechargeCardList && pageNum > 1)
        {
            pageNum--;
        }
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView)
    {
        pageNum = 1;
        timestamp = null;
        rechargeCards.clear();
        // Notifies right after clearing so the grid empties before the first page arrives.
        mMineApplyForCard2Adapter.notifyDataSetChanged();
        requestrechargeCardList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView)
    {
        // Advances before requesting; onFailure takes the step back if the request fails.
        pageNum += 1;
        requestrechargeCardList();
    }
}
