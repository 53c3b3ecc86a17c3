// Stand-in for the QQ open SDK QQToken: the signed-in user's openid and access token.
package com.tencent.connect.auth;

public class QQToken {
    private String openId;
    private String accessToken;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        this.accessToken = accessToken;
    }
}
