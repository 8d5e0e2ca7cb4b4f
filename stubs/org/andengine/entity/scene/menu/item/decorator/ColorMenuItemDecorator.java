// Stands in for AndEngine's ColorMenuItemDecorator: it would colour the item it
// wraps when selected; with nothing drawn, it answers for that item.
package org.andengine.entity.scene.menu.item.decorator;

import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.util.color.Color;

public class ColorMenuItemDecorator implements IMenuItem {
	private final IMenuItem mMenuItem;

	/**
	 * Both colours are ignored; AndEngine's decorator tints the wrapped item with them as it is
	 * selected and unselected.
	 */
	public ColorMenuItemDecorator(final IMenuItem pMenuItem, final Color pSelectedColor,
			final Color pUnselectedColor) {
		this.mMenuItem = pMenuItem;
	}

	@Override
	public int getID() {
		return this.mMenuItem.getID();
	}

	@Override
	public float getWidth() {
		return this.mMenuItem.getWidth();
	}

	@Override
	public float getHeight() {
		return this.mMenuItem.getHeight();
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mMenuItem.setPosition(pX, pY);
	}

	@Override
	public void setBlendFunction(final int pBlendFunctionSource, final int pBlendFunctionDestination) {
		this.mMenuItem.setBlendFunction(pBlendFunctionSource, pBlendFunctionDestination);
	}

	@Override
	public boolean contains(final float pX, final float pY) {
		return this.mMenuItem.contains(pX, pY);
	}

	@Override
	public float[] convertSceneToLocalCoordinates(final float pX, final float pY) {
		return this.mMenuItem.convertSceneToLocalCoordinates(pX, pY);
	}
}
