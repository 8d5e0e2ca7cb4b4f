// Stands in for AndEngine's TextOptions: how lines align, with nothing drawn.
package org.andengine.entity.text;

import org.andengine.util.HorizontalAlign;

public class TextOptions {
	/**
	 * The alignment is ignored.
	 */
	public TextOptions(final HorizontalAlign pHorizontalAlign) {
	}
}
