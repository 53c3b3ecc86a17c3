/*
 * Builds plain Android views in code: a light-gray vertical page, a gray divider and a title bar.
 * Sizes go through DimenUtil.toPx, and images are loaded with AssetDrawables. Each static method
 * returns new views that are not yet attached to a parent. createTitleBar hands back its key
 * children in an array so that callers can reach the back button, the title and the progress icon.
 */
package com.cynono.seritasdk.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynono.seritasdk.util.AssetDrawables;
import com.cynono.seritasdk.util.DimenUtil;

public class ViewBuilder {

    public static View createPage(Context context) {
        LinearLayout pageView = new LinearLayout(context);
        pageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        pageView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        pageView.setOrientation(LinearLayout.VERTICAL);
        pageView.setGravity(Gravity.CENTER_HORIZONTAL);
        return pageView;
    }

    public static View createDivider(Context context, int heightPx) {
        View view = new View(context);
        // never let the divider collapse to zero height
        view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, (int) DimenUtil.toPx(context, heightPx) ==0?1: (int) DimenUtil
                .toPx(context, heightPx)));
        view.setBackgroundColor(Color.parseColor("#dddddd"));
        return view;
    }

    /**
     * Builds a title bar; returns {bar, back button, title, progress indicator}.
     */
    public static View[] createTitleBar(Context context){
        View[] rtn = new View[4];
        // The children get no RelativeLayout placement rules, so each sits at the top-left, and
        // its own size and gravity decide where it shows.
        RelativeLayout titleBar = new RelativeLayout(context);
        titleBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, (int) DimenUtil.toPx(context, 88f)));
        rtn[0] = titleBar;
        ImageView back = new ImageView(context);
        back.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        back.setImageDrawable(AssetDrawables.load(context, "cynono_back.png"));
        // Padding of 24 and 26 on each side enlarges the image view's bounds beyond the icon
        // itself.
        back.setPadding((int)DimenUtil.toPx(context,24f),(int)DimenUtil.toPx(context,26f),
                (int)DimenUtil.toPx(context,24f),(int)DimenUtil.toPx(context,26f));
        titleBar.addView(back);
        rtn[1]=back;
        TextView title = new TextView(context);
        // The title fills the whole bar and centers its text, so the text stays centered whatever
        // the width of the back button.
        title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        title.setGravity(Gravity.CENTER);
        title.getPaint().setFakeBoldText(true);
        title.setTextColor(Color.parseColor("#333333"));
        // This is only the default text; the TextView is returned so the text can be changed.
        title.setText("\u6807\u9898");
        title.setTextSize(DimenUtil.toSp(context, DimenUtil.toPx(context, 34f)));
        titleBar.addView(title);
        rtn[2]=title;
        // A full-size row with right and vertically centered gravity pins its contents to the
        // right edge, inset by 25 after conversion.
        LinearLayout actionLayout = new LinearLayout(context);
        actionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams
                .MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        actionLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        actionLayout.setPadding(0, 0, (int)DimenUtil.toPx(context,25f),0);
        titleBar.addView(actionLayout);

        ImageView progress = new ImageView(context);
        progress.setLayoutParams(new LinearLayout.LayoutParams((int)DimenUtil.toPx(context,40f),
                (int)DimenUtil.toPx(context,40f)));
        progress.setImageDrawable(AssetDrawables.load(context, "progress.png"));
        // The icon starts hidden and takes no space; it is returned as rtn[3] so it can be shown
        // later.
        progress.setVisibility(View.GONE);
        actionLayout.addView(progress);
        rtn[3]=progress;
        return rtn;
    }
}
