/*
 * Switches a non-null view to software layer rendering; a null view is ignored.
 */
package up;

import android.view.View;

class FeaturesWrapper11 extends FeaturesWrapper05 
{	
	@Override
	public void setLayerTypeSofware(View view)
	{
		if(view != null)
			view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
}
