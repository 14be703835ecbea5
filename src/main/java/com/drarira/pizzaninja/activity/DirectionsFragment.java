/*
 * Reuses the Game2048Fragment screen and overrides only gameUrl(), so this screen loads the
 * Mahjong game.
 */
package com.drarira.pizzaninja.activity;

/**
 * The Game2048Fragment screen with Mahjong from the same portal.
 */
public class DirectionsFragment extends Game2048Fragment {
	@Override
	String gameUrl() {
		return "https://play.famobi.com/mahjong/FAMOBI_AFFILIATE_ID";
	}
}
