/*
 * Shows text received through the launching Intent in a selectable dialog. When the first line
 * contains one of a fixed set of patterns, that line is rewritten with the matching replacement
 * first.
 */
package com.rendalia.inficfs.landmark;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import unnamed.LocalizedStrings;

public class DebugActivity extends Activity {
	/**
	 * Parallel to replacements: patterns[j] pairs with replacements[j], and the first pattern
	 * found in the first line wins.
	 */
	private String[] patterns = new String[]{LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get("")};
	private String[] replacements = new String[]{LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get("")};
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		//setting intent
		Intent i = getIntent();
		// Stays empty when there is no Intent, so the dialog then shows no message.
		String message = "";
		//checking for intent
		if (i != null) {
			//getting extra data from intent
			String extra = i.getStringExtra(LocalizedStrings.get(""));
			//splitting string into lines
			String[] lines = extra.split("\n");
			//extracting message and formatting content
			try {
				for (int j = 0; j < patterns.length; j++) {
					if (lines[0].contains(patterns[j])) {
						message = replacements[j];
						// Appends what follows the first occurrence of the pattern, so first line
						// abcXYZ with pattern abc adds XYZ; the whole text follows after a
						// separator string.
						message += lines[0].substring(lines[0].indexOf(patterns[j]) + patterns[j].length(), lines[0].length());
						message += LocalizedStrings.get("") + extra;
						break;
					}
				}
				//checking if text is empty
				if (message.isEmpty()) {
					message = extra;
				}
			} catch (Exception e) {
				// Keeps whatever message was built so far and appends the stack trace.
				message += LocalizedStrings.get("") + Log.getStackTraceString(e);
			}
		}
		
		AlertDialog dialog = new AlertDialog.Builder(this)
		.setTitle(LocalizedStrings.get(""))
		.setMessage(message)
		.setPositiveButton(LocalizedStrings.get(""), new DebugCloseListener(this))
		.create();
		// The message view is looked up only after show(), once the dialog's content views exist,
		// and is made selectable so the text can be copied.
		dialog.show();
		((TextView)dialog.findViewById(android.R.id.message)).setTextIsSelectable(true);
	}
}
