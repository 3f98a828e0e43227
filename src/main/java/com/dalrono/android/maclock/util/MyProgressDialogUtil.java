/*
 * Shows one modal progress dialog kept in a static field and dismisses it; a second showDialog
 * before dismissDialog replaces the reference, so only the newer dialog gets dismissed.
 */
package com.dalrono.android.maclock.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 显示对话框
 */
public class MyProgressDialogUtil {
	
	private static ProgressDialog progressDialog;
	
	public static void showDialog(Context context,String content){
		// Not indeterminate and not cancelable, so the back key cannot close it; only
		// dismissDialog does.
		progressDialog = ProgressDialog.show(context, null, content, false, false);
	}
	
	public static void dismissDialog(Context context){
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}
}
