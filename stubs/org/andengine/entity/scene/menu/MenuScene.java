// Stands in for AndEngine's MenuScene: its items stand in a column centred on the
// camera, and a touch that goes up on an item clicks it.
package org.andengine.entity.scene.menu;

import java.util.ArrayList;
import java.util.List;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends Scene implements IOnAreaTouchListener {
	private final Camera mCamera;
	private final List<IMenuItem> mMenuItems = new ArrayList<IMenuItem>();
	private IOnMenuItemClickListener mOnMenuItemClickListener;

	public MenuScene(final Camera pCamera) {
		this.mCamera = pCamera;
		this.setOnAreaTouchListener(this);
	}

	public void addMenuItem(final IMenuItem pMenuItem) {
		this.mMenuItems.add(pMenuItem);
		this.registerTouchArea(pMenuItem);
	}

	public void setOnMenuItemClickListener(final IOnMenuItemClickListener pOnMenuItemClickListener) {
		this.mOnMenuItemClickListener = pOnMenuItemClickListener;
	}

	public void buildAnimations() {
		float height = 0;
		for (final IMenuItem menuItem : this.mMenuItems) {
			height += menuItem.getHeight();
		}
		float y = this.mCamera.getYMin() + (this.mCamera.getHeight() - height) / 2;
		for (final IMenuItem menuItem : this.mMenuItems) {
			menuItem.setPosition(this.mCamera.getXMin() + (this.mCamera.getWidth() - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight();
		}
	}

	@Override
	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final ITouchArea pTouchArea,
			final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		// Only an up on an item counts here; AndEngine's menu also selects an item on down and
		// move and returns true for them.
		return pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && this.mOnMenuItemClickListener != null
				&& this.mOnMenuItemClickListener.onMenuItemClicked(this, (IMenuItem) pTouchArea, pTouchAreaLocalX,
						pTouchAreaLocalY);
	}

	public interface IOnMenuItemClickListener {
		boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem, float pMenuItemLocalX,
				float pMenuItemLocalY);
	}
}
