/*
 * Shows the details of one lottery activity, picked by the id, tel and status passed in the intent
 * bundle, and lets the user join it. initData reads the bundle, builds the invite-code dialog and
 * the horizontal prize list, labels the join button from status and sends the detail request.
 * onSuccess tells the replies apart by requestId: a detail reply fills the page through setData,
 * and a join reply marks the user as joined. Pull-to-refresh empties the prize list and asks for
 * the details again. Clicks come through onViewClicked for the injected views and through onClick
 * for the dialog buttons and the header image.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineLotteryDetailsAdapter;
import com.cynono.fighting.domain.ActivityDetail;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.utils.TimeUtil;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MineLotteryDetailsActivity extends BaseActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener {

	@InjectView(R.id.v_title)
	View vTitle;
	@InjectView(R.id.iv_left)
	ImageView ivLeft;
	@InjectView(R.id.iv_back)
	ImageView ivBack;
	@InjectView(R.id.tv_left)
	TextView tvLeft;
	@InjectView(R.id.ll_left)
	PercentLinearLayout llLeft;
	@InjectView(R.id.tv_title)
	TextView tvTitle;
	@InjectView(R.id.iv_title)
	ImageView ivTitle;
	@InjectView(R.id.ll_title)
	PercentLinearLayout llTitle;
	@InjectView(R.id.iv_right)
	ImageView ivRight;
	@InjectView(R.id.tv_right)
	TextView tvRight;
	@InjectView(R.id.tv_share)
	TextView tvShare;
	@InjectView(R.id.iv_right2)
	ImageView ivRight2;
	@InjectView(R.id.rl_title)
	PercentRelativeLayout rlTitle;
	@InjectView(R.id.lottery_details_pic)
	ImageView lotteryDetailsPic;
	@InjectView(R.id.lottery_details_tittle)
	TextView lotteryDetailsTittle;
	@InjectView(R.id.act_date_iv)
	ImageView actDateIv;
	@InjectView(R.id.act_date_tv)
	TextView actDateTv;
	@InjectView(R.id.act_address_tv)
	TextView actAddressTv;
	@InjectView(R.id.customer_hotline_tv)
	TextView customerHotlineTv;
	@InjectView(R.id.act_prize_rv)
	RecyclerView actPrizeRv;
	@InjectView(R.id.act_arrow_right)
	ImageView actArrowRight;
	@InjectView(R.id.act_detalis_tv)
	TextView actDetalisTv;
	@InjectView(R.id.act_join_now_btn)
	TextView actJoinNowBtn;
	@InjectView(R.id.rl_hotline)
	RelativeLayout rlHotline;
	@InjectView(R.id.lottery_details_sv)
	PullToRefreshScrollView lotteryDetailsSv;

	private User user;
	private ActivityDetail mActivityDetail;
	private List<ActivityDetail.PrizesBean> prizeDataList;
	private MineLotteryDetailsAdapter mineLotteryDetailsAdapter;
	/**
	 * Stays 0 when the intent carries no bundle, and getInt also gives 0 for a missing key, so the
	 * screen then acts as "not started".
	 */
	private int status;// -1:已经结束，0:尚未开始，1:进行中
	private String id;
	private LinearLayoutManager linearLayoutManager;

	private Dialog dialog;
	private EditText dialog_et;
	private TextView sure;
	private TextView cancel;
	private String invitatedCode;
	private String tel;

	private int mHasJoinActivity;// 用户是否参加了该活动0:表示未参加1:表示参加
	/**
	 * Set only after a successful join reply. It blocks a second join even though mHasJoinActivity
	 * still holds the older server value until the next refresh.
	 */
	private boolean hasJoin;
	private CustomProgressDialog pd;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_lottery_details;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvTitle = (TextView) findViewById(R.id.tv_title);
		llLeft.setVisibility(View.VISIBLE);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		// The user is looked up by the id kept in shared preferences. Its fields are read directly
		// when a join request is built.
		user = UserDao.getInstance(this).getById(
				SharePreference.getInstance(this).getId());
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			tel = bundle.getString("tel");
			id = bundle.getString("id");
			status = bundle.getInt("status");
		}
		tvLeft.setText(R.string.act_tittle);
		// For status 0 the label keeps the text from the layout. The view is still shown, and it
		// still opens the result screen.
		if (status == -1 || status == 1) {
			(tvRight).setText("中奖名单");// 已结束和进行中有中奖名单
		}
		(tvRight).setVisibility(View.VISIBLE);

		// Must run before the sure and cancel listeners are set further down, because initDialog
		// is what creates those two views.
		initDialog();

		pd = Tools.initCPD(this);

		// Kept as a field because the arrow handler asks it for the last visible position.
		linearLayoutManager = new LinearLayoutManager(this);
		linearLayoutManager
				.setOrientation(LinearLayoutManager.HORIZONTAL);
		prizeDataList = new ArrayList<>();
		actPrizeRv.setLayoutManager(linearLayoutManager);
		// The adapter holds the same list instance that setData fills and onRefresh clears, so
		// changing the list and then notifying the adapter updates the row.
		mineLotteryDetailsAdapter = new MineLotteryDetailsAdapter(prizeDataList);
		actPrizeRv.setAdapter(mineLotteryDetailsAdapter);

		// This is the first label before the server replies. For status 1, setData later replaces
		// it according to the join state, and any other status leaves the layout's default.
		switch (status) {
		case -1:
			actJoinNowBtn.setText("已结束");
			actJoinNowBtn.setBackgroundColor(Color.GRAY);
			break;
		case 0:
			actJoinNowBtn.setText("未开始");
			actJoinNowBtn.setBackgroundColor(Color.RED);
			break;
		case 1:
			actJoinNowBtn.setText("进行中");
			actJoinNowBtn.setBackgroundColor(Color.RED);
			break;
		}

		sure.setOnClickListener(this);
		cancel.setOnClickListener(this);
		lotteryDetailsPic.setOnClickListener(this);
		lotteryDetailsSv.setOnRefreshListener(this);
		// The reply arrives in onSuccess under RequestUrl.activtyDetail, or in onFailure.
		requestactivtyDetail();
	}

	private void requestvalidateAndAddUser() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestvalidateAndAddUser(this, invitatedCode, id,
				user.id + "", user.nickName, user.tel, user.image), this);
	}

	private void requestactivtyDetail() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestactivtyDetail(this, id, tel), this);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		// Both callbacks first hide the progress dialog and end any pull-to-refresh, whichever
		// request finished.
		Tools.dimssDialog(pd);
		lotteryDetailsSv.onRefreshComplete();
		if (response != null) {
			Result result = (Result) response;
			// Both branches check requestId, so a reply is handled by at most one of them.
			// Code.setCode must return true for the result to be used.
			if (requestId == RequestUrl.activtyDetail
					&& Code.setCode(this, result)) {
				mActivityDetail = result.activityDetail;
				// On an empty detail, mHasJoinActivity keeps its earlier value and the page is not
				// filled.
				if (!Tools.isObjectEmpty(mActivityDetail)) {
					mHasJoinActivity = result.hasJoinActivity;
					setData(mActivityDetail);
				}
			}
			if (requestId == RequestUrl.validateAndAddUser
					&& Code.setCode(this, result)) {
				// A successful join closes the invite dialog, greys out the button and sets
				// hasJoin.
				Tools.dimssDialog(dialog);
				actJoinNowBtn.setBackgroundColor(Color.GRAY);
				actJoinNowBtn.setText("已参与");
				hasJoin = true;
				Tools.isStrEmptyShow(this, "参与成功");
			}
		}
	}

	private void setData(ActivityDetail activityDetail) {
		Tools.loadImage(activityDetail.img, lotteryDetailsPic,
				R.mipmap.shop_default);
		String time = TimeUtil
				.getLongToStringYearAndMonthAndDay2(activityDetail.startTime.time);
		actDateTv.setText(time);
		lotteryDetailsTittle.setText(activityDetail.name);

		actAddressTv.setText(activityDetail.address);

		customerHotlineTv.setText(activityDetail.hotline);

		// addAll appends to the list. Repeated loads avoid duplicate prizes only because onRefresh
		// clears the list before requesting again.
		prizeDataList.addAll(activityDetail.prizes);
		mineLotteryDetailsAdapter.notifyDataSetChanged();

		actDetalisTv.setText(activityDetail.instruction);

		(tvTitle).setText(activityDetail.name);

		// Only an ongoing activity takes its button state from the server flag: 0 gives a red
		// button that says join now, and anything else a grey button that says joined.
		if (status == 1) {// 进行中
			actJoinNowBtn.setBackgroundColor(mHasJoinActivity == 0 ? Color.RED
					: Color.GRAY);
			actJoinNowBtn.setText(mHasJoinActivity == 0 ? "立即参与" : "已参与");
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		// After a failed refresh the prize list that onRefresh cleared stays empty until a later
		// success.
		Tools.dimssDialog(pd);
		lotteryDetailsSv.onRefreshComplete();
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}

	public void initDialog() {
		View v = View.inflate(this, R.layout.dialog_mine_lottery_details, null);
		dialog_et = (EditText) v
				.findViewById(R.id.dialog_lottery_details_edit);
		sure = (TextView) v.findViewById(R.id.dialog_lottery_details_sure);
		cancel = (TextView) v.findViewById(R.id.dialog_lottery_details_cancel);
		// The dialog is built once and reused, so the edit text keeps earlier input between
		// showings.
		dialog = Tools.dialog(this, v);
	}

	@OnClick({ R.id.ll_left, R.id.tv_right, R.id.rl_hotline,
			R.id.act_arrow_right, R.id.act_join_now_btn })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.ll_left:
			finish();
			break;
		case R.id.tv_right:
			Bundle bundle = new Bundle();
			bundle.putString("activityId", id);
			bundle.putString("tel", tel);
			// Passes on the same activity id and tel that this screen received.
			Tools.invoke(this, MinePrizeResultActivity.class, bundle, false);
			break;
		case R.id.rl_hotline:
			if (mActivityDetail != null && mActivityDetail.hotline != null) {
				Tools.callPhone(this, mActivityDetail.hotline);
			} else {
				Tools.isStrEmptyShow(this, "电话不能为空！");
			}
			break;
		case R.id.act_arrow_right:// 右箭头img
			// With 10 prizes and last visible item 2, 2 < 6, so it scrolls to 5. With last visible
			// item 7, it scrolls to the last item, 9. With 3 prizes or fewer, nothing scrolls.
			if (mineLotteryDetailsAdapter.getItemCount() > 3) {
				int lastItem = linearLayoutManager
						.findLastVisibleItemPosition();
				if (lastItem < (mineLotteryDetailsAdapter.getItemCount() - 4)) {
					actPrizeRv.smoothScrollToPosition(lastItem + 3);
				} else {
					actPrizeRv
							.smoothScrollToPosition(mineLotteryDetailsAdapter
									.getItemCount() - 1);
				}
			}
			break;
		case R.id.act_join_now_btn:// 立即参与btn
			// Status 0 only shows the not-begun message, and an ended activity (-1) ignores the
			// click.
			if (status == 0) {
				Tools.isStrEmptyShow(this, getResources().getString(
						R.string.not_begin));
			}
			// Joining needs an ongoing activity, no local join and a server flag of 0. If
			// hasinviteCode is 1 the code dialog opens, if it is 0 the request is sent at once,
			// and any other value, or details not yet loaded, does nothing.
			if (status == 1 && !hasJoin) {
				if (mHasJoinActivity == 0 && !Tools.isObjectEmpty(mActivityDetail)
						&& mActivityDetail.hasinviteCode == 1) {
					Tools.showDialog(dialog);
				} else if (mHasJoinActivity == 0 && !Tools.isObjectEmpty(mActivityDetail)
						&& mActivityDetail.hasinviteCode == 0) {
					requestvalidateAndAddUser();
				}
			}
			break;
		}

	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// The list is cleared before the request. The adapter is told of the change only when
		// setData runs on a successful reply.
		prizeDataList.clear();
		requestactivtyDetail();
	}

	/**
	 * 返回4个随机数字
	 */
	public static String getFourRandom() {
		Random random = new Random();
		// nextInt(10000) gives a number from 0 to 9999, so the string is between one and four
		// characters long.
		String fourRandom = random.nextInt(10000) + "";
		int randLength = fourRandom.length();
		if (randLength < 4) {
			// Adds 4 minus the length in zeros: 42 becomes "0042", and 7 becomes "0007".
			for (int i = 1; i <= 4 - randLength; i++)
				fourRandom = "0" + fourRandom;
		}
		return fourRandom;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.dialog_lottery_details_sure:
			// The input is trimmed, so an entry of only spaces counts as empty and sends nothing.
			invitatedCode = dialog_et.getText().toString().trim();
			if (Tools.isStrEmpty(invitatedCode)) {
				T.show(this, "请输入邀请码", 1);
			} else {
				requestvalidateAndAddUser();
			}
			break;
		case R.id.dialog_lottery_details_cancel:
			// Cancel only hides the dialog, and the typed code stays in the field.
			dialog.dismiss();
			break;
		case R.id.lottery_details_pic:
			// Opens the zoom viewer on a one-image list at position 0 with type 1. Before the
			// details load, or when img is empty, the tap does nothing.
			if (!Tools.isObjectEmpty(mActivityDetail)
					&& !Tools.isStrEmpty(mActivityDetail.img)) {
				ArrayList<String> images = new ArrayList<>();
				images.add(mActivityDetail.img);
				Bundle bundle = new Bundle();
				bundle.putInt("position", 0);
				bundle.putStringArrayList("images", images);
				bundle.putInt("type", 1);
				Tools.invoke(this, HomeCertificateZoomActivity.class, bundle,
						false);
			}
			break;
		}
	}
}
