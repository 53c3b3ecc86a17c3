package com.cynono.fighting.adapter.home;

import android.content.Context;

import com.cynono.fighting.domain.DonationMoreProject;

import java.util.List;

/**
 * The grid of HomeUrgentDonateActivity: the same rows as HomeBenifitMoreAdapter.
 */
public class HomeUrgentMoreAdapter extends HomeBenifitMoreAdapter {

    public HomeUrgentMoreAdapter(Context context, List<DonationMoreProject> projects) {
        super(context, projects);
    }
}
