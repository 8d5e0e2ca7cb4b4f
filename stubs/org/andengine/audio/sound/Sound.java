// Stands in for AndEngine's Sound: a sound loaded in the engine's pool.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class Sound {
	private final SoundPool mSoundPool;
	private final int mSoundID;

	Sound(final SoundPool pSoundPool, final int pSoundID) {
		this.mSoundPool = pSoundPool;
		this.mSoundID = pSoundID;
	}

	public void play() {
		this.mSoundPool.play(this.mSoundID, 1, 1, 1, 0, 1);
	}
}
