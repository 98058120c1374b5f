package up;

import android.view.View;

class FeaturesWrapper19 extends FeaturesWrapper11 
{
	@Override
	public void setSystemUiVisibility(View view)
	{
		// Immersive sticky full screen: the bars come back on a swipe and hide again by
		// themselves.
		if(view != null)
			view.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
				| View.SYSTEM_UI_FLAG_FULLSCREEN
				| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}
}
