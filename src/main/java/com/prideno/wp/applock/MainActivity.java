/*
 * Main screen opened after a successful pattern login. It titles its bar and starts
 * WatchDogService on every creation, and its View handlers open the settings screen or close it.
 */
package com.prideno.wp.applock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.prideno.wp.applock.lock.WatchDogService;

public class MainActivity extends Activity {

	private TextView tv_title;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		tv_title = findViewById(R.id.in_titlebar).findViewById(R.id.tv_title);
		tv_title.setText("程序锁");
		Intent j = new Intent();
		j.setClass(this, WatchDogService.class);
		// Runs on each onCreate; calling startService on a service that is already running does
		// not create a second instance.
		startService(j);
	}
	
	public void sysSet(View v){
		Intent i = new Intent();
		i.setClass(this, SysSetActivity.class);
		startActivity(i);
	}
	
	public void goback(View v){
		finish();
	}
}
