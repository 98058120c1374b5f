/*
 * Lazily picks one feature helper for the running Android version and keeps it for the rest of the
 * process. The base class's three methods do nothing or return false, so on the oldest versions
 * every call is a no-op.
 */
package up;

import android.content.Context;
import android.view.View;

class FeaturesWrapper 
{
	private static FeaturesWrapper instance = null;
	
	public static FeaturesWrapper getInstance()
	{
		if (instance == null)
		{
        	// Thresholds are tested from highest to lowest. For example, version 14 fails the 19
        	// test, passes 11, and gets FeaturesWrapper11.
        	if(Core.androidSDKVersion >= 19)
        		instance = new FeaturesWrapper19();
        	else if(Core.androidSDKVersion >= 11)
        		instance = new FeaturesWrapper11();
        	else if(Core.androidSDKVersion >= 4)
        		instance = new FeaturesWrapper05();
        	else 
        		instance = new FeaturesWrapper();
		}
		
		return instance;
	}
	
	public void setLayerTypeSofware(View view){}
	public boolean hasSystemFeature(Context context, String feature) { return false; }
	public void setSystemUiVisibility(View view) {}
}
