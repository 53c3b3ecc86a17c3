/*
 * Binds the order detail screen's layout views to the matching fields of an OrderDesActivity and
 * wires the clickable ones to it. inject looks up each view by id in the given source through the
 * ButterKnife Finder, casts it to the field's type and stores it on the target. Seven of those
 * views also get a click listener that forwards to target.onViewClicked, where the activity
 * switches on the view id. reset undoes the field side, dropping every reference inject assigned,
 * so the two calls bracket the time the activity may use these fields.
 */
package com.cynono.fighting.activity.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;

/**
 * Holds no state of its own; both methods are static and act only on the target passed in. If
 * inject runs again, the fields are overwritten and each click listener is replaced.
 */
public class OrderDesActivity$$ViewInjector {
    /**
     * Every lookup is required: findRequiredView throws, naming the description text, when the id
     * is absent from source, so a layout missing any of these ids stops injection at that view and
     * leaves the later fields unset. Each cast likewise throws ClassCastException if the view's
     * class in the layout differs from the field type. target is final so the anonymous listeners
     * below can capture it.
     */
    public static void inject(ButterKnife.Finder finder, final OrderDesActivity target, Object source) {
        View view;
        // The description names both the field and the click method because this id serves both;
        // the same pattern marks every clickable view below.
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = (ImageView) view;
        // Each listener holds the target and passes the clicked view itself, so onViewClicked
        // tells the buttons apart only by view.getId(). Any id wired here must also have a case in
        // that switch, or its taps do nothing.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Assigned straight from the lookup without going through view, since no listener is
        // attached; the field ends up the same as with the two-step form used elsewhere.
        target.ivBack = (ImageView) finder.findRequiredView(source, R.id.iv_back, "field 'ivBack'");
        view = finder.findRequiredView(source, R.id.tv_left, "field 'tvLeft'");
        target.tvLeft = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
        target.llLeft = (PercentLinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_title, "field 'ivTitle'");
        target.ivTitle = (ImageView) view;
        view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
        target.llTitle = (PercentLinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_right, "field 'ivRight'");
        target.ivRight = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
        target.tvRight = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tvShare'");
        target.tvShare = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_right2, "field 'ivRight2'");
        target.ivRight2 = (ImageView) view;
        view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
        target.rlTitle = (PercentRelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_tag1, "field 'tvTag1'");
        target.tvTag1 = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
        target.tvTel = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_addr, "field 'tvAddr'");
        target.tvAddr = (TextView) view;
        // Tapping this row makes the activity open the address picker for a result, so this
        // listener is where the address change flow starts.
        view = finder.findRequiredView(source, R.id.ll_addr_add, "field 'llAddrAdd' and method 'onViewClicked'");
        target.llAddrAdd = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.ll_addr, "field 'llAddr'");
        target.llAddr = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.iv_store, "field 'ivStore'");
        target.ivStore = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_store, "field 'tvStore'");
        target.tvStore = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv_shop, "field 'ivShop'");
        target.ivShop = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_shop, "field 'tvShop'");
        target.tvShop = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tvPrice'");
        target.tvPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'");
        target.tvCount = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
        target.llShop = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_order, "field 'llOrder'");
        target.llOrder = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tvTotalPrice'");
        target.tvTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
        target.llPrice = (LinearLayout) view;
        // Its handler acts on both the order type and the button's current label, which the
        // activity rewrites at runtime, so this one listener covers several actions.
        view = finder.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        target.tvDType = (TextView) finder.findRequiredView(source, R.id.tv_d_type, "field 'tvDType'");
        view = finder.findRequiredView(source, R.id.tv_d_company, "field 'tvDCompany'");
        target.tvDCompany = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_d_time, "field 'tvDTime'");
        target.tvDTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_d_addr, "field 'tvDAddr'");
        target.tvDAddr = (TextView) view;
        // Forwards to the handler that opens the store dialog; that handler ignores the tap while
        // the activity has not yet built a store.
        view = finder.findRequiredView(source, R.id.ll_map_go, "field 'llMapGo' and method 'onViewClicked'");
        target.llMapGo = (LinearLayout) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Cast to the map library's MapView; the activity later takes its map controller from this
        // field to draw markers.
        view = finder.findRequiredView(source, R.id.mv_map, "field 'mvMap'");
        target.mvMap = (MapView) view;
        view = finder.findRequiredView(source, R.id.ll_addr2, "field 'llAddr2'");
        target.llAddr2 = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_ok2, "field 'tvOk2' and method 'onViewClicked'");
        target.tvOk2 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // tvOk2 and tvOk3 share the same handler; which dialog appears depends on the id and, for
        // tvOk3, on the order type.
        view = finder.findRequiredView(source, R.id.tv_ok3, "field 'tvOk3' and method 'onViewClicked'");
        target.tvOk3 = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }
                });
        // Another single-step binding with no listener; the activity writes the computed store
        // distance into this view.
        target.tvMapDistance = (TextView) finder.findRequiredView(source, R.id.tv_map_distance, "field 'tvMapDistance'");
        view = finder.findRequiredView(source, R.id.tv_notice, "field 'tvNotice'");
        target.tvNotice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
        target.tvNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_way, "field 'tvWay'");
        target.tvWay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_old_total_price, "field 'tvOldTotalPrice'");
        target.tvOldTotalPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_send_price, "field 'tvSendPrice'");
        target.tvSendPrice = (TextView) view;
        view = view = finder.findRequiredView(source, R.id.tv_yh_price, "field 'tvYhPrice'");
        target.tvYhPrice = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_yh, "field 'llYh'");
        target.llYh = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_get_time, "field 'tvGetTime'");
        target.tvGetTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_get_time, "field 'llGetTime'");
        target.llGetTime = (LinearLayout) view;
        view = view = finder.findRequiredView(source, R.id.tv_sh_time, "field 'tvShTime'");
        target.tvShTime = (TextView) view;
        view = view = finder.findRequiredView(source, R.id.tv_jh_time, "field 'tvJhTime'");
        target.tvJhTime = (TextView) view;
        view = view = finder.findRequiredView(source, R.id.tv_sjpay_time, "field 'tvSjpayTime'");
        target.tvSjpayTime = (TextView) view;
        view = view = finder.findRequiredView(source, R.id.tv_buy_time, "field 'tvBuyTime'");
        target.tvBuyTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_time, "field 'llTime'");
        target.llTime = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_zt_time, "field 'llZtTime'");
        target.llZtTime = (LinearLayout) view;
        // The scroll view and the error panel bound just below are switched against each other
        // when the detail request succeeds or fails.
        view = finder.findRequiredView(source, R.id.sv, "field 'sv'");
        target.sv = (ScrollView) view;
        view = finder.findRequiredView(source, R.id.ll_error, "field 'llError'");
        target.llError = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.ll_wl, "field 'llWl'");
        target.llWl = (LinearLayout) view;
    }

    /**
     * Only nulls the fields: the click listeners stay attached to the view objects, so a view
     * still on screen keeps forwarding taps to the target after reset. Reading any of these fields
     * afterwards yields null.
     */
    public static void reset(OrderDesActivity target) {
        target.ivLeft = null;
        target.ivBack = null;
        target.tvLeft = null;
        target.llLeft = null;
        target.tvTitle = null;
        target.ivTitle = null;
        target.llTitle = null;
        target.ivRight = null;
        target.tvRight = null;
        target.tvShare = null;
        target.ivRight2 = null;
        target.rlTitle = null;
        target.tvTag1 = null;
        target.tvName = null;
        target.tvTel = null;
        target.tvAddr = null;
        target.llAddrAdd = null;
        target.llAddr = null;
        target.ivStore = null;
        target.tvStore = null;
        target.ivShop = null;
        target.tvShop = null;
        target.tvPrice = null;
        target.tvCount = null;
        target.llShop = null;
        target.llOrder = null;
        target.tvTotalPrice = null;
        target.llPrice = null;
        target.tvOk = null;
        target.tvDType = null;
        target.tvDCompany = null;
        target.tvDTime = null;
        target.tvDAddr = null;
        target.llMapGo = null;
        target.mvMap = null;
        target.llAddr2 = null;
        target.tvPay = null;
        target.tvOk2 = null;
        target.tvOk3 = null;
        target.tvMapDistance = null;
        target.tvNotice = null;
        target.tvNo = null;
        target.tvTime = null;
        target.tvWay = null;
        target.tvOldTotalPrice = null;
        target.tvSendPrice = null;
        target.tvYhPrice = null;
        target.llBottom = null;
        target.llYh = null;
        target.tvGetTime = null;
        target.llGetTime = null;
        target.tvShTime = null;
        target.tvJhTime = null;
        target.tvSjpayTime = null;
        target.tvBuyTime = null;
        target.llTime = null;
        target.llZtTime = null;
        target.sv = null;
        target.llError = null;
        target.llWl = null;
    }
}
