/*
 * Wraps the Baidu navigation SDK. initNavi stores the Context statically, creates an app-named
 * folder on external storage, starts engine initialisation and applies navigation settings.
 * routeplanToNavi then builds start and end nodes and launches route planning. Its listener opens
 * HangGuideActivity with the start node. The stored context is cast to Activity for permission
 * requests, launching and jumping, so it must be an Activity, and initNavi must run first.
 */
package com.cynono.fighting.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.HangGuideActivity;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.T;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BDUtils {
	/**
	 * Filled by initDirs and handed to the engine's init call as the SDK storage root.
	 */
	private static String mSDCardPath = null;

	private static String APP_FOLDER_NAME;

	/**
	 * Bundle key under which onJumpToNavigator stores the start node for the guide screen.
	 */
	public static final String ROUTE_PLAN_NODE = "routePlanNode";
	public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
	public static final String RESET_END_NODE = "resetEndNode";
	public static final String VOID_MODE = "voidMode";

	public static final int authBaseRequestCode = 1;
	/**
	 * Request code sent with the phone-state permission request so the Activity's result callback
	 * can match it.
	 */
	public static final int authComRequestCode = 2;
	private static String authinfo = null;

	// 申请的权限
	private static final String[] authBaseArr = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.ACCESS_FINE_LOCATION};
	private static final String[] authComArr = {android.Manifest.permission.READ_PHONE_STATE};
	/**
	 * Assigned in initNavi and read by every SDK-facing method here; the Activity casts throughout
	 * depend on it being an Activity.
	 */
	private static Context context;

	/**
	 * 检测App所需要的完整权限，如果已获得则返回true
	 *
	 * @return boolean 检测结果：true/false
	 */
	private static boolean hasCompletePhoneAuth() {
		// With no context yet, the check falls through to true and no permission request is made.
		if (context!=null) {
			PackageManager pm = context.getPackageManager();
			for (String auth : authComArr) {
				if (pm.checkPermission(auth, context.getPackageName()) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 算路并导航
	 */
	public static void routeplanToNavi(double logForm,double latForm,String addressForm, double logTo,
									   double latTo, String addressTo,BNRoutePlanNode.CoordinateType coordinateType) {
		// 权限申请
		if (BaiduNaviManager.isNaviInited()) {
			// On Android 6 and later a missing READ_PHONE_STATE permission is requested. The
			// request is asynchronous, so route planning continues in the same call whatever the
			// user answers.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !hasCompletePhoneAuth()) {
				((Activity) context).requestPermissions(authComArr, authComRequestCode);
			}
			BNRoutePlanNode sNode = null;
			BNRoutePlanNode eNode = null;
			// The four listed coordinate types build identical nodes that carry the type through.
			// Any other value leaves both nodes null, and the check below then skips launching.
			switch (coordinateType) {
				case GCJ02: {
					sNode = new BNRoutePlanNode(logForm, latForm, addressForm, null, coordinateType);
					eNode = new BNRoutePlanNode(logTo, latTo, addressTo, null, coordinateType);
					break;
				}
				case WGS84: {
					sNode = new BNRoutePlanNode(logForm, latForm, addressForm, null, coordinateType);
					eNode = new BNRoutePlanNode(logTo, latTo, addressTo, null, coordinateType);

					break;
				}
				case BD09_MC: {
					sNode = new BNRoutePlanNode(logForm, latForm, addressForm, null, coordinateType);
					eNode = new BNRoutePlanNode(logTo, latTo, addressTo, null, coordinateType);

					break;
				}
				case BD09LL: {
					sNode = new BNRoutePlanNode(logForm, latForm, addressForm, null, coordinateType);
					eNode = new BNRoutePlanNode(logTo, latTo, addressTo, null, coordinateType);

					break;
				}

				default:
					break;
			}
			if (sNode != null && eNode != null) {
				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(sNode);
				list.add(eNode);
				// The start node also goes to the listener so that it can forward it to the guide
				// screen once planning succeeds.
				BaiduNaviManager.getInstance().launchNavigator((Activity) context, list, 1, true, new RoutePlanListener(sNode));
			}
		}
	}

	/**
	 * 内部TTS播报状态回传handler
	 */
	private static Handler ttsHandler = new Handler() {
		// Passed to the engine's init call as the TTS status handler; it currently ignores every
		// message type.
		@Override
		public void handleMessage(Message msg) {
			int type = msg.what;
			switch (type) {
				default:
					break;
			}
		}
	};

	private BNOuterTTSPlayerCallback mTTSCallback = new BNOuterTTSPlayerCallback() {
		@Override
		public void stopTTS() {
			L.e("stopTTS");
		}

		@Override
		public void resumeTTS() {
			L.e("resumeTTS");
		}

		@Override
		public void releaseTTSPlayer() {
			L.e("releaseTTSPlayer");
		}

		@Override
		public int playTTSText(String speech, int bPreempt) {
			L.e("playTTSText_" + speech + "_" + bPreempt);
			return 1;
		}

		@Override
		public void phoneHangUp() {
			L.e("phoneHangUp");
		}

		@Override
		public void phoneCalling() {
			L.e("phoneCalling");
		}

		@Override
		public void pauseTTS() {
			L.e("pauseTTS");
		}

		@Override
		public void initTTSPlayer() {
			L.e("initTTSPlayer");
		}

		@Override
		public int getTTSState() {
			L.e("getTTSState");
			return 1;
		}
	};

	private BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {
		@Override
		public void playEnd() {
		}

		@Override
		public void playStart() {
		}
	};

	/**
	 * 初始化路径
	 */
	public static boolean initDirs() {
		// The app name string becomes the folder name under the external storage root.
		APP_FOLDER_NAME = context.getResources().getString(R.string.app_name);
		mSDCardPath = getSdcardDir();
		// Without mounted external storage this returns false, and initNavi then skips engine
		// initialisation entirely.
		if (mSDCardPath == null) {
			return false;
		}
		File f = new File(mSDCardPath, APP_FOLDER_NAME);
		if (!f.exists()) {
			try {
				f.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				return false;
			}
		}
		return true;
	}

	/**
	 * Posts the toast to the UI thread, so it may be called from SDK callback threads.
	 */
	public void showToastMsg(final String msg) {
		((Activity) context).runOnUiThread(new Runnable() {

			@Override
			public void run() {
				T.showShort(context,msg);
			}
		});
	}

	/**
	 * 百度导航初始化
	 */
	public static void initNavi(final Context context) {
		BNOuterLogUtil.setLogSwitcher(true);

		// Must be assigned before initDirs, which reads the context to fetch the app name.
		BDUtils.context = context;
		if (initDirs()) {
			BaiduNaviManager.getInstance().init((Activity) context, mSDCardPath, APP_FOLDER_NAME, new BaiduNaviManager.NaviInitListener() {
				@Override
				public void onAuthResult(int status, String msg) {
					// A status of 0 is treated as successful key validation; any other value
					// records the SDK's message.
					if (0 == status) {
						authinfo = "key校验成功!";
					} else {
						authinfo = "key校验失败, " + msg;
					}
					((Activity) context).runOnUiThread(new Runnable() {
						@Override
						public void run() {
							L.i(authinfo);
						}
					});
				}

				@Override
				public void initSuccess() {
					L.i("百度导航引擎初始化成功");
					// Settings are applied once the engine reports success, in addition to the
					// call made right after init.
					initSetting();
				}

				@Override
				public void initStart() {
					L.i("百度导航引擎初始化开始");
				}

				@Override
				public void initFailed() {
					L.i("百度导航引擎初始化失败");
				}
			}, null, ttsHandler, null);
			initSetting();
		}
	}

	/**
	 * 初始化导航设置
	 */
	private static void initSetting() {
		// 设置导航皮肤模式
		BNaviSettingManager.setDayNightMode(2);
		// 设置是否显示全程路况条
		BNaviSettingManager.setShowTotalRoadConditionBar(1);

		// 设置语音播报模式
		BNaviSettingManager.setVoiceMode(1);
		// 设置省电模式
		BNaviSettingManager.setPowerSaveMode(2);
		// 设置实时路况
		BNaviSettingManager.setRealRoadCondition(1);
	}

	/**
	 * 获取sd目录
	 */
	private static String getSdcardDir() {
		// Only a state equal to MEDIA_MOUNTED counts, so read-only or removed storage yields null.
		if (Environment.getExternalStorageState().equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
			return Environment.getExternalStorageDirectory().toString();
		}
		return null;
	}


	/**
	 * 算路行为监听器
	 */
	public static class RoutePlanListener implements BaiduNaviManager.RoutePlanListener {
		private BNRoutePlanNode mBNRoutePlanNode = null;

		public RoutePlanListener(BNRoutePlanNode node) {
			// The start node is kept so it can be bundled for the guide screen.
			mBNRoutePlanNode = node;
		}

		@Override
		public void onJumpToNavigator() {
			Bundle bundle = new Bundle();
			bundle.putSerializable(ROUTE_PLAN_NODE, mBNRoutePlanNode);
			// Passes the start node under ROUTE_PLAN_NODE to HangGuideActivity through
			// Tools.invoke.
			Tools.invoke((Activity) context, HangGuideActivity.class, bundle, false);
		}

		@Override
		public void onRoutePlanFailed() {
			// Planning failure only shows a short toast through the static context.
			T.showShort(context,"算路失败");
		}
	}
}
