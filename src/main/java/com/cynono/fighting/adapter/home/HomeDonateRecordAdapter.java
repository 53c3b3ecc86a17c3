/*
 * Binds DonationRecord items into item_home_donate_record rows, choosing one of two looks from a
 * flag fixed at construction. The public constructor gives the project look, and the protected one
 * lets a subclass turn on the donor look. Money and pay time are filled the same way in both
 * looks.
 */
package com.cynono.fighting.adapter.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.DonationRecord;
import com.cynono.fighting.utils.TimeUtils;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * Donation records: the project's image and name, the amount and the pay time. With showDonor
 * (HomeLoveDonateAdapter) the donor's head and name are shown instead, 匿名用户 when anonymous.
 */
public class HomeDonateRecordAdapter extends BaseAdapter {
    private Context context;
    private List<DonationRecord> donationRecords;
    /**
     * Set only in the constructor, so every row of one adapter uses the same look.
     */
    private boolean showDonor;

    public HomeDonateRecordAdapter(Context context, List<DonationRecord> donationRecords) {
        this(context, donationRecords, false);
    }

    protected HomeDonateRecordAdapter(Context context, List<DonationRecord> donationRecords, boolean showDonor) {
        this.context = context;
        this.donationRecords = donationRecords;
        this.showDonor = showDonor;
    }

    @Override
    public int getCount() {
        return donationRecords.size();
    }

    @Override
    public Object getItem(int position) {
        return donationRecords.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_home_donate_record, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.tv_money);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DonationRecord record = donationRecords.get(position);
        if (showDonor) {
            // Donor heads load as circles, with head_default as the fallback.
            Tools.loadImageCircle(record.userImg, holder.iv, R.mipmap.head_default);
            // Only an anonymous value of 0 shows the real name; any other value shows 匿名用户.
            holder.tvName.setText(record.anonymous == 0 ? record.userName : "匿名用户");
        } else {
            Tools.loadImage(record.image, holder.iv, R.mipmap.shop_default);
            holder.tvName.setText(record.name);
        }
        // The amount is appended as it is after the yuan sign.
        holder.tvMoney.setText("￥" + record.money);
        // TimeUtils.getStrTime turns payTime into display text.
        holder.tvTime.setText(TimeUtils.getStrTime(record.payTime));
        return convertView;
    }

    private class ViewHolder {
        private ImageView iv;
        private TextView tvName;
        private TextView tvMoney;
        private TextView tvTime;
    }
}
