/*
 * Installs a process-wide handler for uncaught exceptions. The handler starts DebugActivity with
 * the stack trace as a string extra, then kills the process.
 */
package com.rendalia.inficfs.landmark;

import android.app.Application;
import android.content.Intent;
import android.os.Process;
import android.util.Log;

import unnamed.LocalizedStrings;

public class LandmarkApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		//showing crash report on uncaught exception
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(Thread thread, Throwable e) {
				Intent intent = new Intent(getApplicationContext(), DebugActivity.class);
				// NEW_TASK is needed to start an activity from the application context. CLEAR_TASK
				// drops the crashed task's activities.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				intent.putExtra(LocalizedStrings.get(""), Log.getStackTraceString(e));
				startActivity(intent);
				// Ends the crashed process after the report activity has been requested.
				Process.killProcess(Process.myPid());
			}
		});
	}
}
