/*
 * Searches stores by a keyword that is either typed or dictated, and shows the matches in a
 * pull-to-refresh list. Typing, the search button and the keyboard action all lead to
 * searchByKeyword. It copies the field into keyWord, resets both pagers and posts the home search
 * with the stored latitude and longitude. onSuccess dispatches on the request id: homeSearch
 * replaces the stores list behind nearMenuAdapter, while searchStoreActivity appends to activities
 * and saves the next timestamp. Voice input uses an iFlytek SpeechRecognizer whose listener
 * collects result chunks into a JSON array string, parses it with Gson on the last chunk and puts
 * the text back into the field. Two pagers are kept: pageNum with timestamp for stores, and
 * pageNum2 with timestamp2 for activities.
 */
package com.cynono.fighting.activity.activitynew;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.ac.AcLowestPriceAdapter;
import com.cynono.fighting.adapter.near.NearMenuAdapter;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.DictationResult;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.Store;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页附近搜索
 */
public class NewHomeSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private TextView tvDes;
    private SpinKitView spinKit;
    private ImageView ivLeft;
    private TextView tvSearch;
    private EditText etSearch;
    private PullToRefreshListView lv2;
    /**
     * The last keyword that passed the empty check. Pull-down refresh searches with this value,
     * not the current field text.
     */
    private String keyWord = "";
    private AcLowestPriceAdapter acLowestPriceAdapter;
    /**
     * Both pages start at 1 and are reset to 1, with null timestamps, on every new search.
     */
    private int pageNum = 1, pageNum2 = 1;
    private CustomProgressDialog pd;
    private Long timestamp, timestamp2;
    private List<New> news = new ArrayList<New>();
    public List<Ac> activities = new ArrayList<Ac>();
    private int index = 1;
    /**
     * Backing list for nearMenuAdapter. Each home search result replaces its contents.
     */
    List<Store> stores = new ArrayList<>();
    private LinearLayout ll_yuyin_show;//录音时显示的布局
    private Dialog dPermission;
    private TextView mTvDTitle;


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_search:
                // The progress dialog is shown first; searchByKeyword dismisses it itself when the
                // input is empty.
                Tools.showDialog(pd);
                searchByKeyword();
                break;
            case R.id.ll_voice_search:
                // Builds the settings dialog, runs the record-audio permission check, then starts
                // dictation right after the check.
                initPermissionDialog();
                PermissionUtils.isHasRecordAudioPermission(NewHomeSearchActivity.this);
                startListener2();

                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_activity_home_search;
    }

    @Override
    protected void initView() {
        etSearch = (EditText) findViewById(R.id.et_search);
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        lv2 = (PullToRefreshListView) findViewById(R.id.lv_search2);
        llVoiceSearch = (LinearLayout) findViewById(R.id.ll_voice_search);//语音搜索
        tvDes = (TextView) findViewById(R.id.tv_des);//正在录音状态
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);//录音音频效果
        ll_yuyin_show = (LinearLayout) findViewById(R.id.ll_yuyin_show); //录音时布局显示ll

        ivLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        llVoiceSearch.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        //加载更多工具
        lv2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(lv2);
        lv2.setOnRefreshListener(this);
        initListener();
        // The adapter is created here, after the text watcher is attached. The watcher uses it,
        // and it is set before the user can type.
        nearMenuAdapter = new NearMenuAdapter(NewHomeSearchActivity.this, stores);
        lv2.setAdapter(nearMenuAdapter);
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field brings back the voice button, hides the list and empties the
                // stores shown.
                if (s.toString().equals("")) {
                    llVoiceSearch.setVisibility(View.VISIBLE);
                    lv2.setVisibility(View.GONE);
                    stores.clear();
                    nearMenuAdapter.notifyDataSetChanged();
                } else {
                    llVoiceSearch.setVisibility(View.GONE);
                    lv2.setVisibility(View.VISIBLE);
                }

                // Every edit that leaves text in the field sends a new request: typing "abc" one
                // letter at a time sends three. Each answer clears and refills stores, so the last
                // one handled is what stays on screen.
                if (etSearch.getText().length() > 0) {
                    searchByKeyword();
                }
            }
        });

        //软键盘动作键触发搜索
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action shows the dialog and searches. Returning true consumes the
                // action.
                Tools.showDialog(pd);
                searchByKeyword();
                return true;
            }
        });
    }

    private void searchByKeyword() {
        String s = "" + keyWord;
        // keyWord is overwritten before the empty check, so an empty search also clears it and a
        // later pull-down only ends the refresh.
        keyWord = etSearch.getText().toString();
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(this, "搜索内容不能为空!");
            Tools.dimssDialog(pd);
            return;
        }
        // Both pagers are reset and news and activities are emptied here, but stores is replaced
        // only when the response arrives.
        pageNum = 1;
        timestamp = null;
        pageNum2 = 1;
        timestamp2 = null;
        news.clear();
        activities.clear();

        // Only the store search is sent; the activity search is sent only from request().
        requesthomeSearch();
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.searchStoreActivity && Code.setCode(this, result)) {
                L.i("数据来了" + result.activities);
                // Activity pages are appended, and the returned timestamp is kept for the next
                // page request.
                activities.addAll(result.activities);
                lv2.setVisibility(View.VISIBLE);
                acLowestPriceAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lv2, result);
                timestamp2 = result.timestamp;
            }
            if (requestId == RequestUrl.homeSearch && Code.setCode(this, result)) {
                L.i("拿到数据");
                // Clearing before adding makes each home search replace the list instead of
                // extending it.
                stores.clear();
                stores.addAll(result.stores);
                nearMenuAdapter.notifyDataSetChanged();
                if (stores.isEmpty()) Tools.isStrEmptyShow(this, "暂无结果！");
                lv2.setVisibility(View.VISIBLE);
            }

        }
        // Runs for every callback, even a null response, so the refresh spinner and the dialog
        // always close.
        lv2.onRefreshComplete();
        Tools.dimssDialog(pd);
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv2.onRefreshComplete();
        Tools.dimssDialog(pd);
        // Undoes the page step from a pull-up, so a retry asks for the same page; for example, a
        // failure on page 3 sets pageNum2 back to 2. Page 1 is never decremented.
        if (requestId == RequestUrl.searchStoreActivity && pageNum2 > 1) {
            pageNum2--;
        }
        Tools.isStrEmptyShow(this, "暂无结果！");
    }

    private NearMenuAdapter nearMenuAdapter;

    /**
     * Resets the activity pager so the next activity request starts again from page 1 without a
     * timestamp, and sends the store search for the current keyword again.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
            pageNum2 = 1;
            timestamp2 = null;
            activities.clear();
            pageNum = 1;
            timestamp = null;
            // With no stored keyword there is nothing to search, so the refresh indicator is just
            // closed.
            if (Tools.isStrEmpty(keyWord)) {
                lv2.onRefreshComplete();
            } else {
                requesthomeSearch();
            }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
            // The page is advanced before the request; onFailure steps it back if the request
            // fails.
            pageNum2++;
        request();
    }

    private void request() {
        Tools.showDialog(pd);
        lv2.setVisibility(View.VISIBLE);
        reqestsearchStoreActivity();
    }

    private void reqestsearchStoreActivity() {
        // Sends the keyword, the activity page and the last timestamp; timestamp2 is null on the
        // first page.
        mHttp.post(RequestUrl.requestsearchStoreActivity(this, keyWord, pageNum2, timestamp2), this);
    }

    //主页搜索
    private void requesthomeSearch() {
        // Latitude and the getLog value are read from SharePreference on every call, together with
        // the keyword and the store pager.
        mHttp.post(RequestUrl.requesthomeSearch(this, SharePreference.getInstance(this).getLat(),
                SharePreference.getInstance(this).getLog(), keyWord, pageNum, timestamp), this);
    }

    private LinearLayout llVoiceSearch;


    private void initPermissionDialog() {
        // A fresh dialog is built on each voice tap. OK opens the permission settings page; cancel
        // closes the dialog and finishes the activity.
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        //确定
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dPermission.dismiss();
                //如果没有权限就去设置
                new PermissionUtils().toPermissionPager(NewHomeSearchActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dPermission.dismiss();
                finish();
            }
        });

        // The width is 70% of the screen, multiplied before the integer divide: a 1080 px screen
        // gives 756 px.
        dPermission = Tools.dialog(NewHomeSearchActivity.this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(NewHomeSearchActivity.this) * 7 / 10, Gravity.CENTER, true);
    }

    /**
     * Accumulates one dictation session as JSON text. It always starts with "[" and is reset after
     * the final chunk or an error.
     */
    private String resultJson = "[";// 用来拼接结果数据
    private RecognizerListener mRecoListener = new RecognizerListener() {

        // 听写结果回调，多次返回的结果拼接成Json数组；isLast等于true 时会话结束。
        @Override
        public void onResult(RecognizerResult results, boolean isLast) {
            System.out.println("-----------------   onResult   -----------------");
            // Non-final chunks get a trailing comma and the final chunk closes the bracket, so
            // chunks A, B and C become "[A,B,C]".
            if (!isLast) {
                resultJson += results.getResultString() + ",";
            } else {
                resultJson += results.getResultString() + "]";
            }
            if (isLast) {
                Gson gson = new Gson();
                Log.d("MainActivity", resultJson);
                List<DictationResult> resultList = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {
                }.getType());
                String result = "";
                // Joins the toString of every parsed element except the last. With three elements,
                // i takes 0 and 1; with one element the result is empty and no search is sent.
                for (int i = 0; i < resultList.size() - 1; i++) {
                    DictationResult dictationResult = resultList.get(i);
                    result += dictationResult.toString();
                }
                // Setting the text fires the text watcher, which already searches for non-empty
                // text; the explicit call below sends one more request.
                etSearch.setText(result);
                etSearch.requestFocus();
                etSearch.setSelection(result.length());

                if (!TextUtils.isEmpty(result)) {
                    searchByKeyword();
                }
                resultJson = "[";
            }
        }

        // 会话发生错误回调接口
        @Override
        public void onError(SpeechError error) {
            // Resetting on error keeps partial chunks out of the next session.
            Log.d("MainActivity", "error:" + error.getPlainDescription(true));
            resultJson = "[";
        }

        // 开始录音
        @Override
        public void onBeginOfSpeech() {
            // The recording indicator is shown while speech is being captured; onEndOfSpeech hides
            // the same three views.
            spinKit.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
            ll_yuyin_show.setVisibility(View.VISIBLE);

        }

        // 音量变化
        @Override
        public void onVolumeChanged(int volume, byte[] data) {
        }

        // 结束录音
        @Override
        public void onEndOfSpeech() {
            spinKit.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
            ll_yuyin_show.setVisibility(View.GONE);
        }

        // 扩展用接口
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
        }

    };

    private void startListener2() {
        // 语音听写对象
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(NewHomeSearchActivity.this, null);
        mIat.setParameter("domain", "iat");
        // 设置听写语言
        mIat.setParameter("language", "zh_cn");
        // 设置口音
        mIat.setParameter("accent", "mandarin ");
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/mIat.wav");
        // 开始听写
        mIat.startListening(mRecoListener);
    }

}
