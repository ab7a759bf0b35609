/*
 * Drives the game activity's static entry points and the MM billing callback. It then checks what
 * reached the native game, read back from log tag "game", which toasts appeared and which dialog
 * showed. Each purchase outcome is set beforehand with EgamePay.answerNextPay, and its result is
 * checked only after the main looper is idled.
 */
package com.rennolio.dragon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import cn.egame.terminal.paysdk.EgamePay;

import com.rennolio.dragon.pay.IAPListener;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameCallsTest {
	private AndDragonHunter game;

	@Before
	public void openGameScreen() {
		game = Robolectric.buildActivity(AndDragonHunter.class).setup().get();
	}

	/** What the native game was told, in order. */
	private static String toldGame() {
		StringBuilder told = new StringBuilder();
		// Each call to the native side is expected as one log message under tag "game"; joining
		// the messages with ';' makes their order part of the comparison.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			told.append(item.msg).append(';');
		}
		return told.toString();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void paidSmsPurchaseTellsTheGame() {
		EgamePay.answerNextPay(EgamePay.PAID);
		AndDragonHunter.smsBilling(3);
		// The outcome is asserted only after idle(), because the purchase is finished through the
		// main looper.
		idle();
		assertEquals("nativeBillingResult(1, 3);", toldGame());
	}

	@Test
	public void smsPurchaseIgnoresCallsWhilePendingOrPaySdkFailedAndClearsAfterEachOutcome() {
		EgamePay.answerNextPay(EgamePay.PAID);
		AndDragonHunter.smsBilling(1);
		// This second call comes while the first is still pending, so it is dropped and only id 1
		// is reported.
		AndDragonHunter.smsBilling(2);
		idle();
		assertEquals("nativeBillingResult(1, 1);", toldGame());

		EgamePay.answerNextPay(EgamePay.CANCELLED);
		AndDragonHunter.smsBilling(0);
		idle();
		assertEquals("购买取消", ShadowToast.getTextOfLatestToast());

		// No answer is set, and EgamePay resets its answer to UNPAID after each pay, so this call
		// takes the failure path and the toast count reaches 2.
		AndDragonHunter.smsBilling(0);
		idle();
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals(2, ShadowToast.shownToastCount());

		// With init marked as failed, the purchase shows no toast, and isbuying must end up false
		// so that later purchases are not blocked.
		EgamePay.sInitStatus = -2;
		AndDragonHunter.smsBilling(0);
		idle();
		assertEquals(2, ShadowToast.shownToastCount());
		assertFalse(AndDragonHunter.isbuying.get());
	}

	@Test
	public void exitDialogCancelKeepsTheGameRunning() {
		AndDragonHunter.exitGame();
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		// The negative button calls the exit listener's cancel(), which must close the dialog and
		// leave the activity unfinished.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertFalse(game.isFinishing());
	}

	@Test
	public void moreGameShowsThePaySdkPage() {
		AndDragonHunter.moreGame();
		assertEquals("更多游戏", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void appFactsComeFromManifestAndStrings() {
		assertEquals("1.0.0", AndDragonHunter.getVersion());
		assertEquals("Game Shell", AndDragonHunter.getAppName());
		assertEquals(game.getString(com.dorretro.ddbwz.egame.R.string.egame_info), AndDragonHunter.getInfo());

		// With the package removed, the package-info lookup fails and getVersion falls back to the
		// fixed "v 1.0".
		shadowOf(game.getPackageManager()).removePackage(game.getPackageName());
		assertEquals("v 1.0", AndDragonHunter.getVersion());
	}

	@Test
	public void mmBillingCallbackTellsTheGameOrToastsFailure() {
		AndDragonHunter.buyType = 5;
		IAPListener listener = new IAPListener(game);
		// With code 1001, the listener tells the game of a success for the id held in the static
		// buyType, 5 here.
		listener.onBillingFinish(1001, null);
		assertEquals("nativeBillingResult(1, 5);", toldGame());

		// Code 1002 only shows the failure toast; the told log is unchanged from the success
		// above.
		listener.onBillingFinish(1002, null);
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
		assertEquals("nativeBillingResult(1, 5);", toldGame());
	}
}
