/*
 * Keeps one string-to-string header map per account in private shared preferences, saved as a
 * whole object under the key "<account>/HeadersCache". The map is held as JSON text so
 * ComplexPreferences can store the object. get() loads the entry or creates it, setHeaders()
 * encodes a map and saves it at once through update(), and getHeaders() decodes the text back into
 * a map. remove() overwrites an existing entry with an empty cache instead of deleting the key.
 */
package com.garlenix.twitter.mediaexplorer.repositories.loaders.website;

import android.content.Context;

import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.repositories.resources.CacheLoadingStatus;
import com.garlenix.twitter.mediaexplorer.utils.ComplexPreferences;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HeaderCache {

    public static final String TWITTER_WEBSITE_LOADING_PREFS = "TwitterWebsiteLoadingPrefs";
    private static final String HEADERS_CACHE_ID = "HeadersCache";

    private String cacheID = HEADERS_CACHE_ID;

    private String accountName;

    /**
     * JSON object text of the header map. It is null until setHeaders() is first called with a
     * non-null map.
     */
    private String headers;


    public HeaderCache(String accountName) {
        this.accountName = accountName;
    }

    public static HeaderCache get(String accountName) {
        ComplexPreferences complexPrefs =
                ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                        TWITTER_WEBSITE_LOADING_PREFS,
                        Context.MODE_PRIVATE);

        // For account "acct" the key is "acct/HeadersCache". update() and remove() build the same
        // key, so all three methods address one entry.
        String myKey = accountName + "/" + HEADERS_CACHE_ID;

        HeaderCache cacheStatus = complexPrefs.getObject(myKey, HeaderCache.class);

        // A first lookup saves an empty cache straight away, so later calls return the stored
        // instance with this account name and null headers.
        if (cacheStatus == null) {
            cacheStatus = new HeaderCache(accountName);
            complexPrefs.putObject(myKey, cacheStatus);
            complexPrefs.commit();
        }

        return cacheStatus;
    }

    public void update() {
        ComplexPreferences complexPrefs =
                ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                        TWITTER_WEBSITE_LOADING_PREFS,
                        Context.MODE_PRIVATE);

        String myKey = accountName + "/" + HEADERS_CACHE_ID;

        // Writes the whole object, headers text included, over this account's entry; commit() then
        // persists it.
        complexPrefs.putObject(myKey, this);

        complexPrefs.commit();

    }




    public static void remove(String accountName) {
        ComplexPreferences complexPrefs = ComplexPreferences.getComplexPreferences(TwitterExplorerApp.getAppContext(),
                TWITTER_WEBSITE_LOADING_PREFS,
                Context.MODE_PRIVATE);

        String myKey = accountName + "/" + HEADERS_CACHE_ID;

        CacheLoadingStatus cacheStatus = complexPrefs.getObject(myKey, CacheLoadingStatus.class);

        // The empty cache is written only when something is already stored under the key;
        // otherwise nothing is saved.
        if (cacheStatus != null) {
            HeaderCache newCacheStatus = new HeaderCache(accountName);
            complexPrefs.putObject(myKey, newCacheStatus);
            complexPrefs.commit();
        }
    }


    // Get Account name.
    public String getAccountName() {
        return accountName;
    }

    // get and set headers.
    public Map<String, String> getHeaders() {
        // Returns null both when no headers were ever set and when the stored text does not parse
        // as JSON, so callers must handle null.
        Map<String, String> headersMap = null;
        if (headers != null) {
            try {
                headersMap = toMap(new JSONObject(headers));
            } catch (JSONException e) {
                // should not happen
            }
        }
        return headersMap;
    }

    public void setHeaders(final Map<String, String> headersMap) {
        // A null map is ignored and leaves the stored text and preferences unchanged. An empty map
        // is stored as "{}".
        if (headersMap != null) {
            JSONObject obj = new JSONObject(headersMap);
            headers = obj.toString();
            update();
        }
    }


    private static Map<String, String> toMap(JSONObject object) throws JSONException {
        Map<String, String> map = new HashMap();

        // Keys come back in JSONObject order, but they go into a HashMap, so that order is not
        // kept.
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, object.getString(key));
        }

        return map;
    }
}
