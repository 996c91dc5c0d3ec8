/*
 * Drives SoundManager through a fixed run of calls under Robolectric and prints every player
 * created so far after each group, with its clip name and whether it is sounding, stopped or
 * released. hostClips must run before the first play call so that the list records every player
 * from the start. The output shows how the first chain, the sixth copies, the single fifth slot,
 * mute and stopAll each change the set of players.
 */
package com.talvaren.matkishoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays sounds as the game's screens do, with Robolectric as the host, and prints each player
 * after each step. Run: mvn -q test -Dtest=SoundManagerExample
 */
@RunWith(RobolectricTestRunner.class)
public class SoundManagerExample {
	private final Context context = RuntimeEnvironment.getApplication();
	private List<MediaPlayer> players;

	@Test
	public void play() {
		players = SoundManagerTest.hostClips(context);
		for (int shot = 0; shot < 3; shot++)
			SoundManager.playFirst(context, R.raw.g4);
		print("three quick shots through playFirst(g4)");
		SoundManager.playSixth(context, R.raw.g3);
		SoundManager.playSixth(context, R.raw.g3);
		print("two overlapping copies through playSixth(g3)");
		SoundManager.playFifth(context, R.raw.g2);
		SoundManager.playFifth(context, R.raw.g2);
		print("two calls to playFifth(g2)");
		// soundEnabled is a static flag, so it is set back to true straight after the muted call;
		// stopAll below then runs with sound on.
		SoundManager.soundEnabled = false;
		SoundManager.playTwelfth(context, R.raw.g3);
		SoundManager.soundEnabled = true;
		print("playTwelfth(g3) with soundEnabled false: no new player");
		SoundManager.stopAll(context);
		print("stopAll");
	}

	private void print(String step) {
		System.out.println(step + ":");
		for (int i = 0; i < players.size(); i++) {
			ShadowMediaPlayer player = shadowOf(players.get(i));
			// A released player is in END, so that check comes first and the playing check only
			// decides among live players.
			String state = player.getState() == ShadowMediaPlayer.State.END ? "released"
					: player.isReallyPlaying() ? "sounding" : "stopped";
			System.out.println("  player " + (i + 1) + ": "
					+ context.getResources().getResourceEntryName(player.getSourceResId()) + ", " + state);
		}
	}
}
