/*
 * Builds a home screen with a banner carousel, a horizontal activity list, a function grid, a news
 * list and a paged grid of recommended goods that switches between two recommendation feeds.
 * initView binds views and listeners. initData then wires the adapters and sends the carousel,
 * activities and news requests, and through changeTypeStatus the recommendation request for the
 * current type. Every response comes back to onSuccess or onFailure keyed by requestId, which
 * refills the matching list and view and ends the pull-to-refresh state. pageNum is shared by the
 * activities, news and recommendation requests, and type picks which recommendation request
 * request() sends.
 */
package com.cynono.fighting.activity.activitynew;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.HomeMsgActivity;
import com.cynono.fighting.activity.MainActivity;
import com.cynono.fighting.activity.WebActivity;
import com.cynono.fighting.activity.discover.DiscoverImageActivity;
import com.cynono.fighting.adapter.NewMyGridViewAdapter;
import com.cynono.fighting.banner.SimpleImageBanner;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.Carousel;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.banner.widget.Banner.base.BaseBanner;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to the goods ViewPager for page changes, to its own clickable views, and to the
 * pull-to-refresh scroll view.
 */
public class NewActivityFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private ImageView ivRight;
    private SimpleImageBanner sib;
    private ViewPager viewPager;
    /**
     * One inflated GridView per page of recommended goods, rebuilt from scratch on each successful
     * recommendation response.
     */
    private List<View> viewPagerList;
    /**
     * Holds one indicator ImageView per goods page; ivPoints keeps the same views in order so
     * setImageBackground can highlight one.
     */
    private ViewGroup points;
    private PullToRefreshScrollView sv;
    private HorizontalListView mHorizontalListView;
    private ListView lv_news_list;
    private GridView gv_gongneng;
    private NewsListviewAdapter newsListviewAdapter;
    private HorizontalListViewAdapter mHorizontalListViewAdapter;
    private NewMyGridViewAdapter newMyGridViewAdapter;
    /**
     * titles and images are indexed together, so cell i of the function grid uses titles[i] with
     * images[i]; both arrays must keep the same length.
     */
    public static String[] titles = {"团购", "直营超市", "我爱捐", "积分商城"};
    public static String[] contents = {"官方推荐引领时尚", "查看最新行业动态", "更省钱更实惠", "组团购买有更多惊喜"};
    public static int[] images = {R.mipmap.tuangou, R.mipmap.caoshi, R.mipmap.store_love_given, R.mipmap.jifen};
    private LinearLayout ll_more_uangou;
    private TextView tvBj;
    private View vBj;
    private TextView tvHj;
    private View vHj;
    // 总页数
    private int totalPage;
    //每页显示的个数
    private int mPageSize = 9;
    public List<Ac> activities = new ArrayList<>();
    public List<New> news = new ArrayList<>();
    private List<Carousel> carousels = new ArrayList<>();
    /**
     * Starts at 1 and is reset to 1 on pull-down; on page 1 the activities list is replaced rather
     * than extended. The activities, news and recommendation requests all read this one value.
     */
    private int pageNum = 1;
    /**
     * Index of the goods page last selected, stored by onPageSelected.
     */
    private int currentPage;
    private Long timestamp;
    /**
     * 最近推荐的商品
     */
    private List<ShopEntity> indexRecommends = new ArrayList<>();
    private LinearLayout llShop;
    private ImageView ivEmpty;
    /**
     * Sized to totalPage; it stays null until the first successful recommendation response builds
     * it.
     */
    private ImageView[] ivPoints;
    /**
     * 0 selects the tvBj tab and the recommendWhite request; any other value selects tvHj and
     * recommendRed.
     */
    private int type;

    @Override
    protected
    int getLayoutId() {
        return R.layout.new_fragment_activity;
    }

    @Override
    protected void initView() {
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        sib = (SimpleImageBanner) view.findViewById(R.id.sib_simple_usage);
        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        points = (ViewGroup) view.findViewById(R.id.points);
        sv = (PullToRefreshScrollView) view.findViewById(R.id.sv);
        lv_news_list = (ListView) view.findViewById(R.id.lv_news_list);
        gv_gongneng = (GridView) view.findViewById(R.id.gv_gongneng);
        ll_more_uangou = (LinearLayout) view.findViewById(R.id.ll_more);
        tvBj = (TextView) view.findViewById(R.id.tv_bj);
        vBj = view.findViewById(R.id.v_bj);
        tvHj = (TextView) view.findViewById(R.id.tv_hj);
        vHj = view.findViewById(R.id.v_hj);
        llShop = (LinearLayout) view.findViewById(R.id.ll_shop);
        ivEmpty = (ImageView) view.findViewById(R.id.iv_empty);
        mHorizontalListView = (HorizontalListView) view.findViewById(R.id.horizontal_lv);
        // Taps on an activity item only show the tapped position as a toast.
        mHorizontalListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Toast.makeText(getActivity(), String.valueOf(position), Toast.LENGTH_SHORT).show();
            }
        });
        ivRight.setOnClickListener(this);
        tvBj.setOnClickListener(this);
        tvHj.setOnClickListener(this);
        sv.setOnRefreshListener(this);
        // Only pull-from-start is enabled, so a pull-down is the refresh gesture this view offers.
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ll_more_uangou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the shop screen with no bundle, unlike a goods tap, which passes the goods
                // id.
                Tools.invoke(getActivity(), NewHomeShopActivity.class, null, false);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right:
                // 最后一条未读记录设为已读
                List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(getActivity()).findAll();
                // Only the last record in findAll order is changed. It is saved and then posted on
                // RxBus so subscribers can update their unread state. The message screen opens
                // whether or not any record existed.
                if (!Tools.isListEmpty(geTuiRecords)) {
                    GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
                    geTuiRecord.isUnread = false;
                    GeTuiRecordDao.getInstance(getActivity()).saveOrUpdate(geTuiRecord);
                    RxBus.getInstance().send(geTuiRecord);
                }
                Tools.invoke(getActivity(), HomeMsgActivity.class, null, false);

                break;
            case R.id.tv_bj:
                // Each tab tap sets type, and changeTypeStatus restyles both tabs and re-requests
                // goods; tapping the tab that is already active still sends a request.
                type = 0;
                changeTypeStatus();
                break;
            case R.id.tv_hj:
                type = 1;
                changeTypeStatus();
                break;
        }
    }

    @Override
    protected void initData() {
        // Banner taps are ignored while carousels is empty, which is the case when the banner
        // shows the Constant.getList() fallback.
        sib.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                if (!Tools.isListEmpty(carousels)) {
                    String url = carousels.get(position).chain;
                    // The check is case-sensitive. A link ending in .png opens the image viewer;
                    // anything else, for example a web page or a name ending in .JPG, opens
                    // WebActivity with an empty left label.
                    if (url.endsWith(".jpeg") || url.endsWith(".jpg") || url.endsWith(".png")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        launch(DiscoverImageActivity.class, bundle);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "轮播详情");
                        bundle.putString("strLeft", "");
                        Tools.invoke(getActivity(), WebActivity.class, bundle, false);
                    }
                }

            }
        });
        // The activity adapter wraps the activities list itself, so onSuccess only needs to refill
        // that list and notify.
        mHorizontalListViewAdapter = new HorizontalListViewAdapter(getActivity(), activities);
        mHorizontalListView.setAdapter(mHorizontalListViewAdapter);
        newMyGridViewAdapter = new NewMyGridViewAdapter(getActivity(), images, titles);
        gv_gongneng.setAdapter(newMyGridViewAdapter);
        // Each result is handled in onSuccess by its requestId.
        requestcarousel();
        requestactivities();
        requestnewsList();
        scrollToTop();
        // Besides styling the tabs, this sends the first recommendation request for the current
        // type.
        changeTypeStatus();

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down resets to page 1 and reloads only the recommendation feed for the current
        // type; carousel, activities and news are not requested again.
        pageNum = 1;
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
    }

    /**
     * Scrolls the inner ScrollView back to the top; it does nothing until initView has set sv.
     */
    public void scrollToTop() {
        if (sv != null) {
            ScrollView refreshableView = sv.getRefreshableView();
            refreshableView.smoothScrollTo(0, 0);
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh state is ended first for every response, whatever request it answers.
        sv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.carousel) {
                // Code.setCode decides whether the result counts as success; only then is the
                // carousel list replaced.
                if (Code.setCode(getActivity(), result)) {
                    carousels.clear();
                    carousels.addAll(result.carousel);
                    // An empty server list makes the banner use Constant.getList(), while
                    // carousels itself stays empty.
                    if (Tools.isListEmpty(carousels)) {
                        sib.setSource(Constant.getList()).startScroll();
                    } else {
                        sib.setSource(carousels).startScroll();
                    }
                }
            }
            if (requestId == RequestUrl.activities) {
                if (Code.setCode(getActivity(), result)) {
                    // Page 1 replaces the list; later pages append to it.
                    if (pageNum == 1) {
                        activities.clear();
                    }

                    activities.addAll(result.activities);
                    mHorizontalListViewAdapter.notifyDataSetChanged();
                }

            }
            if (requestId == RequestUrl.recommendedMerchandise || requestId == RequestUrl.recommendWhite || requestId == RequestUrl.recommendRed) {
                if (Code.setCode(getActivity(), result)) {
                    // Each recommendation response replaces the whole goods list and rebuilds
                    // every page and indicator from scratch.
                    indexRecommends.clear();
                    indexRecommends.addAll(result.merchandises);
                    // llShop and ivEmpty always take opposite states: goods show the pager, and no
                    // goods show the empty image.
                    llShop.setVisibility(indexRecommends.size() == 0 ? View.GONE : View.VISIBLE);
                    ivEmpty.setVisibility(indexRecommends.size() == 0 ? View.VISIBLE : View.GONE);
                    LayoutInflater inflater = LayoutInflater.from(MainActivity.mainActivity);
                    int size = indexRecommends.size();
                    // 获取总页数
                    totalPage = (int) Math.ceil(size * 1.0 / mPageSize);
                    viewPagerList = new ArrayList<>();
                    viewPagerList.clear();
                    points.removeAllViews();
                    for (int i = 0; i < totalPage; i++) {  // 封装数据
                        // page is a final copy of i so the click listener below can capture it.
                        final int page = i;
                        GridView gridView = (GridView) inflater.inflate(R.layout.gridview_layout, viewPager, false);
                        gridView.setHorizontalSpacing(ScrUtils.dpToPx(mContext, 10));
                        gridView.setVerticalSpacing(ScrUtils.dpToPx(mContext, 18));
                        // Each page adapter gets the full list plus its page index and page size
                        // to pick its own slice.
                        gridView.setAdapter(new MyGridViewAdapteractivity(MainActivity.mainActivity, indexRecommends, i, mPageSize));
                        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // For example, item 2 on page 1 maps to index 2 + 1 * 9 = 11 in
                                // indexRecommends.
                                int pos = position + page * mPageSize;// 页数不为0时后面的页点击item时获取相对应的数据则需要如此计算
                                Bundle bundle = new Bundle();
                                bundle.putLong("id", indexRecommends.get(pos).id);
                                Tools.invoke(getActivity(), NewHomeShopActivity.class, bundle, false);
                            }
                        });
                        viewPagerList.add(gridView);
                    }
                    viewPager.setAdapter(new MyViewPagerAdapter(viewPagerList));
                    ivPoints = new ImageView[totalPage];

                    for (int i = 0; i < ivPoints.length; i++) {
                        ImageView imageView = new ImageView(MainActivity.mainActivity);
                        imageView.setLayoutParams(new ViewGroup.LayoutParams(10, 10));
                        // The first indicator starts highlighted, matching the pager's first page.
                        if (i == 0) {
                            imageView.setBackgroundResource(R.mipmap.p2);// 默认选中第一张
                        } else {
                            imageView.setBackgroundResource(R.mipmap.p1);
                        }
                        ivPoints[i] = imageView;
                        // The dot is added with wrap-content size and 20px margins on both sides.
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));
                        layoutParams.leftMargin = 20;
                        layoutParams.rightMargin = 20;
                        points.addView(imageView, layoutParams);
                    }
                    // Registers this fragment so that page changes move the highlighted indicator.
                    viewPager.addOnPageChangeListener(this);
                } else {
                    // A result that Code.setCode rejects also shows the empty image.
                    llShop.setVisibility(View.GONE);
                    ivEmpty.setVisibility(View.VISIBLE);
                }
            }
            if (requestId == RequestUrl.newsList) {
                if (Code.setCode(getActivity(), result)) {
                    // The news list is always replaced, and a new adapter is set on each response.
                    news.clear();
                    news.addAll(result.news);
                    newsListviewAdapter = new NewsListviewAdapter(getActivity(), news);
                    lv_news_list.setAdapter(newsListviewAdapter);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Any failure ends the refresh; only recommendation failures change what is shown.
        sv.onRefreshComplete();
        if (requestId == RequestUrl.recommendedMerchandise || requestId == RequestUrl.recommendWhite || requestId == RequestUrl.recommendRed) {
            llShop.setVisibility(View.GONE);
            ivEmpty.setVisibility(View.VISIBLE);
        }
    }

    private void requestcarousel() {
        // The carousel request passes 0 rather than pageNum.
        mHttp.post(RequestUrl.requestcarousel(getActivity(), 0), this);
    }

    private void requestactivities() {
        mHttp.post(RequestUrl.requestactivities(getActivity(), pageNum, timestamp), this);
    }

    /**
     * 首页商品推荐接口调用
     */
    public void requestindexRecommend() {
        mHttp.post(RequestUrl.requestindexRecommend(getActivity()), this);
    }

    /**
     * 最近新上商品
     */
    public void requestrecommendedMerchandise() {
        mHttp.post(RequestUrl.requestrecommendedMerchandise(getContext(), pageNum), this);
    }

    /**
     * Picks the recommendation feed from type: 0 sends recommendWhite, and anything else sends
     * recommendRed.
     */
    private void request() {
        if (type == 0) {
            requestrecommendWhite();
        } else {
            requestrecommendRed();
        }
    }

    /**
     * 精选白菜
     */
    public void requestrecommendWhite() {
        mHttp.post(RequestUrl.requestrecommendWhite(getContext(), pageNum), this);
    }

    /**
     * 精选红菜
     */
    public void requestrecommendRed() {
        mHttp.post(RequestUrl.requestrecommendRed(getContext(), pageNum), this);
    }

    private void requestnewsList() {
        mHttp.post(RequestUrl.requestnewsList(getActivity(), pageNum, timestamp), this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // ivPoints is rebuilt together with the pages, so it has one entry per page position.
        setImageBackground(position);
        currentPage = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 设置选中的tip的背景
     */
    private void setImageBackground(int selectItems) {
        // Only the dot at selectItems gets p2 and every other dot gets p1, so a position outside
        // the range clears every highlight.
        for (int i = 0; i < ivPoints.length; i++) {
            if (i == selectItems) {
                ivPoints[i].setBackgroundResource(R.mipmap.p2);
            } else {
                ivPoints[i].setBackgroundResource(R.mipmap.p1);
            }
        }
    }

    private void changeTypeStatus() {
        // The selected tab gets the darker colour, 15dp text and a visible underline. The other
        // tab gets 13dp text and an INVISIBLE underline, which still keeps its space. Sizes are
        // converted to pixels and applied with COMPLEX_UNIT_PX.
        tvBj.setTextColor(getResources().getColor(type == 0 ? R.color.text_gray_0B0B0B : R.color.text_gray_696969));
        vBj.setVisibility(type == 0 ? View.VISIBLE : View.INVISIBLE);
        tvBj.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScrUtils.Dp2Px(mContext, type == 0 ? 15 : 13));
        tvHj.setTextColor(getResources().getColor(type == 0 ? R.color.text_gray_696969 : R.color.text_gray_0B0B0B));
        vHj.setVisibility(type == 0 ? View.INVISIBLE : View.VISIBLE);
        tvHj.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScrUtils.Dp2Px(mContext, type == 0 ? 13 : 15));

        // Restyling and reloading are tied together: each call sends the recommendation request
        // for the new type.
        request();
    }
}
