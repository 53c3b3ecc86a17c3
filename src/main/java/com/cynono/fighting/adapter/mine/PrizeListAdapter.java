/*
 * Draws prize-list beans in a RecyclerView by registering two item delegates, TitleItem and
 * DetailItem. The multi-type adapter gives each bean to the delegate whose isForViewType accepts
 * it.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;

import com.cynono.fighting.adapter.mine.ItemView.DetailItem;
import com.cynono.fighting.adapter.mine.ItemView.TitleItem;
import com.cynono.fighting.domain.PrizeListBean;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

import java.util.List;

/**
 * 页面描述：中奖名单适配器
 */
public class PrizeListAdapter extends MultiItemTypeAdapter<PrizeListBean> {
    public PrizeListAdapter(Context context, List<PrizeListBean> datas) {
        super(context, datas);
        addItemViewDelegate(new TitleItem());//第一个布局
        // DetailItem needs the context to build its nested list, while TitleItem is created
        // without one.
        addItemViewDelegate(new DetailItem(context));//第二个布局
    }
}
