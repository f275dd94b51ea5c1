/*
 * Drives MusicPlayService only through broadcasts. PLAY with newmediapath loads and starts an
 * audio address, PAUSE pauses it, and PLAY with newmedia false continues the current audio. The
 * shadow player has a 90000 ms duration registered for that address. The test reads the service's
 * private player field by reflection to check the player's state after each step. A PLAY_STATE
 * broadcast with playState 1 is expected to carry the duration once the audio is prepared.
 */
package com.solvito.tiku.service;

import static com.solvito.start.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/** The audio of a question's analysis: the service plays, pauses and goes on as its broadcasts say. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayServiceTest {
	/**
	 * Never fetched: ShadowMediaPlayer answers for this address from the media info added below.
	 */
	private static final String AUDIO = "http://localhost/audio/analysis.mp3";

	@Test
	public void itPlaysPausesAndResumesOnItsBroadcasts() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// MediaInfo(90000, 0) gives a 90000 ms duration and no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(90000, 0));
		// A one-element array lets the anonymous receiver write the value that the wait lambda
		// reads.
		final int[] duration = {0};
		app.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (intent.getIntExtra("playState", 0) == 1) {
					// -1 would mark a playing-state broadcast that came without a duration.
					duration[0] = intent.getIntExtra("playduration", -1);
				}
			}
		}, new IntentFilter("com.solvito.jiaoshi.tiku.action.PLAY_STATE"));
		ServiceController<MusicPlayService> service = Robolectric.buildService(MusicPlayService.class).create();
		// The field name must match the service's MediaPlayer field, which create() has already
		// set.
		ShadowMediaPlayer player = shadowOf((MediaPlayer) ReflectionHelpers.getField(service.get(), "player"));

		app.sendBroadcast(new Intent("com.solvito.jiaoshi.tiku.action.PLAY").putExtra("newmediapath", AUDIO));
		waitFor(() -> duration[0] == 90000); // prepared: it plays and says how long the audio is
		assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

		app.sendBroadcast(new Intent("com.solvito.jiaoshi.tiku.action.PAUSE"));
		waitFor(() -> player.getState() == ShadowMediaPlayer.State.PAUSED);

		// newmedia false asks for the current audio to go on rather than a new path to be loaded.
		app.sendBroadcast(new Intent("com.solvito.jiaoshi.tiku.action.PLAY").putExtra("newmedia", false));
		waitFor(() -> player.getState() == ShadowMediaPlayer.State.STARTED);
		service.destroy();
	}
}
