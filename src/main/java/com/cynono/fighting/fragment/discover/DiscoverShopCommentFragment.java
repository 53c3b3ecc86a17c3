/*
 * Fills a ListView with three placeholder comment rows through a CommonAdapter. Each row's star
 * line is drawn by Constant.setCommentStar with the same fixed arguments, so every row shows an
 * identical rating.
 */
package com.cynono.fighting.fragment.discover;

import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.fragment.BaseFragment;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One 商品评价 tab page: comment rows with their star line, as on the goods detail screen
 * (DiscoverShopDesActivity); the mall prototype loads no comments yet.
 */
public class DiscoverShopCommentFragment extends BaseFragment {

    private ListView lv;
    private List<String> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_shop_comment;
    }

    @Override
    protected void initView() {
        lv = (ListView) view.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        // initData runs on every onCreateView, so clearing first keeps a recreated view at three
        // rows instead of six, nine and so on.
        list.clear();
        list.add("");
        list.add("");
        list.add("");
        lv.setAdapter(new CommonAdapter<String>(mContext, R.layout.item_discover_shop_comment, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {
                // The row's string is not read; only the star TextView is filled.
                TextView tvStar = holder.getView(R.id.tv_star);
                Constant.setCommentStar(tvStar, "x x x x x", 4, 20);
            }
        });
    }
}
