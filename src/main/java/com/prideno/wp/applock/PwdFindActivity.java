/*
 * Password recovery screen. The answer typed into edt_answer is checked against the security
 * answer stored under "answer". A match opens TextPwdModifyActivity to set a new text password and
 * closes this screen.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;

public class PwdFindActivity extends Activity {

	private EditText edt_answer;
	private TextView tv_title;
	private TextView tv_bottom_title;
	
	private SPHelper spHelper;
	private ShowToast showToast;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pwdfind);
		edt_answer = findViewById(R.id.edt_answer);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		// The bottom bar has its own tv_title, found inside in_bottombar, which labels the confirm
		// action handled by bottomBarClick.
		tv_bottom_title = findViewById(R.id.in_bottombar).findViewById(R.id.tv_title);
		tv_title.setText("找回密码");
		tv_bottom_title.setText("确定");
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
	}
	
	public void bottomBarClick(View v){
		String answer = edt_answer.getText().toString();
		if(answer.equals("")){
			showToast.showTextToast("答案不能为空");
		}else if(!answer.equals(spHelper.getStringValue("answer"))){
			showToast.showTextToast("答案错误");
		}else{
			Intent i = new Intent();
			i.setClass(this, TextPwdModifyActivity.class);
			startActivity(i);
			finish();
		}
	}
	
	public void goback(View v){
		finish();
	}
}
