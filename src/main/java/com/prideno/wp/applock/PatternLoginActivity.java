/*
 * Login screen for the pattern lock. Each drawing that LocusPassWordView finishes is compared with
 * the pattern saved under "patternPwd" in the "applockmaster" preferences. A match opens
 * MainActivity and closes this screen; a miss shows an error toast and clears the grid for another
 * try.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;
import com.prideno.wp.applock.view.LocusPassWordView;

public class PatternLoginActivity extends Activity {

	private LocusPassWordView mLocusPassWordView;
	private TextView tv_title;
	private SPHelper spHelper;
	private ShowToast showToast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patternlogin);
		mLocusPassWordView = findViewById(R.id.mLocusPassWordView);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("图案密码登录");
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
		mLocusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener(){

			@Override
			public void onComplete(String password) {
				// getStringValue returns null when no pattern is saved, so equals is then false
				// for every drawing, since the view always passes a non-null string.
				if(password.equals(spHelper.getStringValue("patternPwd"))){
					Intent i = new Intent();
					i.setClass(PatternLoginActivity.this, MainActivity.class);
					startActivity(i);
					finish();
				}else{
					showToast.showTextToast("密码错误");
					mLocusPassWordView.clearPassword();
				}
			}
			
		});
	}
	
	public void goback(View v){
		finish();
	}
}
