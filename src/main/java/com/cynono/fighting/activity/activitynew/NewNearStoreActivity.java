/*
 * Shows one store's detail screen. It reads a serialized Store and a distance string from the
 * launching intent, fills the header and star rating, and hosts four tab fragments that are
 * swapped by hiding and showing them. Every click goes through a single onClick, which may change
 * currentTabIndex and then always calls setBtState to refresh the fragments and tab styles. Two
 * network calls, share content and the pending-payment query, return through onSuccess/onFailure.
 * Both callbacks dismiss the shared progress dialog and clear the ISREQUEST flag. A static
 * reference to the live instance is set in initData and cleared in onDestroy.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.activitynew.update253.MyYouKuActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.SelectDialog;
import com.cynono.fighting.domain.Order;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.login.wxapi.WXManager;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.zxing2.CaptureActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * Serves as the click listener for every header control and tab, and as the callback target for
 * the mHttp requests posted below.
 */
public class NewNearStoreActivity extends BaseActivity implements OnClickListener,OnRefreshListener2{

	/**
	 * Set once in initData from the intent extras. The navigation, stored-value, preference writes
	 * and fragment arguments all read its id, name or image.
	 */
	public Store store;
	private Intent intent;
	/**
	 * ll, tv and v are indexed in tab order 0 service, 1 activity, 2 shop, 3 comment, the same
	 * order as the fragments array.
	 */
	private LinearLayout[] ll = new LinearLayout[4];
	private LinearLayout ll_back,ll_get_youku;
	private ImageView iv_share,ivLeft,ivBg,daohang;
	private TextView tv_store,tv_work_time,tv_location,tv_distance,tv_quzheli,tv_start_value;
	private Fragment[] fragments;
	/**
	 * Starts at 0, so the service tab is the one shown when the screen opens.
	 */
	public int currentTabIndex;
	private TextView[] tv = new TextView[4];
	private View[] v = new View[4];
	private NewNearStoreInfoFragment newnearStoreInfoFragment;
	private NewNearStoreShopFragment newnearStoreShopFragment;
	private NewNearStoreCommentFragment newnearStoreCommentFragment;
	private NewNearStoreActivityFragment newnearStoreActivityFragment;
	private Dialog dShare,dialog_pay;
	private int shareType;
	private CustomProgressDialog pd;
	private String distance;
	private Dialog dNew;
	/**
	 * Static handle to the running instance, assigned in initData and cleared in onDestroy.
	 */
	public static NewNearStoreActivity newNearStoreActivity;
	private NewNearStoreServiceFragment newnearStoreServiceFragment;
	private TextView mTvDTitle;
	/**
	 * 1 while a queryPrePay request is in flight and 0 otherwise; onClick only sends a new query
	 * when this is 0.
	 */
	private int ISREQUEST = 0;
	/**
	 * Index of the fragment currently shown. Starting at 2 makes it differ from currentTabIndex 0,
	 * so the first setBtState call runs a transaction that adds and shows fragment 0.
	 */
	private int index = 2;
	/**
	 * The five rating star images from left to right, set by initStartNum.
	 */
	private ImageView[] starts = new ImageView[5];
	
	@Override
	protected int getLayoutId() {
		return R.layout.new_activity_store;
	}
	@Override
	protected void initView() {

		L.e("跳转了");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {  
	        Window window = getWindow();  
	        // Translucent status bar  
	        window.setFlags(  
	            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,  
	            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);  
	    }
		// Translucent status and navigation bars let the layout draw behind the system bars.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION); 
		
		ll_back = (LinearLayout) findViewById(R.id.ll_back);
		iv_share = (ImageView) findViewById(R.id.iv_share);
		ivLeft = (ImageView) findViewById(R.id.iv_left);
		ivBg = (ImageView) findViewById(R.id.iv_store);
		tv_store = (TextView) findViewById(R.id.tv_store);
		//服务 活动 商品 评论
		ll[0] = (LinearLayout) findViewById(R.id.ll_store_service);
		ll[1] = (LinearLayout) findViewById(R.id.ll_store_activity);
		ll[2] = (LinearLayout) findViewById(R.id.ll_store_shop);
		ll[3] = (LinearLayout) findViewById(R.id.ll_store_comment);
		tv[0] = (TextView) findViewById(R.id.tv_store_service);
		tv[1] = (TextView) findViewById(R.id.tv_store_activity);
		tv[2] = (TextView) findViewById(R.id.tv_store_shop);
		tv[3] = (TextView) findViewById(R.id.tv_store_comment);
		// v[i] is the indicator under tab i; setBtState makes only the selected one visible.
		v[0] = findViewById(R.id.v2);
		v[1] = findViewById(R.id.v3);
		v[2] = findViewById(R.id.v4);
		v[3] = findViewById(R.id.v5);
		
		tv_work_time = (TextView) findViewById(R.id.tv_work_time);
		tv_location = (TextView) findViewById(R.id.tv_location);
		tv_distance = (TextView) findViewById(R.id.tv_distance);
		ll_get_youku = (LinearLayout) findViewById(R.id.ll_get_youku);
		tv_quzheli = (TextView) findViewById(R.id.tv_quzheli);
		daohang = (ImageView) findViewById(R.id.daohang);
		starts[0] = (ImageView) findViewById(R.id.star_1);
		starts[1] = (ImageView) findViewById(R.id.star_2);
		starts[2] = (ImageView) findViewById(R.id.star_3);
		starts[3] = (ImageView) findViewById(R.id.star_4);
		starts[4] = (ImageView) findViewById(R.id.star_5);
		tv_start_value = (TextView) findViewById(R.id.tv_start_value);
		
		// All of these route into onClick, which switches on the view id.
		ll_back.setOnClickListener(this);
		iv_share.setOnClickListener(this);
		tv_quzheli.setOnClickListener(this);
		ll[0].setOnClickListener(this);
		ll[1].setOnClickListener(this);
		ll[2].setOnClickListener(this);
		ll[3].setOnClickListener(this);
		ll_get_youku.setOnClickListener(this);
		daohang.setOnClickListener(this);

	}
	@Override
	protected void initData() {
		
		// The QQ helper is initialised here because the share dialog can call
		// QqLoginUtils.shareToQQ later.
		QqLoginUtils.init(this);
		newNearStoreActivity = this;
		pd = Tools.initCPD(this);
		intent = getIntent();
		// Precondition: the launcher must put a Bundle under "bundle". getBundleExtra returns null
		// otherwise, and the next line would throw.
		Bundle bundle = intent.getBundleExtra("bundle");
		store = (Store) bundle.getSerializable("store");
		distance = bundle.getString("distance");
		// Order matters: initFragment reads store.id, so store must already be assigned.
		initFragment();
		initShare();
		initStore();
		
	}
	
	/**
	 * Builds the share dialog once; the iv_share click only shows it again.
	 */
	private void initShare() {
		
		View view = View.inflate(this, R.layout.dialog_share, null);
		PercentLinearLayout llQQ = (PercentLinearLayout) view.findViewById(R.id.ll_qq);
		PercentLinearLayout llWechat = (PercentLinearLayout) view.findViewById(R.id.ll_we_chat);
		TextView tvNotice = (TextView) view.findViewById(R.id.tv_notice);
		
		// Width is 70% of the screen width; for example, 1080 px gives 756 px.
		dShare = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this)*7/10, Gravity.CENTER, true);
		
		tvNotice.setVisibility(View.GONE);
		
		llQQ.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// shareType records the chosen channel (0 QQ, 1 WeChat). shareType() reads it only
				// after the share-content request succeeds.
				shareType = 0;
				Tools.dimssDialog(dShare);
				requestshareMes();
				
			}
		});
		
		llWechat.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				shareType = 1;
				Tools.dimssDialog(dShare);
				requestshareMes();
			}
		});
	}
	
	@Override
	public void onClick(View view) {

		// A fresh Bundle per click; only the navigation cases put anything in it.
		Bundle bundle = new Bundle();
		switch (view.getId()) {
		case R.id.iv_share:
			Tools.showDialog(dShare);
			break;
		case R.id.ll_back:
			Tools.invokeBack(this, true);
			break;
		case R.id.ll_store_service:
			// The tab cases only record the index; the switch itself happens in setBtState after
			// the switch statement.
			currentTabIndex = 0;
			break;
		case R.id.ll_store_activity:
			currentTabIndex = 1;
			break;
		case R.id.ll_store_shop:
			currentTabIndex = 2;
			break;
		case R.id.ll_store_comment:
			currentTabIndex = 3;
			break;
		case R.id.daohang:
			// Store id, image and order type 0 are saved to preferences before SelectDialog opens.
			SharePreference.getInstance(this).setStoreId(store.id);
			SharePreference.getInstance(this).setStoreImage(store.image);
			SharePreference.getInstance(this).setOrderType(0);
			bundle.putSerializable("store",store);
			Tools.invoke(this,SelectDialog.class, bundle, false);
			break;
		case R.id.ll_get_youku:
			bundle.putLong("storeId", store.id);
			bundle.putString("storeName", store.name);
			Tools.invoke(this, MyYouKuActivity.class, bundle, false);
			break;
		case R.id.tv_quzheli:
			// isFastClick throttles repeated taps; a rejected tap shows a toast and sends no
			// request.
			if (isFastClick()) {
				Toast.makeText(NewNearStoreActivity.this, "点击过快请稍后点击哦~", Toast.LENGTH_SHORT).show();
				break;
			}
			// Skips the query while an earlier one is still pending.
			if (ISREQUEST == 0) {
				queryPrePay();
			}
			break;
		}
		
		// Runs after every click, including share and back. When currentTabIndex is unchanged it
		// skips the transaction and only repaints the tab styles.
		setBtState();
		
	}
	@Override
	public void onSuccess(int requestId, Response response) {
		
		// Both requests share pd, so it is dismissed first whatever the request id.
		Tools.dimssDialog(pd);
		if (requestId == RequestUrl.queryPrePay) {
			// Cleared before the null check, so a null response still allows another queryPrePay.
			ISREQUEST = 0;
		}

		if (response != null) {
			Result result = (Result) response;
			if (requestId == RequestUrl.shareMes) {
				
				// The share fields are copied into Constant only when Code.setCode accepts the
				// result. shareType() then reads them from there.
				if (Code.setCode(this, result)) {
					
					Constant.shareTitle = result.shareTitle;
					Constant.shareContent = result.shareContent;
					Constant.shareImage = result.shareImage;
					Constant.shareChain = result.shareChain;
					
					shareType();
					
				}
				
			}
			if (requestId == RequestUrl.queryPrePay ) {
				if (Code.setCode(this, result)) {
					// code == 100   有未支付订单
					if (result.code == Code.SUCCESS) {
						Log.d("ddd",result.toString());
						// Only the first order in the list is offered for payment. A null or empty
						// list opens the scanner (CaptureActivity) with type 0 instead.
						if (result.orders != null && result.orders.size() != 0) {
							final Order order = result.orders.get(0);
							// Stores that order's type in preferences before the payment dialog
							// appears.
							SharePreference.getInstance(NewNearStoreActivity.this).setOrderType(order.orderType);
							showDialog(order);
						} else {
							Bundle bundle = new Bundle();
							bundle.putInt("type", 0);
							Tools.invoke(this, CaptureActivity.class, bundle, false);
						}
					}
				}
			}
		}
	}
	/**
	 * Builds a new payment prompt for the given order on each call and keeps it in dialog_pay.
	 */
	public void showDialog(final Order order) {
		View view = View.inflate(this, R.layout.dialog_version_update, null);
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
		// The message shows order.payOilMoney as given, with no formatting.
		mTvDTitle.setText("您有一笔金额为" + order.payOilMoney +"的未支付订单，请前往支付");
		mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
		tvOk.setText("去支付");
		tvCanncel.setText("取消");
		tvOk.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// Overwrites the order type stored in onSuccess with 0 before opening
				// NewMakeOrderActivity with the order and both origin markers set to 1.
				SharePreference.getInstance(NewNearStoreActivity.this).setOrderType(0);
				Bundle bundle = new Bundle();
				bundle.putSerializable("order", order);
				bundle.putInt("fromWhere", 1);
				bundle.putInt("fromActivity", 1);
				Tools.dimssDialog(dialog_pay);
				Tools.invoke(NewNearStoreActivity.this, NewMakeOrderActivity.class, bundle, false);
			}
		});
		tvCanncel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Tools.dimssDialog(dialog_pay);
			}
		});
		
		// The button listeners read the dialog_pay field when clicked, so they dismiss the dialog
		// assigned here even though it is created after them.
		dialog_pay = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this)*7/10, Gravity.CENTER, true);
		dialog_pay.show();
	}
	
	
	@Override
	public void onFailure(int requestId, Throwable error) {
		// The failure path mirrors onSuccess: it hides the progress dialog, clears the prepay
		// flag, then shows the network-failure string.
		Tools.dimssDialog(pd);
		if (requestId == RequestUrl.queryPrePay) {
			ISREQUEST = 0;
		}
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}
	
	/**
	 * Sets ISREQUEST before posting, so further taps on tv_quzheli are ignored until a callback
	 * clears it.
	 */
	private void  queryPrePay(){
		
		Tools.showDialog(pd);
		ISREQUEST = 1;
		// The query is keyed only by the saved login token, not by this store.
		mHttp.post(RequestUrl.queryPrePay(this, SharePreference.getInstance(this).getToken()), this);
		
	}
	
	private void initStore() {
		
		// If Tools.isObjectEmpty reports the store as empty, every header field keeps its layout
		// default.
		if (!Tools.isObjectEmpty(store)) {
			tv_store.setText(store.name);
			Tools.loadImage(store.image, ivBg, R.mipmap.shop_default);
			tv_work_time.setText(store.workTime);
			try {
				// Locations of 15 or more characters are cut to the first 14 plus "..."; for
				// example, a 20-character address shows 14 characters and the dots. A 14-character
				// address is shown whole.
				if (store.location.length() < 15) {
					tv_location.setText(store.location);
				}else {
					tv_location.setText(store.location.substring(0, 14) + "...");
				}
			} catch (NullPointerException e) {
				tv_location.setText("暂无信息");
			}
			initStartNum(store.storeCommentMessage.totleAvgScore);
			
			tv_distance.setText(distance);
		}
		
	}

	/**
	 * Maps a score to stars in half steps: each whole point fills a star, and a remainder of at
	 * least 0.5 adds a half star. For example, 3.7 falls in [3.5, 4.0), giving three full, one
	 * half and one empty. Below 0.5 all stars are empty, and 5.0 or more fills all five.
	 */
	private void initStartNum(Double startValue) {
		
		try {
			// A null startValue throws here when unboxed, so control jumps to the catch block.
			if (startValue < 0.5) {
				starts[0].setImageResource(R.mipmap.empty_start);
				starts[1].setImageResource(R.mipmap.empty_start);
				starts[2].setImageResource(R.mipmap.empty_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 0.5 && startValue < 1.0) {
				starts[0].setImageResource(R.mipmap.half_fill_start);
				starts[1].setImageResource(R.mipmap.empty_start);
				starts[2].setImageResource(R.mipmap.empty_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 1.0 && startValue < 1.5) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.empty_start);
				starts[2].setImageResource(R.mipmap.empty_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 1.5 && startValue < 2.0) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.half_fill_start);
				starts[2].setImageResource(R.mipmap.empty_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 2.0 && startValue < 2.5) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.empty_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 2.5 && startValue < 3.0) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.half_fill_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 3.0 && startValue < 3.5) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.fill_start);
				starts[3].setImageResource(R.mipmap.empty_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 3.5 && startValue < 4.0) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.fill_start);
				starts[3].setImageResource(R.mipmap.half_fill_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 4.0 && startValue < 4.5) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.fill_start);
				starts[3].setImageResource(R.mipmap.fill_start);
				starts[4].setImageResource(R.mipmap.empty_start);
			}else if (startValue >= 4.5 && startValue < 5.0) {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.fill_start);
				starts[3].setImageResource(R.mipmap.fill_start);
				starts[4].setImageResource(R.mipmap.half_fill_start);
			}else {
				starts[0].setImageResource(R.mipmap.fill_start);
				starts[1].setImageResource(R.mipmap.fill_start);
				starts[2].setImageResource(R.mipmap.fill_start);
				starts[3].setImageResource(R.mipmap.fill_start);
				starts[4].setImageResource(R.mipmap.fill_start);
			}
			// Shows the raw Double text without rounding, for example "3.7".
			tv_start_value.setText(startValue.toString());
		} catch (Exception e) {
			starts[0].setImageResource(R.mipmap.fill_start);
			starts[1].setImageResource(R.mipmap.fill_start);
			starts[2].setImageResource(R.mipmap.fill_start);
			starts[3].setImageResource(R.mipmap.fill_start);
			starts[4].setImageResource(R.mipmap.fill_start);
		}
	}

	private void initFragment() {

		newnearStoreInfoFragment = new NewNearStoreInfoFragment();
		newnearStoreServiceFragment = new NewNearStoreServiceFragment();
		newnearStoreShopFragment = new NewNearStoreShopFragment();
		newnearStoreCommentFragment = new NewNearStoreCommentFragment();
		newnearStoreActivityFragment = new NewNearStoreActivityFragment();
		// The array order must match the ll, tv and v indexes, because setBtState uses
		// currentTabIndex for all of them.
		fragments = new Fragment[] { newnearStoreServiceFragment, newnearStoreActivityFragment, 
			newnearStoreShopFragment, newnearStoreCommentFragment};
		//传递参数
		Bundle bundle = new Bundle();
		// Only the activity fragment receives store_id as an argument.
		bundle.putLong("store_id", store.id);
		newnearStoreActivityFragment.setArguments(bundle);
		// Shows the initial tab; see the note on index.
		setBtState();
		
	}

	/**
	 * Hides the fragment at index, adds the target fragment to fl_content the first time it is
	 * needed, then shows it. commitAllowingStateLoss lets the commit go through even after the
	 * activity state has been saved.
	 */
	public void setBtState() {
		if (index != currentTabIndex) {
			FragmentTransaction trx = getSupportFragmentManager()
					.beginTransaction();
			trx.hide(fragments[index]);
			if (!fragments[currentTabIndex].isAdded()) {
				trx.add(R.id.fl_content, fragments[currentTabIndex]);
			}
			trx.show(fragments[currentTabIndex]).commitAllowingStateLoss();
		}
		// Updated even when no transaction ran, so index always tracks the tab last selected.
		index = currentTabIndex;
		// 当前选中的标签高亮，其余标签恢复默认样式
		for (int i = 0; i < tv.length; i++) {
			if (currentTabIndex == i) {
				// The selected tab is 14sp and red; the others are 12sp and dark gray. All of them
				// stay bold.
				tv[i].setTextSize(14);
				tv[i].setTextColor(Color.parseColor("#EE1515"));
				tv[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗 
				v[i].setVisibility(View.VISIBLE);
			} else {
				tv[i].setTextSize(12);
				tv[i].setTextColor(Color.parseColor("#333333"));
				tv[i].setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));//加粗 
				v[i].setVisibility(View.INVISIBLE);
			}
		}
	}

	private void shareType() {

		if (shareType == 0) {
			// The QQ share links Constant.appDwonUrl, while the WeChat fallback below links
			// shareChain.
			QqLoginUtils.shareToQQ(this, Constant.shareTitle, Constant.shareContent, Constant.appDwonUrl, Constant.shareImage);
		}
		if (shareType == 1) {
			if (WXManager.instance().isWXAppInstalled()) {
				
				try {
					
					// WeChat first goes through Tools.loadImageToWx with ivLeft. If that throws,
					// it falls back to a web-page share that uses the app icon as the thumbnail.
					Tools.loadImageToWx(Constant.shareImage, ivLeft, false);
					
				} catch (Exception e) {
					
					WXManager.instance().sendWebPageToWX(false, Constant.shareChain, R.mipmap.icon, Constant.shareTitle, Constant.shareContent);
				}
					
			}else {
				// Shown when the WeChat app is not installed; nothing is sent in that case.
				Tools.isStrEmptyShow(this, getString(R.string.wechat_not_installed));
			}
		}
		
	}

	private void requestshareMes() {
		Tools.showDialog(pd);
		// The result arrives in onSuccess as RequestUrl.shareMes, which leads to shareType().
		mHttp.post(RequestUrl.requestshareMes(this), this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the static field only if it still points here, so destroying an older instance
		// does not wipe the reference held by a newer one.
		if (newNearStoreActivity == this) {
			newNearStoreActivity = null;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		
		try {
			
			if (currentTabIndex == 2) {
				
				
				
			}
			
			switch (currentTabIndex) {

			}
			
		} catch (Exception e) {
		}
			
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		
		try {
			
			if (currentTabIndex == 2) {
				
				
				
			}
			
			switch (currentTabIndex) {

			}

		} catch (Exception e) {
		}
		
	}

}
