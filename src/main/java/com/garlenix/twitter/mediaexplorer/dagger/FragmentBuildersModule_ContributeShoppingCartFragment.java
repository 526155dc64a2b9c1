/*
 * Makes ShoppingCartFragment injectable. A dispatching injector looks up
 * ShoppingCartFragment.class in the factory map, gets the factory bound below, creates a
 * subcomponent for that instance and injects it with the parent component's bindings.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.ShoppingCartFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeShoppingCartFragment {
  private FragmentBuildersModule_ContributeShoppingCartFragment() {}

  /**
   * Dagger supplies the subcomponent's factory as the parameter, so no implementation is written
   * here.
   */
  @Binds
  @IntoMap
  @ClassKey(ShoppingCartFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      ShoppingCartFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ShoppingCartFragmentSubcomponent extends AndroidInjector<ShoppingCartFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<ShoppingCartFragment> {}
  }
}
