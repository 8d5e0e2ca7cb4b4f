// Stands in for AndEngine's Vector2Pool: reuses the vectors handed back.
package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

public class Vector2Pool {
	private static final ArrayDeque<Vector2> sAvailable = new ArrayDeque<Vector2>();

	/**
	 * Not synchronized, unlike AndEngine's pool.
	 */
	public static Vector2 obtain(final float pX, final float pY) {
		final Vector2 vector = sAvailable.poll();
		return vector == null ? new Vector2(pX, pY) : vector.set(pX, pY);
	}

	public static void recycle(final Vector2 pVector) {
		sAvailable.push(pVector);
	}
}
