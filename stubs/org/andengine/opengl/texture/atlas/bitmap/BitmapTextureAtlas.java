// Stands in for AndEngine's BitmapTextureAtlas: a texture that images are put on,
// with nothing drawn.
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

public class BitmapTextureAtlas implements ITexture {
	public BitmapTextureAtlas(final TextureManager pTextureManager, final int pWidth, final int pHeight,
			final TextureOptions pTextureOptions) {
	}

	public void addEmptyTextureAtlasSource(final int pTextureX, final int pTextureY, final int pWidth,
			final int pHeight) {
		/* Nothing is drawn. */
	}

	public void load() {
		/* Nothing is drawn. */
	}
}
