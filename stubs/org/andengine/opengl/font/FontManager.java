// Stands in for AndEngine's FontManager: it would upload the fonts' glyphs; nothing is drawn.
package org.andengine.opengl.font;

public class FontManager {
}
