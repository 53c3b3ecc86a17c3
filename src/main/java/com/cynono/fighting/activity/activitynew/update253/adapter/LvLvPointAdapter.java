/*
 * Renders PointsUpdate entries as rows with the day of month, the time of day, a gain or deduction
 * label and the signed amount, and opens the detail screen for an entry's order when its row is
 * tapped. A tap posts a request through mHttp. Only the success callback that receives a Response
 * acts on the reply: it casts the reply to Result and passes its messagePack in a Bundle to
 * DetailedMessageActivity. The context must be an Activity, since both the navigation and the
 * error message cast it.
 */
package com.cynono.fighting.activity.activitynew.update253.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.DetailedMessageActivity;
import com.cynono.fighting.activity.activitynew.update253.myclass.PointsUpdate;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.net.AsyncHttp;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LvLvPointAdapter extends BaseAdapter{
	private ViewHolder holder;
	private Context context;
	private List<PointsUpdate> pointsUpdates = new ArrayList<>();
	/**
	 * A scratch value for the row being bound, replaced on every getView call.
	 */
	private Date date;
	protected AsyncHttp mHttp = new AsyncHttp();
	public LvLvPointAdapter(Context context, List<PointsUpdate> pointsUpdates){
		this.context=context;
		this.pointsUpdates = pointsUpdates;
	}

	@Override
	public int getCount() {
		return pointsUpdates.size();
	}

	@Override
	public Object getItem(int position) {
		return pointsUpdates.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			convertView = View.inflate(context, R.layout.item_lv_lv_for_jifen, null);
			holder = new ViewHolder();
			holder.tvPointNum = (TextView) convertView.findViewById(R.id.tv_point_num);
			holder.tvTimeDay = (TextView) convertView.findViewById(R.id.tv_time_day);
			holder.tvTimeHour = (TextView) convertView.findViewById(R.id.tv_time_hour);
			holder.tvReason = (TextView) convertView.findViewById(R.id.tv_reason);
			holder.v_line = convertView.findViewById(R.id.v_line);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		// The update time is passed to Date as milliseconds since the epoch and read back through
		// Calendar in the device's default time zone.
		date = new Date(pointsUpdates.get(position).getUpdateTime());
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		// Type 1 is a gain shown in black. Any other type is a deduction shown in red with a minus
		// sign in front, so 3 shows as "-3.00".
		if(pointsUpdates.get(position).getUpdateType().intValue() == 1){
			holder.tvReason.setText("获得积分");
			holder.tvPointNum.setText(String.format("%.2f",pointsUpdates.get(position).getUpdateNumber()));
			holder.tvPointNum.setTextColor(Color.parseColor("#000000"));
		}else{
			holder.tvReason.setText("扣除积分");
			holder.tvPointNum.setText("-"+String.format("%.2f",pointsUpdates.get(position).getUpdateNumber()));
			holder.tvPointNum.setTextColor(Color.parseColor("#E22224"));
		}
		holder.tvTimeDay.setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
		// Fields are not zero-padded, so 9 hours, 5 minutes and 3 seconds show as "9:5:3".
		holder.tvTimeHour.setText(cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE) + ":" + cal.get(Calendar.SECOND));

		// Measuring with UNSPECIFIED lets the row report its natural height, which then becomes
		// the line view's minimum height so the line spans the whole row.
		convertView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		holder.v_line.setMinimumHeight(convertView.getMeasuredHeight());
		// A new listener is set on each bind and replaces the one from the row's previous item.
		// The final position makes the click use the item this row shows now.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				requestmessageByOrder(context, pointsUpdates.get(position).getOrderNumber());
			}
		});

		return convertView;
	}

	private class ViewHolder{
		private TextView tvReason;
		private TextView tvPointNum;
		private TextView tvTimeDay;
		private TextView tvTimeHour;
		private View v_line;
	}
	/**
	 * Results arrive asynchronously. A failed request shows a network error message, and a
	 * Response whose request id is not messageByOrder is ignored.
	 */
	private void requestmessageByOrder(final Context contex, String orderNum) {
		mHttp.post(RequestUrl.messageByOrder(contex, orderNum), new AsyncHttp.IHttpListener() {
			@Override
			public void onStart(int requestId) {

			}

			@Override
			public void onSuccess(int requestId, String response) {

			}

			@Override
			public void onSuccess(int requestId, Response response) {
				if (response != null) {
					Result result = (Result) response;
					if (requestId == RequestUrl.messageByOrder) {
						// 跳转到消息详情处
						Bundle bundle = new Bundle();
						bundle.putSerializable("messagePack", result.messagePack);
						Tools.invoke((Activity) contex, DetailedMessageActivity.class,bundle,false);
					}
				}
			}

			@Override
			public void onSuccess(int requestId, List<? extends Response> response) {

			}

			@Override
			public void onFailure(int requestId, Throwable error) {
				Tools.isStrEmptyShow(((Activity) contex), "网络错误");
			}

			@Override
			public void onProgress(int requestId, int progress, int totalSize) {

			}
		});
	}

}
