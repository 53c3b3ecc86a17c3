/*
 * Shows the membership cards a store offers and a paged list of rechargeable cards inside a
 * pull-to-refresh scroll view. initView reads storeId from the intent's "bundle" extra and sends
 * the card-list request and the first rechargeable page. initData builds the dialog and both
 * adapters over the vipCards and rechargeCards lists. Every reply comes back to onSuccess, keyed
 * by requestId. A card-list reply triggers queryPayType, which flags whether a card is already
 * held. Tapping a card sends getVIPCardFirst, and its reply opens registration, reloads the list
 * for a free card, or opens recharge confirmation. A "cardPayCompleted" bus event reloads the card
 * list.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineApplyForCard1Adapter;
import com.cynono.fighting.adapter.mine.MineApplyForCard2Adapter;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 申请小油库：（小油库也经常是说成会员优惠卡）
 * 1.请求可开通的优惠卡列表
 * 2.请求可以充值的小油库列表（这里有分页，下拉刷新）
 * 3.点击列表中的小油库，请求 getVIPCardFirst，根据返回的请求码确定：
 *   code=101：代表没有会员账号，应该先注册会员
 * 4.领取需充值的小油库时，进入会员充值确认页面
 * 5.判断是否已获得小油库，用 queryPayType 接口
 */

public class MineApplyForCardActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {


    //    左上角返回
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    //    说明
    @InjectView(R.id.tv_description)
    TextView mTvDescription;
    //    滚动view
    @InjectView(R.id.sv)
    PullToRefreshScrollView mSv;
    //    可开卡列表
    @InjectView(R.id.lv_apply_for_card)
    MyListView mLvApplyForCard;
    //    可充值列表
    @InjectView(R.id.gv_apply_for_card)
    MyGridView mGvApplyForCard;
    /**
     * The card last tapped. The getVIPCardFirst reply reads its requirement and passes it to the
     * next screen.
     */
    private VipCard vipCard;
    /**
     * Stays 0 when the intent has no "bundle" extra. It is sent with both list requests and with
     * queryPayType.
     */
    private long storeId;
    private long myVipCardId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_apply_for;
    }

    @Override
    protected void initView() {
        ActivityUtils.add(this);
        mTvLeft.setText("申请小油库");
        mLlLeft.setVisibility(View.VISIBLE);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            storeId = bundle.getLong("storeId");
        }
        L.i("" + storeId);
        requestvipCardList();
        requestrechargeCardList();
        // Set after both list requests are sent. Any rechargeable-card reply or failure clears
        // it, and pull-down refresh sends nothing until then.
        isLoading = true;
        initRxBus();
    }

    private void initClickListener() {
        // Sends getVIPCardFirst and then stores the tapped id, requirement and card, so the reply
        // can read them when it arrives in onSuccess.
        mMineApplyForCard1Adapter.setOnItemClickListener(new MineApplyForCard1Adapter.OnItemClickListener() {
            @Override
            public void onItemclick(long vipcardid, double requirement, VipCard item) {
                requestgetVIPCardFirst(vipcardid);
                vipCardId = vipcardid;
                MineApplyForCardActivity.this.requirement = requirement;
                vipCard = item;
            }
        });
        mMineApplyForCard2Adapter.setOnItemClickListener(new MineApplyForCard2Adapter.OnItemClickListener() {
            @Override
            public void onItemclick() {
                mMineApplyForCard2Adapter.setStoreId(storeId);
                mMineApplyForCard2Adapter.isFromApplyCard = true;
            }
        });
    }

    /**
     * Copied from the last card tap and put in the bundle for MineRegisterActivity when the reply
     * has code 101.
     */
    private long vipCardId;
    private double requirement;

    private void requestvipCardList() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestvipCardList(this, storeId), this);
    }

    private void requestrechargeCardList() {
        Tools.showDialog(pd);
        // The first page goes out with timestamp2 null, both at start and after a pull-down. Later
        // pages send the timestamp from the previous reply.
        mHttp.post(RequestUrl.requestrechargeCardList(this, pageNum2, timestamp2, storeId), this);
    }

    private void requestgetVIPCardFirst(long vipcardid) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetVIPCardFirst(this, vipcardid), this);
    }

    private void requestqueryPayType() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestqueryPayType(this, storeId), this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);

        // BOTH enables pull-down, which calls onPullDownToRefresh, and pull-up, which calls
        // onPullUpToRefresh.
        mSv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mSv);
        mSv.setOnRefreshListener(this);
        scrollToTop();
        // The adapters are built over the same lists that the replies clear and fill, so
        // notifyDataSetChanged shows those changes.
        mMineApplyForCard1Adapter = new MineApplyForCard1Adapter(this, vipCards);
        mLvApplyForCard.setAdapter(mMineApplyForCard1Adapter);
        mMineApplyForCard2Adapter = new MineApplyForCard2Adapter(this, rechargeCards);
        mGvApplyForCard.setAdapter(mMineApplyForCard2Adapter);
        // This must come after both adapters are created, because it sets listeners on them.
        initClickListener();
    }

    private void scrollToTop() {
        ScrollView refreshableView = mSv.getRefreshableView();
        refreshableView.smoothScrollTo(0, 0);
    }

    private CustomProgressDialog pd;
    /**
     * Pull-up raises it, a rechargeable-card reply overwrites it with the server's page, and a
     * failure undoes the raise.
     */
    private int pageNum2 = 1;
    private List<VipCard> vipCards = new ArrayList<>();
    private List<RechargeCard> rechargeCards = new ArrayList<>();
    private MineApplyForCard1Adapter mMineApplyForCard1Adapter;
    private MineApplyForCard2Adapter mMineApplyForCard2Adapter;
    private Long timestamp2;

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Every reply ends the refresh indicator and hides the dialog first, whichever request it
        // answers.
        refreshState();
        if (response != null) {
            Result result = (Result) response;
//                可开卡
            if (requestId == RequestUrl.vipCardList) {
                // Cards are added only when Code.setCode returns true and the list is present.
                if (Code.setCode(this, result) && result.vipCards != null) {
                    vipCards.addAll(result.vipCards);
                    mMineApplyForCard2Adapter.setVipCardSize(vipCards.size());
                    mMineApplyForCard1Adapter.notifyDataSetChanged();
                    // Sent only after a successful card-list reply, so the held-card check runs on
                    // every card-list load.
                    requestqueryPayType();
                }
            }
            //判断是否已获得过小油库
            if (requestId == RequestUrl.queryPayType) {
                if (Code.setCode(this, result)) {
                    // Any myVipCardId other than -1 sets hasGetVipCard. Nothing in this class sets
                    // it back to false.
                    if (result.myVipCardId != -1) {
                        mMineApplyForCard2Adapter.hasGetVipCard = true;
                    }
                }
            }
//                可充值
            if (requestId == RequestUrl.rechargeCardList) {
                if (Code.setCode(this, result) && result.rechargeCards != null) {
                    // Pages are appended here. The list is emptied only by pull-down refresh, so
                    // after one refresh page 1 fills an empty list and page 2 adds to it.
                    rechargeCards.addAll(result.rechargeCards);
                    mMineApplyForCard2Adapter.notifyDataSetChanged();
                    timestamp2 = result.timestamp;
                    pageNum2 = result.pageMes.pageNum;
                }
                // Cleared for every rechargeable-card reply, even when the code check fails, so
                // pull-down is unblocked.
                isLoading = false;
            }
            //判断能否申请
            if (requestId == RequestUrl.getVIPCardFirst) {
                // Code 101 is checked before Code.setCode. Such a reply opens MineRegisterActivity
                // with the tapped card's data instead of going through setCode.
                if (result.code == 101) {
                    //如果没有会员，则去注册
                    Bundle bundle = new Bundle();
                    bundle.putLong("vipCardId", vipCardId);
                    bundle.putDouble("requirement", requirement);
                    bundle.putLong("storeId", storeId);
                    bundle.putSerializable("vipCard", vipCard);
                    bundle.putBoolean("isFromApplyCard", true);
                    Tools.invoke(this, MineRegisterActivity.class, bundle, false);
                } else if (Code.setCode(this, result)) {
                    // A requirement below 0.1 counts as a card needing no recharge. For example, 0
                    // clears and reloads the card list and shows a success message, while 50 opens
                    // MineConfirmRechargeActivity.
                    if (vipCard.requirement < 0.1) {
                        vipCards.clear();
                        requestvipCardList();
                        Tools.isStrEmptyShow(this, "领取成功");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("storeId", storeId);
                        bundle.putSerializable("vipCard", vipCard);
                        bundle.putBoolean("isFromApplyCard", true);
                        Tools.invoke(this, MineConfirmRechargeActivity.class, bundle, false);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        refreshState();
        // Only rechargeable-card failures undo paging. For example, a pull-up that moved pageNum2
        // from 3 to 4 and then failed returns it to 3, so the next pull-up asks for 4 again. Page
        // 1 stays 1.
        if (requestId == RequestUrl.rechargeCardList) {
            isLoading = false;
            if (pageNum2 > 1) pageNum2--;
            Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        }
    }

    private Subscription mBusSubscription;

    @Override
    protected void onDestroy() {
        // Stops bus events from reaching this activity after it is destroyed.
        if (mBusSubscription != null) {
            mBusSubscription.unsubscribe();
        }
        super.onDestroy();
    }

    private void initRxBus() {
        mBusSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                // After a card payment is reported on the bus, the card list of a screen still open
                // is cleared and loaded again.
                if (o == "cardPayCompleted" && !isDestroyed()) {
                    vipCards.clear();
                    requestvipCardList();
                }
            }
        });
    }

    private void refreshState() {
        mSv.onRefreshComplete();
        Tools.dimssDialog(pd);
    }

    private boolean isLoading;

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Paging is reset even when isLoading holds the new requests back; the lists are cleared
        // only when the new requests are sent.
        pageNum2 = 1;
        timestamp2 = null;
        // Only once isLoading is clear are both lists emptied and redrawn before the two requests
        // go out.
        if (!isLoading) {
            vipCards.clear();
            rechargeCards.clear();
            mMineApplyForCard1Adapter.notifyDataSetChanged();
            mMineApplyForCard2Adapter.notifyDataSetChanged();
            requestrechargeCardList();
            requestvipCardList();

        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Pull-up does not check isLoading; it raises the page and requests it at once.
        pageNum2++;
        requestrechargeCardList();
    }
}
