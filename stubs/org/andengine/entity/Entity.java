// Stands in for AndEngine's Entity: position, rotation, user data and children.
// Nothing is drawn, so alpha changes nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

public class Entity {
	protected float mX, mY;
	protected float mRotation, mRotationCenterX, mRotationCenterY;
	private Object mUserData;
	private final List<Entity> mChildren = new ArrayList<Entity>();

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public float getX() {
		return this.mX;
	}

	public float getY() {
		return this.mY;
	}

	public void setX(final float pX) {
		this.mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setRotationCenter(final float pRotationCenterX, final float pRotationCenterY) {
		this.mRotationCenterX = pRotationCenterX;
		this.mRotationCenterY = pRotationCenterY;
	}

	public void setAlpha(final float pAlpha) {
		/* Nothing is drawn. */
	}

	public Object getUserData() {
		return this.mUserData;
	}

	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	/**
	 * There is no parent check: AndEngine throws when the child already has a parent, while here
	 * the same entity can be added twice.
	 */
	public void attachChild(final Entity pEntity) {
		this.mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		return this.mChildren.remove(pEntity);
	}
}
