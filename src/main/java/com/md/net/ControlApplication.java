/*
 * Base application that keeps a static context and, through init, registers the ParseAble with
 * NetControl and a receiver for the minute tick.
 */
package com.md.net;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public abstract class ControlApplication extends Application {
   public static Context staCtx;
   @Override
public void onCreate() {
	   super.onCreate();
	   staCtx = this;
   }
   /**
    * Needs onCreate to have run first, since it registers through staCtx.
    */
   protected void init(ParseAble parseAble){
	   NetControl.init(parseAble);
	   IntentFilter intentFilter = new IntentFilter();
	   intentFilter.addAction(Intent.ACTION_TIME_TICK);
	   TimeTickReceiver receiver = new TimeTickReceiver();
	   staCtx.registerReceiver(receiver, intentFilter);
   }
}
