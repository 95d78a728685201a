/*
 * Runs one level of a tile-clearing puzzle as a libGDX Screen. render clears the screen and draws
 * the background with the score, level and timer text. It then dispatches on gameState to the
 * running game, the pause menu or one of two tutorial panels. While running, action builds the 14
 * by 7 tileGridArray on its first frame, then each frame spawns tiles and bombs in the bottom row,
 * moves and draws every tile, handles the touch, and checks for the warning line. Tiles rise
 * toward row 0, and tiles in row 0 slide toward column 3; a tap removes a connected group of equal
 * ids, or the area around a bomb, for points. The level ends when levelTimer runs out or rows 0-6
 * are empty, and the game ends when a column is filled from row 7 to the top.
 */
package com.cydavio.bigblock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.OverlapTester;
import com.cydavio.bigblock.files.ResourceManager;
import com.cydavio.bigblock.files.Settings;
import com.cydavio.bigblock.gameplay.Tile;

/**
 * All state lives in fields, including the loop indices rowIdx, colIdx, scanIdx and tmpRow, which
 * several methods reuse, so code called from inside one of those loops must not reassign them.
 */
public class GameScene extends GlobalData implements Screen {

	// GAME STATES
	final static int GAME_RUNNING = 1;
	final static int GAME_PAUSED = 2;
	final static int GAME_EXIT = 3;
	final static int GAME_OVER = 4;
	final static int GAME_TUTORIAL_ONE = 5;
	final static int GAME_TUTORIAL_TWO = 6;

	public static int tileHeight, tileWidth;

	/**
	 * Cell indices of a sliding or rising tile taken before and after its position step in
	 * updateAnddrawTile; when the two differ, the tile has crossed into another cell and its grid
	 * entry is moved to match.
	 */
	private int InitIoftileDuringUpMove,InitJoftileDuringLeftMove,ModifiedJoftileDuringLeftMove,InitJoftileDuringRgtMove,ModifiedJoftileDuringRgtMove,ModifiedIoftileDuringUpMove;
	/**
	 * Xpoint and Ypoint hold where the current touch began and XpointFinal where it ended; diffX
	 * is start minus end, so a negative value means the finger moved right, and absoluteX is
	 * compared with wTen to tell a swipe from a tap.
	 */
	private float Xpoint,XpointFinal,diffX,absoluteX,Ypoint;
	/**
	 * findRow and findCol are the cell under the finger on the latest touched frame, onRow and
	 * onCol the tile chosen for the current touch, and noOfTileTypes the upper bound for random
	 * tile ids.
	 */
	private int neighborRow,neighborCol,findCol,findRow,rowIdx,initialRowOfTiles,colIdx,scanIdx,tmpRow,spawnCol,noOfTileTypes,onCol,onRow,listIdx,bombRow,bombCol;
	/**
	 * Tiles marked for removal during one release; the removal loop in gameLogic empties it again.
	 */
	private Array<Tile> tempTileArray = new Array<Tile>();

	private BitmapFont.TextBounds textBounds;

	// timers and make tileSpawnTime random
	private float currentTileSpawnTime = 0, tileSpawntime = 2, currentBombSpawnTime = 0, bombSpawnTime = 25 ,totalGameTime = 0;

	private int levelNo;
	/**
	 * Indexed [row][col] with 14 rows and 7 columns; row 0 is the top row at initTile_y and each
	 * higher index is one tileHeight lower, so row 13 is the spawn row. Null means empty, and
	 * entries with tId 99 are placeholders that reserve a cell for a sliding tile.
	 */
	private Tile[][] tileGridArray;
	/**
	 * Speeds in pixels per second, scaled to the screen and multiplied by delta each frame; action
	 * raises upSpeed from level 5 on.
	 */
	private float upSpeed = AssetsHelper.convertHeight(250), rgtSpeed = AssetsHelper.convertWidth(200),leftSpeed = AssetsHelper.convertWidth(100);
	/**
	 * clickBooleanNext stays true while a press lasts so the release branch runs exactly once;
	 * touch is true once a tile has been chosen for this press; invalid is true when the press
	 * began on empty space or off the board.
	 */
	private boolean initialTileSetupBoolean = false,clickBooleanNext = false,touch = false,invalid = false;
	/**
	 * blinkEffect picks between normal and enlarged size for every bomb; screenIsTouched blocks
	 * spawning while a finger is down.
	 */
	private boolean blinkEffect = false,screenIsTouched = false,colIsfilled = true;
	private float blinkTimer = 0;
	/**
	 * gamesceneCounter starts at 10, so the back or delete key must stay released for ten frames
	 * before it can pause the game.
	 */
	private int checkIfEmptyCounter = 0,checkIfFilled = 0,count = 0,countVariable = 0, gamesceneCounter = 10;
	/**
	 * comboSelector chooses the jumbo combo image over the plain one; drawEffecBoolean is set by
	 * checkIfBoundaryReached and read by render.
	 */
	private boolean timerBoolean = false,singleExplodeBoolean = false,comboBoolean = false,comboSelector,firstRun = true,drawEffecBoolean = false;

	/**
	 * Holds one of the GAME_ constants; render checks it after action, so a state change made
	 * during action takes effect in the same frame.
	 */
	int gameState;

	
	private TextureRegion helpTextOne,helpTextTwo,gamePaused,comboText,jumbocomboText,ten,thirty,currentEffectFrame;
	private FakeButton continueButton;
	private FakeButton mainmenuButton;
	private FakeButton okButton;
	private FakeButton musicButton;
	/**
	 * comboDisplaytimer and pointsDisplaytimer count frames, not seconds; the remaining values are
	 * layout positions computed once in the constructor.
	 */
	private int comboDisplaytimer, pointsDisplaytimer,marginX ,topBoundaryY,initTile_y,maxBoundaryX,centreX;
	
	private TextureRegion[] effectFrames;
	private Animation effectAnim;
	private float effectTime;
	
	

	/**
	 * Builds the screen for levelNum; when first is true the game starts with the two tutorial
	 * panels. Catching the back key lets action and renderpause read it as a pause toggle instead
	 * of leaving the app.
	 */
	public GameScene(final BigBlockGame myGame, int levelNum,boolean first) {
		Gdx.input.setCatchBackKey(true);
		game = myGame;
		guiCam.position.set(AssetsHelper.assumedWidth / 2, AssetsHelper.assumedHeight / 2, 0);

		levelNo = levelNum;

		firstRun = first;

		if (firstRun) {
			gameState = GAME_TUTORIAL_ONE;
			firstRun = false;
		} else {
			gameState = GAME_RUNNING;
		}

		// set background by level
		if (levelNo <= 5) {
			// Levels 1-5 use the first background, 6-10 the second, and 11 and above the third.
			gameBg = gameBg1;
		} else if (levelNo > 5 && levelNo <= 10) {
			gameBg = gameBg2;
		} else if (levelNo > 10) {
			gameBg = gameBg3;
		}

		helpTextOne = AssetsHelper.allTexture.findRegion("helpbox");
		helpTextTwo = AssetsHelper.allTexture.findRegion("dailogbox");

		gamePaused = AssetsHelper.allTexture.findRegion("gamepaused");
		comboText = AssetsHelper.allTexture.findRegion("combo");
		jumbocomboText = AssetsHelper.allTexture.findRegion("jumbo combo");
		ten = AssetsHelper.allTexture.findRegion("ten");
		thirty = AssetsHelper.allTexture.findRegion("thirty");

		continueButton = new FakeButton(AssetsHelper.allTexture.findRegion("continuedown"),AssetsHelper.allTexture.findRegion("continueover"));
		mainmenuButton = new FakeButton(AssetsHelper.allTexture.findRegion("menubuttondown"),AssetsHelper.allTexture.findRegion("menubuttonover"));
		okButton = new FakeButton(AssetsHelper.allTexture.findRegion("okdown"),AssetsHelper.allTexture.findRegion("okover"));
		musicButton = new FakeButton(AssetsHelper.allTexture.findRegion("soundondown"),AssetsHelper.allTexture.findRegion("soundoffdown"));

		// The music button's second region is its sound-off look, so it is shown when sound is
		// already disabled.
		if (!Settings.soundEnabled) {
			musicButton.switchTextureOnly();
		}

		// marginX is the left edge of column 0 and initTile_y the y of row 0; topBoundaryY lies
		// one tile above that, at the top edge of row 0. maxBoundaryX is the right edge of column
		// 6, and centreX is the x of column 3, where row 0 tiles converge. For example, an
		// assumedWidth of 480 gives a marginX of 30.
		marginX = AssetsHelper.assumedWidth / 16;
		topBoundaryY = (int) (AssetsHelper.assumedHeight - AssetsHelper.assumedHeight / 8.5f + Tile.tileHeight);
		initTile_y = (int) (AssetsHelper.assumedHeight - AssetsHelper.assumedHeight / 8.5f);
		maxBoundaryX = marginX + Tile.tileWidth * 7;
		centreX = marginX + Tile.tileWidth * 3;
		
		// Frames for the warning line drawn across the board, shown for 0.05 s each and looped in
		// render.
		effectFrames = ResourceManager.loadFrames(AssetsHelper.allTexture, "endline", 4, 5);
		effectAnim = new Animation(0.05f, effectFrames);
		effectTime = 0f;
		

	}

	@Override
	public void render(float delta) {
		// Only running time is counted, and gameLogic ignores touches until 0.7 s of it has
		// passed.
		if (gameState == GAME_RUNNING) {
			totalGameTime += Gdx.graphics.getDeltaTime();
		}
		
		effectTime += delta;
		
		currentEffectFrame = effectAnim.getKeyFrame(effectTime, true);
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		guiCam.update();
		batch.setProjectionMatrix(guiCam.combined);

		// gamesceneCounter counts frames after a pause toggle once back and delete are released.
		// While it is above zero, they are ignored, so one key hold does not pause and resume
		// repeatedly.
		if (gamesceneCounter > 0 && !Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.DEL)) {
			gamesceneCounter--;
		}

		batch.begin();
		// Blending is off only for the background, then restored for everything drawn over it.
		batch.disableBlending();
		batch.draw(gameBg, AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
		batch.enableBlending();
		

		AssetsHelper.secFont.setColor(Color.valueOf("05B2F0"));

		// The score text is centred on convertWidth(175) by subtracting half its measured width.
		textBounds = AssetsHelper.secFont.getBounds(Integer.toString(BigBlockGame.score));

		AssetsHelper.secFont.draw(batch, " " + BigBlockGame.score,
				AssetsHelper.convertWidth(175) - textBounds.width / 2, AssetsHelper.convertHeight(110));
		AssetsHelper.secFont.draw(batch, " " + levelNo, AssetsHelper.convertWidth(194), AssetsHelper.convertHeight(94));
		AssetsHelper.secFont.draw(batch, " " + (int) levelTimer, AssetsHelper.convertWidth(194), AssetsHelper.convertHeight(75));

		// STATE MACHINE
		if (gameState == GAME_RUNNING) {
			// The tiles are drawn inside action, so the warning line drawn after it lies on top of
			// them; it is made of 14 frames spaced convertWidth(20) apart at one height.
			action(delta);
			if(drawEffecBoolean){
				for(rowIdx = 1;rowIdx < 15;rowIdx++){
					batch.draw(currentEffectFrame,AssetsHelper.convertWidth(20)*rowIdx,AssetsHelper.convertHeight(195));
				}
			}
		}

		if (gameState == GAME_PAUSED) {
			renderpause();
		}

		if (gameState == GAME_TUTORIAL_ONE) {
			// tutorial one
			drawTutorialOne();
		}

		if (gameState == GAME_TUTORIAL_TWO) {
			// tutorial two
			drawTutorialTwo();

		}

		batch.end();
	}

	/**
	 * Shows the first help panel until any touch arrives, then switches to the second panel
	 * without drawing anything in that frame.
	 */
	private void drawTutorialOne() {
		if (!Gdx.input.isTouched()) {
			batch.draw(helpTextOne, AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(-2));
		} else {
			gameState = GAME_TUTORIAL_TWO;
		}

	}

	/**
	 * The OK button acts on release: a press inside it shows the pressed texture, dragging off
	 * restores it, and releasing while it is pressed starts the game.
	 */
	private void drawTutorialTwo() {

		okButton.setPosition((AssetsHelper.assumedWidth / 3), AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(40));
		okButton.draw(batch);
		batch.draw(helpTextTwo, AssetsHelper.assumedWidth / 3 - AssetsHelper.convertWidth(75), AssetsHelper.assumedHeight / 2);

		if (Gdx.input.isTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),0));

			if (OverlapTester.pointInRectangle(okButton.getBounds(),touchPoint.x, touchPoint.y)) {
				if (!okButton.touched) {
					okButton.switchTexture();
				}

			} else if (okButton.touched) {
				okButton.switchTexture();
			}
		} else if (okButton.touched) {
			okButton.switchTexture();
			gameState = GAME_RUNNING;

		}

	}

	/**
	 * Draws the pause menu each frame. Pressing back or delete once the counter has reached zero
	 * resumes the game and rearms the counter, mirroring the check in action.
	 */
	private void renderpause() {

		if (!Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.DEL)|| gamesceneCounter > 0) {

			batch.draw(gamePaused, AssetsHelper.assumedWidth / 2 - AssetsHelper.convertWidth(120),
					AssetsHelper.assumedHeight / 2 + AssetsHelper.convertHeight(30));
			continueButton.setPosition(AssetsHelper.assumedWidth / 2 + AssetsHelper.convertWidth(20),
					AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(20));
			mainmenuButton.setPosition(AssetsHelper.assumedWidth / 2 - AssetsHelper.convertWidth(120),
					AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(20));
			musicButton.setPosition(AssetsHelper.assumedWidth / 2 + AssetsHelper.convertWidth(90),
					AssetsHelper.assumedHeight - AssetsHelper.convertHeight(60));

			continueButton.draw(batch);
			mainmenuButton.draw(batch);
			musicButton.draw(batch);

			// Buttons follow a press-then-release pattern: a press over a button marks it, leaving
			// every button clears all marks, and releasing triggers whichever button is marked,
			// checked in the order continue, music, main menu.
			if (Gdx.input.isTouched()) {
				guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));

				if (OverlapTester.pointInRectangle(continueButton.getBounds(),touchPoint.x, touchPoint.y)) {
					if (!continueButton.touched) {
						continueButton.switchTexture();
					}

				} else if (OverlapTester.pointInRectangle(mainmenuButton.getBounds(),touchPoint.x, touchPoint.y)) {
					if (!mainmenuButton.touched) {
						mainmenuButton.switchTexture();

					}

				} else if (OverlapTester.pointInRectangle(musicButton.getBounds(),touchPoint.x, touchPoint.y)) {

					// The music button tracks its press only through touched, so its texture keeps
					// showing the sound state until release flips it.
					if (!musicButton.touched) {
						musicButton.touched = true;
					}

				} else {
					if (mainmenuButton.touched) {
						mainmenuButton.switchTexture();

					}
					if (continueButton.touched) {

						continueButton.switchTexture();

					}
					if (musicButton.touched) {

						musicButton.touched = false;

					}
				}
			} else {
				if (continueButton.touched) {
					continueButton.switchTexture();
					gameState = GAME_RUNNING;

				} else if (musicButton.touched) {
					musicButton.switchTextureOnly();
					AssetsHelper.toggleSound();
				} else if (mainmenuButton.touched) {
					mainmenuButton.switchTexture();
					// Leaving for the menu resets the level timer to 100 and the score to 0.
					levelTimer = 100;
					BigBlockGame.score = 0;
					game.setScreen(new MenuScene(game));
				}
			}
		} else {
			gamesceneCounter = 10;
			gameState = GAME_RUNNING;

		}
	}

	// GAME RUNNING
	private void action(float delta) {

		// Runs one frame of play unless back or delete is held after the counter reaches zero,
		// which switches to pause and rearms the counter. The order within a frame is countdown,
		// speed, lazy grid setup, spawning, movement and drawing, touch handling, and then the
		// warning check.
		if (!Gdx.input.isKeyPressed(Input.Keys.BACK) && !Gdx.input.isKeyPressed(Input.Keys.DEL)|| gamesceneCounter > 0) {
			levelTimer -= delta;

			// The level-up screen is set here, but the rest of this frame still runs.
			if (levelTimer <= 0) {
				game.setScreen(new LevelUpScreen(game));
			}

			// Levels 1-4 keep the starting speed of 250, 5-7 rise at 300, 8-11 at 350, and 12 and
			// above at 400, all in convertHeight units per second.
			if (levelNo >= 12) {
				upSpeed = AssetsHelper.convertHeight(400);
			} else if (levelNo >= 8) {
				upSpeed = AssetsHelper.convertHeight(350);
			} else if (levelNo >= 5) {
				upSpeed = AssetsHelper.convertHeight(300);
			}

			// The grid is built on the first running frame, after the tutorial has finished.
			if (!initialTileSetupBoolean) {
				CreateTileGridArray();
			}

			addNewTiles(delta);

			updateAnddrawTile(delta);

			gameLogic(delta);

			checkIfBoundaryReached();
		} else {
			gameState = GAME_PAUSED;
			gamesceneCounter = 10;
		}
	}

	/**
	 * Java already fills a new array with null, so the loop only makes the empty grid explicit
	 * before the starting rows are added.
	 */
	public void CreateTileGridArray() {

		// initialize the game Grid Array
		tileGridArray = new Tile[14][7];

		// initialise the 2D array to null
		for (rowIdx = 0; rowIdx < 14; rowIdx++) {
			for (colIdx = 0; colIdx < 7; colIdx++) {
				tileGridArray[rowIdx][colIdx] = null;
			}
		}

		addInitialTiles();
	}

	/**
	 * Picks how many top rows start full and how many tile ids are used; for example, level 3
	 * fills rows 0-3, giving 28 tiles with random ids 1-4, and level 7 and above fill rows 0-5
	 * with ids 1-6. Each tile is placed at the pixel position of its cell.
	 */
	private void addInitialTiles() {

		initialTileSetupBoolean = true;

		if (levelNo == 1) {
			initialRowOfTiles = 3;
			noOfTileTypes = 3;
		} else if (levelNo == 2) {
			initialRowOfTiles = 3;
			noOfTileTypes = 4;
		} else if (levelNo == 3) {
			initialRowOfTiles = 4;
			noOfTileTypes = 4;
		} else if (levelNo == 4) {
			initialRowOfTiles = 4;
			noOfTileTypes = 5;
		} else if (levelNo == 5) {
			initialRowOfTiles = 5;
			noOfTileTypes = 5;
		} else if (levelNo == 6) {
			initialRowOfTiles = 6;
			noOfTileTypes = 5;
		} else {
			initialRowOfTiles = 6;
			noOfTileTypes = 6;
		}

		for (rowIdx = 0; rowIdx < initialRowOfTiles; rowIdx++) {
			for (colIdx = 0; colIdx < 7; colIdx++) {
				tileGridArray[rowIdx][colIdx] = new Tile(MathUtils.random(1,noOfTileTypes), 1);
				tileGridArray[rowIdx][colIdx].pos_x = findPosXfromJ(colIdx);
				tileGridArray[rowIdx][colIdx].pos_y = findPosYfromI(rowIdx);
			}
		}

	}

	private void addNewTiles(float delta) {

		// if no tiles in grid tile level up
		for (rowIdx = 0; rowIdx < 7; rowIdx++) {
			for (colIdx = 0; colIdx < 7; colIdx++) {
				if (tileGridArray[rowIdx][colIdx] == null) {
					checkIfEmptyCounter++;
				}
			}
		}
		if (checkIfEmptyCounter == 49) {
			timerBonus = (int) levelTimer;
			if (timerBonus != 0) {
				timerBonusBoolean = true;
			}

			game.setScreen(new LevelUpScreen(game));
		} else {
			checkIfEmptyCounter = 0;
		}
		// spawn tiles at the random points and bombs too :)
		currentTileSpawnTime += delta;
		currentBombSpawnTime += delta;
		if (levelTimer > 4) {

			if (currentTileSpawnTime > tileSpawntime) {

				spawnNewTile();
				currentTileSpawnTime = 0;

				// The next tile interval depends on the level: levels 1-2 draw 1, 2 or 3 seconds,
				// levels 3-5 draw 1 or 2, levels 6-10 use 1, levels 11-15 use 0.75, and higher
				// levels use 0.5.
				if (levelNo <= 2) {
					tileSpawntime = MathUtils.random(1, 3);
				} else if (levelNo > 2 && levelNo <= 5) {
					tileSpawntime = MathUtils.random(1, 2);
				} else if (levelNo > 5 && levelNo <= 10) {
					tileSpawntime = 1;
				} else if (levelNo > 10 && levelNo <= 15) {
					tileSpawntime = .75f;
				} else if (levelNo > 15) {
					tileSpawntime = .5f;
				}
			}

			if (currentBombSpawnTime > bombSpawnTime) {

				spawnNewBomb();
				currentBombSpawnTime = 0;

				// Levels 1-4 draw 20-30 seconds and levels 5-10 draw 15-20; above level 10 the
				// interval keeps its last value, which starts at 25.
				if (levelNo <= 4) {
					bombSpawnTime = MathUtils.random(20, 30);
				} else if (levelNo > 4 && levelNo <= 10) {
					bombSpawnTime = MathUtils.random(15, 20);
				}

			}
		}

	}

	/**
	 * Places a tile with a random id in a random column of row 13, assigning it over whatever that
	 * cell held. While a finger is down nothing is placed, but addNewTiles still resets the timer,
	 * so that spawn is skipped.
	 */
	private void spawnNewTile() {
		// set spawn point for new tile
		tmpRow = 13;
		spawnCol = MathUtils.random(0, 6);

		if (!screenIsTouched) {
			tileGridArray[tmpRow][spawnCol] = new Tile(MathUtils.random(1,noOfTileTypes), 2);
			tileGridArray[tmpRow][spawnCol].pos_x = findPosXfromJ(spawnCol);
			tileGridArray[tmpRow][spawnCol].pos_y = findPosYfromI(tmpRow);

		}

	}

	/**
	 * A bomb has tId 7 and is only created in an empty cell of row 13; if the cell is occupied,
	 * the existing tile is just snapped to that cell's position.
	 */
	private void spawnNewBomb() {

		// set the point for new bomb
		bombRow = 13;
		bombCol = MathUtils.random(0, 6);

		if (!screenIsTouched) {
			if (tileGridArray[bombRow][bombCol] == null) {
				tileGridArray[bombRow][bombCol] = new Tile(7, 2);

			}

			tileGridArray[bombRow][bombCol].pos_x = findPosXfromJ(bombCol);
			tileGridArray[bombRow][bombCol].pos_y = findPosYfromI(bombRow);

		}

	}

	
	private void updateAnddrawTile(float delta) {
		// LOOP FROM BOTTOM TO UP SO THAT NO OVERLAPPING TAKES PLACE , FIRST
		// RENDERS BOTTOM ONE THEN OTHER VICE VERSA

		for (rowIdx = tileGridArray.length - 1; rowIdx >= 0; rowIdx--) {

			for (colIdx = 0; colIdx < tileGridArray[0].length; colIdx++) {

				// blinkTimer gains delta once per cell, 98 times each frame; at a delta of 1/60 it
				// grows about 1.63 per frame and crosses 20 roughly every 13 frames. One timer and
				// one flag serve all bombs, so they blink in step.
				blinkTimer += delta;
				
				

				if (tileGridArray[rowIdx][colIdx] != null) {
					if (tileGridArray[rowIdx][colIdx].tId == 7) {
						if (!blinkEffect) {
							tileGridArray[rowIdx][colIdx].tile.setSize(
									Tile.tileWidth, Tile.tileHeight);
							if (blinkTimer > 20) {
								blinkEffect = true;
								blinkTimer = 0;
							}

						} else {
							tileGridArray[rowIdx][colIdx].tile.setSize(
									Tile.tileWidth + scaleW * 2, Tile.tileHeight + scaleH * 2);
							if (blinkTimer > 20) {
								blinkEffect = false;
								blinkTimer = 0;
							}
						}
					}
				}

				// we need to check if that can move these tiles over a row
				if (tileGridArray[rowIdx][colIdx] != null) {

					// Only idle tiles that are not held by a touch may start moving; a tile
					// stopped by a touch stays put until gameLogic releases it.
					if (tileGridArray[rowIdx][colIdx].state == Tile.IDLE && !tileGridArray[rowIdx][colIdx].touchedWhileMoving) {
						// can i move up
						if (rowIdx != 0) {
							if (tileGridArray[rowIdx - 1][colIdx] == null) {
								// move up
								tileGridArray[rowIdx][colIdx].state = Tile.MOVING;
							}
							// In row 1, columns 4-6 stay idle while the cell above, or the one
							// above and to the left, holds a tile sliding left toward the centre,
							// so a rising tile does not enter its path.
							if (rowIdx == 1 && (colIdx == 4 || colIdx == 5 || colIdx == 6)) {
								if ((tileGridArray[rowIdx - 1][colIdx] != null && tileGridArray[rowIdx - 1][colIdx].state == Tile.MOVING_LEFT_CENTRE )
									|| tileGridArray[rowIdx - 1][colIdx - 1] != null && tileGridArray[rowIdx - 1][colIdx - 1].state == Tile.MOVING_LEFT_CENTRE
										) {
									tileGridArray[rowIdx][colIdx].state = Tile.IDLE;
	
								}

							}
						}

						// can i move sideways
						if (rowIdx == 0) {

							// In row 0, tiles in columns 0-2 slide right and tiles in columns 4-6
							// slide left when the next cell toward column 3 is empty; column 3 and
							// placeholders never start a slide.
							if (colIdx == 0 || colIdx == 1 || colIdx == 2 ) {
								if (tileGridArray[rowIdx][colIdx] != null
										&& tileGridArray[rowIdx][colIdx].state == Tile.IDLE && tileGridArray[rowIdx][colIdx].tId != 99
										&& tileGridArray[rowIdx][colIdx + 1] == null ) {
									// yes i can move
									tileGridArray[rowIdx][colIdx].state = Tile.MOVING_RGT_CENTRE;
								}
							}

							if (colIdx == 4 || colIdx == 5 || colIdx == 6 ) {
								if (tileGridArray[rowIdx][colIdx] != null
										&& tileGridArray[rowIdx][colIdx].state == Tile.IDLE && tileGridArray[rowIdx][colIdx].tId != 99
										&& tileGridArray[rowIdx][colIdx - 1] == null  ) {
									// yes i can move
									tileGridArray[rowIdx][colIdx].state = Tile.MOVING_LEFT_CENTRE;
								}
							}

						}

					}

				}

				if (tileGridArray[rowIdx][colIdx] != null) {
					if (tileGridArray[rowIdx][colIdx].state == Tile.MOVING_RGT_CENTRE  ) {

						if (colIdx == 0 || colIdx == 1 || colIdx == 2) {
							// The placeholder reserves the next cell and is kept as fakeTile, so
							// the check below can tell this tile's own reservation from a real
							// blocker.
							if (tileGridArray[rowIdx][colIdx + 1] == null) {
								tileGridArray[rowIdx][colIdx].fakeTile = tileGridArray[rowIdx][colIdx + 1] = new Tile(99, 1);
								tileGridArray[rowIdx][colIdx + 1].pos_x = findPosXfromJ(colIdx + 1);
								tileGridArray[rowIdx][colIdx + 1].pos_y = findPosYfromI(rowIdx);

							}
							// The slide is clamped at centreX, so a right-moving tile always stops
							// in column 3.
							InitJoftileDuringRgtMove = findJfromPosX(tileGridArray[rowIdx][colIdx].pos_x);

							tileGridArray[rowIdx][colIdx].pos_x += rgtSpeed * delta;
							if (tileGridArray[rowIdx][colIdx].pos_x >= centreX) {
								tileGridArray[rowIdx][colIdx].pos_x = centreX;
								tileGridArray[rowIdx][colIdx].state = Tile.IDLE;
							}

							ModifiedJoftileDuringRgtMove = findJfromPosX(tileGridArray[rowIdx][colIdx].pos_x);
							
							        // A real tile in the next cell sends this tile back to the
							        // start of its column and stops it.
							        if(tileGridArray[rowIdx][colIdx + 1] != null && tileGridArray[rowIdx][colIdx + 1] != tileGridArray[rowIdx][colIdx].fakeTile){
							        	  tileGridArray[rowIdx][colIdx].pos_x = findPosXfromJ(InitJoftileDuringRgtMove);
										  tileGridArray[rowIdx][colIdx].state = Tile.IDLE;
		
							       }
								       
							        // On crossing into an empty or placeholder cell, the grid
							        // entry moves with the tile and overwrites the placeholder.
							        if(ModifiedJoftileDuringRgtMove != InitJoftileDuringRgtMove){
							        	if (tileGridArray[rowIdx][ModifiedJoftileDuringRgtMove] == null || tileGridArray[rowIdx][ModifiedJoftileDuringRgtMove].tId == 99) {
									         tileGridArray[rowIdx][ModifiedJoftileDuringRgtMove] = tileGridArray[rowIdx][InitJoftileDuringRgtMove];
									         tileGridArray[rowIdx][InitJoftileDuringRgtMove] = null;
								        }
							   }  

						}

					}

					
					// Column 3 is included so that a tile whose grid entry has already reached
					// column 3 keeps sliding until it is clamped at centreX; no placeholder is
					// made from column 3.
					if ((colIdx == 3 || colIdx == 4 || colIdx == 5 || colIdx == 6) && tileGridArray[rowIdx][colIdx].state == Tile.MOVING_LEFT_CENTRE) {

						if (colIdx != 3) {
							if (tileGridArray[rowIdx][colIdx - 1] == null) {
								tileGridArray[rowIdx][colIdx].fakeTile = tileGridArray[rowIdx][colIdx - 1] = new Tile(99, 1);
								tileGridArray[rowIdx][colIdx - 1].pos_x = findPosXfromJ(colIdx);
								tileGridArray[rowIdx][colIdx - 1].pos_y = findPosYfromI(rowIdx);

							}
						}

						// findJfromPosX truncates, so the entry changes column as soon as a left
						// slide begins. For example, with marginX 30 and tileWidth 60, a tile at
						// 270 is in column 4, and at 268 it computes (268-30)/60 = 3.
						InitJoftileDuringLeftMove = findJfromPosX(tileGridArray[rowIdx][colIdx].pos_x);
						tileGridArray[rowIdx][colIdx].pos_x -= leftSpeed * delta;
						if (tileGridArray[rowIdx][colIdx].pos_x < centreX) {
							tileGridArray[rowIdx][colIdx].pos_x = centreX;
							tileGridArray[rowIdx][colIdx].state = Tile.IDLE;

						}

						ModifiedJoftileDuringLeftMove = findJfromPosX(tileGridArray[rowIdx][colIdx].pos_x);
						
						// A real tile in the column just entered sends this tile back to its start
						// column and stops it.
						if(ModifiedJoftileDuringLeftMove != InitJoftileDuringLeftMove){
						if(tileGridArray[rowIdx][ModifiedJoftileDuringLeftMove] !=  null && tileGridArray[rowIdx][ModifiedJoftileDuringLeftMove].tId != 99  ){
								    tileGridArray[rowIdx][colIdx].pos_x = findPosXfromJ(InitJoftileDuringLeftMove);
								    tileGridArray[rowIdx][colIdx].state = Tile.IDLE;
						            
						    }
					   }
						
						if (ModifiedJoftileDuringLeftMove != InitJoftileDuringLeftMove ) {
							
							if (tileGridArray[rowIdx][ModifiedJoftileDuringLeftMove] == null || tileGridArray[rowIdx][ModifiedJoftileDuringLeftMove].tId == 99 ) {
								tileGridArray[rowIdx][ModifiedJoftileDuringLeftMove] = tileGridArray[rowIdx][InitJoftileDuringLeftMove];
								
								tileGridArray[rowIdx][InitJoftileDuringLeftMove] = null;
							}
						} 

					}

				}

				if (tileGridArray[rowIdx][colIdx] != null) {
					if (tileGridArray[rowIdx][colIdx].state == Tile.MOVING 
							&& !tileGridArray[rowIdx][colIdx].touchedWhileMoving) {
						InitIoftileDuringUpMove = findIfromPosY(tileGridArray[rowIdx][colIdx].pos_y);

						// pos_y grows upward; the row index is taken before and after the step to
						// detect a crossing.
						tileGridArray[rowIdx][colIdx].pos_y += upSpeed * delta;
						
						ModifiedIoftileDuringUpMove = findIfromPosY(tileGridArray[rowIdx][colIdx].pos_y);

						 // Near the top boundary the tile snaps to initTile_y, the y of row 0, and
						 // stops.
						 if (tileGridArray[rowIdx][colIdx].pos_y >= topBoundaryY
								- AssetsHelper.convertHeight(40)) {

							tileGridArray[rowIdx][colIdx].pos_y = initTile_y;
							tileGridArray[rowIdx][colIdx].state = Tile.IDLE;

						}

						// The row just entered is already occupied, so the tile snaps back to its
						// start row and stops.
						if (ModifiedIoftileDuringUpMove != InitIoftileDuringUpMove) {
							if (tileGridArray[ModifiedIoftileDuringUpMove][colIdx] != null) {

								tileGridArray[rowIdx][colIdx].pos_y = findPosYfromI(InitIoftileDuringUpMove);
								tileGridArray[rowIdx][colIdx].state = Tile.IDLE;

								// A tile stopping in row 7 ends the game when every cell from row
								// 7 up to row 0 in its column is occupied.
								if (rowIdx == 7) {
									colIsfilled = true;
                                    for(tmpRow = rowIdx;tmpRow>=0;tmpRow--){
                                    	if(tileGridArray[tmpRow][colIdx] == null){
                                    		colIsfilled = false;
                                    		break;
                                    	}
                                    }

									if (colIsfilled) {
										System.out.println("GAME OVER");
										game.setScreen(new GameOverScene(game));

									}
								}

							}
						}

						// The grid entry follows the tile into the new row when that cell is
						// empty.
						if (ModifiedIoftileDuringUpMove != rowIdx) {
							if (tileGridArray[ModifiedIoftileDuringUpMove][colIdx] == null) {
								tileGridArray[ModifiedIoftileDuringUpMove][colIdx] = tileGridArray[rowIdx][colIdx];
								tileGridArray[rowIdx][colIdx] = null;
							}
						}

					}
				}

				if (tileGridArray[rowIdx][colIdx] != null) {
					if (tileGridArray[rowIdx][colIdx].state == Tile.EXPLODING) {

						// The timer advances by a fixed 0.05 per frame, independent of delta, so
						// an exploding tile is removed after 25 frames.
						tileGridArray[rowIdx][colIdx].explosionTimer += .05f;
						if (tileGridArray[rowIdx][colIdx].explosionTimer >= 1.25f) {
							tileGridArray[rowIdx][colIdx] = null;
						}

					}
				}

				// Cleared on every cell so the explosion sound in gameLogic can play again on the
				// next release.
				singleExplodeBoolean = false;
                
				if (tileGridArray[rowIdx][colIdx] != null) {
					// Positions the sprite from pos_x and pos_y and draws it with its particles;
					// placeholders are never drawn, and left-sliding tiles are drawn in the pass
					// after the row.
					if (tileGridArray[rowIdx][colIdx].tId != 99 && tileGridArray[rowIdx][colIdx].state != Tile.MOVING_LEFT_CENTRE ) {

						tileGridArray[rowIdx][colIdx].tile
								.setX(tileGridArray[rowIdx][colIdx].pos_x);
						tileGridArray[rowIdx][colIdx].tile
								.setY(tileGridArray[rowIdx][colIdx].pos_y);
						tileGridArray[rowIdx][colIdx].update(batch, delta);
						tileGridArray[rowIdx][colIdx].partEffecDraw(batch,
								delta);

					}
				}
				
				

				if (tileGridArray[rowIdx][colIdx] != null) {
					if (tileGridArray[rowIdx][colIdx].tId == 99) {
						// Placeholders exist only in columns 1-5, so both neighbour indices stay
						// in range; a placeholder is dropped once the tiles on both sides are
						// idle.
						if ( tileGridArray[rowIdx][colIdx - 1]  != null &&  tileGridArray[rowIdx][colIdx + 1]  != null) {
							if (tileGridArray[rowIdx][colIdx - 1].state == Tile.IDLE && tileGridArray[rowIdx][colIdx + 1].state == Tile.IDLE) {
								tileGridArray[rowIdx][colIdx] = null;
							}

						}
					}
				}

			}
			
			// Left-sliding tiles are drawn after the rest of their row, from the right, so they
			// appear over the neighbours they pass.
			for(scanIdx = tileGridArray[0].length - 1;scanIdx >=0;scanIdx--){
				if (tileGridArray[rowIdx][scanIdx] != null) {
					if (tileGridArray[rowIdx][scanIdx].tId != 99  && tileGridArray[rowIdx][scanIdx].state == Tile.MOVING_LEFT_CENTRE ) {

						tileGridArray[rowIdx][scanIdx].tile
								.setX(tileGridArray[rowIdx][scanIdx].pos_x);
						tileGridArray[rowIdx][scanIdx].tile
								.setY(tileGridArray[rowIdx][scanIdx].pos_y);
						tileGridArray[rowIdx][scanIdx].update(batch, delta);
						tileGridArray[rowIdx][scanIdx].partEffecDraw(batch,
								delta);

					}
				}
			}

		}
	}

	// GAME SELECT LOGIC
	private void gameLogic(float delta) {

		// Presses and releases are handled in separate branches: while a finger is down, the tile
		// under it is enlarged and chosen once, and the first frame without a touch runs the
		// release branch, guarded by clickBooleanNext. Touches in the first 0.7 s of running time
		// are ignored.
		if (Gdx.input.isTouched() && totalGameTime >= .7f) {

			screenIsTouched = true;
			clickBooleanNext = true;
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));

			// find foor TOUCHED i and j. A touch off the board selects no tile.
			boolean onBoard = touchPoint.x > marginX && touchPoint.y < topBoundaryY
					&& touchPoint.x < maxBoundaryX;
			if (onBoard) {
				// Rows are counted down from topBoundaryY; for example, with topBoundaryY 740 and
				// tileHeight 40, a touch at y 690 gives (740-690)/40 = 1, which is row 1.
				findRow = (int) ((topBoundaryY - touchPoint.y) / Tile.tileHeight);
				findCol = (int) ((touchPoint.x - marginX) / Tile.tileWidth);
			}

			// scale the tile
			if (onBoard && tileGridArray[findRow][findCol] != null
					&& tileGridArray[findRow][findCol].tId != 99) {
				// The tile under the finger is enlarged on every frame of the press; release
				// restores the cell last found under the finger.
				addScaling(findRow, findCol);
			}

			// wanted to store tile only once per touch
			if (!touch) {

				// A tile is chosen only once per press. A moving tile is stopped and flagged
				// touchedWhileMoving so the release can swipe it or let it rise again.
				if (onBoard && tileGridArray[findRow][findCol] != null) {
					onRow = findRow;
					onCol = findCol;

					if (tileGridArray[findRow][findCol].state == Tile.MOVING) {

						tileGridArray[onRow][onCol].touchedWhileMoving = true;

						Xpoint = touchPoint.x;
						
						tileGridArray[onRow][onCol].state = Tile.IDLE;

					}

					if (tileGridArray[findRow][findCol].state == Tile.IDLE) {
						Xpoint = touchPoint.x;
						Ypoint = touchPoint.y;

						invalid = false;
						touch = true;
					}
				} else if (onBoard && findRow != 0 && tileGridArray[findRow][findCol] == null  && tileGridArray[findRow - 1][findCol] != null) {

					// A touch on an empty cell just below a tile chooses that tile instead, which
					// makes a rising tile easier to catch; Ypoint is not updated in this case.
					onRow = findRow - 1;
					onCol = findCol;

					if (tileGridArray[findRow - 1][findCol].state == Tile.MOVING) {
						tileGridArray[findRow - 1][findCol].touchedWhileMoving = true;
						
						Xpoint = touchPoint.x;
						
						tileGridArray[findRow - 1][findCol].state = Tile.IDLE;
						
					}

					if (tileGridArray[findRow - 1][findCol].state == Tile.IDLE) {
						
						invalid = false;
						touch = true;
					}

				} else {
					// invalid blocks matching on release when the press started on empty space or
					// off the board.
					invalid = true;

				}

			}

		}

		else if (clickBooleanNext) {
			// Runs once on the first frame without a touch after a press.
			screenIsTouched = false;

			clickBooleanNext = false;
			// we need to remove scaling
			if (tileGridArray[findRow][findCol] != null) {
				if (tileGridArray[findRow][findCol].scale) {
					removeScaling(findRow, findCol);
				}

			}

		 // This branch handles a tile that was stopped mid-move by the press; it either moves
		 // sideways or resumes rising.
		 if (tileGridArray[onRow][onCol] != null
		 && tileGridArray[onRow][onCol].touchedWhileMoving
		 && tileGridArray[onRow][onCol].state == Tile.IDLE
		 && touch) {
				touch = false;
				XpointFinal = touchPoint.x;

				diffX = Xpoint - XpointFinal;

				absoluteX = Math.abs(diffX);
				
				// Releasing past the board's left edge with the tile in column 0, or past the
				// right edge with it in column 6, cancels the swipe.
				if (XpointFinal < marginX) {
					
					if (onCol == 0) {
					absoluteX = 0;
					}
				} else if (XpointFinal > maxBoundaryX )  {
					
					if(onCol == 6 ){
						absoluteX = 0;
					}
				} 
				
				// Tiles in the edge columns always resume rising here, before the swipe check.
				if ((onCol == 6 || onCol == 0) && tileGridArray[onRow][onCol] != null
						&& tileGridArray[onRow][onCol].touchedWhileMoving) {

					tileGridArray[onRow][onCol].state = Tile.MOVING;
					tileGridArray[onRow][onCol].touchedWhileMoving = false;

				} 

				// A horizontal movement longer than wTen counts as a swipe; the tile moves one
				// column toward it if that cell is empty and resumes rising, and otherwise it
				// resumes rising in place.
				if (absoluteX > wTen ) {

					// did a swipe happen
					if (diffX < 0) {

						// move right by one space if possible
						if (onCol != 6 ) {

							if (tileGridArray[onRow][onCol + 1] == null) {

								if (Settings.soundEnabled) {
									AssetsHelper.swipeSound.play();
								}
								tileGridArray[onRow][onCol + 1] = tileGridArray[onRow][onCol];
								tileGridArray[onRow][onCol + 1].pos_x = tileGridArray[onRow][onCol].pos_x
										+ Tile.tileWidth;
								tileGridArray[onRow][onCol + 1].touchedWhileMoving = false;
								tileGridArray[onRow][onCol] = null;
																

								tileGridArray[onRow][onCol + 1].state = Tile.MOVING;
								removeScaling(onRow, onCol + 1);

							} else {
								tileGridArray[onRow][onCol].touchedWhileMoving = false;
								tileGridArray[onRow][onCol].state = Tile.MOVING;
							}
						} 
					} else {

						// move left by one space if possible
						if (onCol != 0 ) {
							if (tileGridArray[onRow][onCol - 1] == null) {

								if (Settings.soundEnabled) {
									AssetsHelper.swipeSound.play();
								}
								tileGridArray[onRow][onCol - 1] = tileGridArray[onRow][onCol];
								tileGridArray[onRow][onCol - 1].pos_x = tileGridArray[onRow][onCol].pos_x
										- Tile.tileWidth;
								tileGridArray[onRow][onCol] = null;
								
								tileGridArray[onRow][onCol - 1].touchedWhileMoving = false;
								tileGridArray[onRow][onCol - 1].state = Tile.MOVING;

								removeScaling(onRow, onCol - 1);
							} else {
								tileGridArray[onRow][onCol].touchedWhileMoving = false;
								tileGridArray[onRow][onCol].state = Tile.MOVING;
							}

						}
 					}

				} else {
					// A short movement counts as a tap on a moving tile, which simply resumes
					// rising.
					if (tileGridArray[onRow][onCol] != null
							&& tileGridArray[onRow][onCol].touchedWhileMoving
							&& tileGridArray[onRow][onCol].state == Tile.IDLE) {
						tileGridArray[onRow][onCol].state = Tile.MOVING;
						tileGridArray[onRow][onCol].touchedWhileMoving = false;

						removeScaling(onRow, onCol);

					}
				}

			}

			if (tileGridArray[onRow][onCol] != null) {

				// Matching runs only for a press that started on a tile and a tile that is still
				// idle, so a tile that resumed rising above is not matched.
				if (!invalid && tileGridArray[onRow][onCol].state == Tile.IDLE) {

					// A bomb is not queued itself; findSurroundingTiles queues its neighbours, and
					// the bomb goes straight to EXPLODING.
					if (tileGridArray[onRow][onCol].tId != 7) {
						tileGridArray[onRow][onCol].markedForDeath = true;
						tempTileArray.add(tileGridArray[onRow][onCol]);

					}

					if (tileGridArray[onRow][onCol].tId != 7) {
						findSimilarTiles(onRow, onCol);
					} else {
						findSurroundingTiles(onRow, onCol);
						tileGridArray[onRow][onCol].bombBlastCount(batch, delta);
						tileGridArray[onRow][onCol].state = Tile.EXPLODING;

					}

						// If the tapped tile found no partner, its mark is undone; then, when the
						// cell below is empty and this press is still active, a swipe can shift it
						// through setDirection, and otherwise its size is restored.
						if (tempTileArray.size == 1)   {

							if (tempTileArray.get(0) == tileGridArray[onRow][onCol]) {
								if (tileGridArray[onRow][onCol].tId != 7) {
									tileGridArray[onRow][onCol].markedForDeath = false;
									tempTileArray.removeIndex(0);
   
									if(tileGridArray[onRow + 1][onCol] == null){
										
									if (touch) {
									touch = false;
									
									XpointFinal = touchPoint.x;
									diffX = Xpoint - XpointFinal;
									absoluteX = Math.abs(diffX);
									
									setDirection(onRow,onCol);
								}
									}else {
										removeScaling(onRow,onCol);
										
									}
								}
							}

					}

					// Walks backward so removeIndex does not skip entries. Each marked tile starts
					// its particles or bomb blast and turns EXPLODING, after which
					// updateAnddrawTile clears it; the sound plays once per release.
					for (listIdx = tempTileArray.size - 1; listIdx >= 0; listIdx--) {

						if (tempTileArray.get(listIdx).markedForDeath) {
							tempTileArray.get(listIdx).markedForDeath = false;
							count++;

							if (tempTileArray.get(listIdx).tId != 7) {
								tempTileArray.get(listIdx).startParticle(
										tempTileArray.get(listIdx).tId);
							} else {
								tempTileArray.get(listIdx).bombBlastCount(
										batch, delta);
							}

							tempTileArray.get(listIdx).state = Tile.EXPLODING;
							if (!singleExplodeBoolean) {
								if (Settings.soundEnabled) {
									singleExplodeBoolean = true;
									AssetsHelper.explosionSound.play(); //SINGLE SOUND
								}
							}

							tempTileArray.removeIndex(listIdx);
							timerBoolean = true;
						}
					}
					
					// count is the number of tiles removed; 4-6 add a 500 combo bonus and more
					// than 6 add 1000. Every removal then adds (count-1)*count*tileValue, so 5
					// tiles give 500 + 20*tileValue, and a lone tile, with count 0, gives nothing.
					if (count >= 4 && count <=6) {
					comboSelector = false;
					comboBoolean = true;
					BigBlockGame.score += 500;

					}
					if (count > 6) {
					comboSelector = true;
					comboBoolean = true;
					BigBlockGame.score += 1000;
					}
					
					// countVariable keeps the points just earned so the popup below can pick its
					// image.
					countVariable =  (count - 1) * tileValue * count;
					BigBlockGame.score += (count - 1) * tileValue * count;
					count = 0;

				} 

			}

			if (touch) {
				touch = false;
			}
		}

		// The condition reduces to comboBoolean. The combo or jumbo image is shown for 76 frames,
		// and timerBoolean is cleared on each of them, so the points popup never shows during a
		// combo.
		if ((comboBoolean && timerBoolean) || (comboBoolean)) {
			if (comboDisplaytimer <= 75) {
				AssetsHelper.font.setColor(Color.YELLOW);
				if (!comboSelector) {
					batch.draw(comboText, AssetsHelper.assumedWidth / 2 - AssetsHelper.convertWidth(60), AssetsHelper.assumedHeight - AssetsHelper.assumedHeight / 3);
				} else {
					batch.draw(jumbocomboText, AssetsHelper.assumedWidth / 3 - AssetsHelper.convertWidth(50),AssetsHelper.assumedHeight - AssetsHelper.assumedHeight / 3);
				}
				comboDisplaytimer++;
			} else {
				comboDisplaytimer = 0;
				timerBoolean = false;
				comboBoolean = false;
			}
		    timerBoolean = false; 
		}

		// Shows the points popup for 16 frames at the touch's start; only totals of 10 and 30 have
		// an image.
		if (timerBoolean) {
			if (pointsDisplaytimer <= 15) {
				AssetsHelper.font.setColor(Color.WHITE);
				if (countVariable != 0 && countVariable == 10) {
					batch.draw(ten, Xpoint, Ypoint);
				} else if (countVariable != 0 && countVariable == 30) {
					batch.draw(thirty, Xpoint, Ypoint);
				}
				pointsDisplaytimer++;
			} else {
				pointsDisplaytimer = 0;
				countVariable = 0;
				timerBoolean = false;
			}
		}

	}

	/**
	 * Queues every non-placeholder tile in the 3 by 3 square around the bomb, limited to rows 0-6
	 * and columns 0-6; for example, a bomb at row 0, column 0 checks only three neighbouring
	 * cells.
	 */
	private void findSurroundingTiles(int centreRow, int centreCol) {

		for (neighborCol = centreCol - 1; neighborCol <= centreCol + 1; neighborCol++) {

			for (neighborRow = centreRow - 1; neighborRow <= centreRow + 1; neighborRow++) {
			
				if (neighborRow >= 0 && neighborRow <= 6 && neighborCol >= 0 && neighborCol <= 6) {
					if (tileGridArray[neighborRow][neighborCol] != null
							&& tileGridArray[neighborRow][neighborCol] != tileGridArray[centreRow][centreCol]
							&& tileGridArray[neighborRow][neighborCol].tId != 99) {
						tileGridArray[neighborRow][neighborCol].markedForDeath = true;
						tempTileArray.add(tileGridArray[neighborRow][neighborCol]);

					}

				}
			}

		}

	}

	/**
	 * Moves a tile that matched nothing one column toward a swipe longer than wTen, into an empty
	 * neighbour cell, and sets it rising; it reads diffX and absoluteX, which gameLogic sets just
	 * before. Tiles in row 0 never move this way.
	 */
	private void setDirection(int row, int col) {
		
		removeScaling(row, col);
		
		if (row != 0) {
			
			if (absoluteX > wTen ) {

				if (diffX < 0) {

					// move right by one space if possible
					if (col != 6 && tileGridArray[row][col + 1] == null) {

						if (Settings.soundEnabled) {
							AssetsHelper.swipeSound.play();
						}
						
						tileGridArray[row][col + 1] = tileGridArray[row][col];
						tileGridArray[row][col + 1].pos_x = tileGridArray[row][col].pos_x + Tile.tileWidth;
						tileGridArray[row][col] = null;
						tileGridArray[row][col + 1].state = Tile.MOVING;
					}
					
						
				 
				} else {

					// move left by one space if possible
					if (col != 0) {
						if (tileGridArray[row][col - 1] == null) {

							if (Settings.soundEnabled) {
								AssetsHelper.swipeSound.play();
							}

							tileGridArray[row][col - 1] = tileGridArray[row][col];
							tileGridArray[row][col - 1].pos_x = tileGridArray[row][col].pos_x
									- Tile.tileWidth;
							tileGridArray[row][col] = null;

							tileGridArray[row][col - 1].state = Tile.MOVING;

						} 
						 
					}

				}
				
				
			} 
		} 
		 else {
					             System.out.println("NOTHINGGG");
		}
		

	}

	/**
	 * Flood-fills from the tile at row, col through equal tId neighbours, using markedForDeath as
	 * the visited flag and appending each new find to tempTileArray. The neighbours' grid
	 * coordinates are written into pos_I and pos_J so the recursion can continue from them.
	 */
	private void findSimilarTiles(int row, int col) {

		if (col == 0) {
			tileGridArray[row][col].east = tileGridArray[row][col + 1];
			if (tileGridArray[row][col].east != null
					&& tileGridArray[row][col].east.tId != 99) {
				tileGridArray[row][col].east.pos_I = row;
				tileGridArray[row][col].east.pos_J = col + 1;

			}

		} else if (col == 6) {
			tileGridArray[row][col].west = tileGridArray[row][col - 1];
			if (tileGridArray[row][col].west != null
					&& tileGridArray[row][col].west.tId != 99) {
				tileGridArray[row][col].west.pos_I = row;
				tileGridArray[row][col].west.pos_J = col - 1;

			}

		} else {
			tileGridArray[row][col].east = tileGridArray[row][col + 1];

			if (tileGridArray[row][col].east != null
					&& tileGridArray[row][col].east.tId != 99) {
				tileGridArray[row][col].east.pos_I = row;
				tileGridArray[row][col].east.pos_J = col + 1;

			}

			tileGridArray[row][col].west = tileGridArray[row][col - 1];
			if (tileGridArray[row][col].west != null
					&& tileGridArray[row][col].west.tId != 99) {
				tileGridArray[row][col].west.pos_I = row;
				tileGridArray[row][col].west.pos_J = col - 1;

			}
		}

		// Row 0 looks only south and row 6 only north, while other rows look both ways, so a
		// search starting in rows 0-6 never reaches row 7; columns are bounded the same way at 0
		// and 6.
		if (row == 0) {

			tileGridArray[row][col].south = tileGridArray[row + 1][col];
			if (tileGridArray[row][col].south != null
					&& tileGridArray[row][col].south.tId != 99) {
				tileGridArray[row][col].south.pos_I = row + 1;
				tileGridArray[row][col].south.pos_J = col;
			}

		} else if (row == 6) {
			tileGridArray[row][col].north = tileGridArray[row - 1][col];

			if (tileGridArray[row][col].north != null
					&& tileGridArray[row][col].north.tId != 99) {
				tileGridArray[row][col].north.pos_I = row - 1;
				tileGridArray[row][col].north.pos_J = col;

			}
		} else {
			tileGridArray[row][col].south = tileGridArray[row + 1][col];
			if (tileGridArray[row][col].south != null
					&& tileGridArray[row][col].south.tId != 99) {
				tileGridArray[row][col].south.pos_I = row + 1;
				tileGridArray[row][col].south.pos_J = col;

			}

			tileGridArray[row][col].north = tileGridArray[row - 1][col];

			if (tileGridArray[row][col].north != null
					&& tileGridArray[row][col].north.tId != 99) {
				tileGridArray[row][col].north.pos_I = row - 1;
				tileGridArray[row][col].north.pos_J = col;
			}

		}

		// Each neighbour is marked before the recursive call, so every tile is queued at most once
		// and the recursion ends when no unmarked equal neighbour is left.
		if (tileGridArray[row][col].east != null
				&& tileGridArray[row][col].east.tId == tileGridArray[row][col].tId
				&& !tileGridArray[row][col].east.markedForDeath) {
			tileGridArray[row][col].east.markedForDeath = true;
			tempTileArray.add(tileGridArray[row][col].east);
			findSimilarTiles(tileGridArray[row][col].east.pos_I,
					tileGridArray[row][col].east.pos_J);
		}
		if (tileGridArray[row][col].west != null
				&& tileGridArray[row][col].west.tId == tileGridArray[row][col].tId
				&& !tileGridArray[row][col].west.markedForDeath) {
			tileGridArray[row][col].west.markedForDeath = true;
			tempTileArray.add(tileGridArray[row][col].west);
			findSimilarTiles(tileGridArray[row][col].west.pos_I,
					tileGridArray[row][col].west.pos_J);
		}
		if (tileGridArray[row][col].north != null
				&& tileGridArray[row][col].north.tId == tileGridArray[row][col].tId
				&& !tileGridArray[row][col].north.markedForDeath) {
			tileGridArray[row][col].north.markedForDeath = true;
			tempTileArray.add(tileGridArray[row][col].north);
			findSimilarTiles(tileGridArray[row][col].north.pos_I,
					tileGridArray[row][col].north.pos_J);
		}
		if (tileGridArray[row][col].south != null
				&& tileGridArray[row][col].south.tId == tileGridArray[row][col].tId
				&& !tileGridArray[row][col].south.markedForDeath) {
			tileGridArray[row][col].south.markedForDeath = true;
			tempTileArray.add(tileGridArray[row][col].south);
			findSimilarTiles(tileGridArray[row][col].south.pos_I,
					tileGridArray[row][col].south.pos_J);
		}

	}

	/**
	 * Converts a y position to a row with truncating division; for example, with initTile_y 700
	 * and tileHeight 40, a y of 620 gives row 2, and any y between 661 and 739 gives row 0.
	 */
	private int findIfromPosY(int yPos) {
		return (initTile_y - yPos) / Tile.tileHeight;

	}

	/**
	 * Inverse of findPosXfromJ, truncating; with marginX 30 and tileWidth 60, x positions 30 to 89
	 * map to column 0.
	 */
	private int findJfromPosX(int xPos) {

		return (xPos - marginX) / Tile.tileWidth;

	}

	private int findPosXfromJ(int col) {
		return marginX + Tile.tileWidth * col;

	}

	private int findPosYfromI(int row) {
		return initTile_y - Tile.tileHeight * row;

	}

	/**
	 * The scale flag keeps the size change from being applied or undone twice.
	 */
	private void removeScaling(int rcRow, int rcCol) {

		if (tileGridArray[rcRow][rcCol].scale) {

			tileGridArray[rcRow][rcCol].scale = false;
			tileGridArray[rcRow][rcCol].tile.setSize(
					Tile.tileWidth, Tile.tileHeight);

		}

	}

	/**
	 * The tile grows by scaleW on each side and by scaleH on top and bottom.
	 */
	private void addScaling(int acRow, int acCol) {

		if (!tileGridArray[acRow][acCol].scale) {
			tileGridArray[acRow][acCol].scale = true;
			tileGridArray[acRow][acCol].tile.setSize(Tile.tileWidth
					+ scaleW * 2, Tile.tileHeight + scaleH * 2);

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

	public void startFireLine() {
		
	}

	/**
	 * Flags the warning line when an idle tile sits in row 5 and rows 0-5 of its column are all
	 * occupied. Each such column is counted on its own. The scan stops at the first hit.
	 */
	private void checkIfBoundaryReached(){
		// Cleared every frame so the warning line shows only while the condition holds; render
		// draws it right after action in the same frame.
		drawEffecBoolean = false;
		checkIfFilled = 0;
		// This loop visits only row 5.
		for(rowIdx = 5;rowIdx < 6;rowIdx++){
			for(colIdx = 0;colIdx < 7;colIdx++){
				if(tileGridArray[rowIdx][colIdx] != null && tileGridArray[rowIdx][colIdx].state == Tile.IDLE){
					checkIfFilled = 0;
					for(scanIdx = 5;scanIdx >= 0;scanIdx--){
						if(tileGridArray[scanIdx][colIdx]!=null){
							checkIfFilled++;
						}
					}
					
					if(checkIfFilled == 6){
						drawEffecBoolean = true;
						return;
					}
				}
				
			}
		}
	}

}
