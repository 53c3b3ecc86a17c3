/*
 * Shows the user's collected news items and offers a confirmation dialog for removing one.
 * initData stores this instance in the static mineNewFragment, builds the dialog, attaches the
 * adapter over news and posts the collection request; load posts that request again. The dialog's
 * OK button deletes the item held in the public field n. When the delete succeeds, that item
 * leaves the list, its hasCollected is set to 0 and the item is sent on RxBus. The loading page is
 * set to state 3 when the list is empty, 4 when it has items, and 2 when the fetch fails.
 */
package com.cynono.fighting.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.mine.MineCollectNewAdapter;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.ArrayList;
import java.util.List;

public class MineNewFragment extends BasePageFragment implements View.OnClickListener {
    private ListView lv;
    private MineCollectNewAdapter mineCollectNewAdapter;
    private List<New> news = new ArrayList<>();
    /**
     * Built once in initCollect; both of its buttons dismiss it.
     */
    public Dialog dCollect;
    /**
     * This class never assigns n; requestdelMyNewsCollection reads it when the dialog's OK is
     * pressed.
     */
    public New n;
    /**
     * Set in initData to the most recently initialised instance, and cleared when it is destroyed.
     */
    public static MineNewFragment mineNewFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_collect;
    }

    @Override
    protected void initView() {
        lv = (ListView) view.findViewById(R.id.lv);
    }

    @Override
    protected void initData() {
        mineNewFragment = this;
        initCollect();
        mineCollectNewAdapter = new MineCollectNewAdapter(getActivity(), news);
        lv.setAdapter(mineCollectNewAdapter);
        requestmyNewsCollection();
    }

    @Override
    public void onClick(View v) {

    }

    public void initCollect() {
        View view = View.inflate(getActivity(), R.layout.dialog_collect, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestdelMyNewsCollection();
                Tools.dimssDialog(dCollect);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dCollect);
            }
        });
        // The dialog is 7/10 of the screen width, for example 756 px on a screen 1080 px wide, and
        // it is centred.
        dCollect = Tools.dialog(getActivity(),
                view,
                R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(getActivity()) * 7 / 10,
                Gravity.CENTER,
                true);
    }

    @Override
    protected void load() {
        requestmyNewsCollection();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (null != response) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myNewsCollection) {
                if (Code.setCode(getActivity(), result)) {
                    // Each successful fetch appends its items to news, which is the list the
                    // adapter reads.
                    news.addAll(result.news);
                    mineCollectNewAdapter.notifyDataSetChanged();
                }
                // This check runs even when Code.setCode rejects the result, so a rejected first
                // fetch shows state 3.
                if (Tools.isListEmpty(news)) {
                    Tools.loadPage(loadingPage, 3);
                } else {
                    Tools.loadPage(loadingPage, 4);
                }
            }
            if (requestId == RequestUrl.delMyNewsCollection) {
                if (Code.setCode(getActivity(), result)) {
                    // The item is removed by reference, then marked as no longer collected and
                    // sent on the bus, so subscribers receive the same object with hasCollected 0.
                    news.remove(n);
                    mineCollectNewAdapter.notifyDataSetChanged();
                    n.hasCollected = 0;
                    RxBus.getInstance().send(n);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        if (requestId == RequestUrl.myNewsCollection) {
            Tools.loadPage(loadingPage, 2);
        }
        if (requestId == RequestUrl.delMyNewsCollection) {
            // Only a failed delete shows a toast; a failed list fetch changes the loading page
            // instead.
            Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
        }
    }

    /**
     * 请求我的资讯列表
     */
    private void requestmyNewsCollection() {
        L.i("我的收藏");
        mHttp.post(RequestUrl.requestmyNewsCollection(getActivity()), this);
    }

    public void requestdelMyNewsCollection() {
        // When n is empty, a message is shown and no delete request is posted.
        if (Tools.isObjectEmpty(n)) {
            Tools.isStrEmptyShow(getActivity(), "数据有误!");
        } else
            mHttp.post(RequestUrl.requestdelMyNewsCollection(getActivity(), n.collectionId), this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The static field is cleared only if it still points to this instance, so a newer
        // instance stays reachable when an older one is destroyed.
        if (mineNewFragment == this) {
            mineNewFragment = null;
        }
        super.onDestroy();
    }

}
