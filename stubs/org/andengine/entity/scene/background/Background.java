// Stands in for AndEngine's Background: a colour behind the scene, with nothing drawn.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
