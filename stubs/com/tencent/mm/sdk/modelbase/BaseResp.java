// Stand-in for the old WeChat SDK BaseResp: WeChat's answer to a request, carried to the app in an intent's extras.
package com.tencent.mm.sdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt("_wxresp_type", getType());
        bundle.putInt("_wxresp_errcode", errCode);
        bundle.putString("_wxresp_errstr", errStr);
        bundle.putString("_wxresp_transaction", transaction);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt("_wxresp_errcode");
        errStr = bundle.getString("_wxresp_errstr");
        transaction = bundle.getString("_wxresp_transaction");
    }
}
