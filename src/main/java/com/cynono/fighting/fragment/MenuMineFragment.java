/*
 * Drives the "mine" tab: it shows the stored user's avatar, nickname, oil-money balance and
 * trip-grade icon, and opens the related screens when rows are tapped. initView binds the views
 * and click listeners, then initData first shows cached user data and subscribes to User events on
 * RxBus. It then starts a chain of requests. The oil-money reply updates and saves the local user,
 * broadcasts it, and asks for grade details. If no local user exists, it fetches the base user
 * profile instead. All replies come back to onSuccess or onFailure and are told apart by request
 * id.
 */
package com.cynono.fighting.fragment;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineCollectActivity;
import com.cynono.fighting.activity.MineDetailActivity;
import com.cynono.fighting.activity.MineGradeActivity;
import com.cynono.fighting.activity.MineIntegralActivity;
import com.cynono.fighting.activity.MineOilActivity;
import com.cynono.fighting.activity.MineOrderActivity;
import com.cynono.fighting.activity.MineSetActivity;
import com.cynono.fighting.activity.MineSpeedRecordActivity;
import com.cynono.fighting.adapter.mine.MineAdapter;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import rx.Subscription;
import rx.functions.Action1;

/**
 * 我的
 */
public class MenuMineFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Static handle to the live instance, set in initData and cleared in onDestroy only while it
     * still points at this instance, so a newer fragment's handle is not wiped by an older one
     * being destroyed.
     */
    public static MenuMineFragment menuMineFragment;
    private PercentLinearLayout Order;
    private PercentLinearLayout llRecord;
    private PercentLinearLayout llCollect;
    private PercentLinearLayout llIntegral;
    private PercentLinearLayout llOil;
    private PercentLinearLayout llOilCard;
    private ImageView ivLeft, ivRight,ivGrade;
    private CircleImageView ivHead;
    private TextView tvName, tvPrice;
    private User user;
    private CustomProgressDialog pd;
    private MyListView lv;
    /**
     * Parallel to images: both hold nine entries in the same order, so titles[i] and images[i]
     * describe the same menu row and must be edited together.
     */
    public static String[] titles = {"我的油卡", "我的油库", "我的优惠券", "我的爱车", "收货地址", "抽奖活动", "联系客服", "意见与反馈", "关于"};
    public static int[] images = {R.mipmap.mine_oil_card, R.mipmap.card, R.mipmap.mine_coupon, R.mipmap.mine_car, R.mipmap.address,
            R.mipmap.ac_normal, R.mipmap.phone, R.mipmap.write, R.mipmap.about,};
    private MineAdapter mineAdapter;
    private ImageView ivQr;
    private Dialog dQr;
    /**
     * Kept so refresUser and onDestroy can unsubscribe the previous RxBus listener.
     */
    private Subscription userSubscription;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Every view looked up here comes from the inflated view, so this must run before initData,
     * which uses lv, ivHead, tvName and tvPrice.
     */
    @Override
    protected void initView() {
        ivLeft = (ImageView) view.findViewById(R.id.iv_left);
        ivGrade = (ImageView) view.findViewById(R.id.iv_grade);
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        ivHead = (CircleImageView) view.findViewById(R.id.iv_head);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        llCollect = (PercentLinearLayout) view.findViewById(R.id.ll_collcet);
        Order = (PercentLinearLayout) view.findViewById(R.id.ll_order);
        llRecord = (PercentLinearLayout) view.findViewById(R.id.ll_speed_record);
        llIntegral = (PercentLinearLayout) view.findViewById(R.id.ll_integral);
        tvPrice = (TextView) view.findViewById(R.id.tv_price);
        llOil = (PercentLinearLayout) view.findViewById(R.id.ll_lottery);
        lv = (MyListView) view.findViewById(R.id.lv);
        // 监听事件
        ivLeft.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        llCollect.setOnClickListener(this);
        Order.setOnClickListener(this);
        llRecord.setOnClickListener(this);
        llIntegral.setOnClickListener(this);
        llOil.setOnClickListener(this);
        ivHead.setOnClickListener(this);
        ivGrade.setOnClickListener(this);
    }

    /**
     * initUser paints cached data before any network call. refresUser then subscribes, so later
     * User broadcasts redraw the header. requestmyOilMoney starts the request chain.
     */
    @Override
    protected void initData() {
        menuMineFragment = this;
        pd = Tools.initCPD(getActivity());
        initDialogQr();
        mineAdapter = new MineAdapter(getActivity());
        lv.setAdapter(mineAdapter);
        initUser();
        refresUser();//刷新用户信息
        //我的油币
        requestmyOilMoney();
    }

    private void initDialogQr() {
        View v = View.inflate(getActivity(), R.layout.dialog_mine_qr, null);
        ivQr = (ImageView) v.findViewById(R.id.iv_qr);
        // The width is multiplied before dividing to keep integer precision: on a 1080-pixel-wide
        // screen, 1080 * 366 / 750 gives 527, a square QR bitmap.
        ivQr.setImageBitmap(Tools.setCodeBitmap(ScrUtils.getScreenWidth(getActivity()) * 366 / 750, ScrUtils.getScreenWidth(getActivity()) * 366 / 750, "http://app.example/download/"));//设置二维码
       dQr= Tools.dialog(getActivity(),v);
    }

    /**
     * Each case matches a view id registered in initView. The ll_lottery row opens
     * MineOilActivity, and the left icon shows the QR dialog instead of starting a screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_head:
                Tools.invoke(getActivity(), MineDetailActivity.class, null, false);
                break;
            case R.id.iv_right:
                Tools.invoke(getActivity(), MineSetActivity.class, null, false);
                break;
            case R.id.iv_left:
                Tools.showDialog(dQr);
                break;
            case R.id.iv_grade:
                Tools.invoke(getActivity(), MineGradeActivity.class, null, false);
                break;
            case R.id.ll_collcet:// 我的收藏
                Tools.invoke(getActivity(), MineCollectActivity.class, null, false);
                break;
            case R.id.ll_order:// 我的订单
                Tools.invoke(getActivity(), MineOrderActivity.class, null, false);
                break;
            case R.id.ll_speed_record:// 速游记录
                Tools.invoke(getActivity(), MineSpeedRecordActivity.class, null, false);
                break;
            case R.id.ll_integral:// 我的积分
                Tools.invoke(getActivity(), MineIntegralActivity.class, null, false);
                break;
            case R.id.ll_lottery:// 我的油库
                Tools.invoke(getActivity(), MineOilActivity.class, null, false);
                break;

            default:
                break;
        }
    }

    /**
     * The response is cast to Result and dispatched on requestId. Each branch acts only when
     * Code.setCode accepts the result, so a rejected reply changes nothing on screen.
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myOilMoney) {
                if (Code.setCode(getActivity(), result)) {
                    // The user is re-read from the database by the stored id, not taken from the
                    // field, so the saved record carries every column currently stored.
                    User user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
                    if (!Tools.isObjectEmpty(user)) {
                        // The balance is kept as display text with the unit appended, for example
                        // 12.5 becomes "12.5元", which initUser later shows unchanged.
                        user.oilMoney = result.oilMoney + "元";
                        user.isSartpayOilMoneyNoPassword = result.isSartpayOilMoneyNoPassword;
                        user.payOilMoneyNoPassword = result.payOilMoneyNoPassword;
                        UserDao.getInstance(getActivity()).saveOrUpdate(user);
                        tvPrice.setText(user.oilMoney);
                        // Any RxBus subscriber for User, including this fragment's own
                        // subscription from refresUser, reloads the user from the database.
                        RxBus.getInstance().send(user);
                        // 勋章等级 -----------------------------------------------------------------
                        requesttripGradeMedalDetails();
                    } else {
                        // With no local user record, the profile is fetched first. That branch
                        // saves the user and redraws the header, but it does not request oil money
                        // again.
                        requestuserBaseMessage();
                    }
                }
            }
            if (requestId == RequestUrl.userBaseMessage) {
                if (Code.setCode(getActivity(), result)) {
                    // The id is stored before saving, so the lookup in initUser by SharePreference
                    // id finds the record just written.
                    SharePreference.getInstance(getActivity()).setId(result.user.id);
                    UserDao.getInstance(getActivity()).saveOrUpdate(result.user);
                    initUser();
                }
            }
            if (requestId == RequestUrl.tripGradeMedalDetails){
                if (Code.setCode(getActivity(),result)){
                    // An empty or absent grade list hides the grade icon while keeping its layout
                    // space.
                    if (result.tripGrades == null || result.tripGrades.size()==0){
                        ivGrade.setVisibility(View.INVISIBLE);
                    }else {
                        if (result.tripGrades != null && result.currentLev > 0) {
                            // currentLev is treated as 1-based: level 1 loads tripGrades[0], and a
                            // level of 0 or less leaves the current image as it is while still
                            // making the icon visible.
                            Tools.loadImage(result.tripGrades.get(result.currentLev - 1).image, ivGrade, R.mipmap.grade_1);
                        }
                        ivGrade.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        Tools.dimssDialog(pd);
        // getString needs the fragment to be attached, so the failure message is shown only while
        // it is added.
        if (isAdded())
            Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
    }


    private void requesttripGradeMedalDetails() {
        mHttp.post(RequestUrl.requesttripGradeMedalDetails(getActivity()), this);
    }

    public void requestmyOilMoney() {
        mHttp.post(RequestUrl.requestmyOilMoney(getActivity()), this);
    }

    private void requestuserBaseMessage() {
        mHttp.post(RequestUrl.requestuserBaseMessage(getActivity()), this);
    }

    /**
     * When no user is stored, the views keep whatever they already show. Nothing is cleared.
     */
    public void initUser() {
        user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
        if (!Tools.isObjectEmpty(user)) {
            Tools.loadImageCircle(user.image, ivHead, R.mipmap.head_default);
            tvName.setText(user.nickName);
            tvPrice.setText(user.oilMoney);
        }
    }

    private void refresUser() {
        // Dropping any earlier subscription first keeps repeated calls from stacking listeners
        // that would each run initUser.
        if (userSubscription != null && !userSubscription.isUnsubscribed()) {
            userSubscription.unsubscribe();
        }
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
    public void onResume() {
        super.onResume();
        // Page timing for analytics starts here and ends in onPause, so the two calls stay paired.
        MobclickAgent.onPageStart("MenuMineFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MenuMineFragment");
    }

    @Override
    public void onDestroy() {
        if (menuMineFragment == this) {
            menuMineFragment = null;
        }
        // Unsubscribing stops RxBus from calling initUser on a destroyed fragment whose views are
        // gone.
        if (userSubscription != null && !userSubscription.isUnsubscribed()) {
            userSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
