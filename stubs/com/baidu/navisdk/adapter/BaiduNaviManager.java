// Stand-in for the Baidu navigation SDK BaiduNaviManager. init reports, on the main thread, a passed key check and
// a ready engine; launchNavigator reports a planned route (start and end given) so the app goes to its guide
// screen, or a failed plan otherwise.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {
    private static final BaiduNaviManager instance = new BaiduNaviManager();
    private static boolean inited;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static BaiduNaviManager getInstance() {
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    public void init(Activity activity, String sdcardRootPath, String appFolderName, final NaviInitListener naviInitListener,
                     BNOuterTTSPlayerCallback ttsCallback, Handler ttsStateMsgHandler, TTSPlayStateListener ttsPlayStateListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                naviInitListener.initStart();
                naviInitListener.onAuthResult(0, "");
                inited = true;
                naviInitListener.initSuccess();
            }
        });
    }

    public boolean launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes, int preference, boolean isGPSNav,
                                   final RoutePlanListener listener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (nodes != null && nodes.size() >= 2) listener.onJumpToNavigator();
                else listener.onRoutePlanFailed();
            }
        });
        return true;
    }

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playStart();

        void playEnd();
    }
}
