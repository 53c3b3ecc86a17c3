/*
 * Shows a pull-to-refresh, load-more list of the user's cards, one row per card showing its store
 * name. Tapping a row opens MyYouKuActivity with the card id, store id and store name. initData
 * builds the list and starts a refresh; the refresh listener sets pageNum and posts a request with
 * this activity as callback. onSuccess and onFailure then fill or roll back the list through the
 * shared list and pageNum fields, and both close the refresh/load indicator.
 */
package com.cynono.fighting.activity.mine;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineSearchCardActivity;
import com.cynono.fighting.activity.activitynew.update253.MyYouKuActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.MyVipCard;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCardChangeActivity extends BaseActivity {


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
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Created in initRv, so it stays null until initData runs; both callbacks check for null
     * before using it.
     */
    private RefreshUtil refreshUtil;
    private CommonAdapter<MyVipCard> adapter;
    /**
     * The adapter's backing list: onSuccess changes it in place and then notifies the adapter, so
     * it must never be replaced by a new instance.
     */
    private List<MyVipCard> list = new ArrayList<>();
    /**
     * 1-based page index shared by the refresh listener and the callbacks: refresh sets it to 1,
     * load adds one, and a failed load takes one back.
     */
    private int pageNum = 1;
    private Long timestamp;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_card_change;
    }

    @Override
    protected void initView() {
        // Sets up the shared title bar: back icon on the left, a title, and a right-hand text
        // action.
        ivLeft.setVisibility(View.VISIBLE);
        ivLeft.setImageResource(R.mipmap.discover_back);
        tvTitle.setText("我的油库");
        tvRight.setText("申请小油库");
        tvRight.setVisibility(View.VISIBLE);
        rlTitle.setBackgroundResource(R.color.ll_bg2);
    }

    @Override
    protected void initData() {
        initRv();
        // initRv must run first, because it creates refreshUtil; calling showRcListRefresh2 on a
        // null refreshUtil would throw.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setHDivider(10, R.color.white);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onSuccess clear the list, so a refresh replaces the
                // rows instead of appending to them.
                pageNum = 1;
                requestmyVipCardPackage();
            }

            @Override
            public void onLoad() {
                // The page number goes up before the request is sent; if the load fails, onFailure
                // lowers it again, so a failed load from page 2 to 3 leaves pageNum at 2.
                pageNum++;
                requestmyVipCardPackage();
            }
        });
        adapter = new CommonAdapter<MyVipCard>(mContext, R.layout.item_mine_card_change, list) {
            @Override
            protected void convert(ViewHolder holder, final MyVipCard myVipCard, int position) {
                // Rows show only storeName; the click listener reads the card bound at this
                // position, so each row opens its own card.
                holder.setText(R.id.tv,myVipCard.storeName);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            bundle.putLong("myVipCardId", myVipCard.id);
                            bundle.putLong("storeId",myVipCard.storeId);
                            bundle.putString("storeName",myVipCard.storeName);
                            // mContext is cast to Activity for Tools.invoke; the false argument is
                            // passed as is.
                            Tools.invoke((Activity) mContext, MyYouKuActivity.class, bundle, false);
                    }
                });
            }
        };
        jrv.setAdapter(adapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @InjectView fields and the @OnClick handler through
        // MineCardChangeActivity$$ViewInjector.
        ButterKnife.inject(this);
    }

    @OnClick({R.id.iv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // Back icon closes the screen; the right-hand text opens MineSearchCardActivity with no
        // extras.
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Tools.invoke(this, MineSearchCardActivity.class, null, false);
                break;
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // A null response skips the list update, but the indicator below is still closed.
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myVipCardPackage) {
                // The list only changes when Code.setCode accepts the result.
                if (Code.setCode(this, result)) {
                    // Page 1 replaces the rows; later pages append, so loading page 2 after 10
                    // rows gives 10 plus the new ones.
                    if (pageNum == 1) {
                        list.clear();
                    }
                    list.addAll(result.myVipCards);
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // Runs for every response, matched or not, so the refresh or load animation never stays
        // open.
        if (refreshUtil != null) {
            refreshUtil.completeRefreshAndLoad();
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Rolls back only for this request and only above page 1, so pageNum never drops below 1.
        if (requestId == RequestUrl.myVipCardPackage && pageNum > 1) {
            pageNum--;
        }
        if (refreshUtil != null) {
            refreshUtil.completeRefreshAndLoad();
        }
        // Shows the network-failure string for any failed request.
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    private void requestmyVipCardPackage() {
        // Sends the current pageNum and timestamp; because this is passed as callback, the reply
        // comes back through onSuccess or onFailure.
        mHttp.post(RequestUrl.requestmyVipCardPackage(this, pageNum, timestamp, 1), this);
    }
}
