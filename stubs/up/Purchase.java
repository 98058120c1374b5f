// Stand-in for the Play billing helper's Purchase.
package up;

/**
 * One purchase of an item: its sku, state (0 purchased, 1 cancelled, 2 refunded) and payload.
 */
public class Purchase
{
	private final String _sku;
	private final int _purchaseState;
	private final String _developerPayload;

	public Purchase(String sku, int purchaseState, String developerPayload)
	{
		_sku = sku;
		_purchaseState = purchaseState;
		_developerPayload = developerPayload;
	}

	public String getSku()
	{
		return _sku;
	}

	public int getPurchaseState()
	{
		return _purchaseState;
	}

	public String getDeveloperPayload()
	{
		return _developerPayload;
	}
}
