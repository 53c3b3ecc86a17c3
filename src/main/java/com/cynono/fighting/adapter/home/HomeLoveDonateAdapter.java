package com.cynono.fighting.adapter.home;

import android.content.Context;

import com.cynono.fighting.domain.DonationRecord;

import java.util.List;

/**
 * 爱心捐赠动态 of a project: its donation records with the donor shown.
 */
public class HomeLoveDonateAdapter extends HomeDonateRecordAdapter {

    public HomeLoveDonateAdapter(Context context, List<DonationRecord> donationRecords) {
        super(context, donationRecords, true);
    }
}
