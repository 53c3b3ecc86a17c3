/*
 * Runs the keyboard example as a program and holds the key-driving helpers the tests share. main
 * runs the nested Run test through JUnit and exits with 0 on success, 1 otherwise. open touches a
 * field and takes the popup it shows as the keyboard. type, press and longPress then find keys by
 * their labels in that popup.
 */
package com.example.legusafekeyboard.example;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cynono.fighting.R;
import com.example.legusafekeyboard.SafeEditText;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The keyboard library's example: shows a screen holding a SafeEditText, opens its keyboard with a
 * touch, types "ab12" and deletes the last character through the keyboard's keys, and prints what
 * the field shows and what the library gives back.
 * Usage: mvn -q test-compile exec:exec -Dstart.main=com.example.legusafekeyboard.example.KeyboardExample
 */
public class KeyboardExample {

    public static void main(String[] args) {
        // Runs Run under JUnit, so Robolectric sets up the Android environment that a plain main
        // would lack.
        org.junit.runner.Result result = JUnitCore.runClasses(Run.class);
        // Only failures print a trace; on success the output is what run() printed.
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @Config(shadows = ShadowPasswordEncrypt.class)
    public static class Run {
        @Test
        public void run() {
            // setup() takes the activity through create, start and resume, so its layout and the
            // field exist.
            KeyboardExampleActivity screen = Robolectric.buildActivity(KeyboardExampleActivity.class).setup().get();
            SafeEditText field = screen.findViewById(R.id.legu_example_password);
            View keyboard = open(field);
            System.out.println("== screen");
            print(screen.getWindow().getDecorView());
            System.out.println("== keyboard");
            print(keyboard);
            type(keyboard, "ab12");
            // After "ab12" the field shows four asterisks while getString gives the typed
            // characters.
            System.out.println("typed ab12: field shows " + field.getText() + ", password " + field.getString() + ", hash " + field.getHash());
            press(keyboard, "删除");
            System.out.println("deleted one: field shows " + field.getText() + ", password " + field.getString() + ", hash " + field.getHash());
        }
    }

    /** Touches the field, as a user would, and returns the keyboard that it opens. */
    public static View open(SafeEditText field) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at (0,0) is enough to make the field open its keyboard. If no popup
        // is shown, getLatestPopupWindow gives null and getContentView throws.
        field.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** Types each character by choosing the page that holds it and pressing its key. */
    public static void type(View keyboard, String text) {
        for (char c : text.toCharArray()) {
            // Digits go to the "123" page, letters to "ABC" and anything else to "symbols". For
            // example, in "a1" the 'a' switches to ABC and the '1' to 123.
            String page = Character.isDigit(c) ? "123" : Character.isLetter(c) ? "ABC" : "符号";
            CompoundButton chooser = (CompoundButton) find(keyboard, page);
            // The page button is clicked only when not checked, so the current page is not toggled
            // off. A page label that is missing gives null here and fails on isChecked.
            if (!chooser.isChecked()) chooser.performClick();
            press(keyboard, String.valueOf(c));
        }
    }

    /** Presses the visible key with this label. */
    public static void press(View keyboard, String label) {
        View key = find(keyboard, label);
        if (key == null) throw new IllegalArgumentException("no key " + label);
        // A label not found throws IllegalArgumentException, naming the label, instead of failing
        // later.
        key.performClick();
    }

    public static boolean longPress(View keyboard, String label) {
        // Returns whether the long click was handled; a missing label throws a
        // NullPointerException here.
        return find(keyboard, label).performLongClick();
    }

    private static View find(View view, String label) {
        // Hidden views and everything under them are skipped, so only keys on the page in view can
        // match.
        if (view.getVisibility() != View.VISIBLE) return null;
        // Page choosers are CompoundButtons, which are Buttons, so find matches them by label too.
        // The first match in a depth-first walk wins.
        if (view instanceof Button && label.contentEquals(((Button) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Visible text is printed in brackets on one line, such as "[a] [b] ".
        if (view instanceof TextView) System.out.print("[" + ((TextView) view).getText() + "] ");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
            // A line break follows the root, and any group whose first child is a TextView, so
            // each row of keys prints on its own line.
            if (!(view.getParent() instanceof ViewGroup) || ((ViewGroup) view).getChildCount() > 0 && ((ViewGroup) view).getChildAt(0) instanceof TextView) System.out.println();
        }
    }
}
