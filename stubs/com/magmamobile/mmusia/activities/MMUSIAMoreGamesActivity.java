// Stand-in for MMUSIA's more-games screen, written from this project's calls only.
package com.magmamobile.mmusia.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A plain screen saying "More games".
 */
public class MMUSIAMoreGamesActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		TextView text = new TextView(this);
		text.setText("More games");
		text.setTextSize(24);
		text.setTextColor(Color.BLACK);
		text.setBackgroundColor(Color.WHITE);
		text.setGravity(Gravity.CENTER);
		setContentView(text);
	}
}
