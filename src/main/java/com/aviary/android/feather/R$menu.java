/*
 * Holds the one int id, 0x7f0e0000, that names a menu resource for Android's menu inflation.
 */
package com.aviary.android.feather;

public final class R$menu {
	public static final int menu = 0x7f0e0000;
}
