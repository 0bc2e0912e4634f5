/*
 * Plays one stream in a VideoView with a MediaController attached. A progress bar shows until the
 * player reports it is prepared. The address comes from the launching intent, as MainList and
 * SubListScreen put it under "url".
 */
package com.vallato.cricketcode;

import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.evdaza.livecricapp.R;

/**
 * Plays the stream given in the "url" extra.
 */
public class PlayTv extends Activity {

	/**
	 * Kept as a field so that the anonymous prepared listener can reach it after onCreate has
	 * returned.
	 */
	private ProgressBar bar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.play_tv);

		// MainList shows one interstitial when the user comes back from the player.
		((Global) this.getApplication()).setShowAppnext(true);

		bar = findViewById(R.id.progressBar);

		VideoView videoView = findViewById(R.id.video_View);
		videoView.setMediaController(new MediaController(this));
		videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
			public void onPrepared(MediaPlayer mp) {
				// This is the only place the bar is hidden, so it stays visible if the stream
				// never prepares.
				bar.setVisibility(View.GONE);
			}
		});
		videoView.setVideoURI(Uri.parse(getIntent().getExtras().getString("url")));
		// VideoView keeps a start request made before preparation and begins playback once the
		// stream is prepared, so calling it right after setVideoURI is enough.
		videoView.start();
	}
}
