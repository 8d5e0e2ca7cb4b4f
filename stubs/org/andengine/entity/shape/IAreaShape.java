// Stands in for AndEngine's IAreaShape: a shape with a size that can be touched.
package org.andengine.entity.shape;

import org.andengine.entity.scene.ITouchArea;

public interface IAreaShape extends ITouchArea {
	float getX();

	float getY();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	Object getUserData();
}
