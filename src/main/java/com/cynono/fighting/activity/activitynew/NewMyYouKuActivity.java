/*
 * Shows one store's card on a screen with a balance figure for the selected tab and a grid of
 * recharge plans loaded page by page. initData reads the store and card ids from the "bundle"
 * extra and posts the card-list, recharge-card-list and gas-plan requests with the activity as
 * callback. Every reply comes back through onSuccess or onFailure, keyed by requestId, which
 * updates the balances, tab visibility and the shared rechargeCards list. pageNum, timestamp,
 * selectWhich, HAVEOIL and ALIVE are shared by the tab selectors, the pull-to-refresh callbacks,
 * onRestart and the response handlers.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineConfirmRechargeActivity;
import com.cynono.fighting.activity.MineRegisterActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.VipCard;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class NewMyYouKuActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
	private GridView gv_card;
	private TextView tv_all;
	/**
	 * Page of the selected tab's plan list: set to 1 for a fresh list, replaced by
	 * result.pageMes.pageNum on each accepted plan response, and stepped back by one when a plan
	 * request fails above page 1.
	 */
	private int pageNum = 1;
	/**
	 * Null for a fresh list; set from each accepted plan response and sent with the next page
	 * request.
	 */
	private Long timestamp;
	private CustomProgressDialog pd;
	/**
	 * Backing list for every adapter built here; it is cleared only when a page-1 plan response is
	 * accepted, otherwise pages are appended.
	 */
	private List<RechargeCard> rechargeCards = new ArrayList<RechargeCard>();
	private NewVIPMyGridviewCardAdapter newVIPMyGridviewCardAdapter;
	private PullToRefreshScrollView mSv;
	private LinearLayout llBack;
	private TextView tv_store_name, tv_total_money, tv_buy_oil;
	/**
	 * myVipCardId and storeId start from the intent extras; myVipCardId is then overwritten by the
	 * first card of the card-list response.
	 */
	private long myVipCardId, myvipcard, storeId;
	/**
	 * true为有小油库，false为没有小油库
	 */
	private boolean HAVEOIL = false;
	/**
	 * Set by onRestart when HAVEOIL is true; the next plan response with apart != 0 and a non-null
	 * list consumes it and is dropped. An apart == 1 detail reply clears it first.
	 */
	private boolean ALIVE = false;
	private long vipCardId;
	private long storeid;
	/**
	 * Copied from the first card and passed to MineRegisterActivity when the claim reply has code
	 * 101.
	 */
	private double requirement;
	private VipCard vipCard;
	private String mRechargeMoney;
	private RelativeLayout ll1_icon;
	private RelativeLayout rl1_text;
	private RelativeLayout ll2_icon;
	private RelativeLayout rl2_text;
	private RelativeLayout ll3_icon;
	private RelativeLayout rl3_text;
	/**
	 * 0, 1 or 2, choosing rechargePlanGas, rechargePlanDiesel or rechargePlanCommon for
	 * pull-to-refresh.
	 */
	private int selectWhich;
	private View v1;
	/**
	 * Balances shown by selectqiyou, selectchaiyou and selecttongyong; they start at 0, so the
	 * first selectqiyou in initData shows "0.0" until the detail reply fills them.
	 */
	private Double qiyou = 0d, chaiyou = 0d, tongyong = 0d;
	/**
	 * Copied from each detail and plan response; 1 selects the three-balance layout, and the value
	 * is handed to the adapter and to the next screens.
	 */
	private int apart = 0;
	/**
	 * Filled by card-list replies; only element 0 is read, so the claim path clears it before
	 * asking again.
	 */
	private List<VipCard> vipCards = new ArrayList<>();
	private String storeName;
	/**
	 * On API 21 and above, replaces a translucent status bar with a solid colored one and ORs the
	 * light-status-bar flag into the existing flags so the others stay set; below API 21 nothing
	 * changes.
	 */
	public static void changeStatusBarColor(Activity activity) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.parseColor("#FCECA1"));
			View decor = window.getDecorView();
			int ui = decor.getSystemUiVisibility();
			ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
			decor.setSystemUiVisibility(ui);
		}
	}
	@Override
	protected int getLayoutId() {
		return R.layout.activity_new_myyouku;
	}

	@Override
	protected void initView() {
		changeStatusBarColor(this);
		gv_card = (GridView) findViewById(R.id.gv_card);
		tv_all = (TextView) findViewById(R.id.tv_all);
		mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
		v1 = findViewById(R.id.v1);
		ll1_icon = (RelativeLayout) findViewById(R.id.ll1_icon);
		rl1_text = (RelativeLayout) findViewById(R.id.rl1_text);
		ll2_icon = (RelativeLayout) findViewById(R.id.ll2_icon);
		rl2_text = (RelativeLayout) findViewById(R.id.rl2_text);
		ll3_icon = (RelativeLayout) findViewById(R.id.ll3_icon);
		rl3_text = (RelativeLayout) findViewById(R.id.rl3_text);
		llBack = (LinearLayout) findViewById(R.id.ll_back);
		tv_store_name = (TextView) findViewById(R.id.tv_store_name);
		tv_total_money = (TextView) findViewById(R.id.tv_total_money);
		tv_buy_oil = (TextView) findViewById(R.id.tv_buy_oil);
		llBack.setOnClickListener(this);
		tv_buy_oil.setOnClickListener(this);
		tv_all.setOnClickListener(this);
		rl1_text.setOnClickListener(this);
		rl2_text.setOnClickListener(this);
		rl3_text.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		// Requires a Bundle under "bundle"; getBundleExtra returns null without it and the next
		// line would then throw.
		Bundle bundle = getIntent().getBundleExtra("bundle");
		myVipCardId = bundle.getLong("myVipCardId");
		storeId = bundle.getLong("storeId");
		storeName = bundle.getString("storeName");
		tv_store_name.setText(storeName);
		pd = Tools.initCPD(this);
		// Placeholder adapter with HAVEOIL false and apart 0; each accepted plan response replaces
		// it.
		newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(NewMyYouKuActivity.this, rechargeCards, myVipCardId, storeId, storeName, HAVEOIL, 0);
		gv_card.setAdapter(newVIPMyGridviewCardAdapter);
		// BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
		mSv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(mSv);
		mSv.setOnRefreshListener(this);

		scrollToTop();

		// Three requests are posted back to back, each showing the same pd; selectqiyou then posts
		// the gas plan request for page 1.
		requestvipCardList();
		requestrechargeCardList();
		selectqiyou();
	}

	private void scrollToTop() {
		ScrollView refreshableView = mSv.getRefreshableView();
		refreshableView.smoothScrollTo(0, 0);
	}

	/**
	 * Posted when the first card's state is not 0, and from onRestart while HAVEOIL is true.
	 */
	private void requestvipCardDetail() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestvipCardDetail1(NewMyYouKuActivity.this, myVipCardId, storeId), NewMyYouKuActivity.this);
	}

	private void requestrechargeCardList() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestrechargeCardList1(NewMyYouKuActivity.this, pageNum, timestamp, storeId, 0), NewMyYouKuActivity.this);
	}

	private void requestvipCardList() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestvipCardList(NewMyYouKuActivity.this, storeId), NewMyYouKuActivity.this);
	}

	/**
	 * Posted by the buy button while HAVEOIL is false; the reply is handled in the getVIPCardFirst
	 * branch.
	 */
	private void requestgetVIPCardFirst(long vipCardId) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetVIPCardFirst(NewMyYouKuActivity.this, vipCardId), NewMyYouKuActivity.this);
	}

	/**
	 * The three plan requests differ only in the RequestUrl builder, so their replies are told
	 * apart by requestId.
	 */
	private void rechargePlanCommon(Context context, int pageNum, Long storeId, Long timestamp) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.rechargePlanCommon(context, pageNum, storeId, timestamp), NewMyYouKuActivity.this);
	}

	private void rechargePlanGas(Context context, int pageNum, Long storeId, Long timestamp) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.rechargePlanGas(context, pageNum, storeId, timestamp), NewMyYouKuActivity.this);
	}

	private void rechargePlanDiesel(Context context, int pageNum, Long storeId, Long timestamp) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.rechargePlanDiesel(context, pageNum, storeId, timestamp), NewMyYouKuActivity.this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		// Runs before the null check, so even a null response ends the dialog and the refresh
		// indicator.
		Tools.dimssDialog(pd);
		mSv.onRefreshComplete();
		if (null != response) {
			Result result = (Result) response;
			if (requestId == RequestUrl.vipCardDetail1) {
				if (Code.setCode(NewMyYouKuActivity.this, result)) {
					apart = result.apart;
					// Worked order after onRestart: ALIVE is true, this reply clears it, and
					// selectqiyou then requests gas page 1, which is accepted. With apart != 1,
					// ALIVE stays true and the next plan response is dropped.
					if (result.apart == 1) {
						tongyong = result.balance;
						qiyou = result.gasOil;
						chaiyou = result.DieselOil;
						ALIVE = false;
						selectqiyou();
					} else {
						// Only a general balance: show the general tab alone
						ll1_icon.setVisibility(View.GONE);
						ll2_icon.setVisibility(View.GONE);
						ll3_icon.setVisibility(View.VISIBLE);
						rl1_text.setVisibility(View.GONE);
						rl2_text.setVisibility(View.GONE);
						rl3_text.setVisibility(View.GONE);

						// No plan request is posted in this branch; the general balance is written
						// straight to the total.
						tongyong = result.balance;
						tv_total_money.setText(tongyong.toString());
						qiyou = 0.00;
						chaiyou = 0.00;
					}
					if (apart == 0) {
					}

				}
			}
			// No Code.setCode check on plan replies; apart is copied even when the list is then
			// ignored, and ignored replies leave pageNum and the grid unchanged.
			if (requestId == RequestUrl.rechargePlanGas) {
				apart = result.apart;
				if (apart != 0 && result.rechargeCards != null) {

					// An empty page still goes on: on page 1 it clears the grid, on later pages it
					// adds nothing.
					if (result.rechargeCards.size() <= 0) {
						Toast.makeText(NewMyYouKuActivity.this, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01\uff01\uff01", Toast.LENGTH_SHORT).show();
					}
					// Skip the first list response after returning to this screen
					if (ALIVE) {
						ALIVE = false;
						return;
					}

					// Page 1 replaces the grid, later pages append: 10 items on page 1 plus 10 on
					// page 2 shows 20.
					if (pageNum == 1)
						rechargeCards.clear();
					L.e("\u83b7\u5f97\u6570\u636e", rechargeCards.toString());
					rechargeCards.addAll(result.rechargeCards);
					// A new adapter is built each time with the current HAVEOIL and this
					// response's apart.
					newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(NewMyYouKuActivity.this, rechargeCards, myVipCardId, storeId, storeName, HAVEOIL,
							result.apart);
					gv_card.setAdapter(newVIPMyGridviewCardAdapter);
					// The next pull-up adds 1 to this server page number, so a reply reporting
					// page 3 leads to a request for page 4.
					timestamp = result.timestamp;
					pageNum = result.pageMes.pageNum;
				}
			}
			// Same handling as the gas branch, for the diesel plan request.
			if (requestId == RequestUrl.rechargePlanDiesel) {
				apart = result.apart;
				if (apart != 0 && result.rechargeCards != null) {

					if (result.rechargeCards.size() <= 0) {
						Toast.makeText(NewMyYouKuActivity.this, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01\uff01\uff01", Toast.LENGTH_SHORT).show();
					}
					// Skip the first list response after returning to this screen
					if (ALIVE) {
						ALIVE = false;
						return;
					}

					if (pageNum == 1)
						rechargeCards.clear();
					L.e("\u83b7\u5f97\u6570\u636e", rechargeCards.toString());
					rechargeCards.addAll(result.rechargeCards);
					newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(NewMyYouKuActivity.this, rechargeCards, myVipCardId, storeId, storeName, HAVEOIL,
							result.apart);
					gv_card.setAdapter(newVIPMyGridviewCardAdapter);
					timestamp = result.timestamp;
					pageNum = result.pageMes.pageNum;
				}
			}
			// Same handling as the gas branch, for the common plan request.
			if (requestId == RequestUrl.rechargePlanCommon) {
				apart = result.apart;
				if (apart != 0 && result.rechargeCards != null) {

					if (result.rechargeCards.size() <= 0) {
						Toast.makeText(NewMyYouKuActivity.this, "\u6ca1\u6709\u66f4\u591a\u4e86\uff01\uff01\uff01", Toast.LENGTH_SHORT).show();
					}
					// Skip the first list response after returning to this screen
					if (ALIVE) {
						ALIVE = false;
						return;
					}

					if (pageNum == 1)
						rechargeCards.clear();
					L.e("\u83b7\u5f97\u6570\u636e", rechargeCards.toString());
					rechargeCards.addAll(result.rechargeCards);
					newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(NewMyYouKuActivity.this, rechargeCards, myVipCardId, storeId, storeName, HAVEOIL, result.apart);
					gv_card.setAdapter(newVIPMyGridviewCardAdapter);
					timestamp = result.timestamp;
					pageNum = result.pageMes.pageNum;
				}
			}
			if (requestId == RequestUrl.vipCardList) {
				if (Code.setCode(NewMyYouKuActivity.this, result)) {
					if (result.vipCards.size() > 0) {
						// Cards are appended, and only element 0 becomes vipCard, so older entries
						// win unless the list was cleared.
						vipCards.addAll(result.vipCards);
						vipCard = vipCards.get(0);
						if (vipCard != null) {
							myVipCardId = vipCard.myVipCardId;
							storeid = vipCard.id;
							tv_store_name.setText(vipCard.storeName);
							vipCardId = vipCard.id;
							requirement = vipCard.requirement;
							// State 0 leaves HAVEOIL false, so the buy button claims the card; any
							// other state marks HAVEOIL true and loads the balances.
							if (vipCard.state == 0) {
								tv_buy_oil.setText("\u9886\u53d6\u5c0f\u6cb9\u5e93");
								HAVEOIL = false;
							} else {
								HAVEOIL = true;
								requestvipCardDetail();
							}
						}
					} else {
						// With no cards, the button is grayed and its listener removed, so taps do
						// nothing.
						tv_store_name.setText("\u6682\u672a\u5f00\u901a\u6cb9\u5e93");
						tv_buy_oil.setText("\u6682\u672a\u5f00\u901a\u6cb9\u5e93");
						tv_buy_oil.setBackgroundResource(R.drawable.background_raduis_gray_25dp);
						tv_buy_oil.setOnClickListener(null);
					}
				}
			}
			if (requestId == RequestUrl.getVIPCardFirst) {
				// Code 101 is checked before Code.setCode and leads to MineRegisterActivity with
				// vipCardId and requirement.
				if (result.code == 101) {
					Bundle bundle = new Bundle();
					bundle.putLong("vipCardId", vipCardId);
					bundle.putDouble("requirement", requirement);
					Tools.invoke(NewMyYouKuActivity.this, MineRegisterActivity.class, bundle, false);
				} else if (Code.setCode(NewMyYouKuActivity.this, result)) {
					// A requirement below 0.1 counts as none: the lists are reloaded and HAVEOIL
					// is set so the next tap opens the buy screen; otherwise the card goes to
					// MineConfirmRechargeActivity.
					if (vipCard.requirement < 0.1) {
						vipCards.clear();
						Tools.isStrEmptyShow(NewMyYouKuActivity.this, "\u9886\u53d6\u6210\u529f");
						requestrechargeCardList();
						requestvipCardList();
						tv_buy_oil.setText("\u81ea\u5b9a\u4e49\u5145\u503c");
						HAVEOIL = true;
					} else {
						Bundle bundle = new Bundle();
						bundle.putLong("storeId", storeId);
						bundle.putSerializable("vipCard", vipCard);
						bundle.putBoolean("isFromApplyCard", true);
						Tools.invoke(NewMyYouKuActivity.this, MineConfirmRechargeActivity.class, bundle, false);
					}

				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		mSv.onRefreshComplete();
		// Rolls back the page a failed pull-up asked for: 2, pull-up to 3, failure, back to 2.
		if ((requestId == RequestUrl.rechargePlanGas || requestId == RequestUrl.rechargePlanDiesel
				|| requestId == RequestUrl.rechargePlanCommon) && pageNum > 1) {
			pageNum--;
		}
		Tools.isStrEmptyShow(NewMyYouKuActivity.this, getString(R.string.net_fail));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Passes the current ids, HAVEOIL and apart to Activityquanbufangan.
			case R.id.tv_all: {
				Bundle bundle = new Bundle();
				bundle.putLong("myVipCardId", myVipCardId);
				bundle.putLong("storeId", storeId);
				bundle.putString("storeName", storeName);
				bundle.putBoolean("HAVEOIL", HAVEOIL);
				bundle.putInt("apart", apart);
				Tools.invoke(NewMyYouKuActivity.this,Activityquanbufangan.class,bundle,false);
			}
			break;
			case R.id.ll_back:
				Tools.invokeBack(this, true);
				break;
			case R.id.tv_buy_oil:
				// While isFastClick returns true, the tap only shows a toast.
				if (isFastClick()) {
					Toast.makeText(NewMyYouKuActivity.this, "\u70b9\u51fb\u8fc7\u5feb\u8bf7\u7a0d\u540e\u70b9\u51fb\u54e6~", Toast.LENGTH_SHORT).show();
					break;
				}
				// HAVEOIL true opens ActivityNewBuyOilFromYouKu; false posts the claim request for
				// vipCardId.
				if (HAVEOIL) {

					Bundle bundle = new Bundle();
					bundle.putLong("myVipCardId", myVipCardId);
					bundle.putLong("storeId", storeId);
					bundle.putString("storeName", storeName);
					bundle.putInt("apart", apart);
					Tools.invoke(NewMyYouKuActivity.this, ActivityNewBuyOilFromYouKu.class, bundle, false);
				} else {
					requestgetVIPCardFirst(vipCardId);
				}
				break;
			// Each tab selector shows its balance and reloads page 1 of its plans.
			case R.id.rl1_text:

				selectqiyou();

				break;
			case R.id.rl2_text:
				selectchaiyou();
				break;

			case R.id.rl3_text:

				selecttongyong();

				break;
			default:
				break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Page 1 with a null timestamp asks for a fresh list for the selected tab.
		pageNum = 1;
		timestamp = null;
		if (selectWhich == 0){
			rechargePlanGas(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}else if (selectWhich== 1){
			rechargePlanDiesel(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}else if (selectWhich ==2){
			rechargePlanCommon(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// Keeps the stored timestamp and asks for the page after the last one the server reported.
		pageNum += 1;
		if (selectWhich == 0){
			rechargePlanGas(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}else if (selectWhich== 1){
			rechargePlanDiesel(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}else if (selectWhich ==2){
			rechargePlanCommon(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Paging is reset before the recharge card list is posted again.
		pageNum = 1;
		timestamp = null;
		requestrechargeCardList();
		// With HAVEOIL, the detail reply refreshes the balances and ALIVE drops the next plan
		// response; otherwise the selected tab is reloaded as on pull-down.
		if (HAVEOIL) {
			pageNum = 1;
			requestvipCardDetail();
			ALIVE = true;
		} else {
			onPullDownToRefresh(mSv);
		}
	}

	/**
	 * Shows the first tab's icon and hides its own text while the other two texts stay tappable;
	 * timestamp is sent as it stands, not reset here.
	 */
	private void selectqiyou() {
		tv_total_money.setText(qiyou.toString());
		v1.setBackgroundResource(R.mipmap.bg_w_0);
		ll1_icon.setVisibility(View.VISIBLE);
		ll2_icon.setVisibility(View.GONE);
		ll3_icon.setVisibility(View.GONE);
		rl1_text.setVisibility(View.GONE);
		rl2_text.setVisibility(View.VISIBLE);
		rl3_text.setVisibility(View.VISIBLE);
		selectWhich = 0;
		pageNum = 1;
		rechargePlanGas(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
	}

	/**
	 * Same pattern for the second tab, setting selectWhich to 1 and requesting diesel plans.
	 */
	private void selectchaiyou() {
		tv_total_money.setText(chaiyou.toString());
		v1.setBackgroundResource(R.mipmap.bg_w_0);
		ll2_icon.setVisibility(View.VISIBLE);
		ll1_icon.setVisibility(View.GONE);
		ll3_icon.setVisibility(View.GONE);
		rl2_text.setVisibility(View.GONE);
		rl1_text.setVisibility(View.VISIBLE);
		rl3_text.setVisibility(View.VISIBLE);
		pageNum = 1;
		selectWhich = 1;
		rechargePlanDiesel(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
	}

	/**
	 * Same pattern for the third tab, setting selectWhich to 2 and requesting common plans.
	 */
	private void selecttongyong() {
		tv_total_money.setText(tongyong.toString());
		v1.setBackgroundResource(R.mipmap.bg_w_0);
		ll3_icon.setVisibility(View.VISIBLE);
		ll1_icon.setVisibility(View.GONE);
		ll2_icon.setVisibility(View.GONE);
		rl3_text.setVisibility(View.GONE);
		rl1_text.setVisibility(View.VISIBLE);
		rl2_text.setVisibility(View.VISIBLE);
		selectWhich = 2;
		pageNum = 1;
		rechargePlanCommon(NewMyYouKuActivity.this, pageNum, storeId, timestamp);
	}

}
