/*
 * Numeric keypad login: digit buttons append to the in-memory pwd shown in tv_pwd, deleteNum
 * removes the last digit, and clickSubmit compares pwd with textPwd from the applockmaster
 * preferences. A match opens MainActivity and finishes this screen. The underlined find-password
 * link opens PwdFindActivity.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;

public class TextPwdLoginActivity extends Activity {

	private TextView tv_pwd;
	private TextView tv_findPwd;
	private TextView tv_title;
	private SPHelper spHelper;
	private ShowToast showToast;
	/**
	 * Starts empty and holds at most six digits, the cap enforced in getPwd.
	 */
	private String pwd = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textpwdlogin);
		tv_pwd = findViewById(R.id.tv_pwd);
		tv_findPwd = findViewById(R.id.tv_findPwd);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("文字密码登录");
		tv_findPwd.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG );
		tv_findPwd.getPaint().setAntiAlias(true);
		tv_findPwd.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				findPwd();
			}
			
		});
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
	}
	
	public void findPwd(){
		Intent i = new Intent();
		i.setClass(this, PwdFindActivity.class);
		startActivity(i);
	}
	
	public void clickSubmit(View v){
		if(pwd.equals("")){
			showToast.showTextToast("请输入密码");
		}else{
			// A missing stored password counts as a mismatch here, since pwd is non-empty at this
			// point and String.equals returns false for null.
			if(!pwd.equals(spHelper.getStringValue("textPwd"))){
				showToast.showTextToast("密码错误");
			}else{
				Intent i= new Intent();
				i.setClass(this, MainActivity.class);
				startActivity(i);
				finish();
			}
		}
	}
	
	public void deleteNum(View v){
		if(!pwd.equals("")){
			// Drops the last digit. On an empty pwd nothing is removed, but the field is still
			// redrawn.
			pwd = pwd.substring(0,pwd.length()-1);
		}
		tv_pwd.setText(pwd);
	}
	
	public void clickNum0(View v){
		getPwd(0);
	}
	
	public void clickNum1(View v){
		getPwd(1);
	}
	
	public void clickNum2(View v){
		getPwd(2);
	}
	
	public void clickNum3(View v){
		getPwd(3);
	}
	
	public void clickNum4(View v){
		getPwd(4);
	}

	public void clickNum5(View v){
		getPwd(5);
	}
	
	public void clickNum6(View v){
		getPwd(6);
	}
	
	public void clickNum7(View v){
		getPwd(7);
	}
	
	public void clickNum8(View v){
		getPwd(8);
	}
	
	public void clickNum9(View v){
		getPwd(9);
	}
	
	public void goback(View v){
		finish();
	}
	
	
	/**
	 * Appends the digit as text, so 12345 plus 6 gives 123456. Once six digits are held, further
	 * presses are ignored.
	 */
	private void getPwd(int num){
		if(pwd.length()<6){
			pwd=pwd+num;
			tv_pwd.setText(pwd);
		}
	}
}
