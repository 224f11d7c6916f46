/*
 * Wraps one static SoundPool for the quiz cues. init creates the pool and loads four samples; each
 * play method does nothing until a load completes, or while muted. onPause and onStop release the
 * pool and clear loaded, and onResume builds it again through init.
 */
package com.quanevex.sextant_stars;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.quanevex.nightsky20.R;

public class SoundEffects {
	private static SoundPool sp;
	private static int seek_Id, correctAnswer_Id, wrongAnswer_Id, pass_Id, streamId;
	private static boolean loaded, isMuted;

	public static void setMuted(boolean _isMuted) {
		isMuted = _isMuted;
	}
	public static boolean isMuted() {
		return isMuted;
	}

	public static void init(Context context) {
		// With a maximum of one stream, starting a new cue takes the place of one still playing.
		sp= new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
		sp.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
			@Override
			public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
				// The first completed load marks the pool ready, whatever its sample id or status.
				loaded = true;
			}
		});

		// load the sound samples from raw resources
		seek_Id = sp.load(context, R.raw.seek, 1);
		correctAnswer_Id = sp.load(context, R.raw.beep_1, 1);
		wrongAnswer_Id = sp.load(context, R.raw.wrong, 1);
		pass_Id = sp.load(context, R.raw.beep_3, 1);
		streamId = 0;
	}

	public static void correct() {
		if (loaded && !isMuted) {
			streamId = sp.play(correctAnswer_Id, 0.5f, 0.5f, 1, 0, 1F);
		}
	}

	public static void wrong() {
		if (loaded && !isMuted) {
			streamId = sp.play(wrongAnswer_Id, 0.5f, 0.5f, 1, 0, 1F);
		}
	}

	public static void seek() {
		if (loaded && !isMuted) {
			streamId = sp.play(seek_Id, 0.5f, 0.5f, 1, 0, 1F);
		}
	}

	public static void pass() {
		if (loaded && !isMuted) {
			// The pass cue plays at 0.15 volume, against 0.5 for the others.
			streamId = sp.play(pass_Id, 0.15f, 0.15f, 1, 0, 1F);
		}
	}

	private static void releaseSoundPool() {
		sp.release();
		streamId = 0;
		// After release, loaded is false, so play calls are ignored until onResume calls init
		// again.
		loaded = false;
		Log.d("nbr", "SoundEffects.releaseSoundPool ok");
	}
	public static void onStop() {
		releaseSoundPool();
	}
	public static void onPause() {
		releaseSoundPool();
	}
	public static void onResume(Context context) {
		init(context);
	}
}
