/*
 * Shows every city from the query screen's loaded province configs as one list in Person's natural
 * order, with a quick index bar for jumping by letter. initData reads
 * HomeQueryActivity.homeQueryActivity.carConfigs, so it relies on that activity having been
 * created and its city request having succeeded.
 */
package com.cynono.fighting.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.adapter.QuickIndexCityAdatper;
import com.cynono.fighting.domain.CarCity;
import com.cynono.fighting.domain.CarConfig;
import com.cynono.fighting.domain.Person;
import com.cynono.fighting.utils.Tools;
import com.cynono.fighting.view.QuickIndexBar;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.PinyinUtil;
import com.cynono.gclibrary.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 城市列表界面
 */
public class HomeQueryCityActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv;
    private PercentLinearLayout llLeft;
    private TextView tvLeft,tvRight,tvCenter,tvIndex;
    private QuickIndexBar qi;
    private List<Person> list=new ArrayList<>();
    private QuickIndexCityAdatper quickIndexCityAdatper;
    private CustomProgressDialog pd;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_query_city;
    }

    @Override
    protected void initView() {
        llLeft=(PercentLinearLayout)findViewById(R.id.ll_left);
        tvLeft=(TextView)findViewById(R.id.tv_left);
        tvRight=(TextView)findViewById(R.id.tv_right);
        lv=(ListView)findViewById(R.id.lv);
        qi=(QuickIndexBar)findViewById(R.id.qi);
        tvCenter=(TextView)findViewById(R.id.tv_center);
        tvIndex=(TextView)findViewById(R.id.tv_index);


        llLeft.setOnClickListener(this);
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("查询城市");

        tvRight.setOnClickListener(this);
        // The locate action stays hidden here; onClick handles only the back row.
        tvRight.setVisibility(View.GONE);
        tvRight.setText("定位");

        Tools.setListViewDividerHeight(this,lv,1);
    }

    @Override
    protected void initData() {
        pd=Tools.initCPD(this);
        // Flattens every province's cities into Person rows that carry the same field requirements
        // setCarCity uses, plus the pinyin of the city name.
        for(CarConfig carConfig:HomeQueryActivity.homeQueryActivity.carConfigs){
            // Provinces with an empty or missing city list are skipped.
            if(!Tools.isListEmpty(carConfig.citys)){
                for(CarCity carCity:carConfig.citys){
                    Person p=new Person();
                    p.name=carCity.city_name;
                    p.id=Long.parseLong(""+carCity.city_id);
                    p.engineno=carCity.engineno;
                    p.classno=carCity.classno;
                    p.registno=carCity.registno;
                    p.pinyin= PinyinUtil.getPinyin(p.name);
                    list.add(p);
                }
            }
        }
        L.i(HomeQueryActivity.homeQueryActivity.carConfigs+":"+list.size());
        // The adapter and the index bar both get this same sorted list, so their positions agree.
        Collections.sort(list);
        quickIndexCityAdatper=new QuickIndexCityAdatper(this,list);
        lv.setAdapter(quickIndexCityAdatper);
        qi.setChangeListView(qi, lv, list, tvIndex, tvCenter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_left:
                Tools.invokeBack(this, true);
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
