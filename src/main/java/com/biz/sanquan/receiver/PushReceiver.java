/*
 * Broadcast receiver whose onReceive ignores every intent it gets; the private printBundle helper
 * returns an empty string for any bundle.
 */
package com.biz.sanquan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PushReceiver extends BroadcastReceiver {
	private static final String TAG = "zane";

	@Override
	public void onReceive(Context context, Intent intent) {
	}

	private static String printBundle(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		return sb.toString();
	}
}
