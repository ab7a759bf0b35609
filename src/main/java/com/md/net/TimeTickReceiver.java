/*
 * Ignores the intent's action and data: any broadcast it gets starts ControlService when
 * Utils.isServiceAlive says it is not running. The system sends TIME_TICK once a minute.
 */
package com.md.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * On each time tick, starts ControlService unless it is already running.
 */
public class TimeTickReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		if (!Utils.isServiceAlive(context, ControlService.class)) {
			context.startService(new Intent(context, ControlService.class));
		}
	}
}
