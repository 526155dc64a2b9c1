/*
 * Pairs a data value with a NetworkState from its builder so callers keep a result and its load
 * status together. The success, error and loading methods set status 1, 2 or 0, and a flag picks
 * whether that state goes into the initial or the paginated field.
 */
package com.garlenix.twitter.mediaexplorer.repositories;

import com.garlenix.twitter.mediaexplorer.utils.NetworkState;

// Wrapper class for storing data and its loading state
public class Resource<T> {

    public NetworkState initialLoadingStatus;
    public NetworkState paginatedLoadingState;
    public final String message;
    public final T data;

    private Resource(NetworkState loadingStatus, boolean isInitialState, T data, String message) {
        // Only the chosen field is set and the other stays null, so success(list, false) leaves
        // initialLoadingStatus null and paginatedLoadingState at status 1.
        if(isInitialState) {
            this.initialLoadingStatus = loadingStatus;
        } else {
            this.paginatedLoadingState = loadingStatus;
        }

        this.data = data;
        this.message = message;
    }

    private Resource(T data, String message) {
        this.initialLoadingStatus = null;
        this.data = data;
        this.message = message;
    }

    public static <T> Resource<T> success(T data, boolean isInitialState) {

        NetworkState state = NetworkState.builder().status(1).build();
        return new Resource<>(state, isInitialState, data, null);
    }

    public static <T> Resource<T> error(String msg, T data, boolean isInitialState) {

        // The message goes into both the NetworkState and the message field, while success and
        // loading leave message null.
        NetworkState state = NetworkState.builder().status(2).message(msg).build();
        return new Resource<>(state, isInitialState, data, msg);
    }

    public NetworkState getPaginatedLoadingState() {
        return paginatedLoadingState;
    }

    public void setPaginatedLoadingState(NetworkState paginatedLoadingState) {
        this.paginatedLoadingState = paginatedLoadingState;
    }

    public static <T> Resource<T> loading(T data, boolean isInitialState) {

        NetworkState state = NetworkState.builder().status(0).build();
        return new Resource<>(state, isInitialState, data, null);
    }
}
