/*
 * Receives push broadcasts and acts on the integer "action" extra. A pass-through payload is
 * parsed into tokens, and each token is mapped to a stored raw audio path. Those paths are then
 * merged into one timestamped mp3 under appendPath and played, while a client-id broadcast updates
 * the stored id. onReceive sets the context and mHttp fields that mergeRadioandplay, Play and
 * setStoreDeviceInfo use, so those only work after a broadcast has arrived. Upload replies come
 * back through the IHttpListener callbacks, where onSuccess passes the Result to Code.setCode.
 */
package com.cynono.fighting.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.domain.DeviceInfo;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.fighting.utils.MediaPlayUtils;
import com.cynono.fighting.utils.MergeUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/***
 * 个推广播
 * 
 */
public class GeTuiPushReceiver extends BroadcastReceiver implements AsyncHttp.IHttpListener {
	/** 个推返回的值 **/
	public StringBuilder payloadData = new StringBuilder();

	private String clientid = "";

	private Context context;

	/**
	 * Folder for merged clips; onReceive creates it, with parents, when it does not exist yet.
	 */
	String appendPath = "/sdcard/趣加油/append/";

	File appendFile;

	/**
	 * Rebuilt on every onReceive; setStoreDeviceInfo posts through it and so needs a broadcast to
	 * have arrived first.
	 */
	AsyncHttp mHttp;

	/**
	 * Ordered input list for MergeUtils.uniteAMRFile, rebuilt on each merge.
	 */
	List<String> unitPath;
	List<String> palypath;

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		Bundle bundle = intent.getExtras();
		mHttp = new AsyncHttp();
		Log.i("GetuiSdkDemo", "onReceive() action="
				+ bundle.getInt("action"));

		L.i("个推返回成功!");
		appendFile = new File(appendPath);
		if (!appendFile.exists()) {
			appendFile.mkdirs();
		}
		switch (bundle.getInt("action")) {

		case 10001:
			// 获取透传数据
			String appid = bundle.getString("appid");
			byte[] payload = bundle.getByteArray("payload");

			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			Log.e("线程  ID", Thread.currentThread().getId() + "");
			Log.e("appid", appid + "--" + taskid + "--" + messageid);
			if (payload != null) {
				// 透传播放音频
				String spayload = new String(payload);
				Log.e("payload", spayload);

				// Strips the brackets and splits on commas, trimming each piece: payload "[3, 5]"
				// yields the token list [3, 5].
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
				// Without stored raw paths there is nothing to map the tokens onto, so the payload
				// is dropped.
				if (rawlist != null)
					mergeRadioandplay(rayloadlist, rawlist);
			}
			break;

		case 10002:
			// 获取ClientID(CID)
			clientid = bundle.getString("clientid");
			L.e("最新的:clientid", clientid);
			String carid = SharePreference.getInstance(context)
					.getClientId();
			// A null stored id also differs, so the first id received is saved.
			if (!clientid.equals(carid)) {
				SharePreference.getInstance(context).setClientId(
						clientid);
				Log.e("clientid----", SharePreference.getInstance(context)
						.getClientId());
			}
			break;
		default:
			break;
		}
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
			Result result = (Result) response;
			if (requestType == RequestUrl.setUserClientId) {
				if (100 == result.code) {

				}
			}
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
		unitPath.add("/sdcard/趣加油/raw/16.mp3");
		// A fixed leading clip comes first, followed by one path per payload token from
		// Tools.mergeRule, in payload order.
		for (int i = 0; i < rayloadlist.size(); i++) {
			String filepath = Tools.mergeRule(rawlist, rayloadlist.get(i));
			unitPath.add(filepath);
		}
		palypath.add("/sdcard/趣加油/raw/16.mp3");
		// Needs at least two tokens besides the fixed clip: "[3, 5]" gives size 3 and is merged,
		// while "[7]" gives size 2 and nothing is played.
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
			// Writes the clips listed in unitPath into the new file, which Play then hands to
			// MediaPlayUtils.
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
		// Both checks return early with a toast, so nothing is posted unless device info and a
		// client id are stored; the reply arrives in onSuccess with this receiver as listener.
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

		// While another clip is playing, a new thread sleeps 3000 ms and calls Play again,
		// repeating until the player reports it is idle; each retry takes the lock again.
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
