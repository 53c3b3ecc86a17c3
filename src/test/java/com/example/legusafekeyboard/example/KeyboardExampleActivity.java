package com.example.legusafekeyboard.example;

import android.app.Activity;
import android.os.Bundle;

import com.cynono.fighting.R;

/** A program's screen that holds a SafeEditText in its layout, as the library is meant to be used. */
public class KeyboardExampleActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legu_example);
    }
}
