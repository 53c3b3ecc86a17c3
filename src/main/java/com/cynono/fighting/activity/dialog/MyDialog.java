/*
 * Subclass of AlertDialog whose only constructor is protected and passes a null context and theme
 * 0.
 */
package com.cynono.fighting.activity.dialog;

import android.support.v7.app.AlertDialog;

public class MyDialog extends AlertDialog {

	protected MyDialog() {
		super(null, 0);
	}
    

	
}
