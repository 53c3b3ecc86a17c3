/*
 * Runs a keyword search over either donation projects or users and shows the results in one of two
 * pull-to-refresh lists. The search type is picked from a drop-down popup, and a search starts
 * from the search button, the keyboard search key or a voice dictation result. Both modes share
 * keyWord, pageNum and timestamp: a new search or a pull-down resets them, a pull-up advances
 * pageNum, and onSuccess stores the page number and timestamp the server returns. Voice input
 * first builds a permission dialog, then starts a recognizer whose partial JSON results are
 * joined, parsed and placed in the search box.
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
import com.cynono.fighting.adapter.home.HomeDonationQueryAdapter;
import com.cynono.fighting.adapter.home.HomeUserQueryAdapter;
import com.cynono.fighting.domain.DictationResult;
import com.cynono.fighting.domain.DonationQueryProject;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.UserBaseMessage;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshListView;
import com.cynono.gclibrary.utils.KeyUtils;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 拓展搜索界面
 */
public class HomeDonateSearchActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {
    private View vSearch;// 搜索栏View
    private EditText etSearch;  //编辑框
    private ImageView ivSLeft;
    private ImageView ivSDel;
    private ImageView ivProgress;
    private TextView tvSSearch;
    private TextView tvVoiceSearch;// 语音搜索(没有搜索内容的时候)
    private ImageView ivDel;// 删除编辑框
    private SpinKitView spinKit;
    private PullToRefreshListView lv;// 数据
    private PullToRefreshListView lvUser;// 数据
    private PercentLinearLayout llVoiceSearch;
    private PercentRelativeLayout rlSelect;
    private TextView tvSelect;
    private PopupWindow mPopWindow;
    private HomeDonationQueryAdapter homeDonationQueryAdapter;
    private HomeUserQueryAdapter mHomeUserQueryAdapter;
    private CustomProgressDialog pd;
    /**
     * Page index sent with each request: 1 for a fresh search, raised by pull-up, lowered again by
     * onFailure, and replaced by the server's page number on success.
     */
    private int pageNum = 1;
    /**
     * Null on a fresh search or pull-down refresh; otherwise it holds the timestamp from the last
     * successful response, which is sent back with the next page request.
     */
    private Long timestamp;
    /**
     * Search box text captured when a search starts; pull-to-refresh requests reuse it even if the
     * box has changed since.
     */
    private String keyWord;
    private List<DonationQueryProject> donationQueryProjects = new ArrayList<>();//项目搜索的
    private List<UserBaseMessage> userBaseMessages = new ArrayList<>();//人搜索的
    /**
     * 0 searches projects and any other value searches users; the popup items set it to 0 or 1 and
     * update the label in tvSelect.
     */
    private int searchType;// 搜素方式 默认项目搜索

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_donate_search;
    }

    @Override
    protected void initView() {
        vSearch = findViewById(R.id.v_search_title);//搜索主布局

        tvVoiceSearch = (TextView) findViewById(R.id.tv_voice_search);
        ivDel = (ImageView) findViewById(R.id.iv_del);
        spinKit = (SpinKitView) findViewById(R.id.spin_kit);
        llVoiceSearch = (PercentLinearLayout) findViewById(R.id.ll_voice_search);
        etSearch = (EditText) vSearch.findViewById(R.id.et_search);//编辑框
        // Looked up inside the search bar, unlike ivDel, which uses the same id from the activity
        // root; only this view gets the click listener.
        ivSDel = (ImageView) vSearch.findViewById(R.id.iv_del);//删除按钮
        tvSSearch = (TextView) vSearch.findViewById(R.id.tv_search);//搜索按钮
        ivSLeft = (ImageView) vSearch.findViewById(R.id.iv_left);
        rlSelect = (PercentRelativeLayout) vSearch.findViewById(R.id.rl_select);
        tvSelect = (TextView) vSearch.findViewById(R.id.tv_select);
        ivSLeft.setOnClickListener(this);
        lv = (PullToRefreshListView) findViewById(R.id.lv);
        lvUser = (PullToRefreshListView) findViewById(R.id.lv_user);

        tvSSearch.setOnClickListener(this);
        tvVoiceSearch.setOnClickListener(this);
        llVoiceSearch.setOnClickListener(this);
        rlSelect.setOnClickListener(this);
        ivSDel.setOnClickListener(this);
        rlSelect.setVisibility(View.VISIBLE);//默认搜索项目
    }

    @Override
    protected void initData() {
        pd = Tools.initCPD(HomeDonateSearchActivity.this);
        // Mode BOTH enables pull-down (restart at page 1) and pull-up (next page) on each list;
        // both lists report to the same refresh callbacks, which branch on searchType rather than
        // on the view.
        lv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lv);
        lv.setOnRefreshListener(this);
        lvUser.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(lvUser);
        lvUser.setOnRefreshListener(this);

        initListener();//编辑框搜索软键盘
        homeDonationQueryAdapter = new HomeDonationQueryAdapter(this, donationQueryProjects);
        lv.setAdapter(homeDonationQueryAdapter);
        mHomeUserQueryAdapter = new HomeUserQueryAdapter(this, userBaseMessages);
        lvUser.setAdapter(mHomeUserQueryAdapter);
    }

    /**
     * 编辑框搜索键盘
     */
    private void initListener() {
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Empty text hides both result lists and shows the voice prompt; any text shows
                // both lists, and search() later hides the one for the other mode.
                if (s.toString().equals("")) {
                    ivDel.setVisibility(View.GONE);
                    llVoiceSearch.setVisibility(View.VISIBLE);
                    lv.setVisibility(View.GONE);
                    lvUser.setVisibility(View.GONE);
                } else {
                    ivDel.setVisibility(View.VISIBLE);
                    llVoiceSearch.setVisibility(View.GONE);
                    lv.setVisibility(View.VISIBLE);
                    lvUser.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Only the keyboard search action is consumed. Like the search button, this path
                // goes through search(), which also sets list visibility.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 人搜索
     */
    private void searchUser() {
        keyWord = etSearch.getText().toString();
        // An empty keyword shows a toast and returns before the paging state or the list is
        // touched.
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(HomeDonateSearchActivity.this, "搜索内容不能为空!");
            return;
        }
        Tools.showDialog(pd);
        // Page 1, no timestamp and an empty list make onSuccess append the first page to a clean
        // list.
        pageNum = 1;
        timestamp = null;
        userBaseMessages.clear();//清空缓存
        requestsearchUser();
    }

    /**
     * 项目搜索
     */
    private void searchProject() {
        keyWord = etSearch.getText().toString();
        if (Tools.isStrEmpty(keyWord)) {
            Tools.isStrEmptyShow(HomeDonateSearchActivity.this, "搜索内容不能为空!");
            return;
        }
        Tools.showDialog(pd);
        pageNum = 1;
        timestamp = null;
        donationQueryProjects.clear();//清空缓存
        requestdonationProjectSearch();
    }
    /**
     * 人搜索数据
     */
    private void requestsearchUser() {
        Tools.showDialog(pd);
        // The response comes back to onSuccess or onFailure with the user-search request id.
        mHttp.post(RequestUrl.requestsearchUser(this, keyWord, pageNum, timestamp), this);
    }

    /**
     * 项目搜索数据
     */
    private void requestdonationProjectSearch() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestdonationProjectSearch(this, keyWord, pageNum,
                timestamp), this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                Tools.invokeBack(this, true);
                break;
            case R.id.tv_search:
                search();
                break;
            // Clearing the text fires the TextWatcher, which hides both lists; with both lists
            // emptied, a later pull gesture only ends its refresh and sends nothing.
            case R.id.iv_del:
                etSearch.setText("");
                pageNum = 1;
                timestamp = null;
                donationQueryProjects.clear();
                userBaseMessages.clear();
                homeDonationQueryAdapter.notifyDataSetChanged();
                mHomeUserQueryAdapter.notifyDataSetChanged();
                break;
            case R.id.ll_voice_search://点击搜索框的语音搜索
                initVoiceSearch();
                break;
            case R.id.tv_voice_search:
                initVoiceSearch();
                break;
            case R.id.rl_select:
                showPopupWindow();
                break;
            // These two ids come from the popup built in showPopupWindow, so mPopWindow is already
            // set when they are clicked. Changing the type does not rerun the search.
            case R.id.tv_search_project:
                searchType = 0;
                tvSelect.setText("项目");
                mPopWindow.dismiss();
                break;
            case R.id.tv_search_user:
                searchType = 1;
                tvSelect.setText("用户");
                mPopWindow.dismiss();
                break;
            default:
                break;
        }
    }

    private void initVoiceSearch() {
        //权限控制
        initPermissionDialog();
        // The dialog is built before the check so that dPermission and mTvDTitle exist when
        // onRequestPermissionsResult runs; recording starts right after the check whatever its
        // outcome.
        PermissionUtils.isHasRecordAudioPermission(HomeDonateSearchActivity.this);
        startListener2();//开始录音
    }

    /**
     * The request is sent first, then the list for the chosen mode is shown and the other hidden;
     * the visibility switch happens even when the keyword is empty.
     */
    private void search() {
        if (searchType == 0){
            searchProject();
            lv.setVisibility(View.VISIBLE);
            lvUser.setVisibility(View.GONE);
        }else {
            searchUser();
            lv.setVisibility(View.GONE);
            lvUser.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 显示弹窗
     */
    private void showPopupWindow() {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(this).inflate(R.layout.popuplayout_search_select, null);

        // A new popup, 100 dp wide, is created on each tap; passing true makes it focusable.
        mPopWindow = new PopupWindow(contentView, ScrUtils.dpToPx(this, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopWindow.setContentView(contentView);

        // 设置点击窗口外边窗口消失
        mPopWindow.setBackgroundDrawable(new ColorDrawable());
        // The background drawable together with outside-touchable lets a touch outside the popup
        // dismiss it.
        mPopWindow.setOutsideTouchable(true);
        // Offsets of -20 dp across and 10 dp down place the popup just under the selector.
        mPopWindow.showAsDropDown(rlSelect, ScrUtils.dpToPx(this, -20), ScrUtils.dpToPx(this, 10));

        TextView tvSearchProject = (TextView) contentView.findViewById(R.id.tv_search_project);
        TextView tvSearchUser = (TextView) contentView.findViewById(R.id.tv_search_user);

        // Item clicks go to this activity's onClick, where their ids set searchType.
        tvSearchProject.setOnClickListener(this);
        tvSearchUser.setOnClickListener(this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Both lists end their refresh animation for any request, because only the list of the
        // current mode is in use.
        lv.onRefreshComplete();
        lvUser.onRefreshComplete();
        Tools.dimssDialog(pd);
        if (response != null) {
            Result result = (Result) response;
            if (requestId == RequestUrl.donationProjectSearch) {
                // Results are appended only when Code.setCode returns true; a new search or a
                // pull-down has already cleared the list, so the first page lands in an empty
                // list.
                if (Code.setCode(this, result)) {
                    if (result.donationQueryProjects != null)
                        donationQueryProjects.addAll(result.donationQueryProjects);
                    homeDonationQueryAdapter.notifyDataSetChanged();
                    timestamp = result.timestamp;
                    // The server's page number replaces the local one, so the next pull-up counts
                    // on from it.
                    pageNum = result.pageMes.pageNum;
                    Tools.setPullToRefresh(lv, result);
                }
            }
            if (requestId == RequestUrl.searchUser) {//人搜索
                if (Code.setCode(this, result)) {
                    if (result.userBaseMessages != null)
                        userBaseMessages.addAll(result.userBaseMessages);
                    mHomeUserQueryAdapter.notifyDataSetChanged();
                    timestamp = result.timestamp;
                    pageNum = result.pageMes.pageNum;
                    Tools.setPullToRefresh(lvUser, result);
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        lv.onRefreshComplete();
        lvUser.onRefreshComplete();
        // Undoes the increment made by onPullUpToRefresh: if the request for page 3 fails, pageNum
        // returns to 2 and the next pull-up asks for page 3 again. A value of 1 is left as it is.
        if (pageNum > 1) {
            pageNum--;
        }
        Tools.dimssDialog(pd);
        Tools.isStrEmptyShow(HomeDonateSearchActivity.this, getString(R.string.net_fail));
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Pull-down refetches only when the current mode's list holds data from an earlier search;
        // otherwise it just ends the refresh.
        if(searchType == 0){
            if (donationQueryProjects.size() > 0) {
                pageNum = 1;
                timestamp = null;
                donationQueryProjects.clear();
                homeDonationQueryAdapter.notifyDataSetChanged();
                requestdonationProjectSearch();
            } else {
                refreshView.onRefreshComplete();
            }
        }else {
            if (userBaseMessages.size() > 0) {
                pageNum = 1;
                timestamp = null;
                userBaseMessages.clear();
                mHomeUserQueryAdapter.notifyDataSetChanged();
                requestsearchUser();
            } else {
                refreshView.onRefreshComplete();
            }
        }

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Example: after page 1 succeeds, a pull-up sets pageNum to 2 and sends the timestamp from
        // page 1's response.
        if(searchType == 0) {
            if (donationQueryProjects.size() > 0) {
                pageNum++;
                requestdonationProjectSearch();
            } else {
                refreshView.onRefreshComplete();
            }
        }else{
            if (userBaseMessages.size() > 0) {
                pageNum++;
                requestsearchUser();
            } else {
                refreshView.onRefreshComplete();
            }
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard opened for the search box once the activity is finishing.
        KeyUtils.closeKeybord(etSearch, HomeDonateSearchActivity.this);
    }

    //==============================语音识别================================================
    /**
     * 开始录音
     */
    private void startListener2() {
        // A new recognizer is created for every voice search, but each one reports to the same
        // mRecoListener, whose buffer carries over between sessions until it is reset.
        SpeechRecognizer mIat = SpeechRecognizer.createRecognizer(this, null);
        // 设置听写参数
        mIat.setParameter("domain", "iat");

        mIat.setParameter("language", "zh_cn");
        mIat.setParameter("accent", "mandarin ");//设置语言区域
        // 设置音频保存路径
        mIat.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/msc/mIat.wav");
        mIat.startListening(mRecoListener);

    }

    /**
     * 听写监听器。
     */
    private RecognizerListener mRecoListener = new RecognizerListener() {
        // Collects one session's result strings into JSON array text: it opens with [ and is
        // closed by the last result.
        String resultJson = "[";//转换结果
        @Override
        public void onResult(RecognizerResult recognizerResult, boolean isLast) {
            System.out.println("-----------------   onResult   -----------------");
            // Example: results r1, r2 and r3, with isLast set only on r3, build [r1,r2,r3].
            if (!isLast) {
                //不是最后一个字符  加逗号

                resultJson += recognizerResult.getResultString() + ",";
            } else {
                //是最后一个字符  加]
                resultJson += recognizerResult.getResultString() + "]";
            }
            // 拼接完成后解析完整的json数组
            if (isLast) {
                Gson gson = new Gson();
                Log.d("MainActivity",resultJson);
               // Each array element becomes a DictationResult; the loop joins the toString of
               // every element except the final one, so with three results the text comes from the
               // first two.
               List<DictationResult> resultList = gson.fromJson(resultJson, new TypeToken<List<DictationResult>>() {}.getType());
                String result="";
                for (int i = 0;i < resultList.size()-1;i++){
                    result += resultList.get(i).toString();
                }
                // Setting the text fires the TextWatcher; the cursor is then moved to the end.
                etSearch.setText(result);
                etSearch.requestFocus();
                etSearch.setSelection(result.length());
                // Only a non-empty dictation starts a search, in the currently selected mode.
                if (!TextUtils.isEmpty(result)) {
                    search();
                }
                // The buffer is reset after the last result, and also when the session errors.
                resultJson="[";
            }
        }

        @Override
        public void onError(SpeechError speechError) {
            // Dropping the partial buffer makes the next session start again from [.
            resultJson = "[";
            spinKit.setVisibility(View.GONE);
        }

        @Override
        public void onBeginOfSpeech() {
            // The spinner shows while speech is detected and hides at its end or on an error.
            spinKit.setVisibility(View.VISIBLE);
        }

        @Override
        public void onVolumeChanged(int i, byte[] bytes) {

        }

        @Override
        public void onEndOfSpeech() {
            spinKit.setVisibility(View.GONE);
        }

        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle bundle) {
        }
    };

    /**
     * 授权回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 105, a grant starts recording and a denial shows the dialog built by
        // initPermissionDialog; the title text is set again in both cases.
        if (requestCode == 105) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startListener2();
            } else {
                dPermission.show();
            }
            mTvDTitle.setText("请到设置->应用权限管理，打开录音权限");
        }
    }
    private Dialog dPermission;
    private TextView mTvDTitle;
    /**
     * Builds the record-permission dialog: OK dismisses it and opens the permission settings page
     * through PermissionUtils, and cancel dismisses it and closes this activity.
     */
    private void initPermissionDialog() {
        View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCanncel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("请到设置->应用权限管理，打开录音权限");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("立即设置");
        tvCanncel.setText("取消");
        // 回执点击事件
        tvOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dPermission.dismiss();
                new PermissionUtils().toPermissionPager(HomeDonateSearchActivity.this);
            }
        });
        tvCanncel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dPermission.dismiss();
                HomeDonateSearchActivity.this.finish();
            }
        });
        // The dialog is 70 percent of the screen width, for example 756 px on a 1080 px screen.
        dPermission = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER,
                true);
    }
}
