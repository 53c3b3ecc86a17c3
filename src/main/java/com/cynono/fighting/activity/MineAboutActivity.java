package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.utils.UpdateService;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.AppUtils;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.io.File;

/*
 * 关于我们
 */
public class MineAboutActivity extends BaseActivity implements View.OnClickListener {

	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private TextView tvCode;
	private PercentLinearLayout llNew;
	private TextView tvVersion;
	private PercentLinearLayout llIntoudce;
	private PercentLinearLayout llService;
	private PercentLinearLayout llCache;
	private TextView tvCache;
	private TextView tvCopyright;
	private PercentLinearLayout ll_yszc;
	private View vTitle;

	/**
	 * Holds the latest response handled in onSuccess and is overwritten by each one; the
	 * function-intro link and initAbout read from it.
	 */
	private Result result;

	/**
	 * Response that checkVersion reads the edition from; both the about and the version branches
	 * of onSuccess set it.
	 */
	private Result updateResult;
	/**
	 * Service-terms page URL from the about response; while it is null, tapping the terms row
	 * shows an error toast instead of opening the page.
	 */
	private String serviceUrl;

	private CustomProgressDialog pd;

	private String mUpdateContent;

	/**
	 * Set to 1 by checkVersion when the server edition is newer than the installed version.
	 */
	private int type;
	/**
	 * Single slot for the dialog built most recently; each builder replaces it, and every close
	 * button dismisses through this field.
	 */
	private Dialog dNew;
	private TextView tvDTitle;
	private UpdateService updateService;
	private ImageView iv_get_out;
	/**
	 * Release notes and version name from requestGetAndroidVersion; both stay null if that request
	 * fails, and then initNew shows nothing.
	 */
	private String content;
	private String version;
	private TextView tv_new_message;
	private String newmessage;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_about;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvCode = (TextView) findViewById(R.id.tv_code);
		llNew = (PercentLinearLayout) findViewById(R.id.ll_new);
		tvVersion = (TextView) findViewById(R.id.tv_version);
		llIntoudce = (PercentLinearLayout) findViewById(R.id.ll_introudce);
		llService = (PercentLinearLayout) findViewById(R.id.ll_servive);
		llCache = (PercentLinearLayout) findViewById(R.id.ll_cache);
		tvCache = (TextView) findViewById(R.id.tv_cache);
		tvCopyright = (TextView) findViewById(R.id.tv_copyright);
		ll_yszc = (PercentLinearLayout) findViewById(R.id.ll_yszc);

		tvLeft.setText("关于我们");
		llLeft.setVisibility(View.VISIBLE);

		llLeft.setOnClickListener(this);
		llNew.setOnClickListener(this);
		llIntoudce.setOnClickListener(this);
		// The intro row is hidden, so its case in onClick is reached only if this visibility is
		// changed.
		llIntoudce.setVisibility(View.GONE);
		llService.setOnClickListener(this);
		llCache.setOnClickListener(this);
		ll_yszc.setOnClickListener(this);
		tvCode.setText("版本V." + AppUtils.getVersionName(this));
		tvCache.setText(SDUtils.getCacheSize(this));
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		// The progress dialog must exist before requestabout, which shows it at once; onSuccess or
		// onFailure dismisses it.
		pd = Tools.initCPD(this);
		requestabout();
		requestGetAndroidVersion();
	}

	@Override
	public void onClick(View v) {
		// A fresh bundle for each click; WebActivity receives url, strLeft and title from it, and
		// the privacy page passes no strLeft.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		// 返回键
		case R.id.ll_left:
			Tools.invokeBack(this, true);
			break;
		// 版本更新
		case R.id.ll_new:
			initNew();
			break;
		// 清除缓存
		case R.id.ll_cache:
			initnewHc();
			break;
		// 功能介绍
		case R.id.ll_introudce:
			if (!Tools.isObjectEmpty(result)) {
				bundle.putString("url", result.functionChain);
				bundle.putString("strLeft", "功能介绍");
				bundle.putString("title", "");
				Tools.invoke(this, WebActivity.class, bundle, false);
			} else {
				Tools.isStrEmptyShow(this, "数据有误!");
			}
			break;
		// 服务条款
		case R.id.ll_servive:
			if (!Tools.isObjectEmpty(serviceUrl)) {
				bundle.putString("url", serviceUrl);
				bundle.putString("strLeft", "服务条款");
				bundle.putString("title", "");
				Tools.invoke(this, WebActivity.class, bundle, false);
			} else {
				Tools.isStrEmptyShow(this, "数据有误!");
			}
			break;
		case R.id.ll_yszc:
			bundle.putString("url", Constant.protocol);
			bundle.putString("title", "隐私政策");
			Tools.invoke(mContext, WebActivity.class, bundle, false);
			break;
		default:
			break;
		}
	}

	/**
	 * 已是最新版本的Dialog
	 */
	private void initnewZx() {
		// Builds the "already latest" dialog from the shared version_update layout with the
		// message line hidden; all three buttons only dismiss it.
		View view = View.inflate(this, R.layout.dialog_version_update, null);
		tv_new_message = (TextView) view.findViewById(R.id.tv_new_message);
		tvDTitle = (TextView) view.findViewById(R.id.tv_title);
		iv_get_out = (ImageView) view.findViewById(R.id.iv_get_out);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_new_message.setVisibility(View.GONE);
		tvDTitle.setText("已经是最新版本");
		tvDTitle.setGravity(Gravity.CENTER);
		tvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
		tvOk.setText("确定");
		tvOk.setTextColor(Color.parseColor("#505050"));
		tvCanncel.setText("取消");
		tvCanncel.setTextColor(Color.parseColor("#505050"));
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);

			}
		});
		tvCanncel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);
			}
		});
		iv_get_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);
			}
		});
		// Width is 70% of the screen: 1080 px gives 1080*7/10 = 756 px, and integer division drops
		// any fraction.
		dNew = Tools.dialog(this, view, R.style.dialogWindowAnim2,
				(ScrUtils.getScreenWidth(this) * 7) / 10, Gravity.CENTER, true);
		Tools.showDialog(dNew);
	}

	/**
	 * Cache-clearing confirm dialog, shown at once; only the OK button changes anything.
	 */
	private void initnewHc() {
		View view = View.inflate(this, R.layout.dialog_version_update, null);
		tvDTitle = (TextView) view.findViewById(R.id.tv_title);
		tv_new_message = (TextView) view.findViewById(R.id.tv_new_message);
		iv_get_out = (ImageView) view.findViewById(R.id.iv_get_out);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		tv_new_message.setVisibility(View.GONE);
		tvDTitle.setText("是否清理缓存？");
		tvDTitle.setGravity(Gravity.CENTER);
		tvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
		tvOk.setText("确定");
		tvOk.setTextColor(Color.parseColor("#505050"));
		tvCanncel.setText("取消");
		tvCanncel.setTextColor(Color.parseColor("#505050"));
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After deleting, the size is read again so the row shows the new figure.
				SDUtils.delCacheFile(MineAboutActivity.this);
				tvCache.setText(SDUtils.getCacheSize(MineAboutActivity.this));
				Tools.dimssDialog(dNew);

			}
		});
		tvCanncel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);
			}
		});
		iv_get_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);
			}
		});
		dNew = Tools.dialog(this, view, R.style.dialogWindowAnim2,
				(ScrUtils.getScreenWidth(this) * 7) / 10, Gravity.CENTER, true);
		Tools.showDialog(dNew);
	}

	/**
	 * 版本更新
	 */
	private void initNew() {
		// Builds the update dialog from version and content filled by requestGetAndroidVersion;
		// neither download button dismisses it, only the close icon does.
		View view = View.inflate(this, R.layout.dialog_version_update, null);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
		tv_new_message = (TextView) view.findViewById(R.id.tv_new_message);
		iv_get_out = (ImageView) view.findViewById(R.id.iv_get_out);
		mTvDTitle.setText("最新版本V." + version + "已经发布，欢迎下载体验.感谢您对星途的支持!");
		mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
		tv_new_message.setText(content);
		tvOk.setText("官网下载");
		tvOk.setTextColor(Color.parseColor("#0022FD"));
		tvCanncel.setText("应用市场下载");
		tvCanncel.setTextColor(Color.parseColor("#FD0000"));
		tvOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the official download URL in whatever app handles it; since the
				// application context starts it, FLAG_ACTIVITY_NEW_TASK is required to start an
				// activity from outside an activity.
				Uri uri = Uri.parse(Constant.appDwonUrl);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				BuddhismApp.context.startActivity(intent);

			}
		});
		tvCanncel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toMarket(BuddhismApp.context, "com.cynono.fighting", null);
			}
		});

		iv_get_out.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Tools.dimssDialog(dNew);
			}
		});
		dNew = Tools.dialog(this, view, R.style.dialogWindowAnim2,
				(ScrUtils.getScreenWidth(this) * 7) / 10, Gravity.CENTER, true);
		// The dialog is shown only when a server version is known and is numerically higher.
		// Versions are compared part by part, so "2.10" is above "2.9".
		if (!Tools.isStrEmpty(version)) {
			if (compareVersion(version, AppUtils.getVersionName(this)) > 0){
				Tools.showDialog(dNew);
			}
		}
	}

	/**
	 * Compares dotted version names part by part, using the leading digits of each part.
	 */
	private static int compareVersion(String a, String b) {
		// Each part is cut at its first non-digit and stripped of leading zeros, then parts are
		// ordered by digit count before text, which orders integers of any length without parsing.
		// A missing part counts as empty, so "2" vs "2.0" gives 0 because "0" strips to "", and
		// "3.1b" vs "3.01" also gives 0. Only the sign of the result matters, and both arguments
		// must be non-null.
		String[] pa = a.trim().split("\\."), pb = b.trim().split("\\.");
		for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
			String x = i < pa.length ? pa[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
			String y = i < pb.length ? pb[i].replaceAll("\\D.*", "").replaceFirst("^0+", "") : "";
			if (x.length() != y.length()) {
				return x.length() - y.length();
			}
			int c = x.compareTo(y);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	/**
	 * 应用市场跳转
	 */
	public static boolean toMarket(Context context, String appPkg, String marketPkg)
	{
		boolean result = false;
		Uri uri = Uri.parse("market://details?id=" + appPkg);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if(marketPkg != null)
		{
			intent.setPackage(marketPkg);
		}
		try
		{
			// Any exception, such as no app able to handle the link, is printed and makes the
			// method return false.
			context.startActivity(intent);
			result = true;
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Deletes the downloaded installer at external storage / Constant.fileName / app name + ".apk"
	 * when it exists; nothing happens when it is absent.
	 */
	private void cheanUpdateFile() {
		File updateDir = new File(Environment.getExternalStorageDirectory(),
				Constant.fileName);
		File updateFile = new File(updateDir.getPath(), getString(R.string.app_name) + ".apk");
		if (updateFile.exists()) {
			updateFile.delete();
		}
	}

	/**
	 * Needs updateResult and tvDTitle from an earlier response and an earlier dialog build. When
	 * the server edition number is newer, it rewrites the current dialog's title with
	 * mUpdateContent or a plain prompt; otherwise it builds and swaps in the "already latest"
	 * dialog. In both cases the old installer is deleted and dNew is shown.
	 */
	public void checkVersion() {
		// 版本信息不为空 并且 最新版本号大于当前版本号
		if (updateResult.edition != null
				&& updateResult.edition.num != null
				&& compareVersion(updateResult.edition.num,
						AppUtils.getVersionName(this)) > 0) {
			type = 1;
			if (Tools.isStrEmpty(mUpdateContent)) {
				tvDTitle.setGravity(Gravity.CENTER);
				tvDTitle.setText("是否下载更新");
			} else {
				tvDTitle.setText(mUpdateContent);
				tv_new_message.setText(newmessage);
				tv_new_message.setVisibility(View.VISIBLE);
			}
		} else {
			initnewZx();
		}
		// 删除本地安装包文件
		cheanUpdateFile();
		Tools.showDialog(dNew);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		Tools.dimssDialog(pd);
		if (response != null) {
			// Every successful response replaces result, whichever request it answers.
			result = (Result) response;
			// 关于我们
			if (requestId == RequestUrl.about && Code.setCode(this, result)) {
				initAbout();
				updateResult = result;
				serviceUrl = result.ruleChain;
			}
			// 查询更新
			if (requestId == RequestUrl.getVersion && Code.setCode(this, result)) {
				// The update texts are refreshed only when an edition is present; otherwise the
				// earlier values of mUpdateContent and newmessage stay.
				if (result.edition != null) {
				mUpdateContent = "最新版本V." + result.version
						+ "已经发布，欢迎下载体验.感谢您对星途的支持!";
				newmessage = result.edition.content;
				}
				updateResult = result;
				checkVersion();
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		// A failed version request still runs checkVersion with whatever updateResult an earlier
		// response left; other failures show the network-error toast.
		if (requestId == RequestUrl.getVersion) {
			tvDTitle.setGravity(Gravity.CENTER);
			checkVersion();
		} else {
			Tools.isStrEmptyShow(this, getString(R.string.net_fail));
		}
	}

	/**
	 * 关于我们接口
	 */
	private void requestabout() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestabout(this), this);
	}

	/**
	 * 关于我们显示
	 */
	private void initAbout() {
		SharePreference.getInstance(this).setDownAppUrl(
				result.versionChain);
		tvCopyright.setText(result.corporation + "\n" + result.copyright);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	private void requestGetAndroidVersion() {
		// The result goes to the listener rather than onSuccess, so this request never touches
		// result or updateResult; onError leaves version and content null.
		HttpHelperUser.getInstance().getAndroidVersion(new ProgressSubscriber<Result>(BuddhismApp.context, false, new IOnNextListener<Result>() {
			@Override
			public void onNext(Result versionBean) {
				content = versionBean.edition.content;
				version = versionBean.version;
				tvVersion.setText("V." + version);
			}

			@Override
			public void onError(Throwable e) {
			}
		}));
	}
}
