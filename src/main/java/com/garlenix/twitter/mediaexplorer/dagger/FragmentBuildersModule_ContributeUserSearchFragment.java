/*
 * Registers UserSearchFragment with Dagger. Its class key maps to the factory of the subcomponent
 * declared below, which a dispatching injector creates per fragment instance to inject that
 * fragment.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.UserSearchFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeUserSearchFragment {
  private FragmentBuildersModule_ContributeUserSearchFragment() {}

  /**
   * The class key must match the fragment's runtime class, or the lookup finds no factory.
   */
  @Binds
  @IntoMap
  @ClassKey(UserSearchFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      UserSearchFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface UserSearchFragmentSubcomponent extends AndroidInjector<UserSearchFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<UserSearchFragment> {}
  }
}
