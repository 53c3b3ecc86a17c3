/*
 * Runs a store detail screen. It reads a Store from the launching intent, fills a header with its
 * name, image and four summary rows, and switches among five tab fragments in fl_content.
 * Pull-to-refresh events go to the activity and comment tabs only. Sharing takes three steps:
 * fetch share content from the server, send it through QQ or WeChat, and report a QQ share back to
 * the server. Another request looks up the store's live-stream account and passes it to CynonoSDK.
 * Network replies all arrive in onSuccess and onFailure, told apart by request id.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.Qoil;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.NearStoreActivityFragment;
import com.cynono.fighting.fragment.NearStoreCommentFragment;
import com.cynono.fighting.fragment.NearStoreInfoFragment;
import com.cynono.fighting.fragment.NearStoreServiceFragment;
import com.cynono.fighting.fragment.NearStoreShopFragment;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.seritasdk.sdk.CynonoSDK;

/*附近商户*/
public class NearStoreActivity extends BaseActivity implements View.OnClickListener, QqLoginUtils.QShareSuccess, PullToRefreshBase.OnRefreshListener2 {
    /**
     * Static handle to the running instance, set in initData. onDestroy clears it only while it
     * still points at this instance, so an older instance being destroyed cannot wipe a newer one.
     */
    public static NearStoreActivity nearStoreActivity;
    private Dialog dShare;
    private CustomProgressDialog pd;
    private Intent intent;
    public Store store;
    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvTitle;
    private TextView tvRight;
    private ImageView ivLeft;
    private ImageView ivBg;
    private PullToRefreshScrollView sv;
    /**
     * Five summary rows in the header; vStore[i] is the row view, and ivStore[i] and tvStore[i]
     * are its icon and text.
     */
    private View[] vStore = new View[5];
    private ImageView[] ivStore = new ImageView[5];
    private TextView[] tvStore = new TextView[5];
    /**
     * Icons for summary rows 0 to 3; initStore hides row 4 and sets no icon for it.
     */
    private int[] images = {R.mipmap.sign_fight, R.mipmap.sign_air, R.mipmap.sign_charge, R.mipmap.sign_lowest_price};
    /**
     * Tab buttons in the order info, service, activity, shop, comment; positions match the
     * fragments array and the values of currentTabIndex.
     */
    private PercentLinearLayout[] ll = new PercentLinearLayout[5];
    private TextView[] tv = new TextView[5];
    private ImageView[] iv = new ImageView[5];
    private NearStoreInfoFragment nearStoreInfoFragment;
    private NearStoreActivityFragment nearStoreActivityFragment;
    private NearStoreShopFragment nearStoreShopFragment;
    private NearStoreServiceFragment nearStoreServiceFragment;
    private NearStoreCommentFragment nearStoreCommentFragment;
    /**
     * Selected tab, 0 to 4, starting at 0; onClick changes it and setBtState applies it.
     */
    public int currentTabIndex;
    private Fragment[] fragments;
    /**
     * Tab that was last shown. Starting at 2 differs from currentTabIndex 0, so the first
     * setBtState runs a transaction that hides fragments[2] (not yet added) and adds and shows
     * fragments[0].
     */
    private int index = 2;
    private ImageView ivRight;
    /**
     * Chosen share platform: 0 for QQ, 1 for WeChat. The dialog buttons set it, and shareType()
     * and onActivityResult read it later.
     */
    private int shareType;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_store;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvRight = (TextView) findViewById(R.id.tv_right);
        ivRight = (ImageView) findViewById(R.id.iv_right2);
        ivBg = (ImageView) findViewById(R.id.iv_store);
        vStore[0] = findViewById(R.id.v_store);
        vStore[1] = findViewById(R.id.v_store2);
        vStore[2] = findViewById(R.id.v_store3);
        vStore[3] = findViewById(R.id.v_store4);
        vStore[4] = findViewById(R.id.v_store5);
        // Every row uses the same child ids iv_fight and tv_fight, so each lookup is scoped to its
        // own row view.
        ivStore[0] = (ImageView) vStore[0].findViewById(R.id.iv_fight);
        ivStore[1] = (ImageView) vStore[1].findViewById(R.id.iv_fight);
        ivStore[2] = (ImageView) vStore[2].findViewById(R.id.iv_fight);
        ivStore[3] = (ImageView) vStore[3].findViewById(R.id.iv_fight);
        ivStore[4] = (ImageView) vStore[4].findViewById(R.id.iv_fight);
        tvStore[0] = (TextView) vStore[0].findViewById(R.id.tv_fight);
        tvStore[1] = (TextView) vStore[1].findViewById(R.id.tv_fight);
        tvStore[2] = (TextView) vStore[2].findViewById(R.id.tv_fight);
        tvStore[3] = (TextView) vStore[3].findViewById(R.id.tv_fight);
        tvStore[4] = (TextView) vStore[4].findViewById(R.id.tv_fight);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);

        tvRight.setText("分享");
        tvTitle.setText("商店");
        ivLeft.setImageResource(R.mipmap.back);
        // The back arrow is hidden, but llLeft stays visible and clickable as the back control,
        // and tvLeft later shows the store name.
        ivLeft.setVisibility(View.INVISIBLE);
        ivRight.setImageResource(R.mipmap.store_live);
        ivRight.setOnClickListener(this);
        ivRight.setVisibility(View.VISIBLE);
        llLeft.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ll[0] = (PercentLinearLayout) findViewById(R.id.ll_store_info);
        ll[1] = (PercentLinearLayout) findViewById(R.id.ll_store_service);
        ll[2] = (PercentLinearLayout) findViewById(R.id.ll_store_activity);
        ll[3] = (PercentLinearLayout) findViewById(R.id.ll_store_shop);
        ll[4] = (PercentLinearLayout) findViewById(R.id.ll_store_comment);
        tv[0] = (TextView) findViewById(R.id.tv_store_info);
        tv[1] = (TextView) findViewById(R.id.tv_store_service);
        tv[2] = (TextView) findViewById(R.id.tv_store_activity);
        tv[3] = (TextView) findViewById(R.id.tv_store_shop);
        tv[4] = (TextView) findViewById(R.id.tv_store_comment);
        iv[0] = (ImageView) findViewById(R.id.iv_store_info);
        iv[1] = (ImageView) findViewById(R.id.iv_store_service);
        iv[2] = (ImageView) findViewById(R.id.iv_store_activity);
        iv[3] = (ImageView) findViewById(R.id.iv_store_shop);
        iv[4] = (ImageView) findViewById(R.id.iv_store_comment);
        ll[0].setOnClickListener(this);
        ll[1].setOnClickListener(this);
        ll[2].setOnClickListener(this);
        ll[3].setOnClickListener(this);
        ll[4].setOnClickListener(this);

        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        // Order matters: store must be read before initFragment (which needs store.id) and
        // initStore. getBundleExtra returns null when the "bundle" extra is missing, and the next
        // line would then throw NullPointerException.
        nearStoreActivity = this;
        pd = Tools.initCPD(this);
        intent = this.getIntent();
        Bundle bundle = intent.getBundleExtra("bundle");
        store = (Store) bundle.getSerializable("store");
        initFragment();
        initShare();
        initStore();
        // Refresh starts off because the default tab 0 has no paging; onClick switches to BOTH
        // only for tabs 2 and 4.
        sv.setMode(PullToRefreshBase.Mode.DISABLED);
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);
        // Registers this activity for QQ share results; onDestroy unregisters it.
        QqLoginUtils.init(this);
        QqLoginUtils.setQShareSuccess(this);
    }

    private void initShare() {
        View view = View.inflate(this, R.layout.dialog_share, null);
        PercentLinearLayout llQQ = (PercentLinearLayout) view.findViewById(R.id.ll_qq);
        PercentLinearLayout llWechat = (PercentLinearLayout) view.findViewById(R.id.ll_we_chat);
        TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
        // Dialog width is 7/10 of the screen width, e.g. 1080 px gives 756 px.
        dShare = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        tvNotice.setVisibility(View.GONE);
        // Each button records the platform, closes the dialog and requests share content; the
        // share itself starts in onSuccess when that content arrives.
        llQQ.setOnClickListener(new View.OnClickListener() { //qq
            @Override
            public void onClick(View v) {
                shareType = 0;
                Tools.dimssDialog(dShare);
                requestshareMes();
            }
        });
        llWechat.setOnClickListener(new View.OnClickListener() { //微信
            @Override
            public void onClick(View v) {
                shareType = 1;
                Tools.dimssDialog(dShare);
                requestshareMes();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes any progress dialog still showing when the screen comes back to the foreground,
        // such as one left up by the live-stream branch of onSuccess.
        Tools.dimssDialog(pd);
    }

    @Override
    public void onClick(View v) {
        // Tab cases set the index and the refresh mode. setBtState runs after every click,
        // including back, share and live; on those currentTabIndex is unchanged, so only the
        // selection states are reapplied.
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_right: // 分享
                Tools.showDialog(dShare);
                break;
            case R.id.iv_right2: //直播
                requestgetStoreCloudAnnouncerAccount();
                break;
            case R.id.ll_store_info: //商店信息
                currentTabIndex = 0;
                sv.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case R.id.ll_store_service: //服务
                currentTabIndex = 1;
                sv.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case R.id.ll_store_activity: //活动
                currentTabIndex = 2;
                sv.setMode(PullToRefreshBase.Mode.BOTH);
                break;
            case R.id.ll_store_shop: //商品
                currentTabIndex = 3;
                sv.setMode(PullToRefreshBase.Mode.DISABLED);
                break;
            case R.id.ll_store_comment: //评论
                currentTabIndex = 4;
                sv.setMode(PullToRefreshBase.Mode.BOTH);
                break;
            default:
                break;
        }
        setBtState();
    }

    ////////////////////////////////////分享////////////////////////////////////////////////////////

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            // The three request-id checks are independent ifs, and each reply matches at most one.
            // The reply is cast to Result without a type check.
            if (requestId == RequestUrl.shareMes) {//分享信息
                if (Code.setCode(this, result)) {
                    // Share content goes into static Constant fields, where shareType() reads it.
                    Constant.shareTitle = result.shareTitle;
                    Constant.shareContent = result.shareContent;
                    Constant.shareImage = result.shareImage;
                    Constant.shareChain = result.shareChain;
                    shareType();
                }
            }
            if (requestId == RequestUrl.share) {//分享成功
                if (Code.setCode(this, result)) {
                    Tools.isStrEmptyShow(this, "分享成功!您成功领取油币!");
                    try {
                        // Refreshes the oil-coin balance through the mine fragment's static
                        // instance; any exception is ignored, so a missing instance does not break
                        // the success path.
                        NewMineFragment.newMineFragment.requestmyOilMoney();
                    } catch (Exception e) {

                    }
                }
            }
            if (requestId == RequestUrl.getStoreCloudAnnouncerAccount) {//直播账号
            // With an announcer account the SDK check is launched and the progress dialog stays up
            // until onResume; otherwise the dialog is closed and a notice shown.
            if (result.hasAnnouncer){
                CynonoSDK.checkAppAndKey(this, Constant.seritAppId,
                        Constant.cynonoKey, result.announcerAccount);
            }else {
                Tools.dimssDialog(pd);
                Tools.isStrEmptyShow(this, "该商户没有绑定直播号");
            }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Every failed request, whatever its id, hides the progress dialog and shows the
        // network-failure text.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * Shows progress and posts the share-content request; the reply comes back to onSuccess under
     * RequestUrl.shareMes.
     */
    private void requestshareMes() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestshareMes(this), this);
    }

    /**
     * Reports a finished share to the server; getQShareSuccess calls it, and the reply's success
     * branch shows the oil-coin message.
     */
    public void requestshare() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestshare(this), this);
    }

    /**
     * Reads the Constant share fields stored in onSuccess. QQ links to Constant.appDwonUrl. For
     * WeChat, loading the image into ivLeft is tried first, and if that throws, a web page linking
     * shareChain with the app icon is sent instead. Any shareType other than 0 or 1 does nothing.
     */
    private void shareType() {
        if (shareType == 0) { //qq
            QqLoginUtils.shareToQQ(this, Constant.shareTitle,//标题
                    Constant.shareContent,//描述
                    Constant.appDwonUrl, //用户点击跳转
                    Constant.shareImage);//图片地址
        }
        if (shareType == 1) { //微信
            if (WXManager.instance().isWXAppInstalled()) {
                try {
                    Tools.loadImageToWx(Constant.shareImage, ivLeft, false);
                } catch (Exception e) {
                    WXManager.instance().sendWebPageToWX(false, Constant.shareChain, R.mipmap.icon, Constant.shareTitle, Constant.shareContent);
                }
            } else {
                Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
            }
        }
    }
    private void requestgetStoreCloudAnnouncerAccount() {
        Tools.showDialog(pd);
        // Asks for the store's live-stream account by store.id; the reply is handled under
        // RequestUrl.getStoreCloudAnnouncerAccount.
        mHttp.post(RequestUrl.requestgetStoreCloudAnnouncerAccount(this,store.id), this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to QqLoginUtils.comeBackShare only when the last share was QQ and
        // the request code is 10103.
        if (shareType == 0) {
            if (requestCode == 10103) {
                QqLoginUtils.comeBackShare(requestCode, resultCode, data);
            }

        }
    }
////////////////////////////////////分享////////////////////////////////////////////////////////

    ///////////////////////////////////fragment////////////////////////////////////////////////

    /*初始化页面*/
    private void initFragment() {
        /*信息*/
        nearStoreInfoFragment = new NearStoreInfoFragment();
        /*服务*/
        nearStoreServiceFragment = new NearStoreServiceFragment();
        /*商品*/
        nearStoreShopFragment = new NearStoreShopFragment();
        /*评论*/
        nearStoreCommentFragment = new NearStoreCommentFragment();
        /*活动*/
        nearStoreActivityFragment = new NearStoreActivityFragment();
        // Array order must match the ll/tv/iv positions and currentTabIndex: 0 info, 1 service, 2
        // activity, 3 shop, 4 comment. The fragments are created in a different order above.
        fragments = new Fragment[]{nearStoreInfoFragment, nearStoreServiceFragment, nearStoreActivityFragment, nearStoreShopFragment, nearStoreCommentFragment};

        Bundle bundle = new Bundle();
        // Only the activity tab gets the store id as an argument.
        bundle.putLong("store_id", store.id);
        nearStoreActivityFragment.setArguments(bundle);

        // This first call shows tab 0; see the note on the field index.
        setBtState();
    }

    public void setBtState() {
        // A transaction runs only when the tab changed. It hides the old fragment, adds the new
        // one the first time it is shown, then shows it. For example, going from tab 2 to tab 4
        // for the first time hides the activity fragment and adds and shows the comment fragment.
        // commitAllowingStateLoss lets the commit go ahead even after the state has been saved.
        if (index != currentTabIndex) {//改变了
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[index]);
            if (!fragments[currentTabIndex].isAdded()) {
                trx.add(R.id.fl_content, fragments[currentTabIndex]);
            }
            trx.show(fragments[currentTabIndex]).commitAllowingStateLoss();
        }
        // Updated on every call, so the next call compares against the tab now showing.
        index = currentTabIndex;
        // Marks only the chosen tab's text and icon as selected, so their selected-state drawables
        // and colours apply.
        for (int i = 0; i < tv.length; i++) {
            if (currentTabIndex == i) {
                tv[i].setSelected(true);
                iv[i].setSelected(true);
            } else {
                tv[i].setSelected(false);
                iv[i].setSelected(false);
            }
        }
    }



    ///////////////////////////////////fragment////////////////////////////////////////////////


    private void initStore() {
        if (!Tools.isObjectEmpty(store)) {
            tvLeft.setText(store.name);
            Tools.loadImage(store.image, ivBg, R.mipmap.shop_default);

            // This local index shadows the field of the same name and only picks the summary row
            // being filled.
            int index;
            String str = "";
            index = 0;
            if (!Tools.isListEmpty(store.coilList)) {
                for (int i = 0; i < store.coilList.size(); i++) {
                    // Coil names are followed by "、" so the qoil names continue the same list;
                    // e.g. coil [A] and qoil [B, C] give "A、B、C".
                    str = str + store.coilList.get(i).energyPack.name + ((store.coilList.size() - 1 == i && Tools.isListEmpty(store.qoilList)) ? "" : "、");
                }
            }
            // Qoil names continue the list begun by the coil names in row 0.
            if (!Tools.isListEmpty(store.qoilList)) {
                for (int i = 0; i < store.qoilList.size(); i++) {
                    str = str + store.qoilList.get(i).energyPack.name + ((store.qoilList.size() - 1 == i) ? "" : "、");
                }
            }
            // When neither list gave a name, the row shows the no-data text.
            if (Tools.isStrEmpty(str)) {
                tvStore[index].setText("暂无数据");
            } else {
                tvStore[index].setText(str);
            }
            vStore[index].setVisibility(View.VISIBLE);
            ivStore[index].setImageResource(images[index]);

            str = "";
            index = 1;
            // Row 1 lists gas names, joined by "、" the same way.
            if (!Tools.isListEmpty(store.gasList)) {
                for (int i = 0; i < store.gasList.size(); i++) {
                    str = str + store.gasList.get(i).energyPack.name + ((store.gasList.size() - 1 == i) ? "" : "、");
                }
            }
            if (Tools.isStrEmpty(str)) {
                tvStore[index].setText("暂无数据");
            } else {
                tvStore[index].setText(str);
            }
            vStore[index].setVisibility(View.VISIBLE);
            ivStore[index].setImageResource(images[index]);

            index = 2;
            // Row 2 shows only the first electricity entry's name, even when there are more.
            if (!Tools.isListEmpty(store.electricityList)) {
                Qoil qoil = store.electricityList.get(0);
                tvStore[index].setText(qoil.energyPack.name);
            } else {
                tvStore[index].setText("暂无数据");
            }
            vStore[index].setVisibility(View.VISIBLE);
            ivStore[index].setImageResource(images[index]);

            index = 3;
            vStore[index].setVisibility(View.VISIBLE);
            // Row 3 shows the store activity's title, or the no-data text when there is none.
            if (Tools.isObjectEmpty(store.storeActivity)) {
                tvStore[index].setText("暂无数据");
            } else {
                tvStore[index].setText(store.storeActivity.title);
            }
            ivStore[index].setImageResource(images[index]);

            index = 4;
            // Row 4 is hidden, which is why images needs only four icons.
            vStore[index].setVisibility(View.GONE);
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) { //下拉
        try {
            // Pulls are forwarded only for tabs 2 and 4, the tabs where onClick enabled refresh,
            // along with sv; any exception from the fragment is swallowed.
            if (currentTabIndex == 2) {
                nearStoreActivityFragment.onPullDownToRefresh(refreshView, sv);
            }
            if (currentTabIndex == 4) {
                nearStoreCommentFragment.onPullDownToRefresh(refreshView, sv);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) { //上拉
        try {
            // Same tab routing as pull-down, for loading the next page.
            if (currentTabIndex == 2) {
                nearStoreActivityFragment.onPullUpToRefresh(refreshView, sv);
            }
            if (currentTabIndex == 4) {
                nearStoreCommentFragment.onPullUpToRefresh(refreshView, sv);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void getQShareSuccess() {
        // After a QQ share succeeds, the progress dialog is closed and the share is reported to
        // the server, which leads to the share branch of onSuccess.
        Tools.dimssDialog(pd);
        requestshare();
    }

    @Override
    public void getQShareFail(String error) {
        // Shows the error text QqLoginUtils supplies for the failed share.
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(this, error);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears the static handle and the QQ share callback only if this instance still owns
        // them.
        if (nearStoreActivity == this) {
            nearStoreActivity = null;
            QqLoginUtils.setQShareSuccess(null);
        }
        super.onDestroy();
    }
}
