/*
 * Consumption statistics filter screen with two dialogs, one for energy type and one for a time
 * range, opened from their rows. The type dialog shows four types in a grid, and the state array
 * tracks which ones are selected by index. Its OK button writes the chosen name into tvType. The
 * time dialog lists the ranges from its adapter. refreshFight, setTime and the dialog, state and
 * title fields are public, so code outside this class can redraw the grid or set the time label.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineSpeedRecordTotalFightAdapter;
import com.cynono.fighting.adapter.mine.MineSpeedRecordTotalTimeAdapter;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费统计
 */
public class MineSpeedRecordTotalActivity extends BaseActivity implements View.OnClickListener {
	private PercentLinearLayout llLeft;
	private TextView tvLeft;
	private View vTitle;
	private PercentLinearLayout llTime;
	private TextView tvTime;
	private TextView tvType;
	private TextView tvPrice;
	private PercentLinearLayout llType;
	private MyGridView gvOil;
	
	public Dialog dFight;
	public Dialog dTime;
	/**
	 * Has one entry per type in list, at the same index. Entries start at 0, and the OK button
	 * treats 1 as selected.
	 */
	public int[] state;
	
	/**
	 * The order of names here fixes the index each type uses in state.
	 */
	private List<String> list = new ArrayList<>();
	public String[] titleTimes = {"3天内", "1周内", "2周内", "1个月", "3个月", "6个月"};
	private MineSpeedRecordTotalTimeAdapter mineSpeedRecordTotalTimeAdapter;
	private MineSpeedRecordTotalFightAdapter adapter;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_mine_speed_record_total;
	}

	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft = (TextView) findViewById(R.id.tv_left);
		llTime = (PercentLinearLayout) findViewById(R.id.ll_time);
		llType = (PercentLinearLayout) findViewById(R.id.ll_type);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvPrice = (TextView) findViewById(R.id.tv_price);
		
		tvLeft.setText("统计");
		llLeft.setVisibility(View.VISIBLE);
		
		llLeft.setOnClickListener(this);
		llTime.setOnClickListener(this);
		llType.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}

	@Override
	protected void initData() {
        initTypeDialog();
        initDialogTime();
	}

	/**
	 * 能量类型Dialog初始化
	 */
	private void initTypeDialog() {
		// Reuses the dialog_near_fight layout, hiding the title rows and the second grid that this
		// screen does not use.
		View view = View.inflate(this, R.layout.dialog_near_fight, null);
		gvOil = (MyGridView) view.findViewById(R.id.gv_diesel_oil);
		TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
		TextView tvTitleType = (TextView) view.findViewById(R.id.tv_title_type);
		TextView tvTitleType2 = (TextView) view.findViewById(R.id.tv_title_type2);
		MyGridView gvFight = (MyGridView) view.findViewById(R.id.gv_fight);
		
		tvTitle.setText("能量类型");
		tvTitleType.setVisibility(View.GONE);
		tvTitleType2.setVisibility(View.GONE);
		gvFight.setVisibility(View.GONE);
		
		list.add("汽油");
		list.add("柴油");
		list.add("天然气");
		list.add("充电");
		adapter = new MineSpeedRecordTotalFightAdapter(this, list);
		gvOil.setAdapter(adapter);
		
		//初始化所有状态
		state = new int[list.size()];
		
		TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
		TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
		
        //确定
        tvOk.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view2) {
				//把选择的类型显示出来
				for (int i = 0; i < state.length; i++) {
					if (state[i] == 1) {
						tvType.setText(list.get(i));
						
					}
				}
				// 取消显示
				Tools.dimssDialog(dFight);
			}
		});

		// 取消
		tvCanncel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view3) {
				Tools.dimssDialog(dFight);
			}
		});
		// Each dialog is built once here and only shown or dismissed later.
		dFight = Tools.dialog(this, view);
	}
	
	/**
     * 时间Dialog初始化
     */
    private void initDialogTime() {
		View view = View.inflate(this, R.layout.dialog_mine_speed_record_total_time, null);
		ListView lv = (ListView) view.findViewById(R.id.lv);
		
		mineSpeedRecordTotalTimeAdapter = new MineSpeedRecordTotalTimeAdapter(this);
		lv.setAdapter(mineSpeedRecordTotalTimeAdapter);
		
		dTime = Tools.dialog(this, view);
    }
    
    public void refreshFight() {
    	// Redraws the type grid after the selection state has changed.
    	adapter.notifyDataSetChanged();
    }
    
    public void setTime(String title) {
    	tvTime.setText(title);
    }
    
	@Override
	public void onClick(View v) {
		// Each row opens the dialog built for it in initData.
		switch (v.getId()) {
			case R.id.ll_left:
				Tools.invokeBack(this, true);
				break;
			case R.id.ll_time:
				Tools.showDialog(dTime);
				break;
			case R.id.ll_type:
				Tools.showDialog(dFight);
				break;
		}	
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
