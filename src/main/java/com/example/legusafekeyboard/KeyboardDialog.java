/*
 * Shows an on-screen keyboard in a PopupWindow docked at the bottom of the screen and routes every
 * key press for one SafeEditText to a PasswordEncrypt object. The edit text only ever receives the
 * run of asterisks kept in mFakePass, while each typed character code, its position and the edit
 * text's id go to mEncrypt's append and delete calls. Three pages (digits, letters with a digit
 * row, and symbols) are switched by three tab checkboxes. onClick matches each view id against
 * resource ids looked up by name, then calls one of four handle methods that keep mFakePass, the
 * edit text and mEncrypt in step.
 */
package com.example.legusafekeyboard;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The popup is its own click and long-click listener. Every key, tab, shift, OK and delete button
 * registers this instance, so all input arrives through onClick and onLongClick below.
 */
public class KeyboardDialog extends PopupWindow implements View.OnClickListener, View.OnLongClickListener{
	public LayoutInflater minflater;
	private View mLayout;
    private View mKeyboardView;
	private View mKeyboardLetter;
	private View mKeyboardNum;
	private View mKeyboardSign;
	private CheckBox mButtonSign;
	private CheckBox mButtonLetter;
	private CheckBox mButtonNum;
	private Button mButtonDismiss;
	/**
	 * The edit text that shows the masked value. Its selection start and end decide where each key
	 * press inserts or deletes.
	 */
	private SafeEditText mEditText;
	private boolean mIsUpperCase;
	/**
	 * The digits 0 to 9 in random order. It is rebuilt by initNumArray before each page that shows
	 * digits is labelled, and index i labels the i-th digit button.
	 */
	private List mNumArray;
	/**
	 * One character per symbol button. The string has 32 characters, matching the 32 buttons
	 * listed in initKeyboardSigh.
	 */
	private String mSignArray;
	/**
	 * The tab checkbox whose page is visible. onClick compares the clicked view against it, so
	 * pressing the tab that is already open does nothing.
	 */
	private View mKeyboardActive;
	/**
	 * Only asterisks, one per entered character. Its length serves as the entered length for the
	 * max-length checks and the selection bounds, and it is the only text written into the edit
	 * text.
	 */
	public String mFakePass;
	Context mContext;
	private boolean mIsFirstSignPage;
	/**
	 * The id read from the edit text at construction. It is passed to every mEncrypt call so the
	 * encryptor can tell which field the input belongs to.
	 */
	private int mEditTextId;
	public PasswordEncrypt mEncrypt;
	/**
	 * Held by each KeyboardDialog and set once by its constructor. A value of 0 disables the
	 * length checks in handleAllCodeButton
	 * and handleAllCodeButtonString.
	 */
	private int mPassMaxLength;// 0 means no limit
	/**
	 * mEditText must be assigned before getMid is read, and mKeyboardView must be inflated and set
	 * as content before initWidghts searches it for buttons.
	 */
	public KeyboardDialog(Context context, SafeEditText editText,int PasswordMaxLength, String key, PasswordEncrypt encrypt) {
		super(context);
		mEncrypt = encrypt;
		// The key is handed to mEncrypt only when it has 1 to 8 characters. Otherwise SetKey is
		// not called and mEncrypt keeps whatever key it already had.
		if(key.length() != 0){
			if(key.length() <= 8){
				mEncrypt.SetKey(key);
			}	
		}
		mEditText = editText;
		mContext = context;
		mFakePass = "";
		mPassMaxLength = PasswordMaxLength;
		mIsFirstSignPage = true;
		mIsUpperCase = false;
		minflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout and every view id in this class are resolved by name through getIdentifier at
        // run time. The layout resources must therefore use exactly these names in the app's own
        // package.
        mKeyboardView = minflater.inflate(context.getResources().getIdentifier("legu_keyboard_view", "layout",context.getPackageName()), null);
    	mEditTextId = mEditText.getMid();
        setContentView(mKeyboardView);
        // A non-focusable popup leaves input focus with the edit text, so its caret and selection
        // stay usable while keys are pressed.
        setFocusable(false);
        setOutsideTouchable(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        // initWidghts also labels all three pages. It leaves the digit page active, with its tab
        // checked and unclickable.
        initWidghts();
        update();
	}
	
	/**
	 * If the popup is already showing, the call does nothing. Otherwise the digit keys are
	 * relabelled with a fresh shuffle before the popup appears at the bottom of the window that
	 * holds the given view.
	 */
	public void showPopupWindow(View editText) {
		if (!this.isShowing()) {
			// A new order on every showing means the digit layout differs each time the keyboard
			// opens.
			initKeyboardNum();
			this.showAtLocation(editText, Gravity.BOTTOM, 0, 0);
		}
	}

	private void initWidghts() {
		mLayout = mKeyboardView.findViewById(mContext.getResources().getIdentifier("legu_keyboard_main_layout", "id",mContext.getPackageName()));
		mKeyboardLetter = mLayout.findViewById(mContext.getResources().getIdentifier("legu_keyboard_letter", "id",mContext.getPackageName()));
		mKeyboardNum = mLayout.findViewById(mContext.getResources().getIdentifier("legu_keyboard_num", "id",mContext.getPackageName()));
		mKeyboardSign = mLayout.findViewById(mContext.getResources().getIdentifier("legu_keyboard_sign", "id",mContext.getPackageName()));
		mButtonSign = (CheckBox) mKeyboardView.findViewById(mContext.getResources().getIdentifier("legu_keyboard_choose_sign", "id",mContext.getPackageName()));
		mButtonLetter = (CheckBox) mKeyboardView.findViewById(mContext.getResources().getIdentifier("legu_keyboard_choose_letter", "id",mContext.getPackageName()));
		mButtonNum = (CheckBox) mKeyboardView.findViewById(mContext.getResources().getIdentifier("legu_keyboard_choose_num", "id",mContext.getPackageName()));
		mButtonDismiss = (Button) mKeyboardView.findViewById(mContext.getResources().getIdentifier("legu_keyboard_button_dismiss_id", "id",mContext.getPackageName()));

		mButtonLetter.setOnClickListener(this);
		mButtonNum.setOnClickListener(this);
		mButtonSign.setOnClickListener(this);
		mButtonDismiss.setOnClickListener(this);

		// These three lines set the starting tab state that onClick keeps afterwards: the active
		// tab is checked and not clickable, and the other two tabs are clickable.
		mKeyboardActive = mButtonNum;
		mButtonNum.setClickable(false);
		mButtonNum.setChecked(true);
		// All three pages are built once here. Later calls rebuild only the digits or the letters.
		initKeyboardNum();
		initKeyboardLetter();
		initKeyboardSigh();
	}

	/**
	 * Rebuilds mNumArray and writes its shuffled digits onto the ten digit buttons. Button
	 * legu_keyboard_button_0 gets mNumArray.get(0), which may be any digit.
	 */
	private void initKeyboardNum() {
		initNumArray();
		int[] buttonNum = { mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_0", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_1", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_2", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_3", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_4", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_5", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_6", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_7", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_8", "id",mContext.getPackageName()),
							mKeyboardNum.getResources().getIdentifier("legu_keyboard_button_9", "id",mContext.getPackageName()),};

		for (int tempButton = 0; tempButton < buttonNum.length; tempButton++) {
			Button tempView = (Button) mKeyboardNum.findViewById(buttonNum[tempButton]);
			tempView.setOnClickListener(this);
			// onClick inserts whatever text a key shows, so a button labelled 7 types 7 no matter
			// which button id it has. The shuffle changes only where each digit sits.
			tempView.setText(mNumArray.get(tempButton).toString());
		}
		// The delete key takes both listeners: a click removes one character or the selection, and
		// a long press goes to onLongClick.
		View button_num_delete = (Button) mKeyboardNum.findViewById(mKeyboardNum.getResources().getIdentifier("legu_keyboard_num_button_delete", "id",mContext.getPackageName()));
		button_num_delete.setOnClickListener(this);
		button_num_delete.setOnLongClickListener(this);
		View button_num_ok = (Button) mKeyboardNum.findViewById(mKeyboardNum.getResources().getIdentifier("legu_keyboard_num_button_ok", "id",mContext.getPackageName()));
		button_num_ok.setOnClickListener(this);
	}

	/**
	 * Labels the 26 letter keys in the case set by mIsUpperCase and reshuffles the letter page's
	 * digit row. It runs again on each shift press, which also re-registers the same listeners.
	 */
	private void initKeyboardLetter() {
		int[] buttonLetter = { 	mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_a", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_b", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_c", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_d", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_e", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_f", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_g", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_h", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_i", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_j", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_k", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_l", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_m", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_n", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_o", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_p", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_q", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_r", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_s", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_t", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_u", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_v", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_w", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_x", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_y", "id",mContext.getPackageName()),
								mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_z", "id",mContext.getPackageName())};

		// Each call gives the letter page's digit row a new random order, separate from the digit
		// page's order.
		initNumInLetter();

		// The letter keys are labelled by offset from 'a' or 'A'. For example, index 2 gives 'a' +
		// 2 = 'c', or 'C' when shift is on.
		int iUpperCase = 0;
		if (mIsUpperCase) {
			iUpperCase = 'A';
		} else {
			iUpperCase = 'a';
		}
		
		for (int iTemp = 0; iTemp < buttonLetter.length; iTemp++) {
			Button tempView = (Button) mKeyboardLetter.findViewById(buttonLetter[iTemp]);
            // Clearing the transformation method shows the label exactly as set, so lowercase
            // letters are not drawn in capitals by a button style.
            tempView.setTransformationMethod(null);            
			tempView.setOnClickListener(this);
			// The case shown here is the case typed, because onClick reads the key's text with
			// getText.
			String j = String.valueOf((char) (iUpperCase + iTemp));
			tempView.setText(j);		
		}

		Button button_letter_delete = (Button) mKeyboardLetter.findViewById(mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_delete", "id",mContext.getPackageName()));
		button_letter_delete.setOnClickListener(this);
		button_letter_delete.setOnLongClickListener(this);
		Button button_letter_ok = (Button) mKeyboardLetter.findViewById(mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_ok", "id",mContext.getPackageName()));
		button_letter_ok.setOnClickListener(this);
		CheckBox button_letter_shift = (CheckBox) mKeyboardLetter.findViewById(mKeyboardLetter.getResources().getIdentifier("legu_keyboard_button_shift_id", "id",mContext.getPackageName()));
		button_letter_shift.setOnClickListener(this);
		// The shift checkbox is set from the field rather than left to toggle itself, so its
		// checked state follows mIsUpperCase after each rebuild.
		button_letter_shift.setChecked(mIsUpperCase);
	}

	/**
	 * This digit row is labelled from mNumArray in the order 1 to 9 then 0. The button named
	 * legu_keyboard_letter_button_1 therefore shows mNumArray.get(0).
	 */
	private void initNumInLetter() {
		initNumArray();
		int[] buttonLetterNum = { 	mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_1", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_2", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_3", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_4", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_5", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_6", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_7", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_8", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_9", "id",mContext.getPackageName()),
									mKeyboardLetter.getResources().getIdentifier("legu_keyboard_letter_button_0", "id",mContext.getPackageName())};

		for (int tempButtonNum = 0; tempButtonNum < buttonLetterNum.length; tempButtonNum++) {
			Button tempView = (Button) mKeyboardLetter.findViewById(buttonLetterNum[tempButtonNum]);
			tempView.setOnClickListener(this);
			tempView.setText(mNumArray.get(tempButtonNum).toString());
		}
	}

	private void initNumArray() {
		mNumArray = new ArrayList();
		for (int i = 0; i <= 9; i++) {
			mNumArray.add(new Integer(i));
		}
		// Collections.shuffle reorders the ten boxed Integers in place with its default random
		// source.
		Collections.shuffle(mNumArray);
	}

	private void initSignArray() {
		mSignArray = "`~!@#$%^&*()_+-={}[]|\\:\";'<>?,./";
	}

	/**
	 * Labels the 32 single-symbol keys from mSignArray and sets up five extra keys (33 to 37).
	 * onClick handles those five separately because each one inserts more than one character.
	 */
	private void initKeyboardSigh() {
		initSignArray();
		int[] buttonSigh = { mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_1", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_2", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_3", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_4", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_5", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_6", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_7", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_8", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_9", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_10", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_11", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_12", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_13", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_14", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_15", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_16", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_17", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_18", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_19", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_20", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_21", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_22", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_23", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_24", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_25", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_26", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_27", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_28", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_29", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_30", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_31", "id",mContext.getPackageName()),
							 mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_32", "id",mContext.getPackageName())};

		int tempcount = mSignArray.length();
		for (int tempButton = 0; tempButton < buttonSigh.length; tempButton++) {
			Button tempView = (Button) mKeyboardSign.findViewById(buttonSigh[tempButton]);
			// A button gets a label, a listener and visibility only while its index is inside
			// mSignArray. With 32 characters and 32 ids, every listed button gets one.
			if(tempButton < tempcount){
				tempView.setText(mSignArray.substring(tempButton, tempButton+1));
				tempView.setOnClickListener(this);
				tempView.setVisibility(View.VISIBLE);
			}
		}
		// additional sign buttons
		Button tempButton33 = (Button) mKeyboardSign.findViewById(mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_33", "id",mContext.getPackageName()));
		// The label is for display only. The characters inserted for keys 33 to 37 are fixed in
		// onClick, not read from this text.
		tempButton33.setText("--");
		tempButton33.setOnClickListener(this);
		tempButton33.setVisibility(View.VISIBLE);

		Button tempButton34 = (Button) mKeyboardSign.findViewById(mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_34", "id",mContext.getPackageName()));
		tempButton34.setText("__");
		tempButton34.setOnClickListener(this);
		tempButton34.setVisibility(View.VISIBLE);

		Button tempButton35 = (Button) mKeyboardSign.findViewById(mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_35", "id",mContext.getPackageName()));
		tempButton35.setText("==");
		tempButton35.setOnClickListener(this);
		tempButton35.setVisibility(View.VISIBLE);

		Button tempButton36 = (Button) mKeyboardSign.findViewById(mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_36", "id",mContext.getPackageName()));
		tempButton36.setText("...");
		tempButton36.setOnClickListener(this);
		tempButton36.setVisibility(View.VISIBLE);

		Button tempButton37 = (Button) mKeyboardSign.findViewById(mKeyboardSign.getResources().getIdentifier("legu_keyboard_button_sign_37", "id",mContext.getPackageName()));
		tempButton37.setText(":)");
		tempButton37.setOnClickListener(this);
		tempButton37.setVisibility(View.VISIBLE);	

		// The OK and delete ids here are looked up through mContext's resources. The lookups above
		// use the page view's resources, and both resolve in the same package.
		Button button_sign_ok = (Button) mKeyboardSign.findViewById(mContext.getResources().getIdentifier("legu_keyboard_sign_button_ok", "id",mContext.getPackageName()));
		button_sign_ok.setOnClickListener(this);
		Button button_sign_delete = (Button) mKeyboardSign.findViewById( mContext.getResources().getIdentifier("legu_keyboard_sign_button_delete", "id",mContext.getPackageName()));
		button_sign_delete.setOnClickListener(this);
		button_sign_delete.setOnLongClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// The branches below are tested in order, and the final else treats any remaining view as
		// a character key. A new button that should not type must get its own branch above that
		// else.
		int vClick = v.getId();
		if (vClick == mContext.getResources().getIdentifier("legu_keyboard_choose_letter", "id",mContext.getPackageName()))
		{
			// Switching to the letter page reshuffles its digit row before showing it. The letter
			// case is left as it was.
			if (v != mKeyboardActive) {
				initNumInLetter();
				mKeyboardLetter.setVisibility(View.VISIBLE);
				mKeyboardNum.setVisibility(View.INVISIBLE);
				mKeyboardSign.setVisibility(View.INVISIBLE);
				mKeyboardActive = v;
				mButtonSign.setClickable(true);
				mButtonNum.setClickable(true);
				mButtonLetter.setClickable(false);
				mButtonLetter.setChecked(true);
				mButtonNum.setChecked(false);
				mButtonSign.setChecked(false);
			}
		} 
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_choose_num", "id",mContext.getPackageName()))
		{
			if (v != mKeyboardActive) {
				// Returning to the digit page always shows a fresh digit order.
				initKeyboardNum();
				mKeyboardLetter.setVisibility(View.INVISIBLE);
				mKeyboardNum.setVisibility(View.VISIBLE);
				mKeyboardSign.setVisibility(View.INVISIBLE);
				mKeyboardActive = v;
				mButtonSign.setClickable(true);
				mButtonNum.setClickable(false);
				mButtonLetter.setClickable(true);
				mButtonLetter.setChecked(false);
				mButtonNum.setChecked(true);
				mButtonSign.setChecked(false);
			}
		} 
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_choose_sign", "id",mContext.getPackageName()))
		{
			// The symbol page is not rebuilt when it is reopened, because its labels never change.
			if (v != mKeyboardActive) {
				mKeyboardLetter.setVisibility(View.INVISIBLE);
				mKeyboardNum.setVisibility(View.INVISIBLE);
				mKeyboardSign.setVisibility(View.VISIBLE);
				mKeyboardActive = v;
				mButtonSign.setClickable(false);
				mButtonNum.setClickable(true);
				mButtonLetter.setClickable(true);
				mButtonLetter.setChecked(false);
				mButtonNum.setChecked(false);
				mButtonSign.setChecked(true);
			}
		}	 
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_num_button_ok", "id",mContext.getPackageName()) 
				|| vClick == mContext.getResources().getIdentifier("legu_keyboard_letter_button_ok", "id",mContext.getPackageName())
				|| vClick == mContext.getResources().getIdentifier("legu_keyboard_sign_button_ok", "id",mContext.getPackageName()))
		{
			this.dismiss();
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_shift_id", "id",mContext.getPackageName()))
		{
			// The flip happens before initKeyboardLetter, which reads mIsUpperCase to choose the
			// case of the labels.
			mIsUpperCase = !mIsUpperCase;
			initKeyboardLetter();
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_letter_button_delete", "id",mContext.getPackageName())
				|| vClick == mContext.getResources().getIdentifier("legu_keyboard_sign_button_delete", "id",mContext.getPackageName())
				|| vClick == mContext.getResources().getIdentifier("legu_keyboard_num_button_delete", "id",mContext.getPackageName()))
		{
			// A bare caret deletes one character, and a forward selection deletes the whole range.
			// When end is less than start, neither branch runs and nothing is deleted.
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			if(tempEndPosition == tempStartPosition){
				handleDelete(tempStartPosition,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleDeleteString(tempStartPosition, tempEndPosition, mEditTextId);
			}
		}
		else if(vClick == mContext.getResources().getIdentifier("legu_keyboard_button_dismiss_id","id",mContext.getPackageName())){
			dismiss();
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_sign_33", "id",mContext.getPackageName()))
		{
			// Key 33 inserts two '-' characters at start and start + 1. With a selection, the
			// first one replaces the selection, which leaves the caret at start + 1 for the second
			// one.
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String code  = "-";
			int incode  = code.charAt(0);
			// Each inserted character goes through its own max-length check. With a limit of 8 and
			// 7 characters entered, only the first '-' is added.
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(incode,tempStartPosition,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(incode, tempStartPosition, tempEndPosition, mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}			
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_sign_34", "id",mContext.getPackageName()))
		{
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String code  = "_";
			int incode  = code.charAt(0);
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(incode,tempStartPosition,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(incode, tempStartPosition, tempEndPosition, mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}				
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_sign_35", "id",mContext.getPackageName()))
		{
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String code  = "=";
			int incode  = code.charAt(0);
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(incode,tempStartPosition,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(incode, tempStartPosition, tempEndPosition, mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
			}			
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_sign_36", "id",mContext.getPackageName()))
		{
			// Key 36 inserts three '.' characters at start, start + 1 and start + 2. Each call
			// moves the caret one place forward for the next.
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String code  = ".";
			int incode  = code.charAt(0);
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(incode,tempStartPosition,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 2,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(incode, tempStartPosition, tempEndPosition, mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 1,mEditTextId);
				handleAllCodeButton(incode,tempStartPosition + 2,mEditTextId);
			}				
		}
		else if (vClick == mContext.getResources().getIdentifier("legu_keyboard_button_sign_37", "id",mContext.getPackageName()))
		{
			// Key 37 inserts two different codes, ':' at start and ')' at start + 1, in that
			// order.
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String code1  = ":";
			int incode1  = code1.charAt(0);
			String code2  = ")";
			int incode2  = code2.charAt(0);
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(incode1,tempStartPosition,mEditTextId);
				handleAllCodeButton(incode2,tempStartPosition + 1,mEditTextId);
			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(incode1, tempStartPosition, tempEndPosition, mEditTextId);
				handleAllCodeButton(incode2,tempStartPosition + 1,mEditTextId);
			}						
		}
		else{
			// Digit, letter and single-symbol keys land here. The first character of the key's
			// label is the code passed to the handle methods as an int.
			int tempStartPosition = mEditText.getSelectionStart();
			int tempEndPosition   = mEditText.getSelectionEnd();
			String tempChar  = ((Button)v).getText().toString();
			int tempCode  = tempChar.charAt(0);
			char t = (char)tempCode;
			// A caret inserts one character, and a forward selection is replaced by it. A reversed
			// selection is ignored, as in the delete branch.
			if(tempStartPosition == tempEndPosition){
				handleAllCodeButton(tempCode,tempStartPosition,mEditTextId);

			}else if(tempEndPosition > tempStartPosition){
				handleAllCodeButtonString(tempCode,tempStartPosition,tempEndPosition,mEditTextId);
			}
		}
	}

	/**
	 * Registered on the three delete keys. It removes everything before the caret and keeps what
	 * follows it. For example, with the caret at 2 and 5 characters, substring(2, 5) leaves 3
	 * asterisks and the caret moves to 0.
	 */
	@Override
	public boolean onLongClick(View v) {
		int tempStartPosition = mEditText.getSelectionStart();
		// The end index comes from the edit text's current string, so that string and mFakePass
		// are expected to have the same length.
		int tempAllSize = mEditText.getString().length();

		// With the caret at 0 there is nothing before it, so nothing changes, but the press is
		// still consumed.
		if(tempStartPosition != 0){
			String tempFakeString = mFakePass.substring(tempStartPosition, tempAllSize);
			mEditText.setText(tempFakeString);
			mFakePass = tempFakeString;
			// mEncrypt is told to drop the characters before the caret position for this field,
			// matching the trimmed mask.
			mEncrypt.DeleteAll(tempStartPosition, mEditTextId);
			mEditText.setSelection(0);
		}
		// Returning true consumes the long press, so the delete key's click handler does not also
		// run when the finger lifts.
		return true;
	}

	/**
	 * Removes the single character before the caret. For example, with position 3 and 5 asterisks,
	 * DeletePass(3, id) runs, the mask becomes 4 asterisks and the caret moves to 2.
	 */
	private void handleDelete(int position,int id){
		// Position 0 has nothing before it, and an empty mask has nothing to delete. Either way,
		// neither mEncrypt nor the edit text is touched.
		if(position == 0 || mFakePass.length() == 0){
			return;
		}else{
			mEncrypt.DeletePass(position,id);
			// The mask is rebuilt from its length alone, because every character in it is an
			// asterisk and none of them differs by position.
			int lengthAfterDelete = mFakePass.length() - 1;
			String tempString = "";
			for(int i = 0; i < lengthAfterDelete;i++){
				tempString += "*";
			}
			mFakePass = tempString;
			mEditText.setText(mFakePass);
			mEditText.setSelection(position - 1);
		}
	}

	/**
	 * Inserts one character code at position. mEncrypt gets the code and position, while the mask
	 * just grows by one asterisk, since all asterisks look the same wherever the character goes.
	 */
	private void handleAllCodeButton(int code,int position,int id){
		// A limit of 0 means no limit. Otherwise the character is accepted only while the mask is
		// shorter than mPassMaxLength, so with a limit of 6 and 6 entered, the key press is
		// ignored.
		if(mPassMaxLength == 0 || mFakePass.length()<mPassMaxLength){
			mEncrypt.AppendPass(code, position, id);
            mFakePass += "*";
            mEditText.setText(mFakePass);
			// The caret is placed just after the inserted character. Callers rely on this when
			// they insert at position + 1 next.
			mEditText.setSelection(position + 1);
		}else if(mFakePass.length() == mPassMaxLength){
			return;
		}
	}

	/**
	 * Deletes the forward selection. For example, with 5 asterisks and a selection of 1 to 3,
	 * DeletePassString(1, 3, id) runs, the mask becomes 5 - 2 = 3 asterisks and the caret rests at
	 * 1.
	 */
	private void handleDeleteString(int startPosition,int endPosition,int id){
		mEncrypt.DeletePassString(startPosition, endPosition, id);
		int lengthAfterDelete = mFakePass.length() - (endPosition - startPosition); 
		String tempString = "";
		for(int i = 0; i < lengthAfterDelete;i++){
			tempString += "*";
		}
		mFakePass = tempString;
		mEditText.setText(mFakePass);
		mEditText.setSelection(startPosition);
	}

	/**
	 * Replaces a forward selection with one character code, which mEncrypt receives together with
	 * both selection bounds.
	 */
	private void handleAllCodeButtonString(int code,int startPosition,int endPosition,int id){
		// length once the selection is replaced by the new character
		int lengthAfterDelete = mFakePass.length() - (endPosition - startPosition) + 1;
		// The limit is checked against the length after replacement. For example, with 5 entered,
		// a selection of 1 to 3 and a limit of 4, the result is 5 - 2 + 1 = 4, which is allowed.
		if(mPassMaxLength == 0 || lengthAfterDelete <= mPassMaxLength){
			mEncrypt.AppendPassString(code, startPosition, endPosition, id);
			String tempString = "";
			for(int i = 0; i < lengthAfterDelete;i++){
				tempString += "*";
			}
			mFakePass = tempString;
			mEditText.setText(mFakePass);
			// The caret ends just after the new character, at startPosition + 1. Multi-character
			// keys in onClick continue inserting from there.
			mEditText.setSelection(startPosition + 1);
		}else if(lengthAfterDelete < mPassMaxLength){
			return;
		}
	}
}
