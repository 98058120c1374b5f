/*
 * Keeps a static list of interstitial slots, indexed in the order add was called, and forwards
 * preload, keyword and show requests to the slot at a given index. onInitialize must run before
 * add does anything, and after onTerminate every call is ignored.
 */
package up;

import java.util.ArrayList;

final class AdInterstitial
{
	private static ArrayList<AdInterstitialSlot> slots;

	private AdInterstitial()
	{
	}

	protected static final void add(String unitId)
	{
		if (slots!=null)
		{
			slots.add(new AdInterstitialSlot(unitId, slots.size()));
		}
	}

	protected static final void onInitialize()
	{
		slots = new ArrayList<AdInterstitialSlot>();
	}

	protected static final void onTerminate()
	{
		slots = null;
	}

	protected static final void preload(int slot)
	{
		if (slots!=null) if (slot>=0 && slot<slots.size()) slots.get(slot).load();
	}

	protected static final void setKeywords(int slot, String[] keywords)
	{
		if (slots!=null) if (slot>=0 && slot<slots.size()) slots.get(slot).keywords = keywords;
	}

	protected static final void show(int slot)
	{
		if (slots!=null) if (slot >= 0 && slot < slots.size()) slots.get(slot).show();
	}

}
