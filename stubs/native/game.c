/*
 * Stand-in for the native "game" library (the Cocos2d-x game itself is not rebuilt). It holds only
 * the natives that Java calls, and logs what the game is told through android.util.Log, tag "game".
 */
#include <jni.h>
#include <stdio.h>

JNIEXPORT void JNICALL Java_com_rennolio_dragon_JniMethod_nativeBillingResult(JNIEnv *env, jclass cls,
		jint result, jint billId) {
	char msg[64];
	snprintf(msg, sizeof msg, "nativeBillingResult(%d, %d)", (int) result, (int) billId);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "game"),
			(*env)->NewStringUTF(env, msg));
}
