package com.cynono.fighting.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 嵌在 ScrollView 中时展开全部格子的 GridView(同 gclibrary 的 MyGridView)
 */
public class MyGridView extends com.cynono.gclibrary.view.MyGridView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
