/*
 * Decides per key whether a fetch may run, combining a minimum interval between fetches with a
 * block window set after a server rate limit; callers ask shouldFetch first, report rateLimitHit
 * when blocked, and call reset to allow an immediate refetch.
 */
package com.garlenix.twitter.mediaexplorer.repositories.advanced;

import android.os.SystemClock;

import androidx.collection.ArrayMap;

import java.util.concurrent.TimeUnit;

public class RateLimiter<KEY> {

    private ArrayMap<KEY, Long> timestamps = new ArrayMap<>();
    ArrayMap<KEY, Long> rateLimitResetTimes = new ArrayMap<>();
    private final long timeout;

    public RateLimiter(int timeout, TimeUnit timeUnit) {
        // Stored in milliseconds, so 10 with MINUTES becomes 600000.
        this.timeout = timeUnit.toMillis(timeout);
    }

    public synchronized boolean shouldFetch(KEY key) {
        Long lastFetched = this.timestamps.get(key);
        long now = this.now();

        Long rateLimitTimeout = this.rateLimitResetTimes.get(key);
        // Inclusive: a call exactly at the reset time is still refused and the fetch timestamp is
        // left untouched.
        if (rateLimitTimeout != null && now <= rateLimitTimeout) {
            return false;
        }
        // now we can forget the last rate limit timeout since no reset time is pending
        this.rateLimitResetTimes.put(key, 0l);


        if (lastFetched == null) {
            this.timestamps.put(key, now);
            return true;
        } else if (now - lastFetched > this.timeout) {
            this.timestamps.put(key, now);
            return true;
        } else {
            return false;
        }
    }

    // remember until when the rate limit applies
    public synchronized void rateLimitHit(KEY key, long seconds) {
        long now = this.now() + 1000 * seconds;

        this.rateLimitResetTimes.put(key, now);

    }

    private long now() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Clears only the interval timestamp, so a pending rate-limit window still blocks the key.
     */
    public synchronized void reset(KEY key) {
        this.timestamps.remove(key);
    }
}
