/*
 * Searches either news or store activities by a typed or spoken keyword and shows the hits in one
 * of two pull-to-refresh lists. Each list has its own page number, timestamp cursor and backing
 * list. The index field chooses which of them request(), pull-down and pull-up act on, and the
 * popup and price tab change it. onSuccess appends replies by request id, while clearing happens
 * before a new search or on a pull-down. Voice input runs a speech recognizer whose listener
 * collects partial JSON results, parses them on the last one and feeds the text into the same
 * keyword search. An RxBus subscription, opened in initData and closed in onDestroy, keeps the
 * collected flag of listed items in step with events posted on the bus.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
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
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.ac.AcLowestPriceAdapter;
import com.cynono.fighting.adapter.ac.AcNewAdapter;
import com.cynono.fighting.domain.Ac;
import com.cynono.fighting.domain.DictationResult;
import com.cynono.fighting.domain.New;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.functions.Action1;

public class HomeSearchActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private ImageView ivLeft;
    private EditText etSearch;
    private ImageView ivDel;
    private TextView tvSearch;
    private TextView tvDes;
    private TextView tvVoiceSearch;
    private SpinKitView spinKit;
    private TextView tvPrice;
    private PercentLinearLayout llVoiceSearch;
    private PullToRefreshListView lv;
    private PullToRefreshListView lv2;
    private PopupWindow mPopWindow;
    private PercentRelativeLayout rlSelect;
    private TextView tvSelect;
    private CustomProgressDialog pd;
    /**
     * Paging state: pageNum and timestamp serve the news list, pageNum2 and timestamp2 the
     * activity list. A new search resets both pairs to 1 and null, and a pull-down resets the
     * selected pair.
     */
    private int pageNum = 1;
    private int pageNum2 = 1;
    private Long timestamp;
    private Long timestamp2;
    private List<New> news = new ArrayList<>();
    /**
     * Handed straight to AcLowestPriceAdapter, so the adapter sees each add and clear made here.
     */
    public List<Ac> activities = new ArrayList<>();
    /**
     * 0为 新闻数据 1为活动数据
     */
    private int index = 1;
    private AcNewAdapter acNewAdapter;
    private AcLowestPriceAdapter acLowestPriceAdapter;
    /**
     * Last searched keyword, which paging requests reuse. Editing the box without searching does
     * not change what a pull loads.
     */
    private String keyWord = "";
    private Dialog dPermission;
    private TextView mTvDTitle;
    /**
     * Assigned in initData through refreshRxBus and released in onDestroy.
     */
    private Subscription subscription;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {
        ivLeft = (ImageView) findViewById(R.id.iv_left);
        etSearch = (EditText) findViewById(R.id.et_search);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvDes = (TextView) findViewById(R.id.tv_des);
        tvVoiceSearch = (TextView) findViewById(R.id.tv_voice_search);
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        llVoiceSearch = (PercentLinearLayout) findViewById(R.id.ll_voice_search);
        lv = (PullToRefreshListView) findViewById(R.id.lv_search);
        lv2 = (PullToRefreshListView) findViewById(R.id.lv_search2);
        rlSelect = (PercentRelativeLayout) findViewById(R.id.rl_select);
        tvSelect = (TextView) findViewById(R.id.tv_select);

        rlSelect.setVisibility(View.VISIBLE);

        ivLeft.setOnClickListener(this);
        tvSearch.setOnClickListener(this);
        ivDel.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        tvVoiceSearch.setOnClickListener(this);
        llVoiceSearch.setOnClickListener(this);
        tvPrice.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(this);
        // Both lists start with pull-down only. Tools.setPullToRefresh receives each result
        // together with its list.
        lv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(lv);

        lv2.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        Utils.initIndicator(lv2);
        lv.setOnRefreshListener(this);
        lv2.setOnRefreshListener(this);
        refreshRxBus();
        acNewAdapter = new AcNewAdapter(this, news);
        lv.setAdapter(acNewAdapter);

        acLowestPriceAdapter = new AcLowestPriceAdapter(this, activities);
        lv2.setAdapter(acLowestPriceAdapter);

        initListener();

        // The screen starts in activity mode, matching index's initial value of 1 and the label
        // text.
        tvPrice.setSelected(false);
        tvSelect.setText("活动");
    }

    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Clearing the box hides both lists and brings back the voice prompt. Any text
                // shows both lists until request() or a tab choice hides one.
                if (charSequence.toString().equals("")) {
                    ivDel.setVisibility(View.GONE);
                    llVoiceSearch.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    lv2.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    llVoiceSearch.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    lv2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                // Only the keyboard's search action runs a search, and returning true consumes it.
                // Other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    handled = true;
                    searchByKeyword();
                }
                return handled;
            }
        });
    }

    private void searchByKeyword() {
        String s=""+keyWord;
        // The keyword is captured at the moment the search runs, and Tools.isStrEmpty decides what
        // counts as empty.
        keyWord = etSearch.getText().toString();
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(this, "搜索内容不能为空!");
        } else {
            // Both lists' paging and rows are reset, not just the selected one, so switching tabs
            // later never shows hits for an older keyword.
            pageNum = 1;
            timestamp = null;
            pageNum2 = 1;
            timestamp2 = null;
            news.clear();
            activities.clear();
            // Only the list that index selects is requested; the other loads on a pull-down.
            request();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_price:
                // The price tab forces activity mode like the popup's activity item, but leaves
                // tvSelect's label as it is.
                index = 1;
                lv.setVisibility(View.GONE);
                lv2.setVisibility(View.VISIBLE);
                tvPrice.setSelected(true);
                break;
            case R.id.tv_search:
                searchByKeyword();
                break;
            case R.id.rl_select:
                showPopupWindow();
                break;
            case R.id.iv_del:
                etSearch.setText("");
                break;
            case R.id.ll_voice_search:
                initPermissionDialog();
                // The dialog is built before the permission check so that
                // onRequestPermissionsResult can show it and set its title. The recognizer is also
                // started right away here.
                PermissionUtils.isHasRecordAudioPermission(this);
                startListener2();
                break;
            case R.id.tv_voice_search:
                initPermissionDialog();
                PermissionUtils.isHasRecordAudioPermission(this);
                startListener2();
                break;
            case R.id.tv_search_news:
                // Popup items route their clicks here, and showPopupWindow has set mPopWindow
                // before these views exist. Changing index only swaps which list is visible;
                // nothing is requested until a search or a pull.
                index = 0;
                lv.setVisibility(View.VISIBLE);
                lv2.setVisibility(View.GONE);
                tvSelect.setText("新闻");
                mPopWindow.dismiss();
                break;
            case R.id.tv_search_activity:
                index = 1;
                lv.setVisibility(View.GONE);
                lv2.setVisibility(View.VISIBLE);
                tvSelect.setText("活动");
                mPopWindow.dismiss();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
            Result result = (Result) response;
            // The request id picks the list. Each reply is appended to the rows already there, and
            // its timestamp becomes the cursor for the next page.
            if (requestId == RequestUrl.searchNews && Code.setCode(this, result)) {
                news.addAll(result.news);
                lv.setVisibility(View.VISIBLE);
                lv2.setVisibility(View.GONE);
                acNewAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lv, result);
                timestamp = result.timestamp;
            }
            if (requestId == RequestUrl.searchStoreActivity && Code.setCode(this, result)) {
                L.i("数据来了" + result.activities);
                activities.addAll(result.activities);
                lv.setVisibility(View.GONE);
                lv2.setVisibility(View.VISIBLE);
                acLowestPriceAdapter.notifyDataSetChanged();
                Tools.setPullToRefresh(lv2, result);
                timestamp2 = result.timestamp;
            }

        }

        // Both indicators are stopped and the dialog dismissed whatever the reply, so a null or
        // rejected response still ends loading.
        lv.onRefreshComplete();
        lv2.onRefreshComplete();
        Tools.dimssDialog(pd);
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        lv2.onRefreshComplete();
        Tools.dimssDialog(pd);
        // Page counters are raised before a pull-up request, so a failed page is rolled back. For
        // example, pageNum2 at 3 after a pull-up from 2 returns to 2, and the next pull-up asks
        // for page 3 again. Page 1 is never lowered.
        if (requestId == RequestUrl.searchNews && pageNum > 1) {
            pageNum--;
        }
        if (requestId == RequestUrl.searchStoreActivity && pageNum2 > 1) {
            pageNum2--;
        }
        Tools.isStrEmptyShow(this, "暂无活动！");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down empties only the selected list, shows the empty state at once, then requests
        // that list's first page.
        if (index == 0) {
            pageNum = 1;
            timestamp = null;
            news.clear();
            acNewAdapter.notifyDataSetChanged();
        } else {
            pageNum2 = 1;
            timestamp2 = null;
            activities.clear();
            acLowestPriceAdapter.notifyDataSetChanged();
        }
        request();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The counter rises before the request, and onFailure lowers it again if that page fails.
        if (index == 0) {
            pageNum++;
        } else {
            pageNum2++;
        }
        request();
    }

    private void request() {
        // Each request shows the progress dialog, and either callback dismisses it.
        Tools.showDialog(pd);
        if (index == 0) {
            lv.setVisibility(View.VISIBLE);
            lv2.setVisibility(View.GONE);
            requestsearchNews();
        } else {
            lv.setVisibility(View.GONE);
            lv2.setVisibility(View.VISIBLE);
            reqestsearchStoreActivity();
        }
    }

    /**
     * 加载新闻数据
     */
    private void requestsearchNews() {
        mHttp.post(RequestUrl.requestsearchNews(this, keyWord, pageNum, timestamp), this);
    }

    /**
     * 加载活动数据
     */
    private void reqestsearchStoreActivity() {
        mHttp.post(RequestUrl.requestsearchStoreActivity(this, keyWord, pageNum2, timestamp2), this);
    }

    /**
     * 新闻活动列表选择
     */
    private void showPopupWindow() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout_news_activitys_select, null);
        // The popup is 100dp wide and focusable. It is rebuilt on each tap, so mPopWindow points
        // to the one most recently shown.
        mPopWindow = new PopupWindow(contentView, ScrUtils.dpToPx(this, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);
        // A background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        mPopWindow.setOutsideTouchable(true);
        // Shown below rlSelect, shifted 20dp left and 10dp down.
        mPopWindow.showAsDropDown(rlSelect, ScrUtils.dpToPx(this, -20.0F), ScrUtils.dpToPx(this, 10.0F));

        TextView tvSearchNews = (TextView) contentView.findViewById(R.id.tv_search_news);
        TextView tvSearchActivity = (TextView) contentView.findViewById(R.id.tv_search_activity);
        tvSearchNews.setOnClickListener(this);
        tvSearchActivity.setOnClickListener(this);
    }

    /**
     * rxbus 数据修改
     */
    private void refreshRxBus() {
        subscription = RxBus.getInstance().busNextMainThread().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof New) {
                    for (int i = 0; i < news.size(); i++) {
                        // Only the first item with a matching id is updated, because the loop
                        // stops there. Events of other types fall through both checks and change
                        // nothing.
                        if (((New) o).id == news.get(i).id) {
                            news.get(i).hasCollected = ((New) o).hasCollected;
                            acNewAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }

                if (o instanceof Ac) {
                    for (int i = 0; i < activities.size(); i++) {
                        if (((Ac) o).id == activities.get(i).id) {
                            activities.get(i).hasCollected = ((Ac) o).hasCollected;
                            acLowestPriceAdapter.notifyDataSetChanged();
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void startListener2() {
        // Each call creates a new recognizer, and all of them share the single mRecoListener and
        // its accumulated text.
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(HomeSearchActivity.this, null);
        mIat.setParameter("domain", "iat");
        // 设置语言
        mIat.setParameter("language", "zh_cn");
        // 设置语言区域
        mIat.setParameter("accent", "mandarin ");
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/mIat.wav");

        mIat.startListening(mRecoListener);
    }

    private RecognizerListener mRecoListener = new RecognizerListener() {
        // Partial results are joined into a JSON array. With chunk A and then a last chunk B, the
        // string becomes "[A,B]", which Gson parses into two DictationResult entries.
        String resultJson = "[";  //转写结果

        @Override
        public void onResult(final RecognizerResult result, boolean islast) {

            System.out.println("-----------------   onResult   -----------------");
            if (!islast) {
                resultJson += result.getResultString() + ",";
            } else {
                resultJson += result.getResultString() + "]";
            }

            if (islast) {
                Gson gson1 = new Gson();
                Log.d("MainActivity", resultJson);
                Type type = new TypeToken<List<DictationResult>>() {
                }.getType();

                List<DictationResult> dictationResultList = gson1.fromJson(resultJson, type);

                String resultStr = "";
                // The loop stops one short of the list's size, so it joins the text of each
                // segment except the final one. With two segments, only the first contributes.
                for (int i = 0; i < dictationResultList.size() - 1; i++) {
                    resultStr += dictationResultList.get(i).toString();
                }
                etSearch.setText(resultStr);
                etSearch.requestFocus();
                etSearch.setSelection(resultStr.length());
                // An empty result still fills the box but starts no search; a non-empty one runs
                // the same search as the keyboard action.
                if (!TextUtils.isEmpty(resultStr)) {
                    searchByKeyword();
                }
                // Reset to "[" after the last result and in onError, so the next session starts a
                // new array.
                resultJson = "[";
            }
        }

        @Override
        public void onBeginOfSpeech() {
            // The spinner and hint show while speech is heard and hide at its end or on an error.
            spinKit.setVisibility(View.VISIBLE);
            tvDes.setVisibility(View.VISIBLE);
        }

        @Override
        public void onError(SpeechError error) {
            resultJson = "[";
            spinKit.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
        }

        @Override
        public void onEndOfSpeech() {
            spinKit.setVisibility(View.GONE);
            tvDes.setVisibility(View.GONE);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {

        }

        @Override
        public void onVolumeChanged(int volume, byte[] bytes) {
        }
    };


    /**
     * 录音权限申请结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 105 is handled here. A grant starts listening again, and a denial
        // shows the dialog built in initPermissionDialog. In both cases the dialog title then
        // switches to the recording-permission text.
        if (requestCode == 105) { // 录音权限请求
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) // 授权
            {
                startListener2();
            } else // 拒绝授权
            {
                dPermission.show();
            }
            mTvDTitle.setText("请到设置->应用权限管理，打开录音权限");
        }
    }

    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);

        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);

        // The default title is the storage-permission text, and onRequestPermissionsResult
        // replaces it on a recording result.
        mTvDTitle.setText("请到设置->应用权限管理，打开读写手机储存权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");

        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(HomeSearchActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dPermission.dismiss();
                // Cancelling closes the whole search screen, not just the dialog.
                finish();
            }
        });

        // The dialog is centred and 70% of the screen width.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2, ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops the RxBus callback from reaching this screen's lists and adapters
        // after it is destroyed.
        subscription.unsubscribe();
    }
}
