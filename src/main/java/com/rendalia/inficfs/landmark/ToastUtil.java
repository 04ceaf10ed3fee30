/*
 * Shows the given text in a short-duration toast for the given context.
 */
package com.rendalia.inficfs.landmark;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	
	public static int MODE_ONE = 1;
	public static int MODE_TWO = 2;
	public static int MODE_THREE = 3;
	
	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
