/*
 * Shows the user's coupons grouped by store, as a pull-to-refresh, load-more list. Each row shows
 * a store's name and image, with one nested view per coupon. Requests go through HttpHelperUser
 * with ProgressSubscriber callbacks that set the shared list and page fields. Tapping the
 * right-hand title text fetches usage instructions and shows them in a dialog. Tapping a coupon
 * fetches its store's details and opens NewNearStoreActivity with that store.
 */
package com.cynono.fighting.activity.mine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.cynono.fighting.R;
import com.cynono.fighting.activity.activitynew.NewNearStoreActivity;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.CommonEntity;
import com.cynono.fighting.domain.Coupon;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.GlideUtils;
import com.cynono.gclibrary.dialog.DialogUtils;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.rvlist.IOnRefreshListener;
import com.cynono.gclibrary.rvlist.RefreshUtil;
import com.cynono.gclibrary.rvlist.view.JRecyclerView;
import com.cynono.gclibrary.utils.ScrUtils;
import com.cynono.gclibrary.utils.SpannableStringUtils;
import com.cynono.gclibrary.utils.Tools;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MineCouponChangeActivity extends BaseActivity {


    @InjectView(R.id.iv_left)
    ImageView ivLeft;
    @InjectView(R.id.iv_back)
    ImageView ivBack;
    @InjectView(R.id.tv_left)
    TextView tvLeft;
    @InjectView(R.id.ll_left)
    PercentLinearLayout llLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.iv_title)
    ImageView ivTitle;
    @InjectView(R.id.ll_title)
    PercentLinearLayout llTitle;
    @InjectView(R.id.iv_right)
    ImageView ivRight;
    @InjectView(R.id.tv_right)
    TextView tvRight;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.iv_right2)
    ImageView ivRight2;
    @InjectView(R.id.rl_title)
    PercentRelativeLayout rlTitle;
    @InjectView(R.id.jrv)
    JRecyclerView jrv;
    /**
     * Built in initRv and also handed to each list request's subscriber.
     */
    private RefreshUtil refreshUtil;
    /**
     * One entry per store group; its coupons list drives the nested views built in convert.
     */
    private CommonAdapter<CommonEntity> adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then the adapter is
     * notified.
     */
    private List<CommonEntity> list = new ArrayList<>();
    /**
     * 1-based page number: refresh resets it, load increments it, and a failed load takes one
     * back.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mine_coupon_change;
    }

    @Override
    protected void initView() {
        // This screen puts its title in the left text group, not in tvTitle, and styles the
        // right-hand action in red.
        llLeft.setVisibility(View.VISIBLE);
        tvLeft.setText("我的优惠券");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("使用说明");
        tvRight.setTextColor(getResources().getColor(R.color.text_red_E22224));
    }

    @Override
    protected void initData() {
        initRv();
        // initRv has to run before this call, because it creates refreshUtil.
        refreshUtil.showRcListRefresh2();
    }

    private void initRv() {
        refreshUtil = new RefreshUtil(jrv);
        refreshUtil.setOnRefreshListener(new IOnRefreshListener() {
            @Override
            public void onRefresh() {
                // Back on page 1, the success handler clears the list, so the new rows replace the
                // old ones.
                page = 1;
                requestdicountCouponList();
            }

            @Override
            public void onLoad() {
                // Incremented before the request; onError undoes it if the load fails.
                page++;
                requestdicountCouponList();
            }
        });
        adapter = new CommonAdapter<CommonEntity>(mContext, R.layout.item_mine_coupon_change, list) {
            @Override
            protected void convert(ViewHolder holder, CommonEntity commonEntity, int position) {
                holder.setText(R.id.tv_name, commonEntity.name);
                GlideUtils.loadImage(mContext, commonEntity.image, (ImageView) holder.getView(R.id.iv_head), R.mipmap.icon);

                LinearLayout llInfo = (LinearLayout) holder.getView(R.id.ll_info);
                // Recycled holders still hold the coupon views of the group bound before, so they
                // are removed first; without this, coupons from several stores would pile up in
                // one row.
                llInfo.removeAllViews();
                // Never empty here, because the request handler skips empty groups.
                for (final Coupon coupon : commonEntity.coupons) {
                    addCommonView(llInfo, coupon);
                }
            }
        };
        jrv.setAdapter(adapter);
    }

    private void addCommonView(LinearLayout llInfo, final Coupon coupon) {
        // Inflates one coupon view and fills it from the coupon; the caller adds it to the group's
        // container.
        View view = Tools.inflate(mContext, R.layout.item_coupon_content);
        TextView tvPrice = (TextView) view.findViewById(R.id.tv_price);
        TextView tvName = (TextView) view.findViewById(R.id.tv_name);
        TextView tvTime = (TextView) view.findViewById(R.id.tv_time);
        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        ImageView ivStatus = (ImageView) view.findViewById(R.id.iv_status);
        tvName.setText(coupon.getOilDiscount_name());
        // Keeps the first 16 characters, so a value like "yyyy-MM-dd HH:mm:ss" shows as
        // "yyyy-MM-dd HH:mm"; a shorter string makes substring throw.
        tvTime.setText("有效期至" + coupon.getEffective_date().substring(0, 16));

        String strPrice = "¥" + coupon.getSize();
        // Status 0 hides tvOk with INVISIBLE, so it keeps its space in the layout; any other
        // status shows it.
        tvOk.setVisibility(coupon.getExpiredStatus() == 0 ? View.INVISIBLE : View.VISIBLE);
        ivStatus.setImageResource(coupon.getExpiredStatusIcon());
        // The span runs from index 1 to the end, so for a size of 50 the text "¥50" shows "50" at
        // 24dp and leaves "¥" at its normal size.
        tvPrice.setText(new SpannableStringUtils(mContext, strPrice)
                .setTextSize(ScrUtils.dpToPx(mContext, 24), 1, strPrice.length()).getSpannableString());
        // Gives tvOk a rounded, red-outlined box with a transparent fill.
        Tools.setBgCircleBox(tvOk, 20, 2, R.color.text_red_EE1515, R.color.transparent);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The whole coupon view is clickable; it loads the coupon's store, not the coupon
                // itself.
                requeststoreDetail(coupon.getStoreId());
            }
        });
        llInfo.addView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.ll_left, R.id.tv_right})
    public void onViewClicked(View view) {
        // The left group closes the screen; the right-hand text fetches the instructions and then
        // shows the dialog.
        switch (view.getId()) {
            case R.id.ll_left:
                finish();
                break;
            case R.id.tv_right:
                requestcouponInstructions();
                break;
        }
    }

    /**
     * Builds a centred dialog with the given text; its OK button only dismisses it.
     */
    private void initMsgDialog(String content) {
        View view = Tools.inflate(mContext, R.layout.dialog_yhj_msg);
        TextView tvDContent = (TextView) view.findViewById(R.id.tv_d_content);
        TextView tvDOk = (TextView) view.findViewById(R.id.tv_d_ok);
        Tools.setBgCircle(tvDOk, 35, R.color.text_red_D80318);
        tvDContent.setText(content);
        Dialog dialog = DialogUtils.dialogCenter(mContext, view, false, true);
        // The listener uses the dialog local, which works because that variable is never
        // reassigned.
        tvDOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtils.dimssDialog(dialog);
            }
        });

        DialogUtils.showDialog(dialog);
    }

    private void requestdicountCouponList() {
        HttpHelperUser.getInstance().dicountCouponList(new ProgressSubscriber<Result>(mContext, refreshUtil,
                new IOnNextListener<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A first-page reply replaces the list; later pages append store groups to
                        // it.
                        if (page == 1) {
                            list.clear();
                        }
                        // one entry per store, built from the first coupon of each group
                        for (List<Coupon> coupons : result.OilDiscountInfoListList) {
                            // Store name and image come from the group's first coupon, so empty
                            // groups are skipped; get(0) on one would throw.
                            if (coupons.size() > 0) {
                                CommonEntity commonEntity = new CommonEntity();
                                commonEntity.name = coupons.get(0).getStoreName();
                                commonEntity.image = coupons.get(0).getStoreHead();
                                commonEntity.coupons = coupons;
                                list.add(commonEntity);
                            }
                        }
                        // Rebinds every row, which also rebuilds each row's nested coupon views.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Undoes the increment from onLoad so a retry asks for the same page; page
                        // 1 is never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                }), page);
    }

    private void requestcouponInstructions() {
        HttpHelperUser.getInstance().couponInstructions(new ProgressSubscriber<>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                // The two full-width spaces indent the first line of the instructions text.
                initMsgDialog("　　" + result.couponInstructions);
            }

            // Failures leave the screen as it is: no dialog opens.
            @Override
            public void onError(Throwable e) {

            }
        }));
    }

    private void requeststoreDetail(Long storeId) {
        HttpHelperUser.getInstance().storeDetail(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
            @Override
            public void onNext(Result result) {
                Bundle bundle = new Bundle();
                // The store goes in as a Serializable under "store". The app's own Tools is
                // written out in full, because the imported Tools is the gclibrary one.
                bundle.putSerializable("store",result.store);
                com.cynono.fighting.utils.Tools.invoke(mContext, NewNearStoreActivity.class,bundle,false);
            }

            @Override
            public void onError(Throwable e) {

            }
        }), storeId);
    }
}
