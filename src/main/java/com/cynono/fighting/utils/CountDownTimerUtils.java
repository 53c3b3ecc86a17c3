/*
 * Turns a TextView into a countdown button for a verification code. While ticking, it is
 * unclickable, shows the pressed background and shows the remaining seconds; when time runs out it
 * becomes clickable again with its normal background.
 */
package com.cynono.fighting.utils;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.cynono.fighting.R;

/**
 * got_code的计时器
 *
 * */

public class CountDownTimerUtils extends CountDownTimer {
    private TextView mTextView;

    /**
     * @param textView          The TextView
     * @param millisInFuture    总计时长
     * @param countDownInterval 计时的时间间隔
     */
    public CountDownTimerUtils(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }


    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setClickable(false); //设置不能点击
        // Integer division truncates, so 59500 ms left shows as 59秒.
        mTextView.setText(millisUntilFinished / 1000 + "秒");//设置倒计时时间  millisUntilFinished 剩下的时间
        //设置按钮为灰色，这时是不能点击的
        mTextView.setBackgroundResource(R.drawable.shape_verify_btn_press);
        Spannable span = new SpannableString(mTextView.getText().toString()); //获取按钮上的文字
        ForegroundColorSpan spans = new ForegroundColorSpan(Color.RED);
        /*
         * 主要是start和end,start是起始位置,无论中英文,都算一个.
         * 从0开始计算起始位置,end是结束位置,所以处理的文字,包含开始位置,但不包含结束位置.
         */
        span.setSpan(spans, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTextView.setText(span);

    }

    @Override
    public void onFinish() {
        // Restores the label, clickability and background that onTick replaced.
        mTextView.setText("重新获取");
        mTextView.setClickable(true);//重新获得点击
        mTextView.setBackgroundResource(R.drawable.shape_verify_btn_normal);  //还原背景色
    }
}
