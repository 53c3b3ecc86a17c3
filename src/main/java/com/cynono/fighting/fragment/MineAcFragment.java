/*
 * Shows the user's collected activities in a ListView inside the BasePageFragment loading page,
 * and removes a collection after confirmation. initData publishes the static instance, builds the
 * confirm dialog, binds the adapter and requests the list. onSuccess branches on the request id. A
 * list result is appended and switches the loading page to state 3 when the list is empty, or 4
 * otherwise. A delete result removes ac from the list and broadcasts it on RxBus. ac must be
 * assigned before the dialog's confirm button is pressed, because the delete request reads
 * ac.collectionId and onSuccess removes that same object.
 */
package com.cynono.fighting.fragment;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.adapter.mine.MineCollectLowestPriceAdapter;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.ArrayList;
import java.util.List;

/*个人中心-收藏 最低价*/
public class MineAcFragment extends BasePageFragment implements View.OnClickListener {

    /**
     * This is the list the adapter displays, so it is changed in place with addAll and remove.
     */
    private List<Ac> acs = new ArrayList<>();
    private ListView lv;
    private MineCollectLowestPriceAdapter mineCollectLowestPriceAdapter;
    /**
     * The activity whose collection is about to be deleted. It is read when the delete request is
     * built and again when that request succeeds.
     */
    public Ac ac;
    public static MineAcFragment mineAcFragment;
    /**
     * The confirm dialog is built once in initCollect and shown from elsewhere. Both of its
     * buttons dismiss it.
     */
    public Dialog dCollect;

    public MineAcFragment() {
        // Required empty public constructor
    }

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
        mineAcFragment = this;
        initCollect();
        mineCollectLowestPriceAdapter = new MineCollectLowestPriceAdapter(getActivity(), acs);
        lv.setAdapter(mineCollectLowestPriceAdapter);
        requestmyActivitityCollection();
    }



    /**
     * Inflates the confirm layout and wires its buttons: OK sends the delete request, and Cancel
     * only closes. The dialog is 7/10 of the screen width; on a 1080-pixel-wide screen that is
     * 1080 * 7 / 10 = 756 pixels, with integer division.
     */
    public void initCollect() {
        View view = View.inflate(getActivity(), R.layout.dialog_collect, null);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestdelActivityCollection();
                // The dialog closes as soon as the request is posted. The list updates later, in
                // onSuccess.
                Tools.dimssDialog(dCollect);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tools.dimssDialog(dCollect);
            }
        });
        dCollect = Tools.dialog(getActivity(), view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(getActivity()) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * load issues the same list request as initData, and its results are also appended to acs.
     */
    @Override
    protected void load() {
        requestmyActivitityCollection();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.myActivitityCollection) {
                if (Code.setCode(getActivity(), result)) {
                    acs.addAll(result.activities);
                    mineCollectLowestPriceAdapter.notifyDataSetChanged();
                }

                // This check runs even when setCode rejects the result, so a failed first load
                // with no entries still shows state 3.
                if (Tools.isListEmpty(acs)) {
                    Tools.loadPage(loadingPage, 3);
                } else {
                    Tools.loadPage(loadingPage, 4);
                }

            }

            if (requestId == RequestUrl.delActivityCollection) {
                if (Code.setCode(getActivity(), result)) {
                    // The same ac object is removed, marked hasCollected = 0 and then sent on
                    // RxBus, so subscribers receive it already marked as no longer collected.
                    acs.remove(ac);
                    mineCollectLowestPriceAdapter.notifyDataSetChanged();
                    ac.hasCollected=0;
                    RxBus.getInstance().send(ac);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // A failed list load switches the loading page to state 2. A failed delete only shows the
        // network-failure text and leaves the list unchanged.
        if (requestId == RequestUrl.myActivitityCollection) {
            Tools.loadPage(loadingPage, 2);
        }
        if (requestId == RequestUrl.delActivityCollection) {
            Tools.isStrEmptyShow(getActivity(), getString(R.string.net_fail));
        }

    }

    /*服务器取消收藏数据*/
    private void requestdelActivityCollection() {
        mHttp.post(RequestUrl.requestdelActivityCollection(getActivity(), ac.collectionId), this);
    }

    /*服务器请求列表数据*/
    private void requestmyActivitityCollection() {
        mHttp.post(RequestUrl.requestmyActivitityCollection(getActivity()), this);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only this instance clears the static reference, so a newer instance stays published.
        if (mineAcFragment == this) {
            mineAcFragment = null;
        }
    }
}
