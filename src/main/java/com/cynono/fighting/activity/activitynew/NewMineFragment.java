/*
 * Shows the user's account page: avatar and nickname, balance tiles, order shortcuts and a grid of
 * shop order states, each opening another screen. initView binds the views and click targets.
 * initData builds the QR dialog, sends the requests, reads the stored user and subscribes to User
 * posts on RxBus. Answers come back two ways: the Retrofit oil card call returns to onResponse,
 * and mHttp requests return to onSuccess, keyed by request id. The balance handlers show amounts
 * of 10000 or more as whole 万, with "+" when there is a remainder, and onResume and onPause send
 * the refresh requests again.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineDetailActivity;
import com.cynono.fighting.activity.MineOilActivity;
import com.cynono.fighting.activity.discovernew.MineShopOrderActivity;
import com.cynono.fighting.activity.mine.MineCardChangeActivity;
import com.cynono.fighting.activity.mine.MineCouponChangeActivity;
import com.cynono.fighting.activity.mine.MineOilCardChangeActivity;
import com.cynono.fighting.activity.mine.MineOrderChangeActivity;
import com.cynono.fighting.activity.mine.MineOrderKftkActivity;
import com.cynono.fighting.activity.mine.MineQuanActivity;
import com.cynono.fighting.adapter.mine.MineAdapter;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.functions.Action1;

public class NewMineFragment extends BaseFragment implements View.OnClickListener, Callback<List<OilCard>> {
    public static String[] titles = {"我的油卡", "我的油库", "我的优惠券", "我的爱车", "收货地址", "抽奖活动", "联系客服", "意见与反馈", "关于"};
    public static int[] images = {R.mipmap.mine_oil_card, R.mipmap.card, R.mipmap.mine_coupon, R.mipmap.mine_car, R.mipmap.address, R.mipmap.ac_normal, R.mipmap.phone, R.mipmap.write, R.mipmap.about};

    public static String[] titles2 = {"车辆信息", "收货地址", "电话客服", "我的收藏", "发票管理", "关于我们", "我爱捐"};
    public static int[] images2 = {R.mipmap.iconcar_mine, R.mipmap.address_mine, R.mipmap.service_mine, R.mipmap.wodeshoucang_mine, R.mipmap.iconinvoicecontrol_mine, R.mipmap.iconaboutus_mine, R.mipmap.store_love_given};


    /**
     * Labels for the shop order grid (to pay, to ship, to receive, completed, after-sales).
     * initScddGv indexes images3 by the same position, so both arrays must keep the same length
     * and order. The position is also the "type" sent to MineShopOrderActivity.
     */
    public static String[] titles3 = {"待支付", "待发货", "待收货", "已完成", "售后"};
    public static int[] images3 = {R.mipmap.order_new_dzf, R.mipmap.order_new_dfh, R.mipmap.order_new_dsh, R.mipmap.order_new_ywc, R.mipmap.order_new_sh};
    /**
     * NewMineGridViewAdapter
     */
    private NewMineGridViewAdapter newMineGridViewAdapter;
    /**
     * GridView
     */
    private GridView gv, gvScdd;
    //待支付
    private LinearLayout ll_needtopay, ll_dfh, ll_needtosh, ll_needtowords, ll_issuccess, ll_allmyorder;
    private LinearLayout ll_shtk;
    //头像
    private CircleImageView iv_head1;
    //当前用户
    private User user;
    /**
     * ivRight1
     */
    private ImageView ivRight1, ivQr;
    /**
     * tv_nickname，昵称
     */
    private TextView tv_nickname;
    /**
     * ll_OilMoneyVacancy，油钱余额
     */
    private LinearLayout ll_OilMoneyVacancy;
    /**
     * ll_OilQuanVacancy，油券余额
     */
    private LinearLayout ll_OilQuanVacancy;
    /**
     * ll_OilCardMoneyVacancy，油卡余额
     */
    private LinearLayout ll_OilCardMoneyVacancy;
    /**
     * ll_OilDepotMoneyVacancy，油库余额
     */
    private LinearLayout ll_OilDepotMoneyVacancy;
    /**
     * ll_Coupon，优惠券
     */
    private LinearLayout ll_Coupon;
    /**
     * ll_OilMoneyVacancy_textview
     */
    private TextView ll_OilMoneyVacancy_textview;
    /**
     * ll_OilQuanVacancy_textview
     */
    private TextView ll_OilQuanVacancy_textview;
    /**
     * ll_OilCardMoneyVacancy_textview
     */
    private TextView ll_OilCardMoneyVacancy_textview;
    /**
     * ll_OilDepotMoneyVacancy_textview
     */
    private TextView ll_OilDepotMoneyVacancy_textview;
    /**
     * ll_Coupon_textview
     */
    private TextView ll_Coupon_textview;
    /**
     * llOilCard 油卡最上面
     */
    private PercentLinearLayout llOilCard;
    /**
     * Replaced by setOilCards and refilled in place by onResponse. Because onResponse clears and
     * adds rather than reassigning, a list passed to setOilCards is itself emptied and refilled by
     * the next answer.
     */
    private List<OilCard> oilCards = new ArrayList<>();
    public List<OilCard> data;


    public void setOilCards(List<OilCard> oilCards) {
        this.oilCards = oilCards;
    }


    /**
     * Display text for the oil money tile. onSuccess builds it from the myOilMoney answer and
     * initUser writes it to the view; it stays "0" until that answer is saved.
     */
    public String getoilmoney = "0";


    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_mine;
    }

    /**
     * Created once by initDialogQr during initData and only shown, never rebuilt, by the iv_left
     * click.
     */
    private Dialog dQr;
    /**
     * mineAdapter
     */
    private MineAdapter mineAdapter;
    /**
     * getVacancy
     */
    public double getVacancy;
    /**
     * sumvacancy
     */
    public double sumvacancy;
    /**
     * 油库余额合计
     */
    private double sumdepotvacancy;

    /**
     * Holds only the latest oil card call. Each requestGetUserOilCard overwrites it, so onDestroy
     * can cancel that one call alone.
     */
    private Call<List<OilCard>> oilCardCall;

    /**
     * Builds a new Retrofit client on every call and sends the stored token to queryUserOilCard.
     * The answer returns to this fragment's onResponse or onFailure, which Retrofit on Android
     * runs on the main thread, so they may touch views.
     */
    private void requestGetUserOilCard() {
        L.i("已進入requestGetUserOilCard()");
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        oilCardCall = request.queryUserOilCard(SharePreference.getInstance(getActivity()).getToken());
        oilCardCall.enqueue(this);
    }


    @Override
    public void onResponse(Call<List<OilCard>> call, Response<List<OilCard>> response) {
        L.i("已進入onResponse");
        // A missing body, as with an unsuccessful HTTP status, leaves the list, the total and the
        // tile as they were.
        if (response.body() != null) {
            oilCards.clear();
            // The total is reset before summing so that repeated answers, from onResume and
            // onPause, do not add up; cards of 3000 and 8000 give 11000.
            sumvacancy = 0;
            oilCards.addAll(response.body());
            for (int i = 0; i < oilCards.size(); i++) {
                getVacancy = oilCards.get(i).getOilMoney();
                L.i("oilmoney" + getVacancy);
                sumvacancy += getVacancy;
                L.i("sumvacancy" + sumvacancy);
            }
            // initUser writes the total into the oil card text with the same format as below.
            initUser();
            // The tile is shown first so that a positive total after an earlier zero one appears
            // again, and a total of 0 or less hides it. With 11000, 11000 / 10000 casts to 1 and
            // 11000 % 10000 is 1000, so the text is "1万+"; 20000 gives "2万".
            ll_OilCardMoneyVacancy.setVisibility(View.VISIBLE);
            if (sumvacancy <= 0) {
                ll_OilCardMoneyVacancy.setVisibility(View.GONE);
            } else if (sumvacancy < 10000) {
                ll_OilCardMoneyVacancy_textview.setText(sumvacancy + "");
            } else {
                int getoilcardmoney = (int) (sumvacancy / 10000);

                if (sumvacancy % 10000 == 0) {
                    ll_OilCardMoneyVacancy_textview.setText(getoilcardmoney + "万");
                } else {
                    ll_OilCardMoneyVacancy_textview.setText(getoilcardmoney + "万+");
                }
            }

            L.i("賦值vacancy");


        }
    }

    /**
     * initView
     */
    @Override
    protected void initView() {
        L.i("加載視圖");
        gv = (GridView) view.findViewById(R.id.gv);

        //待支付
        ll_needtopay = (LinearLayout) view.findViewById(R.id.ll_needtopay);
        //待发货
        ll_dfh = (LinearLayout) view.findViewById(R.id.ll_dfh);
        //待收货
        ll_needtosh = (LinearLayout) view.findViewById(R.id.ll_needtosh);
        // Clicking it opens the order screen at location 3.
        ll_needtowords = (LinearLayout) view.findViewById(R.id.ll_needtowords);
        //已完成
        ll_issuccess = (LinearLayout) view.findViewById(R.id.ll_issuccess);
        //售后退款
        ll_shtk = (LinearLayout) view.findViewById(R.id.ll_shtk);
        //头像
        iv_head1 = (CircleImageView) view.findViewById(R.id.iv_head1);
        ivRight1 = (ImageView) view.findViewById(R.id.iv_right1);
        //昵称
        tv_nickname = (TextView) view.findViewById(R.id.tv_nickname);
        //油钱余额
        ll_OilMoneyVacancy = (LinearLayout) view.findViewById(R.id.ll_OilMoneyVacancy);
        //油券余额
        ll_OilQuanVacancy = (LinearLayout) view.findViewById(R.id.ll_OilQuanVacancy);
        //油卡余额
        ll_OilCardMoneyVacancy = (LinearLayout) view.findViewById(R.id.ll_OilCardMoneyVacancy);
        //油库余额
        ll_OilDepotMoneyVacancy = (LinearLayout) view.findViewById(R.id.ll_OilDepotMoneyVacancy);
        //优惠券
        ll_Coupon = (LinearLayout) view.findViewById(R.id.ll_Coupon);

        ll_OilMoneyVacancy_textview = (TextView) view.findViewById(R.id.ll_OilMoneyVacancy_textview);
        ll_OilQuanVacancy_textview = (TextView) view.findViewById(R.id.ll_OilQuanVacancy_textview);
        ll_OilCardMoneyVacancy_textview = (TextView) view.findViewById(R.id.ll_OilCardMoneyVacancy_textview);
        ll_OilDepotMoneyVacancy_textview = (TextView) view.findViewById(R.id.ll_OilDepotMoneyVacancy_textview);
        ll_Coupon_textview = (TextView) view.findViewById(R.id.ll_Coupon_textview);

        //全部订单
        ll_allmyorder = (LinearLayout) view.findViewById(R.id.ll_allmyorder);


        //商城订单
        llScdd = (LinearLayout) view.findViewById(R.id.ll_scdd);
        gvScdd = (GridView) view.findViewById(R.id.gv_scdd);

        // Every bound target goes to onClick, which switches on the view id.
        ll_needtopay.setOnClickListener(this);
        ll_dfh.setOnClickListener(this);
        ll_needtosh.setOnClickListener(this);
        ll_needtowords.setOnClickListener(this);
        ll_issuccess.setOnClickListener(this);
        ll_shtk.setOnClickListener(this);


        iv_head1.setOnClickListener(this);
        ivRight1.setOnClickListener(this);
        view.findViewById(R.id.iv_left).setOnClickListener(this);
        ll_OilDepotMoneyVacancy.setOnClickListener(this);
        ll_OilQuanVacancy.setOnClickListener(this);
        ll_OilCardMoneyVacancy.setOnClickListener(this);
        ll_OilMoneyVacancy.setOnClickListener(this);
        ll_Coupon.setOnClickListener(this);
        ll_allmyorder.setOnClickListener(this);
        llScdd.setOnClickListener(this);
        //隱藏售後退款入口
        ll_shtk.setVisibility(View.GONE);

        // Needs gvScdd, found above, to be set before it runs.
        initScddGv();
    }

    private void initDialogQr() {
        View v = View.inflate(getActivity(), R.layout.dialog_mine_qr, null);
        ivQr = (ImageView) v.findViewById(R.id.iv_qr);
        // The QR image is square, with a side of screenWidth * 366 / 750 in integer arithmetic; a
        // 1080 px wide screen gives 395280 / 750 = 527 px.
        ivQr.setImageBitmap(Tools.setCodeBitmap(ScrUtils.getScreenWidth(getActivity()) * 366 / 750, ScrUtils.getScreenWidth(getActivity()) * 366 / 750, "http://app-download.example/download/"));
        dQr = Tools.dialog(getActivity(), v);
    }

    private void initScddGv() {
        gvScdd.setFocusable(false);
        // Cleared first so that calling this again does not duplicate the labels.
        lScdd.clear();
        for (String s : titles3) {
            lScdd.add(s);
        }
        scddAdapter = new CommonAdapter<String>(getContext(), R.layout.item_mine_scdd, lScdd) {
            @Override
            protected void convert(ViewHolder holder, String item, final int position) {
                // position indexes images3 and is sent as "type", so grid item 0 opens the same
                // order tab as the ll_scdd row.
                holder.setImageResource(R.id.iv, images3[position]);
                holder.setText(R.id.tv, item);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", position);
                        launch(MineShopOrderActivity.class, bundle);
                    }
                });
            }
        };
        gvScdd.setAdapter(scddAdapter);
    }

    /**
     * initData
     */
    @Override
    protected void initData() {
        L.i("加載數據");
        responseStatus = true;

        // Publishes this instance through the static field newMineFragment.
        newMineFragment = this;

        // Built before any request, so the iv_left click has a dialog to show.
        initDialogQr();
        L.i("執行requestGetUserOilCard()");
        //查询用户油卡
        requestGetUserOilCard();

        //优惠券tailnum
        requestCoupontailnum();
        responseStatus = false;

        //读取本地用户信息
        L.i("執行initUser();");
        // Reads the stored user at once, before any answer arrives, so the header shows the cached
        // avatar and nickname. The balances keep their initial values until the answers call
        // initUser again.
        initUser();

        L.i("執行refresUser();");
        //刷新头像昵称
        refresUser();


        L.i("執行requestmyOilMoney();");
        //油钱余额
        requestmyOilMoney();

        //我的会员卡
        requestmyVipCardPackage();

        newMineGridViewAdapter = new NewMineGridViewAdapter(getActivity());
        gv.setAdapter(newMineGridViewAdapter);
    }

    /**
     * 监听
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        // The order rows all open MineOrderChangeActivity with a "location" tab: 0 for to-pay and
        // for all orders, 1 for to-ship, 2 for to-receive, 3 for ll_needtowords and 4 for
        // completed. An id not listed matches no case and does nothing.
        switch (v.getId()) {
            // Opens the shop order list at type 0, the same as the first item of gvScdd.
            case R.id.ll_scdd:
                bundle.putInt("type", 0);
                launch(MineShopOrderActivity.class, bundle);
                break;
            case R.id.iv_left:
                Tools.showDialog(dQr);
                break;
            case R.id.iv_right1:
                Tools.invoke(getActivity(), NewMineSetActivity.class, null, false);
                break;
            case R.id.iv_head1:
                Tools.invoke(getActivity(), MineDetailActivity.class, null, false);
                break;
            case R.id.ll_OilDepotMoneyVacancy:
                //油库余额
                launch(MineCardChangeActivity.class);
                break;
            case R.id.ll_OilMoneyVacancy:
                Tools.invoke(getActivity(), MineOilActivity.class, null, false);
                break;
            case R.id.ll_OilCardMoneyVacancy:
                launch(MineOilCardChangeActivity.class);
                break;
            case R.id.ll_Coupon:
                launch(MineCouponChangeActivity.class);
                break;
            case R.id.ll_needtopay:
                bundle.putInt("location", 0);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            case R.id.ll_needtowords:
                bundle.putInt("location", 3);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            case R.id.ll_issuccess:
                bundle.putInt("location", 4);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            case R.id.ll_OilQuanVacancy:
                launch(MineQuanActivity.class);
                break;
            case R.id.ll_allmyorder:
                bundle.putInt("location", 0);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            case R.id.ll_dfh:
                bundle.putInt("location", 1);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            case R.id.ll_needtosh:
                bundle.putInt("location", 2);
                Tools.invoke(getActivity(), MineOrderChangeActivity.class, bundle, false);
                break;
            // Reached only if ll_shtk is made visible again, since initView hides it.
            case R.id.ll_shtk:
                //售後退款
                launch(MineOrderKftkActivity.class);
                break;
        }
    }

    /*
     * 我的会员卡分页参数
     */
    private Long timestamp;
    /**
     * Next page to request. It starts at 1, takes the server's page number in onSuccess, and goes
     * back to 1 after the last page or after a failed myVipCardPackage request.
     */
    private int pageNum = 1;
    /**
     * Collects cards across pages. A page 1 answer clears it, so the total covers one full walk of
     * pages.
     */
    private List<MyVipCard> myVipCards = new ArrayList<>();

    /**
     * 监听网络请求结果
     *
     * @param requestId
     * @param response
     */
    @Override
    public void onSuccess(int requestId, com.cynono.fighting.domain.Response response) {
        // Each branch matches one request id and runs only when Code.setCode returns true for the
        // result. The response is cast to Result for all of them.
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDicountNumByUserId && Code.setCode(getActivity(), result)) {
                sumCouponnum = result.discountNum + "";
                ll_Coupon_textview.setText(sumCouponnum);
            }
            if (requestId == RequestUrl.myOilMoney && Code.setCode(getActivity(), result)) {
                // The balance is stored on the local user. Without one, the user is fetched first,
                // and getoilmoney keeps its earlier text until a later myOilMoney answer.
                User user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
                if (!Tools.isObjectEmpty(user)) {
                    double money = result.oilMoney;
                    user.oilMoney = result.oilMoney + "";
                    // Same 万 rule as the oil card tile: 50000 shows "5万" and 52000 shows "5万+".
                    if (money < 10000) {
                        getoilmoney = result.oilMoney + "";
                    } else {
                        if (money % 10000 == 0) {
                            int getmoney = (int) (money / 10000);
                            getoilmoney = getmoney + "万";
                        } else {
                            int getmoney = (int) (money / 10000);
                            getoilmoney = getmoney + "万+";
                        }
                    }
                    user.isSartpayOilMoneyNoPassword = result.isSartpayOilMoneyNoPassword;
                    user.payOilMoneyNoPassword = result.payOilMoneyNoPassword;
                    // Saved before the bus post, so initUser, reached through the refresUser
                    // subscription, reads the updated record and writes getoilmoney.
                    UserDao.getInstance(getActivity()).saveOrUpdate(user);
                    RxBus.getInstance().send(user);
                    requesttripGradeMedalDetails();
                } else {
                    requestuserBaseMessage();
                }

            }
            // Storing the id first lets initUser find the user it has just saved.
            if (requestId == RequestUrl.userBaseMessage && Code.setCode(getActivity(), result)) {
                SharePreference.getInstance(getActivity()).setId(result.user.id);
                UserDao.getInstance(getActivity()).saveOrUpdate(result.user);
                //update UI
                initUser();
            }
            if (requestId == RequestUrl.myVipCardPackage && Code.setCode(getActivity(), result)) {
                // Page 1 clears the list, so a new walk does not keep cards from the one before.
                if (result.pageMes.pageNum == 1)
                    myVipCards.clear();
                myVipCards.addAll(result.myVipCards);
                timestamp = result.timestamp;
                // pageNum follows the server's page and is advanced only here. The next page is
                // requested here right after a page that returned cards.
                pageNum = result.pageMes.pageNum;
                // An empty page ends the walk. Only then are all collected cards summed and shown.
                if (result.myVipCards.size() <= 0) {
                    sumdepotvacancy = 0;
                    // Each card adds its balance, gasOil and dieselOil; two cards of 100, 20 and 5
                    // give 250.
                    for (int i = 0; i < myVipCards.size(); i++) {
                        sumdepotvacancy = sumdepotvacancy + myVipCards.get(i).balance + myVipCards.get(i).gasOil;
                        sumdepotvacancy += myVipCards.get(i).dieselOil;
                    }
                    // With no cards at all, "0.0" is shown instead of formatting the zero total.
                    if (myVipCards.size() == 0) {
                        ll_OilDepotMoneyVacancy_textview.setText("0.0");
                    } else {
                        double money = sumdepotvacancy;
                        String getsumdeptovacancy;
                        if (money < 10000) {
                            // Below 10000 the total is rounded half up to two places; new
                            // BigDecimal(double) takes the exact binary value, and 1234.567
                            // becomes 1234.57.
                            BigDecimal bg = new BigDecimal(sumdepotvacancy);
                            getsumdeptovacancy = bg.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "";
                        } else {
                            if (money % 10000 == 0) {
                                int getmoney = (int) (money / 10000);
                                getsumdeptovacancy = getmoney + "万";
                            } else {
                                int getmoney = (int) (money / 10000);
                                getsumdeptovacancy = getmoney + "万+";
                            }
                        }
                        ll_OilDepotMoneyVacancy_textview.setText(getsumdeptovacancy);
                    }
                    pageNum = 1;
                } else {
                    // A page with cards asks for the next one. The walk stops at the first empty
                    // page, so it sends one request more than there are pages with cards.
                    pageNum++;
                    requestmyVipCardPackage();
                }
            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        responseStatus = false;
        // Resetting the page makes the next walk start at page 1, and that answer clears the
        // partial list.
        if (requestId == RequestUrl.myVipCardPackage) {
            pageNum = 1;
        }
        // getString needs the fragment to be attached, so the message is shown only while it is
        // added.
        if (isAdded())
            Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
    }


    /**
     * tripGradeMedalDetails
     */
    private void requesttripGradeMedalDetails() {
        // Sent after each oil money answer that was saved to the local user.
        mHttp.post(RequestUrl.requesttripGradeMedalDetails(getActivity()), this);
    }

    /**
     * 查询用户油钱余额
     * myOilMoney
     */
    public void requestmyOilMoney() {
        mHttp.post(RequestUrl.requestmyOilMoney(getActivity()), this);
    }

    private String sumCouponnum;
    private boolean responseStatus;

    /**
     * 用户优惠券列表tailnum
     */
    public void requestCoupontailnum() {
        mHttp.post(RequestUrl.requestcoupontailnum(getActivity()), this);
    }

    /**
     * 查询用户数据
     */
    private void requestuserBaseMessage() {
        mHttp.post(RequestUrl.requestuserBaseMessage(getActivity()), this);
    }

    /**
     * 查询我的会员卡
     * cardPackage
     */
    private void requestmyVipCardPackage() {
        // timestamp is null until the first answer supplies one; later pages send the timestamp
        // from the previous answer.
        mHttp.post(RequestUrl.requestmyVipCardPackage(getActivity(), pageNum, timestamp, 1), this);
    }

    /**
     * Does nothing while no user with the stored id exists locally. It writes sumvacancy in the
     * same 万 format as onResponse.
     */
    public void initUser() {
        // The user field is also refreshed on each call.
        user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
        if (!Tools.isObjectEmpty(user)) {
            Tools.loadImageCircle(user.image, iv_head1, R.mipmap.newhead);
            tv_nickname.setText(user.nickName);
            ll_OilMoneyVacancy_textview.setText(getoilmoney);
            // Unlike onResponse, this does not hide the tile, so a zero total writes "0.0".
            ll_OilCardMoneyVacancy_textview.setText(formatOilCardMoney(sumvacancy));
        }
    }

    /**
     * Amounts below 10000 print as Java double text. Otherwise it prints the whole number of 万,
     * with "+" when 10000 does not divide the amount evenly: 35000 gives "3万+".
     */
    private String formatOilCardMoney(double money) {
        if (money < 10000) {
            return money + "";
        }
        int wan = (int) (money / 10000);
        return money % 10000 == 0 ? wan + "万" : wan + "万+";
    }

    /**
     * Set by refresUser and released in onDestroy.
     */
    private rx.Subscription userSubscription;

    private void refresUser() {
        // Any User posted on the bus, from here or elsewhere, redraws the header on the main
        // thread, until the fragment is destroyed.
        userSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof User) {
                    initUser();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Unsubscribing stops bus posts from calling initUser on this fragment's views after it is
        // destroyed.
        if (userSubscription != null) userSubscription.unsubscribe();
        // the request sent from onPause answers after the screen is gone: its answer is dropped
        if (oilCardCall != null) oilCardCall.cancel();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the screen sends the oil card, oil money and card package requests again.
        // The card walk starts from the current pageNum, which is 1 after a finished walk.
        requestGetUserOilCard();
        requestmyOilMoney();
        requestmyVipCardPackage();
        initUser();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The same requests are also sent when the fragment is paused, so their answers may arrive
        // while another screen is in front.
        requestGetUserOilCard();
        requestmyOilMoney();
        requestmyVipCardPackage();
        initUser();
    }

    /**
     * Assigned in initData, so it refers to the fragment whose initData ran most recently.
     */
    public static NewMineFragment newMineFragment;

    @Override
    public void onFailure(Call<List<OilCard>> call, Throwable t) {
        // String.valueOf logs "null" when the throwable has no message. The list, total and tile
        // keep their last values.
        Log.e("RetrofitError", String.valueOf(t.getMessage()));
    }

    /**
     * Backing list for scddAdapter, filled from titles3 by initScddGv.
     */
    private List<String> lScdd = new ArrayList<>();
    private LinearLayout llScdd;
    private CommonAdapter<String> scddAdapter;
}
