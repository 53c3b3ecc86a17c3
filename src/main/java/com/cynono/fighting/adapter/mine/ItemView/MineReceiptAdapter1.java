/*
 * Fills ListView rows for receipts that have been invoiced, marked 已开票. It differs from the
 * pending-receipt adapter in two ways: it formats the order's post time as a date, and it enables
 * the button so it opens the invoice's URL. It also reuses rows through a ViewHolder stored in the
 * view tag. Every widget, including the click listener, is rewritten on each getView call.
 */
package com.cynono.fighting.adapter.mine.ItemView;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.InvoiceURLVO;
import com.cynono.fighting.domain.UserOrder;
import com.cynono.gclibrary.utils.L;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MineReceiptAdapter1 extends BaseAdapter{

    private Context context;
    private Date date;
    private String format="yyyy-MM-dd HH:mm";
    /**
     * Overwritten on every getView call and used only within that call.
     */
    private long getlongdata;

    private List<InvoiceURLVO> invoiceURLVOS;
    /**
     * Holds the holder of the row currently being bound and is reassigned on each call.
     */
    private   ViewHolder holder;
    public MineReceiptAdapter1(Context context, List<InvoiceURLVO> invoiceURLVOS) {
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
        return position;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.N)
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Inflates only when no recycled view is supplied, and tags the new view with its holder
        // for later reuse.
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

            convertView.setTag(holder);
        }else {
            holder= (ViewHolder) convertView.getTag();
        }
        L.i("信息"+String.valueOf(invoiceURLVOS.get(position)));
        // order and url are final so the click listener created below captures this row's own URL.
        final UserOrder order=invoiceURLVOS.get(position).getUserOrder();
        final String  url=invoiceURLVOS.get(position).getUrl();
        String storeName=invoiceURLVOS.get(position).getStoreName();
        L.i("order信息:"+String.valueOf(order));
        L.i("url信息:"+String.valueOf(url));
        L.i("storeName信息:"+String.valueOf(storeName));
        holder.tv_oil_address.setText(invoiceURLVOS.get(position).getStoreName());
        holder.tv_receipt_status.setText("已开票");
        holder.tv_order_id.setText(invoiceURLVOS.get(position).getUserOrder().ordernum);


        // posttime is parsed as milliseconds since the epoch. Text that is not a whole number
        // makes Long.parseLong throw NumberFormatException.
        getlongdata=Long.parseLong(invoiceURLVOS.get(position).getUserOrder().posttime);
        L.i("long时间"+getlongdata);
        // A new formatter is built for each row and uses the device's default time zone. For
        // example, posttime "60000" formats as one minute past the epoch in that zone.
        SimpleDateFormat sdf=new SimpleDateFormat(format);
        L.i("date时间"+String.valueOf(sdf));
        L.i("获的时间"+String.valueOf(sdf.format(new Date(getlongdata))));
        holder.tv_order_time.setText(sdf.format(new Date(getlongdata)));




        // Same mapping as in MineReceiptAdapter. Codes outside 0 to 4 and 6 clear the label.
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
        // If the two totals are equal the text is 优惠：0. Otherwise it is "-" followed by the
        // difference: old 200.0 and new 180.0 give "-20.0".
        if (invoiceURLVOS.get(position).getUserOrder().oldtotalprice.doubleValue()==invoiceURLVOS.get(position).getUserOrder().totleprice.doubleValue()){
            holder.tv_oil_difference_price.setText("优惠："+"0");
        }else {
            holder.tv_oil_difference_price.setText("-"+
                    (invoiceURLVOS.get(position).getUserOrder().oldtotalprice.doubleValue()
                            -invoiceURLVOS.get(position).getUserOrder().totleprice.doubleValue()));
        }

        holder.tv_detail_money.setText(invoiceURLVOS.get(position).getUserOrder().totleprice.toString());


        // Enabled and not selected, the opposite of the pending-receipt rows, so taps reach the
        // listener.
        holder.bt_get_receipt.setEnabled(true);
        holder.bt_get_receipt.setSelected(false);
        // The listener is replaced on every bind so a recycled row never opens the previous row's
        // URL.
        holder.bt_get_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the URL to whatever app handles ACTION_VIEW. startActivity throws
                // ActivityNotFoundException if no installed app can handle it.
                Uri uri=Uri.parse(url);
                Intent intent=new Intent(Intent.ACTION_VIEW,uri);
                context.startActivity(intent);
            }
        });
        return convertView;
    }
    private class ViewHolder{
         private TextView tv_oil_address;//加油站的地址
         private TextView tv_receipt_status;//发票的状态
         private TextView tv_order_id;//加油站的订单号
         private  TextView tv_order_time;//加油站的订单时间
         private  TextView tv_pay_way;//支付方式
         private  TextView tv_oil_difference_price;//优惠的价钱
         private  TextView tv_detail_money;//总价
         private  Button bt_get_receipt;//查看发票
    }
}
