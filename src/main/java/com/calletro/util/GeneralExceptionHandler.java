/*
 * Turns an exception into user feedback: without a network connection it shows the localized
 * no_connection text, and with one an APDeviceIdException opens a dialog while any other exception
 * shows the general_error text.
 */
package com.calletro.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.calletro.identityservice.exception.APDeviceIdException;
import com.calletro.util.ui.Toaster;

public class GeneralExceptionHandler {
	public static void handleException(final Context context, final Exception exception) {
    	if(OSUtil.hasNetworkConnection(context)) {
    		if(exception instanceof APDeviceIdException) {
				handleDeviceIdException(context);
    		} else {
    			showToast(context, StringUtil.getTextFromKeyWithFallback("general_error"));
    		}
    	} else {
    		showToast(context, StringUtil.getTextFromKeyWithFallback("no_connection"));
    	}
    }

	/**
	 * Tries to center the toast text by reaching into the toast's own view, and any failure in
	 * that cast or child lookup falls back to a plain Toaster message.
	 */
	private static void showToast(Context context, String errorMessage) {
		try {
			Toast toast = Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT);
			LinearLayout contentView = (LinearLayout)toast.getView();
			TextView textView = (TextView) contentView.getChildAt(0);
			textView.setGravity(Gravity.CENTER_HORIZONTAL);
			toast.show();
		} catch(Exception e) {
			Toaster.toast(context, errorMessage);
		}
	}

	/**
	 * The OK button finishes the hosting activity only when the context is an Activity.
	 */
	public static void handleDeviceIdException(final Context context) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(StringUtil.getTextFromKey("device_id_exception_title")).setMessage(StringUtil.getTextFromKey("device_id_exception_message"))
		.setPositiveButton(StringUtil.getTextFromKey("ok_btn"), new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(context instanceof Activity) {
					dialog.dismiss();
					((Activity)context).finish();
				}
			}
		});
		// An exception from creating or showing the dialog is printed, and the dialog simply does
		// not appear.
		try {
			AlertDialog alert = alertDialog.create();
			alert.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
