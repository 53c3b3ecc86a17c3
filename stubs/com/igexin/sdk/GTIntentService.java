// Stand-in for the GeTui SDK GTIntentService: an IntentService that hands each delivered event to its callbacks.
// The intent's int extra "action" names the event (10001 message data, 10002 client id "clientid", 10007 online
// state "online", 10008 service pid "pid", 10010 command result "cmdaction", 10011 / 10012 notification arrived /
// clicked); the message fields are further extras (see GTPushMessage).
package com.igexin.sdk;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends IntentService {
    public GTIntentService() {
        super("GTIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent == null ? null : intent.getExtras();
        if (extras == null) return;
        switch (extras.getInt("action")) {
            case 10001: onReceiveMessageData(this, new GTTransmitMessage(extras)); break;
            case 10002: onReceiveClientId(this, extras.getString("clientid")); break;
            case 10007: onReceiveOnlineState(this, extras.getBoolean("online")); break;
            case 10008: onReceiveServicePid(this, extras.getInt("pid")); break;
            case 10010: onReceiveCommandResult(this, new GTCmdMessage(extras.getInt("cmdaction"))); break;
            case 10011: onNotificationMessageArrived(this, new GTNotificationMessage(extras)); break;
            case 10012: onNotificationMessageClicked(this, new GTNotificationMessage(extras)); break;
        }
    }

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveClientId(Context context, String clientid);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);
}
