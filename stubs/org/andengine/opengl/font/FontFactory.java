// Stands in for AndEngine's FontFactory: fonts from a typeface or a font asset.
package org.andengine.opengl.font;

import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;

public class FontFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/**
	 * The managers, texture and texture size are ignored here, while AndEngine's font draws its
	 * glyphs onto that texture.
	 */
	public static Font create(final FontManager pFontManager, final TextureManager pTextureManager,
			final int pTextureWidth, final int pTextureHeight, final Typeface pTypeface, final float pSize) {
		return new Font(pTypeface, pSize, true, Color.WHITE);
	}

	public static Font createFromAsset(final FontManager pFontManager, final ITexture pTexture,
			final AssetManager pAssetManager, final String pAssetPath, final float pSize, final boolean pAntiAlias,
			final int pColor) {
		return new Font(Typeface.createFromAsset(pAssetManager, sAssetBasePath + pAssetPath), pSize, pAntiAlias,
				pColor);
	}
}
