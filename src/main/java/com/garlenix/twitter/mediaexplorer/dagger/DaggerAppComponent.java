/*
 * Builds the app's object graph and injects its Android classes. A Builder collects a Context and
 * an Application, and the private constructor wires one provider per dependency in initialize.
 * After that the component hands out the database, the home timeline repository and the app state
 * manager, and it injects the Application with dispatching injectors that route MainActivity to a
 * per-activity subcomponent. That subcomponent routes MainActivity and fifteen fragment classes to
 * per-fragment subcomponents, and each of those gives its fragment a ViewModelProviderFactory
 * keyed by ViewModel class. Services wrapped in DoubleCheck are built once on first use and shared
 * through the outer fields by every nested class.
 */
package com.garlenix.twitter.mediaexplorer.dagger;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.garlenix.twitter.mediaexplorer.AppExecutors;
import com.garlenix.twitter.mediaexplorer.AppExecutors_Factory;
import com.garlenix.twitter.mediaexplorer.AppStateManager;
import com.garlenix.twitter.mediaexplorer.TwitterExplorerApp;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.AccountManager;
import com.garlenix.twitter.mediaexplorer.repositories.AccountManager_Factory;
import com.garlenix.twitter.mediaexplorer.repositories.DownloadsRepository;
import com.garlenix.twitter.mediaexplorer.repositories.DownloadsRepository_Factory;
import com.garlenix.twitter.mediaexplorer.repositories.TwitterRepository;
import com.garlenix.twitter.mediaexplorer.repositories.TwitterRepository_Factory;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository_Factory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FollowersDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.FriendsNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.LikesNetDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.ListsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.SearchDataSource;
import com.garlenix.twitter.mediaexplorer.repositories.datasource.UserTweetsDataFactory;
import com.garlenix.twitter.mediaexplorer.repositories.loaders.website.TwitterWebSiteLoader;
import com.garlenix.twitter.mediaexplorer.ui.AccountsFragment;
import com.garlenix.twitter.mediaexplorer.ui.AccountsFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.DownloadsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.DownloadsGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.FollowersGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.FollowersGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.FriendsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.FriendsGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.HomeGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.LikesGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.LikesGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.ListTweetsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.ListTweetsGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.LoginFragment;
import com.garlenix.twitter.mediaexplorer.ui.LoginFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity;
import com.garlenix.twitter.mediaexplorer.ui.MainActivity_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.OAuthWebViewFragment;
import com.garlenix.twitter.mediaexplorer.ui.OAuthWebViewFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.SettingsFragment;
import com.garlenix.twitter.mediaexplorer.ui.SettingsFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.ShoppingCartFragment;
import com.garlenix.twitter.mediaexplorer.ui.ShoppingCartFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.TweetsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.TweetsGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.UserListsGalleryFragment;
import com.garlenix.twitter.mediaexplorer.ui.UserListsGalleryFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.UserSearchFragment;
import com.garlenix.twitter.mediaexplorer.ui.UserSearchFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.UsersListFragment;
import com.garlenix.twitter.mediaexplorer.ui.UsersListFragment_MembersInjector;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.AccountsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.AccountsViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.DownloadsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.DownloadsViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FavoritesGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FavoritesGalleryViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FollowersPagedListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FollowersPagedListViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FriendsPagedListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.FriendsPagedListViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.HomeGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.HomeGalleryViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ListTweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ListTweetsGalleryViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.LoginViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.LoginViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.MainActivityViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.MainActivityViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.OAuthViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.OAuthViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SearchViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SettingsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.SettingsViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.TweetsGalleryViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.TweetsGalleryViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UserListsViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UserListsViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UsersListViewModel;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.UsersListViewModel_Factory;
import com.garlenix.twitter.mediaexplorer.ui.viewmodels.ViewModelProviderFactory;
import com.garlenix.twitter.mediaexplorer.utils.WebviewCookieHandler;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The raw (Provider) casts used throughout bypass generic type checks, and this annotation hides
 * the resulting unchecked warnings. A provider passed to the wrong parameter would therefore
 * compile and only fail with a ClassCastException once a built value is used.
 */
@SuppressWarnings("unchecked")
public final class DaggerAppComponent implements AppComponent {
  /**
   * Kept after construction because getAppStateManager passes it to the module on every call; the
   * other constructor arguments are only needed while initialize runs.
   */
  private final Application application;

  /**
   * Stored for the same reason as application: getAppStateManager calls into this module each
   * time, long after initialize has finished. DatabaseModule and UtilsModule are not stored,
   * because they are only captured by factories inside initialize.
   */
  private final AppStateModule appStateModule;

  /**
   * Read lazily by both the root injector map and the MainActivity subcomponent's map, so the
   * value it holds at lookup time is what they use. Its anonymous provider returns a new factory
   * object on every get().
   */
  private Provider<ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent.Factory>
      mainActivitySubcomponentFactoryProvider;

  /**
   * Wraps the exact Application given to the Builder, so every get() returns that same object and
   * never builds a new one.
   */
  private Provider<Application> applicationProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the database through DatabaseModule and
   * every later get() returns that same instance. Most providers below capture this one, so they
   * all share one database object.
   */
  private Provider<TwitterExplorerDatabase> provideDatabaseProvider;

  /**
   * Cached for the component's lifetime; built from the shared executors and database the first
   * time getHomeTimelineRepository or the home gallery ViewModel asks for it.
   */
  private Provider<HomeTimelineRepository> homeTimelineRepositoryProvider;

  /**
   * Holds the Builder's Context, which is kept apart from applicationProvider. The account
   * manager, Twitter repository and downloads repository receive this one, while the database and
   * data source factories receive the Application.
   */
  private Provider<Context> contextProvider;

  /**
   * One cached cookie handler, built from the database. The HTTP client factory, the web site
   * loader and three fragments (accounts, login, OAuth web view) all reach this same instance.
   */
  private Provider<WebviewCookieHandler> provideWebViewCookieHandlerProvider;

  /**
   * Not wrapped in DoubleCheck, so this component keeps no cached client. Whatever each get()
   * returns is decided by UtilsModule's factory. The web site loader is cached, so it asks for a
   * client only while it is first being built.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Cached loader, built from the HTTP client, the cookie handler and the database. The account
   * manager, the Twitter repository and the home gallery ViewModel all share it.
   */
  private Provider<TwitterWebSiteLoader> provideTwitterWebSiteLoaderProvider;

  /**
   * Cached account manager. Almost every ViewModel provider in the nested subcomponents captures
   * it, so account state read through any screen comes from one object.
   */
  private Provider<AccountManager> accountManagerProvider;

  /**
   * This data source provider and the seven that follow are left uncached here. Their only
   * consumer in this component is the cached TwitterRepository provider, so they are asked for
   * values only while that repository is being built.
   */
  private Provider<SearchDataSource> providesSearchDataSourceProvider;

  private Provider<LikesNetDataFactory> providesFavoritesNetDataFactoryProvider;

  private Provider<FriendsDataFactory> providesFriendsDataFactoryProvider;

  private Provider<FriendsNetDataFactory> providesFriendsNetDataFactoryProvider;

  private Provider<FollowersDataFactory> providesFollowersDataFactoryProvider;

  private Provider<ListTweetsDataFactory> providesListTweetsDataFactoryProvider;

  private Provider<ListsDataFactory> providesListsDataFactoryProvider;

  private Provider<UserTweetsDataFactory> providesTweetsDataFactoryProvider;

  /**
   * Cached repository that takes the context, account manager, database, loader and all eight data
   * source providers. Its construction is the only path by which those data sources are reached.
   */
  private Provider<TwitterRepository> twitterRepositoryProvider;

  /**
   * Assigned as a side effect inside the argument list of the home timeline repository factory,
   * rather than in a statement of its own.
   */
  private Provider<AppExecutors> appExecutorsProvider;

  /**
   * Cached downloads repository built from the context and the account manager. It is shared by
   * the home gallery, tweets, list tweets, favorites and downloads ViewModels.
   */
  private Provider<DownloadsRepository> downloadsRepositoryProvider;

  /**
   * The only ViewModel provider held at the root and wrapped in DoubleCheck. Every fragment
   * subcomponent's map points at this field, so all of them hand out the same HomeGalleryViewModel
   * instance, unlike the other ViewModels, whose providers are created per fragment subcomponent.
   */
  private Provider<HomeGalleryViewModel> homeGalleryViewModelProvider;

  /**
   * Private, so Builder.build is the only way in, and that path has already rejected null or
   * missing Context and Application values.
   */
  private DaggerAppComponent(
      DatabaseModule databaseModuleParam,
      AppStateModule appStateModuleParam,
      UtilsModule utilsModuleParam,
      Context contextParam,
      Application applicationParam) {
    this.application = applicationParam;
    this.appStateModule = appStateModuleParam;
    // Runs last in the constructor, so every provider field is assigned before any caller can
    // reach the component.
    initialize(databaseModuleParam, appStateModuleParam, utilsModuleParam, contextParam,
        applicationParam);

  }

  /**
   * Entry point for callers: set context and application on the returned builder, then call
   * build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Root routing table for dispatching injectors, holding a single entry that maps
   * MainActivity.class to the MainActivity subcomponent factory provider. The raw cast is needed
   * because the field's declared Provider type does not match the map's value type.
   */
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
      getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
    // A new single-entry map is built on every call, so all five root dispatching injectors get
    // equal but separate maps.
    return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>of(MainActivity.class, (Provider) mainActivitySubcomponentFactoryProvider);
  }

  /**
   * Builds a new DispatchingAndroidInjector on each call. It resolves an instance by its exact
   * class in the first map; the second map, for string-keyed factories, is empty here. For
   * example, injecting MainActivity finds the entry and calls the factory, while any unmapped
   * class makes the dispatcher throw.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.<Activity>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Uses the same map as the activity injector. Since the only key is MainActivity.class, a lookup
   * here only succeeds for an instance of that class.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver(
      ) {
    return DispatchingAndroidInjector_Factory.<BroadcastReceiver>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Handles framework android.app.Fragment classes, not the androidx fragments listed in the
   * MainActivity subcomponent, and shares the same single-entry map.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Same construction as the other root dispatchers, typed for Service and backed by the
   * MainActivity-only map.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.<Service>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * Last of the five root dispatchers, typed for ContentProvider; injectTwitterExplorerApp builds
   * it alongside the others.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider(
      ) {
    return DispatchingAndroidInjector_Factory.<ContentProvider>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
  }

  /**
   * The order of assignments matters. Each create() or provider() call captures the field values
   * passed to it at that moment, so a provider used as an argument before it was assigned would be
   * captured as null, and that would only fail later, inside get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(
      final DatabaseModule databaseModuleParam,
      final AppStateModule appStateModuleParam,
      final UtilsModule utilsModuleParam,
      final Context contextParam,
      final Application applicationParam) {
    // An anonymous Provider rather than a factory class. Each get() returns a fresh
    // MainActivitySubcomponentFactory, which as an inner class can read this component's provider
    // fields.
    this.mainActivitySubcomponentFactoryProvider = new Provider<ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent.Factory>() {
      @Override
      public ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent.Factory get() {
        return new MainActivitySubcomponentFactory();
      }
    };
    // Wraps the non-null Application from the builder, so get() just returns that instance.
    this.applicationProvider = InstanceFactory.create(applicationParam);
    // The database depends only on the module and the Application, so it is cached first; almost
    // everything wired after it takes provideDatabaseProvider.
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(databaseModuleParam, applicationProvider));
    // The executors provider is assigned and cached inside the argument list, so it exists before
    // HomeTimelineRepository_Factory.create captures it. The repository is cached as well, so the
    // executors and the database are read only on its first get().
    this.homeTimelineRepositoryProvider = DoubleCheck.provider(HomeTimelineRepository_Factory.create(appExecutorsProvider = DoubleCheck.provider(AppExecutors_Factory.create()), provideDatabaseProvider));
    // Wraps the builder's Context, which the account manager, Twitter repository and downloads
    // repository providers need further down.
    this.contextProvider = InstanceFactory.create(contextParam);
    // The cookie handler provider is assigned and cached inside the argument, and it must be
    // assigned before the loader below captures it. Both the client factory and the loader then
    // reach the same handler instance.
    this.okHttpClientProvider = UtilsModule_OkHttpClientFactory.create(utilsModuleParam,
        provideWebViewCookieHandlerProvider =
            DoubleCheck.provider(UtilsModule_ProvideWebViewCookieHandlerFactory.create(
                    utilsModuleParam, provideDatabaseProvider)));
    // Needs the client, cookie handler and database providers, all assigned above; the loader is
    // cached, so the HTTP client is asked for once.
    this.provideTwitterWebSiteLoaderProvider =
        DoubleCheck.provider(UtilsModule_ProvideTwitterWebSiteLoaderFactory.create(
                utilsModuleParam, okHttpClientProvider, provideWebViewCookieHandlerProvider, provideDatabaseProvider));
    // Placed after the loader because it captures provideTwitterWebSiteLoaderProvider; every data
    // source provider below in turn captures the account manager provider.
    this.accountManagerProvider = DoubleCheck.provider(AccountManager_Factory.create(contextProvider, provideDatabaseProvider, provideTwitterWebSiteLoaderProvider));
    // The search data source is the one data source provider built without the database; it takes
    // only the Application and the account manager.
    this.providesSearchDataSourceProvider = DataSourceModule_ProvidesSearchDataSourceFactory.create(applicationProvider, (Provider) accountManagerProvider);
    // The favorites-style data source takes the Application, the account manager and the database,
    // like the six providers that follow. None of them is cached here.
    this.providesFavoritesNetDataFactoryProvider = DataSourceModule_ProvidesFavoritesNetDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesFriendsDataFactoryProvider = DataSourceModule_ProvidesFriendsDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesFriendsNetDataFactoryProvider = DataSourceModule_ProvidesFriendsNetDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesFollowersDataFactoryProvider = DataSourceModule_ProvidesFollowersDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesListTweetsDataFactoryProvider = DataSourceModule_ProvidesListTweetsDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesListsDataFactoryProvider = DataSourceModule_ProvidesListsDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    this.providesTweetsDataFactoryProvider = DataSourceModule_ProvidesTweetsDataFactoryFactory.create(applicationProvider, (Provider) accountManagerProvider, provideDatabaseProvider);
    // Twelve providers go in, in the positions the repository factory expects. Because most are
    // raw-cast, swapping two of the same erased type would compile, so keep this argument order
    // aligned with TwitterRepository_Factory.create.
    this.twitterRepositoryProvider = DoubleCheck.provider(TwitterRepository_Factory.create(contextProvider, (Provider) accountManagerProvider, provideDatabaseProvider, provideTwitterWebSiteLoaderProvider, providesSearchDataSourceProvider, providesFavoritesNetDataFactoryProvider, providesFriendsDataFactoryProvider, providesFriendsNetDataFactoryProvider, providesFollowersDataFactoryProvider, providesListTweetsDataFactoryProvider, providesListsDataFactoryProvider, providesTweetsDataFactoryProvider));
    // Needs only the context and the account manager, so its position among the later assignments
    // is free as long as it comes before the home gallery ViewModel.
    this.downloadsRepositoryProvider = DoubleCheck.provider(DownloadsRepository_Factory.create(contextProvider, (Provider) accountManagerProvider));
    // Assigned last because it captures six providers from above, including the Twitter and
    // downloads repositories. Wrapped in DoubleCheck, it yields one HomeGalleryViewModel for the
    // whole component.
    this.homeGalleryViewModelProvider = DoubleCheck.provider(HomeGalleryViewModel_Factory.create(provideDatabaseProvider, homeTimelineRepositoryProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider, provideTwitterWebSiteLoaderProvider));
  }

  /**
   * Called with the Application instance; it fills the injector fields through
   * injectTwitterExplorerApp.
   */
  @Override
  public void inject(TwitterExplorerApp arg0) {
    injectTwitterExplorerApp(arg0);
  }

  /**
   * Calls the module's provide method with the stored module and Application on each call. This
   * component keeps no cached copy, so whether repeated calls return one manager is up to
   * AppStateModule.
   */
  @Override
  public AppStateManager getAppStateManager() {
    return AppStateModule_ProvidesAppStateManagerFactory.providesAppStateManager(appStateModule, application);
  }

  /**
   * Returns the cached database, building it on the first call if no other provider has done so
   * yet.
   */
  @Override
  public TwitterExplorerDatabase getDatabase() {
    return provideDatabaseProvider.get();
  }

  /**
   * Returns the cached repository; on the first call this also builds the shared executors and
   * database if they are not built yet.
   */
  @Override
  public HomeTimelineRepository getHomeTimelineRepository() {
    return this.homeTimelineRepositoryProvider.get();
  }

  /**
   * Sets five dispatching injectors, each freshly built over the MainActivity-only map, and then
   * marks the application as injected. That marking is called last, after all injector fields are
   * in place.
   */
  private TwitterExplorerApp injectTwitterExplorerApp(TwitterExplorerApp instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    return instance;
  }

  /**
   * Collects the two required inputs; build() refuses to proceed unless both setters were called
   * with non-null values.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Stays null until context() is called; build() checks for that.
     */
    private Context context;

    /**
     * Stays null until application() is called; build() checks for that.
     */
    private Application application;

    @Override
    public Builder context(Context arg0) {
      // Rejects null at once with a NullPointerException, so build() can only see a missing value,
      // never a null one passed on purpose.
      this.context = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public Builder application(Application arg0) {
      // Same null rejection as context(), applied to the Application.
      this.application = Preconditions.checkNotNull(arg0);
      return this;
    }

    @Override
    public AppComponent build() {
      // Throws IllegalStateException naming the missing type when a setter was never called. For
      // example, calling application(app).build() without context() fails here, before any module
      // is created.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(application, Application.class);
      // Creates new module instances on every build, so two components built from two builders
      // share neither modules nor cached providers.
      return new DaggerAppComponent(new DatabaseModule(), new AppStateModule(), new UtilsModule(), context, application);
    }
  }

  /**
   * Built fresh by the root provider for each lookup; each create() yields a separate subcomponent
   * with its own fragment factory providers.
   */
  private final class MainActivitySubcomponentFactory implements ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent.Factory {
    @Override
    public ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent create(
        MainActivity arg0) {
      // A null activity fails here with a NullPointerException, before any subcomponent state is
      // made.
      Preconditions.checkNotNull(arg0);
      return new MainActivitySubcomponentImpl(arg0);
    }
  }

  /**
   * One instance per MainActivity injection. It holds fifteen fragment factory providers plus a
   * MainActivityViewModel provider, and it reads the outer component's cached services directly
   * through the enclosing instance.
   */
  private final class MainActivitySubcomponentImpl implements ActivityBuildersModule_ContributeMainActivity.MainActivitySubcomponent {
    /**
     * This provider and the fourteen that follow are anonymous; each get() returns a new inner
     * factory, which can reach this subcomponent and the root.
     */
    private Provider<FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent.Factory> homeGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent.Factory> likesGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent.Factory> friendsGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent.Factory> followersGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent.Factory> userListsGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent.Factory> downloadsGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent.Factory> tweetsGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent.Factory> listTweetsGalleryFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent.Factory> userSearchFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent.Factory> accountsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory> loginFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent.Factory> oAuthWebViewFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent.Factory> shoppingCartFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory> settingsFragmentSubcomponentFactoryProvider;

    private Provider<FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent.Factory> usersListFragmentSubcomponentFactoryProvider;

    /**
     * Unscoped provider read only by the fragment subcomponents' ViewModel maps; MainActivity's
     * own field is filled through getMainActivityViewModel instead.
     */
    private Provider<MainActivityViewModel> mainActivityViewModelProvider;

    /**
     * The MainActivity argument is passed on to initialize but not stored in any field.
     */
    private MainActivitySubcomponentImpl(MainActivity arg0) {
      initialize(arg0);
    }

    /**
     * Routing table with sixteen entries: MainActivity, taken from the root field, and the fifteen
     * fragment classes. ImmutableMap.Builder throws at build() if the same class is put twice, so
     * adding a fragment needs a new key here and ideally a matching expected size.
     */
    private Map<Class<?>, Provider<AndroidInjector.Factory<?>>>
        getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf() {
      // Rebuilt on every call. Entries read the provider fields as they are at call time, so this
      // must not be called before initialize has run; the constructor guarantees that.
      return ImmutableMap.<Class<?>, Provider<AndroidInjector.Factory<?>>>builderWithExpectedSize(16).put(MainActivity.class, (Provider) DaggerAppComponent.this.mainActivitySubcomponentFactoryProvider).put(HomeGalleryFragment.class, (Provider) homeGalleryFragmentSubcomponentFactoryProvider).put(LikesGalleryFragment.class, (Provider) likesGalleryFragmentSubcomponentFactoryProvider).put(FriendsGalleryFragment.class, (Provider) friendsGalleryFragmentSubcomponentFactoryProvider).put(FollowersGalleryFragment.class, (Provider) followersGalleryFragmentSubcomponentFactoryProvider).put(UserListsGalleryFragment.class, (Provider) userListsGalleryFragmentSubcomponentFactoryProvider).put(DownloadsGalleryFragment.class, (Provider) downloadsGalleryFragmentSubcomponentFactoryProvider).put(TweetsGalleryFragment.class, (Provider) tweetsGalleryFragmentSubcomponentFactoryProvider).put(ListTweetsGalleryFragment.class, (Provider) listTweetsGalleryFragmentSubcomponentFactoryProvider).put(UserSearchFragment.class, (Provider) userSearchFragmentSubcomponentFactoryProvider).put(AccountsFragment.class, (Provider) accountsFragmentSubcomponentFactoryProvider).put(LoginFragment.class, (Provider) loginFragmentSubcomponentFactoryProvider).put(OAuthWebViewFragment.class, (Provider) oAuthWebViewFragmentSubcomponentFactoryProvider).put(ShoppingCartFragment.class, (Provider) shoppingCartFragmentSubcomponentFactoryProvider).put(SettingsFragment.class, (Provider) settingsFragmentSubcomponentFactoryProvider).put(UsersListFragment.class, (Provider) usersListFragmentSubcomponentFactoryProvider).build();
    }

    /**
     * Dispatcher for androidx fragments. MainActivity uses it for its support fragments, and every
     * fragment subcomponent below calls this same method for child fragments, so nested fragments
     * resolve through the same sixteen entries.
     */
    private DispatchingAndroidInjector<androidx.fragment.app.Fragment>
        getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.<androidx.fragment.app.Fragment>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Same sixteen-entry map but typed for framework android.app.Fragment; those fragment keys are
     * androidx classes, so a framework fragment instance matches none of them.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment2() {
      return DispatchingAndroidInjector_Factory.<Fragment>newInstance(getMapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), ImmutableMap.of());
    }

    /**
     * Builds a new ViewModel directly with the cached account manager instead of going through
     * mainActivityViewModelProvider; each call yields a separate object.
     */
    private MainActivityViewModel getMainActivityViewModel() {
      return new MainActivityViewModel(accountManagerProvider.get());
    }

    /**
     * The activity argument is unused; it only sets the fifteen fragment factory providers and the
     * MainActivityViewModel provider, in any order, since none of them captures another.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final MainActivity arg0) {
      // Like every fragment factory provider here, each get() creates a new factory object; the
      // dispatcher calls get() when it needs to inject a HomeGalleryFragment.
      this.homeGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent.Factory get(
            ) {
          return new HomeGalleryFragmentSubcomponentFactory();
        }
      };
      this.likesGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent.Factory get(
            ) {
          return new LikesGalleryFragmentSubcomponentFactory();
        }
      };
      this.friendsGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent.Factory get(
            ) {
          return new FriendsGalleryFragmentSubcomponentFactory();
        }
      };
      this.followersGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent.Factory get(
            ) {
          return new FollowersGalleryFragmentSubcomponentFactory();
        }
      };
      this.userListsGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent.Factory get(
            ) {
          return new UserListsGalleryFragmentSubcomponentFactory();
        }
      };
      this.downloadsGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent.Factory get(
            ) {
          return new DownloadsGalleryFragmentSubcomponentFactory();
        }
      };
      this.tweetsGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent.Factory get(
            ) {
          return new TweetsGalleryFragmentSubcomponentFactory();
        }
      };
      this.listTweetsGalleryFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent.Factory get(
            ) {
          return new ListTweetsGalleryFragmentSubcomponentFactory();
        }
      };
      this.userSearchFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent.Factory get(
            ) {
          return new UserSearchFragmentSubcomponentFactory();
        }
      };
      this.accountsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent.Factory get(
            ) {
          return new AccountsFragmentSubcomponentFactory();
        }
      };
      this.loginFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory get(
            ) {
          return new LoginFragmentSubcomponentFactory();
        }
      };
      this.oAuthWebViewFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent.Factory get(
            ) {
          return new OAuthWebViewFragmentSubcomponentFactory();
        }
      };
      this.shoppingCartFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent.Factory get(
            ) {
          return new ShoppingCartFragmentSubcomponentFactory();
        }
      };
      this.settingsFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory get(
            ) {
          return new SettingsFragmentSubcomponentFactory();
        }
      };
      this.usersListFragmentSubcomponentFactoryProvider = new Provider<FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent.Factory>() {
        @Override
        public FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent.Factory get(
            ) {
          return new UsersListFragmentSubcomponentFactory();
        }
      };
      // Captures the root's cached account manager provider, so any MainActivityViewModel built
      // from this provider shares that one account manager.
      this.mainActivityViewModelProvider = MainActivityViewModel_Factory.create((Provider) accountManagerProvider);
    }

    /**
     * Entry called by the dispatching injector once the MainActivity instance is resolved.
     */
    @Override
    public void inject(MainActivity arg0) {
      injectMainActivity(arg0);
    }

    /**
     * Fills the support fragment dispatcher, the framework fragment dispatcher and mViewModel,
     * each with a newly built object.
     */
    private MainActivity injectMainActivity(MainActivity instance) {
      DaggerAppCompatActivity_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
      DaggerAppCompatActivity_MembersInjector.injectFrameworkFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
      // The ViewModel handed to the activity is a direct construction, not one held by a
      // fragment's ViewModelProviderFactory, so it is a different object from any
      // MainActivityViewModel built through the maps.
      MainActivity_MembersInjector.injectMViewModel(instance, getMainActivityViewModel());
      return instance;
    }

    /**
     * Built per dispatcher lookup for SettingsFragment; it only checks the argument and creates
     * the subcomponent.
     */
    private final class SettingsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent create(
          SettingsFragment arg0) {
        // A null fragment throws NullPointerException here, so the subcomponent constructor never
        // sees null.
        Preconditions.checkNotNull(arg0);
        return new SettingsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Created for each SettingsFragment injection. Its thirteen ViewModel provider fields are
     * assigned once in initialize and then read by the map builder; nothing outside this class
     * touches them.
     */
    private final class SettingsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeSettingsFragment.SettingsFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      /**
       * The fragment argument is passed on to initialize only; this subcomponent does not keep a
       * reference to the fragment.
       */
      private SettingsFragmentSubcomponentImpl(SettingsFragment arg0) {
        initialize(arg0);
      }

      /**
       * Fifteen entries in three groups: HomeGalleryViewModel from the root's cached provider,
       * MainActivityViewModel from the enclosing activity subcomponent, and thirteen providers
       * created in this subcomponent's initialize. A duplicate class key would make
       * ImmutableMap.Builder throw at build().
       */
      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      /**
       * Each call wraps a freshly built map in a new factory; how a class key is matched to a
       * provider is decided inside ViewModelProviderFactory.
       */
      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * The thirteen providers capture only root providers (accounts, Twitter, downloads,
       * database), so their order within this method does not matter.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final SettingsFragment arg0) {
        // Unscoped, so each get() on this provider builds a new AccountsViewModel with the shared
        // account manager.
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        // Settings takes only the Twitter repository, one of two ViewModels here that do not
        // receive the account manager.
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      /**
       * Entry point used by the dispatcher; it delegates to injectSettingsFragment.
       */
      @Override
      public void inject(SettingsFragment arg0) {
        injectSettingsFragment(arg0);
      }

      /**
       * Unlike the other fragments, SettingsFragment gets its dispatcher through its own members
       * injector, not DaggerFragment_MembersInjector. The dispatcher it receives is still the
       * activity's sixteen-entry androidx one.
       */
      private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
        SettingsFragment_MembersInjector.injectAndroidInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // The fragment obtains ViewModels through this factory; each injection gets a separate
        // factory instance.
        SettingsFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Same shape as every fragment factory here: check the fragment, then build a subcomponent
     * bound to this MainActivity subcomponent.
     */
    private final class HomeGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent create(
          HomeGalleryFragment arg0) {
        // Throws on null before construction, so a bad dispatcher call fails here rather than in
        // the injector methods.
        Preconditions.checkNotNull(arg0);
        return new HomeGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-HomeGalleryFragment subcomponent. Its own field set omits HomeGalleryViewModel, because
     * that one is cached at the root and reached through DaggerAppComponent.this.
     */
    private final class HomeGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeHomeGalleryFragment.HomeGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private HomeGalleryFragmentSubcomponentImpl(HomeGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // The first entry reads the root's DoubleCheck provider, so every HomeGalleryFragment,
        // even across activity instances, is offered the same HomeGalleryViewModel, while the
        // other fourteen entries build new instances on each get().
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Builds the same thirteen unscoped providers as the other fragment subcomponents; every
       * capture comes from the outer instances.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final HomeGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        // The friends list ViewModel gets the database in addition to the account manager and
        // Twitter repository; the followers one on the next line does not.
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(HomeGalleryFragment arg0) {
        injectHomeGalleryFragment(arg0);
      }

      /**
       * Order of steps: first the child fragment dispatcher from the activity subcomponent, then
       * the ViewModel factory. Neither depends on the other, so the order only affects which
       * object is built first.
       */
      private HomeGalleryFragment injectHomeGalleryFragment(HomeGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        // Hands over a factory whose HomeGalleryViewModel entry is the shared cached one described
        // above.
        HomeGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for LikesGalleryFragment subcomponents; each create() call yields an independent
     * subcomponent.
     */
    private final class LikesGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent create(
          LikesGalleryFragment arg0) {
        // Null fragments stop here with a NullPointerException.
        Preconditions.checkNotNull(arg0);
        return new LikesGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-LikesGalleryFragment subcomponent; its map offers the same fifteen ViewModel classes as
     * every other fragment subcomponent.
     */
    private final class LikesGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeLikesGalleryFragment.LikesGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private LikesGalleryFragmentSubcomponentImpl(LikesGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Sixteen-capacity maps elsewhere, fifteen here: the expected size matches the fifteen put
        // calls, and a mismatch would only affect sizing, not content.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      /**
       * Each call assigns fresh providers; it is called only from the constructor, so each
       * subcomponent's fields are set once.
       */
      @SuppressWarnings("unchecked")
      private void initialize(final LikesGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        // Favorites needs four collaborators (database, accounts, Twitter repository, downloads
        // repository), the widest dependency list of the per-fragment ViewModels.
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(LikesGalleryFragment arg0) {
        injectLikesGalleryFragment(arg0);
      }

      /**
       * Uses the activity's androidx dispatcher for children, so a child fragment of
       * LikesGalleryFragment resolves through the same sixteen entries as top-level fragments.
       */
      private LikesGalleryFragment injectLikesGalleryFragment(LikesGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        LikesGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for FriendsGalleryFragment subcomponents, returned fresh by the activity's anonymous
     * provider on each lookup.
     */
    private final class FriendsGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent create(
          FriendsGalleryFragment arg0) {
        // Null check before building the subcomponent, as in every factory here.
        Preconditions.checkNotNull(arg0);
        return new FriendsGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * One per FriendsGalleryFragment injection; the ViewModel providers created here are dropped
     * with the subcomponent once injection returns, except where the fragment keeps the factory
     * that references them.
     */
    private final class FriendsGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeFriendsGalleryFragment.FriendsGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private FriendsGalleryFragmentSubcomponentImpl(FriendsGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Rebuilt on each call; since getViewModelProviderFactory is called once per injection,
        // each fragment's factory holds its own map.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FriendsGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        // Captures the root database provider directly, not through a repository, along with the
        // shared account manager and Twitter repository.
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(FriendsGalleryFragment arg0) {
        injectFriendsGalleryFragment(arg0);
      }

      /**
       * Child fragment dispatcher first, then the ViewModel factory; both objects are newly built
       * for this fragment.
       */
      private FriendsGalleryFragment injectFriendsGalleryFragment(FriendsGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        FriendsGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for FollowersGalleryFragment subcomponents.
     */
    private final class FollowersGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent create(
          FollowersGalleryFragment arg0) {
        // Throws NullPointerException on a null fragment.
        Preconditions.checkNotNull(arg0);
        return new FollowersGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-FollowersGalleryFragment subcomponent with its own thirteen unscoped ViewModel
     * providers.
     */
    private final class FollowersGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeFollowersGalleryFragment.FollowersGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private FollowersGalleryFragmentSubcomponentImpl(FollowersGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // MainActivityViewModel is reachable from this fragment's factory through the enclosing
        // activity subcomponent's provider, which builds a new instance per get().
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FollowersGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        // The followers list ViewModel takes the account manager then the Twitter repository, in
        // that order; the raw casts mean only the factory's parameter order keeps them from being
        // swapped.
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(FollowersGalleryFragment arg0) {
        injectFollowersGalleryFragment(arg0);
      }

      /**
       * Same two injections as the other gallery fragments: androidx child dispatcher and
       * ViewModel factory.
       */
      private FollowersGalleryFragment injectFollowersGalleryFragment(
          FollowersGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        FollowersGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for UserListsGalleryFragment subcomponents.
     */
    private final class UserListsGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent create(
          UserListsGalleryFragment arg0) {
        // Rejects a null fragment before constructing anything.
        Preconditions.checkNotNull(arg0);
        return new UserListsGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-UserListsGalleryFragment subcomponent; every field is a provider and none holds a built
     * ViewModel until the fragment asks its factory.
     */
    private final class UserListsGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeUserListsGalleryFragment.UserListsGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private UserListsGalleryFragmentSubcomponentImpl(UserListsGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Keys are ViewModel classes; a request for a class not among these fifteen finds no entry
        // in this map.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final UserListsGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        // UserLists takes accounts first and Twitter second, while UsersList at the end of this
        // method takes them in the opposite order; each must match its own factory's parameter
        // order.
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(UserListsGalleryFragment arg0) {
        injectUserListsGalleryFragment(arg0);
      }

      /**
       * Injects the child dispatcher and the factory; nothing cookie-related, unlike the accounts,
       * login and OAuth fragments.
       */
      private UserListsGalleryFragment injectUserListsGalleryFragment(
          UserListsGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        UserListsGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for DownloadsGalleryFragment subcomponents.
     */
    private final class DownloadsGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent create(
          DownloadsGalleryFragment arg0) {
        // Null fragments fail here.
        Preconditions.checkNotNull(arg0);
        return new DownloadsGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-DownloadsGalleryFragment subcomponent, built on each injection of such a fragment.
     */
    private final class DownloadsGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeDownloadsGalleryFragment.DownloadsGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private DownloadsGalleryFragmentSubcomponentImpl(DownloadsGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // The DownloadsViewModel entry points at this subcomponent's own provider, so two
        // DownloadsGalleryFragments injected separately get separate providers.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final DownloadsGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        // Downloads needs only the account manager and the root's cached downloads repository, so
        // every DownloadsViewModel shares one repository.
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(DownloadsGalleryFragment arg0) {
        injectDownloadsGalleryFragment(arg0);
      }

      /**
       * Returns the same instance it receives after setting its two fields.
       */
      private DownloadsGalleryFragment injectDownloadsGalleryFragment(
          DownloadsGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        DownloadsGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for TweetsGalleryFragment subcomponents.
     */
    private final class TweetsGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent create(
          TweetsGalleryFragment arg0) {
        // Throws NullPointerException for a null fragment.
        Preconditions.checkNotNull(arg0);
        return new TweetsGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-TweetsGalleryFragment subcomponent with the standard thirteen ViewModel providers.
     */
    private final class TweetsGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeTweetsGalleryFragment.TweetsGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private TweetsGalleryFragmentSubcomponentImpl(TweetsGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Fifteen puts, in the same order as every other fragment subcomponent; the order affects
        // iteration of the map, not lookup by key.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final TweetsGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        // The tweets gallery ViewModel takes accounts, the Twitter repository and the downloads
        // repository, all cached at the root.
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(TweetsGalleryFragment arg0) {
        injectTweetsGalleryFragment(arg0);
      }

      /**
       * Wires the child dispatcher and the ViewModel factory into the fragment.
       */
      private TweetsGalleryFragment injectTweetsGalleryFragment(TweetsGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        TweetsGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for ListTweetsGalleryFragment subcomponents.
     */
    private final class ListTweetsGalleryFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent create(
          ListTweetsGalleryFragment arg0) {
        // Rejects null before building.
        Preconditions.checkNotNull(arg0);
        return new ListTweetsGalleryFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-ListTweetsGalleryFragment subcomponent; its construction only assigns providers, so no
     * ViewModel is built until one is requested.
     */
    private final class ListTweetsGalleryFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeListTweetsGalleryFragment.ListTweetsGalleryFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private ListTweetsGalleryFragmentSubcomponentImpl(ListTweetsGalleryFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Same fifteen keys; the two shared entries (home gallery and MainActivity ViewModels)
        // come from the enclosing classes rather than fields of this class.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ListTweetsGalleryFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        // Same three dependencies as the tweets gallery ViewModel, in the same order: accounts,
        // Twitter repository, downloads repository.
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(ListTweetsGalleryFragment arg0) {
        injectListTweetsGalleryFragment(arg0);
      }

      /**
       * Sets the child fragment dispatcher and the ViewModel factory, then returns the fragment.
       */
      private ListTweetsGalleryFragment injectListTweetsGalleryFragment(
          ListTweetsGalleryFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        ListTweetsGalleryFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for UserSearchFragment subcomponents.
     */
    private final class UserSearchFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent create(
          UserSearchFragment arg0) {
        // A null fragment ends here with a NullPointerException.
        Preconditions.checkNotNull(arg0);
        return new UserSearchFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-UserSearchFragment subcomponent with thirteen unscoped ViewModel providers.
     */
    private final class UserSearchFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeUserSearchFragment.UserSearchFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private UserSearchFragmentSubcomponentImpl(UserSearchFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // A SearchViewModel request through this map builds a new instance from the provider
        // created in initialize.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final UserSearchFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        // Search takes the Twitter repository then the account manager; the search data source
        // itself is reached only through the cached Twitter repository.
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(UserSearchFragment arg0) {
        injectUserSearchFragment(arg0);
      }

      /**
       * Standard injection of the child dispatcher and the factory; no other fields are set.
       */
      private UserSearchFragment injectUserSearchFragment(UserSearchFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        UserSearchFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for AccountsFragment subcomponents.
     */
    private final class AccountsFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent create(
          AccountsFragment arg0) {
        // Null check before building.
        Preconditions.checkNotNull(arg0);
        return new AccountsFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-AccountsFragment subcomponent; besides the usual ViewModel factory, it also supplies the
     * shared cookie handler.
     */
    private final class AccountsFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeAccountsFragment.AccountsFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private AccountsFragmentSubcomponentImpl(AccountsFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Same fifteen-entry map as the other fragment subcomponents, built anew for this
        // injection.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final AccountsFragment arg0) {
        // The AccountsViewModel provider captures only the account manager, so each built instance
        // works against that shared manager.
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(AccountsFragment arg0) {
        injectAccountsFragment(arg0);
      }

      /**
       * Three injections: the child dispatcher, the ViewModel factory, and the cookie handler.
       */
      private AccountsFragment injectAccountsFragment(AccountsFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        AccountsFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        // get() on the root's cached provider, so this fragment receives the same
        // WebviewCookieHandler that the HTTP client factory and the web site loader were given.
        AccountsFragment_MembersInjector.injectMWebViewCookieHandler(instance, provideWebViewCookieHandlerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for LoginFragment subcomponents.
     */
    private final class LoginFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent create(
          LoginFragment arg0) {
        // Throws on a null fragment.
        Preconditions.checkNotNull(arg0);
        return new LoginFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-LoginFragment subcomponent; like the accounts and OAuth ones, it injects the cookie
     * handler too.
     */
    private final class LoginFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeLoginFragment.LoginFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private LoginFragmentSubcomponentImpl(LoginFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // The LoginViewModel entry resolves to this subcomponent's provider, which builds a new
        // instance per get().
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        // The login ViewModel depends only on the account manager.
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(LoginFragment arg0) {
        injectLoginFragment(arg0);
      }

      /**
       * Sets the child dispatcher, the factory and the cookie handler, in that order.
       */
      private LoginFragment injectLoginFragment(LoginFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        LoginFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        // Same cached cookie handler instance as the accounts fragment receives, built from the
        // database on first use.
        LoginFragment_MembersInjector.injectMWebViewCookieHandler(instance, provideWebViewCookieHandlerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for OAuthWebViewFragment subcomponents.
     */
    private final class OAuthWebViewFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent create(
          OAuthWebViewFragment arg0) {
        // A null fragment fails before the subcomponent is built.
        Preconditions.checkNotNull(arg0);
        return new OAuthWebViewFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-OAuthWebViewFragment subcomponent; it also passes on the shared cookie handler.
     */
    private final class OAuthWebViewFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeOAuthWebViewFragment.OAuthWebViewFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private OAuthWebViewFragmentSubcomponentImpl(OAuthWebViewFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Built fresh per call with fifteen entries; the OAuthViewModel entry uses the provider
        // assigned in initialize below.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final OAuthWebViewFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        // The OAuth ViewModel takes only the account manager, like the accounts and login
        // ViewModels.
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(OAuthWebViewFragment arg0) {
        injectOAuthWebViewFragment(arg0);
      }

      /**
       * Injects the child dispatcher, the ViewModel factory and the cookie handler.
       */
      private OAuthWebViewFragment injectOAuthWebViewFragment(OAuthWebViewFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        OAuthWebViewFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        // The third fragment given the root's single cached cookie handler, so all three of them
        // and the HTTP stack work on one handler object.
        OAuthWebViewFragment_MembersInjector.injectMWebViewCookieHandler(instance, provideWebViewCookieHandlerProvider.get());
        return instance;
      }
    }

    /**
     * Factory for ShoppingCartFragment subcomponents.
     */
    private final class ShoppingCartFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent create(
          ShoppingCartFragment arg0) {
        // Null fragments throw here.
        Preconditions.checkNotNull(arg0);
        return new ShoppingCartFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-ShoppingCartFragment subcomponent with the same thirteen ViewModel providers as its
     * siblings.
     */
    private final class ShoppingCartFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeShoppingCartFragment.ShoppingCartFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private ShoppingCartFragmentSubcomponentImpl(ShoppingCartFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // Same fifteen keys as every other fragment map.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ShoppingCartFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        // Four collaborators for the favorites ViewModel: database, accounts, Twitter repository
        // and downloads repository, all from the root.
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(ShoppingCartFragment arg0) {
        injectShoppingCartFragment(arg0);
      }

      /**
       * Only the child dispatcher and the ViewModel factory are set; this fragment gets no cookie
       * handler.
       */
      private ShoppingCartFragment injectShoppingCartFragment(ShoppingCartFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        ShoppingCartFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }

    /**
     * Factory for UsersListFragment subcomponents, the last of the fifteen fragment factories.
     */
    private final class UsersListFragmentSubcomponentFactory implements FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent.Factory {
      @Override
      public FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent create(
          UsersListFragment arg0) {
        // Rejects a null fragment with a NullPointerException.
        Preconditions.checkNotNull(arg0);
        return new UsersListFragmentSubcomponentImpl(arg0);
      }
    }

    /**
     * Per-UsersListFragment subcomponent; its structure matches the other gallery and list
     * fragments.
     */
    private final class UsersListFragmentSubcomponentImpl implements FragmentBuildersModule_ContributeUsersListFragment.UsersListFragmentSubcomponent {
      private Provider<AccountsViewModel> accountsViewModelProvider;

      private Provider<LoginViewModel> loginViewModelProvider;

      private Provider<SearchViewModel> searchViewModelProvider;

      private Provider<SettingsViewModel> settingsViewModelProvider;

      private Provider<FriendsPagedListViewModel> friendsPagedListViewModelProvider;

      private Provider<FollowersPagedListViewModel> followersPagedListViewModelProvider;

      private Provider<UserListsViewModel> userListsViewModelProvider;

      private Provider<TweetsGalleryViewModel> tweetsGalleryViewModelProvider;

      private Provider<ListTweetsGalleryViewModel> listTweetsGalleryViewModelProvider;

      private Provider<FavoritesGalleryViewModel> favoritesGalleryViewModelProvider;

      private Provider<DownloadsViewModel> downloadsViewModelProvider;

      private Provider<OAuthViewModel> oAuthViewModelProvider;

      private Provider<UsersListViewModel> usersListViewModelProvider;

      private UsersListFragmentSubcomponentImpl(UsersListFragment arg0) {
        initialize(arg0);
      }

      private Map<Class<? extends ViewModel>, Provider<ViewModel>>
          getMapOfClassOfAndProviderOfViewModel() {
        // The UsersListViewModel entry is the final put; moving entries changes only iteration
        // order, while repeating a key would make build() throw.
        return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>builderWithExpectedSize(15).put(HomeGalleryViewModel.class, (Provider) DaggerAppComponent.this.homeGalleryViewModelProvider).put(AccountsViewModel.class, (Provider) accountsViewModelProvider).put(LoginViewModel.class, (Provider) loginViewModelProvider).put(SearchViewModel.class, (Provider) searchViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(FriendsPagedListViewModel.class, (Provider) friendsPagedListViewModelProvider).put(FollowersPagedListViewModel.class, (Provider) followersPagedListViewModelProvider).put(UserListsViewModel.class, (Provider) userListsViewModelProvider).put(TweetsGalleryViewModel.class, (Provider) tweetsGalleryViewModelProvider).put(ListTweetsGalleryViewModel.class, (Provider) listTweetsGalleryViewModelProvider).put(FavoritesGalleryViewModel.class, (Provider) favoritesGalleryViewModelProvider).put(DownloadsViewModel.class, (Provider) downloadsViewModelProvider).put(OAuthViewModel.class, (Provider) oAuthViewModelProvider).put(MainActivityViewModel.class, (Provider) MainActivitySubcomponentImpl.this.mainActivityViewModelProvider).put(UsersListViewModel.class, (Provider) usersListViewModelProvider).build();
      }

      private ViewModelProviderFactory getViewModelProviderFactory() {
        return new ViewModelProviderFactory(getMapOfClassOfAndProviderOfViewModel());
      }

      @SuppressWarnings("unchecked")
      private void initialize(final UsersListFragment arg0) {
        this.accountsViewModelProvider = AccountsViewModel_Factory.create((Provider) accountManagerProvider);
        this.loginViewModelProvider = LoginViewModel_Factory.create((Provider) accountManagerProvider);
        this.searchViewModelProvider = SearchViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
        this.settingsViewModelProvider = SettingsViewModel_Factory.create((Provider) twitterRepositoryProvider);
        this.friendsPagedListViewModelProvider = FriendsPagedListViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.followersPagedListViewModelProvider = FollowersPagedListViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.userListsViewModelProvider = UserListsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider);
        this.tweetsGalleryViewModelProvider = TweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.listTweetsGalleryViewModelProvider = ListTweetsGalleryViewModel_Factory.create((Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.favoritesGalleryViewModelProvider = FavoritesGalleryViewModel_Factory.create(provideDatabaseProvider, (Provider) accountManagerProvider, (Provider) twitterRepositoryProvider, (Provider) downloadsRepositoryProvider);
        this.downloadsViewModelProvider = DownloadsViewModel_Factory.create((Provider) accountManagerProvider, (Provider) downloadsRepositoryProvider);
        this.oAuthViewModelProvider = OAuthViewModel_Factory.create((Provider) accountManagerProvider);
        // UsersList takes the Twitter repository first and the account manager second, the reverse
        // of the user lists ViewModel, matching its own factory's parameters.
        this.usersListViewModelProvider = UsersListViewModel_Factory.create((Provider) twitterRepositoryProvider, (Provider) accountManagerProvider);
      }

      @Override
      public void inject(UsersListFragment arg0) {
        injectUsersListFragment(arg0);
      }

      /**
       * Sets the child fragment dispatcher and the ViewModel factory, then returns the same
       * fragment.
       */
      private UsersListFragment injectUsersListFragment(UsersListFragment instance) {
        DaggerFragment_MembersInjector.injectChildFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
        UsersListFragment_MembersInjector.injectMProviderFactory(instance, getViewModelProviderFactory());
        return instance;
      }
    }
  }
}
