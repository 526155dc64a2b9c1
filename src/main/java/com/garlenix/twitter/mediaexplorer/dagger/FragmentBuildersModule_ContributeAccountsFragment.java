/*
 * Lets Dagger inject AccountsFragment. The nested subcomponent injects one fragment instance, and
 * its factory is added to the map of AndroidInjector factories under the AccountsFragment class
 * key, where a dispatching injector finds it by the fragment's runtime class.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import com.garlenix.twitter.mediaexplorer.ui.AccountsFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_ContributeAccountsFragment {
  /**
   * The module is abstract and holds only bindings, so nothing needs an instance of it.
   */
  private FragmentBuildersModule_ContributeAccountsFragment() {}

  @Binds
  @IntoMap
  @ClassKey(AccountsFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      AccountsFragmentSubcomponent.Factory builder);

  @Subcomponent
  public interface AccountsFragmentSubcomponent extends AndroidInjector<AccountsFragment> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AccountsFragment> {}
  }
}
