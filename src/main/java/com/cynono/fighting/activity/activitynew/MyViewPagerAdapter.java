package com.cynono.fighting.activity.activitynew;

import android.view.View;

import com.cynono.gclibrary.view.ViewListPagerAdapter;

import java.util.List;

/**
 * Pages over ready-made views, one per page: the goods grids of the home and 活动 tabs.
 */
public class MyViewPagerAdapter extends ViewListPagerAdapter {

    public MyViewPagerAdapter(List<View> views) {
        super(views);
    }
}
