// Stands in for AndEngine's RenderSurfaceView: the view the game fills; nothing
// is drawn on it, but its touches go to the engine.
package org.andengine.opengl.view;

import android.content.Context;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.activity.SimpleBaseGameActivity;

public class RenderSurfaceView extends View {
	public RenderSurfaceView(final Context pContext) {
		super(pContext);
	}

	public void setRenderer(final Engine pEngine, final SimpleBaseGameActivity pRendererListener) {
		this.setOnTouchListener(pEngine);
	}
}
