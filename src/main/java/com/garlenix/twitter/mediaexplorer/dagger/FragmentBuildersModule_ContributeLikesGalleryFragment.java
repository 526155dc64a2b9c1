/*
 * Lets LikesGalleryFragment be injected by class lookup. A dispatching injector finds
 * LikesGalleryFragment.class in the factory map, uses the factory bound here to build a
 * LikesGalleryFragmentSubcomponent for that instance, and calls its inject method.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.LikesGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeLikesGalleryFragment {
  private FragmentBuildersModule_ContributeLikesGalleryFragment() {}

  /**
   * The key is the exact class, so a subclass of LikesGalleryFragment would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(LikesGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      LikesGalleryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface LikesGalleryFragmentSubcomponent extends AndroidInjector<LikesGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<LikesGalleryFragment> {}
  }
}
