/*
 * Makes ViewModelProviderFactory the object handed out wherever a ViewModelProvider.Factory is
 * injected, so callers depend only on the Android interface.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import androidx.lifecycle.ViewModelProvider;

import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;

import dagger.Binds;
import dagger.Module;

@Module
public abstract class ViewModelFactoryModule {
    @Binds
    public abstract ViewModelProvider.Factory bindViewModelFactory(ViewModelProviderFactory viewModelProviderFactory);
}
