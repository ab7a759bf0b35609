package org.cocos2dx.lib;

import android.app.Activity;

/**
 * Stand-in for the Cocos2d-x engine's activity: a plain Activity, so the game shell runs without
 * the engine, which is not rebuilt here.
 */
public class Cocos2dxActivity extends Activity {
}
