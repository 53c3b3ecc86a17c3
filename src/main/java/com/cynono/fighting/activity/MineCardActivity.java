/*
 * Lists the user's cards in a pull-to-refresh XRecyclerView, with pending cards shown as a header.
 * Each onResume resets paging and requests the pending cards with last argument 0. That reply
 * fills myWaitGetVipCards and then requests the owned cards with last argument 1, and those
 * replies fill myVipCards page by page. Both requests answer with the same myVipCardPackage id, so
 * the isWaitGetCard flag set before each request decides which list a reply fills. Tapping the
 * header opens MineWaitGetCardActivity, and the right-hand text opens MineSearchCardActivity.
 */
package com.cynono.fighting.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.InjectView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineCardAdapter;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MineCardActivity extends BaseActivity {


    @InjectView(R.id.iv_back)
    ImageView mIvBack;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.ll_left)
    PercentLinearLayout mLlLeft;
    @InjectView(R.id.tv_right)
    TextView mTvRight;
    @InjectView(R.id.rv_card)
    XRecyclerView mRvCard;
    private LinearLayout ll_sqxyk;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_menu;
    }

    private MineCardAdapter mMineCardAdapter;

    @Override
    protected void initView() {
        // Found with findViewById rather than injected. A tap opens the same search page as the
        // right-hand text.
        ll_sqxyk = (LinearLayout) findViewById(R.id.ll_sqxyk);
        ll_sqxyk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.invoke(MineCardActivity.this,MineSearchCardActivity.class,null,false);
            }
        });
        mLlLeft.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText("我的油库");
        mTvRight.setText("申请小油库");
        mTvRight.setVisibility(View.VISIBLE);
        initRecyclerView();
        initListener();
        initOnclickListener();
        // Stays true until the first reply or failure, and until then pull-down refresh sends
        // nothing.
        isLoading = true;

    }

    private void requestmyVipCardPackage() {
        // No dialog once the activity is finishing. This request is reached from the pending
        // cards' reply and from the list's pulls.
        if (!isFinishing()) Tools.showDialog(pd);
        // Cleared before sending, so the reply is treated as owned cards.
        isWaitGetCard = false;
        mHttp.post(RequestUrl.requestmyVipCardPackage(this, pageNum, timestamp, 1), this);
    }

    /**
     * Same request with last argument 0, always for the first page. The flag is set first so the
     * reply is added to myWaitGetVipCards.
     */
    private void requestWaitGetCardPackage() {
        isWaitGetCard = true;
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestmyVipCardPackage(this, 1, null, 0), this);
    }

    private void initOnclickListener() {
        mMineCardAdapter.setOnItemClickListenser(new MineCardAdapter.OnItemClickListenser() {
            @Override
            public void onItemClick(int position) {
            }

            //点击标题头，去待领购列表
            @Override
            public void onTopItemClick() {
                // A tap on an ordinary item does nothing. Only the header opens another screen.
                Tools.invoke(MineCardActivity.this, MineWaitGetCardActivity.class, null, false);
            }
        });
    }

    public long storeid = SharePreference.getInstance(this).getStoreId();
    private CustomProgressDialog pd;

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
    }


    private Long timestamp;
    private int pageNum = 1;
    private List<MyVipCard> myVipCards = new ArrayList<>();
    private List<MyVipCard> myWaitGetVipCards = new ArrayList<>();

    private Boolean isLoading;//防止在数据加载之前再次加载
    private Boolean isRefresh = false;
    private Boolean isWaitGetCard = false;

    @Override
    public void onSuccess(int requestId, Response response) {
        refreshState();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myVipCardPackage) {
                if (Code.setCode(this, result)) {
                    isLoading = false;
//                  如果没有更多数据了，就提示没有更多了。
                    if (result.myVipCards.size() <= 0 && !isWaitGetCard) {
                        if (pageNum == 1) myVipCards.clear();
                        mMineCardAdapter.notifyDataSetChanged();
                        Toast.makeText(this, "没有更多了！", Toast.LENGTH_SHORT).show();

//                       如果是请求待领取的列表，则去请求已领取的列表
                    } else if (isWaitGetCard) {
                        isRefresh = false;
                        isWaitGetCard = false;
                        myWaitGetVipCards.clear();
                        myWaitGetVipCards.addAll(result.myVipCards);
                        // Sends the owned-card request with the current pageNum and timestamp,
                        // which are 1 and null after onResume.
                        requestmyVipCardPackage();
//                        如果不是请求待领取的列表
                    } else {
                        // When the server reports page 1, the list is replaced, which covers
                        // refresh. For example, a page 2 reply adds to the list and sets pageNum
                        // to 2.
                        if (result.pageMes.pageNum == 1) {
                            myVipCards.clear();
                        }
                        myVipCards.addAll(result.myVipCards);
                        mMineCardAdapter.notifyDataSetChanged();
                        timestamp = result.timestamp;
                        pageNum = result.pageMes.pageNum;
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        refreshState();
        isRefresh = false;
        isWaitGetCard = false;
        isLoading = false;
        // Undoes a pull-up raise. For example, a failure on page 4 sets pageNum back to 3, so the
        // next load asks for 4 again.
        if (pageNum > 1) pageNum--;
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void refreshState() {
        mRvCard.refreshComplete();
        Tools.dimssDialog(pd);
        // Both the refresh and the load-more indicators are ended, since a reply can answer either
        // kind of pull.
        mRvCard.loadMoreComplete();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the pending cards, then the owned ones, whenever the page returns to the front,
        // starting again from the first page.
        pageNum = 1;
        timestamp = null;
        requestWaitGetCardPackage();
    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // The two ids bound by the injector are told apart here, and any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            //申请小油库，跳转到查找小油库页面
            case R.id.tv_right:
                Tools.invoke(this, MineSearchCardActivity.class, null, false);
                break;
        }
    }

    private void initListener() {

        mRvCard.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Paging is reset, but a request goes out only after the first load has ended
                // and cleared isLoading.
                pageNum = 1;
                timestamp = null;
                isRefresh = true;
                if (!isLoading) requestmyVipCardPackage();
            }

            @Override
            public void onLoadMore() {
                // Load-more does not check isLoading; it raises the page and sends the request at
                // once.
                pageNum++;
                requestmyVipCardPackage();
            }
        });
    }

    private void initRxBus() {
        RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o == "cardPayCompleted") {
                    myVipCards.clear();
                    requestmyVipCardPackage();
                }
            }
        });
    }

    private void initRecyclerView() {
        // The adapter gets both lists that onSuccess fills, and onSuccess calls
        // notifyDataSetChanged after changing myVipCards.
        mMineCardAdapter = new MineCardAdapter(myVipCards, myWaitGetVipCards);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRvCard.setLayoutManager(layoutManager);
        mRvCard.setAdapter(mMineCardAdapter);
        mRvCard.setPullRefreshEnabled(true);
        mRvCard.setArrowImageView(R.mipmap.pull_arrow_down);
        mRvCard.setRefreshProgressStyle(22);
        mRvCard.setLoadingMoreProgressStyle(7);
    }

}
