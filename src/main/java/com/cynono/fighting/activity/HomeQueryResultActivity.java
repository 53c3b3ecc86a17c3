/*
 * Shows the outcome of a violation query: a header with the plate (city prefix plus number) and
 * the counts of violations, fines and points, above a list of history rows. Everything is read
 * from the static HomeQueryActivity.homeQueryActivity instance, so that activity and its result
 * field must be set before this screen's initData runs. The rows are copied into a local list and
 * sorted before the adapter displays them.
 */
package com.cynono.fighting.activity;

import android.text.Html;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Constant;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.home.HomeQueryResultAdapter;
import com.cynono.fighting.domain.CarHistory;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HomeQueryResultActivity extends BaseActivity implements View.OnClickListener{
    private Result result;

    // title
    private PercentLinearLayout llLeft;
    private TextView tvLeft;

    // top
    private TextView tvCarNo;
    private TextView tvCarResult;

    // content
    private ListView lv;
    private List<CarHistory> list=new ArrayList<>();
    private HomeQueryResultAdapter homeQueryResultAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_query_result;
    }

    @Override
    protected void initView() {
        llLeft = (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft = (TextView) findViewById(R.id.tv_left);
        tvCarNo = (TextView) findViewById(R.id.tv_car_no);
        tvCarResult = (TextView) findViewById(R.id.tv_car_result);
        lv = (ListView) findViewById(R.id.lv);
        // The title bar's left area is made visible here and serves as the back button handled in
        // onClick.
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);
        tvLeft.setText("违章查询结果");
        Tools.setListViewDividerHeight(this,lv,1);
    }

    @Override
    protected void initData() {
        result=HomeQueryActivity.homeQueryActivity.result;
        tvCarNo.setText(HomeQueryActivity.homeQueryActivity.strCarCity+HomeQueryActivity.homeQueryActivity.strCarNo);
        // Tools.setTextColor wraps each figure in the red from Constant, and Html.fromHtml parses
        // the whole string, so the numbers render coloured inside plain text. Appending "" turns
        // count, total_money and total_score into strings.
        tvCarResult.setText(Html.fromHtml("违章 "+Tools.setTextColor(Constant.textRed2Color, result.count+"")+" 次，"
                +"罚 "+Tools.setTextColor(Constant.textRed2Color, result.total_money+"")+" 元，"
                +"扣 "+Tools.setTextColor(Constant.textRed2Color, result.total_score+"")+" 分"));

        // When historys is null or empty, the list stays empty and the adapter shows no rows.
        // Otherwise the rows are copied and sorted by CarHistory's own compareTo, which leaves
        // result.historys in its original order.
        if (!Tools.isListEmpty(result.historys)) {
            list.clear();
            list.addAll(result.historys);
            Collections.sort(list);
        }
        homeQueryResultAdapter=new HomeQueryResultAdapter(this,list);
        lv.setAdapter(homeQueryResultAdapter);
        lv.setFocusable(false);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
                break;
            default:
                break;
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
}
