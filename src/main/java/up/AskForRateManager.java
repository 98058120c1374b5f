package up;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Asks the player to rate the game; once Rate or Never was chosen, start() asks no more.
 */
final class AskForRateManager {

	private static final String PREF_DONE = "AskForRate.Done";


	/*
	 *  Methods
	 */
	public static final void show() {
		if (Config.debug) Debug.v("AskForRateManager.show");

		AlertDialog.Builder builder = new AlertDialog.Builder(Core.activity);
		builder.setTitle("Rate this game");
		builder.setMessage("If you enjoy this game, please take a moment to rate it. Thank you!");
		builder.setPositiveButton("Rate", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				Core.setPrefBoolean(PREF_DONE, true);
				try {
					Core.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + Core.activity.getPackageName())));
				}
				catch (Exception ex) { Core.ex(ex); }
			}
		});
		builder.setNeutralButton("Later", null);
		builder.setNegativeButton("Never", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface di, int which) {
				Core.setPrefBoolean(PREF_DONE, true);
			}
		});
		builder.show();
	}

	/**
	 * Shows the dialog unless Rate or Never was chosen before.
	 */
	public static final void start() {
		if (Config.debug) Debug.v("AskForRateManager.start");

		if (!Core.getPrefBoolean(PREF_DONE, false)) show();
	}

	
	/*
	 *  Members
	 */
	private AskForRateManager() {}
}
