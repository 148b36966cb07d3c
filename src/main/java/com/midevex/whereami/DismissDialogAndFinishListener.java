/*
 * Click handler that first dismisses the activity's exitDialog and then calls finish(), closing
 * the screen; exitDialog must be non-null when the click arrives.
 */
package com.midevex.whereami;

import android.view.View;

/**
 * DismissDialogAndFinish class implements OnClickListener and the onClick() method.<br>
 * Dismiss the current Dialog and Finish the current Activity.
 */
final class DismissDialogAndFinishListener implements View.OnClickListener
{
	final GetLocation activity;
	
	DismissDialogAndFinishListener(GetLocation _activity) { activity = _activity; }
	
	public final void onClick(View v) { activity.exitDialog.dismiss(); activity.finish(); }
	
} //end - DismissDialogAndFinish
