package jp.game.contents.common.view.adapter;

/** Analytics, implemented by the Activity. */
public interface GASAdapter {
	/**
	 * Category and action name the event; optLabel and optValue are optional extras.
	 */
	void trackEvent(String category, String action, String optLabel, long optValue);
}
