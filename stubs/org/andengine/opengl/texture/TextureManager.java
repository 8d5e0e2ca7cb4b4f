// Stands in for AndEngine's TextureManager: it would upload textures; nothing is drawn.
package org.andengine.opengl.texture;

public class TextureManager {
}
