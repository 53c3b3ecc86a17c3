/*
 * Paged list of consumption records with pull-to-refresh at both ends. pageNum and timestamp make
 * up the query. Pulling down or calling load resets to page 1 and clears the list; pulling up
 * moves to the next page. Each accepted reply appends its records to the shared list the adapter
 * shows. A rejected or failed request moves pageNum back, so the next pull-up asks for the same
 * page again.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.mine.MineSpeedRecordAdapter;
import com.cynono.fighting.domain.ConsumeRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录Activity
 */
public class MineSpeedRecordActivity extends BasePageActivity implements
		View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private TextView tvRight;
	private View vTitle;
	private PullToRefreshListView lv;
	
	private MineSpeedRecordAdapter mineSpeedRecordAdapter;
	/**
	 * This list is handed to the adapter, so records are appended to it in place rather than by
	 * replacing it.
	 */
	private List<ConsumeRecord> consumeRecords = new ArrayList<>();
	/**
	 * Page numbers start at 1. The number is raised before the request is sent and lowered again
	 * if the request fails.
	 */
	private int pageNum = 1;
	/**
	 * Reset to null whenever the list starts over at page 1.
	 */
	private Long timestamp;
	
	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_speed_record;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		lv = (PullToRefreshListView) vs.findViewById(R.id.lv);
		
		tvLeft.setText("消费记录");
		llLeft.setVisibility(View.VISIBLE);
		tvRight.setText("统计");
		tvRight.setVisibility(View.GONE);
		
		llLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		// BOTH turns on both pull-down refresh and pull-up loading.
		lv.setMode(PullToRefreshBase.Mode.BOTH);
		Utils.initIndicator(lv);
		lv.setOnRefreshListener(this);
		mineSpeedRecordAdapter = new MineSpeedRecordAdapter(this, consumeRecords);
		lv.setAdapter(mineSpeedRecordAdapter);
		
		// Loads the first page as soon as the screen opens.
		requestconsumeRecord();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_left:
				Tools.invokeBack(this, true);
				break;
			case R.id.tv_right:
				Tools.invoke(this, MineSpeedRecordTotalActivity.class, null, false);
				break;
		}
	}
	@Override
	protected int getHeadId() {
		return R.layout.activity_common_title;
	}
	
	@Override
	protected void load() {
		// Resets paging like a pull-down, so reloading never mixes old and new pages.
		pageNum = 1;
		timestamp = null;
		consumeRecords.clear();
		requestconsumeRecord();
	}

	@Override
	public void onSuccess(int where, Response response) {
		Tools.loadPage(loadingPage, 4);
		lv.onRefreshComplete();
		if (response != null) {
			Result result = (Result) response;
			if (where == RequestUrl.consumeRecord) {
				if (Code.setCode(this, result)) {
					if (result.consumeRecords != null) {
						// A null record list adds nothing, but the adapter is still notified.
						consumeRecords.addAll(result.consumeRecords);
					}
					mineSpeedRecordAdapter.notifyDataSetChanged();
				} else if (pageNum > 1) {
					pageNum -= 1;
				}
			}
		}
	}

	@Override
	public void onFailure(int where, Throwable e) {
		Tools.loadPage(loadingPage, 4);
		lv.onRefreshComplete();
		if (where == RequestUrl.consumeRecord && pageNum > 1) {
			pageNum -= 1;
		}
	}
	
	private void requestconsumeRecord() {
		mHttp.post(RequestUrl.requestconsumeRecord(this, pageNum, timestamp), this);
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		pageNum = 1;
		timestamp = null;
		consumeRecords.clear();
		// The adapter is notified at once, so the list empties while the new first page is
		// loading.
		mineSpeedRecordAdapter.notifyDataSetChanged();
		requestconsumeRecord();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		pageNum += 1;
		requestconsumeRecord();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}
}
