package com.prideno.wp.applock;

import android.view.View;
import android.widget.EditText;

import com.prideno.wp.applock.util.SPHelper;
import com.prideno.wp.applock.util.ShowToast;

/** Changes the security answer from the settings: QuestionSetActivity's screen, closing once saved. */
public class QuestionModifyActivity extends QuestionSetActivity {

	@Override
	public void bottomBarClick(View v){
		String answer = ((EditText)findViewById(R.id.edt_answer)).getText().toString();
		if(answer.equals("")){
			new ShowToast(this).showTextToast("答案不能为空");
		}else{
			new SPHelper(this,"applockmaster").putStringValue("answer", answer);
			finish();
		}
	}
}
