/*
 * Background loop that restarts DemonService whenever it is not running and polls a control URL
 * every 10 to 15 seconds, feeding the JSON into the registered ParseAble.
 */
package com.md.net;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dorretro.ddbwz.egame.R;

import java.util.Random;

public class ControlService extends Service implements Runnable{

	private static volatile boolean running = true;
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	/**
	 * Each start spawns another thread running the loop.
	 */
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Thread(this).start();
		return super.onStartCommand(intent, flags, startId);
	}
	@Override
	public void run() {
		Random random = new Random();
		int sleepTime = 0;
		while(running){
			if(!Utils.isServiceAlive(ControlApplication.staCtx, DemonService.class)){
				  ControlApplication.staCtx.startService(new Intent(ControlApplication.staCtx, DemonService.class));
			}
				 
			 // nextInt(5000) gives 0 to 4999, so the pause is 10000 to 14999 ms.
			 sleepTime = random.nextInt(5000) + 10000;
			 try{
				 if(Utils.isNetAvalible(this)){
					 String str = Utils.getUrl(getString(R.string.control_url));
					 ParseAble p = NetControl.getParseAble();
					 Utils.parseJson(str, p);
					 p.parse();
				 }
				 Thread.sleep(sleepTime);
				
			 }catch(Exception e){
				 e.printStackTrace();
			 }
		}
		
		
		
	}
	/**
	 * Setting false ends every loop after its current pass; the flag is static, so it affects all
	 * threads.
	 */
	public static void setRun(boolean c){
		running = c;
	}
}
