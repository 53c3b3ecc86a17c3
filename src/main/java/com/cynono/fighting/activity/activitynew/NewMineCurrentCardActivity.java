/*
 * Shows a claimed VIP card's recharge cards in a grid and lets the user type a top-up amount or
 * open the transaction details. initData reads myVipCardId, storeId and storeName from the
 * launching bundle, sets an empty VIP adapter and requests the card detail. Only a successful
 * detail reply starts the first recharge-page request. Each page is appended to rechargeCards and
 * the grid gets a new adapter; pull-down restarts from page 1 and pull-up asks for the next page.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineConfirmRechargeActivity;
import com.cynono.fighting.activity.MineExchangeDetailActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RechargeCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * vip卡和卡充值
 *
 */
public class NewMineCurrentCardActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2{
	private TextView tv_title,tv_right;
	private ImageView iv_left;
	private EditText mEtMoney;
	private TextView mTvName;
	private TextView mTvNumber;
	private TextView mTvTotalLitre;
	private TextView mTvTotalPrice;
	private TextView mTvRecharge;
	private String mRechargeMoney;
	private List<RechargeCard> rechargeCards = new ArrayList<RechargeCard>();
	private CustomProgressDialog pd;
	private int pageNum = 1;
	private Long timestamp;
	private PullToRefreshScrollView mSv;
	private String storeName;
	private long storeId;
	private long myVipCardId;
	private GridView gv_card;
	private NewVIPMyGridviewCardAdapter newVIPMyGridviewCardAdapter;

	@Override
	protected int getLayoutId() {
		return R.layout.new_activity_mine_current_card;
	}

	@Override
	protected void initView() {
		iv_left = (ImageView) findViewById(R.id.iv_left);
		tv_right = (TextView) findViewById(R.id.tv_right);
		tv_title = (TextView) findViewById(R.id.tv_title);
		gv_card = (GridView) findViewById(R.id.gv_card);
		mTvName = (TextView) findViewById(R.id.tv_name);
		mTvTotalLitre = (TextView) findViewById(R.id.tv_total_litre);
		mTvNumber = (TextView) findViewById(R.id.tv_number);
		mTvTotalPrice = (TextView) findViewById(R.id.tv_price);
		mEtMoney = (EditText) findViewById(R.id.et_money);
		mTvRecharge = (TextView) findViewById(R.id.tv_recharge);
		mSv = (PullToRefreshScrollView) findViewById(R.id.sv);
		
		tv_right.setText("交易明细");
		tv_title.setText("小油库");
		tv_right.setOnClickListener(this);
		iv_left.setOnClickListener(this);
		mTvRecharge.setOnClickListener(this);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		// The launching intent must carry the "bundle" extra; without it, getLong is called on
		// null and throws.
		myVipCardId = bundle.getLong("myVipCardId");//这个在请求会员卡详情的时候要用
		storeId = bundle.getLong("storeId");
		storeName = bundle.getString("storeName");
		pd = Tools.initCPD(this);
		// This slot is where NewMineApplyForCardActivity passes hasOpenedVipCard; here it is
		// always true.
		newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(this, rechargeCards,myVipCardId,storeId,storeName,true,0);
		gv_card.setAdapter(newVIPMyGridviewCardAdapter);
		mSv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(mSv);
		mSv.setOnRefreshListener(this);
		scrollToTop();
		requestvipCardDetail();
	}
	
	private void scrollToTop() {
		ScrollView refreshableView = mSv.getRefreshableView();
		refreshableView.smoothScrollTo(0, 0);
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageNum = 1;
		timestamp = null;
		rechargeCards.clear();//先清空再请求
		// Notified at once so the grid shows the cleared list before the first page returns.
		newVIPMyGridviewCardAdapter.notifyDataSetChanged();
		requestrechargeCardList();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// The page number advances before sending; onFailure steps it back if the request fails.
		pageNum++;
		requestrechargeCardList();
	}

	//请求会员卡详情
	private void requestvipCardDetail() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestvipCardDetail(this, myVipCardId), this);
	}

	//请求充值卡列表
	private void requestrechargeCardList() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestrechargeCardList(this, pageNum, timestamp, storeId), this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_left://返回
			finish();
			break;
		case R.id.tv_right: {//交易明细
			Bundle bundle = new Bundle();
			bundle.putLong("myVipCardId", myVipCardId);
			Tools.invoke(this, MineExchangeDetailActivity.class, bundle, false);
			break;
		}
		case R.id.tv_recharge: {// 确认充值
			// The trimmed input decides the path: empty text shows the enter-amount prompt, text
			// that fails to parse becomes 0, and only a value above 0 opens the confirm screen.
			mRechargeMoney = mEtMoney.getText().toString().trim();
			if (!Tools.isStrEmpty(mRechargeMoney)) {
				Double mMoney;
				try {
					mMoney = Double.parseDouble(mRechargeMoney);
				} catch (NumberFormatException e) {
					// Unparsable text such as "abc" becomes 0 and reaches the wrong-amount prompt,
					// as "-5" does; "12.5" passes as 12.5.
					mMoney = 0d;
				}
				if (mMoney > 0) {
					Bundle bundle = new Bundle();
					bundle.putDouble("mMoney", mMoney);// 充值的数量
					bundle.putLong("storeId", storeId);//storeId
					bundle.putLong("myVipCardId", myVipCardId);//这里是vip卡的id
					Tools.invoke(this, MineConfirmRechargeActivity.class, bundle, false);
				} else {
					Tools.isStrEmptyShow(this, "请输入正确的充值金额");
				}
			} else {
				Tools.isStrEmptyShow(this, "请输入充值金额");
			}
			break;
		}
		default:
			break;
		}
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		// The dialog and the refresh indicator close for every reply before any branch runs.
		Tools.dimssDialog(pd);
		mSv.onRefreshComplete();
		if (response != null) {
			Result result = (Result)response; 
			if (requestId == RequestUrl.vipCardDetail) {
				// Only the status of the detail reply is checked; its content is not read here,
				// and it only starts the first recharge-page request.
				if (Code.setCode(this, result)) {
					requestrechargeCardList();
				}
			}
			if (requestId == RequestUrl.rechargeCardList) {
				if (Code.setCode(this, result)) {
					if (result.rechargeCards != null) {
						// An empty page shows the no-more toast but still updates the timestamp
						// and page number below.
						if (result.rechargeCards.size()<=0) {
							Toast.makeText(this, "没有更多了！！！", Toast.LENGTH_SHORT).show();
						}
						rechargeCards.addAll(result.rechargeCards);
						// The adapter is rebuilt over the whole accumulated list for each page
						// instead of the existing one being notified.
						newVIPMyGridviewCardAdapter = new NewVIPMyGridviewCardAdapter(this, rechargeCards,myVipCardId,storeId,storeName,true,0);
						gv_card.setAdapter(newVIPMyGridviewCardAdapter);
						timestamp = result.timestamp;
						// The server's page number replaces the local one, so the next pull-up
						// goes on from the page the server reports.
						pageNum = result.pageMes.pageNum;
					}				
				}
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		mSv.onRefreshComplete();
		// Rolls back the pull-up increment but never below 1: a failed page 2 resets the cursor to
		// 1. The network-failure toast appears for any failed request.
		if (requestId == RequestUrl.rechargeCardList && pageNum > 1) {
			pageNum--;
		}
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}
}
