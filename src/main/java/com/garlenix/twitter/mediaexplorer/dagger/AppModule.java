/*
 * Declares a Dagger module that contributes no bindings to any component that includes it.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import dagger.Module;

@Module
public class AppModule {
}
