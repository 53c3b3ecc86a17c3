package com.cynono.fighting.wallet;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.R;
import com.cynono.fighting.ScreenTestBase;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.dao.UserDao;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** What the wallet, invoice and donation tests share: signing in as the login screen does, and reading or tapping what a screen shows. */
public abstract class ScreenHelpers extends ScreenTestBase {

    /** Logs in as the login screen does: the token, then the user's id and record kept on the phone. */
    protected static void signIn(String tel) throws Exception {
        logIn(tel, "123456");
        Result me = post(RequestUrl.requestuserBaseMessage(BuddhismApp.context));
        prefs().setId(me.user.id);
        UserDao.getInstance(BuddhismApp.context).saveOrUpdate(me.user);
    }

    /** Every text shown under a view, after a layout pass. */
    protected static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        List<String> out = new ArrayList<>();
        collect(root, out);
        root.requestLayout(); // then the screen as it is shown again, for what is tapped next
        idle();
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    protected static View content(Activity a) {
        return a.findViewById(android.R.id.content);
    }

    protected static View viewWithText(View root, String text) {
        texts(root);
        return find(root, text);
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The next screen started of this kind, past any others started meanwhile (permission requests). */
    protected static Intent started(Activity from, String classOrAction) throws Exception {
        Intent[] found = new Intent[1];
        await(() -> {
            for (Intent i; found[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (classOrAction.equals(i.getAction()) || i.getComponent() != null && classOrAction.equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps the control that shows this text: the view itself or the nearest clickable view around it. */
    protected static void tap(View root, String text) throws Exception {
        View v = viewWithText(root, text);
        while (!v.isClickable()) v = (View) v.getParent();
        tap(v);
    }

    /** Taps the Mine tab's grid cell with this title, as the grid's own adapter builds it. */
    protected static void tapMineGrid(Activity main, String title) throws Exception {
        android.widget.GridView grid = main.findViewById(R.id.gv);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (title.equals(grid.getAdapter().getItem(i))) tap(shownRow(grid, i));
        }
    }
}
