/*
 * Fills ListView rows for receipts that are still pending, marked 未开票. Each row shows the store
 * name, order number, raw post time, a payment label, the discount and the total, plus a disabled
 * button. getView reuses recycled rows through a ViewHolder kept in the view's tag, and it
 * rewrites every widget on each call.
 */
package com.cynono.fighting.adapter.mine.ItemView;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.InvoiceURLVO;
import com.cynono.gclibrary.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineReceiptAdapter extends BaseAdapter{

    private Context context;
    private Date date;
    private String pattern="yyyy-MM-dd HH-mm";
    private SimpleDateFormat format;


    private List<InvoiceURLVO> invoiceURLVOS;
    /**
     * Reassigned on every getView call, so it only ever refers to the holder of the row being
     * bound at that moment.
     */
    private   ViewHolder holder;
    /**
     * The list is kept as given, and getCount and getView read it directly. Changes to it show up
     * only once the adapter is told the data changed.
     */
    public MineReceiptAdapter(Context context,List<InvoiceURLVO> invoiceURLVOS) {
        this.context = context;
        this.invoiceURLVOS=invoiceURLVOS;
    }
    @Override
    public int getCount() {
        return invoiceURLVOS.size();
    }

    @Override
    public Object getItem(int position) {
        return invoiceURLVOS.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A view is inflated only when nothing can be recycled. Storing the holder in the tag lets
        // recycled rows skip the findViewById lookups.
        if (convertView==null){
            convertView=View.inflate(context, R.layout.item_receipt_get,null);
            holder = new ViewHolder();
            holder.tv_oil_address= (TextView) convertView.findViewById(R.id.tv_oil_address);
            holder.tv_receipt_status= (TextView) convertView.findViewById(R.id.tv_receipt_status);
            holder.tv_order_id= (TextView) convertView.findViewById(R.id.tv_order_id);
            holder.tv_order_time= (TextView) convertView.findViewById(R.id.tv_order_time);
            holder.tv_pay_way= (TextView) convertView.findViewById(R.id.tv_pay_way);
            holder.tv_oil_difference_price= (TextView) convertView.findViewById(R.id.tv_oil_difference_price);
            holder.tv_detail_money= (TextView) convertView.findViewById(R.id.tv_detail_money);
            holder.bt_get_receipt= (Button) convertView.findViewById(R.id.bt_get_receipt);
            holder.text_view= (TextView) convertView.findViewById(R.id.text_view);
            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Every widget is set on each bind, because a recycled row still holds the text of the row
        // it showed before.
        holder.tv_oil_address.setText(invoiceURLVOS.get(position).getStoreName());
        holder.tv_receipt_status.setText("未开票");
        holder.tv_order_id.setText(invoiceURLVOS.get(position).getUserOrder().ordernum);

        // posttime is displayed exactly as stored, with no date formatting.
        holder.tv_order_time.setText(invoiceURLVOS.get(position).getUserOrder().posttime);

        // paytype codes 0 to 4 and 6 set a label. Any other code, 5 included, clears the label.
        if (invoiceURLVOS.get(position).getUserOrder().paytype==0){
            holder.tv_pay_way.setText("油币支付");
        }else if (invoiceURLVOS.get(position).getUserOrder().paytype==1){
            holder.tv_pay_way.setText("支付宝支付");
        }else if (invoiceURLVOS.get(position).getUserOrder().paytype==2){
            holder.tv_pay_way.setText("微信支付");
        }else if (invoiceURLVOS.get(position).getUserOrder().paytype==3){
            holder.tv_pay_way.setText("银行卡支付");
        } else if (invoiceURLVOS.get(position).getUserOrder().paytype==4){
            holder.tv_pay_way.setText("会员卡支付");
        }else if (invoiceURLVOS.get(position).getUserOrder().paytype==6){
            holder.tv_pay_way.setText("油卡支付");
        }else {
            holder.tv_pay_way.setText("");
        }
        // Equal old and new totals show 优惠：0. Otherwise the text is "-" plus the difference: for
        // example, oldtotalprice 100.0 and totleprice 92.5 give "-7.5".
        if (invoiceURLVOS.get(position).getUserOrder().oldtotalprice.doubleValue()==invoiceURLVOS.get(position).getUserOrder().totleprice.doubleValue()){
            holder.tv_oil_difference_price.setText("优惠："+"0");
        }else {
            holder.tv_oil_difference_price.setText("-"+
                    (invoiceURLVOS.get(position).getUserOrder().oldtotalprice.doubleValue()
                            -invoiceURLVOS.get(position).getUserOrder().totleprice.doubleValue()));
        }

        // The total is shown through the price object's own toString, not through the double used
        // above.
        holder.tv_detail_money.setText(invoiceURLVOS.get(position).getUserOrder().totleprice.toString());

holder.text_view.setText("*系统正在开票");
        // Disabled and selected, so the button takes its selected-state look. While it is
        // disabled, touches do not reach the click listener below.
        holder.bt_get_receipt.setEnabled(false);
        holder.bt_get_receipt.setSelected(true);
        holder.bt_get_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                L.i("点击了查看发票");
            }
        });
        return convertView;
    }
    /**
     * Caches the row's widgets so they are looked up once per inflated view.
     */
    private class ViewHolder{
         private TextView tv_oil_address;//加油站的地址
         private TextView tv_receipt_status;//发票的状态
         private TextView tv_order_id;//加油站的订单号
         private  TextView tv_order_time;//加油站的订单时间
         private  TextView tv_pay_way;//支付方式
         private  TextView tv_oil_difference_price;//优惠的价钱
         private  TextView tv_detail_money;//总价
         private  Button bt_get_receipt;//订单状态
    private  TextView text_view;
    }
}
