/*
 * Shows a screen with a rounded search bar, three tabs and a list whose rows each show one
 * sentence with its numbers colored red. onCreate binds the views through ButterKnife.inject,
 * initView styles the search bar, and initData builds the list and paints the starting tab. Tab
 * clicks set type to 0, 1 or 2 and call changeTypeStatus, which recolors every tab from that
 * value.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreManagerWdkfActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectViews({R.id.v_tag1, R.id.v_tag2, R.id.v_tag3})
    View[] vTags;
    @InjectViews({R.id.tv_tag1_name, R.id.tv_tag2_name, R.id.tv_tag3_name})
    TextView[] tvTagNames;
    @InjectViews({R.id.tv_tag1_count, R.id.tv_tag2_count, R.id.tv_tag3_count})
    TextView[] tvTagCounts;
    private CommonAdapter<String> adapter;
    private List<String> list = new ArrayList<>();
    /**
     * Selected tab index, matching the array positions in vTags, tvTagNames and tvTagCounts. It
     * defaults to 0.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager_wdkf;
    }

    @Override
    protected void initView() {
        Tools.setBgCircle(llSearch, 38, R.color.white);
    }

    @Override
    protected void initData() {
        initRv();
        changeTypeStatus();
    }

    /**
     * Refresh and load are both switched off on jrv through RefreshUtil. The row count comes from
     * list: six empty strings give six rows, and convert ignores the string, so every row shows
     * the same text. Calling initRv again would append six more rows.
     */
    private void initRv() {
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(1, R.color.ll_bg3);
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_store_manager_wdkf, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tvContent = holder.getView(R.id.tv_content);
                // The keyword array and the sentence go to Tools.setKeyWordColor along with the
                // red color, and the spannable string from the returned object becomes the row
                // text.
                tvContent.setText(Tools.setKeyWordColor(mContext, R.color.text_red_FD0D0D, new String[]{"10", "2", "1"}, "浏览10件，加购2件，成交1件").getSpannableString());
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields are null until inject returns, so any code that reads them must run
        // after this line.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.fl_tag1, R.id.fl_tag2, R.id.fl_tag3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.fl_tag1:
                type = 0;
                changeTypeStatus();
                break;
            case R.id.fl_tag2:
                type = 1;
                changeTypeStatus();
                break;
            case R.id.fl_tag3:
                type = 2;
                changeTypeStatus();
                break;
        }
    }

    /**
     * Each loop walks its own array, so all three arrays must hold one entry per type value. For
     * type 2, only vTags[2] is visible and only the third name and count are white; the other
     * names are grey and the other counts black.
     */
    private void changeTypeStatus() {
        for (int i = 0; i < vTags.length; i++) {
            vTags[i].setVisibility(type == i ? View.VISIBLE : View.INVISIBLE);
        }
        for (int i = 0; i < tvTagNames.length; i++) {
            tvTagNames[i].setTextColor(getResources().getColor(type == i ? R.color.white : R.color.text_gray_mid));
        }
        for (int i = 0; i < tvTagCounts.length; i++) {
            tvTagCounts[i].setTextColor(getResources().getColor(type == i ? R.color.white : R.color.black));
        }
    }
}
