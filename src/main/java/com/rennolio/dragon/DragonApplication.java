/*
 * Loads the native game library and registers a Setting as the ParseAble on startup.
 */
package com.rennolio.dragon;

import com.md.mine.Setting;
import com.md.net.ControlApplication;

public class DragonApplication extends ControlApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		init(new Setting());
	}

	static {
		System.loadLibrary("game");
	}
}
