/*
 * Lets the user pick a vehicle brand from a list indexed by a quick index bar. initData reads type
 * from the intent's bundle and requests motorbike brands when it is 1, and car brands otherwise,
 * including when no bundle is passed. initCarData gives the adapter and the index bar the same
 * list instance, so responses are added into it in place, given pinyin from their names, sorted,
 * and the adapter is notified. The right-hand button opens the add screen for a brand that is not
 * listed.
 */
package com.cynono.fighting.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.QuickIndexAdatper;
import com.cynono.fighting.domain.Person;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.QuickIndexBar;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.PinyinUtil;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 *选择品牌 
 */
public class MineAddCarNameActivity extends BaseActivity implements
		View.OnClickListener {
	private View vTitle;
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private TextView tvRight;
	private QuickIndexBar qi;
	private ListView lv;
	private TextView tvCenter;
	private TextView tvIndex;

	private int type;
	private QuickIndexAdatper quickIndexAdatper;

	private CustomProgressDialog pd;

	/**
	 * Must be changed in place and never reassigned, because the adapter and QuickIndexBar hold
	 * this same instance.
	 */
	private List<Person> list = new ArrayList<Person>();

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_add_car_name;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		tvRight = (TextView) findViewById(R.id.tv_right);
		qi = (QuickIndexBar) findViewById(R.id.qi);
		lv = (ListView) findViewById(R.id.lv);
		tvCenter = (TextView) findViewById(R.id.tv_center);
		tvIndex = (TextView) findViewById(R.id.tv_index);

		llLeft.setVisibility(View.VISIBLE);
		tvRight.setVisibility(View.VISIBLE);

		tvLeft.setText("选择品牌");
		tvRight.setText("没有品牌");

		llLeft.setOnClickListener(this);
		tvRight.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
		Bundle bundle = getIntent().getBundleExtra("bundle");
		if (bundle != null) {
			type = bundle.getInt("type");
		}

		pd = Tools.initCPD(this);
		// The adapter and index bar are wired before the request, so a response always has an
		// adapter to notify.
		initCarData();
		if (type == 1) {
			requestgetMotorbikeBrand();
		} else {
			requestallCarBrand();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回键
		case R.id.ll_left:
			Tools.invokeBack(this, true);
			break;
		// 没有品牌，去添加
		case R.id.tv_right:
			Tools.invoke(this, MinePostCarTypeActivity.class, null, false);
			break;
		}
	}

	private void initCarData() {
		quickIndexAdatper = new QuickIndexAdatper(this, list);
		lv.setAdapter(quickIndexAdatper);
		qi.setChangeListView(qi, lv, list, tvIndex, tvCenter);
	}

	@Override
	public void onSuccess(int requestId, Response response) {
		// The progress dialog is dismissed only when a response object arrives.
		if (response != null) {
			Tools.dimssDialog(pd);
			Result result = (Result) response;
			if (requestId == RequestUrl.allCarBrand
					&& Code.setCode(this, result)) {
				// Brands are appended, so a repeated response adds them again rather than
				// replacing them; pinyin is then recomputed for every entry, and entries with a
				// null name keep whatever pinyin they had.
				list.addAll(result.brands);
				for (int i = 0; i < list.size(); i++) {
					String name = list.get(i).name;
					if (name != null) {
						list.get(i).pinyin = PinyinUtil.getPinyin(name);
					}
				}
				// Sorting uses Person's own ordering, and the adapter is notified afterwards so
				// the list and the index bar show the same order.
				Collections.sort(list);
				quickIndexAdatper.notifyDataSetChanged();
			}
			if (requestId == RequestUrl.getMotorbikeBrand
					&& Code.setCode(this, result)) {
				list.addAll(result.motorbikeBrands);
				for (int i = 0; i < list.size(); i++) {
					String name = list.get(i).name;
					if (name != null) {
						list.get(i).pinyin = PinyinUtil.getPinyin(name);
					}
				}
				Collections.sort(list);
				quickIndexAdatper.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		// Either brand request failing dismisses the progress dialog and shows the network-error
		// toast.
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}

	public void requestallCarBrand() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestallCarBrand(this), this);
	}

	private void requestgetMotorbikeBrand() {
		Tools.showDialog(pd);
		mHttp.post(RequestUrl.requestgetMotorbikeBrand(this), this);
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
