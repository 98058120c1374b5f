/*
 * Wraps a GoogleApiClient for Games, Plus, AppState and Drive, and reports the outcome to a
 * GameHelperListener as succeeded, failed or canceled. setup must run before any other method that
 * touches _client, because the client is null until then. Whether to sign in automatically is kept
 * in a stored preference. onStart reconnects when that flag is set and no activity result is
 * pending. onActivityResult handles the answer from the resolution screen that _onConnectionFailed
 * launches.
 */
package up;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.gms.appstate.AppStateManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.drive.Drive;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.request.GameRequest;
import com.google.android.gms.plus.Plus;

import java.util.ArrayList;

final class GameHelper
{
	/**
	 * Request code for the resolution activity; onActivityResult matches on it to tell resolution
	 * answers from other results.
	 */
	private static final int ACTIVITY_RESULT_RESOLVE = 1000;
	private static final String PREF_CONNECT_ME = "GameHelper.ConnectMe";
		
	private Activity _activity = null;
	private ArrayList<GameRequest> _requests = null;
	private GoogleApiClient _client = null;
	private GameHelperListener _listener = null;
	private GoogleApiClient.ConnectionCallbacks _connectionCallbacks = null;
	private GoogleApiClient.OnConnectionFailedListener _connectionFailedListener = null;	
	
	/**
	 * Mirrors the stored preference. It is loaded in the constructor and changed only through
	 * setConnectMe, so the two stay in step.
	 */
	private boolean _connectMe = false;

	/**
	 * True while an activity result is awaited. It stops onStart from starting a second connect
	 * and is cleared at the end of onActivityResult.
	 */
	private boolean _wait = false;	
	
	/**
	 * Bit flags: each client has its own bit, and CLIENT_ALL (15) is the OR of 1, 2, 4 and 8.
	 */
	public static final int CLIENT_NONE = 0;
	public static final int CLIENT_GAMES = 1;
	public static final int CLIENT_PLUS = 2;	
	public static final int CLIENT_APPSTATE = 4;
	public static final int CLIENT_SNAPSHOT = 8;
	public static final int CLIENT_ALL = 15;	
		
	public interface GameHelperListener
	{
		public void onSignInSucceeded();
		public void onSignInFailed();
		public void onSignInCanceled();
	}	
		
	/**
	 * Only restores the auto sign-in flag; the client and callbacks are created later by setup.
	 */
	public GameHelper(Activity activity, int clients)
	{
		_connectMe = Core.getPrefBoolean(PREF_CONNECT_ME, false);
		_activity = activity;
	}
	
	/**
	 * Writes the preference only when the value actually changes.
	 */
	private void setConnectMe(boolean connectMe)
	{
		if (_connectMe != connectMe)
		{
			Core.setPrefBoolean(PREF_CONNECT_ME, connectMe);
			_connectMe = connectMe;
		}
	}
	
	private void _onConnected(Bundle connectionHint)
	{	
		if(Config.verbose)
			Debug.v("GameHelper._onConnected");
		
		// A null hint leaves the previously fetched request list in place.
		if(connectionHint != null)
			_requests = Games.Requests.getGameRequestsFromBundle(connectionHint);
		
		if(_listener != null)
			_listener.onSignInSucceeded();
	}
	
	private void _onConnectionFailed(ConnectionResult result)
	{
		if(Config.verbose)
			Debug.v("GameHelper._onConnectionFailed");

		// A resolvable failure opens the resolution screen, whose answer comes back through
		// onActivityResult. If that screen cannot be started, a plain connect is retried. An
		// unresolvable failure is reported to the listener.
		if(result.hasResolution())
		{
			try
			{
				result.startResolutionForResult(_activity, ACTIVITY_RESULT_RESOLVE);
			}
			catch (IntentSender.SendIntentException e)
			{
				_client.connect();
			}			
		}
		else
		{
			if(_listener != null)
				_listener.onSignInFailed();
		}
	}

	private void _onConnectionSuspended(int cause)
	{
		if(Config.verbose)
			Debug.v("GameHelper._onConnectionSuspended");
		
		// A suspended connection is reported the same way as a failed sign-in.
		if(_listener != null)
			_listener.onSignInFailed();
	}	
		
	public void WaitForResult()
	{
		_wait = true;
	}
	
	public void beginUserInitiatedSignIn()
	{
		if(Config.verbose)
			Debug.v("GameHelper.beginUserInitiatedSignIn");
		
		// Does nothing while a connection exists or is in progress. Otherwise it marks a result as
		// awaited and turns auto sign-in on, so later onStart calls reconnect.
		if(!_client.isConnected() && !_client.isConnecting())
		{
			_wait = true;
			setConnectMe(true);
			_client.connect();
		}
	}	
	
	public void disconnect()
	{
		if(Config.verbose)
			Debug.v("GameHelper.disconnect");
		
		if(_client.isConnected() || _client.isConnecting())
			_client.disconnect();
		
		// The listener is told sign-in failed even when nothing was connected.
		if(_listener != null)
			_listener.onSignInFailed();
	}
	
	public void enableDebugLog(boolean enabled)
	{
	}
	
	public GoogleApiClient getApiClient()
	{
		return _client;
	}
	
	public ArrayList<GameRequest> getRequests()
	{
		return _requests;
	}
	
	public boolean isConnecting()
	{
		return _client.isConnecting();
	}
	
	public boolean isSignedIn()
	{
		return _client.isConnected();
	}
	
	public void onActivityResult(int requestCode, int responseCode, Intent intent)
	{
		if(Config.verbose)
			Debug.v("GameHelper.onActivityResult");

		switch (requestCode)
		{
			// Success retries the connection unless one is already running; a cancel turns
			// automatic sign-in off; any other code is a failed sign-in.
			case ACTIVITY_RESULT_RESOLVE:
			{
				if (Config.verbose)
					Debug.v("GameHelper.ACTIVITY_RESULT_RESOLVE " + responseCode);

				if(responseCode == Activity.RESULT_OK)
				{
					if(!_client.isConnecting() && !_client.isConnected())
						_client.connect();
				}
				else if (responseCode == Activity.RESULT_CANCELED)
				{
					setConnectMe(false);
					
					if(_listener != null)
						_listener.onSignInCanceled();
				}
				else if(_listener != null)
					_listener.onSignInFailed();
				
				break;
			}

			default:
			{
				if(Config.verbose)
					Debug.v("GameHelper." + requestCode + " " + responseCode);
				
				// Response 10001 turns auto sign-in off and disconnects. Any other code reconnects
				// only when a result was awaited, auto sign-in is on and the client is idle.
				if (responseCode == 10001)
				{
					setConnectMe(false);
					disconnect();
				}
				else if(_wait && _connectMe && !_client.isConnected() && !_client.isConnecting())
					_client.connect();
		
				break;
			}
		}
		
		// Cleared after every result, so the next onStart may auto-connect again.
		if(_wait)
			_wait = false;
	}
	
	public void onStart(Activity activity)
	{
		if(Config.verbose)
			Debug.v("GameHelper.onStart");

		// Auto-connects only if auto sign-in is on, no result is pending and the client is idle.
		if(_connectMe && !_wait && !_client.isConnected() && !_client.isConnecting())
			_client.connect();
	}
	
	public void onStop()
	{
		if(Config.verbose)
			Debug.v("GameHelper.onStop");

		// Leaves the auto sign-in flag untouched, so the next onStart reconnects.
		if(_client.isConnected() || _client.isConnecting())
			_client.disconnect();
	}
	
	public void setConnectOnStart(boolean connectOnStart)
	{
	}
	
	public void setup(GameHelperListener listener)
	{
		if(Config.verbose)
			Debug.v("GameHelper.setup");

		_listener = listener;
		
		// Anonymous adapters forward the client's callbacks to the private handlers above.
		_connectionFailedListener = new GoogleApiClient.OnConnectionFailedListener()
		{
			@Override
			public void onConnectionFailed(ConnectionResult result)
			{
				GameHelper.this._onConnectionFailed(result);
			}
		};
		
		_connectionCallbacks = new GoogleApiClient.ConnectionCallbacks()
		{			
			@Override
			public void onConnected(Bundle connectionHint)
			{
				GameHelper.this._onConnected(connectionHint);
			}
			
			@Override
			public void onConnectionSuspended(int cause)
			{
				GameHelper.this._onConnectionSuspended(cause);
			}
		};
		
		GoogleApiClient.Builder builder = new GoogleApiClient.Builder(_activity);
		
		builder.addConnectionCallbacks(_connectionCallbacks);
		builder.addOnConnectionFailedListener(_connectionFailedListener);
    	builder.addApi(Games.API, Games.GamesOptions.builder().build());
    	builder.addScope(Games.SCOPE_GAMES);
    	builder.addApi(Plus.API);
    	builder.addScope(Plus.SCOPE_PLUS_LOGIN);
    	builder.addApi(AppStateManager.API);
    	builder.addScope(AppStateManager.SCOPE_APP_STATE);
    	builder.addApi(Drive.API);
    	builder.addScope(Drive.SCOPE_APPFOLDER);
    	
    	// The client is only built here; connecting happens in onStart, beginUserInitiatedSignIn
    	// or onActivityResult.
    	_client = builder.build();
	}
	
	public void signOut()
	{
		if(Config.verbose)
			Debug.v("GameHelper.signOut");

		// Account clearing and sign-out use the client, so they run before disconnect. Turning
		// auto sign-in off keeps onStart from signing back in, and disconnect then notifies the
		// listener.
		Plus.AccountApi.clearDefaultAccount(_client);
		Games.signOut(_client);
		
		setConnectMe(false);
		disconnect();
	}
}
