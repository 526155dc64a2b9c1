/*
 * Registers ListTweetsGalleryFragment for dagger.android injection. The fragment's subcomponent
 * Factory is bound into the class-keyed injector map, so injecting that fragment finds this
 * factory, creates the subcomponent and fills the fragment's fields.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.ListTweetsGalleryFragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@dagger.Module(
    subcomponents = FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent.class
)
public abstract class FragmentBuildersModule_ContributeListTweetsGalleryFragment {
  /**
   * The private constructor prevents instantiating or subclassing this module; it exists only for
   * its annotations.
   */
  private FragmentBuildersModule_ContributeListTweetsGalleryFragment() {}

  @Binds
  @IntoMap
  @ClassKey(ListTweetsGalleryFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ListTweetsGalleryFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface ListTweetsGalleryFragmentSubcomponent extends AndroidInjector<ListTweetsGalleryFragment> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<ListTweetsGalleryFragment> {}
  }
}
