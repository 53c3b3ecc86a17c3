// Stand-in for the QQ open SDK IUiListener: receives the answer to a login, share or user-info call.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
