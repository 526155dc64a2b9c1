/*
 * Sets up member injection for TweetsGalleryFragment. The @Binds method files this subcomponent's
 * factory in the map of AndroidInjector factories under TweetsGalleryFragment.class, and each
 * injected fragment instance gets its own subcomponent.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.TweetsGalleryFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeTweetsGalleryFragment {
  private FragmentBuildersModule_ContributeTweetsGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(TweetsGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      TweetsGalleryFragmentSubcomponent.Factory builder);

  /**
   * Naming TweetsGalleryFragment in AndroidInjector fixes the argument type of the inherited
   * inject method.
   */
  @Subcomponent
  public interface TweetsGalleryFragmentSubcomponent extends AndroidInjector<TweetsGalleryFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TweetsGalleryFragment> {}
  }
}
