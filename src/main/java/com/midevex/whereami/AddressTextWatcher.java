/*
 * Calls getAddress() on the GetLocation it holds after every edit of the watched text, so each
 * change starts a new address lookup.
 */
package com.midevex.whereami;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * AddressTextWatcher class implements a TextWatcher that calls getAddress() on the activity
 * after the watched text has changed.
 */
final class AddressTextWatcher implements TextWatcher
{
	final GetLocation activity;
	
	AddressTextWatcher(GetLocation _activity) { activity = _activity; }
	
	public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
	public void onTextChanged(CharSequence s, int start, int before, int count) { }
	
	public final void afterTextChanged(Editable s) {
		// Any exception from getAddress() is swallowed here, so a failed lookup never breaks text
		// editing.
		try
		{
			activity.getAddress();
		}
		catch (Exception ex) { }
	} //end - afterTextChanged
	
} //end - AddressTextWatcher
