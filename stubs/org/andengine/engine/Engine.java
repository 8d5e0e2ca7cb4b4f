// Stands in for AndEngine's Engine: while started it runs about 60 frames a second
// on the main Looper (the engine's update handlers, then the scene), and hands the
// render view's touches to the scene in camera coordinates. Nothing is drawn.
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine implements Runnable, View.OnTouchListener {
	private static final long FRAME_MILLISECONDS = 16;

	private final EngineOptions mEngineOptions;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private final List<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final SoundManager mSoundManager;
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMilliseconds;

	public Engine(final EngineOptions pEngineOptions) {
		this.mEngineOptions = pEngineOptions;
		this.mSoundManager = pEngineOptions.getAudioOptions().needsSound() ? new SoundManager() : null;
	}

	public void setScene(final Scene pScene) {
		this.mScene = pScene;
	}

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		this.mUpdateHandlers.add(pUpdateHandler);
	}

	public SoundManager getSoundManager() {
		if (this.mSoundManager == null) {
			throw new IllegalStateException("Sound is not enabled in the EngineOptions.");
		}
		return this.mSoundManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mVertexBufferObjectManager;
	}

	public boolean isRunning() {
		return this.mRunning;
	}

	public void start() {
		if (!this.mRunning) {
			this.mRunning = true;
			this.mLastTickMilliseconds = SystemClock.uptimeMillis();
			this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	}

	public void stop() {
		this.mRunning = false;
		this.mHandler.removeCallbacks(this);
	}

	@Override
	public void run() {
		final long now = SystemClock.uptimeMillis();
		final float secondsElapsed = (now - this.mLastTickMilliseconds) / 1000f;
		this.mLastTickMilliseconds = now;
		for (final IUpdateHandler updateHandler : this.mUpdateHandlers) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (this.mScene != null) {
			this.mScene.onUpdate(secondsElapsed);
		}
		if (this.mRunning) {
			this.mHandler.postDelayed(this, FRAME_MILLISECONDS);
		}
	}

	@Override
	public boolean onTouch(final View pView, final MotionEvent pEvent) {
		final int action;
		switch (pEvent.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			action = TouchEvent.ACTION_DOWN;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			action = TouchEvent.ACTION_UP;
			break;
		case MotionEvent.ACTION_MOVE:
			action = TouchEvent.ACTION_MOVE;
			break;
		// A cancel is dropped here, while AndEngine passes a cancelled touch on to the scene.
		default:
			return false;
		}
		final Camera camera = this.mEngineOptions.getCamera();
		final int pointers = this.mEngineOptions.getTouchOptions().needsMultiTouch() ? pEvent.getPointerCount() : 1;
		for (int i = 0; i < pointers; i++) {
			if ((action == TouchEvent.ACTION_MOVE || i == pEvent.getActionIndex()) && this.mScene != null) {
				/* FillResolutionPolicy: the camera fills the whole view. */
				final float x = camera.getXMin() + pEvent.getX(i) * camera.getWidth() / pView.getWidth();
				final float y = camera.getYMin() + pEvent.getY(i) * camera.getHeight() / pView.getHeight();
				this.mScene.onSceneTouchEvent(new TouchEvent(x, y, action, pEvent.getPointerId(i)));
			}
		}
		return true;
	}
}
