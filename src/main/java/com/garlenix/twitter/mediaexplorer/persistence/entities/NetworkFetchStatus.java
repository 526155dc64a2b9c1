package com.garlenix.twitter.mediaexplorer.persistence.entities;

import androidx.annotation.NonNull;
import androidx.room.Entity;

/**
 * The tweet id interval already fetched from the network for one owner and source: sinceId is the
 * newest id known, maxId the bound for the next older page.
 */
@Entity(tableName = "NetworkFetchStatus", primaryKeys = {"owner", "source"})
public class NetworkFetchStatus {
    public static final int HomeTimeline = 1;

    @NonNull
    private String owner;
    private int source;
    private long maxId;
    private long sinceId;

    public NetworkFetchStatus(@NonNull String owner, int source) {
        this.owner = owner;
        this.source = source;
    }

    @NonNull
    public String getOwner() {
        return owner;
    }

    public int getSource() {
        return source;
    }

    public long getMaxId() {
        return maxId;
    }

    public void setMaxId(long maxId) {
        this.maxId = maxId;
    }

    public long getSinceId() {
        return sinceId;
    }

    public void setSinceId(long sinceId) {
        this.sinceId = sinceId;
    }
}
