/*
 * Base for fragments whose content sits inside a LoadingPage: the inflated layout becomes the
 * page's success view, and the page's reload hook calls the subclass's load(). The LoadingPage is
 * built once per fragment instance and is returned again on each later onCreateView.
 * onSuccess(int, Response) and onFailure get no default here, so every concrete subclass must
 * implement them.
 */
package com.cynono.fighting.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.gclibrary.view.LoadingPage;

import java.util.List;

/**
 * 使用通用 loadingpage 的 Fragment 父类: 布局作为 LoadingPage 的成功页, 重新加载时调用 load()
 */
public abstract class BasePageFragment extends Fragment implements AsyncHttp.IHttpListener {

    protected View view;
    protected LoadingPage loadingPage;
    protected AsyncHttp mHttp = new AsyncHttp();

    abstract protected int getLayoutId();

    abstract protected void initView();

    abstract protected void initData();

    abstract protected void load();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This branch runs on first creation only, so initView and initData run once and not again
        // when the fragment's view is recreated.
        if (loadingPage == null) {
            view = inflater.inflate(getLayoutId(), container, false);
            // Built with the application-wide context from BuddhismApp rather than the hosting
            // activity.
            loadingPage = new LoadingPage(BuddhismApp.buddhismApp) {

                @Override
                public View createSuccessView() {
                    return view;
                }

                @Override
                protected void load() {
                    BasePageFragment.this.load();
                }
            };
            initView();
            initData();
        } else if (loadingPage.getParent() != null) {
            // 复用时先从原父布局移除
            ((ViewGroup) loadingPage.getParent()).removeView(loadingPage);
        }
        // A View can have only one parent, so a reused page has to be detached first; otherwise
        // the container would throw when adding it again.
        return loadingPage;
    }

    @Override
    public void onDestroy() {
        mHttp.cancelPost(getActivity());
        super.onDestroy();
    }

    @Override
    public void onStart(int requestId) {
    }

    @Override
    public void onSuccess(int requestId, String response) {
    }

    @Override
    public void onSuccess(int requestId, List<? extends Response> response) {
    }

    @Override
    public void onProgress(int requestId, int progress, int totalSize) {
    }
}
