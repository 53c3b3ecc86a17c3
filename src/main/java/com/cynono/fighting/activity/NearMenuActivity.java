/*
 * Sets up a screen with a title bar and a store list. initView finds the views, fills the bar with
 * the price label, the "all" title with a down arrow and a right-hand icon, then sends clicks on
 * all three to onClick. initData attaches a NearMenuAdapter over stores, which starts empty and is
 * never filled here. The price and title targets only show a short toast of their label. The right
 * icon calls Tools.invokeBack.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.near.NearMenuAdapter;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.T;

import java.util.ArrayList;
import java.util.List;

public class NearMenuActivity extends BaseActivity implements View.OnClickListener {
    private View vTitle;
    private PercentLinearLayout llLeft;
    private ImageView ivLeft, ivTitle, ivRight;
    private PercentLinearLayout llTitle;
    private TextView tvLeft, tvTitle;
    private ListView lv;
    private TextView[] tvTypes;
    private PercentLinearLayout llType;

    public NearMenuActivity() {
        // Room for four type labels is made here, but no element is assigned in this class.
        tvTypes=new TextView[4];
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_menu;
    }

    private List<Store> stores = new ArrayList<>();
    private NearMenuAdapter adapter;

    @Override
    protected void initView() {
        vTitle = findViewById(R.id.v_title);
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        ivLeft = (ImageView) findViewById(R.id.iv_back);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        llTitle = (PercentLinearLayout) findViewById(R.id.ll_title);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivTitle = (ImageView) findViewById(R.id.iv_title);
        ivRight = (ImageView) findViewById(R.id.iv_right);
        lv = (ListView) findViewById(R.id.lv_menu);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("价格");
        ivLeft.setImageResource(R.mipmap.sort);
        tvTitle.setText("全部");
        ivTitle.setVisibility(View.VISIBLE);
        ivTitle.setImageResource(R.mipmap.arrow_down);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.near_back);

        llLeft.setOnClickListener(this);
        llTitle.setOnClickListener(this);
        ivRight.setOnClickListener(this);
        Tools.setStateBg(this, vTitle);
    }

    @Override
    protected void initData() {
        // lv is set in initView, so setAdapter throws a NullPointerException if initView has not
        // run before this.
        adapter = new NearMenuAdapter(this,stores);
        lv.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // A click from any view other than these three ids falls through with no effect.
        switch (v.getId()) {
            case R.id.ll_left:
                T.showShort(this, "价格");
                break;
            case R.id.ll_title:
                T.showShort(this, "全部");
                break;
            case R.id.iv_right:
                Tools.invokeBack(this,true);
                break;
        }
    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
