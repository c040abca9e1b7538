/*
 * Integer message codes spaced 0x10 apart, running from login at 0x10 to hide at 0x80, held as
 * static constants.
 */
package org.Cocos2d.DGJQ;

public class Msg {
	public static final int MSG_LOGIN = 0x10;
	public static final int MSG_LOGOUT = 0x20;
	public static final int MSG_BUY = 0x30;
	public static final int MSG_ENTER_PLATFORM = 0x40;
	public static final int MSG_QUIT = 0x50;
	public static final int MSG_DOSTH = 0x60;
	public static final int MSG_SHOW = 0x70;
	public static final int MSG_HIDE = 0x80;
}
