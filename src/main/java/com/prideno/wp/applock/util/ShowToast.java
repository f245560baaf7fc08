/*
 * Shows each message as a new short toast through the context it was built with.
 */
package com.prideno.wp.applock.util;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

	private Context context;
	
	public ShowToast(Context context){
		this.context = context;
	}
	
	public void showTextToast(String msg){
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
