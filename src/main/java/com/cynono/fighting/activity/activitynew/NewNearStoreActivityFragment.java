/*
 * Loads a store's promotions page by page through Retrofit and shows them in a vertical
 * RecyclerView, switching to an empty-state layout when there is nothing to show. initData reads
 * the store id from the fragment arguments and sends page 1. The fragment is itself the Retrofit
 * callback, so onResponse appends each page to the data list the adapter draws from. Paging is
 * driven by the two public pull methods: they keep the pull-to-refresh view in sv so later
 * callbacks can end its animation, and they change pageNum before asking again.
 */
package com.cynono.fighting.activity.activitynew;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.ac.PromotionsAdapter;
import com.cynono.fighting.domain.Promotions;
import com.cynono.fighting.fragment.BaseFragment;
import com.cynono.fighting.net.request.GetRequest_Interface;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**附近最新的 门店活动
 *
 */

public class NewNearStoreActivityFragment extends BaseFragment implements Callback<List<Promotions>> {
    private String TAG = "NearStoreActivityFragment";
    private List<Promotions> data = new ArrayList<>();
    /**
     * Page to ask for next: starts at 1, is reset by a pull-down, raised by a pull-up and lowered
     * again when that request fails.
     */
    private int pageNum = 1;
    private Long timestamp = null;
    private PromotionsAdapter promotionsAdapter;
    private RecyclerView recyclerviewPromotionFragment;
    /**
     * Set only by the pull methods, so until one of them runs the callbacks end no refresh
     * animation.
     */
    private PullToRefreshScrollView sv;
    private LinearLayout ll_show_nothing;
    private long store_id;

    @Override
    protected int getLayoutId() {
        return R.layout.new_fragment_promotions;
    }

    @Override
    protected void initView() {

        // The list starts hidden behind the empty view, and onResponse shows it once a non-empty
        // page arrives.
        recyclerviewPromotionFragment = (RecyclerView) view.findViewById(R.id.recyclerview_promotion_fragment);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerviewPromotionFragment.setLayoutManager(linearLayoutManager);
        ll_show_nothing = (LinearLayout) view.findViewById(R.id.ll_show_nothing);
        recyclerviewPromotionFragment.setVisibility(View.GONE);
        ll_show_nothing.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        promotionsAdapter=new PromotionsAdapter(data,getActivity());
        recyclerviewPromotionFragment.setAdapter(promotionsAdapter);
        // The arguments must hold a long under "store_id". It is read after the adapter is
        // attached and before the first request.
        store_id = getArguments().getLong("store_id");//附近的门店 id
        requestPromotions();
    }

    private void requestPromotions() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Constant.appUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        GetRequest_Interface request = retrofit.create(GetRequest_Interface.class);
        // A new Retrofit instance is built on every request; the call runs in the background and
        // reports back to this fragment.
        Call<List<Promotions>> call = request.getBusinessActivityList(pageNum, store_id);
        call.enqueue(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onResponse(Call<List<Promotions>> call, Response<List<Promotions>> response) {
        if (sv!=null){
            recyclerviewPromotionFragment.setVisibility(View.VISIBLE);
            ll_show_nothing.setVisibility(View.GONE);
            sv.onRefreshComplete();
        }
        // A 500 status hides the list and shows the empty view even if earlier pages are held in
        // data. Other error statuses reach the else branch with a null body, so nothing changes.
        if (response.raw().code() == 500) {
            recyclerviewPromotionFragment.setVisibility(View.GONE);
            ll_show_nothing.setVisibility(View.VISIBLE);
        }else {
            if (response.body() != null) {
                // An empty page shows the empty view only when no earlier pages are held in data.
                if (response.body().size() == 0 && data.isEmpty()) {
                    recyclerviewPromotionFragment.setVisibility(View.GONE);
                    ll_show_nothing.setVisibility(View.VISIBLE);
                } else {
                    recyclerviewPromotionFragment.setVisibility(View.VISIBLE);
                    ll_show_nothing.setVisibility(View.GONE);
                    // Pages accumulate: after page 1 returns 10 items and page 2 returns 5, data
                    // holds 15 in request order.
                    data.addAll(response.body());
                    promotionsAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<List<Promotions>> call, Throwable t) {
        if (sv!=null){
            sv.onRefreshComplete();
        }
        // Stepping back makes the next pull-up ask again for the page that failed. For example, a
        // failed page 3 leaves pageNum at 2, and the next pull-up requests 3.
        if (pageNum > 1) {
            pageNum--;
        }
        if (t != null) {
            recyclerviewPromotionFragment.setVisibility(View.VISIBLE);
            ll_show_nothing.setVisibility(View.GONE);
            Log.e("retrofitError", String.valueOf(t.getMessage()));
        }
    }

    public void onPullDownToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv){
        this.sv = sv;
        pageNum = 1;
        timestamp = null;

        // Cleared and redrawn before the request, so old rows are not shown while page 1 loads and
        // page 1 is not appended after them.
        data.clear();
        promotionsAdapter.notifyDataSetChanged();
        requestPromotions();
    }

    public void onPullUpToRefresh(PullToRefreshBase refreshView, PullToRefreshScrollView sv){
        this.sv = sv;
        pageNum++;

        requestPromotions();
    }
}
