/*
 * Serves either as a settings store over the private "SETTINGS" preferences or as a
 * one-time-password generator, fixed by which constructor built it. Each constructor fills only
 * its own fields. A settings instance has no generator, and a generator instance has no
 * preferences or context, so calling the other role's methods throws NullPointerException. The
 * dark-theme and colour checks read a raw THEME int and SettingsKey flags from the same
 * preferences.
 */
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;

import data.SettingsKey;

import dev.turingcomplete.kotlinonetimepassword.HmacOneTimePasswordConfig;
import dev.turingcomplete.kotlinonetimepassword.HmacOneTimePasswordGenerator;

/**
 * A class with several roles chosen by {@code kind}.
 * Kind 14: the app's settings store over SharedPreferences (one shared instance in {@link #B_3}).
 * Kind 16: the HOTP/TOTP code generator of OtpActivity (RFC 4226/6238), handing on to kotlin-onetimepassword.
 */
public final class b {

    /** The shared settings store (kind 14), built on first use. */
    public static b B_3;

    private final int kind;

    private SharedPreferences preferences;

    private Context context;

    private HmacOneTimePasswordGenerator generator;

    /** Kind 16: the one-time password generator for the secret and an HmacOneTimePasswordConfig or TimeBasedOneTimePasswordConfig. */
    public b(byte[] secret, HmacOneTimePasswordConfig config, int kind, boolean unused) {
        this.kind = kind;
        // The generator is built once here, and p only passes counters to it.
        this.generator = new HmacOneTimePasswordGenerator(secret, config);
    }

    /** Kind 16: the code for the counter (HOTP) or the number of time steps since the epoch (TOTP). */
    public String p(long counter) {
        // Example with a 30-second time step: 95 s after the epoch gives counter 3.
        return generator.generate(counter);
    }

    /** Kind 14: the settings store of the given (application) context. */
    public b(Context context, int kind) {
        this.kind = kind;
        // MODE_PRIVATE keeps the file to this app, and every instance over the same context shares
        // it.
        this.preferences = context.getSharedPreferences("SETTINGS", Context.MODE_PRIVATE);
        this.context = context;
    }

    /** Kind 14: the preferences, also read and written under the raw keys "THEME" and "SEARCH_ENGINE". */
    public SharedPreferences t() {
        return preferences;
    }

    /** Kind 14: the stored flag for the key, or the default when it was never stored. */
    public boolean r(SettingsKey key, boolean defaultValue) {
        // Keys are the enum constant names, so renaming a SettingsKey constant loses its stored
        // value.
        return preferences.getBoolean(key.name(), defaultValue);
    }

    /** Kind 14: the same as {@link #r}. */
    public boolean getBoolean(SettingsKey key, boolean defaultValue) {
        return r(key, defaultValue);
    }

    /** Kind 14: store the flag for the key. */
    public void A(SettingsKey key, boolean value) {
        // apply saves asynchronously, but reads through r see the new value at once.
        preferences.edit().putBoolean(key.name(), value).apply();
    }

    /** Kind 14: whether the dark theme is in use: THEME 2 forces it, THEME 1 forbids it, else the system's. */
    public boolean v() {
        // -1 means THEME was never stored; like any value other than 1 or 2, it falls through to
        // the system setting.
        int theme = preferences.getInt("THEME", -1);
        if (theme == 2) {
            return true;
        }
        if (theme == 1) {
            return false;
        }
        // The mask keeps only the night bits of uiMode, so the other flags in it do not affect the
        // comparison.
        int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return night == Configuration.UI_MODE_NIGHT_YES;
    }

    /** Kind 14: the barcode background colour: black in the dark theme with inverse colours, else white. */
    public int s() {
        // Both conditions must hold: a light theme, or INVERSE_BARCODE_COLORS unset (default
        // false), gives white.
        if (v() && r(SettingsKey.INVERSE_BARCODE_COLORS, false)) {
            return Color.BLACK;
        }
        return Color.WHITE;
    }
}
