/*
 * Binds three repository interfaces to their implementations, so code that injects an interface
 * receives the concrete class Dagger builds.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.repositories.AccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.DownloadsRepository;
import com.garlenix.twitter.mediaexplorer.repositories.IAccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.IDownloadRepository;
import com.garlenix.twitter.mediaexplorer.repositories.ITwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.TwitterRepository;

import dagger.Binds;
import dagger.Module;

/**
 * Dagger module for repository objects
 */
@Module
public abstract class RepositoryModule {
    @Binds
    abstract ITwitterRepository bindTwitterRepository(TwitterRepository repository);

    /**
     * No scope annotation is set here, so any scope comes from the implementation classes.
     */
    @Binds
    abstract IDownloadRepository bindDownloadsRepository(DownloadsRepository repository);

    @Binds
    abstract IAccountManager bindUserRepository(AccountManager repository);
}
