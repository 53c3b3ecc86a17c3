/*
 * Hosts a four-tab bottom menu (home, near, activity, mine) that swaps fragments inside one
 * container, and runs start-up work. initView finds the views, starts the push SDK, checks storage
 * and SMS permission and builds the permission dialog. initData then creates the fragments, sets
 * the unread dot, subscribes to the bus and requests the user's base info. When the storage write
 * grant arrives, each file in the "raw" asset folder is copied to external storage and the copied
 * paths are saved in preferences. Network replies arrive in onSuccess, which may prompt phone
 * binding or refill the shared recommend list.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.igexin.sdk.PushManager;
import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.NewActivityFragment;
import com.cynono.fighting.activity.activitynew.NewHomeFragment;
import com.cynono.fighting.activity.activitynew.NewMenuNearFragment;
import com.cynono.fighting.activity.activitynew.NewMineFragment;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.IndexRecommend;
import com.cynono.fighting.domain.OilCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.utils.MergeUtils;
import com.cynono.fighting.utils.OnDoubleClickListener;
import com.cynono.fighting.utils.SMSContentObserver;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.T;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Points at the most recent instance; it is set in initData, so it stays unset until the first
     * instance reaches initData.
     */
    public static MainActivity mainActivity;
    /**
     * Shared list that onSuccess refills in place, by clearing and then adding, so anyone holding
     * this same reference sees the new items.
     */
    public static List<IndexRecommend> indexRecommends = new ArrayList<>();
    public static Double sum;

    private long mExitTime;
    private LinearLayout llHome;
    private LinearLayout llNear;
    private LinearLayout llMine;
    private LinearLayout llAc;
    private TextView[] tv = new TextView[4];
    private ImageView[] iv = new ImageView[4];
    private Dialog dPermission;
    private TextView mTvDTitle;
    private View vTitle;

    private Fragment[] fragments;                   //存放Fragment的数组
    /**
     * Tab the user asked for, 0 to 3, matching the order of the fragments array and of the tv and
     * iv arrays.
     */
    public int currentTabIndex;                     //点击之后的索引
    /**
     * Tab currently shown. It starts at 2, not 0, so the first setBtState call with
     * currentTabIndex 0 sees a change and runs the transaction that adds the home fragment.
     */
    private int index = 2;                          //上次跳转索引
    private View vUnread;                           //小红点
    private NewHomeFragment newHomeFragment;        //首页
    private NewMenuNearFragment newMenuNearFragment;            //附近
    private NewActivityFragment newActivityFragment;                //活动
    private NewMineFragment newMineFragment;                      //我的
    private TextView tv_show_message_dialog;
    private Dialog phoneDialog;
    private Intent intent;
    private long currentTimeMillis = System.currentTimeMillis();
    private List<OilCard> oilCards = new ArrayList<>();
    private Subscription rxSubscription;
    /**
     * Shows msg.obj as a short toast when a message with what equal to 1 is posted; other values
     * are ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                T.showShort(mContext, msg.obj.toString());
            }
        }
    };
    String appendPath = "/sdcard/趣加油/append/";
    String rawPath = "/sdcard/趣加油/raw";
    private SMSContentObserver smsContentObserver;
    File appendFile;
    File rawFile;
    List<File> files;
    String[] assetslist;
    List<String> newpaths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        vUnread = findViewById(R.id.v_unread);
        llHome = (LinearLayout) findViewById(R.id.ll_menu_home);
        llNear = (LinearLayout) findViewById(R.id.ll_menu_near);
        llAc = (LinearLayout) findViewById(R.id.ll_menu_ac);
        llMine = (LinearLayout) findViewById(R.id.ll_menu_mine);
        tv[0] = (TextView) findViewById(R.id.tv_menu_home);
        tv[1] = (TextView) findViewById(R.id.tv_menu_near);
        tv[2] = (TextView) findViewById(R.id.tv_menu_ac);
        tv[3] = (TextView) findViewById(R.id.tv_menu_mine);
        iv[0] = (ImageView) findViewById(R.id.iv_menu_home);
        iv[1] = (ImageView) findViewById(R.id.iv_menu_near);
        iv[2] = (ImageView) findViewById(R.id.iv_menu_ac);
        iv[3] = (ImageView) findViewById(R.id.iv_menu_mine);
        // The view lookups above must come first, because initListener and setBtState use llHome
        // and the tv and iv arrays.
        PushManager.getInstance().initialize(this.getApplicationContext());
        PermissionUtils.isHasFileWritePermission(this);
        initListener();
        Tools.setStateBg(this, vTitle);
        // Builds dPermission and mTvDTitle here, before any permission result can arrive, because
        // onRequestPermissionsResult uses both without a null check.
        initPermissionDialog();
        PermissionUtils.isHasMsgPermission(this);
        registerMsgContentObserver();
    }

    @Override
    protected void initData() {
        intent = getIntent();
        // The getString call sits inside the try, so a launch without a "bundle" extra only prints
        // a stack trace and the rest of initData still runs.
        Bundle bundle = intent.getBundleExtra("bundle");
        try {
            String payPassWord = bundle.getString("payPassWord");
            if (!Tools.isStrEmpty(payPassWord)) {
                Tools.isStrEmptyShow(MainActivity.this, "您的油币支付密码:" + payPassWord + "，请牢记！");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Set before initFragment so that code reached from the fragments can already read the
        // static reference.
        mainActivity = MainActivity.this;
        initFragment();
        unRead();
        refreshRxBus();
        requestuserBaseMessage();
    }

    /**
     * 创建目录并将raw资源复制到sd卡
     */
    private void initRawFile() {
        // copyFileToSdCard adds to this list, so it must be created here before that call.
        files=new ArrayList<>() ;
        appendFile = null;
        rawFile = null;
        appendFile = new File(appendPath);
        rawFile = new File(rawPath);
        if (!appendFile.exists()) {
            appendFile.mkdirs();

        }
        if (!rawFile.exists()) {
            rawFile.mkdirs();
        }
        copyFileToSdCard();
    }

    /**
     * 监听
     */
    private void initListener() {
        llHome.setOnClickListener(this);
        // The double-click listener sits on the touch events while the single click still goes to
        // onClick; a double tap on home scrolls the home fragment to the top.
        llHome.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (newHomeFragment != null) {
                    newHomeFragment.scrollToTop();
                }
            }
        }));
        llNear.setOnClickListener(this);
        // A double tap on the near tab toggles the station list in that fragment.
        llNear.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                if (newMenuNearFragment != null) {
                    newMenuNearFragment.changeStationListVisible();
                }
            }
        }));
        llAc.setOnClickListener(this);
        llAc.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
            }
        }));
        llMine.setOnClickListener(this);

    }

    /**
     * 获取是否绑定手机号
     */
    private void requestuserBaseMessage() {
        // Passes this activity as the callback, so the reply comes back to onSuccess.
        mHttp.post(RequestUrl.requestuserBaseMessage(this), this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_menu_home:
                currentTabIndex = 0;
                try {
                    // Refreshes the recommend list only when arriving from another tab. Any
                    // exception is printed and the tab still switches below.
                    if (currentTabIndex != index) {
                        NewHomeFragment.newHomeFragment.requestindexRecommend();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setBtState();
                break;
            case R.id.ll_menu_near:
                if (currentTabIndex != 1) {
                    currentTabIndex = 1;
                }
                setBtState();
                break;
            case R.id.ll_menu_ac:
                currentTabIndex = 2;
                setBtState();
                break;
            case R.id.ll_menu_mine:
                currentTabIndex = 3;
                try {
                    // Same rule as the home tab: the balance is requested only when switching in
                    // from another tab.
                    if (currentTabIndex != index) {
                        NewMineFragment.newMineFragment.requestmyOilMoney();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                setBtState();
                break;
        }
    }

    /**
     * 初始化底部菜单对应的Fragment
     */
    private void initFragment() {
        newHomeFragment = new NewHomeFragment();
        newMenuNearFragment = new NewMenuNearFragment();
        newActivityFragment = new NewActivityFragment();
        newMineFragment = new NewMineFragment();
        fragments = new Fragment[]{newHomeFragment, newMenuNearFragment, newActivityFragment, newMineFragment};
        setBtState();
    }

    /**
     * 设置底部按钮状态
     */
    public void setBtState() {
        //动态加载fragment
        if (index != currentTabIndex) {
            // Hides the old tab instead of removing it, so each fragment keeps its state. A
            // fragment is added the first time it is chosen and only shown after that.
            FragmentTransaction trx = getSupportFragmentManager().beginTransaction();
            trx.hide(fragments[index]);
            if (!fragments[currentTabIndex].isAdded()) {
                trx.add(R.id.fl_content, fragments[currentTabIndex]);
            }
            // Allowing state loss lets the switch run even after the activity state has been
            // saved, instead of throwing.
            trx.show(fragments[currentTabIndex]).commitAllowingStateLoss();
        }
        // Updated even when nothing changed, so a tap on the current tab only refreshes the
        // selection highlight below.
        index = currentTabIndex;
        //设置底部按钮的状态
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

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            // Double back-press to exit. A first press at time t shows the hint and stores t. A
            // second press at t+1500 ms exits, while one at t+2500 ms only shows the hint again
            // and resets the timer.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                T.showShort(this, R.string.exit_once);
                mExitTime = System.currentTimeMillis();
            } else {
                BuddhismApp.getInstance().exit();
                finish();
            }
            // Returning true consumes the back key, so the default back handling never runs for
            // it.
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    private void unRead() {
        // Hidden first, so the dot shows only when the newest record calls for it.
        vUnread.setVisibility(View.GONE);
        List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(this).findAll();
        if (!Tools.isListEmpty(geTuiRecords)) {
            // Only the last record returned by findAll decides the dot; earlier unread records
            // have no effect.
            GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
            if (geTuiRecord.isUnread) {
                vUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 刷新红色小点
     */
    private void refreshRxBus() {
        // Drops any earlier subscription. Both initData and the permission grant call this method,
        // and without this drop every GeTuiRecord event would call unRead once per call.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        rxSubscription = RxBus.getInstance().busNextMainThread()
                .subscribe(new Action1<Object>() {
                    @Override
                    public void call(Object o) {
                        // Events of other types on the shared bus are ignored.
                        if (o instanceof GeTuiRecord) {
                            unRead();
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.e("PermissionUtils", requestCode + "--" + permissions + "--" + grantResults.length);
        if (requestCode == 101) {
            // An empty result array gets no decision, so the permission check is simply run again.
            if (grantResults == null || grantResults.length == 0) {
                PermissionUtils.isHasFileWritePermission(this);
            } else {
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Only when the grant is given are the raw assets copied to storage; the
                    // fragments made in initData stay, one for each tab.
                    unRead();
                    refreshRxBus();
                    initRawFile();
                } else {
                    // On denial, the dialog offers a button that opens the permission settings
                    // page.
                    dPermission.show();
                }
                mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
            }
        }
    }

    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(MainActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
            }
        });
        // The dialog is 70% of the screen width; on a screen 1080 px wide that is 1080 * 7 / 10 =
        // 756 px.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }
    /**
     * Needs files to be created first, which initRawFile does before calling this method.
     */
    public void copyFileToSdCard() {
        assetslist = getfilesFromAssets(this, "raw");
        Log.e("ttt", "" + assetslist.length);
        newpaths = new ArrayList();
        for (int j = 0; j < assetslist.length; j++) {
            // Each asset name becomes a file of the same name inside rawPath.
            File file = new File(rawPath, "/" + assetslist[j]);
            try {
                // createNewFile returns false without throwing when the file already exists, so a
                // re-run still lists and copies over every entry.
                file.createNewFile();
                files.add(file);
                newpaths.add(file.getPath());
                MergeUtils.copyBigDataToSD(this, assetslist[j], file.getPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Saves only the paths collected above, so entries whose file creation threw are left out.
        SharePreference.getInstance(this).setRawFilePaths(newpaths);
        Log.e("rawfilepaths---", SharePreference.getInstance(this).getRawFilePaths().toString());
    }

    public static String[] getfilesFromAssets(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        //通过资产管理器得到assets文件下的所有文件名（仅仅是文件名不是路径）【文件夹也是文件】
        String[] files = null;
        try {
            // AssetManager.list returns names relative to the given folder, not full paths, and
            // subfolders are listed as names too.
            files = assetManager.list(path);//参数是将要查询的目录
        } catch (IOException e) {
            e.printStackTrace();
        }
        for (String str : files) {
            Log.e("str--", str);

        }
        return files;
    }
    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            // The cast assumes every reply sent to this callback is a Result.
            Result result = (Result) response;
            // The two requestId checks are independent, and each one only acts when Code.setCode
            // accepts the result.
            if (requestId == RequestUrl.userBaseMessage && Code.setCode(this, result)) {
                // A missing phone number opens the binding prompt, which is built fresh on each
                // such reply.
                if (result.user.tel == null) {
                    initPhoneDialog();
                }
            }
            if (requestId == RequestUrl.indexRecommend && Code.setCode(this, result)) {
                indexRecommends.clear();
                indexRecommends.addAll(result.indexRecommends);
            }
        }
    }

    public void initPhoneDialog() {
        View view = View.inflate(this, R.layout.dialog_new_fail_password_one, null);
        tv_show_message_dialog = (TextView) view.findViewById(R.id.tv_show_message_dialog);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setText("绑定号码");
        tvCanncel.setText("暂时跳过");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(phoneDialog);
                Bundle bundle = new Bundle();
                // Opens RegisterActivity with type 3 for phone binding. Skipping instead only
                // closes the dialog.
                bundle.putInt("type", 3);
                Tools.invoke(MainActivity.this, RegisterActivity.class, bundle, false);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tools.dimssDialog(phoneDialog);
            }
        });
        tv_show_message_dialog.setText("未绑定手机号！！！");
        phoneDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
        Tools.showDialog(phoneDialog);
    }

    public void requestindexRecommend() {
        // The result is handled by the indexRecommend branch in onSuccess, which refills the
        // static indexRecommends list.
        mHttp.post(RequestUrl.requestindexRecommend(this), this);
    }

    private void registerMsgContentObserver() {
    }

    @Override
    protected void onDestroy() {
        // Ends the bus subscription so events arriving after destruction no longer call unRead on
        // this activity's views.
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
