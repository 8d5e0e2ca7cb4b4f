// Stands in for AndEngine's Color.
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ABGR_PACKED_INT = 0xFFFFFFFF;

	public Color(final float pRed, final float pGreen, final float pBlue) {
	}
}
