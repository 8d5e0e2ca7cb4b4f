// Stands in for AndEngine's SoundManager: the engine's pool of sounds.
package org.andengine.audio.sound;

import android.media.SoundPool;

public class SoundManager {
	private static final int MAX_SIMULTANEOUS_STREAMS = 5;

	final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(MAX_SIMULTANEOUS_STREAMS).build();
}
