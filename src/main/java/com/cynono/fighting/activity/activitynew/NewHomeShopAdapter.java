/*
 * Binds a list of shop goods to rows. Each row shows an image, name and price, the original price
 * struck through when it is non-zero, and a marker when oilRoll is positive. Clicking a row writes
 * selection state into the host activity and asks it to load that item's details. The context must
 * be a NewHomeShopActivity, because the click handler casts it to that type.
 */
package com.cynono.fighting.activity.activitynew;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.ShopEntity;
import com.cynono.fighting.utils.Tools;

import java.util.ArrayList;
import java.util.List;

/**
 * 商铺领券
 */
public class NewHomeShopAdapter extends BaseAdapter {
    /**
     * The constructor stores the caller's list reference, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    private List<ShopEntity> goods = new ArrayList<ShopEntity>();
    private Context context;
    /**
     * Reassigned on every getView call and meaningful only during that call.
     */
    private ViewHolder holder;


    public NewHomeShopAdapter(Context context, List<ShopEntity> goods) {

        this.context = context;
        this.goods = goods;
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public Object getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A row is inflated and its holder cached in the tag on first use; recycled rows reuse the
        // cached holder.
        if (convertView == null) {
            convertView=View.inflate(context, R.layout.new_item_home_shop,null);
            holder=new ViewHolder();
            holder.iv =  (ImageView) convertView.findViewById(R.id.iv);
            holder.tvNewPrice =  (TextView) convertView.findViewById(R.id.tv_new_price);
            holder.tvOldPrice =  (TextView) convertView.findViewById(R.id.tv_old_price);
            holder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);
            holder.llBg =  (LinearLayout) convertView.findViewById(R.id.ll_bg);
            holder.vSyq =  convertView.findViewById(R.id.v_syq);

            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        final ShopEntity good =goods.get(position);

        // With a null img no load happens, so a recycled row keeps the image it showed before.
        if (good.img!=null) {
            Tools.loadImage(good.img, holder.iv, R.mipmap.shop_default);
        }
        holder.tvContent.setText(good.name);
        holder.tvNewPrice.setText(good.price+"");
        // An original price of exactly 0.0 hides the old price; 25.0 shows as "￥25.0" struck
        // through. setFlags replaces all other paint flags.
        if (good.originalPrice==0.0){
            holder.tvOldPrice.setVisibility(View.GONE);
        }else {
            holder.tvOldPrice.setVisibility(View.VISIBLE);
            holder.tvOldPrice.setText("￥"+good.originalPrice);
            holder.tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }

        com.cynono.gclibrary.utils.Tools.setBgCircleBox(holder.llBg,10,1, R.color.text_gray_eeeeee, R.color.white);
        // vSyq is shown only when oilRoll is above zero.
        holder.vSyq.setVisibility(good.oilRoll>0?View.VISIBLE:View.GONE);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情
                ((NewHomeShopActivity)context).isSearch=false;
                // isSearch ends up true only when the host's index was 1 before it is set to 2.
                // The title is then refreshed and good is stored before the detail request is
                // sent.
                if (((NewHomeShopActivity)context).index==1) {
                    ((NewHomeShopActivity)context).isSearch=true;
                }
                ((NewHomeShopActivity)context).index=2;
                ((NewHomeShopActivity)context).setTypeTitle();
                ((NewHomeShopActivity)context).good=good;
                ((NewHomeShopActivity)context).requestmerchandiseDetails();
            }
        });
        return convertView;
    }

    private class ViewHolder{

        private LinearLayout llBg;
        private ImageView iv;
        private TextView tvNewPrice;
        private TextView tvOldPrice;
        private TextView tvContent;
        private View vSyq;
    }
}
