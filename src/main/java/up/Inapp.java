/*
 * Static bridge between the activity lifecycle and in-app billing. Application_OnCreate reads the
 * public key and the sandbox switch from manifest meta-data. Activity_OnCreate builds the
 * IabHelper and starts setup, and _supported turns true only when setup succeeds. The public
 * request methods go to MockAPI in sandbox mode and to the helper otherwise. Purchase outcomes
 * reach the engine through Core.Callback with the product SKU.
 */
package up;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import java.util.List;

final public class Inapp
{
	// Callback 함수
	private static final String CALLBACK_NOK = "Inapp_onItemPurchaseNOK";
	private static final String CALLBACK_OK  = "Inapp_onItemPurchaseOK";
	private static final String CALLBACK_REFUND = "Inapp_onItemPurchaseRefunded";
	
	/**
	 * Passed to launchPurchaseFlow; Activity_OnActivityResult forwards only results carrying this
	 * code to the helper.
	 */
	private static final int REQUEST_CODE = 0x01100000;
	/**
	 * Sent as the developer payload with each purchase. OnIabPurchaseFinished accepts only
	 * purchases that carry it back.
	 */
	private static final String REQUEST_PAYLOAD = "Sample Studio";

	protected static IabHelper _helper = null;
	protected static String _publicKey = null;
	protected static boolean _sandbox = false;
	protected static boolean _supported = false;
	
	private Inapp(){}
	
	protected static final void Activity_OnActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if(Config.verbose)
			Debug.v("Inapp.Activity_onActivityResult");	
		
		try
		{
			// The helper is null before Activity_OnCreate and after Activity_OnDestroy, so results
			// in those windows are dropped.
			if ((requestCode == REQUEST_CODE) && (_helper != null)) 
				_helper.handleActivityResult(requestCode, responseCode, intent);
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	protected static final void Activity_OnConfigurationChanged(Configuration newConfig)
	{
		// 사용하지 않음
	}
	
	protected static final void Activity_OnCreate(PluginActivity activity)
	{
		if(Config.verbose)
			Debug.v("Inapp.Activity_OnCreate");	
		
		try
		{
			if(_sandbox)
				MockAPI.initialize(activity);

			// Reset before setup, so a failed or still-running setup makes requestBillingSupported
			// answer "no".
			_supported = false;
			_helper = new IabHelper(activity, _publicKey);
			_helper.enableDebugLogging(Core.androidDebug);
			_helper.startSetup(new IabHelper.OnIabSetupFinishedListener() 
			{
                @Override
				public void onIabSetupFinished(IabResult result) 
                {
                	if(result.isSuccess())
                		_supported = true;
                }
			});
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	protected static final void Activity_OnDestroy()
	{
		if(Config.verbose)
			Debug.v("Inapp.Activity_OnDestroy");	

		try
		{
			if(_sandbox)
				MockAPI.terminate();

			if (_helper != null) 
			{
				_helper.dispose();
				// Nulled so later requests and results skip the disposed helper.
				_helper = null;
	       	}
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	protected static final void Activity_OnPause()
	{
		// 사용하지 않음
	}
	
	protected static final void Activity_OnResume()
	{
		// 사용하지 않음
	}
	
	protected static final void Activity_OnStart()
	{
		// 사용하지 않음
	}
	
	protected static final void Activity_OnStop()
	{
		// 사용하지 않음
	}
	
	protected static final void Application_OnCreate(PluginApplication application)
	{
		if(Config.verbose)
			Debug.v("Inapp.Application_OnCreate");	
				
		try
		{
			ApplicationInfo ai = application.getPackageManager().getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
			BundleEx metaData  = new BundleEx(ai);
			
			_publicKey = metaData.getString("INAPP_PUBLICKEY", null);
			_sandbox   = metaData.getBoolean("INAPP_SANDBOX", false);
			
			// A missing or empty key raises PluginException. The catch below rethrows it to the
			// caller, while other exceptions only go to Core.ex.
			if((_publicKey == null) || (_publicKey.length() == 0))
				throw new PluginException("INAPP_PUBLICKEY not found !!");
		}
		catch(PluginException e)
		{	
			throw e;			
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	protected static final void Application_OnTerminate()
	{
		// 사용하지 않음
	}	
	
	private static final void OnIabPurchaseFinished(IabResult result, Purchase purchase)
	{
		try
		{
			// isSuccess is checked first, so purchase is not read on failure. A purchase with a
			// different payload is dropped without any callback.
			if(result.isSuccess() && REQUEST_PAYLOAD.equals(purchase.getDeveloperPayload()))
				OnPurchase(purchase);			
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	private static final void OnPurchase(Purchase purchase)
	{
		// Only states 0, 1 and 2 raise a callback; any other state is ignored.
		switch(purchase.getPurchaseState())
		{
			// 구매 완료			
			case 0:
			{
				Core.Callback(CALLBACK_OK, purchase.getSku());
				break;
			}
			
			// 구매 취소
			case 1:
			{
				Core.Callback(CALLBACK_NOK, purchase.getSku());
				break;
			}
			
			// 환불
			case 2:
			{
				Core.Callback(CALLBACK_REFUND, purchase.getSku());
				break;
			}
		}
	}
	
	private static final void OnQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		try
		{
			if(result.isSuccess())
			{
				// Every owned purchase is replayed through OnPurchase, so a restore raises the
				// same callbacks as a fresh purchase.
				List<Purchase> list = inventory.getAllPurchases();
				
				for(int i = 0 ; i < list.size() ; i++)
					OnPurchase(list.get(i));
			}
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	// 샌드박스 아이템 추가
	public final static void addFakeItem(String productID, String receipt)
	{
		if(Config.debug)
			Debug.v("Inapp.addFakeItem");	
		
		try
		{
			// Outside sandbox mode this does nothing.
			if(_sandbox)
				MockAPI.addFakeItem(productID, receipt);
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
	
	// in-application api 지원 여부 반환
	public final static void requestBillingSupported()
	{
		if(Config.debug)
			Debug.v("Inapp.requestBillingSupported");	
		
		try
		{
			// Without sandbox, the answer is the current _supported value, sent at once; if setup
			// has not finished yet it is "no".
			if(_sandbox)
				MockAPI.requestBillingSupported();
			else
				Core.Callback("Inapp_onBillingSupported", _supported ? "yes" : "no");
		}
		catch(Exception ex)
		{
			Core.ex(ex);
		}
	}
		
	// 제품 구매 요청
	public final static void requestPurchase(final String productId)
	{
		if(Config.debug)
			Debug.v("Inapp.requestPurchase");	
		
		// The work runs later through Core.postRunnable, so its exceptions are caught inside the
		// runnable, not here.
		Core.postRunnable(new Runnable()
		{
		    @Override
		    public void run()
		    {
				try
				{
					if(_sandbox)
						MockAPI.requestPurchase(productId);
					else if(_helper != null)
						_helper.launchPurchaseFlow(Core.activity, productId, REQUEST_CODE, new IabHelper.OnIabPurchaseFinishedListener()
						{
			                @Override
							public void onIabPurchaseFinished(IabResult result, Purchase purchase)
			                {
			                	Inapp.OnIabPurchaseFinished(result, purchase);
							}
						}, REQUEST_PAYLOAD);

				}
				catch(Exception ex)
				{
					Core.ex(ex);
				}
		    }
		});
	}
	
	// 미 처리 제품 구매 조회
	public final static void requestRestoreTransactions()
	{
		if(Config.debug)
			Debug.v("Inapp.requestRestoreTransactions");	

		// Posted like requestPurchase; results come back through OnQueryInventoryFinished.
		Core.postRunnable(new Runnable()
		{
		    @Override
		    public void run()
		    {
		    	try
		    	{
		    		if(_sandbox)
						MockAPI.requestRestoreTransactions();
		    		else if(_helper != null)
		    			_helper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() 
		    			{
			                @Override
							public void onQueryInventoryFinished(IabResult result, Inventory inv)
			                {
			                	Inapp.OnQueryInventoryFinished(result, inv);
			                }
		    			});
				}
				catch(Exception ex)
				{
					Core.ex(ex);
				}
		    }
		});
	}		
}
