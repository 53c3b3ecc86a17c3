/*
 * Drives one SMS verification screen whose purpose is chosen by the integer "type" passed in the
 * launching intent's "bundle" extra: 2 register, 1 forget password, 3 rebind phone, 6 recover pay
 * password, 7 cancel the account. Each purpose has a "first" step, which requests a code for the
 * typed phone and starts a 60-second resend countdown, and a "second" step, which submits the
 * typed code. For types 1, 2, 3 and 6, replies arrive through onSuccess/onFailure keyed by request
 * id. Type 7 handles its replies in its own subscriber callbacks. The countdown runnable and the
 * callbacks share the time field to lock and unlock the code button.
 */
package com.cynono.fighting.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cynono.fighting.BuddhismApp;
import com.cynono.fighting.Code;
import com.cynono.fighting.R;
import com.cynono.fighting.SharePreference;
import com.cynono.fighting.activity.base.BaseActivity;
import com.cynono.fighting.activity.dialog.MsgDialog;
import com.cynono.fighting.domain.RequestUrl;
import com.cynono.fighting.domain.Response;
import com.cynono.fighting.domain.Result;
import com.cynono.fighting.domain.User;
import com.cynono.fighting.domain.dao.UserDao;
import com.cynono.fighting.http.subscriber.IOnNextListener;
import com.cynono.fighting.http.subscriber.ProgressSubscriber;
import com.cynono.fighting.login.qqLogin.QqLoginUtils;
import com.cynono.fighting.net.request.HttpHelperUser;
import com.cynono.fighting.utils.SMSContentObserver;
import com.cynono.fighting.utils.Tools;
import com.cynono.gclibrary.percentlayout.PercentLinearLayout;
import com.cynono.gclibrary.utils.PermissionUtils;
import com.cynono.gclibrary.utils.RxBus;
import com.cynono.gclibrary.view.CustomProgressDialog;

/**
 * 注册和忘记密码,和绑定手机
 * 传type
 */
public class RegisterActivity extends BaseActivity implements View.OnClickListener{
	private View vTitle;
	private PercentLinearLayout llLeft;
	private TextView tvLeft,tvNext;
	private EditText etPhone,etCode;
	private TextView tvCode;
	/**
	 * strPhone is captured only when a code is requested, so the second steps use the number the
	 * code was sent to, not whatever is in the field later.
	 */
	private String strPhone,strCode;
	
	/**
	 * Shown only by the second steps and dismissed at the start of both onSuccess and onFailure.
	 */
	private CustomProgressDialog pd;
	
	/**
	 * Any other value sets no title, and both buttons then do nothing.
	 */
	private int type;//1:忘记密码,2注册 3绑定手机
	private Intent intent;
	/**
	 * Loaded from the local store only for types 3, 6 and 7; the type 3 success path writes the
	 * new number back into this object.
	 */
	private User user;
	/**
	 * Non-null only when type 3 ran with SMS permission, which is what onDestroy checks before
	 * unregistering.
	 */
	private SMSContentObserver smsContentObserver;
	@Override
	protected int getLayoutId() {
		return R.layout.activity_register;
	}
	@Override
	protected void initView() {
		vTitle = findViewById(R.id.v_title);
		llLeft=(PercentLinearLayout) findViewById(R.id.ll_left);
		tvLeft=(TextView) findViewById(R.id.tv_left);
		etPhone=(EditText) findViewById(R.id.et_phone);
		tvCode=(TextView) findViewById(R.id.tv_code);
		etCode=(EditText) findViewById(R.id.et_code);
		tvNext=(TextView) findViewById(R.id.tv_next);
		llLeft.setVisibility(View.VISIBLE);

		llLeft.setOnClickListener(this);
		tvCode.setOnClickListener(this);
		tvNext.setOnClickListener(this);
		Tools.setStateBg(this, vTitle);
	}
	
	@Override
	protected void initData() {
		pd = Tools.initCPD(this);
		// Starts the once-a-second countdown tick for the whole life of the screen, even before
		// any code is requested.
		handler.post(myRunnable);
		Bundle bundle;
		intent=getIntent();
		bundle=intent.getBundleExtra("bundle");
		// Reads the bundle without a null check, so the launching intent must always carry the
		// "bundle" extra.
		type=bundle.getInt("type");
		if (type==2) {//注册		
			tvLeft.setText("注册");
		}
		if (type==1) {//忘记密码		
			tvLeft.setText("忘记密码");
		}
		if (type==3) {//绑定手机,修改手机号				
			user=UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
			// Prefills the field with the currently bound number so the user can see it before
			// typing a new one.
			if (!Tools.isObjectEmpty(user)&&!Tools.isStrEmpty(user.tel)) {
				etPhone.setText(user.tel);
			}
			tvLeft.setText("修改绑定手机号");
			tvNext.setText("确定");
			if (PermissionUtils.isHasMsgPermission(this)){
				registerMsgContentObserver();
			}
		} 
		if (type==6) {//找回支付密码
			user=UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
			if (!Tools.isObjectEmpty(user)&&!Tools.isStrEmpty(user.tel)) {
				etPhone.setText(user.tel);
			}
			tvLeft.setText("忘记支付密码");
		}
		if (type==7) {//申请注销
			user=UserDao.getInstance(this).getById(SharePreference.getInstance(this).getId());
			// Account cancellation only ever targets the stored number, so the field is locked.
			etPhone.setEnabled(false);
			if (!Tools.isObjectEmpty(user)&&!Tools.isStrEmpty(user.tel)) {
				etPhone.setText(user.tel);
			}
			tvLeft.setText("注销账号");
			tvNext.setText("注销");
		}
	}
	@Override
	public void onClick(View v) {
		Bundle bundle=new Bundle();
		switch (v.getId()) {
		case R.id.ll_left:
			Tools.invokeBack(this, true);
			break;
		case R.id.tv_code:
			if (type==2) {//注册			
				requestRegiestFirst();
			}
			if (type==1) {//忘记密码			
				requestforgetPasswordFirst();
			}
			if (type==3) {//绑定手机,修改手机号			
				requestchangeUserTelFirst();
			} 
			if (type==6) {//找回支付密码
				requestfindPayPasswordFirst();
			}
			if (type==7) {//申请注销
				requestgetLogoutCode();
			}
			break;
		case R.id.tv_next:
			if (type==2) {//注册			
				requestregiestSecond();
			}
			if (type==1) {//忘记密码			
				requestforgetPasswordSecond();
			}
			if (type==3) {//绑定手机,修改手机号			
				requestchangeUserTelSecond();
			} 
			if (type==6) {//找回支付密码
				requestfindPayPasswordSecond();
			}
			if (type==7) {//申请注销
				// Two confirmations are needed: the first dialog opens the second only on index 1
				// ("是"), and only index 1 of the second sends the cancel request.
				new MsgDialog().initMsgDialog(mContext, "是否注销账号", "您正在申请注销账号服务，注销后您的账号数据将被清空，且1年内无法再登录本平台（数据处理），是否确认？", new String[]{"否","是"}, false, new MsgDialog.OnclickListener() {
					@Override
					public void onclick(int pos) {
						if(pos==1){
							new MsgDialog().initMsgDialog(mContext, "是否注销账号", "请再次确认是否注销账号？", new String[]{"否","是"}, false, new MsgDialog.OnclickListener() {
								@Override
								public void onclick(int pos) {
									if(pos==1){
										requestlogoutUser();
									}
								}
							});
						}
					}
				});
			}

			break;
		default:
			break;
		}
	}
	@Override
	public void onSuccess(int requestId, Response response) {
		Tools.dimssDialog(pd);
		if (response!=null) {
			// Every reply routed here is treated as a Result.
			Result result=(Result) response;
			if (requestId==RequestUrl.regiestFirst) {
				// Code.setCode reports whether the send succeeded; on false the countdown is
				// cleared and the button unlocked at once instead of waiting out 60 seconds.
				if (!Code.setCode(this, result)) {
					time=0;
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
				} 
			}
			if (requestId==RequestUrl.regiestSecond) {	
				if (result.code==Code.SUCCESS) {
					// The verified token and phone are stored before moving on, so SetPwdActivity
					// receives only the type.
					SharePreference.getInstance(this).setToken(result.token);
					SharePreference.getInstance(this).setAccountId(strPhone);
					Bundle bundle=new Bundle();
					bundle.putInt("type", type);
					Tools.invoke(this, SetPwdActivity.class, bundle, true);
				} else {
					Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
				}
				
			}
			if (requestId==RequestUrl.forgetPasswordFirst) {
				// Unlike the other first steps, this one tests the code directly and shows the
				// server's error text itself.
				if (result.code!=Code.SUCCESS) {
					time=0;
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
					Toast.makeText(this, result.error, Toast.LENGTH_SHORT).show();
				}
			}
			if (requestId==RequestUrl.forgetPasswordSecond) {	
				if (result.code==Code.SUCCESS) {
					SharePreference.getInstance(this).setToken(result.token);
					SharePreference.getInstance(this).setAccountId(strPhone);
					Bundle bundle=new Bundle();
					bundle.putInt("type", type);
					Tools.invoke(this, SetPwdActivity.class, bundle, true);
				} else {
					Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
				}
				
			}
			if (requestId==RequestUrl.changeUserTelFirst) {
				if (!Code.setCode(this, result)) {
					Toast.makeText(this, result.error, Toast.LENGTH_SHORT).show();
					time=0;
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
				} 
			}
			if (requestId==RequestUrl.changeUserTelSecond) {	
				if (result.code==Code.SUCCESS) {
					// Commits the new number locally, then broadcasts the updated user so other
					// subscribers refresh, and closes the screen.
					user.tel=strPhone;
					UserDao.getInstance(this).saveOrUpdate(user);
					RxBus.getInstance().send(user);
					Tools.isStrEmptyShow(this, "绑定手机成功!");
					Tools.invokeBack(this, true);
				} else {
					Toast.makeText(this, "验证码错误", Toast.LENGTH_SHORT).show();
				}
				
			}
			if (requestId==RequestUrl.findPayPasswordFirst) {
				if (!Code.setCode(this, result)) {
					time=0;
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
				} 
			}
			if (requestId==RequestUrl.findPayPasswordSecond) {	
				if (result.code==Code.SUCCESS) {
					Bundle bundle=new Bundle();
					bundle.putInt("type", type);
					// The pay-password flow passes the server's ptoken on to the next screen
					// instead of saving a login token.
					bundle.putString("ptoken", result.ptoken);
					Tools.invoke(this, SetPwdActivity.class, bundle, true);
				} else {
					Tools.isStrEmptyShow(this, "验证码错误！");
				}
				
			}
		}
	}
	@Override
	public void onFailure(int requestId, Throwable error) {
		Tools.dimssDialog(pd);
		// Only first-step failures unlock the code button; a failed second step leaves any running
		// countdown alone, and the network message always shows.
		if (requestId==RequestUrl.regiestFirst||requestId==RequestUrl.forgetPasswordFirst
				||requestId==RequestUrl.changeUserTelFirst||requestId==RequestUrl.findPayPasswordFirst) {
			time=0;
			tvCode.setEnabled(true);
			tvCode.setText(R.string.register_get_verification_text);
		}
		Tools.isStrEmptyShow(this, getString(R.string.net_fail));
	}
	/**
	 * 获取注册短信粘验证码
	 */
	private void requestRegiestFirst() {
		strPhone=etPhone.getText().toString();
		if (Tools.isStrEmpty(strPhone)) {
			Tools.isStrEmptyShow(this, "手机号不能为空");
		} else {
			// Setting time before sending means the next tick shows "59s后再试"; the button stays
			// disabled until the reply or the countdown clears it.
			time=60;
			tvCode.setEnabled(false);
			mHttp.post(RequestUrl.requestregiestFirst(this,strPhone),this);
		}
	}
	/**
	 * 验证短信粘验证码
	 */
	private void requestregiestSecond() {
		strCode=etCode.getText().toString();
		// The code field is checked here, but the phone is not re-read; the request uses the code
		// alone.
		if (Tools.isStrEmpty(strCode)) {
			Tools.isStrEmptyShow(this, "你还没输入验证码");
		} else {
			Tools.showDialog(pd);
			mHttp.post(RequestUrl.requestregiestSecond(this,strCode),this);
		}
	}
	
	/**
	 * 获取忘记密码短信粘验证码
	 */
	private void requestforgetPasswordFirst() {
		strPhone=etPhone.getText().toString();
		if (Tools.isStrEmpty(strPhone)) {
			Tools.isStrEmptyShow(this, "手机号不能为空");
		} else {
			time=60;
			tvCode.setEnabled(false);
			mHttp.post(RequestUrl.requestforgetPasswordFirst(this,strPhone),this);
		}
	}
	/**
	 * 验证忘记密码短信粘验证码
	 */
	private void requestforgetPasswordSecond() {
		strCode=etCode.getText().toString();
		if (Tools.isStrEmpty(strCode)) {
			Tools.isStrEmptyShow(this, "你还没输入验证码");
		} else {
			Tools.showDialog(pd);
			mHttp.post(RequestUrl.requestforgetPasswordSecond(this,strCode),this);
		}
	} 
	
	/**
	 * 获取重新绑定手机短信粘验证码
	 */
	private void requestchangeUserTelFirst() {
		strPhone=etPhone.getText().toString();
		if (Tools.isStrEmpty(strPhone)) {
			Tools.isStrEmptyShow(this, "手机号不能为空");
		} else  if (!Tools.isObjectEmpty(user)&&!Tools.isStrEmpty(user.tel)&&user.tel.equals(strPhone)) {
			Tools.isStrEmptyShow(this, "您已经绑定手机！");
		} else {
			time=60;
			tvCode.setEnabled(false);
			mHttp.post(RequestUrl.requestchangeUserTelFirst(this,strPhone),this);
		}
	}
	/**
	 * 验证重新绑定手机短信粘验证码
	 */
	private void requestchangeUserTelSecond() {
		strCode=etCode.getText().toString();
		if (Tools.isStrEmpty(strCode)) {
			Tools.isStrEmptyShow(this, "你还没输入验证码");
		} else if (!Tools.isObjectEmpty(user)&&!Tools.isStrEmpty(user.tel)&&user.tel.equals(strPhone)) {
			Tools.isStrEmptyShow(this, "您已经绑定手机！");
		} else {
			Tools.showDialog(pd);
			mHttp.post(RequestUrl.requestchangeUserTelSecond(this,strCode),this);
		}
	} 
	
	/**
	 * 获取找回支付密码短信粘验证码
	 */
	private void requestfindPayPasswordFirst() {
		strPhone=etPhone.getText().toString();
		if (Tools.isStrEmpty(strPhone)) {
			Tools.isStrEmptyShow(this, "手机号不能为空");
		} else {
			time=60;
			tvCode.setEnabled(false);
			mHttp.post(RequestUrl.requestfindPayPasswordFirst(this,strPhone),this);
		}
	}
	/**
	 * 验证找回支付密码短信粘验证码
	 */
	private void requestfindPayPasswordSecond() {
		strCode=etCode.getText().toString();
		if (Tools.isStrEmpty(strCode)) {
			Tools.isStrEmptyShow(this, "你还没输入验证码");
		} else {
			Tools.showDialog(pd);
			mHttp.post(RequestUrl.requestfindPayPasswordSecond(this,strCode),this);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Countdown state shared by the tick, the request methods and the reply callbacks; zero or
	 * below means the button may be used.
	 */
	private long time=0;
	/**
	 * A no-argument Handler is tied to the looper of the thread that builds the activity, so the
	 * tick runs on the UI thread and may touch views.
	 */
	Handler handler = new Handler();  
    Runnable myRunnable = new Runnable() { 
            public void run() { 
                // 指定任务执行的时间  
                handler.postDelayed(myRunnable, 1 * 1000);
                time=time-1;
                // Trace: time=60 shows 59s, 58s … 0s over 60 ticks, and the 61st tick reaches -1
                // and re-enables the button; when idle, time keeps falling below zero and the
                // reset simply repeats each second.
                if(time<0){
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
                }else{
                	tvCode.setText(time+"s后再试"); 
                }
            } 
     }; 
     
     @Override
     protected void onDestroy() {
    	 // Removing the pending tick stops the self-reposting loop from touching views after the
    	 // activity is gone.
    	 handler.removeCallbacks(myRunnable);  
    	 super.onDestroy();
    	 // The observer exists only for type 3 with SMS permission, hence the null check.
    	 if (smsContentObserver!=null)
      	   getContentResolver().unregisterContentObserver(smsContentObserver);
     }

    /**
     * 注销获取短信验证码
     */
    private void requestgetLogoutCode(){
		strPhone=etPhone.getText().toString();
		if (Tools.isStrEmpty(strPhone)) {
			Tools.isStrEmptyShow(this, "手机号不能为空");
		} else {
			time=60;
			tvCode.setEnabled(false);
			// This request bypasses mHttp, so its replies never reach onSuccess; a successful send
			// needs no action because the countdown is already running.
			HttpHelperUser.getInstance().getLogoutCode(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
				@Override
				public void onNext(Result result) {

				}

				@Override
				public void onError(Throwable e) {
					// Resets the countdown like the other first-step failures so the user can
					// retry at once.
					time=0;
					tvCode.setEnabled(true);
					tvCode.setText(R.string.register_get_verification_text);
				}
			}),strPhone);
		}
	}

	/**
	 * 验证短信粘验证码
	 */
	private void requestlogoutUser() {
		strCode=etCode.getText().toString();
		if (Tools.isStrEmpty(strCode)) {
			Tools.isStrEmptyShow(this, "你还没输入验证码");
		} else {
			HttpHelperUser.getInstance().logoutUser(new ProgressSubscriber<Result>(mContext, new IOnNextListener<Result>() {
				@Override
				public void onNext(Result result) {
					// On success every app screen is closed, the saved account, password and token
					// are blanked, the QQ session is ended, and the login screen is opened before
					// this one finishes.
					BuddhismApp.getInstance().exit();
					SharePreference.getInstance(mContext).setAccountId("");
					SharePreference.getInstance(mContext).setPassword("");
					SharePreference.getInstance(mContext).setToken("");
					QqLoginUtils.qqLoginOut();//退出QQ登录
					launch(NewLoginActivity.class);
					finish();

				}

				@Override
				public void onError(Throwable e) {

				}
			}),strPhone,strCode);
		}
	}

	/**
	 * 短信监听
	 */
	private Handler msgHandler = new Handler(){
		  @Override
		  public void handleMessage(Message msg) {
			  // Only messages with what==1 are used, and their obj text is written into the code
			  // field.
			  if(msg.what==1){
				  etCode.setText(msg.obj.toString());
			  }
		  }
	};

	/**
	 * 注册短信监听
	 */
	private void registerMsgContentObserver(){
		 // Watches the SMS provider and its descendants; the observer reports back through
		 // msgHandler so the code can be filled in on the UI thread.
		 smsContentObserver = new SMSContentObserver(this,msgHandler);
		   //注册短信变化监听
		   this.getContentResolver().registerContentObserver(Uri.parse("content://sms/"),
		     true, smsContentObserver);
	}
}
