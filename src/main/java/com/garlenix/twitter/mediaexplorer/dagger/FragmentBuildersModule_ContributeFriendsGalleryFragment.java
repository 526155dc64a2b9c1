/*
 * Makes FriendsGalleryFragment injectable through a dispatching injector. Its class key maps to
 * the factory of the subcomponent declared below, which is created per fragment instance and
 * injects its @Inject members.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.FriendsGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFriendsGalleryFragment {
  private FragmentBuildersModule_ContributeFriendsGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FriendsGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FriendsGalleryFragmentSubcomponent.Factory builder);

  /**
   * This only takes effect once a component includes this module; otherwise, injecting this
   * fragment fails because no factory is bound for its class.
   */
  @Subcomponent
  public interface FriendsGalleryFragmentSubcomponent extends AndroidInjector<FriendsGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FriendsGalleryFragment> {}
  }
}
