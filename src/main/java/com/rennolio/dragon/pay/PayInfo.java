/*
 * Seven entries, so only ids 0 to 6 have an alias; a lookup outside that range throws
 * ArrayIndexOutOfBoundsException.
 */
package com.rennolio.dragon.pay;

/**
 * Pay SDK tool aliases, indexed by the game's purchase id. The real aliases are issued with the
 * billing account; these are placeholders, one per gift.
 */
public class PayInfo {
	public static final String[] LEASE_PAYCODE = { "gift_super", "gift_weapon", "gift_gold",
			"gift_evil", "gift_jiguang", "gift_timecircle", "gift_heavygun" };
}
