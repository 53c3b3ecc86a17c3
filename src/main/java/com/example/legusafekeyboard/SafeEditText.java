/*
 * A password field that keeps the system keyboard hidden and, on touch, shows its own
 * KeyboardDialog, which is given the field's PasswordEncrypt; getString and getHash read from that
 * native store by the field's mid. Each instance takes mid from a static counter. A static map
 * from mid to dialog lets a touch on one field dismiss the dialogs of the others. Detaching
 * dismisses and unregisters the dialog and frees the native store, and attaching again rebuilds
 * the store under the same mid.
 */
package com.example.legusafekeyboard;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.EditText;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class SafeEditText  extends EditText {
	 private KeyboardDialog mKeyboard;
	 private Context mContext;
	 private PasswordEncrypt mPasswordEncrypt;
	 /**
	  * Stays zero unless the four-argument constructor sets it; it is passed to KeyboardDialog.
	  */
	 private int mPassMaxLength = 0;
	 private String mDesKey = "";
	 public int mid = 0;
	 private boolean mNativeFreed = false;
	 /**
	  * mCount is never decremented, so ids keep rising across instances and stay distinct within
	  * the process.
	  */
	 static int mCount = 0; 
	 static HashMap<Integer,KeyboardDialog> mHashMapKeyboardDialog = new HashMap<Integer,KeyboardDialog>(); 
	public SafeEditText(Context aContext, AttributeSet aAttributeSet) {
		 super(aContext, aAttributeSet);
		 mContext = aContext;
		 this.hideSoftInputMethod(this);
		 mid = mCount;
		 mCount++;
		 mPasswordEncrypt = new PasswordEncrypt(mid);
		 // With long-click off, a long press cannot open the text selection menu.
		 setLongClickable (false);
		 
	}
	public SafeEditText(Context aContext, AttributeSet aAttributeSet,int PassMaxLength,String desKey ) {
		 super(aContext, aAttributeSet);
		 mContext = aContext;
		 mPassMaxLength = PassMaxLength;
		 mDesKey = desKey;
		 this.hideSoftInputMethod(this);
		 mid = mCount;
		 mCount++;
		 mPasswordEncrypt = new PasswordEncrypt(mid);
	}
	/**
	 * The counter index that names this field's native state; getId stays the layout resource id.
	 */
	public int getMid(){
		return mid;
		
	}
	
	/**
	 * The window of the Activity behind the context, if any, keeps the soft input hidden. This works on API
	 * 16+ through setShowSoftInputOnFocus and on API 14-15 through setSoftInputShownOnFocus. Older
	 * versions, or a lookup that fails, fall back to TYPE_NULL.
	 */
	public void hideSoftInputMethod(EditText ed) { 
		 Activity activity = findActivity(mContext);
		 if (activity != null)
		 activity.getWindow().setSoftInputMode(  
		 WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN); 
		 int currentVersion = Build.VERSION.SDK_INT; 
		 String methodName = null; 
		 if (currentVersion >= 16) { 
		 methodName = "setShowSoftInputOnFocus"; 
		 } else if (currentVersion >= 14) { 
		 methodName = "setSoftInputShownOnFocus"; 
		 } 
		 if (methodName == null) { 
		 ed.setInputType(InputType.TYPE_NULL); 
		 } else { 
		 Class<EditText> cls = EditText.class; 
		 Method methodobj; 
		 try { 
		 methodobj = cls.getMethod(methodName, boolean.class); 
		 methodobj.setAccessible(true); 
		 methodobj.invoke(ed, false); 
		 } catch (NoSuchMethodException e) { 
		 ed.setInputType(InputType.TYPE_NULL); 
		 e.printStackTrace();
		 } catch (IllegalAccessException e) {  
			 e.printStackTrace(); 
		 } catch (IllegalArgumentException e) {  
			 e.printStackTrace(); 
		 } catch (InvocationTargetException e) {  
			 e.printStackTrace(); 
		 } 
		 } 
		
	}
	
	/**
	 * Walks the ContextWrapper chain through getBaseContext until an Activity is found; a context
	 * that is not a wrapper ends the loop with null.
	 */
	private static Activity findActivity(Context context) {
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}
	
	
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		 //处理主要的事件 
		super.onTouchEvent(event);
		// Only ACTION_DOWN opens the keyboard, and the event is consumed by returning true
		// whatever super returned.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if(!mHashMapKeyboardDialog.isEmpty()){
				Iterator<Map.Entry<Integer, KeyboardDialog>> iter = mHashMapKeyboardDialog.entrySet().iterator(); 
				while (iter.hasNext()) { 
				    Map.Entry<Integer, KeyboardDialog> entry = iter.next(); 
				    Integer key = entry.getKey(); 
				    // key is unboxed for the comparison with the int mid, so this compares values,
				    // not Integer identity.
				    if(key != mid)
				    {
					    KeyboardDialog val = mHashMapKeyboardDialog.get(key); 
					    val.dismiss();
				    }
				} 
			}
			// The dialog is built once per attach and registered under mid so that other fields
			// can dismiss it.
			if(mKeyboard==null)
	 	    {
	 	    	mKeyboard = new KeyboardDialog(mContext,this,mPassMaxLength,mDesKey,mPasswordEncrypt);
	 	    	mHashMapKeyboardDialog.put(mid, mKeyboard);
	 	    }
	 	    if(!mKeyboard.isShowing())
	 	       	mKeyboard.showPopupWindow(this);
	 	    
		}
		return true;
	}
    
	public String getString(){
		 return mPasswordEncrypt.GetPass(mid);
	}
	
	public String getHash(){
		 return mPasswordEncrypt.GetHash(mid);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		// Clears the text and dismisses this field's registered dialog. It then frees the native
		// state, which is created again if the view is attached again.
		this.setText("");
		super.onDetachedFromWindow();
		if(!mHashMapKeyboardDialog.isEmpty()){
			Iterator<Map.Entry<Integer, KeyboardDialog>> iter = mHashMapKeyboardDialog.entrySet().iterator(); 
			while (iter.hasNext()) { 
			    Map.Entry<Integer, KeyboardDialog> entry = iter.next(); 
			    Integer key = entry.getKey(); 
			    KeyboardDialog val = mHashMapKeyboardDialog.get(key); 
			    if(key == mid)
			    	val.dismiss();
			
			} 
		}
		// The removal by mid comes after the loop, so the map is not changed while it is being
		// iterated.
		mHashMapKeyboardDialog.remove(mid);
		mKeyboard = null;
		mPasswordEncrypt.Destructor();
		mNativeFreed = true;
		Log.v("dz","onDetachedFromWindow");
	}
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// On the first attach the object from the constructor is still live, so it is only
		// replaced after a detach.
		if (mNativeFreed) {
			mPasswordEncrypt = new PasswordEncrypt(mid);
			mNativeFreed = false;
		}
		this.setText("");
	}
	@Override
	public boolean onTextContextMenuItem(int id) {
		boolean processed = false ;
		// Paste is reported as handled without calling super, so nothing is pasted into the field;
		// other menu items pass through as usual.
		if (id == android.R.id.paste) {
            processed = true ;
        }
        if (!processed) {
            processed =  super.onTextContextMenuItem(id);
        }
        return processed ;
	}
}
