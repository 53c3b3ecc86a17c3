/*
 * Shows the donation records of one project, chosen by the id from the fragment arguments, in a
 * list that refreshes by pulling down and pages by pulling up. Each successful reply appends its
 * records and stores the server's pageNum and timestamp for the next request. Pull-down clears the
 * list and resets both values, so paging restarts at page 1. The static field points at the
 * instance whose view was built last, so other code can call requestgetLoveDynamic on it.
 */
package com.cynono.fighting.fragment;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.home.HomeLoveDonateAdapter;
import com.cynono.fighting.domain.DonationRecord;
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
 * Description:爱心捐赠动态
 */
public class HomeLoveDonateFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2 {
    public static HomeLoveDonateFragment homeLoveDonateFragment;
    private PullToRefreshListView lv;
    private HomeLoveDonateAdapter homeLoveDonateAdapter;

    private List<DonationRecord> donationRecords = new ArrayList<>();
    private CustomProgressDialog pd;
    /**
     * Null for the first page; after that, the value from the last successful reply, sent with
     * every request.
     */
    private Long timestamp;
    private int pageNum = 1;
    private Long id;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_love;
    }

    @Override
    protected void initView() {
        homeLoveDonateFragment = this;
        lv = (PullToRefreshListView) view.findViewById(R.id.lv);
    }

    public void setId(Long id) {
        this.id = id;
    }

    @Override
    protected void initData() {
        donationRecords.clear();
        pd = Tools.initCPD(getActivity());

        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);

        homeLoveDonateAdapter = new HomeLoveDonateAdapter(getActivity(), donationRecords);
        lv.setAdapter(homeLoveDonateAdapter);

        // Overrides any id given to setId earlier; Bundle.getLong yields 0 if "id" is missing.
        id = getArguments().getLong("id");

        requestgetLoveDynamic();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        lv.onRefreshComplete();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.getLoveDynamic) {
                if (Code.setCode(getActivity(), result)) {
                    // Appends without checking the page number; the list starts empty for page 1
                    // only because initData or pull-down cleared it.
                    donationRecords.addAll(result.donationRecords);
                    homeLoveDonateAdapter.notifyDataSetChanged();
                    Tools.setPullToRefresh(lv, result);

                    timestamp = result.pageMes.timestamp;
                    pageNum = result.pageMes.pageNum;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        // Undoes the pull-up increment so the next pull asks for the same page: a failed request
        // for page 3 leaves pageNum at 2, and a failed first page stays at 1.
        if (pageNum > 1) {
            pageNum--;
        }
        Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
    }

    public void requestgetLoveDynamic() {
        // Public so the static instance can trigger a load with the current paging state.
        mHttp.post(RequestUrl.requestgetLoveDynamic(getActivity(), timestamp, id,pageNum), this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum = 1;
        timestamp = null;
        donationRecords.clear();
        homeLoveDonateAdapter.notifyDataSetChanged();
        requestgetLoveDynamic();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The incremented value is sent now; a successful reply overwrites it with the server's
        // page, and a failure takes it back.
        pageNum++;
        requestgetLoveDynamic();
    }
}
