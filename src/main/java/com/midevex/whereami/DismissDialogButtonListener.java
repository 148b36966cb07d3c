/*
 * Click handler that dismisses the activity's exitDialog but leaves the activity running; a click
 * before exitDialog is assigned would throw.
 */
package com.midevex.whereami;

import android.view.View;

/**
 * DismissDialog class implements OnClickListener and the onClick() method, to dismiss the current Dialog when button is clicked.
 */
final class DismissDialogButtonListener implements View.OnClickListener
{
	final GetLocation activity;
	
	DismissDialogButtonListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) { activity.exitDialog.dismiss(); }
	
} //end - DismissDialogButton Listener
