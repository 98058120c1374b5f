/*
 * Connects the host activity and the Unity side to the MMUSIA library. When the activity is
 * created, its manifest meta-data is read into static fields, the reference string is checked, and
 * the library's initialization is posted through Core.postRunnable. The public static methods
 * handle calls from Unity. Most of them post their work the same way, and results go back to Unity
 * through Core.Callback. Every failure is handled the same way: it is rethrown when
 * Config.throwError is set, and printed only when Config.debug is set. All lifecycle hooks except
 * Activity_OnCreate have empty bodies.
 */
package up;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.magmamobile.mmusia.MCommon;
import com.magmamobile.mmusia.MMUSIA;
import com.magmamobile.mmusia.activities.MMUSIAMoreGamesActivity;
import com.unity3d.player.UnityPlayer;

import java.util.Locale;

public final class Mmusia {
	/**
	 * Read by the posted initializer when it runs, not when initialize is called. It comes from
	 * MMUSIA_NOTIF (true by default) and is forced to false on Google TV.
	 */
	private static boolean notifAllowed;
	private static String ref_com;
	private static boolean notreTemps;
	
	private Mmusia() {

	}

	protected static final void Activity_OnActivityResult(int requestCode,int resultCode, Intent data) {

	}	

	protected static final void Activity_OnConfigurationChanged(Configuration newConfig) {

	}

	/**
	 * A missing or empty MMUSIA_REF_COM throws a PluginException to the caller. Any other failure,
	 * such as getApplicationInfo throwing, is only printed: the fields keep whatever was already
	 * assigned and initialize is never called.
	 */
	protected static final void Activity_OnCreate(PluginActivity activity) {
		if (Config.verbose)
			Debug.v("Mmusia.Application_OnCreate");
		
		
		try {
	        ApplicationInfo ai;
			ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
	        BundleEx bundle = new BundleEx(ai);
	        ref_com = bundle.getString("MMUSIA_REF_COM", null);
	        notifAllowed = bundle.getBoolean("MMUSIA_NOTIF", true);
	        // True only when MMUSIA_SERVER is exactly "BP". A missing key yields "", which gives
	        // false.
	        notreTemps =("BP".equals(bundle.getString("MMUSIA_SERVER", "")));
			// Runs after the meta-data is read, so Google TV turns notifications off even when
			// MMUSIA_NOTIF says true.
			if (notifAllowed && Core.IsGoogleTV()) notifAllowed=false;
			if (ref_com==null || ref_com.length()==0) {
				throw new PluginException("MMUSIA_REF_COM not found !!");
			}
	        initialize(ref_com, notreTemps);
		} catch (PluginException e) {
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected static final void Activity_OnDestroy() {

	}

	protected static final void Activity_OnPause() {

	}

	protected static final void Activity_OnResume() {
	}

	protected static final void Activity_OnStart() {

	}

	protected static final void Activity_OnStop() {

	}

	protected static final void Application_OnCreate(PluginApplication application) {

	}

	protected static final void Application_OnTerminate() {

	}


	/**
	 * The parameters hide the static fields of the same names, but notifAllowed is still the
	 * static one, read inside the runnable.
	 */
	private final static void initialize(String ref_com, boolean notreTemps) {
		if (Config.debug)
			Debug.v("Mmusia.Initialize");
		
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					MMUSIA.IS_AMAZON = Core.metaIsAmazon;
					// On SDK 20 and above, "mmusia_notif" is used if that drawable exists
					// (non-zero id); otherwise "app_icon". PluginReceiver.raiseAlert picks its
					// notification icon by the same rule.
					if (Core.getAndroidSDKVersion()>=20) {
						int idr = Core.getRDrawable("mmusia_notif");
						if (idr != 0)
							MCommon.iconFileName = "mmusia_notif";
						else
							MCommon.iconFileName = "app_icon";
					} else
						MCommon.iconFileName = "app_icon";
					// Only "fr" is passed through. Any other language, for example "de", becomes
					// "en".
					String ln = Locale.getDefault().getLanguage();
					if (ln.equals("fr"))
						ln = "fr";
					else
						ln = "en";
				    new MMUSIA().Init(Core.activity, ln, ref_com, notifAllowed, notreTemps);
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * idstr is parsed inside the runnable, so a non-numeric value such as "abc" throws
	 * NumberFormatException into the handler below.
	 */
	public final static void logAppOfDayClick(final String idstr) {
		if (Config.debug)
			Debug.v("Mmusia.logAppOfDayClick");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					int id = Integer.parseInt(idstr); 
					MMUSIA.LAppOfTheDay(UnityPlayer.currentActivity, id);					
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Sends exactly one callback: "NOAPPOFDAY" when MMUSIA.api is null, otherwise name, icon URL,
	 * id and URL joined by "§", e.g. "Foo§icon§7§link".
	 */
	public final static void sendAppOfTheDay() {
		if (Config.debug)
			Debug.v("Mmusia.sendAppOfTheDay");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					if (MMUSIA.api==null)
						Core.Callback("Mmusia_AppOfTheDayReady", "NOAPPOFDAY");
					else
						Core.Callback("Mmusia_AppOfTheDayReady", MMUSIA.api.appodayName+ "§" +
								MMUSIA.api.appodayIconUrl+ "§" +
								MMUSIA.api.appodayId+ "§" +
								MMUSIA.api.appodayUrl);
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Shows html in a WebView inside a cancelable dialog titled title. Links in the page either
	 * close the dialog or open outside the app.
	 */
	public final static void showAbout(final String title, final String html) {
		if (Config.debug)
			Debug.v("Mmusia.showAbout");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					AlertDialog.Builder salert = new AlertDialog.Builder(Core.activity);
					WebView mWebView = new WebView(Core.activity);
					mWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", "about:blank");
					mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
					salert.setView(mWebView);
					salert.setCancelable(true);
					salert.setTitle(title);
					AlertDialog ald = salert.show();
					// The client is attached after show() because it needs the dialog. An
					// anonymous class cannot take a constructor argument, so set() stores the
					// dialog and returns the client for chaining.
					mWebView.setWebViewClient(new WebViewClient() {
						AlertDialog ald;
						public WebViewClient set(AlertDialog a) {
							this.ald = a;
							return this;
						}
				    	@Override
						public boolean shouldOverrideUrlLoading(WebView view, String url) {
							if (url.equals("close://")) {
								this.ald.dismiss();
							} else {
								// launch url to outside
					    		try {
					    			Intent vint = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					    			view.getContext().startActivity(vint);
					    		}
					    		catch (Exception e){}
							}
				            return true;
				        }
				    }.set(ald));
					// Zero view spacing plus zero padding on the WebView's parent let the page
					// fill the dialog to its edges.
					ald.setView(mWebView,0,0,0,0);
				    ViewGroup parent = (ViewGroup)mWebView.getParent();
				    parent.setPadding(0, 0, 0, 0);					
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	public final static void showAsk4Rate() {
		if (Config.debug)
			Debug.v("Mmusia.showAsk4Rate");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					AskForRateManager.show();
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Unlike most methods here, this one and the next two run directly on the calling thread
	 * instead of being posted.
	 */
	public final static void showMoreGames() {
		if (Config.debug)
			Debug.v("Mmusia.showMoreGames");
		try {
			Core.activity.startActivity(new Intent(Core.activity, MMUSIAMoreGamesActivity.class));
		} catch (Exception e) {
			if (Config.throwError)
				throw new RuntimeException(e);
			if (Config.debug)
				e.printStackTrace();
		}		
	}

	public final static void showNews() {
		if (Config.debug)
			Debug.v("Mmusia.showNews");
		try {
			MMUSIA.launch(Core.activity, 999999);
		} catch (Exception e) {
			if (Config.throwError)
				throw new RuntimeException(e);
			if (Config.debug)
				e.printStackTrace();
		}		
	}

	public final static void showOtherGames() {
		if (Config.debug)
			Debug.v("Mmusia.showOtherGames");
		try {
			MMUSIA.launchBeforeExit(Core.activity, 999999);
		} catch (Exception e) {
			if (Config.throwError)
				throw new RuntimeException(e);
			if (Config.debug)
				e.printStackTrace();
		}		
	}

	/**
	 * Starts the rating manager's own flow; showAsk4Rate shows it instead.
	 */
	public final static void startAsk4Rate() {
		if (Config.debug)
			Debug.v("Mmusia.startAskForRate");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					AskForRateManager.start();
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

}
