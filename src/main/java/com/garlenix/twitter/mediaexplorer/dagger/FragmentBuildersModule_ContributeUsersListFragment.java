/*
 * Connects UsersListFragment to dagger.android. Its subcomponent Factory is placed in the
 * class-keyed injector map, so injection of that fragment resolves to this factory and then to the
 * subcomponent below.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.UsersListFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeUsersListFragment {
  private FragmentBuildersModule_ContributeUsersListFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UsersListFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UsersListFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent lists no modules of its own, so UsersListFragment's injected fields are
   * satisfied entirely from the parent component's bindings.
   */
  @Subcomponent
  public interface UsersListFragmentSubcomponent extends AndroidInjector<UsersListFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UsersListFragment> {}
  }
}
