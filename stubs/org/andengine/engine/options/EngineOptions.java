// Stands in for AndEngine's EngineOptions with its audio and touch options. The
// orientation is the manifest's, and the camera always fills the view.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;

public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();
	private final TouchOptions mTouchOptions = new TouchOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation,
			final FillResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept; AndEngine's options also keep the fullscreen flag, the
		// orientation and the resolution policy.
		this.mCamera = pCamera;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public AudioOptions getAudioOptions() {
		return this.mAudioOptions;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public static class AudioOptions {
		private boolean mNeedsSound;

		public boolean needsSound() {
			return this.mNeedsSound;
		}

		public void setNeedsSound(final boolean pNeedsSound) {
			this.mNeedsSound = pNeedsSound;
		}
	}

	public static class TouchOptions {
		private boolean mNeedsMultiTouch;

		public boolean needsMultiTouch() {
			return this.mNeedsMultiTouch;
		}

		public void setNeedsMultiTouch(final boolean pNeedsMultiTouch) {
			this.mNeedsMultiTouch = pNeedsMultiTouch;
		}
	}
}
