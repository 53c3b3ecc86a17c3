/*
 * A FrameLayout shown as its own overlay window through WindowManager, which the finger drags and
 * which can report taps. initView fills the window parameters obtained from BuddhismApp, showView
 * adds the window and removeView takes it down. Position changes go through updateViewLayout, so
 * the window must be shown first. onTouchEvent turns raw finger positions into window x/y, and
 * updatePosition clamps them to the screen.
 */
package com.cynono.fighting.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.cynono.fighting.BuddhismApp;
import com.cynono.gclibrary.utils.ScrUtils;

public class FloatView extends FrameLayout {

    private WindowManager wm = (WindowManager) getContext().getApplicationContext()
            .getSystemService(Context.WINDOW_SERVICE);
    private WindowManager.LayoutParams wmParams = BuddhismApp.getInstance().getMywmParams();
    private Context context;
    private FVEnableClick fVEnableClick;

    public FloatView(Context context) {
        super(context);
        this.context=context;
        initView();
    }

    /**
     * 根据根窗口的屏幕位置更新该View的位置
     *
     * @param x 横向位置
     * @param y 纵向位置
     */
    public void updateViewPosition(int x, int y) {
        wmParams.x = x;
        wmParams.y = y;
        updatePosition();
    }

    /**
     * 该View的初始化:设置各种参数
     */
    private void initView() {
        wmParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        wmParams.format = PixelFormat.RGBA_8888;

        // The window is not focusable, so it takes no key focus. It still hears touches outside
        // itself and may extend past the screen edges.
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        wmParams.flags = flags;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        wmParams.alpha = 0.60f;

        // Top-left gravity makes x and y plain pixel offsets from the screen's top-left corner.
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        wmParams.x = 0;
        wmParams.y = 0;

        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    /**
     * 显示悬浮窗
     */
    public void showView() {
        wm.addView(FloatView.this, wmParams);
    }

    /**
     * 从窗体中移除悬浮窗
     */
    @Override
    public void removeView(View view) {
        // The argument is ignored: any call removes this whole overlay window.
        wm.removeView(FloatView.this);
    }


    private float mTouchStartX;
    private float mTouchStartY;
    private float x;
    private float y;
    private float mStartX;
    private float mStartY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        x = event.getRawX();
        y = event.getRawY() - ScrUtils.getStatusHeight(BuddhismApp.getInstance());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Offset of the finger inside the view, kept so the grabbed point stays under the
                // finger while dragging.
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                mStartX = x;
                mStartY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                updateViewPosition();
                break;

            case MotionEvent.ACTION_UP:
                updateViewPosition();
                mTouchStartX = mTouchStartY = 0;
                // Under 5 pixels of travel on both axes counts as a tap; the listener is only ever
                // told true.
                if (Math.abs(x - mStartX) < 5 && Math.abs(y - mStartY) < 5) {
                    //监听点击事件
                    if (fVEnableClick != null) {
                        fVEnableClick.isEnableClick(true);
                    }
                }
                break;
        }
        return true;
    }

    public void setFVEnableClick(FVEnableClick fVEnableClick) {
        this.fVEnableClick = fVEnableClick;
    }

    public interface FVEnableClick {
        void isEnableClick(boolean enableClick);
    }

    /**
     * 更新悬浮窗的位置
     */
    private void updateViewPosition() {
        // The window origin is the finger position minus the grab offset. For example, grabbing at
        // 20,15 inside the view and moving to raw 300,415 with a 40-pixel status bar gives y 375
        // and a window position of 280,360.
        wmParams.x = (int) (x - mTouchStartX);
        wmParams.y = (int) (y - mTouchStartY);
        updatePosition();
    }

    /**
     * Clamps x to 0 through the screen width minus the first child's measured width, and y to 0
     * through the screen height minus the child height and status bar. The view needs at least one
     * child. The upper check runs last, so a child wider than the screen ends with a negative x.
     */
    private void updatePosition() {
        if (wmParams.x < 0) {
            wmParams.x = 0;
        }
        if (wmParams.x > ScrUtils.getScreenWidth(context) - getChildAt(0).getMeasuredWidth()) {
            wmParams.x = ScrUtils.getScreenWidth(context) - getChildAt(0).getMeasuredWidth();
        }

        if (wmParams.y < 0) {
            wmParams.y = 0;
        }
        if (wmParams.y > ScrUtils.getScreenHeight(context) - getChildAt(0).getMeasuredHeight() - ScrUtils.getStatusHeight(context)) {
            wmParams.y = ScrUtils.getScreenHeight(context) - getChildAt(0).getMeasuredHeight() - ScrUtils.getStatusHeight(context);
        }
        wm.updateViewLayout(FloatView.this, wmParams);  //刷新显示
    }


}
