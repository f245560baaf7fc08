/*
 * Thin wrapper over one private SharedPreferences file named at construction. Every put commits
 * synchronously, and missing keys read as 0 for ints and null for strings.
 */
package com.prideno.wp.applock.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {

	private SharedPreferences sp;
	
	public SPHelper(Context context, String name){
		sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	}
	
	public void putValue(String key, int value){
		sp.edit().putInt(key, value).commit();
	}
	
	public int getValue(String key){
		return sp.getInt(key, 0);
	}
	
	public void putStringValue(String key, String value){
		sp.edit().putString(key, value).commit();
	}
	
	public String getStringValue(String key){
		return sp.getString(key, null);
	}
}
