/*
 * Simulates in-app billing with an in-memory list of fake products. Purchases are confirmed
 * through a dialog, and results go to Unity as Inapp_* callbacks. initialize must run first,
 * because until then the list is null and any method that touches it fails; terminate returns it
 * to that state.
 */
package up;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

public final class MockAPI {
	/**
	 * Every product starts as not owned. Only the purchase dialog's buttons change that.
	 */
	private static class FakeItem {
		public String productId; 
		public String price;
		public boolean owned;
		public FakeItem(String productId, String price) {
			this.owned=false;
			this.productId = productId;
			this.price = price;
		}
	}
	private static ArrayList<FakeItem> items;

	private final static void LoadItems() {
		
	}

	private final static void SaveItems() {
		
	}

	public final static void addFakeItem(String productId, String price) {
		if (Config.debug)
			Debug.v("MockAPI.requestBillingSupported");
		// Locked because posted runnables also read the list, through getItem.
		synchronized(items) {
			items.add(new FakeItem(productId, price));
		}
	}

	/**
	 * Linear search that returns the first match, so for a duplicate productId only the first
	 * entry is ever bought. Returns null when nothing matches.
	 */
	private final static FakeItem getItem(String productId) {
		synchronized(items) {
			for (int i=0; i<items.size(); i++) {
				FakeItem f = items.get(i);
				if (f.productId.equals(productId))
					return f;
			}
		}
		return null;
	}

	protected final static void initialize(Context c) {
		// Replaces the whole list, so fake items added before a second initialize are discarded.
		items = new ArrayList<FakeItem>();
		LoadItems();
	}

	public final static void requestBillingSupported() {
		if (Config.debug)
			Debug.v("MockAPI.requestBillingSupported");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					// Always reports support.
					Core.Callback("Inapp_onBillingSupported", "yes");
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	public final static void requestPurchase(final String productId) {
		if (Config.debug)
			Debug.v("MockAPI.requestPurchase");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					final FakeItem f = getItem(productId);
					if (f!=null ) {
						// An already-owned or unknown product shows no dialog and sends no
						// callback, only a debug warning.
						if (f.owned==false) {
							AlertDialog.Builder builder = new AlertDialog.Builder(Core.activity);
							builder.setTitle("MockAPI");
							// Not cancelable, so the only way out is a button, and each shown
							// dialog yields exactly one OK or NOK callback.
							builder.setCancelable(false);
							builder.setMessage("Would you like to purchase the item " + f.productId +" for " + f.price+"?");
							builder.setIcon(android.R.drawable.ic_dialog_info);
							builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
								@Override				
								public void onClick(DialogInterface di, int which) {
									if (Config.debug)
										Debug.w("MockAPI Product cancelled " +f.productId);
									f.owned = false;
									SaveItems();
									// Reports the productId that was requested, which equals
									// f.productId because getItem matched on it.
									Core.Callback("Inapp_onItemPurchaseNOK", productId);
								}
							});
							builder.setPositiveButton("Buy", new DialogInterface.OnClickListener() {
								@Override				
								public void onClick(DialogInterface di, int which) {
									if (Config.debug)
										Debug.w("MockAPI Product buyed " +f.productId);
									f.owned = true;
									SaveItems();
									Core.Callback("Inapp_onItemPurchaseOK", productId);
								}
							});
							builder.show();
						} else {						
							if (Config.debug)
								Debug.w("MockAPI Product Already buyed " +productId);
						}
					} else {
						if (Config.debug)
							Debug.w("MockAPI Product Not Found " +productId);						
					}
				} catch (Exception e) {
					if (Config.throwError)
						throw new RuntimeException(e);
					if (Config.debug)
						e.printStackTrace();
				}
			}
		});
	}

	public final static void requestRestoreTransactions() {
		if (Config.debug)
			Debug.v("MockAPI.requestRestoreTransactions");
		Core.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					// Replays the state of every item: e.g. A owned and B not gives OK for A, then
					// NOK for B.
					for (int i=0; i<items.size(); i++) {
						FakeItem f = items.get(i);
						if (f.owned)
							Core.Callback("Inapp_onItemPurchaseOK", f.productId);
						else
							Core.Callback("Inapp_onItemPurchaseNOK", f.productId);
					}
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
	 * After this, any call that touches the list fails until initialize runs again.
	 */
	protected final static void terminate() {
		items = null;
	}
}
