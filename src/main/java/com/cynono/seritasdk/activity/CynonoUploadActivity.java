/*
 * Screen that either gets the live client onto the device or, once it is installed, verifies the
 * caller's appId, key and live number with the server and opens the live screen. initData reads
 * those values from the launching intent, checks whether the client is installed, lays out the
 * screen and registers MsgReceiver for download progress broadcasts. OkClickListener drives the
 * flow from hasApp and downState: start UpdateService, open the installer, or call
 * setOkStatus(true), which shows the spinner and sends the verify request. ServiceClient answers
 * through onSuccess or onFail; success opens the live screen, and failures go through
 * ShowResultTask or ShowErrorTask to showFail, which makes the bar tappable again.
 */
package com.cynono.seritasdk.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.seritasdk.AppConfig;
import com.cynono.seritasdk.ResultCode;
import com.cynono.seritasdk.model.Result2;
import com.cynono.seritasdk.widget.RoundedBarView;
import com.cynono.seritasdk.widget.ViewBuilder;
import com.cynono.seritasdk.network.ServiceClient;
import com.cynono.seritasdk.parser.ResponseParser;
import com.cynono.seritasdk.util.ActivityUtils2;
import com.cynono.seritasdk.util.AssetDrawables;
import com.cynono.seritasdk.util.DebugLog;
import com.cynono.seritasdk.util.DimenUtil;
import com.cynono.seritasdk.util.NotificationAlerter;
import com.cynono.seritasdk.util.PackageChecker;
import com.cynono.seritasdk.service.UpdateService;

import java.io.File;

public class CynonoUploadActivity extends BaseActivity {

    /**
     * Index 0 is the title when the client is missing and index 1 when it is installed, as chosen
     * in setStatus.
     */
    private String[] strTitles = new String[]{"下载观看", "授权观看",};

    /**
     * Order matches the checks in requestcheckService: missing appId, then missing secret, then
     * missing live number.
     */
    private String[] strFails = new String[]{"未配置appID", "未配置appSecret", "未配置直播号",};

    private String strName = "秀铺直播";

    /**
     * Index 0 is the download label and also the prefix of the progress text, index 1 is shown
     * after a failure, and index 2 is the initial label.
     */
    String[] strOk = new String[]{"下载观看", "重新授权", "授权观看",};

    private String strDontInstall = "您还没有安装秀铺直播哟！";

    /**
     * Index 0 is the enabled bar colour and index 1 the grey used while the bar is disabled.
     */
    int[] colorOkBg = new int[]{Color.parseColor(AppConfig.colorOrange), Color.parseColor("#dddddd")};

    private ImageView ivLeft;
    private TextView tvTitle;
    private ImageView ivRight;
    private TextView tvNotice;
    private LinearLayout llDownLoad;
    /**
     * Package-private so OkClickListener can recolour and disable it directly.
     */
    RoundedBarView llOk;
    TextView tvOk;

    /**
     * Set in initData and checked again by OkClickListener after a download finishes.
     */
    boolean hasApp = false;
    private boolean netWork = false;//网路状态情况

    private RotateAnimation animation;
    private MsgReceiver msgReceiver;

    /**
     * initData overwrites these from the launching intent; all three become null if reading the
     * bundle throws.
     */
    private String appId = "YOUR_APP_ID";
    private String key = "YOUR_APP_SECRET";
    private String zhiboNo = "YOUR_ZHIBO_NO";

    private Intent downIntent;
    /**
     * Set from the broadcast "code" extra; OkClickListener acts only on -1 (start a download) or 1
     * (install or verify), so any other value makes a tap do nothing.
     */
    int downState = -1;
    /**
     * Filled from a successful verification and passed to the live screen as an extra.
     */
    private Long annoucerId;

    /**
     * The intent is kept so onDestroy can stop the download service; this runs directly or from
     * onRequestPermissionsResult once storage permission is granted.
     */
    final void beginDownApp() {
        downIntent = new Intent(CynonoUploadActivity.this, UpdateService.class);
        startService(downIntent);
    }

    //跳转到直播activity
    private void goToLive() {
        // Implicit intent resolved by AppConfig.liveAction, which the installed client is expected
        // to handle; this screen then finishes.
        Intent intent = new Intent();
        intent.putExtra("appId", appId);
        intent.putExtra("annoucerId", annoucerId);
        intent.setAction(AppConfig.liveAction);
        startActivity(intent);
        ActivityUtils2.finishActivity(this);
    }

    //点击安装
    final void installApp() {

        // Path must match where the downloaded APK is stored: with liveDirName "live" it is
        // <external storage>/live/live.apk.
        File dirFile = new File(Environment.getExternalStorageDirectory(), AppConfig.liveDirName);
        Uri uri = Uri.fromFile(new File(dirFile.getPath(), AppConfig.liveDirName + ".apk"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    //显示授权中的旋转动画
    private void progressAnimation() {
        // Cancel any running spin so repeated calls do not stack animations.
        if (animation != null) {
            animation.cancel();
        }

        ivRight.setVisibility(View.VISIBLE);
        tvNotice.setVisibility(View.INVISIBLE);

        // Rotates the right icon around its own centre, one turn per 1000 ms.
        animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(-1);//一直动画
        ivRight.setAnimation(animation);
        animation.start();
    }

    //参数检验
    private void requestcheckService() {
        // The first empty value is reported and stops the check; the request is sent only when all
        // three are present, with this activity as the callback.
        if (ActivityUtils2.isNullOrEmpty(appId)) {
            showFail(strFails[0]);
        } else if (ActivityUtils2.isNullOrEmpty(key)) {
            showFail(strFails[1]);
        } else if (ActivityUtils2.isNullOrEmpty(zhiboNo)) {
            showFail(strFails[2]);
        } else {
            ServiceClient.verifyService(this, this, appId, key, zhiboNo);
        }
    }

    //设置状态
    final void setOkStatus(boolean isOk) {
        // true means busy: grey, disabled bar with a spinner while verification runs; false
        // restores the tappable orange bar and removes the spinner.
        if (isOk) {
            ivRight.setImageDrawable(AssetDrawables.getDrawable(context, "progress.png"));
            llOk.setColor(colorOkBg[1]);
            llOk.setEnabled(false);

            progressAnimation();

            requestcheckService();
        } else {
            llOk.setColor(colorOkBg[0]);
            llOk.setEnabled(true);

            if (animation != null) {
                animation.cancel();
            }

            ivRight.setImageBitmap(null);
            ivRight.setVisibility(View.GONE);
        }
    }

    //设置布局状态
    final void setStatus() {
        // INVISIBLE hides the "not installed" row but keeps its space, so the bar below does not
        // move.
        if (hasApp) {
            llDownLoad.setVisibility(View.INVISIBLE);
            tvTitle.setText(strTitles[1]);

            if (netWork)
                llOk.setVisibility(View.INVISIBLE);
            else
                llOk.setVisibility(View.VISIBLE);
        } else {
            tvTitle.setText(strTitles[0]);
            tvOk.setText(strOk[0]);

            llDownLoad.setVisibility(View.VISIBLE);
            llOk.setVisibility(View.VISIBLE);
        }
    }

    //显示错误信息
    final void showFail(String result) {
        // Reached through ShowResultTask, ShowErrorTask or requestcheckService; it switches the
        // label to re-authorise and re-enables the bar via setOkStatus(false).
        tvNotice.setText(result);
        tvOk.setText(strOk[1]);

        tvNotice.setVisibility(View.VISIBLE);
        ivRight.setVisibility(View.GONE);

        setOkStatus(false);
    }

    @Override
    protected View createView() {
        // The whole layout is built in code; views[0] is added as the bar, and views[1] to
        // views[3] are taken as the left icon, the title and the right icon.
        LinearLayout ll_root = (LinearLayout) ViewBuilder.createPage(this);

        View[] views = ViewBuilder.createTitleBar(this);

        ll_root.addView(views[0]);

        ivLeft = (ImageView) views[1];
        tvTitle = (TextView) views[2];
        ivRight = (ImageView) views[3];

        ll_root.addView(ViewBuilder.createDivider(this, 1));


        LinearLayout ll_center = new LinearLayout(this);
        // Sizes are given in dp and converted to pixels, so the centre block is 465 dp high on any
        // density.
        ll_center.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtil.dpToPx(this, 465)));
        ll_center.setBackgroundColor(Color.WHITE);
        ll_center.setOrientation(LinearLayout.VERTICAL);
        ll_center.setGravity(Gravity.CENTER);
        ll_root.addView(ll_center);

        ImageView iv_logo = new ImageView(this);
        iv_logo.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        iv_logo.setImageDrawable(AssetDrawables.getDrawable(this, "live_default.png"));
        ll_center.addView(iv_logo);

        TextView tv_title = new TextView(this);
        tv_title.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_title.setPadding(0, (int) DimenUtil.dpToPx(this, 35), 0, 0);
        tv_title.setGravity(Gravity.BOTTOM);
        tv_title.setTextColor(Color.parseColor("#333333"));
        tv_title.setText(strName);
        // Text sizes are computed by converting a dp value to pixels and then passing it through
        // DimenUtil.toSp.
        tv_title.setTextSize(DimenUtil.toSp(this, DimenUtil.dpToPx(this, 50)));
        ll_center.addView(tv_title);

        ll_root.addView(ViewBuilder.createDivider(this, 1));

        tvNotice = new TextView(this);
        tvNotice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) DimenUtil.dpToPx(this, 50)));
        tvNotice.setTextColor(Color.RED);
        tvNotice.setGravity(Gravity.CENTER);
        // Starts INVISIBLE rather than GONE, so its 50 dp row is reserved and showing an error
        // does not shift the rows below.
        tvNotice.setVisibility(View.INVISIBLE);
        tvNotice.setTextSize(DimenUtil.toSp(this, DimenUtil.dpToPx(this, 26)));
        ll_root.addView(tvNotice);

        llDownLoad = new LinearLayout(this);
        llDownLoad.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        llDownLoad.setOrientation(LinearLayout.HORIZONTAL);
        llDownLoad.setGravity(Gravity.CENTER);
        llDownLoad.setPadding(0, (int) DimenUtil.dpToPx(this, 40), 0, (int) DimenUtil.dpToPx(this, 40));
        ll_root.addView(llDownLoad);

        ImageView iv_uploadDefault = new ImageView(this);
        iv_uploadDefault.setLayoutParams(new LinearLayout.LayoutParams((int) DimenUtil.dpToPx(this, 60), (int) DimenUtil.dpToPx(this, 50)));
        iv_uploadDefault.setImageDrawable(AssetDrawables.getDrawable(this, "upload_defualt.png"));
        llDownLoad.addView(iv_uploadDefault);

        TextView tv_notice = new TextView(this);
        tv_notice.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tv_notice.setPadding((int) DimenUtil.dpToPx(this, 20), 0, 0, 0);
        tv_notice.setTextColor(Color.parseColor("#666666"));
        tv_notice.setText(strDontInstall);
        tv_notice.setTextSize(DimenUtil.toSp(this, DimenUtil.dpToPx(this, 26)));
        llDownLoad.addView(tv_notice);

        // Rounded bar used as the main button; setOkStatus switches its colour and enabled state.
        llOk = new RoundedBarView(this);
        llOk.setLayoutParams(new LinearLayout.LayoutParams((int) DimenUtil.dpToPx(this, 520), (int) DimenUtil.dpToPx(this, 80)));
        llOk.setGravity(Gravity.CENTER);
        ll_root.addView(llOk);

        tvOk = new TextView(this);
        tvOk.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        tvOk.setTextColor(Color.WHITE);
        // setStatus replaces this label with strOk[0] when the client is missing.
        tvOk.setText(strOk[2]);
        tvOk.setTextSize(DimenUtil.toSp(this, DimenUtil.dpToPx(this, 30)));
        llOk.addView(tvOk);
        return ll_root;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        try {
            // If there is no bundle, getString throws a NullPointerException, and the catch sets
            // all three values to null.
            Bundle bundle = getIntent().getBundleExtra("bundle");

            appId = bundle.getString("appId");
            key = bundle.getString("key");
            zhiboNo = bundle.getString("zhiboNo");
        } catch (Exception e) {
            appId = null;
            key = null;
            zhiboNo = null;
        }

        try {
            String action = getIntent().getAction();

            // For a VIEW intent with a URI, its query parameters replace the bundle values; a
            // missing parameter yields null for that field.
            if (Intent.ACTION_VIEW.equals(action)) {
                Uri urlData = getIntent().getData();

                if (urlData != null) {
                    appId = urlData.getQueryParameter("appId");
                    key = urlData.getQueryParameter("key");
                    zhiboNo = urlData.getQueryParameter("zhiboNo");
                }
            }

        } catch (Exception e) {
        }

        // Logs appId and live number only, not the key.
        DebugLog.log(appId + ":" + zhiboNo);
        // The install check must come before setStatus, because the layout depends on hasApp.
        hasApp = PackageChecker.isTargetAppInstalled(this);

        setStatus();

        // Registered here and unregistered in onDestroy; the two calls must stay paired.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(AppConfig.receiverAction);
        registerReceiver(msgReceiver, intentFilter);
    }

    @Override
    protected void initListener() {
        ivLeft.setOnClickListener(new LeftClickListener(this));
        llOk.setOnClickListener((new OkClickListener(this)));
    }

    @Override
    protected void onDestroy() {
        // Stop the download service only if beginDownApp started it.
        if (downIntent != null) {
            stopService(downIntent);
        }

        unregisterReceiver(msgReceiver);
        super.onDestroy();
    }

    @Override
    public void onSuccess(int reqType, String result) {
        DebugLog.log(reqType + ":" + "返回的结果:" + result);

        // The success branch reads resultObj.announcer.announcerId, so a success code must come
        // with an announcer.
        Result2 resultObj = ResponseParser.parse(result);

        DebugLog.log("返回的内容：" + resultObj.toString());

        if (resultObj.code == ResultCode.CODE_SUCCESS) {//成功回调
            annoucerId = resultObj.announcer.announcerId;
            goToLive();//跳转直播界面
        } else {
            // runOnUiThread runs the task at once when already on the UI thread and otherwise
            // posts it there.
            runOnUiThread(new ShowResultTask(this, resultObj));
        }
    }

    @Override
    public void onFail(int reqType, Exception error) {
        DebugLog.log(reqType + ":" + error.getMessage());
        runOnUiThread(new ShowErrorTask(this, error));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, and any request code starts the download once it
        // is granted.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            beginDownApp();
        }
    }

    /**
     * Inner class so each broadcast can update this screen's views; for example, progress 42 makes
     * the label 下载观看(42%).
     */
    public class MsgReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int downProgress = intent.getIntExtra("progress", 0);
            // A broadcast without "code" yields -1 and is treated as a failure; a missing
            // "progress" shows as 0%.
            downState = intent.getIntExtra("code", -1);//1为完成，-1为错误
            tvOk.setText(strOk[0] + "(" + downProgress + "%)");
            // On completion, setOkStatus(false) re-enables the bar that OkClickListener disabled,
            // so the next tap installs.
            if (downState == 1) {
                NotificationAlerter.getInstance(CynonoUploadActivity.this).alert(true, true);
                tvOk.setText("下载完成，点击安装！");
                setOkStatus(false);
            }
            // Replaces the progress text so the failure message is the one left on the bar.
            if (downState == -1) {
                tvOk.setText("下载失败！请重新下载!");
            }
        }
    }
}
