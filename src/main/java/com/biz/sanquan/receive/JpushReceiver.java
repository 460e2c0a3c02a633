/*
 * Handles JPush broadcasts: it logs each action, and on a connection-state change stores the
 * device's JPush registration ID in the static regId. The other known actions cause no work. Any
 * exception is caught and logged.
 */
package com.biz.sanquan.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.biz.sanquan.BaseApplication;

public class JpushReceiver extends BroadcastReceiver {
	private static final String TAG = "JIGUANG";
	/**
	 * Null until the first CONNECTION broadcast; being static, it lasts for the life of the
	 * process.
	 */
	public static String regId;

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			Bundle bundle = intent.getExtras();
			Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction());
			if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
				String extra = bundle.getString("cn.jpush.android.EXTRA");
			} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
				// nothing to do
			} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
				// When the extra is missing, connected is false.
				boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
				// Read through the application context rather than the receiver's context
				// argument.
				regId = JPushInterface.getRegistrationID(BaseApplication.getAppContext());
				Log.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected + "   regId:" + regId);
			} else {
				Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
			}
		} catch (Exception e) {
			Log.d(TAG, "Exception:  " + e.getMessage());
		}
	}

}
