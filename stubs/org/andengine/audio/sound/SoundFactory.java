// Stands in for AndEngine's SoundFactory: loads a sound asset into the engine's pool.
package org.andengine.audio.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import java.io.IOException;

public class SoundFactory {
	private static String sAssetBasePath = "";

	/**
	 * Takes any path; AndEngine throws unless it is empty or ends with '/'.
	 */
	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static Sound createSoundFromAsset(final SoundManager pSoundManager, final Context pContext,
			final String pAssetPath) throws IOException {
		try (AssetFileDescriptor assetFileDescriptor = pContext.getAssets().openFd(sAssetBasePath + pAssetPath)) {
			return new Sound(pSoundManager.mSoundPool, pSoundManager.mSoundPool.load(assetFileDescriptor, 1));
		}
	}
}
