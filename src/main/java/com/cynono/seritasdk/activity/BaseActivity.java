/*
 * Base screen for the SDK activities. onCreate builds the content view with createView, then calls
 * initView, initData and initListener in that order, so subclasses can rely on their views
 * existing before data and listeners are attached. It also supplies empty network callbacks for
 * subclasses to override.
 */
package com.cynono.seritasdk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.cynono.seritasdk.network.ResponseCallback;

public abstract class BaseActivity extends FragmentActivity implements ResponseCallback {
    protected boolean isExitApp;//是否退出程序

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        context = this;

        if (createView() != null) {
            setContentView(createView());
        }

        initView();


        initData();

        initListener();
    }

    protected abstract View createView();

    //初始化布局
    protected abstract void initView();

    //初始化数据
    protected abstract void initData();

    //初始化监听器
    protected abstract void initListener();


    @Override
    public void onSuccess(int reqType, String result) {

    }

    @Override
    public void onFail(int reqType, Exception error) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When isExitApp is set, Back opens the home screen instead of closing the activity;
        // returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isExitApp) {
            Intent home = new Intent(Intent.ACTION_MAIN);
            home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            home.addCategory(Intent.CATEGORY_HOME);
            startActivity(home);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
