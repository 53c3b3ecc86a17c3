/*
 * Binds MineKftkDes2Activity's view fields to views found by id in source, and undoes that
 * binding. inject looks up each id in turn through the ButterKnife finder, casts the result to the
 * field's type and stores it on target. For iv_left and btn_ok it also installs a click listener
 * that forwards the clicked view to target.onViewClicked, which tells the two apart by id. reset
 * sets every field that inject assigned back to null. inject must run before the activity reads
 * any of these fields.
 */
package com.cynono.fighting.activity.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cynono.fighting.R;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.percentlayout.PercentRelativeLayout;
import com.cynono.gclibrary.view.MyListView;

public class MineKftkDes2Activity$$ViewInjector {
    /**
     * findRequiredView throws when an id is missing from source, and the description string (the
     * field name plus any bound method) goes into that error. So a layout lacking any of these 27
     * ids stops binding at that id, and the fields after it stay unassigned.
     */
    public static void inject(ButterKnife.Finder finder, final com.cynono.fighting.activity.mine.MineKftkDes2Activity target, Object source) {
        // view is reused for each lookup, and it must still hold the iv_left view when the
        // listener is attached below.
        View view;
        view = finder.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
        target.ivLeft = (ImageView) view;
        // The anonymous listener captures target, which is why target is final; a click on iv_left
        // reaches onViewClicked with the clicked view as its argument.
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                });
        // The cast is applied straight to the lookup here. A view of another type under iv_back
        // throws ClassCastException at this point, as it would at every other cast in this method.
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
        view = finder.findRequiredView(source, R.id.tv_no, "field 'tvNo'");
        target.tvNo = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
        target.tvStatus = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
        target.tv = (TextView) view;
        view = finder.findRequiredView(source, R.id.iv, "field 'iv'");
        target.iv = (ImageView) view;
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_rule, "field 'tvRule'");
        target.tvRule = (TextView) view;
        view = finder.findRequiredView(source, R.id.lv, "field 'lv'");
        // lv must be a MyListView, because the activity later sets its adapter through this field.
        target.lv = (MyListView) view;
        view = finder.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = (Button) view;
        // btn_ok shares onViewClicked with iv_left; the method distinguishes the two by getId().
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            View p0
                    ) {
                        target.onViewClicked(p0);
                    }

                });
        target.tvReplyContent = (TextView) finder.findRequiredView(source, R.id.tv_reply_content, "field 'tvReplyContent'");
        view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tvReplyTime'");
        target.tvReplyTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_reply, "field 'llReply'");
        target.llReply = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
        target.tvMoney = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_money_way, "field 'tvMoneyWay'");
        target.tvMoneyWay = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_money_time, "field 'tvMoneyTime'");
        target.tvMoneyTime = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_money, "field 'llMoney'");
        target.llMoney = (LinearLayout) view;
    }

    /**
     * Drops the 27 view references held by target. The click listeners set on iv_left and btn_ok
     * are left on those views and still refer to target.
     */
    public static void reset(com.cynono.fighting.activity.mine.MineKftkDes2Activity target) {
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
        target.tvNo = null;
        target.tvStatus = null;
        target.tv = null;
        target.iv = null;
        target.tvName = null;
        target.tvRule = null;
        target.lv = null;
        target.btnOk = null;
        target.tvReplyContent = null;
        target.tvReplyTime = null;
        target.llReply = null;
        target.tvMoney = null;
        target.tvMoneyWay = null;
        target.tvMoneyTime = null;
        target.llMoney = null;
    }
}
