/*
 * Shows another user's donation page: avatar, nickname, medal, total donated, rank, and a paged
 * list of donation records inside a pull-to-refresh scroll view. The user id comes from the
 * "bundle" extra of the intent. Paging works like a cursor: pull-down restarts from page 1 with no
 * timestamp and cleared records, pull-up asks for the next page, and a failure steps the page
 * back. A confirm dialog, built once in initData, lets the viewer join the ranking. A successful
 * rank change reloads the records from page 1. The certificate link in the title bar appears only
 * after a successful load.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeDonateRecordAdapter;
import com.cynono.fighting.domain.DonationRecord;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.view.CustomProgressDialog;
import com.cynono.gclibrary.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 他人捐赠的界面
 */
public class HomeUserDonateActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    private CircleImageView ivHeadPortrait;
    private TextView tvHonor;
    private TextView tvNickname;
    private TextView tvDonateNumber;
    private ImageView ivQuery;
    private TextView tv_donate_total;
    private View donateTitle;
    private PercentLinearLayout llLeft;
    private TextView tvLeft;
    private TextView tvRight;
    /**
     * Null for a first-page request; otherwise it holds the server's timestamp from the last page,
     * which is sent back with the next one.
     */
    private Long timestamp;
    private int pageNum = 1;
    /**
     * Stays 0 when the intent carries no "bundle" extra. That 0 is then sent with every request.
     */
    private long user_id;
    private PullToRefreshScrollView sv;
    private MyListView lvRecord;
    private HomeDonateRecordAdapter homeDonateRecordAdapter;
    private List<DonationRecord> donationRecords = new ArrayList<>();
    /**
     * Built once by initDialog and reused for each tap on the query icon.
     */
    private Dialog mDialog;
    private CustomProgressDialog pd;






    @Override
    protected int getLayoutId() {
        return R.layout.activity_comfirm_user_donate;
    }

    @Override
    protected void initView() {
        donateTitle = findViewById(R.id.v_donate_title);
        llLeft = (PercentLinearLayout) donateTitle.findViewById(R.id.ll_left);
        tvLeft = (TextView) donateTitle.findViewById(R.id.tv_left);
        tvRight = (TextView) donateTitle.findViewById(R.id.tv_right);
        ivHeadPortrait = (CircleImageView) findViewById(R.id.iv_head_portrait);
        tvHonor = (TextView) findViewById(R.id.tv_honor);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tvDonateNumber = (TextView) findViewById(R.id.tv_donate_number);
        ivQuery = (ImageView) findViewById(R.id.iv_query);
        tv_donate_total = (TextView) findViewById(R.id.tv_donate_total);
        sv = (PullToRefreshScrollView) findViewById(R.id.sv);
        lvRecord = (MyListView) findViewById(R.id.lv_record);

        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setVisibility(View.VISIBLE);
        ivQuery.setOnClickListener(this);
        llLeft.setOnClickListener(this);
        tvRight.setOnClickListener(this);
        ivHeadPortrait.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvLeft.setText("爱心主页");
        tvRight.setText("ta的奖状");
        // The dialog must exist before the query icon can be tapped, because onClick only calls
        // show() on it.
        initDialog();
        pd = Tools.initCPD(this);


        sv.setMode(PullToRefreshBase.Mode.BOTH);
        Utils.initIndicator(sv);
        sv.setOnRefreshListener(this);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            user_id = bundle.getLong("id");
        }

        requestfindDonationRecordByUser();



        homeDonateRecordAdapter = new HomeDonateRecordAdapter(this, donationRecords);
        lvRecord.setAdapter(homeDonateRecordAdapter);
        // Starts the scroll view at the top.
        scrollToTop();

    }

    private void scrollToTop() {
        ScrollView scrollView = sv.getRefreshableView();
        scrollView.smoothScrollTo(0, 0);
    }

    private void requestfindDonationRecordByUser() {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestfindDonationRecordByUser(this,pageNum,timestamp,user_id),this);

    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // A null response skips the update, but the progress dialog and the refresh indicator
        // below are still cleared.
        if(response!=null) {
            Result result = (Result) response;

            if(requestId==RequestUrl.findDonationRecordByUser){
                if(Code.setCode(this,result)){
                    // The link to the user's certificates stays hidden until a load succeeds.
                    tvRight.setVisibility(View.VISIBLE);
                    // The server's page number and timestamp replace the local values and drive
                    // the next pull-up request.
                    pageNum = result.pageMes.pageNum;
                    timestamp = result.pageMes.timestamp;
                    donationRecords.addAll(result.donationRecords);
                    homeDonateRecordAdapter.notifyDataSetChanged();
                    Tools.loadImageCircle(result.userImg, ivHeadPortrait, R.mipmap.head_default);
                    tv_donate_total.setText(result.totalMoney + "");
                    tvNickname.setText(result.nickName);
                    tvHonor.setText(result.medal);
                    // A negative rank means the user is not ranked, and the query icon stays
                    // visible. A rank of 5, for example, shows "第5名" and hides the icon.
                    if(result.rank<0){
                        tvDonateNumber.setText("暂未参加排名");
                    }else{
                        tvDonateNumber.setText("第"+result.rank+"名");
                        ivQuery.setVisibility(View.GONE);
                    }
                }
            }

            // After a successful rank change the records are cleared and requested again from the
            // first page.
            if(requestId==RequestUrl.setRank){
                if(Code.setCode(this,result)){
                    Tools.isStrEmptyShow(this,"修改成功");
                    onPullDownToRefresh(sv);
                }
            }


        }
        // Runs for every response, including null ones and unmatched request ids.
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();

    }



    @Override
    public void onFailure(int requestId, Throwable error) {
        // Undoes the pull-up increment. For example, a failed page 3 request leaves pageNum at 2,
        // so the next pull-up asks for 3 again.
        if (requestId == RequestUrl.findDonationRecordByUser && pageNum > 1) {
            pageNum--;
        }
        Tools.dimssDialog(pd);
        sv.onRefreshComplete();
        // String.valueOf turns a null message into the text "null" before it is logged.
        L.d(String.valueOf(error.getMessage()));
        Tools.isStrEmptyShow(this, getString(R.string.net_fail));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:      //返回键
                finish();
                break;
            case R.id.tv_right:     // ta的奖状
                Bundle bundle = new Bundle();
                // The certificate screen receives this user's id and isUser set to 1.
                bundle.putLong("user_id", user_id);
                bundle.putInt("isUser", 1);
                Tools.invoke(this, HomeCertificateActivity.class, bundle, false);
                break;
            case R.id.iv_query:     // 询问是否参加排名
                mDialog.show();
                break;
            case R.id.ll_benifit_more:  // 去参加捐助 的列表
                Tools.invoke(this, HomeBenifitDonateActivity.class, null, false);
                break;
            default:
                break;
        }

    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Restarts paging: first page, no timestamp and an emptied list before the request is
        // sent.
        pageNum = 1;
        timestamp = null;
        donationRecords.clear();
        homeDonateRecordAdapter.notifyDataSetChanged();
        requestfindDonationRecordByUser();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
        requestfindDonationRecordByUser();
    }

    /**
     * Shows the progress dialog; onSuccess or onFailure dismisses it.
     */
    private void requestsetRank(int isRank) {
        Tools.showDialog(pd);
        mHttp.post(RequestUrl.requestsetRank(this, isRank), this);
    }
    private TextView mTvDTitle;
    private TextView tvOk;
    private TextView tvCancel;


    /**
     * Inflates the confirm layout and sets the prompt and button texts. "参加" sends
     * requestsetRank(0) and closes the dialog; "取消" only closes it.
     */
    private void initDialog() {
        final View view = View.inflate(this, R.layout.permission_dialog_collect, null);
        mTvDTitle = (TextView) view.findViewById(R.id.tv_title);
        tvOk = (TextView) view.findViewById(R.id.tv_ok);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        mTvDTitle.setText("您暂未参加排名，是否现在参加？");
        mTvDTitle.setTextColor(getResources().getColor(R.color.text_gray_mid));
        tvOk.setText("参加");
        tvCancel.setText("取消");
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestsetRank(0);//设置参加排名
                mDialog.dismiss();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });

        // The dialog is centred and sized to 7/10 of the screen width. On a 1080 px wide screen it
        // is 756 px wide.
        mDialog = Tools.dialog(this, view, R.style.dialogWindowAnim2,
                ScrUtils.getScreenWidth(this) * 7 / 10, Gravity.CENTER, true);

    }


}
