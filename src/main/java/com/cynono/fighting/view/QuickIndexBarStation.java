/*
 * A vertical A–Z index bar that maps touches to letters and drives a ListView of stores.
 * onSizeChanged splits the height into 26 equal rows, and onDraw centres each letter in its row
 * and colours the touched one. onTouchEvent turns the finger's y into a row and notifies the
 * listener only when the row changes. setChangeListView wires a bar to a list: a chosen letter
 * scrolls to the first matching store and flashes in a centre label, while scrolling updates an
 * index label from the first visible store.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.MotionEventCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.cynono.fighting.domain.Store;
import com.cynono.gclibrary.utils.ScrUtils;

import java.util.List;

/**
 * 自定义QuickButton
 *
 */
public class QuickIndexBarStation extends View {

    /**
     * cellWidth is the full view width. It is used for horizontal centring.
     */
    private int cellWidth;
    /**
     * Height of one letter row, set in onSizeChanged; touch handling and drawing both use it.
     */
    private float cellHeight;
    private static final String[] RIGHTS = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private int textSize = 25;
    private OnLetterUpdateListener listener;

    private Paint mPaint;
    /**
     * Row under the finger, or -1 when there is none. It is drawn highlighted and used to suppress
     * repeat notifications.
     */
    int touchIndex = -1;

    /**
     * Created without a looper argument, so it posts to the thread that built the view.
     */
    private android.os.Handler handler = new android.os.Handler();

    public QuickIndexBarStation(Context context) {
        this(context, null);
    }

    public QuickIndexBarStation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickIndexBarStation(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.WHITE);
        mPaint.setTypeface(Typeface.DEFAULT_BOLD);
        // Text size scales with screen width at 22 per 750 pixels, about 31 to 32 on a screen 1080
        // pixels wide.
        mPaint.setTextSize(ScrUtils.getScreenWidth(context) * 22 / 750);
        setBackgroundColor(getResources().getColor(R.color.transparent));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int j = 0; j < RIGHTS.length; j++) {
            String t = RIGHTS[j];
            // 应该保证字母在条目的x轴的中间
            int x = (int) (cellWidth / 2f - mPaint.measureText(t) / 2);
            // 应该保证字母在条目的y轴的中间
            // 描述当前字母应该在画布中测量出完整的内容的高度
            Rect bounds = new Rect();
            mPaint.getTextBounds(t, 0, t.length(), bounds);
            int height = bounds.height();
            // Baseline of row j. For example, with cellHeight 30 and a glyph 20 high,
            // row 2 sits at 15 + 10 + 60 = 85.
            int y = (int) (cellHeight / 2f + height / 2f + j * cellHeight);
            mPaint.setColor(touchIndex == j ? getResources().getColor(R.color.title_bg) : getResources()
                    .getColor(R.color.text_gray_big));
            canvas.drawText(t, x, y, mPaint);
        }


    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        cellWidth = getMeasuredWidth();
        int mHegiht = getMeasuredHeight();
        // Each of the 26 letters gets an equal slice; for example, a height of 780 gives rows 30
        // high.
        cellHeight = mHegiht * 1.0f / RIGHTS.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (MotionEventCompat.getActionMasked(event)) {
            case MotionEvent.ACTION_DOWN:
                // Truncating y / cellHeight picks the row: with rows 30 high, y 95 gives 3, which
                // is D. Rows past Z are ignored, and a y just above the top truncates to 0, which
                // is A.
                int index2 = (int) (event.getY() / cellHeight);
                if (index2 >= 0 && index2 < RIGHTS.length) {
                    if (index2 != touchIndex) {
                        touchIndex = index2;
                        if (listener != null) {
                            listener.onLetterUpdate(RIGHTS[index2]);
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Clearing the row removes the highlight and lets the next press on the same
                // letter notify again.
                touchIndex = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                int index = (int) (event.getY() / cellHeight);
                if (index >= 0 && index < RIGHTS.length) {
                    if (index != touchIndex) {
                        touchIndex = index;
                        if (listener != null) {
                            listener.onLetterUpdate(RIGHTS[index]);
                        }
                    }
                }
                break;
        }
        // Redrawn after every event so the highlight follows touchIndex.
        invalidate();
        return true;
    }


    /**
     * 设置监听
     */
    public interface OnLetterUpdateListener {
        void onLetterUpdate(String letter);
    }

    public OnLetterUpdateListener getListener() {
        return listener;
    }

    public void setListener(OnLetterUpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The wiring is applied to qi and lv, not to this instance. Matching compares the letter with
     * the first character of each store's pinyin, case-sensitively. Pinyin must therefore be
     * non-empty and start with an uppercase letter to be found.
     */
    public void setChangeListView(final QuickIndexBarStation qi, final ListView lv, final List<Store> stores, final TextView tvIndex, final TextView tvCenter) {
        qi.setListener(new OnLetterUpdateListener() {
            @Override
            public void onLetterUpdate(String letter) {
                showLetter(letter, tvCenter);
                // Linear scan that selects the first matching store; when no store matches, the
                // list stays where it is.
                for (int i = 0; i < stores.size(); i++) {
                    Store person = stores.get(i);
                    String l = "" + person.pinyin.charAt(0);
                    if (TextUtils.equals(letter, l)) {
                        lv.setSelection(i);
                        break;
                    }
                }
            }
        });

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            /**
             * 滚动状态改变时调用
             * @param view listView视图对象
             * @param scrollState 当前滚动状态
             *
             * SCROLL_STATE_TOUCH_SCROLL(1);手指拖动滚动
             * SCROLL_STATE_FLING(2);惯性滚动
             * SCROLL_STATE_IDLE(0);停止滚动
             *
             */
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {


            }

            /**
             * 滚动时调用
             * @param view listView视图对象
             * @param firstVisibleItem   当前屏幕第一个可见条目索引值
             * @param visibleItemCount   当前屏幕可见条目的总数
             * @param totalItemCount     当前listView总条目数
             */

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {

                // Any exception while reading the first visible store's letter is swallowed,
                // leaving the index label as it was.
                try {
                    tvIndex.setText("" + stores.get(firstVisibleItem).pinyin.charAt(0));
                } catch (Exception e) {

                }
            }
        });
    }


    /**
     * Delay in milliseconds before the centre letter label is hidden again.
     */
    private int time = 500;

    private void showLetter(String letter, final TextView tvCenter) {
        // 显示字母提示
        tvCenter.setVisibility(View.VISIBLE);
        tvCenter.setText(letter);


        // 取消之前所有延时操作
        handler.removeCallbacksAndMessages(null);
        // 快速连点也只在最后一次之后延时消失
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tvCenter.setVisibility(View.GONE);
            }
        }, time);
    }

}
