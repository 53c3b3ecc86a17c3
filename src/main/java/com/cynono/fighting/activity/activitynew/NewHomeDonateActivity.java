/*
 * Shows a donation home screen with the user's avatar, medal and nickname, a short list of benefit
 * projects, a grid of urgent projects, and shortcuts to search, donation records, ranking,
 * certificate and the two full project pages. initView binds the views and registers this activity
 * as the click listener. initData gives the two adapters the two list fields and posts one project
 * request. onSuccess appends into those same list objects and then calls notifyDataSetChanged on
 * both adapters. Failures and both pull-to-refresh callbacks do nothing, so the placeholder texts
 * tvTemp and tvTemp1 stay visible until a usable response arrives.
 */
package com.cynono.fighting.activity.activitynew;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.DonateRecordActivity;
import com.cynono.fighting.activity.HomeBenifitDonateActivity;
import com.cynono.fighting.activity.HomeCertificateActivity;
import com.cynono.fighting.activity.HomeDonateRankingActivity;
import com.cynono.fighting.activity.HomeDonateSearchActivity;
import com.cynono.fighting.activity.HomeUrgentDonateActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeBenifitAdapter;
import com.cynono.fighting.adapter.home.HomeUrgentAdapter;
import com.cynono.fighting.domain.BenifitDonationProject;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.request.UrgentDonationProject;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.view.MyGridView;
import com.cynono.gclibrary.view.MyListView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 公益捐赠
 */
public class NewHomeDonateActivity extends BaseActivity implements
        View.OnClickListener, PullToRefreshBase.OnRefreshListener2 {

    /**
     * Included title bar. The back button and title are looked up inside this view, so the search
     * is limited to the title bar's own children.
     */
    private View donateTitle;

    private HomeBenifitAdapter homeBenifitAdapter;
    private HomeUrgentAdapter homeUrgentAdapter;
    private PercentLinearLayout llLeft;
    private TextView tvtitle;
    private CircleImageView ivHeadPortrait;
    private TextView tvHonor;
    private TextView tvTemp, tvTemp1;
    private TextView tvNickname;
    private TextView tv_nickname1;
    private TextView tv_1more, tv_2more;
    private LinearLayout llQuery;
    private LinearLayout llDonateRecord;
    private LinearLayout llLoveRank;
    /**
     * Backing lists for the two adapters. They are only appended to here and nothing in this class
     * clears them.
     */
    private List<BenifitDonationProject> benifitDonationProjects = new ArrayList<BenifitDonationProject>();
    private  List<UrgentDonationProject> urgentdonationprojects = new ArrayList<UrgentDonationProject>();
    private TextView tv_jiangzhuang;

    @Override
    protected int getLayoutId() {
        // Layout that holds the title bar, the header, the benefit list lv_benefit_project and the
        // urgent grid gv_emergency.
        return R.layout.new_activity_home_donate;
    }

    @Override
    protected void initView() {
        donateTitle = findViewById(R.id.v_donate_title);
        llLeft = (PercentLinearLayout) donateTitle.findViewById(R.id.ll_left);
        tvtitle = (TextView) donateTitle.findViewById(R.id.tv_title);
        ivHeadPortrait = (CircleImageView) findViewById(R.id.iv_head_portrait);
        tvHonor = (TextView) findViewById(R.id.tv_honor);
        tvTemp = (TextView) findViewById(R.id.tv_temp);
        tvTemp1 = (TextView) findViewById(R.id.tv_temp1);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);
        tv_nickname1 = (TextView) findViewById(R.id.tv_nickname1);
        tv_1more = (TextView) findViewById(R.id.tv_1more);
        tv_2more = (TextView) findViewById(R.id.tv_2more);
        llQuery = (LinearLayout) findViewById(R.id.ll_query);
        llDonateRecord = (LinearLayout) findViewById(R.id.ll_donate_record);
        llLoveRank = (LinearLayout) findViewById(R.id.ll_love_rank);
        tv_jiangzhuang = (TextView) findViewById(R.id.tv_jz);

        // Both title bar children are made visible explicitly and then hooked to this activity's
        // click handler along with the other shortcuts.
        llLeft.setVisibility(View.VISIBLE);
        tvtitle.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        llQuery.setOnClickListener(this);
        llDonateRecord.setOnClickListener(this);
        llLoveRank.setOnClickListener(this);
        ivHeadPortrait.setOnClickListener(this);
        tv_jiangzhuang.setOnClickListener(this);
        tv_1more.setOnClickListener(this);
        tv_2more.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        tvtitle.setText("我爱捐");//我爱捐
        // as on the first donation screen: two benefit projects in a list, four urgent ones in a grid
        homeBenifitAdapter = new HomeBenifitAdapter(this, benifitDonationProjects, 2);
        ((MyListView) findViewById(R.id.lv_benefit_project)).setAdapter(homeBenifitAdapter);
        homeUrgentAdapter = new HomeUrgentAdapter(this, urgentdonationprojects, 4);
        ((MyGridView) findViewById(R.id.gv_emergency)).setAdapter(homeUrgentAdapter);
        // One request per initData; its answer arrives in onSuccess under the id
        // RequestUrl.getDonationProject.
        requestgetDonationProject();
    }

    private void requestgetDonationProject() {
        // Passing this as the callback routes the answer to onSuccess or onFailure below.
        mHttp.post(RequestUrl.requestgetDonationProject(NewHomeDonateActivity.this),this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        if (response != null) {
           Result result =(Result)response;
           // The response is handled only when the request id matches and Code.setCode returns
           // true for the result.
           if (requestId == RequestUrl.getDonationProject && Code.setCode(this,result)){
                // When the benefit list is null, nothing on screen changes, not even the urgent
                // grid or the user header.
                if (result.donationProjects.donationProjects0!= null){
                    benifitDonationProjects.addAll(result.donationProjects.donationProjects0);
                    // The first placeholder is hidden only when at least one benefit project
                    // arrived, so an empty list leaves it showing.
                    if (result.donationProjects.donationProjects0.size()>0){
                        tvTemp.setVisibility(View.GONE);
                    }
                    // The second placeholder is hidden as soon as the list is non-null, even if it
                    // is empty. A missing urgent list adds nothing.
                    if (result.donationProjects.donationProjects1!= null){
                        tvTemp1.setVisibility(View.GONE);
                        urgentdonationprojects.addAll(result.donationProjects.donationProjects1);
                    }
                    // Both adapters are notified after the lists are filled, so the list and grid
                    // redraw with the new items.
                    homeBenifitAdapter.notifyDataSetChanged();
                    homeUrgentAdapter.notifyDataSetChanged();
                    // The avatar is loaded as a circle, with R.mipmap.newhead passed as the
                    // default image.
                    Tools.loadImageCircle(result.userimage, ivHeadPortrait, R.mipmap.newhead);
                    tvHonor.setText(result.medal);
                    // The same nickname is written into two text views.
                    tvNickname.setText(result.nikeName);
                    tv_nickname1.setText(result.nikeName);
                }
            }
        }
        }


    /**
     * Failures are ignored: the lists stay empty and both placeholders stay visible.
     */
    @Override
    public void onFailure(int requestId, Throwable error) {

    }

    @Override
    public void onClick(View view) {
        // The back item finishes the screen. Each other case opens its screen through Tools.invoke
        // with no extras and the same false flag.
        switch (view.getId()) {
            case R.id.ll_left://返回
                finish();
                break;
            case R.id.ll_query:
                Tools.invoke(NewHomeDonateActivity.this, HomeDonateSearchActivity.class, null, false);
                break;
            case R.id.ll_donate_record:
                Tools.invoke(NewHomeDonateActivity.this, DonateRecordActivity.class, null, false);
                break;
            case R.id.ll_love_rank:
                Tools.invoke(NewHomeDonateActivity.this, HomeDonateRankingActivity.class, null, false);
                break;
            case R.id.tv_jz:
                Tools.invoke(NewHomeDonateActivity.this, HomeCertificateActivity.class, null, false);
                break;
            case R.id.tv_1more:
                Tools.invoke(NewHomeDonateActivity.this, HomeBenifitDonateActivity.class, null, false);
                break;
            case R.id.tv_2more:
                Tools.invoke(NewHomeDonateActivity.this, HomeUrgentDonateActivity.class, null, false);
                break;
            default:
                break;
        }
    }

    /**
     * Required by OnRefreshListener2. Neither pull direction does anything on this screen.
     */
    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }
}
