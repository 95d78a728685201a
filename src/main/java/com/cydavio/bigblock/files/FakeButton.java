/*
 * Sprite that acts as a two-state button: touched selects the pressed look during a press, while
 * normalApplied tracks a separate toggle between the two regions. Screens hit-test it with
 * getBounds and call switchTexture on press and release.
 */
package com.cydavio.bigblock.files;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

/**
 * 
 * Represents a fake button
 */
public class FakeButton extends Sprite {

	private TextureRegion normalTextureRegion, overTextureRegion;
	private Texture normalTexture, overTexture;
	private Rectangle bounds;

	public boolean touched = false;

	public boolean normalApplied;

	public FakeButton(TextureRegion nregion, TextureRegion oregion) {
		super(nregion);
		normalTextureRegion = nregion;
		overTextureRegion = oregion;
		normalTexture = nregion.getTexture();
		overTexture = oregion.getTexture();
		normalApplied = true;
	}

	public FakeButton(TextureRegion region) {
		this(region, region);
	}

	/**
	 * The vertices carry the texture coordinates of the current region set by setRegion; touched
	 * only picks which texture they index, which is the same texture when both regions share a
	 * page.
	 */
	@Override
	public void draw(SpriteBatch spriteBatch) {
		// 20 floats: the vertex data of one sprite
		if (!touched)
			spriteBatch.draw(normalTexture, this.getVertices(), 0, 20);
		else
			spriteBatch.draw(overTexture, this.getVertices(), 0, 20);
	}

	public void switchTexture() {
		if (touched) {
			this.setRegion(normalTextureRegion);
			touched = false;
		} else {
			this.setRegion(overTextureRegion);
			touched = true;
		}

	}

	/**
	 * Toggles the shown region independently of touched and leaves touched false; it is used for
	 * on/off icons.
	 */
	public void switchTextureOnly() {
		if (!normalApplied)
			this.setRegion(normalTextureRegion);
		else
			this.setRegion(overTextureRegion);
		normalApplied = !normalApplied;
		touched = false;
	}

	/**
	 * The rectangle is built from the position at the first call and reused afterwards.
	 */
	public Rectangle getBounds() {
		if (bounds == null)
			bounds = new Rectangle(this.getX(), this.getY(), this.getWidth(),
					this.getHeight());
		return bounds;
	}

}
