// Stand-in for the iFlytek MSC InitListener: told the result of an engine's start-up.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
