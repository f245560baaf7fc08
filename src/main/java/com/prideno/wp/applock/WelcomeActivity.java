/*
 * Launch router with no layout. It opens pattern setup while "ifSetPwd" is 0, which is also its
 * value when unset. Otherwise it opens the text login when "encryptionType" is 1 and the pattern
 * login for any other value, then finishes.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.prideno.wp.applock.util.SPHelper;

public class WelcomeActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SPHelper spHelper = new SPHelper(this,"applockmaster");
		Intent i = new Intent();
		if(spHelper.getValue("ifSetPwd")==0){
			i.setClass(this, PatternSetActivity.class);
		}else if(spHelper.getValue("encryptionType")==1){
			i.setClass(this, TextPwdLoginActivity.class);
		}else{
			i.setClass(this, PatternLoginActivity.class);
		}
		startActivity(i);
		finish();
	}
}
