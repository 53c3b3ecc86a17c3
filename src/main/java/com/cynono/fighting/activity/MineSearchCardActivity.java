/*
 * Searches stores by name and shows the matches in a paged pull-to-refresh list, with the query
 * either typed into mEtSearch or dictated through the iFlytek speech recognizer. Typing, the
 * search button, the keyboard search action and a finished dictation all go through search(),
 * which resets paging and posts the request, while pull-to-refresh and load-more resend the saved
 * keyWords directly. Replies arrive in onSuccess or onFailure, which sync pageNum and timestamp
 * with the server and either replace or extend the stores list the adapter displays. Voice search
 * builds the permission dialog first, because the permission callback uses it.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.mine.MineSearchCardAdapter;
import com.cynono.fighting.domain.DictationResult;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.ActivityUtils;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class MineSearchCardActivity extends BaseActivity {

    @InjectView(R.id.iv_left)
    ImageView mIvLeft;
    @InjectView(R.id.tv_select)
    TextView mTvSelect;
    @InjectView(R.id.et_search)
    EditText mEtSearch;
    @InjectView(R.id.iv_del)
    ImageView mIvDel;
    @InjectView(R.id.tv_search)
    TextView mTvSearch;
    @InjectView(R.id.rv)
    XRecyclerView mRv;
    @InjectView(R.id.iv_progress)
    ImageView mIvProgress;
    @InjectView(R.id.tv_voice_search)
    TextView mTvVoiceSearch;
    @InjectView(R.id.ll_voice_search)
    PercentLinearLayout mLlVoiceSearch;
    @InjectView(R.id.spin_kit)
    SpinKitView mSpinKit;
    private CustomProgressDialog pd;
    /**
     * Last trimmed query taken by search(); refresh and load-more send this value, not the current
     * text of mEtSearch.
     */
    private String keyWords;
    private MineSearchCardAdapter mMineSearchCardAdapter;
    /**
     * Page sent with the next request, starting at 1; load-more raises it before asking and
     * onSuccess overwrites it with the page the server reports.
     */
    private int pageNum = 1;
    /**
     * Timestamp from the last accepted reply, passed with later page requests; null marks a fresh
     * query.
     */
    private Long timestamp;
    private Result result;
    /**
     * Set by pull-to-refresh so the next accepted reply replaces the list even if its page number
     * is not 1; cleared by that reply or by a failure.
     */
    private boolean isRefresh = false;
    /**
     * Handed to the adapter once and afterwards only cleared and appended to, never reassigned, so
     * the adapter always reads this same list.
     */
    private List<Store> stores = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_search_card;
    }

    @Override
    protected void initView() {
        ActivityUtils.add(this);
        initListener();
        initRecyclerView();
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        mEtSearch.setHint("输入加油站名字搜索");
        mEtSearch.setHintTextColor(getResources().getColor(R.color.search_hint));
    }

    private void initListener() {
        mRv.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                timestamp = null;
                isRefresh = true;
                // With no saved query there is nothing to reload, so refreshState only ends the
                // pull animation.
                if (!Tools.isStrEmpty(keyWords)) {
                    Tools.showDialog(pd);
                    requestsearchStorebyName();
                } else {
                    refreshState();
                }
            }

            @Override
            public void onLoadMore() {
                // The page is raised before the request; onFailure lowers it again, so a failed
                // load of page 2 leaves pageNum at 1 for the next try.
                pageNum++;
                if (!Tools.isStrEmpty(keyWords)) {
                    Tools.showDialog(pd);
                    requestsearchStorebyName();
                } else {
                    refreshState();
                }
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied box clears the results and brings back the voice-search panel; any
                // other text starts a new query on every change.
                if (s.toString().equals("")) {
                    mIvDel.setVisibility(View.GONE);
                    mLlVoiceSearch.setVisibility(View.VISIBLE);
                    mRv.setVisibility(View.VISIBLE);
                    stores.clear();
                    mMineSearchCardAdapter.notifyDataSetChanged();
                } else {
                    mIvDel.setVisibility(View.VISIBLE);
                    mLlVoiceSearch.setVisibility(View.GONE);
                    mRv.setVisibility(View.VISIBLE);
                    search();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    // The dialog is shown before search(), which dismisses it again if the query
                    // turns out empty.
                    Tools.showDialog(pd);
                    search();
                }
                return handled;
            }
        });
    }

    /**
     * Single handler for the five click bindings made by the injector, chosen by the clicked
     * view's id.
     */
    @OnClick({R.id.iv_left, R.id.tv_search, R.id.iv_del, R.id.ll_voice_search, R.id.tv_voice_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_search:
                search();
                break;
            case R.id.iv_del:
                // Setting empty text also fires the text watcher, which clears the list and shows
                // the voice panel; the paging reset here prepares the next query.
                mEtSearch.setText("");
                pageNum = 1;
                timestamp = null;
                stores.clear();
                mMineSearchCardAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_voice_search:
                initVoiceSearch();
                break;
            case R.id.tv_voice_search:
                initVoiceSearch();
                break;
        }
    }

    /**
     * A new dialog is built on every call, before the permission check, because
     * onRequestPermissionsResult uses dPermission and mTvDTitle, which only initPermissionDialog
     * assigns.
     */
    private void initVoiceSearch() {
        initPermissionDialog();
        // 检查录音权限
        if (PermissionUtils.isHasRecordAudioPermission(this)) {
            startListener2();
        }
    }

    private void initRecyclerView() {
        mMineSearchCardAdapter = new MineSearchCardAdapter(stores);
        mRv.setAdapter(mMineSearchCardAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRv.setLayoutManager(layoutManager);
        mRv.setPullRefreshEnabled(true);
        mRv.setArrowImageView(R.mipmap.pull_arrow_down);
        mRv.setRefreshProgressStyle(22);
        mRv.setLoadingMoreProgressStyle(7);
    }

    /**
     * Each new query restarts at page 1 with no timestamp; an empty query shows a prompt and
     * dismisses the dialog instead of sending a request.
     */
    private void search() {
        keyWords = mEtSearch.getText().toString().trim();
        if (!Tools.isStrEmpty(keyWords)) {
            pageNum = 1;
            timestamp = null;
            requestsearchStorebyName();
        } else {
            Tools.dimssDialog(pd);
            Tools.isStrEmptyShow(this, "请输入搜索内容");
        }
    }

    /**
     * The activity is passed as the callback, so the reply lands in onSuccess or onFailure tagged
     * with RequestUrl.searchStorebyName.
     */
    private void requestsearchStorebyName() {
        mHttp.post(RequestUrl.requestsearchStorebyName(this, pageNum, timestamp, keyWords), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // The list's refresh and load-more indicators and the dialog are stopped first, whatever
        // the reply holds.
        refreshState();
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.searchStorebyName && Code.setCode(this, result)) {
                if (result.stores != null) {
                    // Replaces the list on a pull-to-refresh or when the server reports page 1;
                    // clearing isRefresh here lets the next load-more reply, e.g. page 3, be
                    // appended instead.
                    if (isRefresh || result.pageMes.pageNum == 1) {
                        stores.clear();
                        isRefresh = false;
                    }
                    // Other pages are appended to the stores already shown.
                    this.result = result;
                    stores.addAll(result.stores);
                    mMineSearchCardAdapter.notifyDataSetChanged();
                    // Paging state comes from the reply, so the next load-more continues from the
                    // server's page number and timestamp.
                    timestamp = result.timestamp;
                    pageNum = result.pageMes.pageNum;
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        isRefresh = false;
        // Undoes the load-more increment; page 1 is never lowered, so a failed refresh or first
        // query stays on page 1.
        if (pageNum > 1) pageNum--;
        refreshState();
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }

    /**
     * Called on success, on failure and when there is no query, so neither list spinner nor the
     * dialog is left running.
     */
    private void refreshState() {
        mRv.refreshComplete();
        Tools.dimssDialog(pd);
        mRv.loadMoreComplete();
    }

    /**
     * Collects the recognizer's JSON segments into one array text: non-final segments get a
     * trailing comma and the final one a closing bracket, so segments A then B give [A,B]. It goes
     * back to an open bracket after the final result and on error, so the next session starts
     * empty.
     */
    private String resultJson = "[";
    //讯飞开始语音听写
    private void startListener2() {
        // A new recognizer is made for each voice search, but all of them report to the one
        // mRecoListener and so share resultJson.
        SpeechRecognizer mIat= SpeechRecognizer.createRecognizer(this,null);
        mIat.setParameter("domain", "iat");
        //设置听写语言
        mIat.setParameter("language", "zh_cn");
        //设置听写为普通话
        mIat.setParameter("accent", "mandarin ");
        // Asks the recognizer to also save the recorded audio at this path on external storage.
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory()+"/msc/mIat.wav");
        mIat.startListening(mRecoListener);
    }
    private RecognizerListener mRecoListener=new RecognizerListener(){
        //听写结果回调接口(返回Json格式结果)；
        //一般情况下会通过onResults接口多次返回结果，完整的识别内容是多次结果的累加；
        //isLast等于true时会话结束。
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            System.out.println("-----------------   onResult   -----------------");
            if (!isLast){
                resultJson+=results.getResultString()+",";
            } else {
                resultJson+=results.getResultString()+"]";
            }
            if (isLast) {
                Gson gson=new Gson();
                // The array is parsed into DictationResult objects whose toString values are
                // joined; the loop stops before the last element, so with three parsed entries
                // only the first two are used.
                List<DictationResult> resultList=gson.fromJson(resultJson,new TypeToken<List<DictationResult>>(){}.getType());
                String result="";
                for (int i=0;i<resultList.size()-1;i++){
                    result+=resultList.get(i).toString();
                }
                // The text goes into the box with the cursor at its end; setting it also fires the
                // text watcher, and a non-empty result then calls search() here as well.
                mEtSearch.setText(result);
                mEtSearch.requestFocus();
                mEtSearch.setSelection(result.length());
                if (!TextUtils.isEmpty(result)){
                    search();
                }
                resultJson="[";
            }
        }

        //会话发生错误回调接口
        @Override
        public void onError(SpeechError error) {
            resultJson="[";
            mSpinKit.setVisibility(View.GONE);
        }
        //开始录音
        @Override
        public void onBeginOfSpeech() {
            // The spinner is visible only from the start of recording until its end or an error.
            mSpinKit.setVisibility(View.VISIBLE);
        }
        //volume音量值，data音频数据
        @Override
        public void onVolumeChanged(int volume, byte[] data) {

        }
        //结束录音
        @Override
        public void onEndOfSpeech() {
            mSpinKit.setVisibility(View.GONE);
        }
        //扩展用接口
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 105 is handled: a grant starts dictation, a denial shows the dialog
        // built by initPermissionDialog.
        if (requestCode == 105) {
            // 录音
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                startListener2();
            } else {
                dPermission.show();
            }
            mTvDTitle.setText("请到设置->应用权限管理，打开录音权限");
        }
    }

    private Dialog dPermission;
    private TextView mTvDTitle;
    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvDTitle.setText("请到设置->应用权限管理，打开录音权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dPermission.dismiss();
                PermissionUtils permissionUtils = new PermissionUtils();
                permissionUtils.toPermissionPager(MineSearchCardActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel closes the whole search screen, not only the dialog.
                dPermission.dismiss();
                finish();
            }
        });

        // The width is multiplied before dividing to keep integer precision, e.g. a 1080 px wide
        // screen gives a 756 px dialog.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2, (ScrUtils.getScreenWidth(this) * 7 / 10),
                Gravity.CENTER, true);
    }

}
