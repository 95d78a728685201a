/*
 * Main menu screen: it draws the background, the logo and animated buttons each frame and switches
 * between a running menu and an exit confirmation dialog, tracked in menuState. Buttons act on
 * release: a touch over a button marks it touched (for most buttons this swaps to the pressed
 * region), moving off clears the mark, and lifting the finger while still touched fires the
 * action. Play resets the level and score and opens GameScene, the sound button flips the sound
 * setting, and yes on the dialog saves settings and ends the process. The back or delete key opens
 * and closes the dialog, debounced by menuCounter.
 */
package com.cydavio.bigblock;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.equations.Elastic;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.FakeButtonAccessor;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.OverlapTester;
import com.cydavio.bigblock.files.Settings;

public class MenuScene extends GlobalData implements Screen {

	/**
	 * Frames left before a back press may toggle the dialog; it counts down only on frames where
	 * neither key is held and is reset to 10 on each toggle, so holding the key does not flip the
	 * state every frame.
	 */
	private int menuCounter = 10;

	/**
	 * Set at the end of each render from the key state, so the menu or dialog code reacts to it on
	 * the following frame.
	 */
	private boolean backPressed;

	private FakeButton exitButton, yesButton, noButton, playButton,
			gamenameButton, musicButton, cydavioButton, leaderboardButton,
			googleButton, moreButton;

	static final int MENU_RUNNING = 1;
	static final int MENU_EXIT = 3;

	int menuState;

	public static TextureRegion menuTexture;
	private static TextureRegion cydavioLogo;

	public MenuScene(BigBlockGame myGame) {
		System.out.println("menu");
		game = myGame;
		// Lets the Android back key reach the app instead of closing it.
		Gdx.input.setCatchBackKey(true);

		guiCam.position.set(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2, 0);

		menuTexture = AssetsHelper.allTexture.findRegion("menubg");
		cydavioLogo = AssetsHelper.allTexture.findRegion("csharkslogo");
		playButton = new FakeButton(AssetsHelper.allTexture
				.findRegion("playdown"), AssetsHelper.allTexture
				.findRegion("playover"));

		// Starts below the visible area and is lifted to the middle by its tween; in hdpi,
		// convertHeight(-100) gives about -166.7.
		playButton
				.setPosition(AssetsHelper.assumedWidth / 3
						+ playButton.getWidth() / 3, AssetsHelper
						.convertHeight(-100));

		gamenameButton = new FakeButton(AssetsHelper.allTexture
				.findRegion("gamename"));
		// Starts just above the top edge and drops into place.
		gamenameButton.setPosition(AssetsHelper.assumedWidth / 2
				- gamenameButton.getWidth() / 2, AssetsHelper.assumedHeight
				+ AssetsHelper.convertHeight(70));

		// The second region is shown while sound is off
		musicButton = new FakeButton(AssetsHelper.allTexture
				.findRegion("soundondown"), AssetsHelper.allTexture
				.findRegion("soundoffdown"));
		musicButton.setPosition(
				AssetsHelper.assumedWidth / 3 + musicButton.getWidth() / 3,
				AssetsHelper.convertHeight(-180));

		// Shows the sound-off region when sound was saved as disabled, so the icon matches
		// Settings from the first frame.
		if(!Settings.soundEnabled) musicButton.switchTextureOnly();

		exitButton = new FakeButton(
				AssetsHelper.allTexture.findRegion("exitbox"));
		exitButton.setPosition(AssetsHelper.assumedWidth / 2
				- exitButton.getWidth() / 2, AssetsHelper.assumedHeight / 2
				+ AssetsHelper.convertHeight(40));

		yesButton = new FakeButton(AssetsHelper.allTexture
				.findRegion("yesdown"), AssetsHelper.allTexture
				.findRegion("yesover"));
		yesButton.setPosition(AssetsHelper.assumedWidth / 2
				- yesButton.getWidth() - AssetsHelper.convertWidth(10),
				AssetsHelper.assumedHeight / 2
						+ AssetsHelper.convertHeight(50));

		noButton = new FakeButton(AssetsHelper.allTexture.findRegion("nodown"),
				AssetsHelper.allTexture.findRegion("noover"));
		noButton.setPosition(AssetsHelper.assumedWidth / 2,
				AssetsHelper.assumedHeight / 2
						+ AssetsHelper.convertHeight(50));

		/*
		 * TWEENS
		 */
		Tween.to(playButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(
						AssetsHelper.assumedWidth / 3 + playButton.getWidth()
								/ 3,
						AssetsHelper.assumedHeight / 2 + playButton.getHeight()
								/ 2).ease(Elastic.OUT).start(game.manager);
		// These tweens run for 1000 units on game.manager, which renderMenu advances in
		// milliseconds, so each fly-in lasts one second with an elastic overshoot; POSITION_XY
		// moves x and y together.
		Tween.to(gamenameButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(
						AssetsHelper.assumedWidth / 2
								- gamenameButton.getWidth() / 2,
						AssetsHelper.assumedHeight / 2
								+ gamenameButton.getHeight() / 2
								+ AssetsHelper.convertHeight(10)).ease(
						Elastic.OUT).start(game.manager);
		Tween.to(musicButton, FakeButtonAccessor.POSITION_XY, 1000)
				.target(
						AssetsHelper.assumedWidth / 3 + musicButton.getWidth()
								/ 3 + AssetsHelper.convertWidth(50),
						AssetsHelper.convertHeight(60)).ease(Elastic.OUT)
				.start(game.manager);
		menuState = MENU_RUNNING;
		backPressed = false;
	}

	@Override
	public void dispose() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);
		batch.begin();
		// The background is drawn with blending off because it is opaque and covers the view;
		// blending is turned back on for the logo and buttons.
		batch.disableBlending();
		batch.draw(menuTexture, AssetsHelper.convertWidth(0),
				AssetsHelper.convertHeight(0));
		batch.enableBlending();
		batch.draw(cydavioLogo, AssetsHelper.assumedWidth
				- AssetsHelper.convertWidth(145), AssetsHelper
				.convertHeight(20));

		// Buttons are drawn and their input handled inside the open batch.
		if (menuState == MENU_RUNNING)
			renderMenu();
		else
			if (menuState == MENU_EXIT)
				renderExit();
		batch.end();

		// Keys are read after drawing, so a press is handled on the next frame: with menuCounter
		// at 0, this frame sets backPressed, the next renderMenu opens the dialog and sets the
		// counter to 10, and ten key-free frames must pass before back closes it again.
		if (Gdx.input.isKeyPressed(Keys.BACK)
				|| Gdx.input.isKeyPressed(Keys.DEL)) {
			backPressed = true;
		} else {
			backPressed = false;
			if (menuCounter > 0)
				menuCounter--;
		}

	}

	private void renderExit() {
		exitButton.draw(batch);
		yesButton.draw(batch);
		noButton.draw(batch);

		// While the finger is down, only the button under it is put into its pressed state; moving
		// off both releases both.
		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (OverlapTester.pointInRectangle(yesButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!yesButton.touched) {
					yesButton.switchTexture();
				}
			} else
				if (OverlapTester.pointInRectangle(noButton.getBounds(),
						touchPoint.x, touchPoint.y)) {
					if (!noButton.touched) {
						noButton.switchTexture();
					}
				} else {
					if (yesButton.touched)
						yesButton.switchTexture();
					if (noButton.touched)
						noButton.switchTexture();
				}
		} else {
			// The finger was lifted, so a button that is still touched counts as clicked.
			if (yesButton.touched) {
				yesButton.switchTexture();
				System.out.println("YES BUTTON CLICKED");
				// Settings are saved and assets freed before System.exit ends the process.
				Settings.save();
				AssetsHelper.dispose();
				System.gc();
				System.exit(0);
			}
			if (noButton.touched) {
				noButton.switchTexture();
				backPressed = false;
				menuState = MENU_RUNNING;
				return;
			}
		}
		// The back key closes the dialog only once menuCounter has run out.
		if (menuState == MENU_EXIT && backPressed && menuCounter <= 0) {
			backPressed = false;
			menuState = MENU_RUNNING;
			menuCounter = 10;
		}

	}

	private void renderMenu() {
		// Advances the fly-in tweens by the frame time in milliseconds, e.g. 0.016 s gives 16.
		game.manager.update((int)(1000*Gdx.graphics.getDeltaTime()));
		playButton.draw(batch);
		gamenameButton.draw(batch);
		musicButton.draw(batch);
		
		if (backPressed && menuState == MENU_RUNNING && menuCounter <= 0) {
			// Back or delete key pressed
			backPressed = false;
			System.out.println("EXIT_MENU_ENTER");
			menuState = MENU_EXIT;
			menuCounter = 10;
		}

		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			// getBounds builds its rectangle from the sprite position at its first call and keeps
			// that rectangle.
			if (OverlapTester.pointInRectangle(playButton.getBounds(),
					touchPoint.x, touchPoint.y)) {
				if (!playButton.touched)
					playButton.switchTexture();
			} else
				if (OverlapTester.pointInRectangle(musicButton.getBounds(),
						touchPoint.x, touchPoint.y)) {

					// The music button only records touched here without swapping regions, because
					// its two regions stand for sound on and sound off.
					if (!musicButton.touched) {
						musicButton.touched = true;
					}

				} else {
					if (playButton.touched)
						playButton.switchTexture();
					if (musicButton.touched) {
						musicButton.touched = false;
					}
				}

		} else {
			if (playButton.touched) {
				playButton.switchTexture();
				// Starting from the menu begins at level 1 with a score of 0.
				retryJudgeBoolean = true;
				levelNo = 1;
				Settings.levelNumber = 1;
				Settings.mainScore = 0;
				game.setScreen(new GameScene(game, levelNo, true));
			} else
				if (musicButton.touched) {
					// switchTextureOnly flips the on/off icon and clears touched; toggleSound
					// flips the setting, starts or stops the music and saves.
					musicButton.switchTextureOnly();
					AssetsHelper.toggleSound();
				}
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void show() {
	}

}
