/*
 * Base for fragments that inflate a fixed layout and receive AsyncHttp callbacks. onCreateView
 * sets mContext, inflates getLayoutId(), injects ButterKnife fields, then runs initView before
 * initData, so initData can use views found in initView. Every listener callback is an empty
 * default for subclasses to override, and requests made through the shared mHttp are cancelled for
 * mContext when the fragment is destroyed.
 */
package com.cynono.fighting.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cynono.fighting.domain.Response;
import com.cynono.fighting.net.AsyncHttp;

import java.util.List;

/**
 * Fragment 父类: 加载布局并注入 view 后依次调用 initView、initData; 请求回调默认不处理
 */
public abstract class BaseFragment extends Fragment implements AsyncHttp.IHttpListener {

    protected View view;
    protected Context mContext;
    protected AsyncHttp mHttp = new AsyncHttp();
    protected Handler handler = new Handler();

    abstract protected int getLayoutId();

    abstract protected void initView();

    abstract protected void initData();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initView and initData so that both, and launch(), can use it; onDestroy also
        // passes it to cancel the pending requests.
        mContext = getActivity();
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.inject(this, view);
        initView();
        initData();
        return view;
    }

    @Override
    public void onDestroy() {
        // 取消未完成的请求
        mHttp.cancelPost(mContext);
        super.onDestroy();
    }

    public void launch(Class<?> cls) {
        launch(cls, null);
    }

    /**
     * A null bundle starts the activity with no extras.
     */
    public void launch(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(mContext, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, String response) {
    }

    @Override
    public void onSuccess(int requestId, Response response) {
    }

    @Override
    public void onSuccess(int requestId, List<? extends Response> response) {
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
    }

    @Override
    public void onProgress(int requestId, int progress, int totalSize) {
    }
}
