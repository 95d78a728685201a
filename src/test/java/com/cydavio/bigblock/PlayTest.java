/*
 * Plays level 1 through GameDriver with the random seed fixed at 1, so every run deals the same
 * board. Helpers read GameScene's tile grid by reflection, tap the centre of a tile, recompute a
 * same-id group with a flood fill and compute the expected points. The tests cover lone and joined
 * taps, combo bonuses, dragging a rising tile, the bomb, pause, level up by an emptied board or by
 * the timer, and game over by a full column with its three ways out.
 */
package com.cydavio.bigblock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.Input.Keys;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.Settings;
import com.cydavio.bigblock.gameplay.Tile;

/** Play on the board, the pause overlay, level up and game over. */
public class PlayTest extends GameDriver {

	Tile[][] board() {
		return get(game.getScreen(), "tileGridArray");
	}

	void tapTile(Tile t) {
		tap(t.pos_x + Tile.tileWidth / 2, t.pos_y + Tile.tileHeight / 2);
	}

	/** The tiles joined to board[row][col] by the same id, within the rows 0-6 that are matched. */
	static List<Tile> group(Tile[][] b, int row, int col, List<Tile> found) {
		Tile t = b[row][col];
		found.add(t);
		int[][] steps = { { 0, 1 }, { 0, -1 }, { 1, 0 }, { -1, 0 } };
		for (int[] s : steps) {
			int r = row + s[0], c = col + s[1];
			// The found list is both the result and the visited set, so each tile is added once
			// and the recursion ends.
			if (r >= 0 && r <= 6 && c >= 0 && c <= 6 && b[r][c] != null && b[r][c].tId == t.tId
					&& !found.contains(b[r][c])) {
				group(b, r, c, found);
			}
		}
		return found;
	}

	/** What clearing n tiles scores: (n-1)*n*5, plus 500 for 4-6 tiles and 1000 for more. */
	static int points(int n) {
		// For example 3 tiles give 30, 4 give 60+500=560, 6 give 150+500=650, and 7 give
		// 210+1000=1210.
		return (n - 1) * n * 5 + (n > 6 ? 1000 : n >= 4 ? 500 : 0);
	}

	@Test
	public void tapClearsAJoinedGroupAndLeavesALoneTile() {
		play();
		Tile[][] b = board();
		List<Tile> joined = null, lone = null;
		// Indexes 0-20 cover rows 0-2, the only rows filled at start; the fixed seed makes sure
		// both a joined group and a lone tile are found there.
		for (int i = 0; i < 21; i++) {
			List<Tile> g = group(b, i / 7, i % 7, new ArrayList<Tile>());
			if (g.size() > 1 && joined == null) joined = g;
			if (g.size() == 1 && lone == null) lone = g;
		}
		tapTile(lone.get(0));
		assertEquals(Tile.IDLE, lone.get(0).state);
		assertEquals(0, BigBlockGame.score);
		// A touch beside the board takes no tile, not even the one touched before.
		press(10, lone.get(0).pos_y + Tile.tileHeight / 2);
		frames(1);
		assertFalse(lone.get(0).scale);
		touched = false;
		frames(1);

		int n = joined.size();
		tapTile(joined.get(0));
		for (Tile t : joined) {
			assertEquals(Tile.EXPLODING, t.state);
		}
		assertEquals(points(n), BigBlockGame.score);
		// Thirty frames, half a second, are enough for the exploded tiles to leave every row.
		frames(30);
		for (Tile[] row : b) {
			for (Tile t : joined) {
				assertFalse(Arrays.asList(row).contains(t));
			}
		}
	}

	@Test
	public void comboBonusIs500ForFourToSixTilesAnd1000ForMore() {
		int[][] sizeAndScore = { { 3, 30 }, { 4, 560 }, { 6, 650 }, { 7, 1210 } };
		for (int[] c : sizeAndScore) {
			play();
			Tile[][] b = board();
			for (int i = 0; i < 21; i++) {
				// The first c[0] cells of row 0 get id 1, and the rest alternate between 2 and 3
				// by the parity of row plus column, so no two neighbours share an id. This makes
				// the id-1 run exactly c[0] tiles; for 4 that is columns 0-3, scoring 560.
				b[i / 7][i % 7].tId = i < c[0] ? 1 : 2 + (i / 7 + i % 7) % 2;
			}
			tapTile(b[0][0]);
			assertEquals(c[1], BigBlockGame.score);
		}
	}

	@Test
	public void dragOfMoreThanTenUnitsMovesARisingTileOneColumn() {
		play();
		// A 5-unit drag must leave the tile in its column and a 20-unit drag must move it one
		// column right.
		for (int drag : new int[] { 5, 20 }) {
			Tile t = null;
			int col = 0;
			while (t == null) {
				frames(1);
				Tile[][] b = board();
				// Frame by frame, the search waits for a moving tile in rows 5-12 whose right
				// neighbour is empty, so a move right is possible.
				for (int r = 5; r < 13; r++) {
					for (int c = 0; c < 6; c++) {
						if (b[r][c] != null && b[r][c].state == Tile.MOVING && b[r][c + 1] == null) {
							t = b[r][c];
							col = c;
						}
					}
				}
			}
			int x = t.pos_x;
			press(x + Tile.tileWidth / 2, t.pos_y + Tile.tileHeight / 2);
			frames(1);
			assertTrue(t.touchedWhileMoving);
			// The finger moves while still down; x needs no flip, because only y is inverted
			// between the two systems.
			touchX += drag;
			frames(1);
			touched = false;
			frames(1);
			assertEquals(Tile.MOVING, t.state);
			int movedTo = drag > 15 ? col + 1 : col;
			assertEquals(x + (movedTo - col) * Tile.tileWidth, t.pos_x);
			boolean inColumn = false;
			for (Tile[] row : board()) {
				inColumn |= row[movedTo] == t;
			}
			assertTrue(inColumn);
		}
	}

	@Test
	public void tappedBombBlastsTheTilesAroundItWithinRowsZeroToSix() {
		play();
		Tile bomb = null;
		int row = 0, col = 0;
		// The search waits up to 2000 frames for an idle tile with id 7.
		for (int f = 0; f < 2000 && bomb == null; f++) {
			frames(1);
			Tile[][] b = board();
			for (int i = 0; i < 98; i++) {
				Tile t = b[i / 7][i % 7];
				if (t != null && t.tId == 7 && t.state == Tile.IDLE) {
					bomb = t;
					row = i / 7;
					col = i % 7;
				}
			}
		}
		assertNotNull(bomb);
		Tile[][] b = board();
		List<Tile> around = new ArrayList<Tile>();
		// The blast area is the 3x3 square around the bomb, clipped to rows 0-6 and columns 0-6,
		// without id-99 tiles; a bomb in a corner has at most 3 neighbours.
		for (int r = Math.max(0, row - 1); r <= Math.min(6, row + 1); r++) {
			for (int c = Math.max(0, col - 1); c <= Math.min(6, col + 1); c++) {
				if (b[r][c] != null && b[r][c] != bomb && b[r][c].tId != 99) {
					around.add(b[r][c]);
				}
			}
		}
		int k = around.size(), score = BigBlockGame.score;
		assertTrue(k > 1);
		tapTile(bomb);
		assertEquals(Tile.EXPLODING, bomb.state);
		for (Tile t : around) {
			assertEquals(Tile.EXPLODING, t.state);
		}
		// Only the k neighbours are scored, not the bomb itself: 3 neighbours add 30.
		assertEquals(score + points(k), BigBlockGame.score);
	}

	@Test
	public void pauseContinuesOrGoesToTheMenuWithScoreZero() {
		GameScene scene = play();
		// A nonzero score shows that leaving for the menu resets it.
		BigBlockGame.score = 120;
		key(Keys.DEL);
		assertEquals(GameScene.GAME_PAUSED, scene.gameState);
		tapButton("continueButton");
		assertEquals(GameScene.GAME_RUNNING, scene.gameState);
		frames(10);
		key(Keys.DEL);
		assertEquals(GameScene.GAME_PAUSED, scene.gameState);
		tapButton("mainmenuButton");
		assertTrue(game.getScreen() instanceof MenuScene);
		assertEquals(0, BigBlockGame.score);
	}

	@Test
	public void emptiedBoardOrTimeUpLevelsUp() {
		play();
		// Emptying rows 0-6 levels up with the timer bonus, and the score goes from 300 to 1300.
		BigBlockGame.score = 300;
		Tile[][] b = board();
		for (int r = 0; r < 7; r++) {
			Arrays.fill(b[r], null);
		}
		frames(1);
		assertTrue(game.getScreen() instanceof LevelUpScreen);
		assertTrue(GlobalData.timerBonusBoolean);
		tapButton("okButton");
		assertTrue(game.getScreen() instanceof GameScene);
		assertEquals(1300, BigBlockGame.score);
		assertEquals(2, Settings.levelNumber);
		assertEquals(1300, Settings.mainScore);

		frames(1);
		// At 1/60 s a frame, half a second runs out in about 30 frames, within the 40 allowed, and
		// the timeout adds no bonus.
		GlobalData.levelTimer = 0.5f;
		until(LevelUpScreen.class, 40);
		assertTrue(game.getScreen() instanceof LevelUpScreen);
		assertFalse(GlobalData.timerBonusBoolean);
		tapButton("okButton");
		assertEquals(1300, BigBlockGame.score);
		assertEquals(3, Settings.levelNumber);
	}

	@Test
	public void fullColumnEndsTheGameThenRetryPlayAgainOrBack() {
		play();
		// The retry point that a level up stores.
		Settings.levelNumber = 3;
		Settings.mainScore = 777;
		Tile[][] b = board();
		// 6000 frames are 100 s of play; b is the same array the scene keeps filling, so it can be
		// checked after game over.
		until(GameOverScene.class, 6000);
		assertTrue(game.getScreen() instanceof GameOverScene);
		boolean full = false;
		for (int c = 0; c < 7; c++) {
			boolean column = true;
			// A full column means tiles in all of rows 0-7.
			for (int r = 0; r <= 7; r++) {
				column &= b[r][c] != null;
			}
			full |= column;
		}
		assertTrue(full);

		// Only the button shown takes a tap: the hidden one sits unplaced at the bottom left.
		tap(5, 5);
		assertTrue(game.getScreen() instanceof GameOverScene);
		// Retry resumes from the saved level and score, 3 and 777.
		tapButton("retryButton");
		assertEquals(3, (int) get(game.getScreen(), "levelNo"));
		assertEquals(777, BigBlockGame.score);

		until(GameOverScene.class, 6000);
		tap(5, 5);
		assertTrue(game.getScreen() instanceof GameOverScene);
		// Play again restarts at level 1 with score 0 and runs at once, without the tutorials.
		tapButton("playAgainButton");
		GameScene scene = (GameScene) game.getScreen();
		assertEquals(1, (int) get(scene, "levelNo"));
		assertEquals(0, BigBlockGame.score);
		assertEquals(GameScene.GAME_RUNNING, scene.gameState);

		until(GameOverScene.class, 6000);
		// Delete on the game-over screen leads to the menu.
		key(Keys.DEL);
		assertTrue(game.getScreen() instanceof MenuScene);
	}
}
