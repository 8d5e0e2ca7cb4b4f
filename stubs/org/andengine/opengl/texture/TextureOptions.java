// Stands in for AndEngine's TextureOptions: how a texture would be filtered.
package org.andengine.opengl.texture;

public enum TextureOptions {
	DEFAULT, BILINEAR
}
