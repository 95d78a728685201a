/*
 * Drives the game through GameDriver's proxy backend: the desktop start from splash to menu, the
 * play path into level 1 through both tutorials, the sound toggle and the flag it saves, the exit
 * box, and the Android constructor choosing a density bucket from screen height and density. Each
 * test starts from freshState, so the settings file is gone and sound is on.
 */
package com.cydavio.bigblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.IActivityRequestHandler;
import com.cydavio.bigblock.files.Settings;
import com.cydavio.bigblock.gameplay.Tile;

/** The desktop start, the menu and its boxes, and the Android side's density buckets. */
public class MenuTest extends GameDriver {

	@Test
	public void splashThenMenuWithMusic() {
		start();
		assertTrue(game.getScreen() instanceof SplashScene);
		// At 1/60 s a frame the splash lasts into frame 300 or 301, about 5 s.
		frames(299);
		assertTrue(game.getScreen() instanceof SplashScene);
		frames(2);
		assertTrue(game.getScreen() instanceof MenuScene);
		// The Backend proxy records Music.play in audio and sets musicPlaying from the same call.
		assertTrue(audio.contains("Music.play"));
		assertTrue(musicPlaying);
	}

	@Test
	public void playStartsLevelOneAfterBothTutorials() {
		toMenu();
		tapButton("playButton");
		GameScene scene = (GameScene) game.getScreen();
		// Any tap moves tutorial one to tutorial two, and only the OK button starts the level.
		assertEquals(GameScene.GAME_TUTORIAL_ONE, scene.gameState);
		tap(240, 700);
		assertEquals(GameScene.GAME_TUTORIAL_TWO, scene.gameState);
		tapButton("okButton");
		assertEquals(GameScene.GAME_RUNNING, scene.gameState);
		frames(1);
		assertEquals(0, BigBlockGame.score);
		assertEquals(1, Settings.levelNumber);
		Tile[][] board = get(scene, "tileGridArray");
		// The board has 14 rows of 7 columns, and after the first frame only rows 0-2 hold tiles,
		// each with an id from 1 to 3.
		for (int row = 0; row < 14; row++) {
			for (int col = 0; col < 7; col++) {
				Tile t = board[row][col];
				assertEquals(row < 3, t != null);
				assertTrue(t == null || t.tId >= 1 && t.tId <= 3);
			}
		}
	}

	@Test
	public void soundButtonFlipsMusicIconAndSavedFlag() {
		toMenu();
		tapButton("musicButton");
		assertFalse(Settings.soundEnabled);
		assertFalse(musicPlaying);
		// normalApplied is false while the button shows its other image, the sound-off icon.
		assertFalse(((FakeButton) get(game.getScreen(), "musicButton")).normalApplied);
		assertTrue(Gdx.files.local(Settings.file).exists());

		// The next start reads the flag back: no music, the icon shows sound off.
		Settings.soundEnabled = true;
		// Clearing the record makes the missing Music.play refer only to this second start.
		audio.clear();
		toMenu();
		assertFalse(Settings.soundEnabled);
		assertFalse(audio.contains("Music.play"));
		assertFalse(((FakeButton) get(game.getScreen(), "musicButton")).normalApplied);

		tapButton("musicButton");
		assertTrue(musicPlaying);
		// Setting the flag to false and loading again shows that the second tap saved true to the
		// file.
		Settings.soundEnabled = false;
		Settings.load();
		assertTrue(Settings.soundEnabled);
	}

	@Test
	public void deleteOpensExitBoxAndNoReturnsToMenu() {
		toMenu();
		key(Keys.DEL);
		MenuScene menu = (MenuScene) game.getScreen();
		assertEquals(MenuScene.MENU_EXIT, menu.menuState);
		tapButton("noButton");
		assertEquals(MenuScene.MENU_RUNNING, menu.menuState);
	}

	@Test
	public void androidStartLoadsTheDensityBucketOfTheScreen() {
		// The handler is only compared by identity; its methods answer with the Backend's
		// defaults.
		IActivityRequestHandler handler = proxy(new Backend(), IActivityRequestHandler.class);
		// Each row gives height, density, expected bucket and expected width; for example 800 at
		// 1.5 gives hdpi and 480, and a 480-pixel menubg region shows that bucket's atlas was
		// loaded.
		Object[][] screens = { { 320, 0.75f, "ldpi", 240 }, { 480, 1f, "mdpi", 320 },
				{ 800, 1.5f, "hdpi", 480 }, { 960, 2f, "xdpi", 640 } };
		for (Object[] s : screens) {
			height = (Integer) s[0];
			density = (Float) s[1];
			game = new BigBlockGame(handler);
			game.create();
			assertSame(handler, GlobalData.handler);
			assertEquals(s[2], AssetsHelper.usesDpi);
			assertEquals(s[3], AssetsHelper.assumedWidth);
			assertEquals(s[3], AssetsHelper.allTexture.findRegion("menubg").getRegionWidth());
			// Comparing with == works here because both strings are literals and so share one
			// instance; only ldpi uses the secondary font as the main font.
			assertEquals(s[2] == "ldpi", AssetsHelper.font == AssetsHelper.secFont);
			assertNotNull(AssetsHelper.font);
		}
	}
}
