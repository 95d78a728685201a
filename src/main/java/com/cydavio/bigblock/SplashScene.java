/*
 * Splash screen that draws the menu background and a logo for about five seconds, then replaces
 * itself with MenuScene. Its constructor sets up the shared camera, batch and effects through
 * GlobalData.initialise, which reads the texture atlas, so AssetsHelper.load must already have
 * run.
 */
package com.cydavio.bigblock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.GlobalData;

public class SplashScene extends GlobalData implements Screen {
	private float waitTime;
	private int totalWait;
	private TextureRegion splashTexture;
	private TextureRegion splashScreenLogo;

	public SplashScene(BigBlockGame myGame) {
		GlobalData.initialise();
		game = myGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);
		waitTime = 0;
		totalWait = 5;
		splashTexture = AssetsHelper.allTexture.findRegion("menubg");
		splashScreenLogo = AssetsHelper.allTexture.findRegion("splashlogo");

		Gdx.input.setCatchBackKey(true);

	}

	@Override
	public void render(float delta) {

		// Seconds since the splash appeared, summed from the frame times.
		waitTime += Gdx.graphics.getDeltaTime();

		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();

		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		batch.disableBlending();
		batch.draw(splashTexture, AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		batch.enableBlending();
		batch.draw(splashScreenLogo, AssetsHelper.convertWidth(80),
				AssetsHelper.convertHeight(300));
		batch.end();

		// Once more than totalWait (5) seconds have passed, e.g. at 5.01, the menu screen is
		// created and set.
		if (waitTime > totalWait) {
			game.setScreen(new MenuScene(game));
		}

	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}
}
