/*
 * Keeps the user id under one key of the private "session" preferences, so every instance on every
 * screen sees the same value.
 */
package com.zalmenix.pyment.helper;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the signed-in user's id. */
public final class SessionManager {
    private final SharedPreferences prefs;

    public SessionManager(Context context) {
        prefs = context.getSharedPreferences("session", Context.MODE_PRIVATE);
    }

    public void saveUserId(String userId) {
        // apply updates the in-memory copy at once, so a getUserId right after already returns the
        // new id.
        prefs.edit().putString("user_id", userId).apply();
    }

    public String getUserId() {
        return prefs.getString("user_id", null);
    }

    public void clearSession() {
        prefs.edit().remove("user_id").apply();
    }
}
