/*
 * Collects an animation's frames from an atlas as regions named by a prefix and a zero-padded,
 * one-based frame number.
 */
package com.cydavio.bigblock.files;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class ResourceManager {
	
	public static TextureRegion[] loadFrames(TextureAtlas allTextures,
			String whichAnim, int digitNumber, int totalFrames) {
		TextureRegion[] allFrames = new TextureRegion[totalFrames];
		// With "blast" and 4 the format is "blast%04d", so frame 1 is "blast0001".
		String frameId = whichAnim + "%0" + digitNumber + "d";
		for (int i = 1; i <= totalFrames; i++) {
			allFrames[i - 1] = 
					allTextures.findRegion(String.format(frameId, i));
		}
		return allFrames;
	}
}
