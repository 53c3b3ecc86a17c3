// Stand-in for the GeTui SDK PushManager. No push server is reachable here: initialize connects nowhere and
// feedback can't be sent. Messages reach the app by starting its GTIntentService with them.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager instance = new PushManager();

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context) {
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        return false;
    }
}
