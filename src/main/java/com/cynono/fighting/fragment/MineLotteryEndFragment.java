/*
 * Pages through lottery activities of type 2 in a pull-to-refresh list, ten rows per request.
 * ButterKnife binds mLv in onCreateView and clears it in onDestroyView. Pull-down resets to page 1
 * and clears the list; pull-up advances the page. Each successful response appends its rows.
 * Unlike the type-0 list, there is no progress dialog, and a failure shows no message. Tapping a
 * row opens the details screen when the stored user has a phone number, and otherwise the register
 * screen with type 3.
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

public class MineLotteryEndFragment extends BaseFragment implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * This field is null before injection and after onDestroyView, so the callbacks check it
     * before stopping the refresh.
     */
    @InjectView(R.id.lv)
    PullToRefreshListView mLv;
    private List<LotteryActivities.RowsBean> lotteryActivities = new ArrayList<LotteryActivities.RowsBean>();
    private CommonAdapter<LotteryActivities.RowsBean> mLotteryAdapter;
    /**
     * currentPage is 1-based and only the pull handlers and onFailure change it. pageSize and type
     * are sent unchanged with every list request.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private int type = 2;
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

    /*服务器请求数据*/
    private void requestactivtyList() {
        mHttp.post(RequestUrl.requestactivtyList(getActivity(), currentPage, pageSize, type), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Only the indicator call is guarded. The adapter below is still notified even after the
        // view has been reset.
        if (mLv != null) {
            mLv.onRefreshComplete();
        }
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.activtyList) {
                if (Code.setCode(getActivity(), result)) {
                    // A null or empty rows list adds nothing, and currentPage keeps its value.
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
        // A failure ends the refresh animation and steps back from a failed page; no message is shown.
        if (requestId == RequestUrl.activtyList && currentPage > 1) {
            // For example, if page 4 fails the page goes back to 3, so the next pull-up asks for
            // page 4 again.
            currentPage--;
        }
        if (mLv != null) {//防止闪退用户快速切换ViewPager，可能产生Fragment未完全和Activity订立关系的情况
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
        // The user is looked up again on every tap, so a login or phone number saved since the
        // list loaded is picked up.
        user = UserDao.getInstance(getActivity()).getById(SharePreference.getInstance(getActivity()).getId());
        Bundle bundle = new Bundle();
        if (user != null && !Tools.isStrEmpty(user.tel)) {
            bundle.putString("tel", user.tel);
            // The position the list reports is one ahead of the data index, so position 1 maps to
            // lotteryActivities.get(0).
            bundle.putInt("status", lotteryActivities.get(position - 1).status);
            bundle.putString("id", lotteryActivities.get(position - 1).id);
            Tools.invoke(getActivity(), MineLotteryDetailsActivity.class, bundle, false);
        } else {
            bundle.putInt("type", 3);
            Tools.invoke(getActivity(), RegisterActivity.class, bundle, false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The base class builds the root view, and injection then binds mLv from it before it is
        // returned.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Page 1, the cleared list and the adapter notify together make the reload replace the old
        // rows instead of appending to them.
        currentPage = 1;
        lotteryActivities.clear();
        mLotteryAdapter.notifyDataSetChanged();
        requestactivtyList();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The next page is requested. If it fails, onFailure undoes this step.
        currentPage++;
        requestactivtyList();
    }
}
