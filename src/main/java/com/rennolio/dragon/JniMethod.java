/*
 * Declarations of functions implemented in the native game library.
 */
package com.rennolio.dragon;

import com.md.mine.Setting;

public class JniMethod {
    public static native String nativeSetGift(Setting setting);
    public static native void nativeBillingResult(int result, int billId);
}
