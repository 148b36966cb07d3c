/*
 * Dialog button handler that cancels the dialog it belongs to; cancel() also fires any cancel
 * listener set on that dialog before dismissing it.
 */
package com.midevex.whereami;

import android.content.DialogInterface;

/**
 * CancelDialogListener class implements OnClickListener and the onClick() method for a Dialog button.
 * Just cancels the current Dialog.
 */
final class CancelDialogListener implements DialogInterface.OnClickListener
{
	final GetLocation activity;
	
	CancelDialogListener(GetLocation _activity) { activity = _activity; }

	public final void onClick(DialogInterface dia, int button) { dia.cancel(); }

} //end - CancelDialogListener
