/*
 * A numeric EditText that draws a six-cell grid and one dot per entered digit instead of its text,
 * and reports changes to a listener. The constructor limits input to digits and to six characters.
 * onTextChanged passes every new text to the listener and signals completion at six characters.
 * onDraw uses the current length() to decide how many dots to draw.
 */
package com.cynono.gclibrary.gridpasswordview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六格数字密码输入框: 每输入一位在对应格中画一个圆点
 */
public class GridPasswordView extends EditText {

    private static final int LENGTH = 6;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnPasswordChangedListener listener;

    public GridPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The length cap keeps the text from ever exceeding LENGTH, so the completion check in
        // onTextChanged can test for equality.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        setCursorVisible(false);
        setBackgroundColor(Color.WHITE);
        // Grid lines are one dp thick in pixels; for example, density 3 gives 3-pixel lines.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    public void setOnPasswordChangedListener(OnPasswordChangedListener listener) {
        this.listener = listener;
    }

    public String getPassWord() {
        return getText().toString();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Without a listener, text changes are not reported at all.
        if (listener == null) return;
        listener.onTextChanged(text.toString());
        // onInputFinish fires every time the text reaches six characters, for example again after
        // deleting the last digit and typing it back.
        if (text.length() == LENGTH) listener.onInputFinish(text.toString());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each cell is one sixth of the width; for example, a 600px-wide view has 100px cells with
        // separators at x = 100, 200, 300, 400 and 500.
        float cell = getWidth() / (float) LENGTH, height = getHeight();
        paint.setColor(Color.LTGRAY);
        paint.setStyle(Paint.Style.STROKE);
        // Subtracting 1 keeps the right and bottom borders inside the drawable area.
        canvas.drawRect(0, 0, getWidth() - 1, height - 1, paint);
        for (int i = 1; i < LENGTH; i++) canvas.drawLine(cell * i, 0, cell * i, height, paint);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        // Dot i is centred at cell * (i + 0.5). Its radius is one eighth of the smaller of cell
        // width and height; for example, 100px cells and a height of 80px give a radius of 10px.
        // super.onDraw is not called, so the digits themselves never appear.
        for (int i = 0; i < length(); i++) canvas.drawCircle(cell * (i + 0.5f), height / 2, Math.min(cell, height) / 8, paint);
    }

    /**
     * Both callbacks receive the full current text, not only the changed character.
     */
    public interface OnPasswordChangedListener {
        void onTextChanged(String psw);

        void onInputFinish(String psw);
    }
}
