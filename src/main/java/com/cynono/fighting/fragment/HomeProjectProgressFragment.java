/*
 * Lists the progress entries of one donation project in a pull-to-refresh list. initData binds the
 * shared entry list to the adapter and sends the first request. onSuccess appends whatever the
 * server returns and refreshes the adapter. Pulling down clears the list and requests it again.
 * Pulling up only stops the indicator, so there is no paging. The project id comes only from
 * setId, not from the arguments, and initData sends it as it stands.
 */
package com.cynono.fighting.fragment;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.home.HomeProjectProgressAdapter;
import com.cynono.fighting.domain.DonationProjectProgresse;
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

/*项目进度*/
public class HomeProjectProgressFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {

    /**
     * The adapter holds this same list instance, so it is only ever cleared or appended to.
     * Reassigning the field would leave the adapter showing a stale list.
     */
    private List<DonationProjectProgresse> donationProjectProgresses = new ArrayList<>();
    private HomeProjectProgressAdapter homeProjectProgressAdapter;//适配器
    private PullToRefreshListView lv;
    private CustomProgressDialog pd;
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
        // Clearing first means a repeated initData on the same instance does not show entries
        // twice.
        donationProjectProgresses.clear();
        pd = Tools.initCPD(getActivity());
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        homeProjectProgressAdapter=new HomeProjectProgressAdapter(getActivity(),donationProjectProgresses);
        lv.setAdapter(homeProjectProgressAdapter);
        requestgetDonationProjectProgress();
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        // The refresh indicator is stopped before any check, so it also ends when the response is
        // null or rejected.
        lv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getDonationProjectProgress) {
                if (Code.setCode(getActivity(), result)) {
                    // Results are appended, not replaced, so each reload depends on
                    // onPullDownToRefresh clearing the list beforehand.
                    donationProjectProgresses.addAll(result.donationProjectProgresses);
                    homeProjectProgressAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
    }

    /*服务器请求列表数据*/
    private void requestgetDonationProjectProgress() {
        mHttp.post(RequestUrl.requestgetDonationProjectProgress(getActivity(), id), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The list is emptied and the adapter notified before the request goes out, so old entries
        // vanish at once instead of when the response arrives.
        donationProjectProgresses.clear();
        homeProjectProgressAdapter.notifyDataSetChanged();
        requestgetDonationProjectProgress();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // With no further pages to fetch, pull-up only ends the refresh animation.
        refreshView.onRefreshComplete();
    }

    public void setId(Long id) {
        this.id = id;
    }
}
