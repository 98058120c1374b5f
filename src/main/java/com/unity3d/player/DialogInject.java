package com.unity3d.player;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Asks the user to install the companion app. It shows itself while that app is missing and
 * cannot be cancelled; the activity dismisses it once the app is installed.
 */
public class DialogInject extends Dialog {
	static final String PACKAGE = "com.upgadata.up7723";
	static final int REQUEST_INSTALL = 7723;

	private final Activity activity;

	public DialogInject(Activity activity) {
		super(activity);
		this.activity = activity;
		setCancelable(false);
		if (!isAppInstalled(activity, PACKAGE))
			show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setBackgroundColor(Color.WHITE);
		layout.setPadding(32, 32, 32, 32);
		TextView text = new TextView(activity);
		text.setText("Please install " + PACKAGE + " to play.");
		text.setTextColor(Color.BLACK);
		layout.addView(text);
		Button install = new Button(activity);
		install.setText("Install");
		install.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The answer comes back to the activity's onActivityResult.
				activity.startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + PACKAGE)), REQUEST_INSTALL);
			}
		});
		layout.addView(install);
		setContentView(layout);
	}

	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
