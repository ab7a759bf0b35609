/*
 * Static slot filled by init and read by getParseAble; volatile so that a value set on one thread
 * is seen on any other. It is null until init runs.
 */
package com.md.net;

/**
 * Holds the object that ControlService fills from the control server and that the game reads.
 */
public class NetControl {
	private static volatile ParseAble parseAble;

	public static void init(ParseAble p) {
		parseAble = p;
	}

	public static ParseAble getParseAble() {
		return parseAble;
	}
}
