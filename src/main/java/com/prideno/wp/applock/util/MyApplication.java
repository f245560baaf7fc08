/*
 * Process-wide singleton, created when the class loads, that appends each activity passed to
 * addActivity to one shared list in call order.
 */
package com.prideno.wp.applock.util;

import java.util.ArrayList;
import java.util.List;

import android.app.Activity;

public class MyApplication {

	private static MyApplication instance = new MyApplication();
	private List<Activity> activityList = new ArrayList<Activity>();
	
	public static MyApplication getInstance(){
		return instance;
	}
	
	public void addActivity(Activity activity){
		activityList.add(activity);
	}
}
