/*
 * Forwards a successful SMS purchase result, with the activity's current pay point, to native
 * code, or shows a failure toast.
 */
package com.rennolio.dragon.pay;

import android.widget.Toast;

import com.rennolio.dragon.AndDragonHunter;
import com.rennolio.dragon.JniMethod;

import java.util.HashMap;

import mm.yp.purchasesdk.OnSMSPurchaseListener;

public class IAPListener implements OnSMSPurchaseListener {

	private AndDragonHunter hunter;

	public IAPListener(AndDragonHunter context) {
		hunter = context;
	}

	// 计费结果回调，code 为 1001 时视为购买成功
	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		int payPoint = hunter.getBuyType();
		if (code == 1001) {
			// Only success reaches native code, flagged by 1; every other code stays on the Java
			// side.
			JniMethod.nativeBillingResult(1, payPoint);
			
		} else {
			Toast.makeText(hunter, "购买失败", Toast.LENGTH_SHORT).show();
		}
	}
}
