/*
 * Supplies the title row for a multi-type prize list: it claims only items whose itemType is 1,
 * inflates item_prize_title for them and writes the item's name into tv_title.
 */
package com.cynono.fighting.adapter.mine.ItemView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.PrizeListBean;
import com.zhy.adapter.recyclerview.base.ItemViewDelegate;
import com.zhy.adapter.recyclerview.base.ViewHolder;

public class TitleItem implements ItemViewDelegate<PrizeListBean> {
    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_prize_title;
    }

    @Override
    public boolean isForViewType(PrizeListBean item, int position) {
        return item.itemType==1;
    }

    @Override
    public void convert(ViewHolder holder, PrizeListBean prizeListBean, int position) {
        holder.setText(R.id.tv_title,prizeListBean.name);

    }
}
