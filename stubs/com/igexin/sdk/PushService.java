// Stand-in for the GeTui SDK PushService: the push connection service (no push server is reachable here, so it
// holds no connection).
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class PushService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
