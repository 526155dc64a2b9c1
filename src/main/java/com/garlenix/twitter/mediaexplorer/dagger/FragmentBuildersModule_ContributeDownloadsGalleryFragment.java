/*
 * Wires DownloadsGalleryFragment into Dagger's per-class injection. When such a fragment is
 * injected, its class is looked up in the map of AndroidInjector factories, and the factory bound
 * here builds a DownloadsGalleryFragmentSubcomponent for that instance, which fills its @Inject
 * members.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.DownloadsGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeDownloadsGalleryFragment {
  private FragmentBuildersModule_ContributeDownloadsGalleryFragment() {}

  /**
   * A second binding under the same class key would fail the Dagger build as a duplicate map
   * entry.
   */
  @Binds
  @IntoMap
  @ClassKey(DownloadsGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      DownloadsGalleryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface DownloadsGalleryFragmentSubcomponent
      extends AndroidInjector<DownloadsGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<DownloadsGalleryFragment> {}
  }
}
