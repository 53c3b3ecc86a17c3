/*
 * An activity styled as a dialog that asks for a real name and posts it to the server. ok trims
 * the input; if it is empty a prompt is shown, otherwise the name is posted with this activity as
 * listener. A successful result for that request sends a message on RxBus and closes the screen,
 * and a failure shows a network error and closes it. Cancel, and any touch that reaches the
 * activity, also close it.
 */
package com.cynono.fighting.activity.dialog;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import com.githang.statusbar.StatusBarCompat;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.utils.L;
import com.cynono.gclibrary.utils.RxBus;

public class EditTextAlertDialog extends BaseActivity {
	private EditText edit;
	private String editContent;
	
	@Override
	protected int getLayoutId() {
		return R.layout.edittext_alert_dialog;
	}

	@Override
	protected void initView() {
		  StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.transparent));
       // 隐藏状态栏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		edit = (EditText) findViewById(R.id.edit);

	}

	@Override
	protected void initData() {

	}
	//确定
	public void ok(View v){
		// Trimming first means input made only of spaces counts as empty.
		editContent = edit.getText().toString().trim();
		if(!Tools.isStrEmpty(editContent)){
			requestsetUserRealName(editContent);
		}else {
			Tools.isStrEmptyShow(this, "请输入真实名字");
		}
	}
	
	 private void requestsetUserRealName(String editContent)
	  {
	    mHttp.post(RequestUrl.requestsetUserRealName(this, editContent), this);
	  }

	//取消
	public void cancel(View v){
		finish();
	}
	//重写点击activity以外推出事件
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch the activity itself receives closes it and is reported as handled.
		finish();
		return true;
	}
	
	/**
	 * 成功
	 */
	@Override
	public void onSuccess(int requestId, Response response) {
		if (response != null) {
			// The cast assumes every Response delivered here is a Result.
			Result result = (Result) response;
			if (requestId == RequestUrl.setUserRealName) {
				// 上传真实名字
				 if (Code.setCode(this, result)) {
					RxBus.getInstance().send("上传真实名字成功");	
					finish();
				 }
				 
				
			}
		}

	}
	
	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
		// String.valueOf turns a null message into the text "null", so the log call still gets a
		// string.
		L.d(String.valueOf(error.getMessage()));
		finish();
	}

	
	
	
}
