/*
 * Binds lottery activity rows. For each position it reads the matching RowsBean from the list
 * given to the constructor. It fills in the title, the start date, the address, a status label
 * with a matching background color, and an icon loaded through Tools with a default image.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.LotteryActivities;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.TimeUtil;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.List;

/**
 * 描述：抽奖活动列表适配器
 */

public class MineLotteryListAdaper extends CommonAdapter
{
    private final Context context;
    /**
     * Same list that is handed to the superclass; convert indexes it by position instead of using
     * the item argument, so both must refer to the same data.
     */
    private final List<LotteryActivities.RowsBean> datas;

    public MineLotteryListAdaper(Context context, int layoutId, List<LotteryActivities.RowsBean> datas)
    {
        super(context, layoutId, datas);
        this.datas = datas;
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder viewHolder, Object item, int position)
    {
        // startTime.time is passed to TimeUtil as a long and shown as year, month and day only.
        String time = TimeUtil.getLongToStringYearAndMonthAndDay(datas.get(position).startTime.time);
        viewHolder.setText(R.id.tv_title, datas.get(position).name);
        viewHolder.setText(R.id.tv_time, "时间：" + time);
        viewHolder.setText(R.id.tv_address, "地点：" + datas.get(position).address);
        int status = datas.get(position).status;
        View iconTitle = viewHolder.getView(R.id.tv_state);
        ImageView icon = (ImageView) viewHolder.getView(R.id.iv_icon);
        // Status -1 is ended with a gray background, 0 is not started with black, and 1 is in
        // progress with the statusbar color; any other value sets neither label nor color, so a
        // recycled row keeps the previous one.
        switch (status)
        {
            case -1:
                viewHolder.setText(R.id.tv_state, "已结束");
                iconTitle.setBackgroundColor(context.getResources().getColor(R.color.gray));
                break;
            case 0:
                viewHolder.setText(R.id.tv_state, "未开始");
                iconTitle.setBackgroundColor(context.getResources().getColor(R.color.black));
                break;
            case 1:
                viewHolder.setText(R.id.tv_state, "进行中");
                iconTitle.setBackgroundColor(context.getResources().getColor(R.color.statusbar));
                break;
        }
        //赋值
        Tools.loadImage(datas.get(position).icon, icon, R.mipmap.shop_default);
    }
}
