/*
 * Reuses HomeBenifitAdapter's row building for UrgentDonationProject items; only getView differs.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynono.fighting.domain.request.UrgentDonationProject;

import java.util.List;

/**
 * 紧急捐助 projects, shown like HomeBenifitAdapter's.
 */
public class HomeUrgentAdapter extends HomeBenifitAdapter {

    public HomeUrgentAdapter(Context context, List<UrgentDonationProject> projects, int max) {
        super(context, projects, max);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes getItem yields the UrgentDonationProject entries passed to the
        // constructor.
        UrgentDonationProject p = (UrgentDonationProject) getItem(position);
        return bind(convertView, p.id, p.name, p.images, p.gross, p.target, p.population);
    }
}
