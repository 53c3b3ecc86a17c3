/*
 * Hosts two indicator tabs for invoice headers, personal and organisation, each backed by its own
 * fragment, and labels the title bar with an "edit" action on the right that opens
 * SetReceiptNameActivity.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.view.View;

import com.cynono.fighting.fragment.PrivateReceiptNameFragment;
import com.cynono.fighting.fragment.PublicReceiptNameFragment;
import com.cynono.gclibrary.fragment.ui.IndicatorFragmentActivity;

import java.util.List;

/**
 * 发票抬头控制类
 *
 */
public class ReceiptNameGontroActivity extends IndicatorFragmentActivity {
	/**
	 * These values serve as the tab ids passed to TabInfo in supplyTabs, one for each tab.
	 */
	public static final int FRAGMENT_SUCCESSGET = 0;
	public static final int FRAGMENT_ISGET = 1;

	@Override
	protected int supplyTabs(List<TabInfo> tabs) {
		tabs.add(new TabInfo(FRAGMENT_SUCCESSGET, "个人",
				PrivateReceiptNameFragment.class));
		tabs.add(new TabInfo(FRAGMENT_ISGET, "单位",
				PublicReceiptNameFragment.class));
		// Returns 0, the same value as FRAGMENT_SUCCESSGET, the first tab added.
		return 0;
	}

	@Override
	protected void setOnclick() {
		// Each tap starts the editing screen without waiting for a result.
		tvRight.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ReceiptNameGontroActivity.this,
						SetReceiptNameActivity.class);
				startActivity(intent);
			}
		});
	}

	@Override
	protected void initView() {
		tvLeft.setText("抬头管理");
		tvRight.setText("编辑");
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

	}



}
