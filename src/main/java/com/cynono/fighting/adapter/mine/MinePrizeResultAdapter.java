/*
 * Feeds an ExpandableListView from a PageBean. Each entry in rows is a group showing its prize
 * name and item name, and each of that row's users is a child showing a round avatar and a masked
 * phone number. Counts and items are read from pageBean on every call, so the adapter holds no
 * copy of the data.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MinePrizeResultActivity;
import com.cynono.fighting.domain.PageBean;
import com.cynono.fighting.utils.Tools;

/**
 * 页面描述：中奖结果适配器
 */
public class MinePrizeResultAdapter extends BaseExpandableListAdapter {
    private final PageBean pageBean;
    private final MinePrizeResultActivity context;

    public MinePrizeResultAdapter(MinePrizeResultActivity minePrizeResultActivity, PageBean pageBean) {
        this.context = minePrizeResultActivity;
        this.pageBean = pageBean;
    }

    @Override
    public int getGroupCount() {
        return pageBean.rows.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The child count is the size of that group's users list.
        return pageBean.rows.get(groupPosition).users.size();
    }

    @Override
    public PageBean.RowsBean getGroup(int groupPosition) {
        return pageBean.rows.get(groupPosition);
    }

    @Override
    public PageBean.RowsBean.UsersBean getChild(int groupPosition, int childPosition) {
        return pageBean.rows.get(groupPosition).users.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group and child ids are just their positions.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // convertView is ignored, and a fresh view is inflated for every group.
        View view = View.inflate(context, R.layout.item_prize_title, null);
        TextView name = (TextView) view.findViewById(R.id.tv_title);
        // Leading spaces indent the title. For example, prizeName 一等奖 and itemName 手机 give "
        // 一等奖    奖品：手机".
        name.setText("       " + getGroup(groupPosition).prizeName + "    奖品：" + getGroup(groupPosition).itemName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view = View.inflate(context, R.layout.item_prize_detail, null);
        TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
        ImageView iv_icon = (ImageView) view.findViewById(R.id.iv_icon);
        // Passes the user's img, the target ImageView and R.mipmap.head_default to
        // Tools.loadImageCircle.
        Tools.loadImageCircle(this.getChild(groupPosition, childPosition).img, iv_icon, R.mipmap.head_default);
        // The phone number goes through Tools.hidePhoneNumber before it is displayed.
        tv_name.setText(Tools.hidePhoneNumber(getChild(groupPosition, childPosition).tel));
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows never react to selection.
        return false;
    }
}
