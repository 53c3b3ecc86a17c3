/*
 * Shows the home page's entry grid in a RecyclerView for testing. getLayoutId names the layout.
 * initData builds ten labels with ten icon ids, plus one remote image with its caption, hands them
 * to HomeDisplayAdapter and lays the list out as a five-column grid.
 */
package com.cynono.fighting.activity.test;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.InjectView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeDisplayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试首页通知类型
 */
public class TestHomeActivity extends BaseActivity {
    @InjectView(R.id.xRv_test)
    RecyclerView xRvTest;
    private HomeDisplayAdapter homeDisplayAdapter;
    private int[] images;
    private String[] names;
    private List<String> urlImages;
    private List<String> urlNames;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_test_home;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // urlImages and urlNames are parallel lists, each holding one entry here.
        urlImages = new ArrayList<>();
        urlNames = new ArrayList<>();
        urlImages.add("http://www.iyi8.com/uploadfile/2017/0524/20170524113400526.jpg");
        urlNames.add("美女");
        // Ten labels here and ten icon resource ids below, listed in the same order.
        names = new String[]{"行业新闻", "优惠促销", "团购", "直营超市", "充值", "保险", "服务热线", "订单", "违章查询", "积分商城"};
        images = new int[]{R.mipmap.home_new,
                R.mipmap.home_lowest_price,
                R.mipmap.home_groud,
                R.mipmap.home_shop,
                R.mipmap.home_pay,
                R.mipmap.home_safe,
                R.mipmap.home_tel,
                R.mipmap.home_order,
                R.mipmap.home_car,
                R.mipmap.integral_shopping,};
        homeDisplayAdapter = new HomeDisplayAdapter(images, names, urlImages, urlNames);
        // Five spans per row; with one cell per entry, the ten entries fill two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 5);
        xRvTest.setLayoutManager(gridLayoutManager);
        xRvTest.setAdapter(homeDisplayAdapter);
    }

}
