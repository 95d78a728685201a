/*
 * Tween engine adapter that reads and writes a FakeButton's x, y or both, so that tweens can move
 * buttons; the constants select which.
 */
package com.cydavio.bigblock.files;

import aurelienribon.tweenengine.TweenAccessor;

public class FakeButtonAccessor implements TweenAccessor<FakeButton> {

	public final static int POSITION_X = 1;
	public final static int POSITION_Y = 2;
	public final static int POSITION_XY = 3;

	@Override
	public int getValues(FakeButton target, int tweenType, float[] returnValues) {
		// Returns how many values were read: 1 for a single axis, 2 for POSITION_XY. An unknown
		// type trips the assert only when assertions are enabled, and returns -1.
		int returnval = 1;

		switch (tweenType) {
		case POSITION_X:
			returnValues[0] = target.getX();
			returnval = 1;
			break;
		case POSITION_Y:
			returnValues[0] = target.getY();
			returnval = 1;
			break;
		case POSITION_XY:
			returnValues[0] = target.getX();
			returnValues[1] = target.getY();
			returnval = 2;
			break;

		default:
			assert (false);
			returnval = -1;
			break;
		}
		return returnval;
	}

	@Override
	public void setValues(FakeButton target, int tweenType, float[] newValues) {
		switch (tweenType) {
		case POSITION_X:
			target.setX(newValues[0]);
			break;
		case POSITION_Y:
			target.setY(newValues[0]);
			break;
		case POSITION_XY:
			target.setX(newValues[0]);
			target.setY(newValues[1]);
			break;
		default:
			assert (false);
			break;
		}

	}

}
