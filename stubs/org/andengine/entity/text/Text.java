// Stands in for AndEngine's Text: its size follows its text, measured in its font.
package org.andengine.entity.text;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Sizes itself from the font's measured text and line height; the TextOptions argument is ignored
 * here.
 */
public class Text extends RectangularShape {
	private final Font mFont;

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		this(pX, pY, pFont, pText, null, pVertexBufferObjectManager);
	}

	public Text(final float pX, final float pY, final Font pFont, final CharSequence pText,
			final TextOptions pTextOptions, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.setText(pText);
	}

	public void setText(final CharSequence pText) {
		this.mWidth = this.mFont.measureText(pText);
		this.mHeight = this.mFont.getLineHeight();
	}
}
