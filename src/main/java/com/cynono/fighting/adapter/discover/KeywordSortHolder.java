/*
 * Shows a horizontal row of sort choices. lSorts gives the labels, and lSortKeys, read at the same
 * positions, gives each label's key. Tapping an entry selects it, or flips its direction if it is
 * already selected. The tap then redraws the row, hides the keyboard and reports the position, key
 * and direction to OnSearchResult. initView must run before refreshView, since initRv reads the
 * viewHolder that initView creates.
 */
package com.cynono.fighting.adapter.discover;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.BaseHolder;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class KeywordSortHolder extends BaseHolder<String> {

    /**
     * Parallel to lSorts: convert reads lSortKeys.get(position) for every label, so this list
     * needs at least as many entries.
     */
    private List<String> lSortKeys = new ArrayList<>();
    private List<String> lSorts = new ArrayList<>();
    private ViewHolder viewHolder;
    private CommonAdapter<String> sortAdapter;
    private OnSearchResult onSearchResult;
    /**
     * Selection starts on the first entry; sort starts at -1, before any direction has been
     * chosen.
     */
    private int selectPos = 0;
    private int sort = -1;

    public KeywordSortHolder(Context context) {
        super(context);
    }

    public void setOnSearchResult(OnSearchResult onSearchResult) {
        this.onSearchResult = onSearchResult;
    }

    /**
     * Appends rather than replaces, so repeated calls add more keys; unlike setSortValue, it does
     * not refresh the adapter.
     */
    public void setSortKey(List<String> lTemps) {
        if (lTemps != null) {
            lSortKeys.addAll(lTemps);
        }
    }

    public void setSortValue(List<String> lTemps) {
        if (lTemps != null) {
            lSorts.addAll(lTemps);
            if (sortAdapter != null) {
                sortAdapter.notifyDataSetChanged();
            }
        }
    }

    public interface OnSearchResult {
        void searchResult(int selectPos, String keyword, int sort);
    }

    @Override
    protected void refreshView(int position) {
        initRv();
    }

    private void initRv() {
        viewHolder.rvSort.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // Creates a new adapter over lSorts on every refresh; it wraps the list itself, so
        // setSortValue's appends show up after notifyDataSetChanged.
        sortAdapter = new CommonAdapter<String>(context, R.layout.item_keyword_sort_type, lSorts) {

            @Override
            protected void convert(com.zhy.adapter.recyclerview.base.ViewHolder holder, final String s, final int position) {

                View vSortLine = holder.getView(R.id.v_sort_line);
                vSortLine.setVisibility(selectPos == position ? View.VISIBLE : View.INVISIBLE);
                // The arrow is rotated only for the selected entry when its direction is 1.
                Tools.imageViewRotation((ImageView) holder.getView(R.id.iv_sort_img), (selectPos == position && sort == 1));
                // The arrow is shown only when this entry's key is empty.
                holder.setVisible(R.id.iv_sort_img, TextUtils.isEmpty(lSortKeys.get(position)));
                holder.setImageResource(R.id.iv_sort_img, selectPos == position ? R.mipmap.choose_sort : R.mipmap.choose_sort_gray);
                holder.setText(R.id.tv_sort_name, s);
                holder.setTextColorRes(R.id.tv_sort_name, selectPos == position ? R.color.text_red_EE1515 : R.color.text_gray_mid);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // From the start state (selectPos 0, sort -1): tapping entry 0 sets sort
                        // to 1 and reports 0; tapping it again sets 0 and reports -1; tapping
                        // entry 2 then selects it, sets sort to 0 and reports -1.
                        if (selectPos != position) {
                            selectPos = position;
                            sort = 0;
                        } else {
                            sort = sort == 1 ? 0 : 1;
                        }
                        sortAdapter.notifyDataSetChanged();// 刷新列表
                        ((BaseActivity) context).showKeyboard(false);
                        if (onSearchResult != null) {
                            // Direction is sent as sort - 1, so listeners receive 0 or -1.
                            onSearchResult.searchResult(selectPos, selectPos == -1 ? null : lSortKeys.get(selectPos), sort - 1);
                        }
                    }
                });
            }
        };
        viewHolder.rvSort.setAdapter(sortAdapter);
    }

    @Override
    protected View initView() {
        View view = Tools.inflate(context, R.layout.item_keyword_sort);
        viewHolder = new ViewHolder(view);
        return view;
    }

    static class ViewHolder {
        @InjectView(R.id.rv_sort)
        RecyclerView rvSort;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
