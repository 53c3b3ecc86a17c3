/*
 * Shows a balance screen. Its title bar has a back icon and a link to the bank card screen, a list
 * shows six placeholder rows, and three tabs mark which one is chosen. onCreate runs the parent
 * setup and then injects views. initView and initData read the injected fields, so they need
 * inject to have run first. Clicks wired by the injector arrive at onViewClicked, which finishes,
 * launches the cash screen, or stores the chosen tab in type and restyles the tabs through
 * changeTypeStatus.
 */
package com.cynono.fighting.activity.discovernew;

import android.graphics.Typeface;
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
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class StoreManagerMoneyActivity extends BaseActivity {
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
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_cash)
    TextView tvCash;
    @InjectView(R.id.tv_time)
    TextView tvTime;
    @InjectView(R.id.ll_time)
    LinearLayout llTime;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectViews({R.id.tv_tag1, R.id.tv_tag2, R.id.tv_tag3})
    TextView[] tvTags;
    @InjectViews({R.id.v_tag1, R.id.v_tag2, R.id.v_tag3})
    View[] vTags;
    private CommonAdapter<String> adapter;
    /**
     * Holds the row items; convert never reads the string, so only the number of entries matters.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Index of the selected tab, 0 to 2; the int default of 0 makes the first tab the chosen one
     * at start.
     */
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_store_manager_money;
    }

    @Override
    protected void initView() {
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("我的余额");
        tvRight.setText("我的银行卡");
        tvRight.setVisibility(View.VISIBLE);
        rlTitle.setBackgroundResource(R.color.ll_bg4);
        // This listener is set here directly rather than through onViewClicked and opens the bank
        // card screen.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launch(StoreManagerBankActivity.class);
            }
        });
        Tools.setBgCircleBox(llTime, 6, 2, R.color.text_gray_eeeeee, R.color.white);
        Tools.setBgCircleBox(tvCash, 28, 1, R.color.text_red_FD0D0D, R.color.text_red_FEF8F8);
    }

    @Override
    protected void initData() {
        initRv();
        // Applies the starting type of 0 so the tabs are styled before any click.
        changeTypeStatus();
    }

    private void initRv() {
        RefreshUtil refreshUtil = new RefreshUtil(jrv);
        // Loading and pull-to-refresh are both switched off, so the list only ever shows the rows
        // added below.
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);

        refreshUtil.setHDivider(1, R.color.ll_bg3);
        // Six empty entries produce six rows.
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        adapter = new CommonAdapter<String>(mContext, R.layout.item_store_manager_money, list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Only the tv_copy background is styled; nothing in the row is filled from s or
                // position.
                Tools.setBgCircleBox(holder.getView(R.id.tv_copy), 15, 2, R.color.text_gray_eeeeee, R.color.white);
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection follows super.onCreate, and until it runs every view field is null.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_cash, R.id.ll_time, R.id.ll_tag1, R.id.ll_tag2, R.id.ll_tag3})
    public void onViewClicked(View view) {
        // ll_time is listed in @OnClick but has no case, so its clicks fall through the switch and
        // do nothing.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_cash:
                launch(StoreManagerCashActivity.class);
                break;
            case R.id.ll_tag1:
                // For example, tapping ll_tag2 sets type to 1, and changeTypeStatus then bolds
                // tvTags[1] and shows only vTags[1].
                type = 0;
                changeTypeStatus();
                break;
            case R.id.ll_tag2:
                type = 1;
                changeTypeStatus();
                break;
            case R.id.ll_tag3:
                type = 2;
                changeTypeStatus();
                break;
        }
    }

    private void changeTypeStatus() {
        // Both loops compare each index with type, so exactly one tab is bold and underlined while
        // type is 0, 1 or 2.
        for (int i = 0; i < tvTags.length; i++) {
            tvTags[i].setTypeface(type == i ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        for (int i = 0; i < vTags.length; i++) {
            // INVISIBLE hides the other indicators but keeps their space, so the tab row does not
            // shift when the choice changes.
            vTags[i].setVisibility(type == i ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
