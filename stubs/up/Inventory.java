// Stand-in for the Play billing helper's Inventory.
package up;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases the store holds.
 */
public class Inventory
{
	private final List<Purchase> _purchases;

	Inventory(List<Purchase> purchases)
	{
		_purchases = new ArrayList<Purchase>(purchases);
	}

	public List<Purchase> getAllPurchases()
	{
		return _purchases;
	}
}
