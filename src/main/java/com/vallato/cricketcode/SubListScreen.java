/*
 * Loads a sub list synchronously in onCreate, before any tap can happen. The JSON array is split
 * into two parallel arrays: the names go to a ListHelper, and the streams are kept by index. A tap
 * maps its position back to the stream and starts PlayTv with it. Any failure while fetching or
 * parsing shows MainList's connection error dialog, and no click listener is set.
 */
package com.vallato.cricketcode;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evdaza.livecricapp.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URL;
import java.util.Scanner;

/**
 * Shows a sub list: "link" is the address of a JSON document and "key" names the array in it,
 * whose entries carry "name" and "stream" like MainList's rows. A tap plays the entry.
 */
public class SubListScreen extends Activity {

	/**
	 * Same length and order as the adapter's names, so a list position is also an index here; it
	 * is filled only when the whole load succeeds.
	 */
	String[] streamsList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		// The load below finishes inside onCreate, so there is never anything to wait for here.
		findViewById(R.id.progressBar).setVisibility(View.GONE);

		ListView listView = findViewById(R.id.channels_list);
		Bundle extras = getIntent().getExtras();

		// Read on the main thread, which MainList's StrictMode policy permits.
		try (Scanner scanner = new Scanner(new URL(extras.getString("link")).openStream(), "UTF-8")) {
			// The "\\A" delimiter makes next() return the whole body as one token; an empty body
			// throws NoSuchElementException, which the catch below handles like any other failure.
			JSONArray entries = new JSONObject(scanner.useDelimiter("\\A").next())
					.getJSONArray(extras.getString("key"));
			String[] namesList = new String[entries.length()];
			streamsList = new String[entries.length()];
			for (int i = 0; i < entries.length(); i++) {
				namesList[i] = entries.getJSONObject(i).getString("name");
				// An entry that lacks "name" or "stream" throws JSONException, which fails the
				// whole list rather than skipping that entry.
				streamsList[i] = entries.getJSONObject(i).getString("stream");
			}
			listView.setAdapter(new ListHelper(this, namesList));
		} catch (Exception e) {
			// AppTest shows that pressing OK on this dialog finishes this screen, both when the
			// fetch fails and when the key is missing from the document.
			MainList.showInternetError(this);
			// The listener is never set on failure, so streamsList is only read after it has been
			// fully filled.
			return;
		}

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent it = new Intent(SubListScreen.this, PlayTv.class);
				it.putExtra("url", streamsList[position]);
				startActivity(it);
			}
		});
	}
}
