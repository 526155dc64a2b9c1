/*
 * Registers MainActivity with Dagger's Android injector so the activity, and the fragments bound
 * through FragmentBuildersModule, get dependencies from a subcomponent.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class ActivityBuildersModule {
    @ContributesAndroidInjector(modules = { FragmentBuildersModule.class })
    abstract MainActivity contributeMainActivity();
}
