/*
 * Shows every DonationMoreProject through HomeBenifitAdapter's bind. Passing max 0 lifts the row
 * cap, and getView only changes the cast to this project class.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cynono.fighting.domain.DonationMoreProject;

import java.util.List;

/**
 * Every project of a 更多 screen, shown like HomeBenifitAdapter's.
 */
public class HomeBenifitMoreAdapter extends HomeBenifitAdapter {

    public HomeBenifitMoreAdapter(Context context, List<DonationMoreProject> projects) {
        super(context, projects, 0);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DonationMoreProject p = (DonationMoreProject) getItem(position);
        return bind(convertView, p.id, p.name, p.images, p.gross, p.target, p.population);
    }
}
