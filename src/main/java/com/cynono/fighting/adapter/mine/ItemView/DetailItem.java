/*
 * Shows a prize-list row as a nested vertical list, with one line for each string in the bean's
 * prizeList. It is one delegate of a multi-type RecyclerView adapter. isForViewType claims the
 * item, getItemViewLayoutId supplies the outer row layout, and convert builds the inner list.
 */
package com.cynono.fighting.adapter.mine.ItemView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.PrizeListBean;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

/**
 * 页面描述：嵌套列表子Adapter
 */
public class DetailItem implements ItemViewDelegate<PrizeListBean> {
    private final Context context;

    public DetailItem(Context context) {
        this.context = context;
    }


    @Override
    public int getItemViewLayoutId() {
        return R.layout.prize_detail;
    }

    @Override
    public boolean isForViewType(PrizeListBean item, int position) {
        // Only beans whose itemType is 2 are drawn by this delegate. Any other value has to be
        // claimed by another registered delegate.
        return item.itemType == 2;
    }

    @Override
    public void convert(ViewHolder holder, final PrizeListBean prizeListBean, int position) {
        RecyclerView view = holder.getView(R.id.rv_detail);
        // A new layout manager and inner adapter are created on every bind, so a recycled row
        // always shows the current bean's list.
        RecyclerView.LayoutManager lm = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        view.setLayoutManager(lm);
        view.setAdapter(new CommonAdapter<String>(context, R.layout.item_prize_detail, prizeListBean.prizeList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Reads the text by position from the captured bean's list. This equals s because
                // the same list was handed to CommonAdapter.
                holder.setText(R.id.tv_name, prizeListBean.prizeList.get(position));
            }
        });
    }

}
