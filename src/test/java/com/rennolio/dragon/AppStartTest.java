/*
 * Checks what process start and the game activity leave behind: the manifest's application class,
 * the static references, the Setting held by NetControl, the time-tick receiver and pay
 * initialisation.
 */
package com.rennolio.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.egame.terminal.paysdk.EgamePay;

import com.md.mine.Setting;
import com.md.net.ControlApplication;
import com.md.net.NetControl;
import com.md.net.TimeTickReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

	@Test
	public void appStartLoadsSettingAndListensForTimeTicks() {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof DragonApplication);
		assertSame(app, ControlApplication.staCtx);
		assertTrue(NetControl.getParseAble() instanceof Setting);
		// TIME_TICK reaches only receivers registered in code, so this is found only if the
		// application registered it at start. get(0) throws if none was registered.
		assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_TIME_TICK))
				.get(0) instanceof TimeTickReceiver);
	}

	@Test
	public void gameScreenInitsPayAndIsReplacedWhenRecreated() {
		// Setting -2 first means that reading 0 after setup shows the activity called
		// EgamePay.init.
		EgamePay.sInitStatus = -2;
		ActivityController<AndDragonHunter> screen = Robolectric.buildActivity(AndDragonHunter.class).setup();
		assertEquals(0, EgamePay.sInitStatus);
		assertSame(screen.get(), AndDragonHunter.sta_context);
		// recreate() builds a new instance, as on a configuration change; sta_context must point
		// to it and not to the destroyed one.
		AndDragonHunter rotated = screen.recreate().get();
		assertSame(rotated, AndDragonHunter.sta_context);
	}
}
