// Stand-in for the GeTui SDK GTPushMessage: the ids common to push messages, read from the delivering intent's
// extras "appid", "taskid", "messageid", "pkgname", "clientid".
package com.igexin.sdk.message;

import android.os.Bundle;

public class GTPushMessage {
    private final String appid, taskId, messageId, pkgName, clientId;

    public GTPushMessage(Bundle extras) {
        appid = extras.getString("appid");
        taskId = extras.getString("taskid");
        messageId = extras.getString("messageid");
        pkgName = extras.getString("pkgname");
        clientId = extras.getString("clientid");
    }

    public String getAppid() {
        return appid;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getClientId() {
        return clientId;
    }
}
