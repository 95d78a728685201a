package com.cydavio.bigblock.files;

import com.badlogic.gdx.math.Rectangle;

/**
 * Hit test for the screens' buttons.
 */
public class OverlapTester {

	/**
	 * True when the point lies in the rectangle, edges included.
	 */
	public static boolean pointInRectangle(Rectangle r, float x, float y) {
		return r.x <= x && r.x + r.width >= x && r.y <= y
				&& r.y + r.height >= y;
	}
}
