/*
 * An ImageView the user can drag around the screen by laying itself out again under the finger. It
 * also reports a tap when the press and the release land on the same raw pixel. onTouchEvent keeps
 * two sets of start coordinates: one follows the finger to measure move deltas, and the other
 * stays at the press point for tap detection. The release point is kept for isMove.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.gclibrary.utils.ScrUtils;

public class DragView2 extends ImageView {

    /**
     * 开始x坐标
     */
    private int startX = 0;
    /**
     * 开始y坐标
     */

    private int startY = 0;

    /**
     * 开始x坐标
     */
    private int startX1 = 0;

    /**
     * 开始y坐标
     */
    private int startY1 = 0;

    /**
     * 结束x坐标
     */
    private int endX = 0;
    /**
     * 结束y坐标
     */
    private int endY = 0;

    private OnViewClickListener onViewClickListener;

    public DragView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DragView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DragView2(Context context) {
        super(context);
    }

    /**
     * 获得手指在XY轴偏移，重新为自己布局
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Default ImageView handling runs first; its result is ignored because every event is
        // consumed by the return at the end.
        super.onTouchEvent(event);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        int mScreenwidth = dm.widthPixels;
        // The bottom limit is the screen height minus 100 pixels, and the move check below
        // subtracts a further margin, the value ScrUtils.Dp2Px gives for 50.
        int mScreenHeight = dm.heightPixels-100;

        int rawX = (int) event.getRawX();
        int RawY = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                startX1 = (int) event.getRawX();
                startY1 = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int tempX = (int) event.getRawX();
                int tempY = (int) event.getRawY();
                // Delta from the last accepted finger position. For example, a view with left 10
                // and a finger going from rawX 200 to 230 gives dx 30 and a new left of 40.
                int dx = tempX - startX;
                int dy = tempY - startY;
                int l = getLeft() + dx;
                int t = getTop() + dy;
                int r = getRight() + dx;
                int b = getBottom() + dy;

                // A step that would push any edge past the allowed area is dropped without
                // updating startX/startY, so the next move is measured from the last accepted
                // point.
                if (l < 0 || r > mScreenwidth || t<0 || b >mScreenHeight- ScrUtils.Dp2Px(BuddhismApp.context, 50.0F)) {
                    break;
                }if (t>mScreenHeight/2){
                }

                layout(l, t, r, b);
                startX = (int) event.getRawX();
                startY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                endX = (int) event.getRawX();
                endY = (int) event.getRawY();
                // Any difference between press and release, even one pixel, suppresses the tap.
                if (onViewClickListener != null && endX == startX1 && endY == startY1) {
                    onViewClickListener.onViewClick();
                }
                break;
            default:
                break;
        }

        return true;
    }

    /**
     * 判断是否移动了位置
     *
     * @return 返回是否移动
     */

    public Boolean isMove() {
        // 如果相等即代表未移动
        return (endX == startX1&&endY == startY1) ? false : true;
    }

    public interface OnViewClickListener {
        public void onViewClick();
    }

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.onViewClickListener = onViewClickListener;
    }

}
