package com.cynono.fighting.adapter.mine;

import com.cynono.fighting.activity.MineSpeedRecordTotalActivity;
import com.cynono.fighting.adapter.SingleChoiceAdapter;

import java.util.List;

/**
 * 能量类型 grid of the statistics screen: one entry of the activity's state marked 1; the dialog's
 * OK button shows it.
 */
public class MineSpeedRecordTotalFightAdapter extends SingleChoiceAdapter {

    private MineSpeedRecordTotalActivity activity;

    public MineSpeedRecordTotalFightAdapter(MineSpeedRecordTotalActivity activity, List<String> list) {
        super(activity, list, false);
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
