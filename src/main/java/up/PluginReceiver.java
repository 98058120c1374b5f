/*
 * Keeps scheduled alerts in a static list stored in alerts.dat in the app's files directory. On
 * each broadcast, every alert whose time has passed is shown as a notification and dropped. The
 * list is loaded when the class is first initialized. addAlert and clearAlerts change it and
 * rewrite the file, and getAlerts sends it to Unity Base64-encoded. A notification reopens
 * PluginActivity carrying its trackPage, which startup passes to Analytics.
 */
package up;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public final class PluginReceiver extends BroadcastReceiver {

	private static final String CALLBACK_ALERTS_LOADED = "Core_onAlertsLoaded";
	private static final String CONFIG_FILE = "alerts.dat";
	private static final String CONFIG_EXTRA = "trackPage";
	
	private static class Alert {
		/**
		 * Time in milliseconds, compared with System.currentTimeMillis().
		 */
		public long 	time;
		public String 	title;
		public String	content;
		public String	trackPage;
	}
	
	private static class AlertInputStream extends DataInputStream {
		public AlertInputStream(InputStream in) {
			super(in);
		}
		/**
		 * Reads an int length, then that many bytes. A length of zero or less gives "".
		 */
		public final String readString() throws IOException {
			String result = "";
			int len = readInt();
			if (len > 0) {
				byte[] dst = new byte[len];
				read(dst,0, len);
				result = new String(dst,0,len);
			}
			return result;
		}
	}
	private static class AlertOutputStream extends DataOutputStream {
		public AlertOutputStream(OutputStream out) {
			super(out);
		}
		public final void writeString(String s) throws IOException {
			// null and "" both write length 0, so both read back as "".
			if (s == null) {
				writeInt(0);
			} else {
				byte[] dst = s.getBytes("utf-8");
				writeInt(dst.length);
				if (dst.length > 0) {
					write(dst);
				}	
			}
		}
	}	
	
	/**
	 * loadAlerts assigns a fresh list before reading, so after class initialization this is
	 * non-null even if the file could not be read.
	 */
	private static ArrayList<Alert> alerts = null;

	private final static void checkAlerts() {
		if (alerts!=null) {
			boolean saveMe = false;
			long now = System.currentTimeMillis();
			// Walks backwards so remove(i) never shifts entries not yet visited. The file is
			// written once at the end, and only if something was removed.
			for (int i= alerts.size()-1; i>=0; i--) {
				Alert a = alerts.get(i);
				if (a!=null) {
					// E.g. with now = 1500, an alert at 1000 is removed and raised, while one at
					// 2000 stays.
					if (a.time <= now) {
						alerts.remove(i);
						raiseAlert(a);
						saveMe = true;
					}					
				} else {
					alerts.remove(i);
					saveMe = true;
				}
			}
			if (saveMe)
				saveAlerts();
		}
	}

	protected final static void addAlert(long time, String title, String content, String trackPage) {
		if (alerts!=null) {
			Alert a = new Alert();
			a.time = time;
			a.title = title;
			a.content = content;
			a.trackPage = trackPage;
			alerts.add(a);
			saveAlerts();
		}
	}

	protected final static void clearAlerts() {
		if (alerts!=null) {
			alerts.clear();
			saveAlerts();
		}
	}
	
	/**
	 * Sends the count as a short, then for each alert its time followed by title, content and
	 * trackPage, Base64-encoded in the CALLBACK_ALERTS_LOADED callback.
	 */
	protected final static void getAlerts() {
		if (alerts!=null) {
			try {
				ArrayList<Alert> alerts = PluginReceiver.alerts;
				if (alerts != null) {
					final RawOutputStream out = new RawOutputStream();
					out.writeShort(alerts.size());
					if (alerts.size()>0) {
						for (int i=0; i< alerts.size(); i++) {
							Alert a = alerts.get(i);
							out.writeLong(a.time);
							out.writeString(a.title);
							out.writeString(a.content);
							out.writeString(a.trackPage);
						}
					}
					byte[] bdata = out.toByteArray();
					out.close();
					Core.Callback(CALLBACK_ALERTS_LOADED, Base64.encode(bdata));
				}
			} catch (Exception e) {
				Core.ex(e);
			}
		}
	}

	private final static void loadAlerts() {
		alerts = new ArrayList<PluginReceiver.Alert>();
		File f = new File(Core.application.getFilesDir(), CONFIG_FILE);
		try {
			if (f.exists()) {
				FileInputStream fis=new FileInputStream(f);
				AlertInputStream ais = new AlertInputStream(fis);
				try {
					// Expects the layout saveAlerts writes: an int count, then a long time and
					// three strings per alert. If reading fails partway, the alerts read so far
					// stay in the list.
					int n = ais.readInt();
					for (int i=0;i<n; i++) {
						Alert a = new Alert();
						a.time = ais.readLong();
						a.title = ais.readString();
						a.content = ais.readString();
						a.trackPage = ais.readString();
						alerts.add(a);
					}
				} finally {
					ais.close();
					fis.close();
				}
			}
		} catch (Exception e) {
			Core.ex(e);
		}
	}

	private final static void saveAlerts() {
		if (alerts!=null) {
			ArrayList<Alert> alerts = PluginReceiver.alerts;
			File f = new File(Core.application.getFilesDir(), CONFIG_FILE);
			try {
				if (alerts != null) {
					// The whole file is replaced on every change: written beside it, then renamed over
					// it, so a failed write leaves the last saved alerts.
					File tmp = new File(f.getPath()+".tmp");
					FileOutputStream fos=new FileOutputStream(tmp);
					AlertOutputStream aos = new AlertOutputStream(fos);
					try {
						aos.writeInt(alerts.size());
						if (alerts.size()>0) {
							for (int i=0; i< alerts.size(); i++) {
								Alert a = alerts.get(i);
								aos.writeLong(a.time);
								aos.writeString(a.title);
								aos.writeString(a.content);
								aos.writeString(a.trackPage);
							}
						}
					} finally {
						aos.close();
						fos.close();
					}
					tmp.renameTo(f);
				}
			} catch (Exception e) {
				Core.ex(e);
			}
		}
	}

	/**
	 * Does nothing if the notification service or the alert is missing.
	 */
	private final static void raiseAlert(Alert a) {
		NotificationManager nm = (NotificationManager)Core.application.getSystemService(Context.NOTIFICATION_SERVICE);
		if (nm!=null && a!=null) {
			int iconID = 0;
			if (Core.getAndroidSDKVersion()>=20) {
				iconID = Core.getRDrawable("mmusia_notif");
			}			
			if (iconID==0)
				iconID = Core.getRDrawable("app_icon"); 
			Notification n = new Notification();
			n.defaults |= Notification.DEFAULT_SOUND;
			n.defaults |= Notification.DEFAULT_VIBRATE;
			n.flags |= Notification.FLAG_AUTO_CANCEL;
	        n.icon = iconID;
	        Intent notificationIntent = new Intent(Core.application, PluginActivity.class);
	        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        notificationIntent.putExtra(CONFIG_EXTRA, a.trackPage);
	        // Request code 0 with FLAG_UPDATE_CURRENT means a newer alert replaces the trackPage
	        // extra of an earlier pending intent.
	        PendingIntent pi = PendingIntent.getActivity(Core.application, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
	        n.setLatestEventInfo(Core.application, a.title, a.content, pi);
	        // Id 0 is used for every alert, so a new notification replaces one still showing.
	        nm.notify(0, n);
		}
	}

	/**
	 * Only when Core.useA is set: if the launching intent carries trackPage from a notification,
	 * that page is passed to Analytics.track.
	 */
	protected final static void startup(Bundle savedInstanceState) {
		if (Config.debug)
			Debug.v("Core.startup");
		try {
			if (Core.useA) {
				Intent i = Core.activity.getIntent();
				if (i!= null && i.hasExtra(CONFIG_EXTRA)) {
					String s = i.getExtras().getString(CONFIG_EXTRA);
					if (s!=null)
						Analytics.track(s);
				}
			}
		} catch (Exception e) {
			Core.ex(e);
		}
	}

	static {
		// Runs on first use of the class, for example the first broadcast or the first addAlert
		// call.
		try {
			loadAlerts();
		} catch (Exception e) {
			Core.ex(e);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's contents are never read; any non-null broadcast triggers a check.
		if (intent!=null) {
			try {
				checkAlerts();
			} catch (Exception e) {
				Core.ex(e);
			}
		}
	}
	
}
