/*
 * Registers HomeGalleryFragment for member injection. The @Binds method adds this module's
 * subcomponent factory to the map keyed by fragment class, and the subcomponent, created for one
 * fragment, injects it with bindings from the parent component.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeHomeGalleryFragment {
  private FragmentBuildersModule_ContributeHomeGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(HomeGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      HomeGalleryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface HomeGalleryFragmentSubcomponent extends AndroidInjector<HomeGalleryFragment> {
    /**
     * The factory's create method takes the fragment instance and returns the subcomponent that
     * injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<HomeGalleryFragment> {}
  }
}
