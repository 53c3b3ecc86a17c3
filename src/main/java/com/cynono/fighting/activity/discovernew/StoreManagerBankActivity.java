/*
 * Shows a bank card list screen with a title bar, a list of placeholder rows and an add row that
 * opens StoreBindBankActivity. initView shows the left back icon and sets the title and the bar
 * colour. initData builds the list adapter. onViewClicked either closes the screen or opens the
 * bind screen.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.Tools;
import com.cynono.gclibrary.view.MyListView;
import com.zhy.adapter.abslistview.CommonAdapter;
import com.zhy.adapter.abslistview.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺——我的银行卡
 */
public class StoreManagerBankActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.lv)
    MyListView lv;
    @InjectView(R.id.ll_add)
    LinearLayout llAdd;

    /**
     * Backing data for the adapter. Each entry is an empty string, and only the entry count
     * affects what the list shows, since convert never reads the string.
     */
    private List<String> list = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager_bank;
    }

    @Override
    protected void initView() {
        // iv_left is made visible and given the back icon because it is the view whose click
        // finishes this activity.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("我的银行卡");
        rlTitle.setBackgroundResource(R.color.ll_bg4);
    }

    @Override
    protected void initData() {
        initLv();
    }

    private void initLv() {
        lv.setFocusable(false);
        // Four entries give four rows. Nothing clears the list first, so every call to initLv
        // appends four more.
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        adapter = new CommonAdapter<String>(mContext, R.layout.item_discover_mananger_bank, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Only the tv_del view's box style is set for each row. The other views in the row
                // keep what the item layout gives them.
                Tools.setBgCircleBox(holder.getView(R.id.tv_del), 26, 2, R.color.text_gray_eeeeee, R.color.white);
            }
        };
        lv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the views and the click method. A missing id in the content view makes this throw.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.ll_add})
    public void onViewClicked(View view) {
        // Tapping iv_left finishes the activity. Tapping ll_add opens StoreBindBankActivity with
        // no extras.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.ll_add:
                launch(StoreBindBankActivity.class);
                break;
        }
    }
}
