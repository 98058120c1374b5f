package up;

import android.content.Context;
import android.content.res.Configuration;
import android.widget.LinearLayout;

/**
 * Base of every ad view. A new ad starts hidden: show() makes it visible and lets the provider
 * load it through onShowCallback.
 */
public class AdLayout extends LinearLayout
{
	protected int adPos;
	protected int adProvider;
	protected AdType adType;
	protected int theoricalWidth;
	protected int theoricalHeight;
	protected int marginLeft;
	protected int marginTop;
	protected String[] keywords;
	protected boolean visible;

	public AdLayout(Context context)
	{
		super(context);
		visible = false;
		setVisibility(GONE);
	}

	public void show()
	{
		visible = true;
		setVisibility(VISIBLE);
		onShowCallback();
	}

	public void hide()
	{
		visible = false;
		setVisibility(GONE);
		onHideCallback();
	}

	public void requery()
	{
		onRequery();
	}

	public void setKeywords(String[] keywords)
	{
		this.keywords = keywords;
	}

	/*
	 *  Hooks for the providers
	 */
	public void onAdConfigurationChanged(Configuration newConfig) {}
	public void onCreate() {}
	public void onDestroy() {}
	public void onPause() {}
	public void onResume() {}
	public void onStart() {}
	public void onStop() {}
	protected void onHideCallback() {}
	protected void onRequery() {}
	protected void onShowCallback() {}
}
