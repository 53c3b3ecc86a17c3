package com.cynono.fighting.activity.activitynew;

import android.support.v4.app.FragmentActivity;

import com.cynono.fighting.adapter.ac.AcNewAdapter;
import com.cynono.fighting.domain.New;

import java.util.List;

/**
 * The 活动 tab's news list: the same rows and detail link as 行业新闻 (AcNewAdapter).
 */
public class NewsListviewAdapter extends AcNewAdapter {

    public NewsListviewAdapter(FragmentActivity activity, List<New> news) {
        super(activity, news);
    }
}
