/*
 * Reuses the Game2048Fragment screen and overrides only gameUrl(), so this screen loads Bubble
 * Shooter instead.
 */
package com.drarira.pizzaninja.activity;

/**
 * The Game2048Fragment screen with Bubble Shooter from the same portal.
 */
public class MessagesFragment extends Game2048Fragment {
	@Override
	String gameUrl() {
		return "https://play.famobi.com/bubble-shooter/FAMOBI_AFFILIATE_ID";
	}
}
