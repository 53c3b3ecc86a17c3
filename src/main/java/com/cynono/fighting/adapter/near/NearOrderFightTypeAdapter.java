/*
 * Reuses NearOrderFightAdapter's dialog behaviour but points it at the activity's sType array and
 * refreshFightType, keeping the grade selection apart from the energy state.
 */
package com.cynono.fighting.adapter.near;

import com.cynono.fighting.activity.NearOrderActivity;

import java.util.List;

/**
 * Grade choice of NearOrderActivity's dialog, kept in sType.
 */
public class NearOrderFightTypeAdapter extends NearOrderFightAdapter {

    public NearOrderFightTypeAdapter(NearOrderActivity activity, List<String> list) {
        super(activity, list);
    }

    @Override
    protected int[] state() {
        return activity.sType;
    }

    @Override
    protected void refresh() {
        activity.refreshFightType();
    }
}
