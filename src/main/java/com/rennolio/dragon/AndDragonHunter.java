/*
 * Game activity that exposes static entry points for billing, exit, version and app info, all of
 * which use the instance kept in sta_context. Purchases and exit are posted to mHandler with codes
 * 1002 and 1001. The handler calls the Egame pay SDK and, on a successful payment, reports buyType
 * to native code through JniMethod. The isbuying flag lets only one purchase run at a time, and
 * onDestroy saves the server-driven settings through the registered ParseAble.
 */
package com.rennolio.dragon;

import android.app.AlertDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.md.net.NetControl;
import com.dorretro.ddbwz.egame.R;
import com.rennolio.dragon.pay.IAPListener;
import com.rennolio.dragon.pay.PayInfo;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AndDragonHunter extends Cocos2dxActivity {
	static AndDragonHunter sta_context;
	private static AlertDialog mDialog = null;
	private static IAPListener listener;
	/**
	 * Handler(Callback) binds to the looper of the thread that loads this class, so messages run
	 * on that thread.
	 */
	private static Handler mHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			if (msg.what == 1001) {
				EgamePay.exit(sta_context, new EgameExitListener() {

					@Override
					public void exit() {
						sta_context.finish();
						sta_context = null;
						System.exit(0);
					}

					@Override
					public void cancel() {
					}
				});
			} else if (msg.what == 1002) {
				HashMap<String, String> payParams = new HashMap<String, String>();
				// buyType indexes LEASE_PAYCODE, so it must be a valid index into that array.
				payParams.put("toolsAlias",
						PayInfo.LEASE_PAYCODE[buyType]);
				payParams.put("priority", "sms");

				EgamePay.pay(sta_context, payParams, new EgamePayListener() {

					@Override
					public void payCancel(Map<String, String> params) {
						Toast.makeText(sta_context, "购买取消",
								Toast.LENGTH_SHORT).show();
						// Each outcome clears isbuying so that the next smsBilling call is
						// accepted.
						isbuying.compareAndSet(true, false);
					}

					@Override
					public void payFailed(Map<String, String> params, int errorCode) {
						Toast.makeText(sta_context, "购买失败",
								Toast.LENGTH_SHORT).show();
						isbuying.compareAndSet(true, false);
					}

					@Override
					public void paySuccess(Map<String, String> params) {
						JniMethod.nativeBillingResult(1, buyType);
						isbuying.compareAndSet(true, false);
					}

				});
			}
			return true;
		}
	});

	static AtomicBoolean isbuying = new AtomicBoolean(false);
	static volatile int buyType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sdkInit();
		// A recreated activity replaces the destroyed one.
		sta_context = this;

	}

	private void sdkInit() {
		EgamePay.init(this);
	}

	/**
	 * Ignored while a purchase is pending. buyType is set before the message is sent, so the
	 * handler and the pay callbacks read the index of this purchase.
	 */
	public static void smsBilling(int nId) {
		// -2: pay SDK initialisation failed
		if (isbuying.get() || EgamePay.sInitStatus == -2)
			return;
		buyType = nId;
		isbuying.compareAndSet(false, true);
		mHandler.sendEmptyMessage(1002);
	}

	public static String getVersion() {
		PackageManager manager = sta_context.getPackageManager();
		String versionName;
		try {

			PackageInfo p = manager.getPackageInfo(sta_context.getPackageName(),
					0);

			versionName = p.versionName;

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// Fallback used when the package cannot be looked up.
			versionName = "v 1.0";
		}
		return versionName;
	}

	public static String getAppName() {
		return sta_context.getResources().getString(R.string.app_name);
	}

	public static void exitGame() {
		mHandler.sendEmptyMessage(1001);

	}

	public int getBuyType() {
		return buyType;
	}

	public static void moreGame() {
		EgamePay.moreGame(sta_context);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Persists the flags held by the registered ParseAble.
		NetControl.getParseAble().exit();
	}

    public static String getInfo(){
    	return sta_context.getResources().getString(R.string.egame_info);
    }
}
