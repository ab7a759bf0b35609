/*
 * Robolectric tests for the remote gift switches and for the services that keep polling going.
 * Each test serves a temp JSON file through a loopback HttpServer on the control URL's port. It
 * runs ControlService's loop once on its own thread, then checks the seven Setting flags and which
 * service was started next. The server rereads the file on every request, so pollOnce only has to
 * rewrite it.
 */
package com.md.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.dorretro.ddbwz.egame.R;
import com.md.mine.Setting;
import com.rennolio.dragon.AndDragonHunter;
import com.sun.net.httpserver.HttpServer;

import controlserver.ControlServer;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftSwitchesTest {
	/**
	 * The seven keys are in the order in which switches() reads the flags, so the first test's
	 * expected array is these values in order: true, true, false, true, false, true, false.
	 */
	private static final String MIXED = "{\"openSuper\":true,\"openWeapon\":true,\"openGold\":false,"
			+ "\"openevil\":true,\"openjiguang\":false,\"timecircle\":true,\"heavygun\":false}";
	private Application app;
	private File json;
	private HttpServer server;

	@Before
	public void startControlServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		json = File.createTempFile("control", ".json");
		// URL.getPort gives -1 when the URL names no port, and InetSocketAddress rejects -1, so
		// control_url must carry an explicit port.
		server = ControlServer.start(new URL(app.getString(R.string.control_url)).getPort(), json);
	}

	@After
	public void stopControlServer() {
		// Stops at once with no grace delay, freeing the port for the next test's server.
		server.stop(0);
	}

	private static boolean[] switches() {
		Setting s = Setting.getSetting();
		return new boolean[] { s.isBigGiftOpen(), s.isWeaponGiftOpen(), s.isGoldGiftOpen(),
				s.isEvilFireGiftOpen(), s.isJiguangGiftOpen(), s.isTimeCircleGiftOpen(),
				s.isHeavyGunGiftOpen() };
	}

	/** Runs the real polling loop until its first sleep, then stops it with setRun(false). */
	private void pollOnce(String body) throws Exception {
		Files.write(json.toPath(), body.getBytes("UTF-8"));
		ControlService.setRun(true);
		// The service instance is a Runnable; running it on a separate thread lets the test watch
		// for its first sleep instead of blocking inside the loop.
		Thread poll = new Thread(Robolectric.buildService(ControlService.class).create().get());
		poll.start();
		// Checks in 10 ms steps until the loop is sleeping (TIMED_WAITING) or has ended on its
		// own.
		while (poll.isAlive() && poll.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(10);
		}
		// The flag is cleared before the interrupt because the interrupt cuts the sleep short and
		// the loop must then see false and exit. join waits up to five seconds, and assertFalse
		// fails the test if the thread is still alive.
		ControlService.setRun(false);
		poll.interrupt();
		poll.join(5000);
		assertFalse(poll.isAlive());
	}

	private ComponentName nextStartedService() {
		Intent intent = shadowOf(app).getNextStartedService();
		// getNextStartedService removes the intent it returns, so successive calls yield starts in
		// order, and null once none are left.
		return intent == null ? null : intent.getComponent();
	}

	@Test
	public void pollKeepsDemonAliveAndFillsEachSwitchFromJson() throws Exception {
		pollOnce(MIXED);
		// A single poll must start DemonService, and the flags must take exactly MIXED's values.
		assertEquals(DemonService.class.getName(), nextStartedService().getClassName());
		assertTrue(Arrays.equals(new boolean[] { true, true, false, true, false, true, false }, switches()));
	}

	@Test
	public void pollWithoutNetworkOrWithBadBodyLeavesSwitches() throws Exception {
		Setting.getSetting().setSuperGiftOpen(true);
		// A body that is not JSON changes nothing: the super flag set just before stays true, and
		// the other six keep their default false.
		pollOnce("not json");
		assertTrue(Arrays.equals(new boolean[] { true, false, false, false, false, false, false }, switches()));

		// With no active network, a body in which all seven values are true (MIXED with every
		// false replaced) still leaves the flags as they were.
		shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		pollOnce(MIXED.replace("false", "true"));
		assertTrue(Arrays.equals(new boolean[] { true, false, false, false, false, false, false }, switches()));
	}

	@Test
	public void stoppedServiceDoesNotPoll() throws Exception {
		Files.write(json.toPath(), MIXED.getBytes("UTF-8"));
		ControlService.setRun(false);
		// run() is called on the test thread itself, so a loop that did not check the cleared flag
		// before its first pass would never return here.
		Robolectric.buildService(ControlService.class).create().get().run();
		// Nothing was started, and the super flag keeps its default false even though MIXED sets
		// it to true.
		assertNull(nextStartedService());
		assertFalse(Setting.getSetting().isBigGiftOpen());
	}

	@Test
	public void timeTickStartsControlServiceUnlessRunning() {
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		// sendBroadcast only queues delivery; idling the main looper runs the receiver.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(ControlService.class.getName(), nextStartedService().getClassName());

		ActivityManager.RunningServiceInfo running = new ActivityManager.RunningServiceInfo();
		running.service = new ComponentName(app, ControlService.class);
		// The shadow ActivityManager lists no running services at first, so the first tick starts
		// ControlService. Once ControlService is listed as running, the second tick starts
		// nothing; the test relies on Utils.isServiceAlive reading that list.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
				.setServices(Collections.singletonList(running));
		app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(nextStartedService());
	}

	@Test
	public void demonServiceStartsControlService() {
		// startCommand(0, 1) calls onStartCommand with flags 0 and start id 1. With no running
		// services listed, the check fails and ControlService is started.
		Robolectric.buildService(DemonService.class).create().startCommand(0, 1);
		assertEquals(ControlService.class.getName(), nextStartedService().getClassName());
	}

	@Test
	public void switchesSetByTheGameAreSavedOnDestroyAndReadBack() {
		boolean[] set = { false, true, false, true, true, false, true };
		Setting s = Setting.getSetting();
		s.setSuperGiftOpen(set[0]);
		s.setWeaponGiftOpen(set[1]);
		s.setGoldGiftOpen(set[2]);
		s.setEvilFireGiftOpen(set[3]);
		s.setJiguangGiftOpen(set[4]);
		s.setTimeCircleGiftOpen(set[5]);
		s.setHeavyGunGiftOpen(set[6]);
		// setup() then destroy() runs the activity's whole lifecycle, so the flags must be saved
		// by then. NetControl.init swaps in a new Setting, and the test expects Setting.getSetting
		// to return that object with the saved values loaded.
		Robolectric.buildActivity(AndDragonHunter.class).setup().destroy();
		NetControl.init(new Setting());
		assertTrue(Arrays.equals(set, switches()));
	}
}
