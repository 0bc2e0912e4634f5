/*
 * Adapts a String array to list rows: ArrayAdapter inflates list_row for each position and sets
 * the name as the text of its label view.
 */
package com.vallato.cricketcode;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.evdaza.livecricapp.R;

/**
 * List adapter for the channel lists: one list_row per name, the name in its label.
 */
public class ListHelper extends ArrayAdapter<String> {

	public ListHelper(Context context, String[] names) {
		super(context, R.layout.list_row, R.id.label, names);
	}
}
