/*
 * Shows one store's member balances and recharge plans, with gas, diesel, general and points tabs,
 * and sends the user on to plan details, free purchase or card claiming. Each reply comes back
 * through onSuccess or onFailure, keyed by request id. On each resume the screen requests the card
 * list. That reply requests the card detail, the detail reply picks a tab through selectCard, and
 * selectCard requests that tab's plans or points. The list paging state (pageNum, timestamp,
 * rechargePlanPacks) is shared by the tab switches, the pull-to-refresh callbacks and the plan
 * replies, so each of them resets or advances the same page counter.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineConfirmRechargeActivity;
import com.cynono.fighting.activity.MineRegisterActivity;
import com.cynono.fighting.activity.activitynew.ActivityNewBuyOilFromYouKu;
import com.cynono.fighting.activity.activitynew.Activitygouyoufanganxiangqing;
import com.cynono.fighting.activity.activitynew.Activityquanbufangan;
import com.cynono.fighting.activity.activitynew.NewActivityPay;
import com.cynono.fighting.activity.activitynew.update253.adapter.LvForYoukuPlan;
import com.cynono.fighting.activity.activitynew.update253.myclass.RechargePlanPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener and pull-to-refresh listener. It is also passed as the
 * callback for every mHttp.post, so all replies arrive in onSuccess/onFailure and are told apart
 * only by requestId.
 */
public class MyYouKuActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{
    private PullToRefreshScrollView mSv;//上下拉控件
    private LinearLayout llAllPlan;
    private TextView tv_all;
    private TextView tvTotalMoney, tvStoreName,titleLefText;
    private ImageView ivVip;
    private LinearLayout ll_left, llOpenCard;
    /**
     * Overwritten by the apart field of every plan-list and card-detail reply. Zero keeps
     * gas/diesel balances from being shown in tabs 0 and 1, and the value is forwarded to the plan
     * screens it opens.
     */
    private int APART = 0;//汽柴油是否分离
    private Button btBuyBySelf;//自由买油
    private LinearLayout ll1, ll2, ll3, ll4, llCloseCard, ll22, ll11;
    private TextView tv1, tv2, tv3, tv4, tv11, tv22;
    private TextView tv_more_tv; //推荐省钱、最新商品
    private LinearLayout llListJifen,llJifen;
    //商品列表数据与布局
    private ListView lvPlan;
    /**
     * Backing list shared with the adapter; it is cleared whenever a reply arrives with pageNum at
     * 1, and later pages are appended to it.
     */
    List<RechargePlanPack> rechargePlanPacks = new ArrayList<RechargePlanPack>();
    private LvForYoukuPlan lvForYoukuPlan;
    private LinearLayout llNoGoods;//积分没有商品时
    private MyYouKuActivity myYouKuActivity;
    //请求数据
    private long myVipCardId, storeId;
    private String storeName;
    /**
     * Null means "first page"; after each plan reply it holds the server's timestamp, which is
     * sent back with the next page request.
     */
    private Long timestamp; //请求参数
    /**
     * Raised before a load-more request and lowered again on failure. It is replaced by the page
     * number the server echoes in pageMes.
     */
    private int pageNum;//页码
    private List<VipCard> vipCards = new ArrayList<>();
    /**
     * True once the latest card-list reply reports a card whose state is not 0, or after a claim
     * that needs no recharge. It decides whether plan taps and the buy button proceed or start a
     * claim.
     */
    private boolean HAVEOIL=false;//是否拥有油卡
    /**
     * Cached balances from the card-detail reply and the points reply, so switching tabs can show
     * a figure without another balance request.
     */
    private Double qiyou = 0.0, chaiyou = 0.0, tongyong = 0.0, jifen = 0.0;
    private CustomProgressDialog pd;
    /**
     * 100 is a sentinel for "no tab chosen yet": the first card-detail reply then picks tab 0 or
     * 5, and onResume skips reselection.
     */
    private int tabIndex = 100;
    /**
     * Turned off by any failed request, after which onResume no longer reloads the card list or
     * the current tab.
     */
    private boolean request = true;
    /**
     * First card of the latest card-list reply; claim requests and the dialog's "yes" button use
     * its id.
     */
    private VipCard vipCard;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yuku_253;
    }

    @Override
    protected void initView() {
        titleLefText= (TextView) findViewById(R.id.title_left_text);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        ivVip = (ImageView) findViewById(R.id.iv_vip);
        tvTotalMoney = (TextView) findViewById(R.id.tv_total_money);
        llAllPlan = (LinearLayout) findViewById(R.id.ll_all_plan);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        llOpenCard = (LinearLayout) findViewById(R.id.ll_open_card);
        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);
        ll4 = (LinearLayout) findViewById(R.id.ll4);
        llCloseCard = (LinearLayout) findViewById(R.id.ll_close_card);
        ll11 = (LinearLayout) findViewById(R.id.ll11);
        ll22 = (LinearLayout) findViewById(R.id.ll22);
        tv_more_tv = (TextView) findViewById(R.id.tv_more_tv);
        tv_all = (TextView) findViewById(R.id.tv_all);
        llJifen = (LinearLayout) findViewById(R.id.ll_jifen);
        llListJifen = (LinearLayout) findViewById(R.id.ll_list_jifen);
        llNoGoods = (LinearLayout) findViewById(R.id.ll_no_goods);
        tv1 = (TextView) findViewById(R.id.tv1);
        tv2 = (TextView) findViewById(R.id.tv2);
        tv3 = (TextView) findViewById(R.id.tv3);
        tv4 = (TextView) findViewById(R.id.tv4);
        tv11 = (TextView) findViewById(R.id.tv11);
        tv22 = (TextView) findViewById(R.id.tv22);
        lvPlan = (ListView) findViewById(R.id.lv_plan);
        mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
        btBuyBySelf = (Button) findViewById(R.id.bt_buy_by_self);

        llAllPlan.setOnClickListener(this);
        btBuyBySelf.setOnClickListener(this);
        ll1.setOnClickListener(this);
        ll2.setOnClickListener(this);
        ll3.setOnClickListener(this);
        ll4.setOnClickListener(this);
        ll_left.setOnClickListener(this);
        ll11.setOnClickListener(this);
        ll22.setOnClickListener(this);
        llListJifen.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        myYouKuActivity = this;
        Bundle bundle = getIntent().getBundleExtra("bundle");
        myVipCardId = bundle.getLong("myVipCardId");
        storeId = bundle.getLong("storeId");
        storeName = bundle.getString("storeName");
        pd = Tools.initCPD(this);
        lvForYoukuPlan = new LvForYoukuPlan(this, rechargePlanPacks);
        lvPlan.setAdapter(lvForYoukuPlan);
        tvStoreName.setText(storeName);
        titleLefText.setText(storeName);
        titleLefText.setVisibility(View.VISIBLE);
        // Each tap packs the tapped plan's type, pay amount and name together with the store and
        // card ids. A non-VIP user gets the claim dialog instead of the detail screen.
        lvPlan.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("rechargePlanPack", rechargePlanPacks.get(position));
                bundle.putLong("storeId", storeId);
                bundle.putLong("myVipCardId", myVipCardId);
                bundle.putBoolean("isFromApplyCard", false);
                bundle.putInt("oilType",rechargePlanPacks.get(position).getType());
                bundle.putString("storeName",storeName);
                bundle.putDouble("totalMoney",rechargePlanPacks.get(position).getPayMoney());
                bundle.putString("wayName",rechargePlanPacks.get(position).getPlanName());
                bundle.putString("wayType","固定购油方案");
                bundle.putInt("apart",APART);//是否开通
                if (!HAVEOIL) {
                    showMessageDialog(myYouKuActivity,"您还不是油站VIP，无法充值，是否申请成为油站VIP");
                } else {
                    Tools.invoke(myYouKuActivity, Activitygouyoufanganxiangqing.class, bundle, false);
                }


            }
        });
        // BOTH lets a pull down reload page 1 and a pull up load the next page of the current tab.
        mSv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mSv);
        mSv.setOnRefreshListener(this);
        // 滑动到最上端
        scrollToTop();
        // Asks the server whether the plan list may be shown; the display reply toggles lvPlan's
        // visibility.
        vivoCanUsePlan();
    }

    /**
     * 滑动到最上端
     */
    private void scrollToTop() {
        ScrollView refreshableView = mSv.getRefreshableView();
        refreshableView.smoothScrollTo(0, 0);
    }

    /**
     * Kept as a field so the button listeners can dismiss the same dialog they belong to.
     */
    private Dialog dialog;

    /**
     * Builds a yes/no dialog that cannot be dismissed by touching outside. "Yes" starts a card
     * claim for vipCard, so it relies on the card-list reply having set vipCard first.
     */
    public void showMessageDialog(Context context, String message) {
        dialog = new Dialog(context, R.style.DialogTheme);
        View view = View.inflate(context, R.layout.dialog_set_price_success, null);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        // The later window width is screen width times 8 then divided by 10 in integer math, e.g.
        // 1080 px gives 864 px.
        window.setGravity(Gravity.CENTER);
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animStyle);
        // 宽度为屏幕的十分之八
        window.setLayout(NewActivityPay.getScreenWidth(context) * 8 / 10, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView tv_set_price_dialog_message = (TextView) view.findViewById(R.id.tv_set_price_dialog_message);
        TextView tv_ok = (TextView) view.findViewById(R.id.tv_ok);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_ok.setText("是");
        tv_cancel.setText("否");
        // An empty message falls back to a fixed "result error" text so the dialog never shows
        // blank.
        if (message.isEmpty()) {
            tv_set_price_dialog_message.setText("获取结果异常");
        } else {
            tv_set_price_dialog_message.setText(message);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The claim reply arrives in onSuccess under getVIPCardFirst and decides between
                // registration, a recharge confirmation or an immediate claim.
                requestgetVIPCardFirst(vipCard.id);

            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();


    }

    /**
     * Indexes 0–3 are gas, diesel, general and points in the separated layout; 5 and 6 are general
     * and points in the combined layout. Each case restyles its row, records tabIndex and either
     * restarts paging with a plan request or requests points. Index 4 and any other value fall
     * through without change.
     */
    public void selectCard(int position) {
        switch (position) {
            case 0:
                ll1.setBackgroundResource(R.mipmap.left_bg_oil);
                tv1.setTextColor(Color.parseColor("#EF1514"));
                ll2.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv2.setTextColor(Color.parseColor("#3B3B3B"));
                ll3.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv3.setTextColor(Color.parseColor("#3B3B3B"));
                ll4.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv4.setTextColor(Color.parseColor("#3B3B3B"));
                llJifen.setVisibility(View.VISIBLE);
                llListJifen.setVisibility(View.GONE);
                mSv.setVisibility(View.VISIBLE);
                llNoGoods.setVisibility(View.GONE);
                tv_more_tv.setText("推荐省钱");
                tv_all.setText("全部方案");
                llAllPlan.setOnClickListener(this);
                // Switching tab restarts paging so the first reply clears the previous tab's
                // plans.
                pageNum = 1;
                timestamp = null;
                tabIndex = 0;
                // With APART at 0 the balance text is left as it was, since no separate gas
                // balance is cached.
                if(APART!=0){
                    tvTotalMoney.setText(String.format("%.2f", qiyou));
                }

                // The plan reply checks apart again and only fills the list when separation is on.
                rechargePlanGas(this, pageNum, storeId, timestamp);
                scrollToTop();
                break;
            case 1:
                ll1.setBackgroundResource(R.mipmap.left_bg_oil_w);
                tv1.setTextColor(Color.parseColor("#3B3B3B"));
                ll2.setBackgroundResource(R.mipmap.center_bg_oil_y);
                tv2.setTextColor(Color.parseColor("#EF1514"));
                ll3.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv3.setTextColor(Color.parseColor("#3B3B3B"));
                ll4.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv4.setTextColor(Color.parseColor("#3B3B3B"));
                llJifen.setVisibility(View.VISIBLE);
                mSv.setVisibility(View.VISIBLE);
                llNoGoods.setVisibility(View.GONE);
                tv_more_tv.setText("推荐省钱");
                tv_all.setText("全部方案");
                llAllPlan.setOnClickListener(this);
                pageNum = 1;
                timestamp = null;
                llListJifen.setVisibility(View.GONE);
                tabIndex = 1;
                if(APART!=0){
                    tvTotalMoney.setText(String.format("%.2f", chaiyou));
                }
                rechargePlanDiesel(this, pageNum, storeId, timestamp);
                scrollToTop();
                break;
            case 2:
                ll1.setBackgroundResource(R.mipmap.left_bg_oil_w);
                tv1.setTextColor(Color.parseColor("#3B3B3B"));
                ll2.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv2.setTextColor(Color.parseColor("#3B3B3B"));
                ll3.setBackgroundResource(R.mipmap.center_bg_oil_y);
                tv3.setTextColor(Color.parseColor("#EF1514"));
                ll4.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv4.setTextColor(Color.parseColor("#3B3B3B"));
                llJifen.setVisibility(View.VISIBLE);
                pageNum = 1;
                timestamp = null;
                // The general balance is shown from the cache whatever APART is.
                tvTotalMoney.setText(String.format("%.2f", tongyong));
                llListJifen.setVisibility(View.GONE);
                mSv.setVisibility(View.VISIBLE);
                llNoGoods.setVisibility(View.GONE);
                tv_more_tv.setText("推荐省钱");
                tv_all.setText("全部方案");
                llAllPlan.setOnClickListener(this);
                tabIndex = 2;
                rechargePlanCommon(this, pageNum, storeId, timestamp);
                scrollToTop();
                break;
            case 3:
                ll1.setBackgroundResource(R.mipmap.left_bg_oil_w);
                tv1.setTextColor(Color.parseColor("#3B3B3B"));
                ll2.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv2.setTextColor(Color.parseColor("#3B3B3B"));
                ll3.setBackgroundResource(R.mipmap.center_bg_oil_w);
                tv3.setTextColor(Color.parseColor("#3B3B3B"));
                ll4.setBackgroundResource(R.mipmap.center_bg_oil_y);
                tv4.setTextColor(Color.parseColor("#EF1514"));
                llJifen.setVisibility(View.VISIBLE);
                tvTotalMoney.setText(String.format("%.2f", jifen));
                mSv.setVisibility(View.GONE);
                llNoGoods.setVisibility(View.VISIBLE);
                llListJifen.setVisibility(View.VISIBLE);
                tv_more_tv.setText("最新商品");
                tv_all.setText("全部");
                // The points tab removes the "all plans" link and hides the plan scroller, so
                // pull-to-refresh does not apply there.
                llAllPlan.setOnClickListener(null);
                requestpointsInfo();
                tabIndex = 3;
                break;
            // Same general-plan request as case 2, used when the card-detail reply reports the
            // combined layout.
            case 5:
                ll11.setBackgroundResource(R.mipmap.left_bg_oil_y_long);
                ll22.setBackgroundResource(R.mipmap.center_bg_oil_w_long);
                tv11.setTextColor(Color.parseColor("#EF1514"));
                tv22.setTextColor(Color.parseColor("#3B3B3B"));
                llJifen.setVisibility(View.VISIBLE);
                pageNum = 1;
                timestamp = null;
                tvTotalMoney.setText(String.format("%.2f", tongyong));
                llListJifen.setVisibility(View.GONE);
                mSv.setVisibility(View.VISIBLE);
                llNoGoods.setVisibility(View.GONE);
                tv_more_tv.setText("推荐省钱");
                tv_all.setText("全部方案");
                llAllPlan.setOnClickListener(this);
                tabIndex = 5;
                rechargePlanCommon(this, pageNum, storeId, timestamp);
                scrollToTop();
                break;
            case 6:
                ll11.setBackgroundResource(R.mipmap.left_bg_oil_w_long);
                ll22.setBackgroundResource(R.mipmap.center_bg_oil_y_long);
                tv11.setTextColor(Color.parseColor("#3B3B3B"));
                tv22.setTextColor(Color.parseColor("#EF1514"));
                llJifen.setVisibility(View.VISIBLE);
                tvTotalMoney.setText(String.format("%.2f", jifen));
                llListJifen.setVisibility(View.VISIBLE);
                mSv.setVisibility(View.GONE);
                llNoGoods.setVisibility(View.VISIBLE);
                tv_more_tv.setText("最新商品");
                tv_all.setText("全部");
                llAllPlan.setOnClickListener(null);
                requestpointsInfo();
                tabIndex = 6;
                break;
        }
    }

    /**
     * The three plan loaders differ only in the URL; each shows the progress dialog, which
     * onSuccess/onFailure dismiss.
     */
    private void rechargePlanCommon(Context context, int pageNum, Long storeId, Long timestamp) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.rechargePlanCommon(context, pageNum, storeId, timestamp), this);
    }

    private void rechargePlanGas(Context context, int pageNum, Long storeId, Long timestamp) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.rechargePlanGas(context, pageNum, storeId, timestamp), this);
    }

    private void rechargePlanDiesel(Context context, int pageNum, Long storeId, Long timestamp) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.rechargePlanDiesel(context, pageNum, storeId, timestamp), this);
    }

    // 获取vipCardId
    private void requestvipCardList() {
        // The reply updates vipCard, myVipCardId and HAVEOIL and then chains to the card-detail
        // request.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestvipCardList(this, storeId), this);
    }

    //申请VIPCard
    private void requestgetVIPCardFirst(long vipCardId) {
        // Takes the card's id from vipCard, not myVipCardId.
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestgetVIPCardFirst(this, vipCardId), this);
    }

    //获取VIP卡详情（汽油，柴油功能是否开通了）
    private void requestvipCardDetail() {
        Tools.showDialog(pd);
        // Uses myVipCardId, which the card-list reply has usually just refreshed, together with
        // storeId.
        mHttp.post(RequestUrl.requestvipCardDetail1(this, myVipCardId, storeId), this);
    }

    //积分信息
    private void requestpointsInfo() {
        // Points are cached in jifen; a negative value is shown as "points not enabled".
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.pointsInfo(this, storeId), this);
    }

    @Override
    public void onClick(View v) {
        // One bundle is created per click and only filled by the branches that open another
        // screen.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.ll_left://返回
                finish();
                break;
            case R.id.ll_list_jifen:
                bundle.putLong("storeId", storeId);
                Tools.invoke(this, jifenListActivity.class, bundle, false);
                break;
            case R.id.ll1:
                selectCard(0);
                break;
            case R.id.ll2:
                selectCard(1);
                break;
            case R.id.ll3:
                selectCard(2);
                break;
            case R.id.ll4:
                selectCard(3);
                break;
            case R.id.ll11:
                selectCard(5);
                break;
            case R.id.ll22:
                selectCard(6);
                break;
            case R.id.ll_all_plan://全部方案
                // The HAVEOIL and apart flags are forwarded so the plan list screen can apply the
                // same VIP and separation rules.
                bundle.putLong("myVipCardId",myVipCardId);
                bundle.putLong("storeId",storeId);
                bundle.putString("storeName",storeName);
                bundle.putBoolean("HAVEOIL",HAVEOIL);
                bundle.putInt("apart",APART);
                Tools.invoke(this, Activityquanbufangan.class, bundle, false);
                break;
            case R.id.bt_buy_by_self:
                // Without a card yet, the button starts a claim instead, and only if a card-list
                // reply has supplied vipCard.
                if (HAVEOIL) {
                    bundle.putLong("myVipCardId", myVipCardId);
                    bundle.putLong("storeId", storeId);
                    bundle.putString("storeName", storeName);
                    bundle.putInt("apart",APART);
                    Tools.invoke(this, ActivityNewBuyOilFromYouKu.class, bundle, false);
                } else if (vipCard != null) {
                    requestgetVIPCardFirst(vipCard.id);
                }
                break;
        }

    }

    /**
     * Every reply first dismisses the progress dialog and ends any pull-to-refresh, then runs the
     * branch matching requestId. The branches are separate ifs on distinct ids, so only one
     * applies per reply.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            // Gas and diesel plans are accepted only when separation is on. With apart 0 a toast
            // is shown and the list keeps its previous contents.
            if (requestId == RequestUrl.rechargePlanGas) {
                //是否分离
                APART = result.apart;
                if (APART == 0) {
                    Toast.makeText(this, "暂未开通汽柴油分离功能！", Toast.LENGTH_SHORT).show();
                } else {
                    if (result.rechargePlans != null) {
                        // An empty page still passes through the clear/append steps, so an empty
                        // first page empties the list.
                        if (result.rechargePlans.size() <= 0) {
                            Toast.makeText(this, "没有更多了！！！", Toast.LENGTH_SHORT).show();
                        }
                        // pageNum is still the value sent with this request, so only a page-1
                        // reply replaces the list; e.g. a pull-up sends 2 and the reply appends.
                        if(pageNum==1){
                            rechargePlanPacks.clear();
                        }
                        rechargePlanPacks.addAll(result.rechargePlans);
                        lvForYoukuPlan.notifyDataSetChanged();
                        // The server's timestamp and page number become the cursor for the next
                        // load-more request.
                        timestamp = result.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }
                }
            }
            if (requestId == RequestUrl.rechargePlanDiesel) {
                //是否分离
                APART = result.apart;
                if (APART == 0) {
                    Toast.makeText(this, "暂未开通汽柴油分离功能！", Toast.LENGTH_SHORT).show();
                } else {
                    if (result.rechargePlans != null) {
                        if (result.rechargePlans.size() <= 0) {
                            Toast.makeText(this, "没有更多了！！！", Toast.LENGTH_SHORT).show();
                        }
                        if(pageNum==1){
                            rechargePlanPacks.clear();
                        }
                        rechargePlanPacks.addAll(result.rechargePlans);
                        L.i("数据",result.rechargePlans.toString());
                        lvForYoukuPlan.notifyDataSetChanged();
                        timestamp = result.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }
                }
            }
            // General plans are listed whatever apart says; apart is still stored for later tabs
            // and screens.
            if (requestId == RequestUrl.rechargePlanCommon) {
               //是否分离
                APART = result.apart;
                    if (result.rechargePlans != null) {
                        if (result.rechargePlans.size() <= 0) {
                            Toast.makeText(this, "没有更多了！！！", Toast.LENGTH_SHORT).show();
                        }
                        if(pageNum==1){
                            rechargePlanPacks.clear();
                        }
                        rechargePlanPacks.addAll(result.rechargePlans);
                        lvForYoukuPlan.notifyDataSetChanged();
                        timestamp = result.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }

            }
            // 获取vipCardId
            if (requestId == RequestUrl.vipCardList) {
                // The other branches continue only when Code.setCode returns true for the result;
                // the plan branches above do not check it.
                if (Code.setCode(this, result)) {
                    // Only a non-empty list updates the card state.
                    if (result.vipCards.size() > 0) {
                        vipCards.clear();
                        vipCards.addAll(result.vipCards);
                        // The cards are refilled from each reply. So get(0) is the first card of
                        // the latest reply.
                        vipCard = vipCards.get(0);
                        if (vipCard != null) {
                            myVipCardId = vipCard.myVipCardId;
                            // State 0 means the card still has to be claimed. Both paths request
                            // the card detail, which fills balances and selects a tab.
                            if (vipCard.state == 0) {//需要领卡
                                btBuyBySelf.setText("领取小油库");
                                HAVEOIL=false;
                                ivVip.setVisibility(View.GONE);
                                requestvipCardDetail();
                            } else {
                                HAVEOIL=true;
                                ivVip.setVisibility(View.VISIBLE);
                                //看 汽柴油通用有没有开通
                                requestvipCardDetail();
                            }
                        }
                    } else {//暂未开通vip
                        // No card for this store: the buy button is greyed and detached, so
                        // onClick never reaches the buy branch.
                        ivVip.setVisibility(View.GONE);
                        tvStoreName.setText("暂未开通VIP");
                        btBuyBySelf.setText("暂未开通VIP");
                        btBuyBySelf.setBackgroundResource(R.drawable.bg_raduis_gray_7dp);
                        btBuyBySelf.setOnClickListener(null);
                    }
                }
            }
            //申请VIPCard
            if (requestId == RequestUrl.getVIPCardFirst) {
                // Code 101 is handled before Code.setCode and sends the user to registration with
                // the card's id, requirement and the card itself.
                if (result.code == 101) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("vipCardId", vipCard.id);
                    bundle.putDouble("requirement", vipCard.requirement);
                    bundle.putLong("storeId", storeId);
                    bundle.putSerializable("vipCard", vipCard);
                    bundle.putBoolean("isFromApplyCard", true);
                    Tools.invoke(this, MineRegisterActivity.class, bundle, false);
                } else if (Code.setCode(this, result)) {
                    // A requirement below 0.1 is treated as zero, e.g. 0.05 claims the card at
                    // once while 0.1 opens the recharge confirmation.
                    if (vipCard.requirement<0.1) {//无需充值，领卡成功
                        vipCards.clear();
                        Tools.isStrEmptyShow(this, "领取成功");
                        btBuyBySelf.setText("自定义充值");
                        HAVEOIL = true;
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("storeId", storeId);
                        bundle.putSerializable("vipCard", vipCard);
                        bundle.putBoolean("isFromApplyCard", true);
                        Tools.invoke(this, MineConfirmRechargeActivity.class, bundle, false);
                    }
                }
            }
            if (requestId == RequestUrl.vipCardDetail1) {
                if (Code.setCode(this, result)) {
                    APART = result.apart;
                    // apart 1 shows the four-tab layout with separate gas/diesel balances. Any
                    // other value shows the two-tab layout, and the gas/diesel caches are zeroed.
                    if (result.apart == 1) {
                        tongyong = result.balance;
                        qiyou = result.gasOil;
                        chaiyou = result.DieselOil;
                        llOpenCard.setVisibility(View.VISIBLE);
                        llCloseCard.setVisibility(View.GONE);
                        // The first detail reply picks the default tab; later replies re-run the
                        // current tab, which refreshes its list or points.
                        if(tabIndex==100){
                            selectCard(0);
                        }else{
                            selectCard(tabIndex);
                        }
                    } else {
                        tongyong = result.balance;
                        qiyou = 0.0;
                        chaiyou = 0.0;
                        llCloseCard.setVisibility(View.VISIBLE);
                        llOpenCard.setVisibility(View.GONE);
                        if(tabIndex==100){
                            selectCard(5);
                        }else{
                            selectCard(tabIndex);
                        }
                    }
                }
            }
            if (requestId == RequestUrl.pointsInfo) {//查店铺的积分
                if (Code.setCode(this, result)) {
                    jifen = result.points;
                    // e.g. points 12.5 show as "12.50".
                    if (jifen < 0) {
                            tvTotalMoney.setText("暂未开通积分");
                    } else {
                        tvTotalMoney.setText(String.format("%.2f", jifen));
                    }
                }
            }
            // Reply to the display check sent from initData: 1 shows the plan list, any other
            // value hides it.
            if (requestId == RequestUrl.display) {
                if (result.display == 1) {
                    lvPlan.setVisibility(View.VISIBLE);
                } else {
                    lvPlan.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The display reply is handled in onSuccess; no progress dialog is shown for this request.
     */
    private void vivoCanUsePlan() {
        mHttp.post(RequestUrl.vivoCanUsePlan(this), this);
    }

    /**
     * A failed plan request undoes the page step taken by a pull-up, e.g. pageNum 3 returns to 2,
     * but page 1 is never lowered.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        mSv.onRefreshComplete();
        if ((requestId == RequestUrl.rechargePlanGas || requestId == RequestUrl.rechargePlanDiesel
                || requestId == RequestUrl.rechargePlanCommon) && pageNum > 1) {
            pageNum--;
        }
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
        // This keeps later onResume calls from reloading until the activity is recreated.
        request = false;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        //刷新
        pageNum = 1;
        // Clearing the list before the reply means the list stays empty if the reload fails.
        timestamp = null;
        rechargePlanPacks.clear();
        lvForYoukuPlan.notifyDataSetChanged();
        // Only plan tabs reload. Points tabs and the unset 100 state just end the refresh gesture.
        if (tabIndex == 0) {
            rechargePlanGas(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 1) {
            rechargePlanDiesel(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 2) {
            rechargePlanCommon(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 5) {
            rechargePlanCommon(this, pageNum, storeId, timestamp);
        } else {
            mSv.onRefreshComplete();
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        //加载
        pageNum++;
        // pageNum is already advanced here; the reply replaces it with the server's page number,
        // and a failure lowers it again.
        if (tabIndex == 0) {
            rechargePlanGas(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 1) {
            rechargePlanDiesel(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 2) {
            rechargePlanCommon(this, pageNum, storeId, timestamp);
        } else if (tabIndex == 5) {
            rechargePlanCommon(this, pageNum, storeId, timestamp);
        } else {
            mSv.onRefreshComplete();
        }
    }

    /**
     * Runs on first start and on every return from the screens this activity opens, so balances
     * and card state are refreshed after a claim or recharge.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (request) {
            // The card-list reply eventually re-selects the tab through the card-detail reply, so
            // the current tab may be loaded twice per resume.
            requestvipCardList();
            // With tabIndex still 100 nothing is selected here; the first card-detail reply
            // chooses the tab.
            if (tabIndex == 0) {
                selectCard(0);
            } else if (tabIndex == 1) {
                selectCard(1);
            } else if (tabIndex == 2) {
                selectCard(2);
            } else if (tabIndex == 3) {
                selectCard(3);
            }  else if (tabIndex == 5) {
                selectCard(5);
            } else if (tabIndex == 6) {
                selectCard(6);
            }
        }
    }
}
