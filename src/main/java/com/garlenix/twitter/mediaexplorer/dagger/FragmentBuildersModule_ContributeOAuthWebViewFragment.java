/*
 * Registers OAuthWebViewFragment with Dagger. The bound factory, stored in the class-keyed map of
 * AndroidInjector factories, creates an OAuthWebViewFragmentSubcomponent for each fragment
 * instance, and that subcomponent injects the fragment's @Inject members from the parent
 * component's graph.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.OAuthWebViewFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeOAuthWebViewFragment {
  private FragmentBuildersModule_ContributeOAuthWebViewFragment() {}

  /**
   * The wildcard return type lets factories for different fragment types share one map value type.
   */
  @Binds
  @IntoMap
  @ClassKey(OAuthWebViewFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      OAuthWebViewFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface OAuthWebViewFragmentSubcomponent extends AndroidInjector<OAuthWebViewFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<OAuthWebViewFragment> {}
  }
}
