/*
 * Application subclass that initializes the Parse SDK when the process starts and keeps
 * process-wide values in memory, reached by casting getApplication() to this type. Each value
 * starts as null, zero or false until its setter runs.
 */
package com.vallato.cricketcode;

import android.app.Application;

import com.parse.Parse;

public class Global extends Application {
	
	private String admobAdUnit;
	private String fbPlacementID;
	private String newsUrl;
	private String scoreUrl;
	private String inReview;
	private int adCount;
	private boolean showAppnext;
		
	@Override
    public void onCreate() {
        super.onCreate();
        
        Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID","YOUR_PARSE_CLIENT_KEY");
    }
	
	
	/**
	 * MainList.onRestart reads this flag and resets it to false before showing an Appnext
	 * interstitial, so each time it is set to true yields at most one interstitial.
	 */
	public boolean getShowAppnext()
	{
		return showAppnext;
	}
	
	public void setShowAppnext(boolean showAd)
	{
		this.showAppnext = showAd;
	}
	
	public int getAdCount()
	{
		return adCount;
	}
	
	public void setAdCount(int adCount)
	{
		this.adCount = adCount;
	}
	
	public String getInReview()
	{
		return this.inReview;
	}
	
	public void setInReview(String inReview)
	{
		this.inReview = inReview;
	}
	
	public String getScoreUrl()
	{
		return this.scoreUrl;
	}
	
	public void setScoreUrl(String scoreUrl)
	{
		this.scoreUrl = scoreUrl;
	}
	
	public String getNewsUrl()
	{
		return this.newsUrl;
	}
	
	public void setNewsUrl(String newsUrl)
	{
		this.newsUrl = newsUrl;
	}
	
	public String getFbPlacementID()
	{
		return this.fbPlacementID;
	}
	
	public void setFbPlacementID(String placementID)
	{
		this.fbPlacementID = placementID;
	}
	
	public String getAdmobAdUnit()
	{
		return this.admobAdUnit;
	}
	
	public void setAdmobAdUnit(String admobAdUnit)
	{
		this.admobAdUnit = admobAdUnit;
	}
}
