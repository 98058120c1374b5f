package up;

import android.content.Context;

class FeaturesWrapper05 extends FeaturesWrapper 
{
	@Override
	public boolean hasSystemFeature(Context context, String feature)
	{
		return context.getPackageManager().hasSystemFeature(feature);
	}
}
