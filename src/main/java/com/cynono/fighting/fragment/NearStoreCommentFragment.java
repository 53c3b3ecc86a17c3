/*
 * Shows a store's comment scores and a paged list of its comments, which the user can filter to
 * all, good or bad through three tabs. The store comes from the hosting NearStoreActivity, and its
 * comment summary fills the score text, the rating bars and the tab counts once, in initStore.
 * setPosition highlights the tab chosen by index, resets paging, cancels any comment request still
 * pending and asks for page 1. Pull-down does the same reset for the current filter, while pull-up
 * asks for the next page. Replies come back through onSuccess and onFailure keyed by requestId,
 * and both end the refresh animation of the scroll view saved by the pull handlers.
 */
package com.cynono.fighting.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearStoreActivity;
import com.cynono.fighting.adapter.near.NearStoreCommentAdapter;
import com.cynono.fighting.domain.Comment;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.SDUtils;
import com.cynono.gclibrary.utils.T;
import com.cynono.gclibrary.view.TwoCircleLinearLayout;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 商家详情界面的评论页面
 */

public class NearStoreCommentFragment extends BaseFragment implements View.OnClickListener {


    private TextView tvGrade, tvHStar, tvQStar, tvSStar;
    private MaterialRatingBar mHStar, mQStar, mSStar;
    /**
     * ll and tv are parallel arrays: slot 0 is all, 1 is good and 2 is bad, matching the values of
     * index set in onClick.
     */
    private TwoCircleLinearLayout[] ll = new TwoCircleLinearLayout[3];
    private TextView[] tv = new TextView[3];
    private ListView lv;
    private List<Comment> comments = new ArrayList<>();
    private NearStoreCommentAdapter nearStoreCommentAdapter;
    private int index = 0;  //0全部 1好评 2差评
    private int pageNum = 1;    //	 当前页
    private Long timestamp = null;  //时间戳
    /**
     * The last comments request; a reset cancels it.
     */
    private RequestHandle commentsRequest;
    private Store store;
    private int height;
    private PullToRefreshScrollView sv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_store_comment;
    }

    @Override
    protected void initView() {
        tvGrade = (TextView) view.findViewById(R.id.tv_grade);
        mHStar = (MaterialRatingBar) view.findViewById(R.id.h_star);
        tvQStar = (TextView) view.findViewById(R.id.tv_q_grade);
        mQStar = (MaterialRatingBar) view.findViewById(R.id.q_star);
        tvQStar = (TextView) view.findViewById(R.id.tv_q_grade);
        mSStar = (MaterialRatingBar) view.findViewById(R.id.s_star);
        tvSStar = (TextView) view.findViewById(R.id.tv_s_grade);
        tvHStar = (TextView) view.findViewById(R.id.tv_h_grade);
        tvQStar = (TextView) view.findViewById(R.id.tv_q_grade);
        tvSStar = (TextView) view.findViewById(R.id.tv_s_grade);

        ll[0] = (TwoCircleLinearLayout) view.findViewById(R.id.ll_all);
        ll[1] = (TwoCircleLinearLayout) view.findViewById(R.id.ll_good);
        ll[2] = (TwoCircleLinearLayout) view.findViewById(R.id.ll_bad);

        tv[0] = (TextView) view.findViewById(R.id.tv_all);
        tv[1] = (TextView) view.findViewById(R.id.tv_good);
        tv[2] = (TextView) view.findViewById(R.id.tv_bad);

        ll[0].setOnClickListener(this);
        ll[1].setOnClickListener(this);
        ll[2].setOnClickListener(this);

        lv = (ListView) view.findViewById(R.id.lv_comment);
    }

    @Override
    protected void initData() {
        // The cast requires this fragment to be hosted by NearStoreActivity with its store already
        // set.
        store = ((NearStoreActivity) getActivity()).store;
        nearStoreCommentAdapter = new NearStoreCommentAdapter(getActivity(), comments);
        lv.setAdapter(nearStoreCommentAdapter);

        // setPosition runs after the adapter is created, because it notifies the adapter; with
        // index 0 it also sends the first request.
        setPosition();
        initStore();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_all:
                // Tapping the tab that is already selected still clears the list and reloads page
                // 1.
                index = 0;
                setPosition();
                break;

            case R.id.ll_good:
                index = 1;
                setPosition();
                break;

            case R.id.ll_bad:
                index = 2;
                setPosition();
                break;

            default:
                break;
        }
    }

    //设置颜色
    private void setPosition() {
        // Only the selected slot resets and sends a request, so each call sends exactly one
        // request.
        for (int i = 0; i < ll.length; i++) {
            if (i == index) {
                ll[i].setBgColor(getResources().getColor(R.color.title_bg));
                tv[i].setTextColor(getResources().getColor(R.color.title_bg));
                // Paging restarts so that the new filter begins at page 1 with no timestamp.
                pageNum = 1;
                timestamp = null;
                comments.clear();
                nearStoreCommentAdapter.notifyDataSetChanged();
                // The reply still on its way belongs to the old list, so it is dropped.
                if (commentsRequest != null)
                    commentsRequest.cancel(true);
                requeststoreComments();

            } else {
                ll[i].setBgColor(getResources().getColor(R.color.text_gray_big));
                tv[i].setTextColor(getResources().getColor(R.color.text_gray_big));
            }
        }
    }

    private void initStore() {
        // With no summary, only the three star texts are set to "0.0"; the overall grade, the tab
        // counts and the rating bars keep whatever the layout gives them.
        if (!Tools.isObjectEmpty(store.storeCommentMessage)) {
            tvGrade.setText(store.storeCommentMessage.totleAvgScore + "");
            tv[0].setText("全部 (" + store.storeCommentMessage.totleCommentCount + ")");
            tv[1].setText("好评 (" + store.storeCommentMessage.goodCommentCount + ")");
            tv[2].setText("差评 (" + store.storeCommentMessage.badCommentCount + ")");

            // The texts use doubleTo with 1 while the rating bars below use doubleTo with 2.
            tvHStar.setText(SDUtils.doubleTo(store.storeCommentMessage.avgScoreA, 1) + "");
            tvQStar.setText(SDUtils.doubleTo(store.storeCommentMessage.avgScoreB, 1) + "");
            tvSStar.setText(SDUtils.doubleTo(store.storeCommentMessage.avgScoreC, 1) + "");
            Double HStar = SDUtils.doubleTo(store.storeCommentMessage.avgScoreA, 2);
            // The Double is turned into its decimal string and parsed as a float, so for example
            // 4.25 becomes "4.25" and then 4.25f.
            mHStar.setRating(Float.valueOf(Double.toString(HStar)));
            mQStar.setRating(Float.valueOf(Double.toString(SDUtils.doubleTo(store.storeCommentMessage.avgScoreB, 2))));
            mSStar.setRating(Float.valueOf(Double.toString(SDUtils.doubleTo(store.storeCommentMessage.avgScoreC, 2))));
        } else {
            tvHStar.setText("0.0");
            tvQStar.setText("0.0");
            tvSStar.setText("0.0");
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh animation is ended before the null check so it stops even on an empty reply.
        if (sv != null)
            sv.onRefreshComplete();
        if (response == null)
            return;
        // The cast assumes that every reply handled here is a Result.
        Result result = (Result) response;
        if (requestId == RequestUrl.storeComments)
            if (Code.setCode(getActivity(), result)) {
                // Rows are appended only for the comments request, and only when Code.setCode
                // returns true for the result.
                comments.addAll(result.comments);
                nearStoreCommentAdapter.notifyDataSetChanged();
                // Called after the adapter is notified, so it works on the updated rows.
                Tools.measureLVHeight(lv);
            }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        if (sv != null)
            sv.onRefreshComplete();
        // Only a failed comments request rolls the page back, and never below 1.
        if (requestId == RequestUrl.storeComments && pageNum > 1) {
            pageNum--;
        }
        T.showShort(getActivity(), R.string.net_fail);
    }

    //下拉刷新
    public void onPullDownToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv) {
        this.sv = sv;
        pageNum = 1;
        timestamp = null;
        comments.clear();
        nearStoreCommentAdapter.notifyDataSetChanged();
        // Cancelled for the same reason as in setPosition: a pending reply belongs to the list
        // that was just cleared.
        if (commentsRequest != null)
            commentsRequest.cancel(true);
        requeststoreComments();
    }

    //  上拉下载
    public void onPullUpToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv) {
        this.sv = sv;
        // Nothing is cancelled here, so an earlier request can still be pending when this one is
        // sent.
        pageNum++;
        requeststoreComments();
    }

    private void requeststoreComments() {
        // The handle is kept so that a later reset can cancel it; the request carries store.id,
        // the page, the timestamp and the index filter.
        commentsRequest = mHttp.post(RequestUrl.requeststoreComments(getActivity(), store.id, pageNum, timestamp, index), this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
