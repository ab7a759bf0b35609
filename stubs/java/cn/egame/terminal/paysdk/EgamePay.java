package cn.egame.terminal.paysdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import java.util.Map;

/**
 * Stand-in for the egame SMS pay SDK. Billing is not rebuilt: pay() answers unpaid (failed) unless
 * a test's own call to answerNextPay says otherwise; exit() shows a plain dialog and moreGame() a
 * plain toast.
 */
public class EgamePay {
	public static final int PAID = 0, CANCELLED = 1, UNPAID = 2;
	/** Initialisation status; -2 means that it failed. */
	public static volatile int sInitStatus = 0;
	private static volatile int nextAnswer = UNPAID;

	public static void init(Activity activity) {
		sInitStatus = 0;
	}

	/** For tests only: what the next pay() answers. */
	public static void answerNextPay(int answer) {
		nextAnswer = answer;
	}

	public static void pay(Activity activity, Map<String, String> params, EgamePayListener listener) {
		int answer = nextAnswer;
		nextAnswer = UNPAID;
		if (answer == PAID) {
			listener.paySuccess(params);
		} else if (answer == CANCELLED) {
			listener.payCancel(params);
		} else {
			listener.payFailed(params, -1);
		}
	}

	public static void exit(Activity activity, final EgameExitListener listener) {
		new AlertDialog.Builder(activity).setMessage("退出游戏？")
				.setPositiveButton("退出", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.exit();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						listener.cancel();
					}
				}).show();
	}

	public static void moreGame(Activity activity) {
		Toast.makeText(activity, "更多游戏", Toast.LENGTH_SHORT).show();
	}
}
