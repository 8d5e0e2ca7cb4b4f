// Stands in for AndEngine's RectangularShape: an entity with a width and a height,
// rotated about its centre unless told otherwise, that knows which points it holds.
package org.andengine.entity.shape;

import org.andengine.entity.Entity;

public abstract class RectangularShape extends Entity implements IAreaShape {
	protected float mWidth, mHeight;

	public RectangularShape(final float pX, final float pY, final float pWidth, final float pHeight) {
		super(pX, pY);
		this.mWidth = pWidth;
		this.mHeight = pHeight;
		this.setRotationCenter(pWidth / 2, pHeight / 2);
	}

	@Override
	public float getWidth() {
		return this.mWidth;
	}

	@Override
	public float getHeight() {
		return this.mHeight;
	}

	public float getWidthScaled() {
		return this.mWidth;
	}

	public float getHeightScaled() {
		return this.mHeight;
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		final float[] local = this.convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= this.mWidth && local[1] >= 0 && local[1] <= this.mHeight;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		/* Undo the position, then the rotation about the rotation centre. */
		final double radians = Math.toRadians(-this.mRotation);
		final float dx = pX - this.mX - this.mRotationCenterX;
		final float dy = pY - this.mY - this.mRotationCenterY;
		return new float[] {
				(float) (dx * Math.cos(radians) - dy * Math.sin(radians)) + this.mRotationCenterX,
				(float) (dx * Math.sin(radians) + dy * Math.cos(radians)) + this.mRotationCenterY };
	}
}
