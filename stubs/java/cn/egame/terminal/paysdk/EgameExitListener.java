package cn.egame.terminal.paysdk;

/**
 * Stand-in for the egame pay SDK's exit dialog callback.
 */
public interface EgameExitListener {
	void exit();

	void cancel();
}
