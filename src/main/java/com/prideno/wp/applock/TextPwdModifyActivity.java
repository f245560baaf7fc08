/*
 * Sets a new numeric text password through a keypad, asking for it twice. The first valid
 * submission is moved to repwd and the field cleared, and the second must match before textPwd is
 * saved and encryptionType set to 1 in the applockmaster preferences. isPwdWrite records which of
 * the two entries is in progress, and a mismatch resets both strings back to the first entry.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prideno.wp.applock.lock.WatchDogService;
import com.prideno.wp.applock.util.MyApplication;
import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;

public class TextPwdModifyActivity extends Activity {

	private TextView tv_pwd;
	private TextView tv_title;
	private SPHelper spHelper;
	private ShowToast showToast;
	private String pwd = "";
	private String repwd = "";
	/**
	 * False while the first entry is typed, true while the confirmation is typed.
	 */
	private boolean isPwdWrite = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_textpwdset);
		MyApplication.getInstance().addActivity(this);
		tv_pwd = findViewById(R.id.tv_pwd);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("设置密码");
		tv_pwd.setHint("请输入密码");
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
	}
	
	public void clickSubmit(View v){
		if(pwd.equals("")){
			showToast.showTextToast("请输入密码");
		}else{
			// Lengths 4 to 6 are accepted, the upper bound coming from getPwd.
			if(pwd.length()<4){
				showToast.showTextToast("密码过短！");
			}else{
				// Example: submitting 1234 moves it to repwd. Entering 1243 next fails here and
				// clears everything, while entering 1234 reaches the save branch.
				if(isPwdWrite&&!pwd.equals(repwd)){
					showToast.showTextToast("密码不一致");
					pwd = "";
					repwd = "";
					tv_pwd.setText("");
					tv_pwd.setHint("请输入密码");
					isPwdWrite = false;
				}else{
					if(!isPwdWrite){
						repwd = pwd;
						pwd = "";
						tv_pwd.setText("");
						tv_pwd.setHint("请重新输入密码");
						isPwdWrite = true;
					}else{
						spHelper.putStringValue("textPwd", pwd);
						spHelper.putValue("encryptionType", 1);
						// A registered service instance is stopped and started again. With none
						// registered, the new settings are only stored.
						if(WatchDogService.contextService!=null){
							((WatchDogService)WatchDogService.contextService).stopSelf();
							Intent j = new Intent();
							j.setClass(this, WatchDogService.class);
							startService(j);
						}
						finish();
					}
				}
			}
		}
	}
	
	public void deleteNum(View v){
		if(!pwd.equals("")){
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
	
	private void getPwd(int num){
		if(pwd.length()<6){
			pwd=pwd+num;
			tv_pwd.setText(pwd);
		}
	}
}
