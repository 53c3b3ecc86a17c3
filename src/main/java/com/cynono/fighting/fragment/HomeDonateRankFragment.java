/*
 * Shows the donation ranking for one project, chosen by the id taken from the fragment arguments,
 * in a list that refreshes only by pulling down. Every successful reply replaces the whole list,
 * and a failed one just ends the refresh and keeps the current rows.
 */
package com.cynono.fighting.fragment;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.home.HomeDonateRankAdapter;
import com.cynono.fighting.domain.ProjRank;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:打赏排行
 */
public class HomeDonateRankFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    private PullToRefreshListView lv;
    private HomeDonateRankAdapter homeDonateRankAdapter;

    private CustomProgressDialog pd;

    private List<ProjRank> projRanks = new ArrayList<>();
    /**
     * Project id sent with each request; initData reads it from the arguments, replacing any value
     * passed to setId before then.
     */
    private Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_project_progress;
    }

    @Override
    protected void initView() {
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        projRanks.clear();
        pd = Tools.initCPD(getActivity());

        // Only pull-down is enabled, since the ranking is loaded as one unpaged list.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);

        homeDonateRankAdapter = new HomeDonateRankAdapter(getActivity(), projRanks);
        lv.setAdapter(homeDonateRankAdapter);

        // Bundle.getLong returns 0 when the "id" key is absent.
        id = getArguments().getLong("id");

        requestdonationRankInProject();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The pull indicator is stopped first, so it ends even when the reply is null or fails the
        // code check.
        lv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.donationRankInProject) {
                if (Code.setCode(getActivity(), result)) {
                    // The previous rows are replaced only once new results have arrived.
                    projRanks.clear();
                    projRanks.addAll(result.projRanks);
                    homeDonateRankAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
    }

    private void requestdonationRankInProject() {
        mHttp.post(RequestUrl.requestdonationRankInProject(getActivity(),id), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        requestdonationRankInProject();
    }

    /**
     * Not reached while the mode set in initData allows only pull-down, so nothing is loaded here.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }

    /**
     * A new id only affects requests sent afterwards, and a later initData overwrites it from the
     * arguments.
     */
    public void setId(Long id) {
        this.id = id;
    }
}
