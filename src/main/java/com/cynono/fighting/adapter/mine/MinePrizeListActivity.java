/*
 * Shows a prize-winner list built from five hard-coded beans in an XRecyclerView, drawn by
 * PrizeListAdapter's title and detail delegates. initData sets up the header, fills the list, and
 * attaches the adapter and this activity as the loading listener. Pull-to-refresh only ends its
 * spinner after one second, and load-more ends at once, so neither changes the data.
 */
package com.cynono.fighting.adapter.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.PrizeListBean;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 页面描述：中奖名单页面
 */
public class MinePrizeListActivity extends BaseActivity implements XRecyclerView.LoadingListener {

    @InjectView(R.id.rv)
    XRecyclerView mRv;
    @InjectView(R.id.iv_left)
    ImageView mIvLeft;
    @InjectView(R.id.tv_left)
    TextView mTvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;


    /**
     * The same list instance is handed to the adapter, so the adapter draws whatever is in it.
     */
    private List<PrizeListBean> datas = new ArrayList<>();
    private PrizeListAdapter mPrizeListAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_prize_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Shows the back area and icon and sets the header title.
        mLlLeft.setVisibility(View.VISIBLE);
        mIvLeft.setVisibility(View.VISIBLE);
        mTvLeft.setText("中奖名单");

        // The beans built with 2 carry a list of strings, and those built with 1 pass null for it.
        PrizeListBean pl1 = new PrizeListBean(1, "车里", null);
        PrizeListBean pl2 = new PrizeListBean(2, "空气", Arrays.asList("哈哈", "还高", "更好玩"));
        PrizeListBean pl3 = new PrizeListBean(1, "太阳", null);
        PrizeListBean pl4 = new PrizeListBean(2, "花朵", Arrays.asList("哈哈", "还高", "归结为", "化工", "归结为", "化工"));
        PrizeListBean pl5 = new PrizeListBean(1, "大雪", null);
        datas.add(pl1);
        datas.add(pl2);
        datas.add(pl3);
        datas.add(pl4);
        datas.add(pl5);
        //设置适配器
        mPrizeListAdapter = new PrizeListAdapter(this, datas);
        // The XRecyclerView is configured by Tools before the adapter and listener are attached.
        Tools.initXRecyclerView(this,mRv);
        mRv.setAdapter(mPrizeListAdapter);
        mRv.setLoadingListener(this);
    }



    @Override
    public void onRefresh() {
        // A new Timer is started on each refresh. TimerTask runs off the UI thread, so
        // refreshComplete is posted back with runOnUiThread after 1000 ms.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRv.refreshComplete();
                    }
                });
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // There is no more data to load, so the load-more indicator is closed at once.
        mRv.loadMoreComplete();
    }

    @OnClick(R.id.ll_left)
    public void onViewClicked() {
        // Tapping the back area closes the activity.
        finish();
    }
}
