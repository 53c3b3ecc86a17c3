/*
 * Publishes the Application object and its application context through static fields so code
 * without a Context can reach them. It also keeps a list of open activities, filled by addActivity
 * and removeActivity, which exit and exitOfMain walk to finish pages. The Baidu map and iFlytek
 * speech SDKs are started by init, which onCreate calls only when the stored privacy consent flag
 * is true.
 */
package com.cynono.fighting;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.cynono.fighting.login.wxapi.WxAccessToken;
import com.iflytek.cloud.SpeechUtility;

import java.util.LinkedList;
import java.util.List;

/**
 * 应用: 全局 context 与打开的页面栈; 第三方 SDK 在用户同意隐私政策后由 init() 启动
 */
public class BuddhismApp extends Application {

    /**
     * Set in onCreate; UserManager.getUserManager builds its preferences from this context, so it
     * only works after the Application has been created.
     */
    public static Context context;
    public static BuddhismApp buddhismApp;
    private List<Activity> activityList = new LinkedList<>();
    private WindowManager.LayoutParams mywmParams = new WindowManager.LayoutParams();
    private WxAccessToken wxAccessToken;

    public static BuddhismApp getInstance() {
        return buddhismApp;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        buddhismApp = this;
        context = getApplicationContext();
        // The flag reads as false when it was never stored, so on a first launch no SDK starts
        // here and init has to be called once consent is recorded.
        if (SharePreference.getInstance(this).getCustomUrlBool("ISAGREEPRIVATE")) {
            init();
        }
    }

    /**
     * 同意隐私政策后初始化第三方 SDK
     */
    public void init() {
        SDKInitializer.initialize(context);
        SpeechUtility.createUtility(context, "appid=YOUR_IFLYTEK_APP_ID");
    }

    public void addActivity(Activity activity) {
        activityList.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityList.remove(activity);
    }

    public List<Activity> getActivityList() {
        return activityList;
    }

    public void setWxAccessToken(WxAccessToken wxAccessToken) {
        this.wxAccessToken = wxAccessToken;
    }

    public WindowManager.LayoutParams getMywmParams() {
        return mywmParams;
    }

    /**
     * 关闭所有页面
     */
    public void exit() {
        // Walking a copy keeps the loop valid even if removeActivity changes the real list while
        // pages are being finished.
        for (Activity activity : new LinkedList<>(activityList)) {
            activity.finish();
        }
        activityList.clear();
    }

    /**
     * 关闭除首页(栈底页面)外的所有页面
     */
    public void exitOfMain() {
        // The start index is 1, or 0 when the list is empty so subList stays in range; with 3
        // pages it finishes indices 1 and 2 and keeps the first, and entries stay in the list
        // until removeActivity drops them.
        for (Activity activity : activityList.subList(Math.min(1, activityList.size()), activityList.size())) {
            activity.finish();
        }
    }
}
