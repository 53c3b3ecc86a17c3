/*
 * Tests the secure password field and its keyboard on KeyboardExampleActivity.
 * ShadowPasswordEncrypt replaces PasswordEncrypt's native methods. The tests cover typing through
 * the keyboard's keys, masking, reading the password and hash back, deleting, and the key length
 * limit of PasswordEncrypt.SetKey. Each test that calls field() gets a fresh screen, and close()
 * tears it down afterwards.
 */
package com.example.legusafekeyboard;

import android.view.View;

import com.cynono.fighting.R;
import com.example.legusafekeyboard.example.KeyboardExampleActivity;
import com.example.legusafekeyboard.example.ShadowPasswordEncrypt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import static com.example.legusafekeyboard.example.KeyboardExample.longPress;
import static com.example.legusafekeyboard.example.KeyboardExample.open;
import static com.example.legusafekeyboard.example.KeyboardExample.press;
import static com.example.legusafekeyboard.example.KeyboardExample.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPasswordEncrypt.class)
public class SafeKeyboardTest {

    /**
     * Kept so close() can tear down the screen built by the last field() call; it stays null in
     * the test that builds no screen.
     */
    private ActivityController<KeyboardExampleActivity> screen;

    private SafeEditText field() {
        screen = Robolectric.buildActivity(KeyboardExampleActivity.class).setup();
        return screen.get().findViewById(R.id.legu_example_password);
    }

    /** Closing the screen detaches its fields, which dismisses their keyboards as the library does. */
    @After
    public void close() {
        if (screen != null) screen.pause().stop().destroy();
    }

    private static String sha256(String s) throws Exception {
        // %064x pads to 64 hex digits, because the BigInteger drops leading zero bytes of the
        // digest.
        return String.format("%064x", new BigInteger(1, MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))));
    }

    @Test
    public void typedDigitsAndLettersAreMaskedAndReadBack() throws Exception {
        SafeEditText field = field();
        View keyboard = open(field);
        // After "a1b", the "uppercase" key makes the next letters capitals. "C2" then gives five
        // characters, shown as five asterisks.
        type(keyboard, "a1b");
        press(keyboard, "大写");
        type(keyboard, "C2");
        assertEquals("*****", field.getText().toString());
        assertEquals("a1bC2", field.getString());
        // The field's hash must equal the plain SHA-256 of the same five characters.
        assertEquals(sha256("a1bC2"), field.getHash());
        assertEquals(R.id.legu_example_password, field.getId());
    }

    @Test
    public void deleteRemovesOneAndALongPressClearsAll() {
        SafeEditText field = field();
        View keyboard = open(field);
        type(keyboard, "xy9");
        press(keyboard, "删除");
        assertEquals("xy", field.getString());
        assertEquals("**", field.getText().toString());
        // A long press on "delete" empties both the password and the masked text.
        longPress(keyboard, "删除");
        assertEquals("", field.getString());
        assertEquals("", field.getText().toString());
    }

    @Test
    public void aKeyLongerThanEightCharactersIsDropped() {
        PasswordEncrypt encrypt = new PasswordEncrypt(900);
        encrypt.AppendPass('p', 0, 900);
        String unkeyed = encrypt.GetHash(900);
        // Nine characters leave the hash exactly as it was with no key; eight characters change
        // it.
        encrypt.SetKey("123456789");
        assertEquals(unkeyed, encrypt.GetHash(900));
        encrypt.SetKey("12345678");
        assertNotEquals(unkeyed, encrypt.GetHash(900));
    }
}
