/*
 * Lists the seven fields of the add-car form, taking each title and value from the static
 * MineAddCarActivity instance's titles and contents arrays. Tapping a row runs that field's picker
 * in the activity: car type request (0), dFight dialog (2), energy lookup (3), opening the
 * car-name screen (4), all-styles request (5) and colour dialog (6). Position 1 has no tap action
 * and shows no arrow. The context must be a MineAddCarActivity, and both arrays need at least
 * seven entries.
 */
package com.cynono.fighting.adapter.mine;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineAddCarActivity;
import com.cynono.fighting.activity.MineAddCarNameActivity;
import com.cynono.fighting.domain.Energy;
import com.cynono.fighting.domain.dao.EnergyDao;
import com.cynono.fighting.utils.Tools;

import java.util.List;

public class MineAddCarAdapter extends BaseAdapter {

    private Context context;
    private ViewHolder holder;
    /**
     * The form always has seven fields; getCount returns this value and it also marks the last row
     * for the divider choice.
     */
    private int count = 7;

    public MineAddCarAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object getItem(int position) {
        // No item object is returned, because the field data is held in the activity's arrays.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mine_add_car, null);
            holder = new ViewHolder();
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            holder.etContent = (EditText) convertView.findViewById(R.id.et_content);
            holder.ivRight = (ImageView) convertView.findViewById(R.id.iv_right);
            holder.vLine = convertView.findViewById(R.id.v_line);
            holder.vLine2 = convertView.findViewById(R.id.v_line2);
            holder.tv_need = (TextView) convertView.findViewById(R.id.tv_need);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // On the last row (position 6) the inner divider is hidden and the second divider is
        // shown; every other row does the reverse.
        holder.vLine.setVisibility(position == count - 1 ? View.GONE : View.VISIBLE);
        holder.vLine2.setVisibility(position == count - 1 ? View.VISIBLE : View.GONE);
        // The text field is disabled, so it only displays a value; values change through the row's
        // tap actions.
        holder.etContent.setEnabled(false);

        // The arrow is hidden only on position 1, which is also the only row that ignores taps.
        holder.ivRight.setVisibility(position == 1 ? View.GONE : View.VISIBLE);
        // Titles and contents come through the static activity reference, while the tap actions
        // use the context passed in.
        holder.tvTitle.setText(MineAddCarActivity.mineAddCarActivity.titles[position]);
        holder.etContent.setText(MineAddCarActivity.mineAddCarActivity.contents[position]);

        //显示必填项
        if(position==0||position==1)holder.tv_need.setVisibility(View.VISIBLE);
        else  holder.tv_need.setVisibility(View.GONE);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // These are separate ifs, but since they test different positions, at most one
                // branch runs per tap.
                if (position == 0) {//汽车类型
                    ((MineAddCarActivity) context).requestgetCarType();
                }

                if (position == 2) {
                    Tools.showDialog(((MineAddCarActivity) context).dFight);
                }
                if (position == 3) {
                    // The energy type id is turned into a string to query the energyTypeId column;
                    // if nothing matches, a prompt is shown instead of the list.
                    List<Energy> energies = EnergyDao.getInstance(context).queryByColumn("energyTypeId", "" + ((MineAddCarActivity) context).energyTypeId);
                    if (Tools.isListEmpty(energies)) {
                        Tools.isStrEmptyShow((Activity) context, "请先选择能量类型");
                    } else {
                        ((MineAddCarActivity) context).refreshFightType(energies);
                    }
                }
                if (position == 4) {
                    // This field depends on contents[0]: while it is empty, only a prompt is
                    // shown.
                    if (Tools.isStrEmpty(((MineAddCarActivity) context).contents[0])) {
                        Tools.isStrEmptyShow((Activity) context, "请先选择车辆种类");
                    } else {
                        //传类型
                        Bundle bundle = new Bundle();
                        // "type" is set to 1 only when contents[0] equals this particular value;
                        // otherwise the bundle has no "type" key.
                        if(((MineAddCarActivity) context).contents[0].equals("摩托车")){
                            bundle.putInt("type",1);
                        }
                        //车型
                        Tools.invoke((MineAddCarActivity) context, MineAddCarNameActivity.class, bundle,false);
                    }
                }
                if (position == 5) {
                    ((MineAddCarActivity) context).requestallCarStyle();
                }
                if (position == 6) {
                    Tools.showDialog(((MineAddCarActivity) context).dColor);
                }
            }
        });
        return convertView;
    }

    private class ViewHolder {
        private TextView tvTitle,tv_need;
        private EditText etContent;
        private ImageView ivRight;
        private View vLine, vLine2;
    }
}
