package mm.yp.purchasesdk;

import java.util.HashMap;

/**
 * Stand-in for the MM SMS purchase SDK's callback interface.
 */
public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap arg1);
}
