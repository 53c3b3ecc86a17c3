/*
 * Shows the user's cars in a list and lets a tap pick one. getView fills a recycled row from the
 * MyCar at that position. It then installs a click listener that writes that car into the hosting
 * MineMyCarActivity's myCar field and shows that activity's dialog through Tools. The context must
 * therefore be a MineMyCarActivity whose dialog is ready before any row is tapped.
 */
package com.cynono.fighting.adapter.mine;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.MineMyCarActivity;
import com.cynono.fighting.domain.MyCar;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

public class MineMyCarAdapter extends BaseAdapter
{

    private Context context;
    /**
     * Shared by every getView call; it only points at the holder of the row being bound at that
     * moment.
     */
    private ViewHolder holder;
    /**
     * The empty list is replaced by the constructor argument, so getCount and getView read the
     * caller's own list.
     */
    private List<MyCar> myCars = new ArrayList<>();

    public MineMyCarAdapter(Context context, List<MyCar> myCars)
    {
        this.context = context;
        this.myCars = myCars;
    }

    @Override
    public int getCount()
    {
        return myCars.size();
    }

    @Override
    public Object getItem(int position)
    {
        return myCars.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Views are inflated once and their children cached in the tag; later calls for a recycled
        // view reuse them.
        if (convertView == null)
        {
            convertView = View.inflate(context, R.layout.item_mine_my_car, null);
            holder = new ViewHolder();
            holder.iv = (ImageView) convertView.findViewById(R.id.iv);
            holder.tvCar = (TextView) convertView.findViewById(R.id.tv_no);
            holder.tv1 = (TextView) convertView.findViewById(R.id.tv_1);
            holder.tv2 = (TextView) convertView.findViewById(R.id.tv_2);
            holder.tv3 = (TextView) convertView.findViewById(R.id.tv_3);
            holder.tv4 = (TextView) convertView.findViewById(R.id.tv_4);
            holder.tvDefault = (TextView) convertView.findViewById(R.id.tv_default);
            holder.vLine = convertView.findViewById(R.id.v_line);
            holder.vLine2 = convertView.findViewById(R.id.v_line2);
            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }
        final MyCar myCar = myCars.get(position);
        //0为非爱车，1为爱车
        if (myCar.acquiescent == 1)
        {
            // acquiescent 1 marks the default car; the other branch clears the text and resets the
            // color because a recycled row may still carry the default label.
            holder.tvDefault.setText("默认爱车");
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.statusbar));
        }
        else
        {
            holder.tvDefault.setText("");
            holder.tvDefault.setTextColor(context.getResources().getColor(R.color.text_gray_small));
        }

        holder.tvCar.setText(myCar.plateNumber);
        // A null energy, brand, style or color becomes an empty string, so text from the row's
        // previous car is always overwritten.
        holder.tv1.setText(myCar.energy != null ? myCar.energy.name : "");
        holder.tv2.setText(myCar.carBrand != null ? myCar.carBrand : "");//品牌名称
        holder.tv3.setText(myCar.carStyle != null ? myCar.carStyle : "");//小车型
        holder.tv4.setText(myCar.color != null ? myCar.color : "");

        // The last row hides vLine and shows vLine2 instead; with three cars, position 2 gets
        // vLine2 while positions 0 and 1 get vLine.
        holder.vLine.setVisibility(position == myCars.size() - 1 ? View.GONE : View.VISIBLE);
        holder.vLine2.setVisibility(position == myCars.size() - 1 ? View.VISIBLE : View.GONE);
        // A new listener is set on every bind so the captured myCar matches the car now shown in
        // this row.
        convertView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                ((MineMyCarActivity) context).myCar = myCar;
                Tools.showDialog(((MineMyCarActivity) context).dialog);
            }
        });

        return convertView;
    }

    private class ViewHolder
    {
        private ImageView iv;
        private TextView tvCar, tv1, tv2, tv3, tv4, tvDefault;
        private View vLine, vLine2;
    }
}
