/*
 * Supplies the injector for FollowersGalleryFragment. The subcomponent below can inject that one
 * fragment type, and the @Binds method exposes its Factory as an AndroidInjector.Factory entry
 * keyed by FollowersGalleryFragment.class in the map a dispatching injector reads.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.FollowersGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeFollowersGalleryFragment {
  private FragmentBuildersModule_ContributeFollowersGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(FollowersGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      FollowersGalleryFragmentSubcomponent.Factory builder);

  /**
   * The subcomponent sees the bindings of whatever component includes this module, so the fragment
   * can be given those dependencies.
   */
  @Subcomponent
  public interface FollowersGalleryFragmentSubcomponent
      extends AndroidInjector<FollowersGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<FollowersGalleryFragment> {}
  }
}
