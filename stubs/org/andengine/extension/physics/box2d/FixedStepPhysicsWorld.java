// Stands in for AndEngine's FixedStepPhysicsWorld: steps the world in fixed steps
// out of the time that the updates bring.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mTimeStep;
	private float mSecondsElapsedAccumulator;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep) {
		super(pGravity, pAllowSleep);
		this.mTimeStep = 1f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mSecondsElapsedAccumulator += pSecondsElapsed;
		while (this.mSecondsElapsedAccumulator >= this.mTimeStep) {
			this.mWorld.step(this.mTimeStep, VELOCITY_ITERATIONS, POSITION_ITERATIONS);
			this.mSecondsElapsedAccumulator -= this.mTimeStep;
		}
		this.updatePhysicsConnectors(pSecondsElapsed);
	}
}
