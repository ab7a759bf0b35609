/*
 * A manual run rather than a check: it wires together the activity, a loopback HTTP server and
 * ControlService. It waits a fixed two seconds and then prints the app facts and the seven gift
 * flags to standard output.
 */
package com.rennolio.dragon;

import com.md.mine.Setting;
import com.md.net.ControlService;
import com.dorretro.ddbwz.egame.R;
import com.sun.net.httpserver.HttpServer;

import controlserver.ControlServer;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host here, with the stand-in control server serving
 * stubs/control.json, lets ControlService poll once, and prints what the game would read.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() throws Exception {
		// The activity is set up first, so its resources exist when the port is read from
		// control_url.
		AndDragonHunter game = Robolectric.buildActivity(AndDragonHunter.class).setup().get();
		int port = new URL(game.getString(R.string.control_url)).getPort();
		// The path is relative to the working directory, so the run must start from the directory
		// that holds stubs.
		HttpServer server = ControlServer.start(port, new File("stubs/control.json"));
		Robolectric.buildService(ControlService.class).create().startCommand(0, 1);
		// If the first poll takes longer than two seconds, the printed flags still show their
		// defaults.
		Thread.sleep(2000);
		// Clearing the flag ends the loop at its next check; the server then stops at once.
		ControlService.setRun(false);
		server.stop(0);
		Setting s = Setting.getSetting();
		System.out.println("app name: " + AndDragonHunter.getAppName() + "\nversion: "
				+ AndDragonHunter.getVersion() + "\ninfo: " + AndDragonHunter.getInfo()
				+ "\nsuper: " + s.isBigGiftOpen() + "\nweapon: " + s.isWeaponGiftOpen()
				+ "\ngold: " + s.isGoldGiftOpen() + "\nevil fire: " + s.isEvilFireGiftOpen()
				+ "\njiguang: " + s.isJiguangGiftOpen() + "\ntime circle: "
				+ s.isTimeCircleGiftOpen() + "\nheavy gun: " + s.isHeavyGunGiftOpen());
	}
}
