/*
 * An unbindable service: every start command checks ControlService with Utils.isServiceAlive and
 * starts it if none is found. It then returns the base Service result, so Android's default
 * restart mode applies.
 */
package com.md.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Keeps ControlService alive: ControlService starts this one, and this one restarts it when it is
 * not running.
 */
public class DemonService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Returning null gives binding clients no binder.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (!Utils.isServiceAlive(this, ControlService.class)) {
			startService(new Intent(this, ControlService.class));
		}
		return super.onStartCommand(intent, flags, startId);
	}
}
