/*
 * Drives an outer list of points records, one row per PointsRecordsPack, each row holding a time
 * label and a nested ListView. Every bind builds a fresh LvLvPointAdapter over that pack's list
 * and sets it on the nested view, so the inner rows match the outer row's current pack.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.myclass.PointsRecordsPack;

import java.util.ArrayList;
import java.util.List;

public class LvpointAdapter extends BaseAdapter {
	private ViewHolder holder;
	/**
	 * Holds only the inner adapter made by the latest getView call.
	 */
	private LvLvPointAdapter lvLvPointAdapter;
	private List<PointsRecordsPack> pointsRecordsPackList = new ArrayList<>();
	private Context context;
	/**
	 * Set to the position of the last row bound, which follows the order in which rows are drawn,
	 * not any selection.
	 */
	public int pos;
	public LvpointAdapter(Context context,List<PointsRecordsPack> pointsRecordsPackList) {
		this.context=context;
		this.pointsRecordsPackList=pointsRecordsPackList;
	}

	@Override
	public int getCount() {
		return pointsRecordsPackList.size();
	}

	@Override
	public Object getItem(int position) {
		return pointsRecordsPackList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		pos = position;
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_lv_for_jifen_list, null);
			holder = new ViewHolder();
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.lv_lv_jifen = (ListView) convertView.findViewById(R.id.lv_lv_jifen);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// A new adapter is needed on each bind because a recycled row may have shown another
		// pack's list.
		lvLvPointAdapter = new LvLvPointAdapter(context, pointsRecordsPackList.get(position).getList());
		holder.lv_lv_jifen.setAdapter(lvLvPointAdapter);
		holder.tv_time.setText(pointsRecordsPackList.get(position).getTime());
		return convertView;
	}

	private class ViewHolder{
		private TextView tv_time;
		private ListView lv_lv_jifen;
	}

}
