/*
 * Activity that loads the channel catalogue from the Parse class MainList, lists each row's name,
 * and opens the matching screen on tap. The query callback fills static parallel arrays indexed by
 * list position, installs the adapter and click listener, and requests a StartApp ad. Tapping a
 * row chooses among a Play Store listing, the PlayTv player and SubListScreen. A missing
 * connection or a failed query shows a dialog that finishes the activity.
 */
package com.vallato.cricketcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.appnext.appnextinterstitial.InterstitialManager;
import com.parse.FindCallback;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseQuery;
import com.evdaza.livecricapp.R;
import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.StartAppAd;

import java.util.List;

public class MainList extends Activity {

	/**
	 * Parallel arrays filled together in the query callback: index i holds the name, stream value
	 * and type of the i-th row shown in the list.
	 */
	static String[] channelList = null;
	static String[] linksList = null;
	static int[] typesList = null;	
	AlertDialog.Builder builder;

	ListView listView;
	Intent rateAppIntent = null;	
	private ProgressBar bar;

    private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
        getActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.theme_color)));
        getActionBar().setTitle(Html.fromHtml("<font color=\"#ffffff\">" + getString(R.string.app_name) + "</font>"));

		setContentView(R.layout.list);

		// On API levels above GINGERBREAD this permits every operation, including network and disk
		// access, on the main thread.
		if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) 
		  {
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		  }
		
		bar = findViewById(R.id.progressBar);
	
		listView = findViewById(R.id.channels_list);
		listView.setClickable(true);
			
		if(hasConnection()){
			loadChannelsListFromParse();
		}else{
			bar.setVisibility(View.GONE);
			showInternetError(MainList.this);
		}			
		
	}
	
	 @Override
	    public void onResume() {
	        super.onResume();
	        startAppAd.onResume();
	    }

	    @Override
	    public void onPause() {
	        super.onPause();
	        startAppAd.onPause();
	    }

	@Override
	public void onDestroy(){
		super.onDestroy();
       if (builder != null) {  
			builder = null;
       }
	}
	
	@Override
	protected void onRestart() {
	    super.onRestart();
	    // The flag is cleared before the interstitial is shown, so one true value produces a
	    // single interstitial on the next restart.
	    if(((Global)this.getApplication()).getShowAppnext()){
	    	 ((Global)this.getApplication()).setShowAppnext(false);
	    	 InterstitialManager.showInterstitial(this, "YOUR_APPNEXT_PLACEMENT_ID", 0);
	    }
	}
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Its OK button finishes the given activity, so a failed start returns the user to the
	 * previous screen.
	 */
	static void showInternetError(final Activity activity){
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);	
		builder.setTitle("Internet Connection Error!");			
		builder.setMessage("Something went wrong with your internet connection."
				+ " Please check your settings and try again.");
		builder.setPositiveButton("OK", new
		DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			activity.finish();
		}
		});
		builder.show();
	}
	
	private void loadChannelsListFromParse(){
		
		// Rows whose type is -1 are left out; the rest come back sorted by position, at most 500
		// of them.
		ParseQuery<ParseObject> query = ParseQuery.getQuery("MainList");
		query.whereNotEqualTo("type", -1);
		query.orderByAscending("position");
	    query.setLimit(500);
	    query.findInBackground(new FindCallback<ParseObject>() {
	    public void done(List<ParseObject> channelsList, ParseException e) {
	    if (e == null) {
	    	// All five arrays get the result's size, so one list position indexes each of them.
	    	channelList = new String[channelsList.size()];
			linksList = new String[channelsList.size()];
			newLinksList = new String[channelsList.size()];
			keysList = new String[channelsList.size()];
			typesList = new int[channelsList.size()];
			
	        for (int i = 0; i < channelsList.size(); i++) {
	        	channelList[i] = channelsList.get(i).getString("name");
	        	linksList[i] = channelsList.get(i).getString("stream");
	        	typesList[i] = channelsList.get(i).getNumber("type").intValue();
	        	// A row with a source stores that source and its key; a row without one stores
	        	// "no" in both, which the click handler reads as a direct entry chosen by type.
	        	if(channelsList.get(i).getString("source") != null){
	        		newLinksList[i] = channelsList.get(i).getString("source");
	        		keysList[i] = channelsList.get(i).getString("key");
	        	}else{
	        		newLinksList[i] = "no";
	        		keysList[i] = "no";
	        	}
	        	
	        }  
	        
	        listView.setAdapter(new ListHelper(MainList.this, channelList));
			bar.setVisibility(View.GONE);
			
			// The ad is shown as soon as it arrives; a failed load is ignored.
			startAppAd.loadAd(new AdEventListener() {	
				@Override  
				public void onReceiveAd(Ad ad) {
					startAppAd.showAd();  
				}
				@Override
	            public void onFailedToReceiveAd(Ad ad) {
	            }
			});
	        
	        
			// The listener is set only after a successful load, so taps are not handled before the
			// arrays exist.
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					
					if(hasConnection()){
						// Any exception from the lookup or startActivity is logged, and the tap
						// does nothing more.
						try{    
							if (newLinksList[position].equals("no")) {	
								
								// entries with a positive type point to a store listing
								if(typesList[position] > 0){
									Uri uri = Uri.parse("market://details?id="+linksList[position]);
									rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
									startActivity(rateAppIntent);								
									
								}else{
									// Type zero or below (-1 never arrives, being filtered out)
									// passes the stream to PlayTv under the key "url".
									Bundle mBundle = new Bundle();
									mBundle.putString("url", linksList[position]);
									Intent it = new Intent(MainList.this,PlayTv.class);
									it.putExtras(mBundle);
									startActivity(it);	
								}		
								
							} else {
								// Rows with a source open SubListScreen with the source as "link"
								// and its key as "key".
								Bundle mBundle = new Bundle();
								mBundle.putString("link", newLinksList[position]);
								mBundle.putString("key", keysList[position]);
								Intent it = new Intent(MainList.this,SubListScreen.class);
								it.putExtras(mBundle);
								startActivity(it);	
							}
						    
						} catch (Exception e) {
							Log.e("MainList", "Could not open row " + position, e);
						}
						
					}else{

						// Unlike showInternetError, this dialog's OK does nothing, so the list
						// stays open for another try.
						AlertDialog.Builder builder = new AlertDialog.Builder(MainList.this);	
						builder.setTitle("Internet Connection Error!");			
						builder.setMessage("Something went wrong with your internet connection."
								+ " Please check your settings and try again.");
						builder.setPositiveButton("OK", new
						DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
						});
						builder.show();
					}
					
			}});
			
	        
	    } else {
	    		bar.setVisibility(View.GONE);
	    		showInternetError(MainList.this);
	    	}
    	}
    	});
	}	
	
	/**
	 * Checks Wi-Fi, then mobile, then the active network, returning true at the first one reported
	 * connected, and false only when none is.
	 */
	public boolean hasConnection() {
	    ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
 
	    NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
	    if (wifiNetwork != null && wifiNetwork.isConnected()) {
	        return true;
	    }
 
	    NetworkInfo mobileNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
	    if (mobileNetwork != null && mobileNetwork.isConnected()) {
	        return true;
	    }
 
	    NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
	    if (activeNetwork != null && activeNetwork.isConnected()) {
	        return true;
	    }
 
	    return false;
	}
	
	static String[] newLinksList = null;
    static String[] keysList = null;
	
}
