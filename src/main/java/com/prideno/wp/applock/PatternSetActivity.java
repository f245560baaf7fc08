/*
 * Sets the pattern lock by asking for it twice: repwd and isPwdWrite carry patternComplete from
 * the first drawing to the confirming one. A confirmed pattern is saved and the lock type becomes
 * pattern. A running WatchDogService is restarted, and on first setup QuestionSetActivity opens
 * next.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prideno.wp.applock.lock.WatchDogService;
import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;
import com.prideno.wp.applock.view.LocusPassWordView;

public class PatternSetActivity extends Activity {

	private LocusPassWordView mLocusPassWordView;
	private TextView tv_title;
	private SPHelper spHelper;
	private ShowToast showToast;
	private String repwd = "";
	private boolean isPwdWrite = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_patternset);
		mLocusPassWordView = findViewById(R.id.mLocusPassWordView);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("设置图案密码");
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
		mLocusPassWordView.setOnCompleteListener(new LocusPassWordView.OnCompleteListener(){

			@Override
			public void onComplete(String password) {
				patternComplete(password);
			}
			
		});
	}
	
	public void patternComplete(String pwd){
		// Cleared first so that every outcome leaves an empty grid for the next drawing.
		mLocusPassWordView.clearPassword();
		// A drawing of fewer than four points, such as "012", is rejected without touching the
		// stored candidate.
		if(pwd.length()<4){
			showToast.showTextToast("密码过短！");
		}else if(isPwdWrite&&!pwd.equals(repwd)){
			showToast.showTextToast("密码不一致");
			tv_title.setText("设置图案密码");
			isPwdWrite = false;
		}else if(!isPwdWrite){
			repwd = pwd;
			tv_title.setText("请再次绘制图案");
			isPwdWrite = true;
		}else{
			spHelper.putStringValue("patternPwd", pwd);
			// WelcomeActivity sends 1 to the text login and any other value, this 0 included, to
			// the pattern login.
			spHelper.putValue("encryptionType", 0);
			if(WatchDogService.contextService!=null){
				((WatchDogService)WatchDogService.contextService).stopSelf();
				Intent j = new Intent();
				j.setClass(this, WatchDogService.class);
				startService(j);
			}
			// An "ifSetPwd" still at 0 means first setup, so the security answer is asked for
			// next.
			if(spHelper.getValue("ifSetPwd")==0){
				Intent i = new Intent();
				i.setClass(this, QuestionSetActivity.class);
				startActivity(i);
			}
			finish();
		}
	}
	
	public void goback(View v){
		finish();
	}
}
