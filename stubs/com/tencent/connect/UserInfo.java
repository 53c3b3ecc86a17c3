// Stand-in for the QQ open SDK UserInfo: the signed-in user's profile. It answers, on the main thread, as QQ does for
// a signed-in user (ret 0, a nickname, no picture) and with ret 100030 when no one is signed in.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Map<String, Object> answer = new HashMap<>();
        if (token.getOpenId() == null || token.getAccessToken() == null) {
            answer.put("ret", 100030);
            answer.put("msg", "not signed in");
        } else {
            answer.put("ret", 0);
            answer.put("msg", "");
            answer.put("nickname", "QQ用户" + token.getOpenId().substring(token.getOpenId().length() - 4));
            answer.put("figureurl_qq_2", "");
        }
        Tencent.complete(listener, new JSONObject(answer));
    }
}
