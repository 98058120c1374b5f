// Stand-in for the Presage (Ogury) SDK's Presage object: holds the context and the WebService,
// and serves ads through io.presage.ad.AdBase.
package io.presage;

import android.content.Context;
import android.util.Log;

import io.presage.ad.AdBase;
import io.presage.config.AdConfig;
import io.presage.utils.IADHandler;
import io.presage.utils.webservice.WebService;

/**
 * The one instance; the WebService exists only after start().
 */
public final class Presage
{
	private static final Presage instance = new Presage();

	private Context context;
	private WebService ws;

	private Presage()
	{
	}

	public static Presage getInstance()
	{
		return instance;
	}

	public void setContext(Context context)
	{
		this.context = context;
	}

	public Context getContext()
	{
		return context;
	}

	public WebService getWS()
	{
		return ws;
	}

	public void start()
	{
		ws = new WebService();
		Log.i("Presage", "start");
	}

	/**
	 * Requests an ad of the type; the handler hears the answer on the main thread.
	 */
	public void adToServe(String type, IADHandler handler)
	{
		Ad ad = new Ad(new AdConfig(type), handler);
		ad.setAdParams(null, null, type);
		ad.requestAd();
	}

	/**
	 * Asks the WebService on a worker thread, then tells the handler on the main thread.
	 */
	private static final class Ad extends AdBase
	{
		private final IADHandler handler;
		private String answer;

		Ad(AdConfig config, IADHandler handler)
		{
			super(null, null, config);
			this.handler = handler;
		}

		@Override
		public String performRequest()
		{
			WebService ws = getWebService();
			if (ws!=null) answer = ws.requestAd(getConfig().getType());
			return answer;
		}

		@Override
		public void onRequestFinished()
		{
			if (answer!=null) handler.onAdFound();
			else handler.onAdNotFound();
		}
	}
}
