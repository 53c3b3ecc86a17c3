/*
 * Shows a paged, pull-to-refresh list of lottery activities requested with type 1, and opens a
 * detail or registration screen when a row is tapped. initData wires the list, its listeners and
 * the adapter, then posts the request for the first page. onSuccess appends each page's rows to
 * lotteryActivities, the list the adapter reads. Pulling down clears that list and starts again at
 * page 1, pulling up asks for the next page, and onFailure steps the page back. ButterKnife fills
 * mLv in onCreateView and clears it in onDestroyView, so the network callbacks check mLv for null
 * before using it.
 */
package com.cynono.fighting.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.MineLotteryDetailsActivity;
import com.cynono.fighting.activity.RegisterActivity;
import com.cynono.fighting.adapter.mine.MineLotteryListAdaper;
import com.cynono.fighting.domain.LotteryActivities;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.zhy.adapter.abslistview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

public class MineLotteryUnderwayFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {
    @InjectView(R.id.lv)
    PullToRefreshListView mLv;
    private CommonAdapter<LotteryActivities.RowsBean> mLotteryAdapter;

    /**
     * The adapter is given this same list instance, so rows are added and cleared here in place
     * and become visible after notifyDataSetChanged.
     */
    private List<LotteryActivities.RowsBean> lotteryActivities = new ArrayList<LotteryActivities.RowsBean>();

    /**
     * The page number sent with each request starts at 1, and each request asks for pageSize rows.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int type = 1;
    private User user;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home_lottery;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        mLv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(mLv);
        mLv.setOnRefreshListener(this);
        mLv.setOnItemClickListener(this);
        mLotteryAdapter = new MineLotteryListAdaper(getActivity(), R.layout.item_mine_lottery, lotteryActivities);
        mLv.setAdapter(mLotteryAdapter);
        requestactivtyList();
    }

    /**
     * 活动列表
     */
    private void requestactivtyList() {
        mHttp.post(RequestUrl.requestactivtyList(getActivity(), currentPage, pageSize, type), this);
    }

    /**
     * 请求成功/请求失败
     */
    @Override
    public void onSuccess(int requestId, Response response) {
        // A response can arrive after onDestroyView has reset mLv to null, so the refresh
        // indicator is only stopped while the view is still bound.
        if (mLv != null) {
            mLv.onRefreshComplete();
        }
        if (null != response) {
            Result result = (Result) response;
            if (requestId == RequestUrl.activtyList) {
                // Rows are only appended when Code.setCode accepts the result.
                if (Code.setCode(getActivity(), result)) {
                    // An empty page leaves the list and the adapter untouched.
                    if (!Tools.isObjectEmpty(result.lotteryActivities.rows)) {
                        lotteryActivities.addAll(result.lotteryActivities.rows);
                        mLotteryAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // For example, a pull-up moves currentPage from 2 to 3; if that request fails, it goes
        // back to 2, so the next pull-up asks for page 3 again. Page 1 is never decremented.
        if (requestId == RequestUrl.activtyList && currentPage > 1) {
            currentPage--;
        }
        if (mLv != null) {
            mLv.onRefreshComplete();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The user is looked up again on every tap from the id held in SharePreference.
        user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
        Bundle bundle = new Bundle();
        // A non-empty phone number opens the details screen; otherwise RegisterActivity opens with
        // type 3.
        if (!Tools.isStrEmpty(user.tel)) {
            bundle.putString("tel", user.tel);
            // Row positions run one ahead of list indices, so position 1 reads element 0 of
            // lotteryActivities.
            bundle.putInt("status", lotteryActivities.get(position - 1).status);
            bundle.putString("id", lotteryActivities.get(position - 1).id);
            Tools.invoke(getActivity(), MineLotteryDetailsActivity.class, bundle, false);
        } else {//登录授权
            bundle.putInt("type", 3);
            Tools.invoke(getActivity(), RegisterActivity.class, bundle, false);
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View init = super.onCreateView(inflater, container, savedInstanceState);
        // Injection has to run on the view that super just created, because it searches that view
        // for R.id.lv.
        ButterKnife.inject(this, init);
        return init;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        currentPage = 1;
        // The list is cleared before page 1 is requested, so the new results replace the old rows
        // instead of being added after them.
        lotteryActivities.clear();
        mLotteryAdapter.notifyDataSetChanged();
        requestactivtyList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        currentPage = currentPage + 1;
        requestactivtyList();
    }
}
