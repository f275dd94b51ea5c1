/*
 * Checks the active network on each broadcast it receives, and shows a short toast when the device
 * is offline.
 */
package com.solvito.tiku.http;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.solvito.jiaoshi.R;

/**
 * Tells the user when the network goes away.
 */
public class NetWorkReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// A null active network means there is no network at all. A network that exists but is not
		// connected also counts as offline.
		if (info == null || !info.isConnected()) {
			Toast.makeText(context, R.string.no_net_work_message, Toast.LENGTH_SHORT).show();
		}
	}
}
