/*
 * Checks SoundManager's play methods and stopAll under Robolectric by recording every MediaPlayer
 * it creates and asserting which resource each one loaded and whether it is playing. hostClips
 * installs a media-info provider and a create listener on ShadowMediaPlayer; both are static, as
 * is SoundManager's state. setUp therefore calls stopAll and restores soundEnabled to clear what
 * the previous test left, then reinstalls both with a fresh list. endClips advances the main
 * looper just past one clip length so that started clips finish.
 */
package com.talvaren.matkishoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class SoundManagerTest {
	/** Length of the placeholder clips in res/raw: 0.3 s tones. */
	static final int CLIP_MS = 300;

	private final Context context = RuntimeEnvironment.getApplication();
	private List<MediaPlayer> players;

	/**
	 * Lets the clips in res/raw load, each CLIP_MS long, and returns every player created from
	 * here on. Any other source has no media info, so MediaPlayer.create returns null for it.
	 */
	static List<MediaPlayer> hostClips(Context context) {
		Set<DataSource> clips = new HashSet<>();
		// Each key is the android.resource URI of one clip id, the form matched against a player's
		// data source.
		for (int id : new int[] {R.raw.g2, R.raw.g3, R.raw.g4})
			clips.add(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id));
		// MediaInfo(CLIP_MS, 0) gives each clip a 300 ms duration and no preparation delay, which
		// endClips relies on.
		ShadowMediaPlayer.setMediaInfoProvider(source -> clips.contains(source) ? new MediaInfo(CLIP_MS, 0) : null);
		List<MediaPlayer> players = new ArrayList<>();
		// Players are appended in creation order, and the sources() assertions compare against
		// that order.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		return players;
	}

	@Before
	public void setUp() {
		// stopAll runs before the new listener is set, so players released here never enter this
		// test's list.
		SoundManager.stopAll(context);
		SoundManager.soundEnabled = true;
		players = hostClips(context);
	}

	private List<Integer> sources() {
		List<Integer> ids = new ArrayList<>();
		for (MediaPlayer player : players)
			ids.add(shadowOf(player).getSourceResId());
		return ids;
	}

	private void assertAllPlaying() {
		for (MediaPlayer player : players)
			assertTrue(player.isPlaying());
	}

	private static void endClips() {
		// 300 + 1 = 301 ms takes the looper past the end of a 300 ms clip, so its completion has
		// run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS + 1));
	}

	@Test
	public void firstChainHandsOnItsOwnClipsAndDropsAFifthShot() {
		for (int shot = 0; shot < 5; shot++)
			SoundManager.playFirst(context, R.raw.g4);
		// Five shots give four players: the caller's clip once, then g2, g3 and g4 in turn, with
		// the fifth shot dropped and all four still playing.
		assertEquals(Arrays.asList(R.raw.g4, R.raw.g2, R.raw.g3, R.raw.g4), sources());
		assertAllPlaying();
	}

	@Test
	public void singleSlotDropsABusyCallAndReplaysItsFirstClip() {
		SoundManager.playFifth(context, R.raw.g2);
		SoundManager.playFifth(context, R.raw.g2);
		assertEquals(1, players.size());
		endClips();
		assertFalse(players.get(0).isPlaying());
		// After its clip ends, the single slot plays its first clip, g2, again instead of the g3
		// passed in, and creates no second player.
		SoundManager.playFifth(context, R.raw.g3);
		assertEquals(Arrays.asList(R.raw.g2), sources());
		assertAllPlaying();
	}

	@Test
	public void secondChainOverlapsSixCopiesOfTheCallersClip() {
		for (int shot = 0; shot < 7; shot++)
			SoundManager.playSixth(context, R.raw.g3);
		// Seven shots give six players, all the caller's clip; the seventh is dropped while six
		// copies overlap.
		assertEquals(Collections.nCopies(6, R.raw.g3), sources());
		assertAllPlaying();
	}

	@Test
	public void muteCreatesAndStartsNothingAndLetsASoundingPlayerGoOn() {
		SoundManager.playFifth(context, R.raw.g2);
		endClips();
		// At this point the g2 player has ended and the g3 player is sounding; the muted calls
		// below must neither add a player nor stop the sounding one.
		SoundManager.playTwelfth(context, R.raw.g3);
		SoundManager.soundEnabled = false;
		SoundManager.playFirst(context, R.raw.g4);
		SoundManager.playFifth(context, R.raw.g4);
		SoundManager.playSixth(context, R.raw.g4);
		SoundManager.playTwelfth(context, R.raw.g4);
		assertEquals(Arrays.asList(R.raw.g2, R.raw.g3), sources());
		assertFalse(players.get(0).isPlaying());
		assertTrue(players.get(1).isPlaying());
	}

	@Test
	public void stopAllReleasesEveryPlayerAndTheNextCallCreatesAFreshOne() {
		// Six rounds fill both chains, so with the two calls below stopAll has players from all
		// four methods to release.
		for (int shot = 0; shot < 6; shot++) {
			SoundManager.playFirst(context, R.raw.g2);
			SoundManager.playSixth(context, R.raw.g2);
		}
		SoundManager.playFifth(context, R.raw.g2);
		SoundManager.playTwelfth(context, R.raw.g2);
		SoundManager.stopAll(context);
		for (MediaPlayer player : players)
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		int before = players.size();
		SoundManager.playFirst(context, R.raw.g4);
		assertEquals(before + 1, players.size());
		assertEquals(R.raw.g4, shadowOf(players.get(before)).getSourceResId());
		assertTrue(players.get(before).isPlaying());
	}

	@Test
	public void aClipThatCannotLoadIsDroppedAndALaterOneSounds() {
		// Id 0 has no media info, so no clip loads; the call must not throw and leaves nothing
		// playing.
		SoundManager.playFirst(context, 0);
		for (MediaPlayer player : players)
			assertFalse(player.isPlaying());
		SoundManager.playFirst(context, R.raw.g2);
		MediaPlayer last = players.get(players.size() - 1);
		assertEquals(R.raw.g2, shadowOf(last).getSourceResId());
		assertTrue(last.isPlaying());
	}
}
