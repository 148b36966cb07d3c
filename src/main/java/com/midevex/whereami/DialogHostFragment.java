/*
 * Wraps a ready-built Dialog in a support DialogFragment so the fragment manager shows and
 * dismisses it; setDialog must be called before the fragment is shown, because onCreateDialog just
 * returns that field.
 */
package com.midevex.whereami;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * DialogHostFragment class extends from DialogFragment and shows the Dialog that was handed to it with setDialog().
 */
public final class DialogHostFragment extends DialogFragment
{
	private Dialog dialog = null;
	
	/** A fragment restored without its Dialog, after rotation or process restore, shows nothing instead of failing. */
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) {
		if (dialog == null) setShowsDialog(false);
		return dialog;
	}

	/**
	 * The Dialog is held only in this field and is not saved with the fragment's state.
	 */
	public final void setDialog(Dialog d) { dialog = d; }
	
} //end - DialogHostFragment
