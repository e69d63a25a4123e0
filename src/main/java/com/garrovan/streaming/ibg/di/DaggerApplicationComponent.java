/*
 * Wires the app's object graph with Dagger and injects members into its activities, fragments and
 * repository. The constructor runs initialize(), which turns module factories into cached
 * providers for the database, shared preferences, the HTTP client and the API services. The
 * private builder methods then compose unscoped objects (repositories, view models, the view model
 * factory, AuthHelper) on top of those cached providers. Each public inject(...) forwards to a
 * matching inject... method that sets that target's members one by one, taking shared objects from
 * providers and building fresh unscoped objects for each injection.
 */
package com.garrovan.streaming.ibg.di;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity;
import com.garrovan.streaming.ibg.activity.IndividualVideoActivity_MembersInjector;
import com.garrovan.streaming.ibg.activity.MainActivity;
import com.garrovan.streaming.ibg.activity.MainActivity_MembersInjector;
import com.garrovan.streaming.ibg.activity.OnBoardingActivity;
import com.garrovan.streaming.ibg.activity.OnBoardingActivity_MembersInjector;
import com.garrovan.streaming.ibg.activity.SplashScreenActivity;
import com.garrovan.streaming.ibg.activity.SplashScreenActivity_MembersInjector;
import com.garrovan.streaming.ibg.db.RevoltDAO;
import com.garrovan.streaming.ibg.db.RevoltDB;
import com.garrovan.streaming.ibg.db.SharedPreferencesManager;
import com.garrovan.streaming.ibg.fragment.AccountFragment;
import com.garrovan.streaming.ibg.fragment.AccountFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.ChangeUsernameFragment;
import com.garrovan.streaming.ibg.fragment.ChangeUsernameFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.DeleteAccountFragment;
import com.garrovan.streaming.ibg.fragment.DeleteAccountFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.DevicesFragment;
import com.garrovan.streaming.ibg.fragment.DevicesFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.DiscoverFragment;
import com.garrovan.streaming.ibg.fragment.DiscoverFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.EmailValidationFragment;
import com.garrovan.streaming.ibg.fragment.EmailValidationFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.FastChannelActionFragment;
import com.garrovan.streaming.ibg.fragment.FastChannelActionFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.FastChannelsFragment;
import com.garrovan.streaming.ibg.fragment.FastChannelsFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.ForgetPasswordResetFragment;
import com.garrovan.streaming.ibg.fragment.ForgetPasswordResetFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.HomeFragment;
import com.garrovan.streaming.ibg.fragment.HomeFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.NoConnectionFragment;
import com.garrovan.streaming.ibg.fragment.NotificationsFragment;
import com.garrovan.streaming.ibg.fragment.NotificationsFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.OnboardingForgetPasswordVerificationFragment;
import com.garrovan.streaming.ibg.fragment.OnboardingForgetPasswordVerificationFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.OnboardingPersonalizeFragment;
import com.garrovan.streaming.ibg.fragment.OnboardingPersonalizeFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.OnboardingSignInEnterCodeFragment;
import com.garrovan.streaming.ibg.fragment.OnboardingSignInEnterCodeFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment;
import com.garrovan.streaming.ibg.fragment.OnboardingSignInFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment;
import com.garrovan.streaming.ibg.fragment.OnboardingVerificationFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.ProfileFragment;
import com.garrovan.streaming.ibg.fragment.ProfileFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.SeriesFilmFragment;
import com.garrovan.streaming.ibg.fragment.SeriesFilmFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.SettingFragment;
import com.garrovan.streaming.ibg.fragment.SettingFragment_MembersInjector;
import com.garrovan.streaming.ibg.fragment.UniversalContextActionsFragment;
import com.garrovan.streaming.ibg.fragment.UniversalContextActionsFragment_MembersInjector;
import com.garrovan.streaming.ibg.repository.MainRepository;
import com.garrovan.streaming.ibg.repository.MainRepository_Factory;
import com.garrovan.streaming.ibg.repository.MainRepository_MembersInjector;
import com.garrovan.streaming.ibg.repository.OnBoardingRepository;
import com.garrovan.streaming.ibg.retrofit.RevoltAPI;
import com.garrovan.streaming.ibg.utils.AuthHelper;
import com.garrovan.streaming.ibg.viewmodels.IndividualVideoActivityViewModel;
import com.garrovan.streaming.ibg.viewmodels.MainViewModel;
import com.garrovan.streaming.ibg.viewmodels.MainViewModelFactory;
import com.garrovan.streaming.ibg.viewmodels.OnBoardingActivityViewModel;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

/**
 * Implements ApplicationComponent; reached only through factory(), because the constructor is
 * private. Objects wrapped in DoubleCheck are shared by every injection target of one component
 * instance, while the rest are rebuilt on each request.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerApplicationComponent implements ApplicationComponent {
  private final DaggerApplicationComponent applicationComponent = this;

  // Kept as a plain field because OnBoardingRepository takes a Context directly, not a Provider.
  private final Context context;

  // Wraps the same context passed to the constructor so that module factories, which take
  // providers, can receive it.
  private Provider<Context> contextProvider;

  // After initialize() this yields one database instance per component, and the DAO,
  // MainRepository and the fragments all receive that same object.
  private Provider<RevoltDB> provideRevoltDBProvider;

  // The most widely injected dependency; it also feeds the headers interceptor, MainViewModel,
  // OnBoardingActivityViewModel and every AuthHelper.
  private Provider<SharedPreferencesManager> provideSharedPreferencesManagerProvider;

  private Provider<HttpLoggingInterceptor> provideHttpLoggingInterceptorProvider;

  private Provider<Interceptor> provideHeadersInterceptorProvider;

  private Provider<Interceptor> provideHeadersLoggingInterceptorProvider;

  // Field declaration order does not matter; initialize() sets this after
  // provideOkHttpClientProvider, which it depends on.
  private Provider<Retrofit> provideRetrofitJWProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RevoltAPI> provideRevoltAPIJWProvider;

  private Provider<Retrofit> provideRetrofitBackendProvider;

  private Provider<RevoltAPI> provideRevoltAPIBackendProvider;

  private Provider<Retrofit> provideRetrofitJWIMGProvider;

  private Provider<RevoltAPI> provideRevoltImgAPIJWProvider;

  // Assigned after provideRiveryPixelProvider in initialize(), since its factory captures that
  // provider.
  private Provider<RevoltAPI> provideRiveryPixelAPIProvider;

  private Provider<Retrofit> provideRiveryPixelProvider;

  private Provider<RevoltDAO> provideRevoltDaoProvider;

  // All providers are null until initialize() returns, so no builder or inject method may run
  // before construction completes.
  private DaggerApplicationComponent(NetworkModule networkModuleParam,
      DatabaseModule databaseModuleParam, SharedPrefModule sharedPrefModuleParam,
      Context contextParam) {
    this.context = contextParam;
    // Receives the same modules and context as the constructor; the context is also stored in the
    // field above so both paths see one object.
    initialize(networkModuleParam, databaseModuleParam, sharedPrefModuleParam, contextParam);

  }

  public static ApplicationComponent.Factory factory() {
    return new Factory();
  }

  // Creates a new MainRepository on every call. Its five constructor arguments come from cached
  // providers, though, so separate repositories still share the same preferences manager and API
  // instances.
  private MainRepository mainRepository() {
    return injectMainRepository(MainRepository_Factory.newInstance(provideSharedPreferencesManagerProvider.get(), provideRevoltAPIJWProvider.get(), provideRevoltAPIBackendProvider.get(), provideRevoltImgAPIJWProvider.get(), provideRiveryPixelAPIProvider.get()));
  }

  // Each call builds its own MainRepository through mainRepository(), so view models never share a
  // repository instance.
  private MainViewModel mainViewModel() {
    return new MainViewModel(mainRepository(), provideSharedPreferencesManagerProvider.get());
  }

  // Combines the raw context with the backend API and the DAO; both come from cached providers, so
  // every OnBoardingRepository uses the same backend client and database.
  private OnBoardingRepository onBoardingRepository() {
    return new OnBoardingRepository(context, provideRevoltAPIBackendProvider.get(), provideRevoltDaoProvider.get());
  }

  private OnBoardingActivityViewModel onBoardingActivityViewModel() {
    return new OnBoardingActivityViewModel(onBoardingRepository(), provideSharedPreferencesManagerProvider.get());
  }

  // Like MainViewModel, it receives a fresh repository on each call.
  private IndividualVideoActivityViewModel individualVideoActivityViewModel() {
    return new IndividualVideoActivityViewModel(mainRepository());
  }

  // Builds all three view models on every call, even if a caller needs only one; the arguments run
  // left to right, so one call creates MainViewModel, then OnBoardingActivityViewModel, then
  // IndividualVideoActivityViewModel, which is two MainRepository objects and one
  // OnBoardingRepository. Guava's ImmutableMap.of throws IllegalArgumentException on a duplicate
  // key, so each class key must stay distinct when entries are added.
  private Map<Class<? extends ViewModel>, ViewModel> mapOfClassOfAndViewModel() {
    return ImmutableMap.<Class<? extends ViewModel>, ViewModel>of(MainViewModel.class, mainViewModel(), OnBoardingActivityViewModel.class, onBoardingActivityViewModel(), IndividualVideoActivityViewModel.class, individualVideoActivityViewModel());
  }

  // A new map, and thus new view models, is built each time a target that takes the factory is
  // injected.
  private MainViewModelFactory mainViewModelFactory() {
    return new MainViewModelFactory(mapOfClassOfAndViewModel());
  }

  // A new AuthHelper per call, each wrapping the single shared preferences manager.
  private AuthHelper authHelper() {
    return new AuthHelper(provideSharedPreferencesManagerProvider.get());
  }

  @SuppressWarnings("unchecked")
  private void initialize(final NetworkModule networkModuleParam,
      final DatabaseModule databaseModuleParam, final SharedPrefModule sharedPrefModuleParam,
      final Context contextParam) {
    this.contextProvider = InstanceFactory.create(contextParam);
    // DoubleCheck defers building the database until the first get() and then returns that same
    // instance on every later call.
    this.provideRevoltDBProvider = DoubleCheck.provider(DatabaseModule_ProvideRevoltDBFactory.create(databaseModuleParam, contextProvider));
    this.provideSharedPreferencesManagerProvider = DoubleCheck.provider(SharedPrefModule_ProvideSharedPreferencesManagerFactory.create(sharedPrefModuleParam, contextProvider));
    this.provideHttpLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggingInterceptorFactory.create(networkModuleParam));
    this.provideHeadersInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeadersInterceptorFactory.create(networkModuleParam, provideSharedPreferencesManagerProvider));
    this.provideHeadersLoggingInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideHeadersLoggingInterceptorFactory.create(networkModuleParam));
    // One client combines the logging, headers and headers-logging interceptors; all three
    // providers are assigned above so the factory does not capture null.
    this.provideOkHttpClientProvider = DoubleCheck.provider(NetworkModule_ProvideOkHttpClientFactory.create(networkModuleParam, provideHttpLoggingInterceptorProvider, provideHeadersInterceptorProvider, provideHeadersLoggingInterceptorProvider));
    this.provideRetrofitJWProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitJWFactory.create(networkModuleParam, provideOkHttpClientProvider));
    // Each RevoltAPI provider pairs with exactly one Retrofit provider, giving separate service
    // instances that share one client.
    this.provideRevoltAPIJWProvider = DoubleCheck.provider(NetworkModule_ProvideRevoltAPIJWFactory.create(networkModuleParam, provideRetrofitJWProvider));
    this.provideRetrofitBackendProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitBackendFactory.create(networkModuleParam, provideOkHttpClientProvider));
    this.provideRevoltAPIBackendProvider = DoubleCheck.provider(NetworkModule_ProvideRevoltAPIBackendFactory.create(networkModuleParam, provideRetrofitBackendProvider));
    this.provideRetrofitJWIMGProvider = DoubleCheck.provider(NetworkModule_ProvideRetrofitJWIMGFactory.create(networkModuleParam, provideOkHttpClientProvider));
    this.provideRevoltImgAPIJWProvider = DoubleCheck.provider(NetworkModule_ProvideRevoltImgAPIJWFactory.create(networkModuleParam, provideRetrofitJWIMGProvider));
    this.provideRiveryPixelProvider = DoubleCheck.provider(NetworkModule_ProvideRiveryPixelFactory.create(networkModuleParam, provideOkHttpClientProvider));
    this.provideRiveryPixelAPIProvider = DoubleCheck.provider(NetworkModule_ProvideRiveryPixelAPIFactory.create(networkModuleParam, provideRiveryPixelProvider));
    // Comes from NetworkModule but is built from the database provider, so the DAO belongs to the
    // same single database instance.
    this.provideRevoltDaoProvider = DoubleCheck.provider(NetworkModule_ProvideRevoltDaoFactory.create(networkModuleParam, provideRevoltDBProvider));
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // The inject methods hold no logic of their own; each one hands its target to the matching
    // private injector below.
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(ProfileFragment profileFragment) {
    injectProfileFragment(profileFragment);
  }

  @Override
  public void inject(SplashScreenActivity splashScreenActivity) {
    injectSplashScreenActivity(splashScreenActivity);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(OnboardingSignInFragment onboardingSignInFragment) {
    injectOnboardingSignInFragment(onboardingSignInFragment);
  }

  @Override
  public void inject(SeriesFilmFragment seriesFilmFragment) {
    injectSeriesFilmFragment(seriesFilmFragment);
  }

  @Override
  public void inject(IndividualVideoActivity individualVideoActivity) {
    injectIndividualVideoActivity(individualVideoActivity);
  }

  @Override
  public void inject(SettingFragment settingFragment) {
    injectSettingFragment(settingFragment);
  }

  @Override
  public void inject(DeleteAccountFragment deleteAccountFragment) {
    injectDeleteAccountFragment(deleteAccountFragment);
  }

  @Override
  public void inject(EmailValidationFragment emailValidationFragment) {
    injectEmailValidationFragment(emailValidationFragment);
  }

  @Override
  public void inject(DevicesFragment devicesFragment) {
    injectDevicesFragment(devicesFragment);
  }

  @Override
  public void inject(AccountFragment accountFragment) {
    injectAccountFragment(accountFragment);
  }

  @Override
  public void inject(OnboardingVerificationFragment onboardingVerificationFragment) {
    injectOnboardingVerificationFragment(onboardingVerificationFragment);
  }

  @Override
  public void inject(OnboardingPersonalizeFragment onboardingPersonalizeFragment) {
    injectOnboardingPersonalizeFragment(onboardingPersonalizeFragment);
  }

  @Override
  public void inject(OnboardingSignInEnterCodeFragment onboardingEnterCodeFragment) {
    injectOnboardingSignInEnterCodeFragment(onboardingEnterCodeFragment);
  }

  @Override
  public void inject(
      OnboardingForgetPasswordVerificationFragment onboardingForgetPasswordVerificationFragment) {
    injectOnboardingForgetPasswordVerificationFragment(onboardingForgetPasswordVerificationFragment);
  }

  @Override
  public void inject(ForgetPasswordResetFragment forgetPasswordResetFragment) {
    injectForgetPasswordResetFragment(forgetPasswordResetFragment);
  }

  @Override
  public void inject(NotificationsFragment notificationsFragment) {
    injectNotificationsFragment(notificationsFragment);
  }

  @Override
  public void inject(UniversalContextActionsFragment universalContextActionsFragment) {
    injectUniversalContextActionsFragment(universalContextActionsFragment);
  }

  @Override
  public void inject(DiscoverFragment discoverFragment) {
    injectDiscoverFragment(discoverFragment);
  }

  @Override
  public void inject(FastChannelsFragment fastChannelsFragment) {
    injectFastChannelsFragment(fastChannelsFragment);
  }

  @Override
  public void inject(FastChannelActionFragment fastChannelActionFragment) {
    injectFastChannelActionFragment(fastChannelActionFragment);
  }

  // Left empty, so this fragment's members are never set by the component.
  @Override
  public void inject(NoConnectionFragment noConnectionFragment) {
  }

  @Override
  public void inject(ChangeUsernameFragment changeUsernameFragment) {
    injectChangeUsernameFragment(changeUsernameFragment);
  }

  // Members are set after the constructor returns, so the room database member is still unset
  // while the MainRepository constructor runs.
  private MainRepository injectMainRepository(MainRepository instance) {
    MainRepository_MembersInjector.injectRoomDB(instance, provideRevoltDBProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // Both members receive the same cached database object, not two separate databases.
    MainActivity_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    MainActivity_MembersInjector.injectRevoltDB2(instance, provideRevoltDBProvider.get());
    // Injecting this activity builds a fresh view model factory, and with it all three view models
    // and their repositories.
    MainActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
    MainActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    MainActivity_MembersInjector.injectAuthHelper(instance, authHelper());
    return instance;
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    HomeFragment_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
    HomeFragment_MembersInjector.injectAuthHelper(instance, authHelper());
    HomeFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    // The DAO and the database on the next line come from the same cached database, so they stay
    // consistent.
    HomeFragment_MembersInjector.injectRevoltDAO(instance, provideRevoltDaoProvider.get());
    HomeFragment_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    HomeFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private ProfileFragment injectProfileFragment(ProfileFragment instance) {
    ProfileFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    ProfileFragment_MembersInjector.injectAuthHelper(instance, authHelper());
    ProfileFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    ProfileFragment_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    return instance;
  }

  private SplashScreenActivity injectSplashScreenActivity(SplashScreenActivity instance) {
    // The splash screen gets its own MainRepository and AuthHelper, but it shares the single
    // preferences manager with every other target.
    SplashScreenActivity_MembersInjector.injectMainRepository(instance, mainRepository());
    SplashScreenActivity_MembersInjector.injectAuthHelper(instance, authHelper());
    SplashScreenActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    // Onboarding receives the full factory, which also builds MainViewModel and
    // IndividualVideoActivityViewModel even though onboarding may only request one of them.
    OnBoardingActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
    OnBoardingActivity_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnboardingSignInFragment injectOnboardingSignInFragment(OnboardingSignInFragment instance) {
    OnboardingSignInFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private SeriesFilmFragment injectSeriesFilmFragment(SeriesFilmFragment instance) {
    SeriesFilmFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    SeriesFilmFragment_MembersInjector.injectAuthHelper(instance, authHelper());
    SeriesFilmFragment_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    SeriesFilmFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private IndividualVideoActivity injectIndividualVideoActivity(IndividualVideoActivity instance) {
    // The factory's IndividualVideoActivityViewModel and the repository on the next line are
    // distinct MainRepository instances.
    IndividualVideoActivity_MembersInjector.injectMainViewModelFactory(instance, mainViewModelFactory());
    IndividualVideoActivity_MembersInjector.injectMainRepository(instance, mainRepository());
    IndividualVideoActivity_MembersInjector.injectAuthHelper(instance, authHelper());
    IndividualVideoActivity_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    return instance;
  }

  private SettingFragment injectSettingFragment(SettingFragment instance) {
    SettingFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    // The database reaches this fragment under a different member name than in other targets, but
    // it is the same cached instance.
    SettingFragment_MembersInjector.injectRoomDB(instance, provideRevoltDBProvider.get());
    SettingFragment_MembersInjector.injectAuthHelper(instance, authHelper());
    return instance;
  }

  private DeleteAccountFragment injectDeleteAccountFragment(DeleteAccountFragment instance) {
    DeleteAccountFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    DeleteAccountFragment_MembersInjector.injectRoomDB(instance, provideRevoltDBProvider.get());
    return instance;
  }

  private EmailValidationFragment injectEmailValidationFragment(EmailValidationFragment instance) {
    EmailValidationFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private DevicesFragment injectDevicesFragment(DevicesFragment instance) {
    // The repository is new for this injection, while the preferences manager and database are the
    // shared ones.
    DevicesFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    DevicesFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    DevicesFragment_MembersInjector.injectRoomDB(instance, provideRevoltDBProvider.get());
    return instance;
  }

  private AccountFragment injectAccountFragment(AccountFragment instance) {
    AccountFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnboardingVerificationFragment injectOnboardingVerificationFragment(
      OnboardingVerificationFragment instance) {
    OnboardingVerificationFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnboardingPersonalizeFragment injectOnboardingPersonalizeFragment(
      OnboardingPersonalizeFragment instance) {
    OnboardingPersonalizeFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnboardingSignInEnterCodeFragment injectOnboardingSignInEnterCodeFragment(
      OnboardingSignInEnterCodeFragment instance) {
    OnboardingSignInEnterCodeFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private OnboardingForgetPasswordVerificationFragment injectOnboardingForgetPasswordVerificationFragment(
      OnboardingForgetPasswordVerificationFragment instance) {
    OnboardingForgetPasswordVerificationFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private ForgetPasswordResetFragment injectForgetPasswordResetFragment(
      ForgetPasswordResetFragment instance) {
    ForgetPasswordResetFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private NotificationsFragment injectNotificationsFragment(NotificationsFragment instance) {
    NotificationsFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    // This fragment's repository is distinct from every other target's, so data kept inside one
    // repository instance is not seen here.
    NotificationsFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    return instance;
  }

  private UniversalContextActionsFragment injectUniversalContextActionsFragment(
      UniversalContextActionsFragment instance) {
    // A new repository per injection, alongside the shared database and preferences manager.
    UniversalContextActionsFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    UniversalContextActionsFragment_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    UniversalContextActionsFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private DiscoverFragment injectDiscoverFragment(DiscoverFragment instance) {
    // Only an AuthHelper is set here, and it still reads the shared preferences manager.
    DiscoverFragment_MembersInjector.injectAuthHelper(instance, authHelper());
    return instance;
  }

  private FastChannelsFragment injectFastChannelsFragment(FastChannelsFragment instance) {
    FastChannelsFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    // A fresh MainRepository; its API clients are the cached ones set up in initialize().
    FastChannelsFragment_MembersInjector.injectMainRepository(instance, mainRepository());
    return instance;
  }

  private FastChannelActionFragment injectFastChannelActionFragment(
      FastChannelActionFragment instance) {
    // Both members set here come from cached providers, so no new objects are built for this
    // fragment.
    FastChannelActionFragment_MembersInjector.injectRevoltDB1(instance, provideRevoltDBProvider.get());
    FastChannelActionFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  private ChangeUsernameFragment injectChangeUsernameFragment(ChangeUsernameFragment instance) {
    ChangeUsernameFragment_MembersInjector.injectSharedPreferencesManager(instance, provideSharedPreferencesManagerProvider.get());
    return instance;
  }

  // Returned by factory(); this is the only code path that calls the private constructor.
  private static final class Factory implements ApplicationComponent.Factory {
    @Override
    public ApplicationComponent create(Context context) {
      // Throws NullPointerException for a null context, so the component never starts with a
      // missing context.
      Preconditions.checkNotNull(context);
      // Builds fresh modules on every create call, so each component instance has its own
      // database, client and preferences singletons, which are not shared across components.
      return new DaggerApplicationComponent(new NetworkModule(), new DatabaseModule(), new SharedPrefModule(), context);
    }
  }
}
