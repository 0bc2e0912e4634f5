/*
 * Robolectric tests that drive the app end to end. Each test seeds rows into the MainList class of
 * a local Parse Server through its REST API, starts MainList through the launcher intent and waits
 * until the query result fills the list. It then taps rows and checks the intents started, the
 * error dialogs and the ad log lines written by the stubs. Rows a test creates are deleted after
 * it; tests that change schema permissions or start an HTTP server undo this in finally blocks.
 * Launch reuses launch and shownRows.
 */
package com.vallato.cricketcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.evdaza.livecricapp.R;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

/** What the app does, each from its launcher start against the local Parse Server. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

	/**
	 * Holds the objectIds of the rows this test created, so cleanup deletes only these. Other rows
	 * in the class may still show, which is why tests check membership and relative order, never
	 * the exact list.
	 */
	private final List<String> rowIds = new ArrayList<>();

	/** Calls the local Parse Server's REST API with the master key. */
	static String parseRest(String method, String path, String body) throws Exception {
		// path is relative to the Parse mount, for example "classes/MainList",
		// "classes/MainList/<id>" or "schemas/MainList".
		HttpURLConnection c = (HttpURLConnection) new URL("http://localhost:1337/parse/" + path).openConnection();
		c.setRequestMethod(method);
		c.setRequestProperty("X-Parse-Application-Id", "YOUR_PARSE_APPLICATION_ID");
		c.setRequestProperty("X-Parse-Master-Key", "local-master-key");
		// A null body means none is sent, as for GET and DELETE.
		if (body != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/json");
			c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
		}
		// HttpURLConnection.getInputStream throws for a 4xx or 5xx status, so a rejected REST call
		// fails the test instead of returning an error body.
		try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	private void addRow(String json) throws Exception {
		// Parse answers a created object with JSON that carries its objectId; it is recorded here
		// for removeRows.
		rowIds.add(new JSONObject(parseRest("POST", "classes/MainList", json)).getString("objectId"));
	}

	@After
	public void removeRows() throws Exception {
		for (String id : rowIds) {
			parseRest("DELETE", "classes/MainList/" + id, null);
		}
	}

	/** Starts the manifest's launcher activity, as the launcher does. */
	static ActivityController<MainList> launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(MainList.class.getName(), launcher.getComponent().getClassName());
		// setup() runs create, start, postCreate, resume and visible, so MainList is fully resumed
		// when this returns, but its query may still be pending.
		return Robolectric.buildActivity(MainList.class, launcher).setup();
	}

	/** Idles the main looper until done holds, so that Parse's answer is delivered. */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		// Gives up after 200 rounds of 50 ms, about 10 seconds. The sleep lets the background
		// answer arrive, and idle runs the callbacks it posted to the main looper.
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Checks once more so that a timeout fails with an assertion instead of letting the test
		// go on with an unloaded screen.
		assertTrue(done.getAsBoolean());
	}

	static List<String> shownRows(Activity activity) throws InterruptedException {
		ListView list = activity.findViewById(R.id.channels_list);
		// An adapter is only set once the rows are known, so its presence marks a loaded list.
		waitFor(() -> list.getAdapter() != null);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// A null convertView makes the adapter inflate a fresh row, so labels are read even
			// for rows the ListView has not laid out.
			View row = list.getAdapter().getView(i, null, list);
			names.add(((TextView) row.findViewById(R.id.label)).getText().toString());
		}
		return names;
	}

	private MainList tapRow(ActivityController<MainList> controller, String name) throws Exception {
		// The name must be shown: a missing one gives -1, which is passed on as the position.
		int position = shownRows(controller.get()).indexOf(name);
		ListView list = controller.get().findViewById(R.id.channels_list);
		// The clicked view is null, so the activity's item listener can rely only on the position.
		list.performItemClick(null, position, position);
		return controller.get();
	}

	private static void goOffline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).clearAllNetworks();
		// This changes only Android's view of connectivity; parseRest uses plain JVM sockets and
		// still reaches the server.
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Asserts the connection error dialog is up, then presses its OK. */
	private static void pressErrorOk() throws InterruptedException {
		// The dialog can come from an asynchronous callback, so it is waited for rather than
		// expected at once.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Internet Connection Error!", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs whatever the OK click posted, such as finishing the activity, before the caller
		// checks isFinishing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startShowsMainListWithThemedActionBar() throws Exception {
		MainList main = launch().get();
		assertTrue(main.getApplication() instanceof Global);
		Spanned title = (Spanned) main.getActionBar().getTitle();
		assertEquals(main.getString(R.string.app_name), title.toString());
		// The first ForegroundColorSpan on the title must be white.
		assertEquals(Color.WHITE, title.getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
		View bar = main.getWindow().getDecorView().findViewById(
				main.getResources().getIdentifier("action_bar_container", "id", "android"));
		// Reads the action bar container's private mBackground field by reflection, so this
		// depends on the field name in Robolectric's framework classes.
		ColorDrawable background = ReflectionHelpers.getField(bar, "mBackground");
		assertEquals(main.getColor(R.color.theme_color), background.getColor());
		// Also requires the list to load, so a start that never shows rows fails this test.
		shownRows(main);
	}

	@Test
	public void channelListHidesTypeMinusOneAndOrdersByPosition() throws Exception {
		// Rows are added out of position order, so the check below proves sorting by "position"
		// and not by creation.
		addRow("{\"name\":\"Second\",\"stream\":\"s2\",\"type\":0,\"position\":2}");
		// This row has the lowest position but type -1, so it must not show at all; types 0 and 1
		// do show.
		addRow("{\"name\":\"Hidden\",\"stream\":\"s0\",\"type\":-1,\"position\":0}");
		addRow("{\"name\":\"First\",\"stream\":\"s1\",\"type\":1,\"position\":1}");
		MainList main = launch().get();
		List<String> rows = shownRows(main);
		assertTrue(main.<ListView>findViewById(R.id.channels_list).getAdapter() instanceof ListHelper);
		// The first check also rules out First being absent, since indexOf would give -1.
		assertTrue(rows.indexOf("First") >= 0 && rows.indexOf("First") < rows.indexOf("Second"));
		assertFalse(rows.contains("Hidden"));
		assertEquals(View.GONE, main.findViewById(R.id.progressBar).getVisibility());
	}

	@Test
	public void offlineStartShowsErrorAndOkClosesMainList() throws Exception {
		goOffline();
		MainList main = launch().get();
		pressErrorOk();
		assertTrue(main.isFinishing());
	}

	@Test
	public void failedQueryShowsErrorAndOkClosesMainList() throws Exception {
		// Creates the class, and so its schema, before the schema's permissions are read and
		// saved.
		addRow("{\"name\":\"Denied\",\"stream\":\"s\",\"type\":0,\"position\":1}");
		String saved = new JSONObject(parseRest("GET", "schemas/MainList", null))
				.getJSONObject("classLevelPermissions").toString();
		// An empty "find" permission lets no client query the class, so the app's query fails. The
		// master key bypasses class permissions, which lets cleanup still reach the server.
		parseRest("PUT", "schemas/MainList", "{\"classLevelPermissions\":{\"find\":{}}}");
		try {
			MainList main = launch().get();
			pressErrorOk();
			assertTrue(main.isFinishing());
		} finally {
			// Restores the saved permissions even when the test fails, so later tests can query
			// again.
			parseRest("PUT", "schemas/MainList", "{\"classLevelPermissions\":" + saved + "}");
		}
	}

	@Test
	public void tapOnPositiveTypeOpensStoreListing() throws Exception {
		// For a positive type, the "stream" value is used as a store package id instead of a media
		// address.
		addRow("{\"name\":\"Store\",\"stream\":\"com.example.app\",\"type\":2,\"position\":1}");
		Intent next = shadowOf(tapRow(launch(), "Store")).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, next.getAction());
		assertEquals("market://details?id=com.example.app", next.getDataString());
	}

	/**
	 * Asserts that the intent targets PlayTv, starts the player from it and returns its VideoView
	 * for shadow checks.
	 */
	private static VideoView play(Intent intent) {
		assertEquals(PlayTv.class.getName(), intent.getComponent().getClassName());
		PlayTv player = Robolectric.buildActivity(PlayTv.class, intent).setup().get();
		return player.findViewById(R.id.video_View);
	}

	@Test
	public void tapOnTypeZeroPlaysStream() throws Exception {
		addRow("{\"name\":\"Live\",\"stream\":\"http://localhost/live.m3u8\",\"type\":0,\"position\":1}");
		Intent next = shadowOf(tapRow(launch(), "Live")).getNextStartedActivity();
		assertEquals("http://localhost/live.m3u8", next.getStringExtra("url"));
		VideoView video = play(next);
		assertEquals("http://localhost/live.m3u8", shadowOf(video).getVideoURIString());
		// Robolectric plays no media; START only records that start() was called.
		assertEquals(ShadowVideoView.START, shadowOf(video).getCurrentVideoState());
	}

	@Test
	public void tapOnRowWithSourceOpensSubListThatPlaysItsEntries() throws Exception {
		// Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/sub.json", exchange -> {
			byte[] doc = "{\"matches\":[{\"name\":\"Match A\",\"stream\":\"http://localhost/a\"}]}".getBytes();
			exchange.sendResponseHeaders(200, doc.length);
			exchange.getResponseBody().write(doc);
			exchange.close();
		});
		server.start();
		try {
			String link = "http://localhost:" + server.getAddress().getPort() + "/sub.json";
			// With "source" and "key" set, the tap opens SubListScreen even though type is 0, and
			// the row's "stream" goes unused.
			addRow("{\"name\":\"Sub\",\"stream\":\"x\",\"type\":0,\"position\":1,\"source\":\"" + link
					+ "\",\"key\":\"matches\"}");
			Intent next = shadowOf(tapRow(launch(), "Sub")).getNextStartedActivity();
			assertEquals(SubListScreen.class.getName(), next.getComponent().getClassName());
			assertEquals(link, next.getStringExtra("link"));
			assertEquals("matches", next.getStringExtra("key"));
			SubListScreen sub = Robolectric.buildActivity(SubListScreen.class, next).setup().get();
			assertEquals(List.of("Match A"), shownRows(sub));
			sub.<ListView>findViewById(R.id.channels_list).performItemClick(null, 0, 0);
			assertEquals("http://localhost/a", shadowOf(play(shadowOf(sub).getNextStartedActivity())).getVideoURIString());

			// The same intent is reused with a key that is absent from the document, so
			// getJSONArray throws and the error path runs.
			next.putExtra("key", "missing");
			SubListScreen broken = Robolectric.buildActivity(SubListScreen.class, next).setup().get();
			pressErrorOk();
			assertTrue(broken.isFinishing());
		} finally {
			// Stops at once, without waiting for exchanges still open.
			server.stop(0);
		}
	}

	@Test
	public void offlineTapShowsErrorAndOkKeepsList() throws Exception {
		addRow("{\"name\":\"Kept\",\"stream\":\"s\",\"type\":0,\"position\":1}");
		ActivityController<MainList> controller = launch();
		// The list is loaded before going offline, so only the tap meets the missing network.
		shownRows(controller.get());
		goOffline();
		MainList main = tapRow(controller, "Kept");
		pressErrorOk();
		// The tap starts nothing, and MainList stays open with its list.
		assertNull(shadowOf(main).getNextStartedActivity());
		assertFalse(main.isFinishing());
	}

	private static long logged(String tag, String message) {
		// Counts this tag's log lines that start with the message. The counts add up over a whole
		// test, so an unchanged count after more steps proves no repeat.
		return ShadowLog.getLogsForTag(tag).stream().filter(log -> log.msg.startsWith(message)).count();
	}

	@Test
	public void shownListLoadsAndShowsStartAppAdAndLifecycleReachesIt() throws Exception {
		ActivityController<MainList> controller = launch();
		// Logged by the resume inside setup, before the list has loaded.
		assertEquals(1, logged("StartAppAd", "onResume"));
		shownRows(controller.get());
		// One load and one show after the list appears; the stub delivers onReceiveAd inside
		// loadAd.
		assertEquals(1, logged("StartAppAd", "loadAd"));
		assertEquals(1, logged("StartAppAd", "showAd"));
		controller.pause();
		assertEquals(1, logged("StartAppAd", "onPause"));
	}

	@Test
	public void returnFromPlayerShowsOneInterstitial() throws Exception {
		addRow("{\"name\":\"Replay\",\"stream\":\"http://localhost/r\",\"type\":0,\"position\":1}");
		ActivityController<MainList> controller = launch();
		// Starting the player sets the flag in Global. PlayTv is a separate activity, so MainList
		// is then cycled by hand to mimic coming back.
		play(shadowOf(tapRow(controller, "Replay")).getNextStartedActivity());
		assertTrue(((Global) controller.get().getApplication()).getShowAppnext());
		// Coming back once shows one interstitial and clears the flag.
		controller.pause().stop().restart().start().resume();
		assertEquals(1, logged("InterstitialManager", "showInterstitial"));
		assertFalse(((Global) controller.get().getApplication()).getShowAppnext());
		controller.pause().stop().restart().start().resume();
		// A second return with the flag cleared shows no further interstitial, so the count stays
		// 1.
		assertEquals(1, logged("InterstitialManager", "showInterstitial"));
	}
}
