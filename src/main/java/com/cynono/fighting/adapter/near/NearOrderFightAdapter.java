package com.cynono.fighting.adapter.near;

import com.cynono.fighting.activity.NearOrderActivity;
import com.cynono.fighting.adapter.SingleChoiceAdapter;

import java.util.List;

/**
 * Energy choice of NearOrderActivity's dialog: one entry of state is 1, the tapped name.
 */
public class NearOrderFightAdapter extends SingleChoiceAdapter {
    protected NearOrderActivity activity;

    public NearOrderFightAdapter(NearOrderActivity activity, List<String> list) {
        super(activity, list, true);
        this.activity = activity;
    }

    @Override
    protected int[] state() {
        return activity.state;
    }

    @Override
    protected void refresh() {
        activity.refreshFight();
    }
}
