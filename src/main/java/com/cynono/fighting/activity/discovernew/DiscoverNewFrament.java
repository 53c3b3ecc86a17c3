/*
 * Shows a two-pane browsing screen: a category list on the left with one highlighted row, a sort
 * bar, a right list whose rows open a detail screen, and cart and confirm buttons. onCreateView
 * binds the annotated fields from the root view. initView and initData then style and fill those
 * fields, so they depend on that binding having run. onDestroyView clears the bindings again. The
 * two lists draw from in-memory sample lists through shared adapters, and leftPos records which
 * left row is selected.
 */
package com.cynono.fighting.activity.discovernew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.dialog.CarDialog;
import com.cynono.fighting.adapter.discover.KeywordSortHolder;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverNewFrament extends BaseFragment {

    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.iv_store)
    ImageView ivStore;
    @InjectView(R.id.tv_store)
    TextView tvStore;
    @InjectView(R.id.tv_addr)
    TextView tvAddr;
    @InjectView(R.id.jrv_left)
    JRecyclerView jrvLeft;
    @InjectView(R.id.fl_sort)
    FrameLayout flSort;
    @InjectView(R.id.jrv_right)
    JRecyclerView jrvRight;
    @InjectView(R.id.tv_count)
    TextView tvCount;
    @InjectView(R.id.fl_car)
    FrameLayout flCar;
    @InjectView(R.id.tv_price)
    TextView tvPrice;
    @InjectView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Both adapters are kept as fields so a row click can ask its own adapter to redraw.
     */
    private CommonAdapter<String> leftAdapter;
    private CommonAdapter<String> rightAdapter;


    /**
     * 模拟数据
     */
    private List<String> lLeft = new ArrayList<>();
    /**
     * Holds seven empty strings that serve only as the right list's row count; convert never reads
     * them.
     */
    private List<String> lRight = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_discover_new;
    }

    @Override
    protected void initView() {

        //搜索框
        Tools.setBgCircle(llSearch, 38, R.color.ll_white_30);
        //购物车数量
        Tools.setBgCircle(tvCount, 12, R.color.text_red_FD0D0D);


    }

    @Override
    protected void initData() {
        // The three setups touch separate views, so their order does not matter.
        initRvLeft();
        initSortView();
        initRvRight();
    }

    /**
     * 左边列表
     */
    private void initRvLeft() {
        // Paging and pull-to-refresh are switched off because the category list is fixed.
        RefreshUtil refreshUtil = new RefreshUtil(jrvLeft);
        refreshUtil.enableLoad(false);
        refreshUtil.enableRefresh(false);

        // Items are appended, so each further run of initRvLeft on the same fragment adds another
        // six.
        lLeft.add("白酒");
        lLeft.add("葡萄酒");
        lLeft.add("黄酒");
        lLeft.add("白兰地");
        lLeft.add("清酒");
        lLeft.add("养生酒");

        // A row counts as selected when its position equals leftPos. A selected row gets the pale
        // red background, red text and the visible v_line; every other row gets the default colors
        // and a hidden line.
        leftAdapter = new CommonAdapter<String>(getContext(), R.layout.item_discover_left, lLeft) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.tv,s);
                holder.setBackgroundRes(R.id.tv,leftPos == position? R.color.text_red_FDE9E0:R.color.ll_bg4);
                holder.setTextColorRes(R.id.tv,leftPos == position? R.color.text_red_FD0D0D:R.color.text_gray_mid);
                holder.setVisible(R.id.v_line,leftPos == position);
                // The listener is set again on every bind, so a recycled row view always carries
                // the position of the item it now shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        leftPos = position;
                        // The whole list is redrawn, not just the tapped row. For example, tapping
                        // row 2 while row 0 is selected sets leftPos to 2; the rebind then clears
                        // row 0's highlight and marks row 2.
                        leftAdapter.notifyDataSetChanged();
                    }
                });
            }
        };
        jrvLeft.setAdapter(leftAdapter);
    }
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int leftPos;

    /**
     * 排序框
     */
    private void initSortView() {
        KeywordSortHolder keywordSortHolder = new KeywordSortHolder(mContext);
        // The two keys and the two labels are matched by index, giving two sort options: 销量
        // (sales) and 价格 (price).
        keywordSortHolder.setSortKey(Arrays.asList("",""));
        keywordSortHolder.setSortValue(Arrays.asList("销量","价格"));
        keywordSortHolder.setData("",0);
        keywordSortHolder.setOnSearchResult(new KeywordSortHolder.OnSearchResult() {
            @Override
            public void searchResult(int pos, String key, int value) {
            }
        });

        // The holder builds its own view, which is put inside the flSort container.
        flSort.addView(keywordSortHolder.getContentView());
    }

    /**
     * 右边列表
     */
    private void initRvRight() {
        RefreshUtil refreshUtil = new RefreshUtil(jrvRight);
        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);
        refreshUtil.setHDivider(19,R.color.white);

        lRight.add("");
        lRight.add("");
        lRight.add("");
        lRight.add("");
        lRight.add("");
        lRight.add("");
        lRight.add("");

        rightAdapter = new CommonAdapter<String>(getContext(),R.layout.item_discover_right,lRight) {
            @Override
            protected void convert(ViewHolder holder, String o, int position) {
                // Every row opens the same detail screen, whatever its position.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(DiscoverShopDesActivity.class);
                    }
                });
            }
        };
        jrvRight.setAdapter(rightAdapter);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the inflation done by the base class, because the lookups search
        // that root view.
        ButterKnife.inject(this,rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields once the view is gone, so the fragment no longer keeps its old
        // views.
        ButterKnife.reset(this);
    }

    @OnClick({R.id.tv_ok, R.id.fl_car})
    public void onViewClicked(View view) {
        // Only the confirm and cart ids have cases; a click from any other view does nothing.
        switch (view.getId()) {
            case R.id.tv_ok:  //提交订单
                launch(DiscoverShopOrderActivity.class);
                break;
            case R.id.fl_car:  //车
                // A new dialog is built on every tap of the cart.
                new CarDialog(getContext()).initDialog();
                break;
        }
    }
}
