/*
 * Wires UserListsGalleryFragment into the dagger.android injector map. A lookup by that class
 * returns the subcomponent Factory declared below, which builds a subcomponent that injects the
 * fragment using bindings inherited from the parent graph.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.UserListsGalleryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeUserListsGalleryFragment {
  private FragmentBuildersModule_ContributeUserListsGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(UserListsGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(UserListsGalleryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface UserListsGalleryFragmentSubcomponent extends AndroidInjector<UserListsGalleryFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<UserListsGalleryFragment> {}
  }
}
