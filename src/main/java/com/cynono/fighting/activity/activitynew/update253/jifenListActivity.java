/*
 * Lists points records for the store whose id arrives in the intent bundle, with pull-to-refresh
 * at both ends. Pulling down resets pageNum to 1, empties the list and requests again. Pulling up
 * increments pageNum and requests the next page. onSuccess appends each page of time-grouped
 * records, merging across the page boundary. onFailure undoes the page step.
 */
package com.cynono.fighting.activity.activitynew.update253;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.update253.adapter.LvpointAdapter;
import com.cynono.fighting.activity.activitynew.update253.myclass.PointsRecordsPack;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.pulltorefresh.internal.Utils;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshBase;
import com.cynono.gclibrary.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

public class jifenListActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2{
    private LinearLayout ll_left;
    private TextView titleCenterText;
    private ListView lv_list;
    private LvpointAdapter lvpointAdapter;
    private PullToRefreshScrollView mSv;
    /**
     * Store whose records are queried. It is read once in initData and sent with every request.
     */
    private long storeId;

    private List<PointsRecordsPack> pointsRecordsPackList = new ArrayList<>();
    /**
     * Page to request next. It starts at 1 and is lowered again when a pull-up fails.
     */
    private int pageNum=1;

    @Override
    protected int getLayoutId() {
        return R.layout.jifen_list;
    }

    @Override
    protected void initView() {
        ll_left=(LinearLayout)findViewById(R.id.ll_left);
        titleCenterText=(TextView)findViewById(R.id.title_center_text);
        titleCenterText.setText("积分记录");
        titleCenterText.setVisibility(View.VISIBLE);
        lv_list=(ListView)findViewById(R.id.lv_list);
        mSv=(PullToRefreshScrollView)findViewById(R.id.sv);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {
        // The intent must carry a "bundle" extra. A missing storeId key reads as 0.
        storeId=getIntent().getBundleExtra("bundle").getLong("storeId");


        lvpointAdapter=new LvpointAdapter(this,pointsRecordsPackList);
        lv_list.setAdapter(lvpointAdapter);
        // The first page is requested before the pull modes and listener are set.
        RequestQueryPointsRecords();


        mSv.setMode(PullToRefreshBase.Mode.BOTH);

        Utils.initIndicator(mSv);
        mSv.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        pageNum=1;
        // The list is emptied as soon as the pull starts, so it stays blank until the response
        // arrives.
        pointsRecordsPackList.clear();
        lvpointAdapter.notifyDataSetChanged();
        RequestQueryPointsRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        pageNum++;
        RequestQueryPointsRecords();

    }

    public void RequestQueryPointsRecords() {
        mHttp.post(RequestUrl.queryPointsRecords(this, pageNum,storeId), this);
    }

    @Override
    public void onSuccess(int requestId, Response response) {
        // Stops the pull indicator first, so it ends on every response path.
        mSv.onRefreshComplete();
        if(response!=null){
            Result result= (Result) response;

            if(requestId==RequestUrl.queryPointsRecords&&result.code==Code.SUCCESS){
                if (result.pointsRecords.size()<=0){
                    Toast.makeText(this,"暂无更多数据！",Toast.LENGTH_SHORT).show();
                }else{

                    // 首条记录与已有最后一组同一时间时，合并到该组
                    if((pointsRecordsPackList.size()>0)&&result.pointsRecords.get(0).getTime().equals(pointsRecordsPackList.get(pointsRecordsPackList.size()-1).getTime())){
                        // For example, suppose the last shown group has time T and 3 records, and
                        // the new page starts with a group of time T and 2 records. The shown
                        // group grows to 5, and the new group is removed so it is not appended as
                        // a duplicate.
                        pointsRecordsPackList.get(pointsRecordsPackList.size()-1).getList().addAll(result.pointsRecords.get(0).getList());
                        result.pointsRecords.remove(0);
                    }

                    pointsRecordsPackList.addAll(result.pointsRecords);
                }
                lvpointAdapter.notifyDataSetChanged();

            }

        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        mSv.onRefreshComplete();
        // Lowers only a page advanced by pull-up, so the next pull-up retries it. The failure
        // message is shown for any request.
        if(requestId==RequestUrl.queryPointsRecords&&pageNum>1){
            pageNum--;
        }
        Tools.isStrEmptyShow(this,"网络错误！");
    }
}
