/*
 * Shows a store's VIP card and its recharge cards, and lets the user claim the card. initData
 * sends the card-list request and the first recharge-page request, and every reply reaches
 * onSuccess, which branches on requestId. A card-list reply takes the first card, sets the claim
 * area and hasvip, then asks whether the card was already claimed; that reply can unlock taps in
 * the plain adapter. A recharge-page reply appends to rechargeCards and either refreshes the plain
 * adapter or, once hasvip is true, swaps in a VIP adapter, so the grid shown depends on which
 * reply arrives first.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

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
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class NewMineApplyForCardActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{
	private ImageView iv_left;
	private TextView tv_title;
	private RelativeLayout rl_ca;
	private PullToRefreshScrollView mSv;
	private TextView tv_store_name;
	private MyGridView mGvApplyForCard;
	private long vipCardId;
	private double requirement;
	private long storeId;
	private CustomProgressDialog pd;
	private boolean isLoading;
	/**
	 * Page cursor for the recharge list: 1 with a null timestamp2 asks for a fresh first page, and
	 * each successful reply overwrites both with the server's values.
	 */
	private int pageNum2 = 1;
	private Long timestamp2;
	private List<VipCard> vipCards = new ArrayList<VipCard>();
	private List<RechargeCard> rechargeCards = new ArrayList<RechargeCard>();
	private VipCard vipCard;
	private TextView tv_get;
	private String storeName;
	private long myvipcard;
	/**
	 * Holds vipCard.id, the card's id, not storeId; it is passed to the VIP adapter.
	 */
	private long storeid;
	private LinearLayout ll_top;
	/**
	 * Set true once a card-list reply has a card with nonzero state, and never set back, so all
	 * later recharge pages use the VIP adapter.
	 */
	private boolean hasvip=false;

	private NewMyGridviewCardAdapter newMyGridviewCardAdapter;
	private NewVIPMyGridviewCardAdapter newVIPMyGridviewCardAdapter;
	private boolean hasOpenedVipCard;//这张vip卡是否被开通了


	@Override
	protected int getLayoutId() {
		return R.layout.new_activity_mine_apply_for;
	}

	@Override
	protected void initView() {
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_title = (TextView) findViewById(R.id.tv_title);
		rl_ca = (RelativeLayout) findViewById(R.id.ll_ca);
		mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
		tv_store_name =   (TextView) findViewById(R.id.tv_store_name);
		mGvApplyForCard = (MyGridView) findViewById(R.id.gv_apply_for_card);
		tv_get = (TextView) findViewById(R.id.tv_get);
		ll_top = (LinearLayout) findViewById(R.id.ll_top);
		
		iv_left.setOnClickListener(this);
		tv_get.setOnClickListener(this);

		tv_title.setText("小油库");
	}

	@Override
	protected void initData() {
		pd = Tools.initCPD(this);
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			storeId = bundle.getLong("storeId");
		}
		
		requestvipCardList();
		requestrechargeCardList();
		// Stays true until a recharge page arrives or fails; until then, pull-down clears the lists without
		// sending new requests.
		isLoading = true;
		newMyGridviewCardAdapter = new NewMyGridviewCardAdapter(this, rechargeCards);
		mGvApplyForCard.setAdapter(newMyGridviewCardAdapter);
		mSv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(mSv);
		mSv.setOnRefreshListener(this);
		scrollToTop();

	}
	
	private void scrollToTop() {
		ScrollView refreshableView = mSv.getRefreshableView();
		refreshableView.smoothScrollTo(0, 0);
	}

	//请求vip卡列表
	private void requestvipCardList() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestvipCardList(this, storeId), this);
	}

	//请求小油库充值卡列表
	private void requestrechargeCardList() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestrechargeCardList(this, pageNum2, timestamp2, storeId), this);
	}
	
	//是否领取过小油库卡
	private void requestqueryPayType() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestqueryPayType(this, storeId), this);
	}
	
	//领取小油库卡
	private void requestgetVIPCardFirst(long vipCardId) {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetVIPCardFirst(this, vipCardId), this);
	}
	
	@Override
	public void onSuccess(int requestId, Response response) {
		// Runs for every reply, null ones included, so the refresh indicator and the dialog close
		// even when no branch handles the reply.
		refreshState();
		if (response != null) {
			Result result = (Result)response; 
			if (requestId == RequestUrl.vipCardList) {
				if (Code.setCode(this, result)) {
					// Only the first card is used; an empty list just shows the no-card text and
					// skips the claim-status query.
					if(result.vipCards.size()>0) {
						vipCards.addAll(result.vipCards);
						vipCard = vipCards.get(0);
						if (vipCard!=null) {
							myvipcard = vipCard.myVipCardId;
							storeid = vipCard.id;
							storeName = vipCard.storeName;//小油库名字
							tv_store_name.setText(vipCard.storeName);
							vipCardId = vipCard.id;
							requirement = vipCard.requirement;
							// State 0 keeps the claim area visible; any other state hides it, sets
							// the VIP background and marks hasvip.
							if (vipCard.state == 0) {
								rl_ca.setVisibility(View.VISIBLE);
								hasOpenedVipCard = false;
							}else {
								ll_top.setBackgroundResource(R.mipmap.vipbc);
								hasvip = true;
								rl_ca.setVisibility(View.GONE);
								hasOpenedVipCard = true;
							}
							// Sent only after a card is found; its reply may set hasGetVipCard on
							// the plain adapter.
							requestqueryPayType();
						}
					}else {
						tv_store_name.setText("暂未开通油库");
					}	
				}
			}
			if (requestId==RequestUrl.queryPayType) {
				if (Code.setCode(this, result)) {//判断是否领取
					// A myVipCardId of -1 means nothing was claimed; any other id unlocks card
					// taps. A -1 does not clear a flag already set here; only pull-down resets it.
					if(result.myVipCardId!=-1){
						newMyGridviewCardAdapter.hasGetVipCard = true;
					}
				}
			}
			if (requestId == RequestUrl.rechargeCardList) {
				if (Code.setCode(this, result)) {
					if (result.rechargeCards != null) {
						// The branch follows hasvip at the moment this reply arrives: if the
						// card-list reply has not come yet, the page goes to the plain adapter.
						if (!hasvip) {//没有vip卡
							rechargeCards.addAll(result.rechargeCards);
							newMyGridviewCardAdapter.notifyDataSetChanged();
							timestamp2 = result.timestamp;
							pageNum2 = result.pageMes.pageNum;
							isLoading = false;
						}else {
							rechargeCards.addAll(result.rechargeCards);
							// Each page builds a new adapter over the whole accumulated list and
							// sets it on the grid, replacing whichever adapter was there.
							newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(this, rechargeCards,myvipcard,storeid,storeName,hasOpenedVipCard,0);
							mGvApplyForCard.setAdapter(newVIPMyGridviewCardAdapter);
							timestamp2 = result.timestamp;
							pageNum2 = result.pageMes.pageNum;
							isLoading = false;
						}				
					}
				}
			}
			
			if (requestId == RequestUrl.getVIPCardFirst) {//领取小油库卡
				// Code 101 is tested before Code.setCode, so that reply opens registration with
				// the card id and requirement instead of passing through the common code handling.
				if (result.code == 101) {//去开通小油库
					Bundle bundle = new Bundle();
					bundle.putLong("vipCardId", vipCardId);//卡的id
					bundle.putDouble("requirement", requirement);
					Tools.invoke(this, MineRegisterActivity.class, bundle, false);
				}else if (Code.setCode(this, result)) {
					// A requirement below 0.1 counts as free: 0.0 or 0.05 claims at once and
					// reloads both lists, while 0.1 opens the confirm-recharge screen with the
					// card.
					if (vipCard.requirement < 0.1) {//免费领取
						// Cleared so the reloaded lists do not append to the old entries.
						vipCards.clear();
						rechargeCards.clear();
						pageNum2 = 1;
						timestamp2 = null;
						Tools.isStrEmptyShow(this, "领取成功");
						// Both requests go out together, so their replies may arrive in either
						// order.
						requestrechargeCardList();//重新请求以刷新界面
						requestvipCardList();
					}else {//不免费领取跳转到确认充值界面
						Bundle bundle = new Bundle();
						bundle.putLong("storeId", storeId);
						bundle.putSerializable("vipCard", vipCard);
						bundle.putBoolean("isFromApplyCard", true);
						Tools.invoke(this, MineConfirmRechargeActivity.class, bundle, false);
					}
				}		
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		refreshState();
		// Only recharge-page failures are handled here; a failed card-list or claim request just
		// closes the dialog.
		if (requestId == RequestUrl.rechargeCardList) {
			isLoading = false;
			// Undoes the pull-up increment: a failed page 3 sets the cursor back to 2, so the next
			// pull-up asks for page 3 again.
			if (pageNum2 > 1) pageNum2--;
			Tools.isStrEmptyShow(this, getString(R.string.net_fail));
		}
	}
	
	private void refreshState() {
		mSv.onRefreshComplete();
		Tools.dimssDialog(pd);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left:
			finish();
			break;
			case R.id.tv_get://领取按钮
				requestgetVIPCardFirst(vipCardId);
				break;
		default:
			break;
		}
		
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageNum2 = 1;
		timestamp2 = null;
		vipCards.clear();
		rechargeCards.clear();
		// The lists are cleared even when no reload is sent, so a pull-down while loading leaves
		// them empty until a later reply fills them.
		if (!isLoading) {
			newMyGridviewCardAdapter.hasGetVipCard = false;
			requestrechargeCardList();
			requestvipCardList();
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The cursor advances before sending and is not checked against isLoading; onFailure rolls
		// it back if the request fails.
		pageNum2 ++;
		requestrechargeCardList();
	}
}
