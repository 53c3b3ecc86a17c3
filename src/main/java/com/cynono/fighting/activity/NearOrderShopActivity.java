/*
 * Shows a store's goods grouped by class, a cart bar with item count and total price, and a bottom
 * dialog listing the cart. initData attaches adapters to the shared goods, goodsClass and
 * goodsItems lists and builds the cart dialog. It then requests the store's goods. A successful
 * goods load shows the first class and fetches the cart. Each cart response rewrites the cart
 * list, the totals and each shown good's count. Add and clear requests end by fetching the cart
 * again. The public int arrays hold one flag per class, shown good or cart row, with 1 marking a
 * row.
 */
package com.cynono.fighting.activity;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BasePageActivity;
import com.cynono.fighting.adapter.near.NearOrderShopAdapter;
import com.cynono.fighting.adapter.near.NearOrderShopCarAdapter;
import com.cynono.fighting.adapter.near.NearOrderShopTypeAdapter;
import com.cynono.fighting.domain.Good;
import com.cynono.fighting.domain.GoodsClass;
import com.cynono.fighting.domain.GoodsItem;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.ArrayList;
import java.util.List;

public class NearOrderShopActivity extends BasePageActivity implements View.OnClickListener{

    /**
     * Starts as two zeros, so the first cart response finds no marked row and marks index 0; every
     * cart response replaces it with an array sized to the new cart.
     */
    public int[] cState=new int[2];

    /**
     * One flag per goods class, created when goods load, with index 0 set to 1.
     */
    public int[] tState;
    /**
     * One flag per shown good, replaced by a zeroed array whenever the shown goods list is
     * replaced.
     */
    public int[] sState;

    private List<Good> goods=new ArrayList<>();
    private List<GoodsClass> goodsClass=new ArrayList<>();

    private NearOrderShopTypeAdapter nearOrderShopTypeAdapter;
    private NearOrderShopAdapter nearOrderShopAdapter;
    private NearOrderShopCarAdapter nearOrderShopCarAdapter;

    private View vTitle;
    private PercentLinearLayout llLeft;
    private TextView  tvLeft;

    private ImageView ivShop;
    private ListView lvType;
    private ListView lvShop;
    private TextView tvType;

    private PercentRelativeLayout rlCarBuy;
    private TextView tvBuyCount;
    private TextView tvPrice;
    private TextView tvOk;

    private Dialog dCar;

    /**
     * requestaddGoods and requestremoveGoods read good.id, so it must be set before either is
     * called; a removeGoods response sets it back to null.
     */
    public Good good;

    /**
     * Sent as the last argument of the add-goods request.
     */
    public int count;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_near_order_shop;
    }

    @Override
    protected void initView() {
        vTitle=findViewById(R.id.v_title);
        llLeft= (PercentLinearLayout) findViewById(R.id.ll_left);
        tvLeft= (TextView) findViewById(R.id.tv_left);
        ivShop= (ImageView) vs.findViewById(R.id.iv_shop);
        lvType= (ListView) vs.findViewById(R.id.lv_type);
        lvShop= (ListView) vs.findViewById(R.id.lv_shop);
        tvType= (TextView) vs.findViewById(R.id.tv_type);

        rlCarBuy= (PercentRelativeLayout) vs.findViewById(R.id.rl_car_buy);
        tvBuyCount= (TextView) vs.findViewById(R.id.tv_buy_count);
        tvPrice= (TextView) vs.findViewById(R.id.tv_price);
        tvOk= (TextView) vs.findViewById(R.id.tv_ok);

        tvLeft.setText("便利店");
        llLeft.setVisibility(View.VISIBLE);
        llLeft.setOnClickListener(this);

        rlCarBuy.setOnClickListener(this);
        tvOk.setOnClickListener(this);

        // The badge stays hidden until a cart response holds at least one item.
        tvBuyCount.setVisibility(View.GONE);
        Tools.setStateBg(this,vTitle);
    }

    @Override
    protected void initData() {
        // The adapters keep these same list objects, so later code refills them with clear and
        // addAll and then notifies; assigning a new list would leave the adapter showing the old
        // one.
        nearOrderShopTypeAdapter=new NearOrderShopTypeAdapter(this,goodsClass);
        lvType.setAdapter(nearOrderShopTypeAdapter);

        nearOrderShopAdapter=new NearOrderShopAdapter(this,goods);
        lvShop.setAdapter(nearOrderShopAdapter);

        // Must run before the goods request, because the cart response writes tvDPrice and
        // notifies nearOrderShopCarAdapter, and both are created here.
        initCarBuy();

        requeststoreGoods();
    }

    /**
     * Shows the class at index type, which must be valid in goodsClass, and copies the given goods
     * into the shared list. Each good's count is restored from cart items with the same id. For
     * example, if the cart holds id 7 with count 3, good 7 shows 3 and every other good shows 0.
     */
    public void refreshType(int type,List<Good> goods){
        tvType.setText(goodsClass.get(type).name);
        nearOrderShopTypeAdapter.notifyDataSetChanged();

        sState=new int[goods.size()];
        this.goods.clear();
        this.goods.addAll(goods);
        for (int j = 0; j < this.goods.size(); j++) {
            // Reset first so a good that is no longer in the cart does not keep its old count; if
            // two cart items share an id, the later one wins.
            this.goods.get(j).count=0;
            for (int i = 0; i <goodsItems.size() ; i++) {
                GoodsItem gi=goodsItems.get(i);
                if(gi.goods.id==this.goods.get(j).id){
                    this.goods.get(j).count=gi.count;
                }
            }
        }
        nearOrderShopAdapter.notifyDataSetChanged();
    }

    public void refreshShop(){
        nearOrderShopAdapter.notifyDataSetChanged();
    }

    public void refreshCar(){
        nearOrderShopCarAdapter.notifyDataSetChanged();
    }



    @Override
    public void onClick(View v) {
        // The back row and the OK button both leave through Tools.invokeBack; only the cart bar
        // opens the cart dialog.
        switch (v.getId()){
            case R.id.ll_left:
                Tools.invokeBack(this,true);
                break;
            case R.id.tv_ok:
                Tools.invokeBack(this,true);
                break;
            case R.id.rl_car_buy:
                Tools.showDialog(dCar);
                break;
        }
    }

    private ListView lvDShop;
    private TextView tvDPrice;

    private void initCarBuy(){
        View view= View.inflate(this, R.layout.dialog_near_order_shop,null);

        PercentLinearLayout llDel= (PercentLinearLayout) view.findViewById(R.id.ll_del);
        lvDShop= (ListView) view.findViewById(R.id.lv_shop);
        tvDPrice= (TextView) view.findViewById(R.id.tv_price);
        TextView tvDOk= (TextView) view.findViewById(R.id.tv_ok);



        // goodsItems is declared further down, but field initializers run before initData, so the
        // list already exists here.
        nearOrderShopCarAdapter=new NearOrderShopCarAdapter(NearOrderShopActivity.this,goodsItems);
        lvDShop.setAdapter(nearOrderShopCarAdapter);

        // The dialog spans the full screen width and sits at the bottom.
        dCar=Tools.dialog(this,view,R.style.dialogWindowAnim, ScrUtils.getScreenWidth(this), Gravity.BOTTOM,false);

        llDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the cart on the server; the dialog closes and the cart is fetched again
                // only when that response is accepted.
                requestclearCart();
            }
        });

        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only closes the dialog; the cart is left unchanged.
                Tools.dimssDialog(dCar);

            }
        });
    }

    private List<GoodsItem> goodsItems=new ArrayList<>();
    public boolean lockCar=false;

    @Override
    public void onSuccess(int requestId, Response response) {
        if(response!=null){
            Result result=(Result) response;
            // The request ids are checked by separate ifs, and each response matches at most one
            // of them.
            if(requestId== RequestUrl.storeGoods){
                if(Code.setCode(this,result)){
                    goodsClass.addAll(result.goodsClass);
                    // The first class is marked as selected, and its goods become the shown list.
                    tState=new int[goodsClass.size()];
                    if(tState.length>0){
                        tState[0]=1;
                    }
                    if(goodsClass.size()>0){
                        goods.clear();
                        goods.addAll(goodsClass.get(0).goods);
                    }

                    sState=new int[goods.size()];

                    nearOrderShopTypeAdapter.notifyDataSetChanged();
                    nearOrderShopAdapter.notifyDataSetChanged();

                    // The page state goes from the value set at request time, 1, to 4 here or to 2
                    // on rejection.
                    Tools.loadPage(loadingPage,4);
                    // The cart is fetched only after goods exist, so its counts can be matched
                    // onto them.
                    requestmyCart();
                }else {
                    Tools.loadPage(loadingPage,2);
                }
            }
            if(requestId==RequestUrl.addGoods){
                if(Code.setCode(this,result)){
                    requestmyCart();
                }
            }
            if(requestId==RequestUrl.removeGoods){
                if(Code.setCode(this,result)){

                }
                // Cleared whether or not the response code was accepted.
                good=null;
            }

            if(requestId==RequestUrl.myCart){
                if(Code.setCode(this,result)){
                    goodsItems.clear();
                    tvDPrice.setText(result.cart.totlePrice+"元");
                    tvPrice.setText(result.cart.totlePrice+"元");
                    // Writes the total into slot 6 of the contents array on NearOrderActivity's
                    // static instance and redraws its list, so that instance must exist.
                    NearOrderActivity.nearOrderActivity.contents[6]="￥"+result.cart.totlePrice;
                    NearOrderActivity.nearOrderActivity.nearOrderAdapter.notifyDataSetChanged();

                    goodsItems.addAll(result.cart.goodsItems);
                    // Keeps the cart selection in range. The first marked index is found, the
                    // array is resized, and min(index, size-1) is marked. For example, with index
                    // 4 and a cart shrunk to 3 items, index 2 is marked. With an empty cart
                    // nothing is marked.
                    int temp=0;
                    for (int i = 0; i <cState.length ; i++) {
                        if(cState[i]==1){
                            temp=i;
                            break;
                        }
                    }
                    cState=new int[goodsItems.size()];

                    if(goodsItems.size()>0){
                        cState[Math.min(temp,goodsItems.size()-1)] =1;
                    }

                    tvBuyCount.setVisibility(goodsItems.size()==0?View.GONE:View.VISIBLE);
                    tvBuyCount.setText(""+goodsItems.size());



                }
                // These refreshes run even when the cart code is rejected, and then they redraw
                // the unchanged lists.
                nearOrderShopCarAdapter.notifyDataSetChanged();


                // Uses the same id matching as refreshType, so the shown goods reflect the new
                // cart.
                for (int j = 0; j < goods.size(); j++) {
                    goods.get(j).count=0;
                    for (int i = 0; i <goodsItems.size() ; i++) {
                        GoodsItem gi=goodsItems.get(i);
                        if(gi.goods.id==goods.get(j).id){
                            goods.get(j).count=gi.count;
                        }
                    }
                }
                nearOrderShopAdapter.notifyDataSetChanged();
            }
            if(requestId==RequestUrl.clearCart){
                if(Code.setCode(this,result)){
                    Tools.dimssDialog(dCar);
                    requestmyCart();
                }
            }
        }
    }

    @Override
    public void onFailure(int requestId, Throwable error) {
        // Only a failed goods load sets page state 2; any other failed request shows the
        // network-failure message.
        if(requestId==RequestUrl.storeGoods){
            Tools.loadPage(loadingPage,2);
        }else {
            Tools.isStrEmptyShow(NearOrderShopActivity.this,getString(R.string.net_fail));
        }

    }

    @Override
    protected int getHeadId() {
        return R.layout.activity_common_title;
    }

    @Override
    protected void load() {
        requeststoreGoods();
    }

    private void requeststoreGoods(){
        Tools.loadPage(loadingPage,1);

        // The store id is read from SharePreference; the cart request uses the same stored id.
        mHttp.post(RequestUrl.requeststoreGoods(this, SharePreference.getInstance(this).getStoreId() ),this);
    }

    public void requestaddGoods(){
        // Sends good.id, the literal 1 and count.
        mHttp.post(RequestUrl.requestaddGoods(this,good.id,1,count),this);
    }
    public void requestremoveGoods(){
        mHttp.post(RequestUrl.requestremoveGoods(this,good.id),this);
    }

    public void requestmyCart(){
        mHttp.post(RequestUrl.requestmyCart(this, SharePreference.getInstance(this).getStoreId()),this);
    }

    private void requestclearCart(){
        mHttp.post(RequestUrl.requestclearCart(this), this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
