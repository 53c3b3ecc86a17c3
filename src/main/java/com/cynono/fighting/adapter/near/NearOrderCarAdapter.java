/*
 * Binds a list of MyCar records into rows for choosing a car, sharing selection state with the
 * hosting NearOrderCarActivity through its public state array and fields. Each bind fills in the
 * plate, energy name, brand, style and colour, labels the default car, and sets the check icon
 * from state. Tapping a row writes a single selection into state and calls selectCar on the
 * activity's static instance. A long press stores that row's car in the activity and shows the
 * activity's dialog. The Context passed in must be that activity, since every cast depends on it,
 * and state must be at least as long as the list.
 */
package com.cynono.fighting.adapter.near;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.NearOrderCarActivity;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.utils.Tools;

import java.util.List;

/**
 * 附近下单 选择爱车
 */
public class NearOrderCarAdapter extends BaseAdapter {

    private Context context;
    private List<MyCar> myCars;
    /**
     * Shared across calls: each getView overwrites it before use, so it only ever holds the holder
     * of the row being bound right now.
     */
    private ViewHolder holder;

    public NearOrderCarAdapter(Context context, List<MyCar> myCars) {
        this.context = context;
        this.myCars = myCars;
    }

    @Override
    public int getCount() {
        return myCars.size();
    }

    @Override
    public Object getItem(int position) {
        return myCars.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // Rows are inflated only when the list has no recycled view to offer; the holder is
            // stored as the tag at the end of this block so later binds skip the findViewById
            // lookups.
            convertView = View.inflate(context, R.layout.item_near_order_car, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.ivState = (ImageView) convertView.findViewById(R.id.iv_state);
            holder.tvCar = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
            holder.tvDefault = (TextView) convertView.findViewById(R.id.tv_default);
            holder.vLine = convertView.findViewById(R.id.v_line);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyCar myCar = myCars.get(position);
        holder.tvCar.setText(myCar.plateNumber);
        // Null fields become empty strings so that a recycled row never keeps the previous car's
        // text.
        holder.tv1.setText(myCar.energy != null ? myCar.energy.name : "");
        holder.tv2.setText(myCar.carBrand != null ? myCar.carBrand : "");
        holder.tv3.setText(myCar.carStyle != null ? myCar.carStyle : "");
        holder.tv4.setText(myCar.color != null ? myCar.color : "");
        // The icon is reset to unselected first because a recycled view may still show select_yes
        // from another row.
        holder.ivState.setImageResource(R.mipmap.select_no);
        //如果acquiescent 为1，则为默认选择，如果为0，则正常显示
        if (myCar.acquiescent == 1) {
            holder.tvDefault.setText("默认爱车");
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.statusbar));
        } else {
            holder.tvDefault.setText("");
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.text_gray_small));
        }
        //选择车辆
        for (int i = 0; i < myCars.size(); i++) {
            // state is rebuilt from the acquiescent flags of every car on each bind; with three
            // cars where only the second has acquiescent 1, state becomes {0,1,0}.
            if (myCars.get(i).acquiescent == 1) {
                ((NearOrderCarActivity) context).state[i] = 1;
            } else {
                ((NearOrderCarActivity) context).state[i] = 0;
            }
        }
        // The check icon and label colour follow state[position], so in the example above only the
        // second row gets select_yes.
        if (((NearOrderCarActivity) context).state[position] == 1) {
            holder.ivState.setImageResource(R.mipmap.select_yes);
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.statusbar));
        } else {//没有默认爱车情况下的显示
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.text_gray_small));
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears every entry and then marks only the tapped position, so tapping row 0 of
                // three gives {1,0,0}.
                for (int i = 0; i < myCars.size(); i++) {
                    ((NearOrderCarActivity) context).state[i] = 0;
                    if (i == position) {
                        ((NearOrderCarActivity) context).state[i] = 1;
                    }
                }
                // Goes through the static field nearOrderCarActivity rather than the context cast,
                // so that field must already point at the running activity.
                NearOrderCarActivity.nearOrderCarActivity.selectCar();
            }
        });
        //长按操作
        convertView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ((NearOrderCarActivity) context).myCar = myCar;
                Tools.showDialog(((NearOrderCarActivity) context).dialog);
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
                return true;
            }
        });

        return convertView;
    }

    private class ViewHolder {
        private ImageView iv,ivState;
        private TextView tvCar, tv1, tv2, tv3, tv4,tvDefault;
        private View vLine;
    }
}
