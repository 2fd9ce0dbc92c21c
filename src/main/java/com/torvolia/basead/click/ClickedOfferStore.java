/*
 * A lazily created singleton that maps offer ids to click times in one JSON object, which lives in
 * memory and is written as a single string to private SharedPreferences. load replaces the memory
 * copy from storage, and save adds an entry and writes the whole object back.
 */
package com.torvolia.basead.click;

import android.content.Context;
import android.content.SharedPreferences;

import com.torvolia.core.common.model.BaseOffer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the clicked offers across runs: each offer id with the time of its click.
 */
public final class ClickedOfferStore {
	private static final String PREFS_NAME = "clicked_offers";
	private static final String KEY_OFFERS = "offers";

	private static volatile ClickedOfferStore instance;

	private final SharedPreferences preferences;
	private JSONObject offers = new JSONObject();

	private ClickedOfferStore(Context context) {
		preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public static ClickedOfferStore getInstance(Context context) {
		if (instance == null) {
			synchronized (ClickedOfferStore.class) {
				if (instance == null) {
					// The application context is kept, so the singleton holds no activity.
					instance = new ClickedOfferStore(context.getApplicationContext());
				}
			}
		}
		return instance;
	}

	public synchronized void load() {
		try {
			offers = new JSONObject(preferences.getString(KEY_OFFERS, "{}"));
		} catch (JSONException e) {
			// A stored string that is not valid JSON starts over empty.
			offers = new JSONObject();
		}
	}

	public synchronized void save(String offerId, BaseOffer offer) {
		try {
			offers.put(offerId, System.currentTimeMillis());
		} catch (JSONException e) {
			return;
		}
		// apply writes asynchronously, and the stored string becomes the memory object: what load
		// read plus everything saved since.
		preferences.edit().putString(KEY_OFFERS, offers.toString()).apply();
	}
}
