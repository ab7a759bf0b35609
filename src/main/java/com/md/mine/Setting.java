/*
 * Holds seven on/off flags for gift offers, shared between local storage, the server poll and game
 * code. The constructor loads each flag from the "gift" preferences with false as the default. The
 * poll in ControlService overwrites the @Parse fields from server JSON through Utils.parseJson,
 * and exit() writes them back, so values received while running survive a restart only if exit()
 * runs.
 */
package com.md.mine;

import com.md.net.NetControl;
import com.md.net.Parse;
import com.md.net.ParseAble;
import com.md.net.Utils;
import com.rennolio.dragon.DragonApplication;

public class Setting implements ParseAble{

	@Parse("openSuper")
	private volatile Boolean superGiftOpen = false;
	@Parse("openWeapon")
	private volatile Boolean weaponGiftOpen = false;
	@Parse("openGold")
	private volatile Boolean goldGiftOpen = false;
	@Parse("openevil")
	private volatile Boolean evilFireGiftOpen = false;
	@Parse("openjiguang")
	private volatile Boolean jiguangGiftOpen = false;
	@Parse("timecircle")
	private volatile Boolean timecircleGiftOpen = false;
	@Parse("heavygun")
	private volatile Boolean heavygunGiftOpen = false;
	private static final String OPENSUPER = "openSuper";
	private static final String OPENWEAPON = "openWeapon";
	private static final String OPENGOLD = "openGold";
	private static final String OPENEVIL = "openevil";
	private static final String OPENJIGUANG = "openjiguang";
	private static final String OPENTIMECIRCLE = "timecircle";
	private static final String OPENHEAVYGUN = "heavygun";
	public Setting(){
		superGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENSUPER, Boolean.class, false);
		weaponGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENWEAPON, Boolean.class, false);
		goldGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENGOLD, Boolean.class, false);
		evilFireGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENEVIL, Boolean.class, false);
		jiguangGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENJIGUANG, Boolean.class, false);
		heavygunGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENHEAVYGUN, Boolean.class, false);
		timecircleGiftOpen = Utils.getSharePreference(DragonApplication.staCtx, OPENTIMECIRCLE, Boolean.class, false);
	}
	/**
	 * Empty: called after every successful poll, when the fields already hold the new values.
	 */
	@Override
	public void parse() {
		
	}
	
    /**
     * The cast throws ClassCastException if the ParseAble held by NetControl is not a Setting.
     */
    public static Setting getSetting(){
    	
    	return (Setting)NetControl.getParseAble();
    	
    }
	/**
	 * Reports superGiftOpen under a different name.
	 */
	public boolean isBigGiftOpen() {
		return superGiftOpen;
	}

	public void setSuperGiftOpen(boolean open) {
		this.superGiftOpen = open;
	}
	
	public boolean isWeaponGiftOpen() {
		return weaponGiftOpen;
	}

	public void setWeaponGiftOpen(boolean open) {
		this.weaponGiftOpen = open;
	}
	
	public boolean isGoldGiftOpen() {
		return goldGiftOpen;
	}

	public void setGoldGiftOpen(boolean open) {
		this.goldGiftOpen = open;
	}
	
	public boolean isEvilFireGiftOpen() {
		return evilFireGiftOpen;
	}

	public void setEvilFireGiftOpen(boolean open) {
		this.evilFireGiftOpen = open;
	}
	
	public boolean isTimeCircleGiftOpen() {
		return timecircleGiftOpen;
	}

	public void setTimeCircleGiftOpen(boolean open) {
		this.timecircleGiftOpen = open;
	}
	
	public boolean isJiguangGiftOpen() {
		return jiguangGiftOpen;
	}

	public void setJiguangGiftOpen(boolean open) {
		this.jiguangGiftOpen = open;
	}
	
	public boolean isHeavyGunGiftOpen() {
		return heavygunGiftOpen;
	}

	public void setHeavyGunGiftOpen(boolean open) {
		this.heavygunGiftOpen = open;
	}
	/**
	 * Called from AndDragonHunter.onDestroy; each flag is saved with its own apply(), which writes
	 * asynchronously.
	 */
	@Override
	public void exit() {
		Utils.saveSharePreference(DragonApplication.staCtx, OPENSUPER, Boolean.class, superGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENWEAPON, Boolean.class, weaponGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENGOLD, Boolean.class, goldGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENHEAVYGUN, Boolean.class, heavygunGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENJIGUANG, Boolean.class, jiguangGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENEVIL, Boolean.class, evilFireGiftOpen);
		Utils.saveSharePreference(DragonApplication.staCtx, OPENTIMECIRCLE, Boolean.class, timecircleGiftOpen);
	}


	
}
