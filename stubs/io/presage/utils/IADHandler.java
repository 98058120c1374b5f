// Stand-in for the Presage (Ogury) SDK's IADHandler: the answer to one adToServe.
package io.presage.utils;

/**
 * Exactly one of the two is called, on the main thread.
 */
public interface IADHandler
{
	void onAdFound();

	void onAdNotFound();
}
