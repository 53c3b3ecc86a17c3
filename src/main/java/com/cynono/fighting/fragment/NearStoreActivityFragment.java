/*
 * Loads a store's promotions page by page through Retrofit and shows them in a vertical
 * RecyclerView, with the fragment itself acting as the request callback. initView must run before
 * initData, because initData attaches the adapter to the recycler view and then sends the first
 * request. Pull-down starts over from page 1 with an empty list. Pull-up moves to the next page
 * before asking for it, and onResponse or onFailure moves pageNum back when that page turns out
 * empty, errored or unreachable. The pull handlers store the scroll view in sv so that the
 * callbacks can end its refresh animation.
 */
package com.cynono.fighting.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.ButterKnife;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.ac.PromotionsAdapter;
import com.cynono.fighting.domain.Promotions;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.fighting.utils.ToastUtils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class NearStoreActivityFragment extends BaseFragment implements Callback<List<Promotions>> {

    private String TAG = "NearStoreActivityFragment";
    private RecyclerView recyclerviewPromotionFragment;
    /**
     * Passed to the adapter in initData; afterwards it is only changed in place with addAll and
     * clear and is never reassigned.
     */
    private List<Promotions> data = new ArrayList<>();
    private PromotionsAdapter promotionsAdapter;
    /**
     * A 1-based page index that never drops below 1: every rollback checks pageNum > 1 first.
     */
    private int pageNum = 1;
    private Long timestamp = null;
    private long store_id;
    private PullToRefreshScrollView sv;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_promotions;
    }

    @Override
    protected void initView() {
        recyclerviewPromotionFragment = (RecyclerView) view.findViewById(R.id.recyclerview_promotion_fragment);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewPromotionFragment.setLayoutManager(linearLayoutManager);
    }

    @Override
    protected void initData() {
        promotionsAdapter = new PromotionsAdapter(data, getActivity());
        recyclerviewPromotionFragment.setAdapter(promotionsAdapter);
        //加载活动优惠信息
        store_id = getArguments().getLong ("store_id");
        requestPromotions();
    }


    /**
     * Each call builds a fresh Retrofit client and reads pageNum and store_id at call time, so
     * callers set the page before calling.
     */
    private void requestPromotions() {
        Retrofit retrofit = new Retrofit.Builder ()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        Call<List<Promotions>> call = request.getBusinessActivityList(pageNum,store_id);
        call.enqueue(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


    @Override
    public void onResponse(Call<List<Promotions>> call, Response<List<Promotions>> response) {

        // The refresh animation is ended first so it stops whatever the response turns out to be.
        if (sv != null) sv.onRefreshComplete();
        //判断状态码
        if (response.raw ().code() == 500){
            if (pageNum > 1) pageNum--;
            ToastUtils.toastSafe (getContext (), "没有更多活动了");
        }else if ( response.body()!= null ){
            // An empty page also counts as the end of the list, and the return skips the adapter
            // refresh.
            if (response.body().size() == 0) {
                if (pageNum > 1) pageNum--;
                ToastUtils.toastSafe (getContext (), "没有更多活动了");
                return;
            }

            data.addAll (response.body ());
            promotionsAdapter.notifyDataSetChanged ();
        }else if (pageNum > 1){
            pageNum--;
        }
    }

    @Override
    public void onFailure(Call<List<Promotions>> call, Throwable t) {

        if (sv != null) sv.onRefreshComplete();
        // The rollback happens before the null check, so the page is restored even when no
        // throwable is given.
        if (pageNum > 1) pageNum--;
        if (t == null) return;
        ToastUtils.toastSafe (getContext (), "网络或服务器异常");
        Log.e("retrofitError", String.valueOf(t.getMessage()));
    }

    /*
    下拉刷新
     */
    public void onPullDownToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv) {
        this.sv = sv;
        pageNum = 1;
        timestamp = null;
        // Clearing the list and notifying the adapter before the request makes the old rows
        // disappear at once.
        data.clear();
        promotionsAdapter.notifyDataSetChanged ();
        requestPromotions ();
    }
    /*
    上拉刷新
     */
    public void onPullUpToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv) {
        this.sv = sv;
        // The page is raised before the request, and the callbacks undo this when the page fails.
        pageNum++;
        requestPromotions ();
    }
}
