/*
 * Shows the comment tab for the store held by NewNearStoreActivity: two star-rating rows and a
 * grade built from the store's comment summary, three filter tabs with their counts, and a paged
 * comment list. The tabs and the pull-to-refresh share the list state: index picks the filter,
 * pageNum the page, and comments holds every page received so far for the adapter. A tab switch or
 * a pull-down resets the page, clears the list and cancels the request in flight before posting a
 * new one. A pull-up only raises the page. Replies come back through onSuccess and onFailure,
 * which end the refresh animation and then either append the page or step pageNum back.
 */
package com.cynono.fighting.activity.activitynew;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.near.NearStoreCommentAdapter;
import com.cynono.fighting.domain.Comment;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.SDUtils;
import com.loopj.android.http.RequestHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * 附近 门店--- 评论
 *
 *
 */
public class NewNearStoreCommentFragment extends BaseFragment implements View.OnClickListener {

    private TextView tvGrade;
    /**
     * Tabs in filter order: ll[i] and tv[i] belong to the filter whose index is i, which
     * setPosition and onClick rely on.
     */
    private LinearLayout[] ll = new LinearLayout[3];
    private TextView[] tv = new TextView[3];
    private PullToRefreshScrollView sv;
    /**
     * The comment list sits inside the scrolling view sv, and onSuccess re-measures it after each
     * page.
     */
    private ListView lv;

    private List<Comment> comments = new ArrayList<>();
    /**
     * Selected filter. It is sent with every comments request and decides which tab is drawn in
     * red.
     */
    private int index = 0;
    private NearStoreCommentAdapter nearStoreCommentAdapter;
    /**
     * Sent with each request. setPosition and a pull-down reset it to 1, a pull-up adds one, and a
     * failed request past page 1 takes one off.
     */
    private int pageNum = 1;
    private Long timestamp = null;
    /**
     * The last comments request; a reset cancels it.
     */
    private RequestHandle commentsRequest;

    private Store store;  //接收的门店对象
    /**
     * starts draws avgScoreB and starts1 draws avgScoreC, both filled in by initStore.
     */
    private ImageView[] starts = new ImageView[5];  //评分很多颗星星
    private TextView tv_start_value;     //多少分
    private ImageView[] starts1 = new ImageView[5];  //评分很多颗星星
    private TextView tv_start1_value;     //多少分
    private int height;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_store_comment;
    }

    @Override
    protected void initView() {
        tvGrade = (TextView) view.findViewById(R.id.tv_grade);
        ll[0] = (LinearLayout) view.findViewById(R.id.ll_all);
        ll[1] = (LinearLayout) view.findViewById(R.id.ll_good);
        ll[2] = (LinearLayout) view.findViewById(R.id.ll_bad);

        tv[0] = (TextView) view.findViewById(R.id.tv_all);
        tv[1] = (TextView) view.findViewById(R.id.tv_good);
        tv[2] = (TextView) view.findViewById(R.id.tv_bad);

        starts[0]=(ImageView) view.findViewById(R.id.star_1);
        starts[1]=(ImageView) view.findViewById(R.id.star_2);
        starts[2]=(ImageView) view.findViewById(R.id.star_3);
        starts[3]=(ImageView) view.findViewById(R.id.star_4);
        starts[4]=(ImageView) view.findViewById(R.id.star_5);
        tv_start_value = (TextView) view.findViewById(R.id.tv_start_value);

        starts1[0]=(ImageView) view.findViewById(R.id.star1_1);
        starts1[1]=(ImageView) view.findViewById(R.id.star1_2);
        starts1[2]=(ImageView) view.findViewById(R.id.star1_3);
        starts1[3]=(ImageView) view.findViewById(R.id.star1_4);
        starts1[4]=(ImageView) view.findViewById(R.id.star1_5);
        tv_start1_value = (TextView) view.findViewById(R.id.tv_start1_value);

        ll[0].setOnClickListener(this);
        ll[1].setOnClickListener(this);
        ll[2].setOnClickListener(this);

        sv = (PullToRefreshScrollView) view.findViewById(R.id.sv);
        lv = (ListView) view.findViewById(R.id.lv_comment);

        // A pull-down restarts from page 1 for the current filter. A pull-up asks for the next
        // page and keeps the rows already shown.
        sv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase refreshView) {
                pageNum = 1;
                timestamp = null;

                comments.clear();
                nearStoreCommentAdapter.notifyDataSetChanged();
                // The reply still on its way belongs to the old list, so it is dropped.
                if (commentsRequest != null)
                    commentsRequest.cancel(true);
                requeststoreComments();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase refreshView) {
                pageNum++;

                requeststoreComments();
            }
        });
        // BOTH lets the user pull in either direction, and each direction calls the matching
        // listener method above.
        sv.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    protected void initData() {
        // The host must be NewNearStoreActivity with its store already set; any other host fails
        // on this cast.
        store = ((NewNearStoreActivity)getActivity()).store;
        // The adapter must exist before setPosition, which notifies it and sends the first request
        // for tab 0.
        nearStoreCommentAdapter = new NearStoreCommentAdapter(getActivity(), comments);
        lv.setAdapter(nearStoreCommentAdapter);
        setPosition();
        initStore();

    }

    @Override
    public void onClick(View v) {
        // Every tab click, even on the tab already selected, clears the list and reloads page 1
        // for that filter.
        switch (v.getId()) {
            case R.id.ll_all:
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
        }
    }

    // 0--全部评论 1--好评  2--差评
    private void setPosition() {
        // Exactly one of the three tabs matches index, so the reset and request run once per call
        // and the other tabs are only turned grey.
        for (int i =0;i<ll.length;i++) {
            if (i == index) {
                tv[i].setTextColor(Color.parseColor("#EE1515"));
                pageNum = 1;
                timestamp = null;
                // Cleared before the new request so rows from the previous filter do not mix with
                // the new filter's first page.
                comments.clear();
                nearStoreCommentAdapter.notifyDataSetChanged();
                // The reply still on its way belongs to the old list, so it is dropped.
                if (commentsRequest != null)
                    commentsRequest.cancel(true);
                requeststoreComments();
            }
            else
                tv[i].setTextColor(Color.parseColor("#333333"));

        }

    }

    /**
     * 门店信息
     *
     */
    private void initStore() {
        // With no comment summary, both star rows take the 0.0 path, giving five empty stars and
        // "0.0". The grade and tab labels keep their layout text.
        if (!Tools.isObjectEmpty(store.storeCommentMessage)) {
            tvGrade.setText(store.storeCommentMessage.totleAvgScore + "");
            // Each label carries its count from the summary; for example, a goodCommentCount of 12
            // gives "好评 (12)".
            tv[0].setText("全部 (" + store.storeCommentMessage.totleCommentCount + ")");
            tv[1].setText("好评 (" + store.storeCommentMessage.goodCommentCount + ")");
            tv[2].setText("差评 (" + store.storeCommentMessage.badCommentCount + ")");
            initStartNum(SDUtils.doubleTo(store.storeCommentMessage.avgScoreB, 1));
            initStartNum1(SDUtils.doubleTo(store.storeCommentMessage.avgScoreC, 1));
        }else{
            initStartNum(0.0);
            initStartNum1(0.0);

        }
    }

    /**
     * Maps a score to five star images in half-star steps: each whole 1.0 fills a star, and a
     * remainder of at least 0.5 adds one half star. For example, 3.7 falls in 3.5 to 4.0 and gives
     * three full stars, one half and one empty; 2.4 gives two full and three empty; 5.0 and above
     * fill all five.
     */
    private void initStartNum(Double num) {
        //语句不能少，避免数字转换不成功，那就杯具了
        try {
            // A null num throws when it is unboxed here, so the catch below shows five full stars
            // and leaves the value text as it was.
            if (num<0.5){
                starts[0].setImageResource(R.mipmap.empty_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=0.5&&num<1.0){
                starts[0].setImageResource(R.mipmap.half_fill_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=1.0&&num<1.5){
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.empty_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=1.5&&num<2.0) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.half_fill_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=2.0&&num<2.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.empty_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=2.5&&num<3.0) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.half_fill_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=3.0&&num<3.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.empty_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=3.5&&num<4.0) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.half_fill_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=4.0&&num<4.5) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=4.5&&num<5.0) {
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.half_fill_start);
            }else{
                starts[0].setImageResource(R.mipmap.fill_start);
                starts[1].setImageResource(R.mipmap.fill_start);
                starts[2].setImageResource(R.mipmap.fill_start);
                starts[3].setImageResource(R.mipmap.fill_start);
                starts[4].setImageResource(R.mipmap.fill_start);
            }
            // Written for every score the branches handle, using the Double's own text, e.g.
            // "3.7".
            tv_start_value.setText(num.toString());

        }catch (Exception e){
            starts[0].setImageResource(R.mipmap.fill_start);
            starts[1].setImageResource(R.mipmap.fill_start);
            starts[2].setImageResource(R.mipmap.fill_start);
            starts[3].setImageResource(R.mipmap.fill_start);
            starts[4].setImageResource(R.mipmap.fill_start);
        }
    }
    /**
     * Uses the same half-star mapping as initStartNum, drawn into starts1 and tv_start1_value for
     * the second average. For example, 1.5 gives one full star, one half star and three empty
     * ones.
     */
    private void initStartNum1(Double num) {
        //语句不能少，避免数字转换不成功，那就杯具了
        try {
            if (num<0.5){
                starts1[0].setImageResource(R.mipmap.empty_start);
                starts1[1].setImageResource(R.mipmap.empty_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=0.5&&num<1.0){
                starts1[0].setImageResource(R.mipmap.half_fill_start);
                starts1[1].setImageResource(R.mipmap.empty_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=1.0&&num<1.5){
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.empty_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=1.5&&num<2.0) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.half_fill_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=2.0&&num<2.5) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.empty_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=2.5&&num<3.0) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.half_fill_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=3.0&&num<3.5) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.empty_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=3.5&&num<4.0) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.half_fill_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=4.0&&num<4.5) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.fill_start);
                starts1[4].setImageResource(R.mipmap.empty_start);
            }else if (num>=4.5&&num<5.0) {
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.fill_start);
                starts1[4].setImageResource(R.mipmap.half_fill_start);
            }else{
                starts1[0].setImageResource(R.mipmap.fill_start);
                starts1[1].setImageResource(R.mipmap.fill_start);
                starts1[2].setImageResource(R.mipmap.fill_start);
                starts1[3].setImageResource(R.mipmap.fill_start);
                starts1[4].setImageResource(R.mipmap.fill_start);
            }
            tv_start1_value.setText(num.toString());

        }catch (Exception e){
            starts1[0].setImageResource(R.mipmap.fill_start);
            starts1[1].setImageResource(R.mipmap.fill_start);
            starts1[2].setImageResource(R.mipmap.fill_start);
            starts1[3].setImageResource(R.mipmap.fill_start);
            starts1[4].setImageResource(R.mipmap.fill_start);
        }
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh ends first, so the animation stops even for a null or rejected reply.
        if (sv != null)
            sv.onRefreshComplete();

        // A null reply returns here, leaving comments and pageNum untouched.
        if (response == null)
            return;

        // The reply is cast to Result, whose comments list is appended below.
        Result result = (Result) response;
        // Only the comments request is handled. The page is appended only when Code.setCode
        // returns true; otherwise the list and pageNum stay as they were.
        if (requestId == RequestUrl.storeComments) {
            if (Code.setCode(getActivity(), result)) {
                // Pages pile up in comments, so page 2 rows follow page 1 rows until a tab switch
                // or pull-down empties the list.
                comments.addAll(result.comments);
                nearStoreCommentAdapter.notifyDataSetChanged();
                Tools.measureLVHeight(lv);  //重新测量 ListView 的高度
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        if (sv != null)
            sv.onRefreshComplete();
        // Every failure shows the same toast. The comment list is unchanged, and a failed page is
        // asked for again by the next pull-up.
        if (requestId == RequestUrl.storeComments && pageNum > 1) {
            pageNum--;
        }
        com.cynono.gclibrary.utils.T.showShort(getActivity(), R.string.net_fail);
    }

    private void requeststoreComments() {
        // The handle is kept so the next tab switch or pull-down can cancel this request. The
        // current filter, page and timestamp are sent with it.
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
