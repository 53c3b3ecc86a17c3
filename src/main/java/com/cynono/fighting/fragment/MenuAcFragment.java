package com.cynono.fighting.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.cynono.fighting.Code;
import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.AcNewActivity;
import com.cynono.fighting.activity.AcNewDetailActivity;
import com.cynono.fighting.activity.HomeMsgActivity;
import com.cynono.fighting.activity.NearOrderDetailActivity;
import com.cynono.fighting.activity.WebActivity;
import com.cynono.fighting.banner.SimpleImageBanner;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.Carousel;
import com.cynono.fighting.domain.GeTuiRecord;
import com.cynono.fighting.domain.GroupBuy;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.GeTuiRecordDao;
import com.cynono.fighting.location.BDUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.banner.widget.Banner.base.BaseBanner;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

//首页
public class MenuAcFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener {
    private PullToRefreshScrollView sv;
    private PercentLinearLayout llNewMore;
    private PercentLinearLayout llLowestMore;
    private PercentLinearLayout llGroupMore;
    private ImageView ivRight;
    //消息点点
    private View vUnread;
    //最新
    private View vNew;
    private ImageView ivNew;
    private TextView tvNewTitle;
    private TextView tvNewContent;
    private TextView tvNewTime;
    //最低价
    private View vLowest;
    private View vGroup;
    private View vGroup2;
    private View vGroup2Line;
    private ImageView ivLowest;
    private TextView tvLowestTitle;
    private TextView tvLowestContent;
    private TextView tvLowestTime;
    //团购
    private TextView tvGroup1Go;
    private TextView tvGroup2Go;
    private TextView tvGroupPrice;
    private TextView tvGroupTitle;
    private ImageView ivGroup;
    private TextView tvGroupCount;
    private TextView tvGroupUnit;
    private TextView tvGroupTime;
    private TextView tvGroup1NowBuy;
    private TextView tvGroup2NowBuy;
    private TextView tvStoreName;
    private View vGroupLine;
    private PercentLinearLayout llNewsRoot;

    private ImageView ivGroup2;
    private TextView tvGroup2Title;
    private TextView tvGroup2Unit;
    private TextView tvGroup2Price;
    private TextView tvGroup2Count;
    private TextView tvGroup2Time;
    private TextView tvStore2Name;
    private ImageView ivNew2;
    private TextView tvNew2Title;
    private TextView tvNew2Content;
    private TextView tvNew2Time;
    private View vNew2;

    private int pageNum;
    private Long timestamp;
    //新闻
    public List<New> news = new ArrayList<>();
    //活动
    public List<Ac> activities = new ArrayList<>();
    //及时团购
    public List<GroupBuy> groupBuys = new ArrayList<>();

    private SimpleImageBanner sib;
    private List<Carousel> carousels = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        // 给Fragment设置布局
        return R.layout.fragment_ac;
    }

    @Override
    protected void initView() {
        ivRight = (ImageView) view.findViewById(R.id.iv_right);
        vUnread = view.findViewById(R.id.v_unread);
        sv = (PullToRefreshScrollView) view.findViewById(R.id.sv);
        llNewMore = (PercentLinearLayout) view.findViewById(R.id.ll_new_more);
        vNew = view.findViewById(R.id.v_new);
        ivNew = (ImageView) vNew.findViewById(R.id.iv);
        tvNewTitle = (TextView) vNew.findViewById(R.id.tv_title);
        tvNewContent = (TextView) vNew.findViewById(R.id.tv_content);
        tvNewTime = (TextView) vNew.findViewById(R.id.tv_time);

        vNew2 = view.findViewById(R.id.v_new2);
        ivNew2 = (ImageView) vNew2.findViewById(R.id.iv);
        tvNew2Title = (TextView) vNew2.findViewById(R.id.tv_title);
        tvNew2Content = (TextView) vNew2.findViewById(R.id.tv_content);
        tvNew2Time = (TextView) vNew2.findViewById(R.id.tv_time);

        llLowestMore = (PercentLinearLayout) view.findViewById(R.id.ll_lowest_price_more);
        llNewsRoot = (PercentLinearLayout) view.findViewById(R.id.ll_news_root);
        vLowest = view.findViewById(R.id.v_lowest_price);
        tvLowestTitle = (TextView) vLowest.findViewById(R.id.tv_title);
        ivLowest = (ImageView) vLowest.findViewById(R.id.iv);
        tvLowestContent = (TextView) vLowest.findViewById(R.id.tv_content);
        tvLowestTime = (TextView) vLowest.findViewById(R.id.tv_time);
        llGroupMore = (PercentLinearLayout) view.findViewById(R.id.ll_group_more);
        vGroup = view.findViewById(R.id.v_group);

        ivGroup = (ImageView) vGroup.findViewById(R.id.iv);
        tvGroupTitle = (TextView) vGroup.findViewById(R.id.tv_title);
        tvGroupCount = (TextView) vGroup.findViewById(R.id.tv_count);
        tvGroupPrice = (TextView) vGroup.findViewById(R.id.tv_group_unit_price);
        tvGroupUnit = (TextView) vGroup.findViewById(R.id.tv_group_unit);
        tvGroupTime = (TextView) vGroup.findViewById(R.id.tv_time);
        tvGroup1Go = (TextView) vGroup.findViewById(R.id.tv_go);
        tvGroup1NowBuy = (TextView) vGroup.findViewById(R.id.tv_now_buy);
        tvStoreName = (TextView) vGroup.findViewById(R.id.tv_store_name);
        vGroupLine = vGroup.findViewById(R.id.v_line);

        vGroup2 = view.findViewById(R.id.v_group2);
        ivGroup2 = (ImageView) vGroup2.findViewById(R.id.iv);
        tvGroup2Title = (TextView) vGroup2.findViewById(R.id.tv_title);
        tvGroup2Count = (TextView) vGroup2.findViewById(R.id.tv_count);
        tvGroup2Unit = (TextView) vGroup2.findViewById(R.id.tv_group_unit);
        tvGroup2Price = (TextView) vGroup2.findViewById(R.id.tv_group_unit_price);
        tvGroup2Time = (TextView) vGroup2.findViewById(R.id.tv_time);
        tvGroup2Go = (TextView) vGroup2.findViewById(R.id.tv_go);
        tvGroup2NowBuy = (TextView) vGroup2.findViewById(R.id.tv_now_buy);
        tvStore2Name = (TextView) vGroup2.findViewById(R.id.tv_store_name);
        vGroup2Line = vGroup2.findViewById(R.id.v_line);

        sib = (SimpleImageBanner) view.findViewById(R.id.sib_simple_usage);

        ivRight.setOnClickListener(this);
        llNewMore.setOnClickListener(this);
        llLowestMore.setOnClickListener(this);
        llGroupMore.setOnClickListener(this);
        vNew.setOnClickListener(this);
        vNew2.setOnClickListener(this);
        vLowest.setOnClickListener(this);
        vGroup.setOnClickListener(this);

        // Every card starts hidden and becomes visible only after its data is rendered.
        vGroupLine.setVisibility(View.GONE);
        vGroup2Line.setVisibility(View.GONE);

        vGroup.setVisibility(View.GONE);
        vGroup2.setVisibility(View.GONE);

        vLowest.setVisibility(View.GONE);
        vNew.setVisibility(View.GONE);
        vNew2.setVisibility(View.GONE);
        // This initial state is overwritten by unRead() in initData.
        vUnread.setVisibility(View.VISIBLE);

        initOnclickListener();

        // The bill dialog must exist before either "now buy" button can be tapped, since both show
        // dBill.
        initBillDialog();

        requestswitchs();
    }

    private void initOnclickListener() {
        tvGroup1Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                naviToGroupBuy(0);
            }
        });
        tvGroup2Go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                naviToGroupBuy(1);

            }
        });
        tvGroup1NowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button lives inside vGroup, which is visible only when groupBuys has at
                // least one item.
                GroupBuy groupBuy = groupBuys.get(0);
                SharePreference.getInstance(getActivity()).setOrderType(1);
                SharePreference.getInstance(getActivity()).setGroupId(groupBuy.id);
                Tools.showDialog(dBill);
            }
        });
        tvGroup2NowBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reachable only through vGroup2, which needs at least two group buys.
                GroupBuy groupBuy = groupBuys.get(1);
                SharePreference.getInstance(getActivity()).setOrderType(1);
                SharePreference.getInstance(getActivity()).setGroupId(groupBuy.id);
                Tools.showDialog(dBill);
            }
        });
    }

    @Override
    protected void initData() {
        // Navigation is initialised here, before any Go button can start a route.
        BDUtils.initNavi(getActivity());
        sv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);

        sib.setOnItemClickL(new BaseBanner.OnItemClickL() {
            @Override
            public void onItemClick(int position) {
                // When the banner shows the Constant fallback, carousels is empty and the
                // positions do not map to it, so clicks then do nothing.
                if (!Tools.isListEmpty(carousels)) {//vp点击事件
                    Bundle bundle = new Bundle();
                    bundle.putString("url", carousels.get(position).chain);
                    bundle.putString("title", "轮播详情");
                    bundle.putString("strLeft", "");
                    Tools.invoke(getActivity(), WebActivity.class, bundle, false);
                }
            }
        });

        requestcarousel();
        requestnewsList();
        requestactivities();
        requestgroupBuyList();
        refreshRxBus();
        unRead();
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_right:
                List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(getActivity()).findAll();
                if (!Tools.isListEmpty(geTuiRecords)) {
                    //设置为已读
                    GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
                    geTuiRecord.isUnread = false;
                    GeTuiRecordDao.getInstance(getActivity()).saveOrUpdate(geTuiRecord);
                    RxBus.getInstance().send(geTuiRecord);//红点消失
                }
                // The message list opens whether or not any record exists.
                Tools.invoke(getActivity(), HomeMsgActivity.class, null, false);

                break;
            case R.id.ll_new_more:
                // The type value selects which list AcNewActivity shows: 0 news, 1 activities, 2
                // group buys.
                bundle.putInt("type", 0);
                // Two news items are already shown on this page, so the list page opens only when
                // there is a third.
                if (!Tools.isListEmpty(news) && news.size() > 2) {
                    Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                } else {
                    Tools.isStrEmptyShow(getActivity(), "没有更多的数据");
                }
                break;
            case R.id.v_new:
                bundle.putInt("type", 0);
                bundle.putString("url", news.get(0).chain);
                bundle.putLong("id", news.get(0).id);
                bundle.putInt("isCollect", news.get(0).hasCollected);
                // collectId is put only when there is one, so the detail screen sees no key for
                // uncollected items.
                if (news.get(0).collectionId != null) {
                    bundle.putLong("collectId", news.get(0).collectionId);
                }
                Tools.invoke(getActivity(), AcNewDetailActivity.class, bundle, false);
                break;
            case R.id.v_new2:
                bundle.putInt("type", 0);
                bundle.putString("url", news.get(1).chain);
                bundle.putLong("id", news.get(1).id);
                bundle.putInt("isCollect", news.get(1).hasCollected);
                if (news.get(1).collectionId != null) {
                    bundle.putLong("collectId", news.get(1).collectionId);
                }
                Tools.invoke(getActivity(), AcNewDetailActivity.class, bundle, false);
                break;
            case R.id.ll_lowest_price_more:
                bundle.putInt("type", 1);
                // Only one activity is shown here, so more than one is enough to open the list
                // page.
                if (!Tools.isListEmpty(activities) && activities.size() > 1) {
                    Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                } else {
                    Tools.isStrEmptyShow(getActivity(), "没有更多的数据");
                }
                break;
            case R.id.v_lowest_price:
                bundle.putInt("type", 1);
                bundle.putString("url", activities.get(0).chain);
                bundle.putLong("id", activities.get(0).id);
                bundle.putInt("isCollect", activities.get(0).hasCollected);
                if (activities.get(0).collectionId != null) {
                    bundle.putLong("collectId", activities.get(0).collectionId);
                }
                Tools.invoke(getActivity(), AcNewDetailActivity.class, bundle, false);
                break;
            case R.id.ll_group_more:
                bundle.putInt("type", 2);
                // Two group buys are shown here, so the list page needs at least three.
                if (!Tools.isListEmpty(groupBuys) && groupBuys.size() > 2) {
                    Tools.invoke(getActivity(), AcNewActivity.class, bundle, false);
                } else {
                    Tools.isStrEmptyShow(getActivity(), "没有更多的数据");
                }
                break;
            default:
                break;
        }
    }

    private void requestswitchs() {
        mHttp.post(RequestUrl.requestswitchss(getActivity()), this);
    }

    /**
     * item must be a valid index into groupBuys; the Go buttons only appear on cards that were
     * filled from that index.
     */
    private void naviToGroupBuy(int item){
        //设置订单类型和团购id，然后导航到该团购
        SharePreference.getInstance(getActivity()).setOrderType(1);
        SharePreference.getInstance(getActivity()).setGroupId(groupBuys.get(item).id);
        // The route starts at the stored location and address and ends at the group buy's
        // coordinates, all in BD09LL.
        BDUtils.routeplanToNavi(SharePreference.getInstance(getActivity()).getLog(),
                SharePreference.getInstance(getActivity()).getLat(),
                SharePreference.getInstance(getActivity()).getAddrStr(),
                groupBuys.get(item).longit,
                groupBuys.get(item).latit, null, BNRoutePlanNode.CoordinateType.BD09LL);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.newsList) {
                // The list is replaced only when Code.setCode accepts the result; otherwise the
                // old items stay and are rendered again.
                if (Code.setCode(getActivity(), result)) {
                    news.clear();
                    news.addAll(result.news);
                }
                initNew();
            }
            if (requestId == RequestUrl.activities) {
                if (Code.setCode(getActivity(), result)) {
                    activities.clear();
                    activities.addAll(result.activities);
                }
                initAc();
            }
            if (requestId == RequestUrl.groupBuyList) {
                if (Code.setCode(getActivity(), result)) {
                    groupBuys.clear();
                    groupBuys.addAll(result.groupBuyList);
                }
                initGroup();
            }
            // This is requested only once, from initView; pull-to-refresh does not re-request it,
            // so the news area keeps its visibility until the fragment is rebuilt.
            if (requestId == RequestUrl.switchss) {//switchss == 1 时显示新闻区域
                if (Code.setCode(getActivity(), result)) {
                    if (result.switchss == 1) {
                        llNewsRoot.setVisibility(View.VISIBLE);
                    } else {
                        llNewsRoot.setVisibility(View.GONE);
                    }
                }
            }
            if (requestId == RequestUrl.carousel) {
                if (Code.setCode(getActivity(), result)) {
                    carousels.clear();
                    carousels.addAll(result.carousel);
                    // An empty carousel list from the server falls back to the fixed list from
                    // Constant, so the banner always has something to scroll.
                    if (Tools.isListEmpty(carousels)) {
                        sib.setSource(Constant.getList()).startScroll();
                    } else
                        sib.setSource(carousels).startScroll();
                }
            }
            // The refresh indicator is stopped for any non-null response, whatever the request id.
            sv.onRefreshComplete();
        }
    }

    /**
     * Lists are left untouched on failure, so the cards redraw from whatever the last successful
     * load held, or stay hidden if nothing has loaded yet.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {
        sv.onRefreshComplete();
        if (requestId == RequestUrl.newsList) {
            initNew();
        }
        if (requestId == RequestUrl.activities) {
            initAc();
        }
        if (requestId == RequestUrl.groupBuyList) {
            initGroup();
        }
    }

    /**
     * sv is null until initView has run, so this may be called before the view exists.
     */
    public void scrollToTop() {
        if (sv != null) {
            ScrollView refreshableView = sv.getRefreshableView();
            refreshableView.smoothScrollTo(0, 0);
        }
    }

    private void requestnewsList() {
        mHttp.post(RequestUrl.requestnewsList(getActivity(), pageNum, timestamp), this);
    }

    /**
     * Both cards are hidden first so that a shorter list does not leave a stale second card. With
     * one item only vNew is shown; with none, neither is.
     */
    private void initNew() {
        vNew.setVisibility(View.GONE);
        vNew2.setVisibility(View.GONE);
        if (!Tools.isListEmpty(news)) {
            int index = 0;
            if (news.size() > index) {
                Tools.loadImage(news.get(index).image, ivNew, R.mipmap.new_default);
                tvNewTitle.setText(news.get(index).title);
                tvNewContent.setText(news.get(index).intro);
                tvNewTime.setText(news.get(index).postTime);
                vNew.setVisibility(View.VISIBLE);
            }
            index = 1;
            if (news.size() > index) {
                Tools.loadImage(news.get(index).image, ivNew2, R.mipmap.new_default);
                tvNew2Title.setText(news.get(index).title);
                tvNew2Content.setText(news.get(index).intro);
                tvNew2Time.setText(news.get(index).postTime);
                vNew2.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestactivities() {
        mHttp.post(RequestUrl.requestactivities(getActivity(), pageNum, timestamp), this);
    }

    private void initAc() {
        vLowest.setVisibility(View.GONE);
        if (!Tools.isListEmpty(activities) && activities.size() > 0) {
            Tools.loadImage(activities.get(0).image, ivLowest, R.mipmap.lowest_price_default);
            tvLowestTitle.setText(activities.get(0).title);
            tvLowestContent.setText(activities.get(0).intro);
            tvLowestTime.setText(activities.get(0).postTime);
            vLowest.setVisibility(View.VISIBLE);
        }
    }


    private void requestgroupBuyList() {
        mHttp.post(RequestUrl.requestgroupBuyList(getActivity(), pageNum, timestamp), this);
    }

    /**
     * Same rule as initNew: hide both cards, then show one per available item, up to two.
     */
    private void initGroup() {
        vGroup.setVisibility(View.GONE);
        vGroup2.setVisibility(View.GONE);
        if (!Tools.isListEmpty(groupBuys)) {
            int index = 0;
            if (groupBuys.size() > index) {
                Tools.loadImage(groupBuys.get(index).image, ivGroup, R.mipmap.shop_default);
                tvGroupTitle.setText("" + groupBuys.get(index).name);
                tvStoreName.setText("" + groupBuys.get(index).storeName);
                // Count and unit are joined with no space, for example count 5 and unit "L" give
                // "数量: 5L".
                tvGroupCount.setText("数量: " + groupBuys.get(index).count + groupBuys.get(index).unit);
                // Appending "" makes the price a string. If price were an int, setText(int) would
                // treat it as a resource id.
                tvGroupPrice.setText(groupBuys.get(index).price + "");
                tvGroupUnit.setText(groupBuys.get(index).unit);
                tvGroupTime.setText("截止日期: " + groupBuys.get(index).endTime);
                vGroup.setVisibility(View.VISIBLE);
            }
            index = 1;
            if (groupBuys.size() > index) {
                Tools.loadImage(groupBuys.get(index).image, ivGroup2, R.mipmap.shop_default);
                tvGroup2Title.setText("" + groupBuys.get(index).name);
                tvStore2Name.setText("" + groupBuys.get(index).storeName);
                tvGroup2Count.setText("数量: " + groupBuys.get(index).count + groupBuys.get(index).unit);
                tvGroup2Price.setText(groupBuys.get(index).price + "");
                tvGroup2Unit.setText(groupBuys.get(index).unit);
                tvGroup2Time.setText("截止日期: " + groupBuys.get(index).endTime);
                vGroup2.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hidden first, then shown only if the newest record is still unread; with no records the dot
     * stays hidden.
     */
    private void unRead() {//最新一条推送未读时显示消息点点
        vUnread.setVisibility(View.GONE);
        List<GeTuiRecord> geTuiRecords = GeTuiRecordDao.getInstance(getActivity()).findAll();
        if (!Tools.isListEmpty(geTuiRecords)) {
            GeTuiRecord geTuiRecord = geTuiRecords.get(geTuiRecords.size() - 1);
            if (geTuiRecord.isUnread) {
                vUnread.setVisibility(View.VISIBLE);
            }
        }
    }

    private void requestcarousel() {//轮播图
        mHttp.post(RequestUrl.requestcarousel(getActivity(), 0), this);
    }

    /**
     * Reloads the three lists and the carousel. Each response later stops the refresh indicator in
     * onSuccess or onFailure.
     */
    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        requestnewsList();
        requestactivities();
        requestgroupBuyList();
        requestcarousel();
    }

    private Subscription rxSubscription;

    /**
     * Detail screens post the changed New or Ac here. The matching item's hasCollected is copied,
     * the card is redrawn, and the search stops at the first match. Items not on this page are
     * ignored.
     */
    private void refreshRxBus() {
        rxSubscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object object) {
                if (object instanceof New) {//详情的收藏和取消收藏
                    for (int i = 0; i < news.size(); i++) {
                        if (((New) object).id == news.get(i).id) {
                            news.get(i).hasCollected = ((New) object).hasCollected;
                            initNew();
                            break;
                        }
                    }
                }
                if (object instanceof Ac) {//详情的收藏和取消收藏
                    for (int i = 0; i < activities.size(); i++) {
                        if (((Ac) object).id == activities.get(i).id) {
                            activities.get(i).hasCollected = ((Ac) object).hasCollected;
                            initAc();
                            break;
                        }
                    }
                }
                // Any posted GeTuiRecord re-checks the unread dot from the stored records, not
                // from the posted object.
                if (object instanceof GeTuiRecord) {
                    unRead();
                }
            }
        });
    }

    private Dialog dBill;

    private void initBillDialog() {
        View view = View.inflate(getActivity(), R.layout.dialog_collect, null);
        TextView tvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvDTitle.setText("是否打印发票?");
        tvDTitle.setTextColor(getActivity().getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("是");
        tvCanncel.setText("否");
        // Both answers close the dialog and open the order detail; only needInvoice differs, 1 for
        // yes and 0 for no.
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dBill);
                Bundle bundle = new Bundle();
                bundle.putInt("needInvoice", 1);
                Tools.invoke(getActivity(), NearOrderDetailActivity.class, bundle, false);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dBill);
                Bundle bundle = new Bundle();
                bundle.putInt("needInvoice", 0);
                Tools.invoke(getActivity(), NearOrderDetailActivity.class, bundle, false);
            }
        });
        // Width is 70% of the screen, multiplied before dividing so integer division does not
        // truncate: 1080 * 7 / 10 = 756. Writing 7 / 10 first would give 0.
        dBill = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking needs the same name in onPageStart and onPageEnd.
        MobclickAgent.onPageStart("MenuAcFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MenuAcFragment");
    }

    @Override
    public void onDestroyView() {
        if (rxSubscription != null) {
            rxSubscription.unsubscribe();
            rxSubscription = null;
        }
        super.onDestroyView();
    }
}
