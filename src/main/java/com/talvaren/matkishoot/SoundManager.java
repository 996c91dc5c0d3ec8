/*
 * Plays short game sounds through a fixed set of static MediaPlayer slots, so that a sound can
 * start while others are still playing. Each play method creates its slot's player on first use
 * and starts it if it is idle. Several methods call the next method when their player is busy, so
 * a request falls through a chain of slots until one is free or the chain ends. The slots and the
 * soundEnabled switch are shared static state, so every caller sees the same players. stopAll
 * tears down every numbered slot, and the next play call then creates fresh players.
 */
package com.talvaren.matkishoot;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Random;

public class SoundManager {
	 public static String appPackage = "com.oneday.games24.birdshunting";
	 public static float scaleX = 0;
	public static float scaleY = 0;
	public static int pendingCount = 0;
	public static Random random = new Random();
	private static MediaPlayer backgroundPlayer = null;
	/**
	 * Read at the start of every play method. Setting it false makes later play calls do nothing,
	 * but sounds already playing keep running until stopAll is called.
	 */
	public static boolean soundEnabled = true;
	/**
	 * Each numbered slot stays null until a play method first creates it. It then holds that one
	 * MediaPlayer, bound to the resource it was created with, until stopAll releases it and sets
	 * it back to null.
	 */
	private static MediaPlayer firstPlayer = null;
	private static MediaPlayer secondPlayer = null;
	private static MediaPlayer thirdPlayer = null;
	private static MediaPlayer fourthPlayer = null;
	private static MediaPlayer fifthPlayer = null;
	private static MediaPlayer sixthPlayer = null;
	private static MediaPlayer seventhPlayer = null;
	private static MediaPlayer eighthPlayer = null;
	private static MediaPlayer ninthPlayer = null;
	private static MediaPlayer tenthPlayer = null;
	private static MediaPlayer eleventhPlayer = null;
	private static MediaPlayer twelfthPlayer = null;
	private static MediaPlayer thirteenthPlayer = null;
	private static MediaPlayer fourteenthPlayer = null;
	private static MediaPlayer fifteenthPlayer = null;
	private static MediaPlayer sixteenthPlayer = null;
	private static MediaPlayer seventeenthPlayer = null;
	private static MediaPlayer eighteenthPlayer = null; 
	private static MediaPlayer nineteenthPlayer = null;
	private static MediaPlayer twentiethPlayer = null;
     
	public static void stopAll(Context context) {
		// Any exception thrown while stopping or releasing is swallowed, and it also ends the
		// sequence early, so slots after the failing one keep their players.
		try {
			Log.d("---------------------------------------------", "sound stop");
				if (firstPlayer != null) {
					firstPlayer.stop();
					firstPlayer.release();
					firstPlayer = null;
				}
				if (secondPlayer != null) {
					secondPlayer.stop();
					secondPlayer.release();
					secondPlayer = null;
				}
				if (thirdPlayer != null) {
					thirdPlayer.stop();
					thirdPlayer.release();
					thirdPlayer = null;
				}
				if (fourthPlayer != null) {
					fourthPlayer.stop();
					fourthPlayer.release();
					fourthPlayer = null;
				}
				if (fifthPlayer != null) {
					fifthPlayer.stop();
					fifthPlayer.release();
					fifthPlayer = null;
				}
				if (sixthPlayer != null) {
					sixthPlayer.stop();
					sixthPlayer.release();
					sixthPlayer = null;
				}
				if (seventhPlayer != null) {
					seventhPlayer.stop();
					seventhPlayer.release();
					seventhPlayer = null;
				}
				if (eighthPlayer != null) {
					eighthPlayer.stop();
					eighthPlayer.release();
					eighthPlayer = null;
				}
				// The fourteenth to twentieth slots are torn down before the ninth to thirteenth.
				// Together the blocks cover all twenty numbered slots, but not backgroundPlayer.
				if (fourteenthPlayer != null) {
					fourteenthPlayer.stop();
					fourteenthPlayer.release();
					fourteenthPlayer = null;
				}
				if (fifteenthPlayer != null) {
					fifteenthPlayer.stop();
					fifteenthPlayer.release();
					fifteenthPlayer = null;
				}
				if (sixteenthPlayer != null) {
					sixteenthPlayer.stop();
					sixteenthPlayer.release();
					sixteenthPlayer = null;
				}
				if (seventeenthPlayer != null) {
					seventeenthPlayer.stop();
					seventeenthPlayer.release();
					seventeenthPlayer = null;
				}
				if (eighteenthPlayer != null) {
					eighteenthPlayer.stop();
					eighteenthPlayer.release();
					eighteenthPlayer = null;
				}
				if (nineteenthPlayer != null) {
					nineteenthPlayer.stop();
					nineteenthPlayer.release();
					nineteenthPlayer = null;
				}
				if (twentiethPlayer != null) {
					twentiethPlayer.stop();
					twentiethPlayer.release();
					twentiethPlayer = null;
				}
				if (ninthPlayer != null) {
					ninthPlayer.stop();
					ninthPlayer.release();
					ninthPlayer = null;
				}
				if (tenthPlayer != null) {
					tenthPlayer.stop();
					tenthPlayer.release();
					tenthPlayer = null;
				}
				if (eleventhPlayer != null) {
					eleventhPlayer.stop();
					eleventhPlayer.release();
					eleventhPlayer = null;
				}
				if (twelfthPlayer != null) {
					twelfthPlayer.stop();
					twelfthPlayer.release();
					twelfthPlayer = null;
				}
				if (thirteenthPlayer != null) {
					thirteenthPlayer.stop();
					thirteenthPlayer.release();
					thirteenthPlayer = null;
				}
		} catch (Exception ex) {
		}
	}

	// When this player is busy, the sound is handed on to the next player in the chain.
	public static void playFirst(Context context, int music) {
		if (soundEnabled) {
			
			try {
				// The music id is only used when the slot is empty. Once created, the player keeps
				// its first sound, so a later call with a different id replays the original one.
				if (firstPlayer == null)
					firstPlayer = MediaPlayer.create(context, music);
				// MediaPlayer.create returns null when it fails, so isPlaying then throws and the
				// catch drops the sound. The slot stays null and the next call tries again. When
				// the player is busy, the fallback plays the fixed resource R.raw.g2 rather than
				// the caller's sound.
				if (!firstPlayer.isPlaying())
					firstPlayer.start();
				else
					playSecond(context, R.raw.g2);
			} catch (Exception ex) {
			}
		}

	}
	
	public static void playSecond(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// Same pattern as playFirst, but a busy second player hands on to playThird with
				// the fixed resource R.raw.g3.
				if (secondPlayer == null)
					secondPlayer = MediaPlayer.create(context, music);
				if (!secondPlayer.isPlaying() && soundEnabled)
					secondPlayer.start();
				else
					playThird(context, R.raw.g3);
			} catch (Exception ex) {
			}
		}
	}
	
	public static void playThird(Context context, int music) {
		if (soundEnabled) {
			try {
				if (soundEnabled) {
					// A busy third player passes the request to playFourth with R.raw.g4. So four
					// overlapping calls on empty slots sound the caller's id, then g2, g3 and g4.
					if (thirdPlayer == null)
						thirdPlayer = MediaPlayer.create(context, music);
					if (!thirdPlayer.isPlaying())
						thirdPlayer.start();
					else
						playFourth(context, R.raw.g4);
				}
			} catch (Exception ex) {
			}
		}
	}

	public static void playFourth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// Last slot of the first chain: if the fourth player is still playing, the request
				// is dropped silently.
				if (fourthPlayer == null)
					fourthPlayer = MediaPlayer.create(context, music);
				if (!fourthPlayer.isPlaying())
					if (soundEnabled)
					fourthPlayer.start();
			} catch (Exception ex) {
			}
		}
	}

	public static void playFifth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// None of the other play methods hands on to this one, and it has no fallback, so
				// further calls are ignored while its sound plays.
				if (fifthPlayer == null)
					fifthPlayer = MediaPlayer.create(context, music);
				if (!fifthPlayer.isPlaying())
					if (soundEnabled)
					fifthPlayer.start();
			} catch (Exception ex) {
			}
		}
	}

	public static void playSixth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// Starts a second chain that, unlike the first, passes the caller's own music id
				// on: sixth, seventh, eighth, then playNinth, playTenth and playEleventh. A slot
				// only uses that id if it is still empty. For example, if sixth and seventh are
				// busy and eighth is null, eighth is created with this id and started.
				if (sixthPlayer == null)
					sixthPlayer = MediaPlayer.create(context, music);
				if (!sixthPlayer.isPlaying() && soundEnabled)
					sixthPlayer.start();
				else
					playSeventh(context, music);
			} catch (Exception ex) {
			}
		}
	}

	public static void playSeventh(Context context, int music) {
		if (soundEnabled)
		{
			try {
				if (seventhPlayer == null)
					seventhPlayer = MediaPlayer.create(context, music);
				if (!seventhPlayer.isPlaying() && soundEnabled)
					seventhPlayer.start();
				else
					playEighth(context, music);
			} catch (Exception ex) {
			}
		}
	}

	public static void playEighth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				if (eighthPlayer == null)
					eighthPlayer = MediaPlayer.create(context, music);
				if (!eighthPlayer.isPlaying() && soundEnabled)
					eighthPlayer.start();
				else
					playNinth(context, music);
			} catch (Exception ex) {
			}
		}
	}
	public static void playNinth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// playNinth drives the fourteenthPlayer field, not ninthPlayer; stopAll clears
				// both.
				if (fourteenthPlayer == null)
					fourteenthPlayer = MediaPlayer.create(context, music);
				if (!fourteenthPlayer.isPlaying() && soundEnabled)
					fourteenthPlayer.start();
				else
					playTenth(context, music);
			} catch (Exception ex) {
			}
		}
	}
	public static void playTenth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// playTenth likewise uses the fifteenthPlayer field.
				if (fifteenthPlayer == null)
					fifteenthPlayer = MediaPlayer.create(context, music);
				if (!fifteenthPlayer.isPlaying() && soundEnabled)
					fifteenthPlayer.start();
				else
					playEleventh(context, music);
			} catch (Exception ex) {
			}
		}
	}
	public static void playEleventh(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// playEleventh uses sixteenthPlayer and ends the second chain; a busy player here
				// drops the sound.
				if (sixteenthPlayer == null)
					sixteenthPlayer = MediaPlayer.create(context, music);
				if (!sixteenthPlayer.isPlaying())
					if (soundEnabled)
					sixteenthPlayer.start();
			} catch (Exception ex) {
			}
		}
	}
	public static void playTwelfth(Context context, int music) {
		if (soundEnabled)
		{
			try {
				// playTwelfth uses seventeenthPlayer on its own, with no fallback when it is busy.
				if (seventeenthPlayer == null)
					seventeenthPlayer = MediaPlayer.create(context, music);
				if (!seventeenthPlayer.isPlaying())
					if (soundEnabled)
					seventeenthPlayer.start();
			} catch (Exception ex) {
			}
		}
	}}
