// Stands in for AndEngine's IMenuItem: a touchable item of a MenuScene with an id.
package org.andengine.entity.scene.menu.item;

import org.andengine.entity.scene.ITouchArea;

public interface IMenuItem extends ITouchArea {
	int getID();

	float getWidth();

	float getHeight();

	void setPosition(float pX, float pY);

	void setBlendFunction(int pBlendFunctionSource, int pBlendFunctionDestination);
}
