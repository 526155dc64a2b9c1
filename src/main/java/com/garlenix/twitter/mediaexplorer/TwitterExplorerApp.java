/*
 * Builds the Dagger component, keeps the process-wide objects it supplies, and hands them out
 * through static getters that read the single instance set in onCreate. During super.onCreate,
 * DaggerApplication calls applicationInjector, which assigns mAppComponent; onCreate then pulls
 * the state manager, database and repository from it. A ProcessLifecycleOwner observer keeps the
 * foreground flag current. The rest are helpers for opening the store page, deleting folders,
 * media scanning, and picking download folders by Android version.
 */
package com.garlenix.twitter.mediaexplorer;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.garlenix.twitter.mediaexplorer.dagger.AppComponent;
import com.garlenix.twitter.mediaexplorer.dagger.DaggerAppComponent;
import com.garlenix.twitter.mediaexplorer.persistence.TwitterExplorerDatabase;
import com.garlenix.twitter.mediaexplorer.repositories.advanced.HomeTimelineRepository;
import com.twitter.sdk.android.core.DefaultLogger;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication;

import im.delight.android.webview.AdvancedWebView;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import timber.log.Timber;

public class TwitterExplorerApp extends DaggerApplication implements LifecycleObserver {
	private static final String TAG = "TwitterExplorerApp";

	/**
	 * The application instance
	 */
	private static TwitterExplorerApp mInstance;

	/**
	 * The application context
	 */
	private static Context mAppContext;

	/**
	 * The application database
	 */
	private TwitterExplorerDatabase mAppDatabase;

	/**
	 * The home timeline repository
	 */
	private HomeTimelineRepository mHomeTimelineRepository;

	/**
	 * A global Handler for the JavaScript interface
	 */
	private Handler mHandlerForJavascriptInterface;


	/**
	 * Single-threaded executor for IO work
	 */
	private Executor mIOExecutor;

	/**
	 * The registered main WebView
	 */
	private AdvancedWebView mMainWebView;

	/**
	 * true if app is in foreground
	 */
	private boolean mAppInForeground;

	/**
	 * The global app state manager
	 */
	private AppStateManager mAppStateManager;

	@Override
	public void onCreate() {
		// Must run first: DaggerApplication calls applicationInjector from here, and mAppComponent
		// has to be set before it is read below.
		super.onCreate();
		setAppContext(getApplicationContext());
		mInstance = this;
		// A Handler built without a Looper binds to the calling thread's looper, so posts run on
		// the main thread that runs onCreate.
		mHandlerForJavascriptInterface = new Handler();

		// ProcessLifecycleOwner reports ON_START and ON_STOP for the whole process, not per
		// activity, so the flag means "any activity visible".
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

		mAppStateManager = mAppComponent.getAppStateManager();
		mAppDatabase = mAppComponent.getDatabase();
		mHomeTimelineRepository = mAppComponent.getHomeTimelineRepository();
		// One worker thread, so submitted tasks run one at a time in submission order.
		mIOExecutor = Executors.newSingleThreadExecutor();

		// RxJava sends errors with no subscriber to receive them here, where they are logged
		// instead of going to the thread's uncaught-exception handler.
		RxJavaPlugins.setErrorHandler(e -> {
			Timber.e(e);
		});

		initTwitterSDK();
	}

	/**
	 * Only one WebView is kept; each call replaces the previous one, and getMainWebView returns
	 * null until the first call.
	 */
	public void registerMainWebView(AdvancedWebView webview) {
		mMainWebView = webview;
	}

	public AdvancedWebView getMainWebView() {
		return mMainWebView;
	}

	public Handler getHandlerForJavascriptInterface() {
		return mHandlerForJavascriptInterface;
	}

	private void initTwitterSDK() {
		TwitterConfig config = new TwitterConfig.Builder(getApplicationContext())
				.logger(new DefaultLogger(Log.DEBUG))
				.twitterAuthConfig(new TwitterAuthConfig("YOUR_TWITTER_CONSUMER_KEY",
						"YOUR_TWITTER_CONSUMER_SECRET"))
				.build();

		Twitter.initialize(config);
	}

	/**
	 * Dagger AppComponent
	 */
	private AppComponent mAppComponent;

	@Override
	protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
		// Runs inside super.onCreate, before the rest of onCreate, so the component exists by the
		// time onCreate reads its getters.
		mAppComponent = DaggerAppComponent.builder()
				.context(getApplicationContext())
				.application(this)
				.build();

		return mAppComponent;
	}

	private void setAppContext(Context mAppContext) {
		TwitterExplorerApp.mAppContext = mAppContext;
	}

	public static TwitterExplorerApp getInstance() {
		return mInstance;
	}

	/**
	 * The static getters dereference mInstance, so calling them before onCreate has run throws
	 * NullPointerException.
	 */
	public static TwitterExplorerDatabase getAppDatabase() {
		return mInstance.mAppDatabase;
	}

	public static HomeTimelineRepository getHomeTimelineRepository() {
		return mInstance.mHomeTimelineRepository;
	}

	/**
	 * Stays false until the first ON_START event.
	 */
	public static boolean isAppInForeground() {
		return mInstance.mAppInForeground;
	}

	public static Context getAppContext() {
		return mAppContext;
	}

	public AppComponent getAppComponent() {
		return mAppComponent;
	}

	public AppStateManager getAppStateManager() {
		return mAppStateManager;
	}

	public Executor getIOExecutor() {
		return mIOExecutor;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onMoveToForeground() {
		// app moved to foreground
		mAppInForeground = true;
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_STOP)
	public void onMoveToBackground() {
		// app moved to background
		mAppInForeground = false;
	}

	public static void openGooglePlay(Activity activity)
	{
		try
		{
			// The market: scheme opens the Play Store app directly when it is installed.
			Uri uri = Uri.parse("market://details?id=" + getAppContext().getPackageName());
			int flags;

			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

			// NO_HISTORY keeps the store out of the back stack; NEW_DOCUMENT with MULTIPLE_TASK
			// opens it in its own task.
			flags = Intent.FLAG_ACTIVITY_NO_HISTORY
				| Intent.FLAG_ACTIVITY_NEW_DOCUMENT
				| Intent.FLAG_ACTIVITY_MULTIPLE_TASK;

			goToMarket.addFlags(flags);
			try
			{
				activity.startActivity(goToMarket);
			}
			catch (ActivityNotFoundException e)
			{
				// Fallback to the web page; if no browser handles it either, the exception reaches
				// the outer catch and is only logged.
				activity.startActivity(new Intent(Intent.ACTION_VIEW,
							Uri.parse("http://play.google.com/store/apps/details?id=" + getAppContext().getPackageName())));
			}
		}
		catch (ActivityNotFoundException e)
		{
			Timber.e("Google Play not installed. Rating not possible");
		}
	}

	public static String getApplicationPath(Context context) {
		return Environment.getExternalStorageDirectory() + "/TwitterMediaExplorer";
	}

	/**
	 * Deletes files, recurses into subdirectories, then deletes the folder. Child delete results
	 * are ignored, so any leftover entry makes the final delete fail and the method return false.
	 */
	private static boolean recursiveDeleteFolder( File folder)	{
		if (folder.isDirectory())
		{
			File[] files = folder.listFiles();
			if (files != null)
			{
				for (File file : files)
				{
					if (file.isDirectory())
					{
						recursiveDeleteFolder(file);
					}
					else
					{
						file.delete();
					}
				}
			}
		}

		// File.delete removes a directory only when it is empty, which is why the contents are
		// removed first.
		return folder.delete();
	}

	public static boolean useAppSpecificStorage() {
		// Q is API level 29, which is Android 10.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
	}

	public static void mediaScanFile(String strFilePath)
	{
		// Null MIME types let the scanner infer the type from the file extension. The empty
		// listener discards the scan result.
		MediaScannerConnection.scanFile(getAppContext(), new String[] { strFilePath },
			null,
			new MediaScannerConnection.OnScanCompletedListener() {
				public void onScanCompleted(String path, Uri uri) { }
		});
	}

	/**
	 * From Android 10 onwards the app specific movies directory is used,
	 * see useAppSpecificStorage. Otherwise the public movies directory is used.
	 *
	 * @param folderName name of the sub folder
	 * @return the folder, created if it did not exist
	 */
	public static File getVideoDownloadFolder(String folderName)
	{
		File storageDir;

		if (useAppSpecificStorage())
		{
			storageDir = new File(getAppContext().
					getExternalFilesDir(Environment.DIRECTORY_MOVIES), folderName);
		}
		else 
		{
			storageDir = new File(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), folderName);
		}

		// The result of mkdirs is only logged, so the returned File may not exist when creation
		// fails.
		if (!storageDir.exists()) 
		{
			boolean created = storageDir.mkdirs();
			Timber.tag(TAG).i("Storage directory %s %s", storageDir.getAbsolutePath(), created ? "has been created" : "could not be created");
		}

		return storageDir;
	}

	/**
	 * From Android 10 onwards the app specific pictures directory is used,
	 * see useAppSpecificStorage. Otherwise the public pictures directory is used.
	 *
	 * @param folderName name of the sub folder
	 * @return the folder, created if it did not exist
	 */
	public static File getPhotoDownloadFolder(String folderName)
	{
		File storageDir;

		// Same choice as getVideoDownloadFolder, using the pictures directory instead of movies.
		if (useAppSpecificStorage())
		{
			storageDir = new File(getAppContext().
					getExternalFilesDir(Environment.DIRECTORY_PICTURES), folderName);
		}
		else 
		{
			storageDir = new File(Environment.
					getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), folderName);
		}

		if (!storageDir.exists()) {
			boolean created = storageDir.mkdirs();
			Timber.tag(TAG).i("Storage directory %s %s", storageDir.getAbsolutePath(), created ? "has been created" : "could not be created");
		}

		return storageDir;
	}
}
