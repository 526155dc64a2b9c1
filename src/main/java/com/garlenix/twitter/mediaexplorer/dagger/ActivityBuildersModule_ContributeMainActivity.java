/*
 * Registers MainActivity for dagger.android injection: its injector factory is bound into the map
 * keyed by activity class, and the activity's subcomponent brings in FragmentBuildersModule.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.MainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * The MainActivity subcomponent installs FragmentBuildersModule, so every fragment subcomponent is
 * a child of the activity's.
 */
@Module(subcomponents = ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent.class)
public abstract class ActivityBuildersModule_ContributeMainActivity {
  /**
   * Holds only abstract binding declarations, so it is never instantiated.
   */
  private ActivityBuildersModule_ContributeMainActivity() {}

  /**
   * Places the subcomponent factory in the injector map under MainActivity.class, where
   * AndroidInjector lookups find it.
   */
  @Binds
  @IntoMap
  @ClassKey(MainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MainActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface MainActivitySubcomponent extends AndroidInjector<MainActivity> {
    /**
     * Dagger generates the implementation of this factory.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MainActivity> {}
  }
}
