/*
 * Click handler that dismisses the activity's exitDialog and then finishes the activity, so the
 * dialog is gone before the activity closes; exitDialog must be set before any click.
 */
package com.midevex.whereami;

import android.view.View;

/**
 * DismissDialogAndFinishButton class implements OnClickListener and the onClick() method.<br>
 * Dismiss the current Dialog and Finish the current Activity.
 */
final class DismissDialogAndFinishButtonListener implements View.OnClickListener
{
	final GetLocation activity;
	
	DismissDialogAndFinishButtonListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) { activity.exitDialog.dismiss(); activity.finish(); }
	
} //end - DismissDialogAndFinishButton Listener
