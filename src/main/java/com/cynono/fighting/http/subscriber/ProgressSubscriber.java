/*
 * RxJava subscriber that wraps an IOnNextListener with UI feedback. onStart may show a blocking
 * progress dialog, and each end path runs finish() to dismiss it and stop a RefreshUtil. onNext
 * screens Result and BaseBean bodies for error codes before passing them on. Both server-code
 * failures and network errors reach onError, which shows a toast and then forwards the throwable
 * to the listener.
 */
package com.cynono.fighting.http.subscriber;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.domain.BaseBean;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.exception.AuthenticationException;
import com.cynono.gclibrary.rvlist.RefreshUtil;

import rx.Subscriber;

/**
 * 请求回调: 请求时显示进度框, 成功(Result.code == 100 / BaseBean.code == 0)交给 onNext, 否则 onError
 */
public class ProgressSubscriber<T> extends Subscriber<T> {

    private Context context;
    private IOnNextListener<T> listener;
    private boolean showDialog = true;
    private RefreshUtil refreshUtil;
    private ProgressDialog dialog;

    public ProgressSubscriber(Context context, IOnNextListener<T> listener) {
        this.context = context;
        this.listener = listener;
    }

    public ProgressSubscriber(Context context, boolean showDialog, IOnNextListener<T> listener) {
        this(context, listener);
        this.showDialog = showDialog;
    }

    public ProgressSubscriber(Context context, RefreshUtil refreshUtil, IOnNextListener<T> listener) {
        // A refreshing list shows its own indicator, so this constructor turns the dialog off.
        this(context, false, listener);
        this.refreshUtil = refreshUtil;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onStart() {
        if (showDialog && context instanceof Activity && !((Activity) context).isFinishing()) {
            // Indeterminate and not cancelable, so the user waits until finish() dismisses it.
            dialog = ProgressDialog.show(context, null, null, true, false);
        }
    }

    private void finish() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (refreshUtil != null) {
            refreshUtil.completeRefreshAndLoad();
        }
    }

    @Override
    public void onCompleted() {
        finish();
    }

    @Override
    public void onError(Throwable e) {
        finish();
        // Example: a Result whose error is "token expired" is shown as that exact text, while an
        // IOException shows the generic net_fail string.
        String msg = e instanceof AuthenticationException ? e.getMessage() : context.getString(R.string.net_fail);
        if (msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
        listener.onError(e);
    }

    @Override
    public void onNext(T t) {
        if (t instanceof Result && ((Result) t).code != Code.SUCCESS) {
            // Calling onError from here does not end the stream, so onCompleted can still follow;
            // finish() copes with that because it checks isShowing.
            onError(new AuthenticationException(((Result) t).error));
        } else if (t instanceof BaseBean && ((BaseBean) t).code != 0) {
            onError(new AuthenticationException(((BaseBean) t).message));
        } else {
            listener.onNext(t);
        }
    }
}
