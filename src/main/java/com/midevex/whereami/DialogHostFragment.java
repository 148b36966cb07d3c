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
	
	@Override
	public final Dialog onCreateDialog(Bundle savedInstanceState) { return dialog; }

	public final void setDialog(Dialog d) { dialog = d; }
	
} //end - DialogHostFragment
