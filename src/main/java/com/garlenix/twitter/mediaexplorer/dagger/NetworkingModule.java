package com.garlenix.twitter.mediaexplorer.dagger;

import dagger.Module;

/**
 * Dagger module for networking
 */
@Module
public class NetworkingModule {
}
