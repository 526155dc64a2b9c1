package com.garlenix.twitter.mediaexplorer.utils;

import androidx.annotation.IntDef;

import com.google.auto.value.AutoValue;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Datastructure to describe the status of network connection and data call operations.
 */

@AutoValue
abstract public class NetworkState {


    // status of network call
    @Retention (RetentionPolicy.SOURCE)
    @IntDef({Status.LOADING, Status.SUCCESS, Status.ERROR, Status.RATE_LIMIT_EXCEEDED, Status.NOT_AUTHORIZED})
    public @interface Status {
        // Source-retained IntDef values are only checked by lint; at runtime status is a plain
        // int.
        int LOADING = 0;
        int SUCCESS = 1;
        int ERROR = 2;
        int RATE_LIMIT_EXCEEDED = 3;
        int NOT_AUTHORIZED = 4;
    }

    public static NetworkState.Builder builder() {
        // New states start as LOADING unless status() is called. message has no @Nullable, so
        // AutoValue's build() throws if it was never set.
        return new AutoValue_NetworkState.Builder().status(Status.LOADING);
    }

    @AutoValue.Builder
    public static abstract class Builder {

        public abstract Builder status(@Status int status);

        public abstract Builder message(String message);

        /** @return the newly created {@link NetworkState} */
        public abstract NetworkState build();
    }

    /** @return the current {@link Status} to describe the network state */
    public abstract @Status int status();

    /** @return any message accompanying network state */
    public abstract String message();

    /**
     * Copies the current values so a changed state can be derived without rebuilding every field.
     */
    public abstract Builder toBuilder();
}
