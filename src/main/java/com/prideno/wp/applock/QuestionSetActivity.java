/*
 * Collects the answer to a security question and saves it to the shared preference store named
 * applockmaster, together with ifSetPwd set to 1, then opens MainActivity. bottomBarClick does the
 * saving, while goback only closes the screen.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.prideno.wp.applock.util.MyApplication;
import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;

public class QuestionSetActivity extends Activity {

	private EditText edt_answer;
	private TextView tv_title;
	private TextView tv_bottom_title;
	
	private SPHelper spHelper;
	private ShowToast showToast;
	
	private String answer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_questionset);
		MyApplication.getInstance().addActivity(this);
		edt_answer = findViewById(R.id.edt_answer);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_bottom_title = findViewById(R.id.in_bottombar).findViewById(R.id.tv_title);
		tv_title.setText("设置安全问题");
		tv_bottom_title.setText("完成");
		showToast=new ShowToast(this);
		spHelper = new SPHelper(this,"applockmaster");
	}
	
	public void bottomBarClick(View v){
		answer = edt_answer.getText().toString();
		// Only an exact empty string is rejected. Any other text, even a single character, is
		// saved under the key answer, and this screen is not finished after MainActivity starts.
		if(answer.equals("")){
			showToast.showTextToast("答案不能为空");
		}else{
			spHelper.putStringValue("answer", answer);
			spHelper.putValue("ifSetPwd", 1);
			Intent i = new Intent();
			i.setClass(this, MainActivity.class);
			startActivity(i);
		}
	}
	
	public void goback(View v){
		finish();
	}
}
