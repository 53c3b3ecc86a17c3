/*
 * Shows every search-result project through HomeBenifitAdapter's bind. max 0 removes the cap, and
 * getView casts each item to DonationQueryProject before binding its fields.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynono.fighting.domain.DonationQueryProject;

import java.util.List;

/**
 * Projects found by HomeDonateSearchActivity, shown like HomeBenifitAdapter's.
 */
public class HomeDonationQueryAdapter extends HomeBenifitAdapter {

    public HomeDonationQueryAdapter(Context context, List<DonationQueryProject> projects) {
        super(context, projects, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DonationQueryProject p = (DonationQueryProject) getItem(position);
        return bind(convertView, p.id, p.name, p.images, p.gross, p.target, p.population);
    }
}
