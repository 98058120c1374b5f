// Stand-in for Google Play services' GoogleApiClient: no sign-in service here, a connection always succeeds.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

/**
 * A client for the APIs and scopes given to its builder. connect() posts the switch to connected
 * and onConnected(null) on the main looper; disconnect() ends it, and a pending connect then does
 * not fire.
 */
public class GoogleApiClient
{
	private static final String TAG = "GoogleApiClient";

	public interface ConnectionCallbacks
	{
		public void onConnected(Bundle connectionHint);
		public void onConnectionSuspended(int cause);
	}

	public interface OnConnectionFailedListener
	{
		public void onConnectionFailed(ConnectionResult result);
	}

	public static final class Builder
	{
		private final List<ConnectionCallbacks> _callbacks = new ArrayList<ConnectionCallbacks>();
		private final List<Object> _apis = new ArrayList<Object>();
		private final List<Object> _scopes = new ArrayList<Object>();

		/**
		 * The context is dropped here, while the Play services builder keeps it to reach the
		 * service.
		 */
		public Builder(Context context)
		{
		}

		public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
		{
			_callbacks.add(callbacks);
			return this;
		}

		/**
		 * Accepted only: the stand-in's connection never fails.
		 */
		public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
		{
			return this;
		}

		public Builder addApi(Object api)
		{
			_apis.add(api);
			return this;
		}

		/**
		 * The options are ignored here, whereas Play services applies them to the added API.
		 */
		public Builder addApi(Object api, Object options)
		{
			_apis.add(api);
			return this;
		}

		public Builder addScope(Object scope)
		{
			_scopes.add(scope);
			return this;
		}

		public GoogleApiClient build()
		{
			return new GoogleApiClient(_callbacks, _apis, _scopes);
		}
	}

	private final Handler _handler = new Handler(Looper.getMainLooper());
	private final List<ConnectionCallbacks> _callbacks;
	private final List<Object> _apis;
	private final List<Object> _scopes;
	private boolean _connecting = false;
	private boolean _connected = false;
	private Runnable _pending = null;

	private GoogleApiClient(List<ConnectionCallbacks> callbacks, List<Object> apis, List<Object> scopes)
	{
		_callbacks = new ArrayList<ConnectionCallbacks>(callbacks);
		_apis = new ArrayList<Object>(apis);
		_scopes = new ArrayList<Object>(scopes);
	}

	/**
	 * In Play services a connect can end in onConnectionFailed. Here every connect ends in
	 * onConnected after the main looper runs the posted task.
	 */
	public void connect()
	{
		if (_connecting || _connected)
			return;

		Log.i(TAG, "connect " + _apis + " " + _scopes);
		_connecting = true;
		_pending = new Runnable()
		{
			@Override
			public void run()
			{
				_pending = null;
				_connecting = false;
				_connected = true;
				for (ConnectionCallbacks callbacks : _callbacks)
					callbacks.onConnected(null);
			}
		};
		_handler.post(_pending);
	}

	public void disconnect()
	{
		Log.i(TAG, "disconnect");
		if (_pending != null)
		{
			_handler.removeCallbacks(_pending);
			_pending = null;
		}
		_connecting = false;
		_connected = false;
	}

	public boolean isConnected()
	{
		return _connected;
	}

	public boolean isConnecting()
	{
		return _connecting;
	}
}
