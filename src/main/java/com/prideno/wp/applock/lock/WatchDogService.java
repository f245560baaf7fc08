package com.prideno.wp.applock.lock;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The lock's background service: the screens stop and restart it when the lock type changes. No app-watching is written for it. */
public class WatchDogService extends Service {

	/**
	 * Non-null only between onCreate and onDestroy. The screens test it to tell whether the
	 * service is running.
	 */
	public static Context contextService;
	
	@Override
	public void onCreate() {
		super.onCreate();
		contextService = this;
	}
	
	@Override
	public void onDestroy() {
		contextService = null;
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
