/*
 * Holds one product type's owned purchases in a public map keyed by product id and mirrors it as
 * one JSON string in the default SharedPreferences. The constructor loads at once, so the map
 * matches the stored state from the start. save writes the whole map back, and load or reload
 * throw away in-memory changes that were not saved.
 */
package billing;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;

/** The owned purchases of one product type by product id, kept in the default SharedPreferences (anjlab's BillingCache). */
public final class PurchaseCache {
    public final HashMap<String, PurchaseRecord> purchases = new HashMap<>();
    private final SharedPreferences preferences;
    private final String key;

    public PurchaseCache(BillingProcessor processor, String cacheKey) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(processor.context);
        // The key is the processor's base key plus cacheKey, so a processor's two caches, built
        // with different cacheKeys, never share a stored value.
        this.key = processor.getPreferencesBaseKey() + cacheKey;
        load();
    }

    /** Replaces the purchases in memory by the stored ones. */
    public void load() {
        purchases.clear();
        String stored = preferences.getString(key, null);
        if (stored == null) {
            return;
        }
        try {
            // Stored shape: {"id":{"json":…,"signature":…}}. A missing signature loads as an empty
            // string. A missing json field or malformed text throws and leaves the map empty
            // rather than partly filled.
            JSONObject all = new JSONObject(stored);
            Iterator<String> ids = all.keys();
            while (ids.hasNext()) {
                String productId = ids.next();
                JSONObject record = all.getJSONObject(productId);
                purchases.put(productId, new PurchaseRecord(record.getString("json"), record.optString("signature")));
            }
        } catch (JSONException e) {
            purchases.clear();
        }
    }

    /** Stores the purchases in memory. */
    public void save() {
        JSONObject all = new JSONObject();
        try {
            for (java.util.Map.Entry<String, PurchaseRecord> entry : purchases.entrySet()) {
                JSONObject record = new JSONObject();
                record.put("json", entry.getValue().json);
                record.put("signature", entry.getValue().signature);
                all.put(entry.getKey(), record);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // apply writes to disk asynchronously, while the in-memory map is already current.
        preferences.edit().putString(key, all.toString()).apply();
    }

    /** Reads the stored purchases again, taking in what was saved meanwhile. */
    public void reload() {
        load();
    }
}
