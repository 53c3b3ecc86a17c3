/*
 * Shows search results for a keyword taken from the launching Intent: a five-option sort bar
 * inside flSort and a two-column grid of item cards. The grid is filled from a list of eight empty
 * strings. Refresh and load-more are disabled, so the grid does not change after initRv.
 * Submitting a new search from the keyboard saves it to history, relaunches this same activity
 * with the new keyword and finishes the current one.
 */
package com.cynono.fighting.activity.discover;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.UserManager;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.discover.KeywordSortHolder;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DiscoverSearchResultActivity extends BaseActivity {

    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.et_search)
    EditText etSearch;
    @InjectView(R.id.ll_search)
    LinearLayout llSearch;
    @InjectView(R.id.tv_search)
    TextView tvSearch;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    @InjectView(R.id.fl_sort)
    FrameLayout flSort;

    private List<String> list = new ArrayList<>();
    private String keyword;
    private CommonAdapter<String> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_discover_search_result;
    }

    @Override
    protected void initView() {
        Tools.setBgCircleBox(llSearch,31,2,R.color.text_gray_mid,R.color.white);
        Tools.setBgCircle(tvSearch,31,R.color.text_gray_mid);
    }

    @Override
    protected void initData() {
        // getExtras() is null when the Intent carries no extras, so a launch without a bundle
        // fails here. The stored keyword is not read anywhere else in this class.
        keyword = getIntent().getExtras().getString("keyword");

        initListener();
        initSortView();
        initRv();
    }

    private void initListener(){
        // 搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; any other action goes straight to
                // return false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    showKeyboard(false);
                    String strContent = etSearch.getText().toString();
                    // Blank or whitespace-only input stops here before reaching history, but the
                    // untrimmed text is what gets saved and passed on.
                    if (strContent.trim().isEmpty()) {
                        return false;
                    }

                    // 添加历史记录
                    UserManager.getUserManager().addHistoryWord(strContent);
                    // 启动搜索结果Activity
                    Bundle bundle = new Bundle();
                    bundle.putString("keyword",strContent);
                    // Opens a fresh copy of this screen with the new keyword; the finish() that
                    // follows removes the old one so back does not return to stale results.
                    launch(DiscoverSearchResultActivity.class,bundle);
                    // 结束
                    finish();
                }
                return false;
            }
        });
    }

    /**
     * 搜索结果的排序栏目
     */
    private void initSortView(){
        final KeywordSortHolder keywordSortHolder = new KeywordSortHolder(mContext);
        // 初始化参数
        keywordSortHolder.setSortKey(Arrays.asList("","","","",""));
        keywordSortHolder.setSortValue(Arrays.asList("推荐","销量","上架时间","价格","附近"));

        keywordSortHolder.setData("",0);
        // 设置内部事件
        keywordSortHolder.setOnSearchResult(new KeywordSortHolder.OnSearchResult() {
            @Override
            public void searchResult(int pos, String key, int value) {
            }
        });

        flSort.addView(keywordSortHolder.getContentView());
    }

    private void initRv(){
        RefreshUtil refreshUtil = new RefreshUtil(jrv);

        refreshUtil.enableRefresh(false);
        refreshUtil.enableLoad(false);

        // Two columns; convert uses position parity to decide which side spacer view to show.
        jrv.setGridLayout(2);

        // 模拟数据
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");
        list.add("");

        // Every entry renders the same fixed prices; the string value itself is never read.
        adapter = new CommonAdapter<String>(mContext,R.layout.item_discover_content,list) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                // Even positions show v_left and odd positions show v_right, so position 3 shows
                // only v_right.
                holder.setVisible(R.id.v_left,position%2==0);
                holder.setVisible(R.id.v_right,position%2!=0);

                TextView tvPriceOld = (TextView) holder.getView(R.id.tv_price_old);
                TextView tvPrice = (TextView) holder.getView(R.id.tv_price);

                String strPrice = "￥300";
                // The strikethrough spans index 0 to 4, the whole of "￥300".
                tvPriceOld.setText(new SpannableStringUtils(mContext,strPrice)
                        .setDelLine(true,0,strPrice.length()).getSpannableString());
                // Indices 1 to 4 of "￥148.00" cover the digits 148 when the end is exclusive,
                // enlarging them to 34 while the currency sign and ".00" keep the normal size.
                tvPrice.setText(new SpannableStringUtils(mContext,"￥148.00")
                        .setTextSize(34,1,4).getSpannableString());

                // Each bind sets a new listener on the reused view, and every card opens
                // DiscoverShopDesActivity without arguments.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        launch(DiscoverShopDesActivity.class);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @InjectView fields and hooks iv_back and tv_search to onViewClicked.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_back,R.id.tv_search})
    public void onViewClicked(View view) {
        // tv_search is bound here but has no case, so tapping it does nothing; only iv_back hides
        // the keyboard and closes the screen.
        switch (view.getId()) {
            case R.id.iv_back:
                showKeyboard(false);
                finish();
                break;
        }
    }
}
