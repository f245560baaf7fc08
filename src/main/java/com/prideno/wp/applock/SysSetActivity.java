/*
 * Settings screen that switches the lock between pattern and numeric text password, stored as
 * encryptionType 0 or 1 in the applockmaster preferences. It also opens the screens for changing
 * the pattern, the text password and the security question. onResume redraws the mode icon from
 * the stored value, so a type saved by another screen shows on return.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prideno.wp.applock.lock.WatchDogService;
import com.prideno.wp.applock.util.SPHelper;

public class SysSetActivity extends Activity {

	private ImageView iv_encryptionType;
	private SPHelper spHelper;
	private TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sysset);
		iv_encryptionType = findViewById(R.id.iv_encryptionType);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("设置");
		spHelper = new SPHelper(this,"applockmaster");
		
		// Runs the switch on each touch event it receives and returns false, leaving the event
		// unconsumed.
		iv_encryptionType.setOnTouchListener(new View.OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				encryptionTypeSwitch();
				return false;
			}
			
		});
		
	}
	
	@Override
	protected void onResume() {
		if(spHelper.getValue("encryptionType")==0){
			iv_encryptionType.setImageResource(R.drawable.loginmode_pattern);
		}else{
			iv_encryptionType.setImageResource(R.drawable.loginmode_text);
		}
		super.onResume();
	}
	
	public void encryptionTypeSwitch(){
		// Switching to text mode needs textPwd. When it reads as null, TextPwdModifyActivity opens
		// instead, and that screen saves textPwd and sets the type to 1 itself.
		if(spHelper.getValue("encryptionType")==0){
			if(spHelper.getStringValue("textPwd")==null){
				Intent i = new Intent();
				i.setClass(this, TextPwdModifyActivity.class);
				startActivity(i);
			}else{
				spHelper.putValue("encryptionType", 1);
				iv_encryptionType.setImageResource(R.drawable.loginmode_text);
				// The service is stopped and started again only when an instance is registered in
				// contextService. With none registered, the new type is only stored and no service
				// is started.
				if(WatchDogService.contextService!=null){
					((WatchDogService)WatchDogService.contextService).stopSelf();
					Intent j = new Intent();
					j.setClass(this, WatchDogService.class);
					startService(j);
				}
			}
		}else{
			// Mirror case: switching to pattern mode needs patternPwd; otherwise
			// PatternSetActivity opens and the type is left at 1.
			if(spHelper.getStringValue("patternPwd")==null){
				Intent i = new Intent();
				i.setClass(this, PatternSetActivity.class);
				startActivity(i);
			}else{
				spHelper.putValue("encryptionType", 0);
				iv_encryptionType.setImageResource(R.drawable.loginmode_pattern);
				if(WatchDogService.contextService!=null){
					((WatchDogService)WatchDogService.contextService).stopSelf();
					Intent j = new Intent();
					j.setClass(this, WatchDogService.class);
					startService(j);
				}
			}
		}
	}
	
	public void patternModify(View v){
		Intent i = new Intent();
		i.setClass(this, PatternModifyActivity.class);
		startActivity(i);
	}
	
	public void TextPwdModify(View v){
		Intent i = new Intent();
		i.setClass(this, TextPwdModifyActivity.class);
		startActivity(i);
	}
	
	public void questionModify(View v){
		Intent i = new Intent();
		i.setClass(this, QuestionModifyActivity.class);
		startActivity(i);
	}
	
	public void goback(View v){
		finish();
	}
}
