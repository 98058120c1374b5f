// Stand-in for Google Play games services' GameRequest.
package com.google.android.gms.games.request;

/**
 * A game request sent by another player; nothing here reads its content.
 */
public interface GameRequest
{
}
