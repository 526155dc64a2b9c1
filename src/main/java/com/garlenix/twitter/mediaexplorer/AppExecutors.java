package com.garlenix.twitter.mediaexplorer;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Shared executors: one thread for database work, so writes keep their order, and a small pool
 * for network calls.
 */
@Singleton
public class AppExecutors {
    private static final int NETWORK_THREADS = 3;

    private final Executor mDiskIO;
    private final Executor mNetworkIO;

    @Inject
    public AppExecutors() {
        mDiskIO = Executors.newSingleThreadExecutor();
        mNetworkIO = Executors.newFixedThreadPool(NETWORK_THREADS);
    }

    public Executor diskIO() {
        return mDiskIO;
    }

    public Executor networkIO() {
        return mNetworkIO;
    }
}
