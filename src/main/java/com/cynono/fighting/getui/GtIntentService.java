/*
 * Handles callbacks from the push SDK's intent service. A pass-through message is acknowledged
 * with feedback code 90001 and recorded as a new unread GeTuiRecord, which is saved and posted on
 * RxBus. The message is then parsed into tokens whose mapped raw clips are merged into one
 * timestamped mp3 under appendPath and played. A changed client id is stored and uploaded through
 * mHttp, and the replies return to the IHttpListener callbacks, where onSuccess passes them to
 * Code.setCode. The context field is set only by onReceiveMessageData and onReceiveClientId, so
 * setStoreDeviceInfo and the HTTP callbacks need one of those to have run first.
 */
package com.cynono.fighting.getui;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.cynono.fighting.Code;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.domain.DeviceInfo;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.fighting.utils.MediaPlayUtils;
import com.cynono.fighting.utils.MergeUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 继承 GTIntentService 接收来自个推的消息
 */

public class GtIntentService extends GTIntentService implements
		com.cynono.fighting.net.AsyncHttp.IHttpListener {

	private static final String TAG = "GetuiSdkDemo";

	private static int cnt;
	/**
	 * Last context seen by a message or client-id callback; the merge, playback, upload and
	 * reply-handling methods all read it.
	 */
	private Context context;
	/***
	 * 趣加油音频文件路径
	 */
	String appendPath = "/sdcard/趣加油/append/";
	/**
	 * Created in onReceiveMessageData before any merge, since mergeRadioandplay builds its output
	 * path from it.
	 */
	File appendFile;

	private String clientid = "";

	List<String> unitPath;

	List<String> palypath;

	/**
	 * One client for both posts made here, and each request names this service as its listener.
	 */
	AsyncHttp mHttp = new AsyncHttp();

	@Override
	public void onReceiveServicePid(Context context, int pid) {
		Log.d(TAG, "onReceiveServicePid -> " + pid);
	}

	/**
	 * 透传消息
	 */
	@Override
	public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
		this.context = context;

		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		byte[] payload = msg.getPayload();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();

		// Acknowledges the message to the push SDK by task and message id before any local
		// handling; the returned boolean is only logged.
		boolean result = PushManager.getInstance().sendFeedbackMessage(context,
				taskid, messageid, 90001);
		Log.d(TAG, "call sendFeedbackMessage = "
				+ (result ? "success" : "failed"));

		Log.d(TAG, "onReceiveMessageData -> " + "appid = " + appid
				+ "\ntaskid = " + taskid + "\nmessageid = " + messageid
				+ "\npkg = " + pkg + "\ncid = " + cid);
		// Creates the output folder, with parents, on each message so the merge step can write
		// into it.
		appendFile = new File(appendPath);
		if (!appendFile.exists()) {
			appendFile.mkdirs();
		}

		// 透传播放音频
		if (payload != null) {
			String spayload = new String(payload);
			Log.d(TAG, "receiver payload = " + spayload);
			// 记为最新一条未读推送, 首页等处的红点随之显示
			List<GeTuiRecord> records = GeTuiRecordDao.getInstance(context).findAll();
			GeTuiRecord record = new GeTuiRecord();
			// The next id is one past the id of the last record in findAll order, or 1 when there
			// are none: records with ids 1, 2, 4 give 5.
			record.id = Tools.isListEmpty(records) ? 1L : records.get(records.size() - 1).id + 1;
			record.isUnread = true;
			GeTuiRecordDao.getInstance(context).saveOrUpdate(record);
			// Posting the saved record lets RxBus subscribers react to the new unread push.
			RxBus.getInstance().send(record);

			// Brackets are stripped and the rest is split on commas with each piece trimmed, so
			// "[3, 5]" becomes tokens 3 and 5.
			String rayloads = spayload.replace("[", "").trim();
			rayloads = rayloads.replace("]", "").trim();
			rayloads = rayloads.replace("", "").trim();
			String[] splistrayload = rayloads.split(",");
			List<String> rayloadlist = new ArrayList<String>();
			for (int i = 0; i < splistrayload.length; i++) {
				Log.e("split", splistrayload[i].trim());
				rayloadlist.add(splistrayload[i].trim());
			}
			Log.e("baseList", rayloadlist.toString());
			List<String> rawlist = SharePreference.getInstance(context)
					.getRawFilePaths();
			// Tokens are only played when raw clip paths have been stored.
			if (rawlist != null)
				mergeRadioandplay(rayloadlist, rawlist);
		}

		Log.d(TAG,
				"----------------------------------------------------------------------------------------------");
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		this.context = context;
		Log.e(TAG, "onReceiveClientId -> " + "clientid = " + clientid);
		L.e("最新的:clientid", clientid);
		String carid = SharePreference.getInstance(context).getClientId();
		// A differing or missing stored id triggers both a local save and an upload; an unchanged
		// id sends nothing.
		if (!clientid.equals(carid)) {
			SharePreference.getInstance(context).setClientId(clientid);
			Log.e("clientid----", SharePreference.getInstance(context)
					.getClientId());

			mHttp.post(RequestUrl.requestsetUserClientId(context, clientid),
					this);
		}

	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		Log.d(TAG, "onReceiveOnlineState -> "
				+ (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		Log.d(TAG, "onReceiveCommandResult -> " + cmdMessage);

		cmdMessage.getAction();

	}

	@Override
	public void onNotificationMessageArrived(Context context,
			GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		String title = msg.getTitle();
		String content = msg.getContent();

		Log.d(TAG,
				"onNotificationMessageArrived -> " + "appid = " + appid
						+ "\ntaskid = " + taskid + "\nmessageid = " + messageid
						+ "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = "
						+ title + "\ncontent = " + content);
	}

	@Override
	public void onNotificationMessageClicked(Context context,
			GTNotificationMessage msg) {
		String appid = msg.getAppid();
		String taskid = msg.getTaskId();
		String messageid = msg.getMessageId();
		String pkg = msg.getPkgName();
		String cid = msg.getClientId();
		String title = msg.getTitle();
		String content = msg.getContent();

		Log.d(TAG, "onNotificationMessageClicked -> " + "appid = " + appid
				+ "\ntaskid = " + taskid + "\nmessageid = " + messageid
				+ "\npkg = " + pkg + "\ncid = " + cid + "\ntitle = " + title
				+ "\ncontent = " + content);
	}

	@Override
	public void onStart(int requestType) {
		L.i("个推返回成功!--onstart");
	}

	@Override
	public void onSuccess(int requestType, String json) {
	}

	@Override
	public void onSuccess(int requestType, Response response) {
		if (response != null) {
			// Every non-null reply is cast to Result, so both posts made here must answer with
			// that type.
			Result result = (Result) response;
			if (requestType == RequestUrl.setUserClientId) {
				if (100 == result.code) {

				}
			}
			// Code.setCode decides from the result whether data was updated, and success is logged
			// only then.
			if (Code.setCode(context, result)) {
				Log.e("个推","数据更新成功");
			}
		}

	}

	@Override
	public void onSuccess(int requestType, List<? extends Response> response) {

	}

	@Override
	public void onFailure(int requestType, Throwable error) {
		L.i("更新失败!");
	}

	@Override
	public void onProgress(int requestType, int bytesWritten, int totalSize) {
		
	}

	/**
	 * 大算法则合并随机播放
	 * 
	 * @param rayloadlist
	 * @param rawlist
	 */
	public synchronized void mergeRadioandplay(final List<String> rayloadlist,
			final List<String> rawlist) {

		unitPath = new ArrayList<String>();
		palypath = new ArrayList<String>();
		// A fixed leading clip comes first, then one path per token from Tools.mergeRule in
		// payload order.
		unitPath.add("/sdcard/趣加油/raw/16.mp3");
		for (int i = 0; i < rayloadlist.size(); i++) {
			String filepath = Tools.mergeRule(rawlist, rayloadlist.get(i));
			unitPath.add(filepath);
		}
		palypath.add("/sdcard/趣加油/raw/16.mp3");
		// Runs only for two or more tokens: "[7]" leaves size 2 and nothing is played.
		if (unitPath != null && unitPath.size() > 2) {

			// The output file is named by the current millisecond time inside appendPath.
			final File file = new File(appendFile.getPath() + "/"
					+ System.currentTimeMillis() + ".mp3");
			String s = file.getAbsolutePath();
			Log.e("ab-path", s);
			Log.e("unitFiles", unitPath.size() + "");
			Log.e("unitFiles", unitPath.toString());
			try {
				boolean newFile = file.createNewFile();
				Log.e("newFile", newFile + "");
			} catch (IOException e) {
				e.printStackTrace();
			}
			// Writes the listed clips into the new file, which Play then hands to MediaPlayUtils.
			MergeUtils.uniteAMRFile(unitPath, file.getAbsolutePath());

			if (file != null) {
				Play(file);
			} else {
				mergeRadioandplay(rayloadlist, rawlist);
			}
		}
	}

	/***
	 * 上传设备信息
	 */
	public void setStoreDeviceInfo() {
		DeviceInfo deviceInfo = SharePreference.getInstance(
				context).getDeviceInfo();
		String ClientId = SharePreference.getInstance(context)
				.getClientId();
		// Returns with a toast if device info or the client id is missing; otherwise it posts the
		// account id, client id, device name and version.
		if (deviceInfo == null) {
			Toast.makeText(context, "设备信息获取失败", Toast.LENGTH_SHORT).show();
			return;
		}
		if (Tools.isStrEmpty(ClientId)) {
			Toast.makeText(context, "个推回调失败", Toast.LENGTH_SHORT).show();
			return;
		}

		mHttp.post(RequestUrl.requestsetStoreDeviceInfo(context,
				SharePreference.getInstance(context).getAccountId(),
				ClientId, deviceInfo.getDeviceName(),
				deviceInfo.getDeviceVersion()), this);
	}
	

	/**
	 * 判断播放器是否在播放其他的音频
	 * 
	 * @param file
	 */
	private synchronized void Play(final File file) {

		// While the player is busy, a background thread sleeps 3000 ms and calls Play again,
		// repeating until it is free; each retry takes the lock again.
		if (MediaPlayUtils.getInstance(context).getIsPlay()) {
			System.out.println("正在播放语音 ");
			new Thread() {
				public void run() {
					super.run();
					try {
						System.out.println("休眠中-- ");
						Thread.sleep(3000);
						Play(file);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				};
			}.start();
		} else {
			System.out.println("不冲突");
			MediaPlayUtils.getInstance(context).playSound(file);
		}

	}

}
