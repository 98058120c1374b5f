// Stand-in for the Play billing helper (IabHelper): no store service here, the store answers unpaid.
package up;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Setup succeeds; a purchase flow starts a plain store screen and ends when its result comes back.
 * The store holds no purchase unless a test puts one there, so a purchase ends as not paid and the
 * inventory is empty.
 */
public class IabHelper
{
	public interface OnIabSetupFinishedListener
	{
		public void onIabSetupFinished(IabResult result);
	}

	public interface OnIabPurchaseFinishedListener
	{
		public void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface QueryInventoryFinishedListener
	{
		public void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	/**
	 * The store's purchases.
	 */
	private static final List<Purchase> _store = new ArrayList<Purchase>();

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private boolean _debugLog = false;

	/**
	 * The pending purchase flow; no flow is pending while the listener is null.
	 */
	private OnIabPurchaseFinishedListener _purchaseListener = null;
	private int _requestCode = 0;
	private String _sku = null;
	private String _payload = null;

	/**
	 * The key is ignored; the real helper uses it to verify purchase signatures.
	 */
	public IabHelper(Context context, String base64PublicKey)
	{
	}

	/**
	 * Only tests call this: the store then holds the purchase.
	 */
	public static void putPurchase(Purchase purchase)
	{
		_store.add(purchase);
	}

	/**
	 * Only tests call this: the store then holds nothing.
	 */
	public static void clearPurchases()
	{
		_store.clear();
	}

	public void enableDebugLogging(boolean enable)
	{
		_debugLog = enable;
	}

	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		// Always reports success; the real setup can fail when billing is unavailable.
		_handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener, String developerPayload)
	{
		if (_debugLog)
			Debug.v("IabHelper.launchPurchaseFlow " + sku);

		_purchaseListener = listener;
		_requestCode = requestCode;
		_sku = sku;
		_payload = developerPayload;

		Intent intent = new Intent("up.IabHelper.PURCHASE");
		intent.putExtra("sku", sku);
		intent.putExtra("developerPayload", developerPayload);
		act.startActivityForResult(intent, requestCode);
	}

	/**
	 * Ends the pending purchase flow when the request code is its own; false otherwise.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (_purchaseListener == null || requestCode != _requestCode)
			return false;

		OnIabPurchaseFinishedListener listener = _purchaseListener;
		_purchaseListener = null;

		if (_debugLog)
			Debug.v("IabHelper.handleActivityResult " + _sku + " " + _payload + " " + resultCode);

		// The data intent is ignored; the real helper reads and verifies the purchase in it.
		Purchase purchase = findPurchase(_sku);
		if (purchase != null && resultCode == Activity.RESULT_OK)
			listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
		else
			listener.onIabPurchaseFinished(new IabResult(1, "Not paid"), null);
		return true;
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener)
	{
		final Inventory inventory = new Inventory(_store);
		_handler.post(new Runnable()
		{
			@Override
			public void run()
			{
				listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), inventory);
			}
		});
	}

	/**
	 * Drops the pending purchase flow and the answers not yet delivered.
	 */
	public void dispose()
	{
		_purchaseListener = null;
		_handler.removeCallbacksAndMessages(null);
	}

	/**
	 * The Play billing response code in words.
	 */
	public static String getResponseDesc(int code)
	{
		switch (code)
		{
			case 0: return "OK";
			case 1: return "User Canceled";
			case 2: return "Service Unavailable";
			case 3: return "Billing Unavailable";
			case 4: return "Item unavailable";
			case 5: return "Developer Error";
			case 6: return "Error";
			case 7: return "Item Already Owned";
			case 8: return "Item not owned";
			default: return "Unknown " + code;
		}
	}

	private static Purchase findPurchase(String sku)
	{
		for (Purchase purchase : _store)
		{
			if (purchase.getSku().equals(sku))
				return purchase;
		}
		return null;
	}
}
