/*
 * Game-over screen. The constructor lays out the title, the score box and one of two buttons,
 * chosen by the shared retryJudgeBoolean, and swaps the background music for the looping
 * over/level-up sound when sound is on. Each frame, render draws over the menu background, shows
 * levelNo and the score, then handles input. Back or delete returns to the menu with level, timer
 * and score reset; play again starts level 1 from zero; retry restarts at Settings.levelNumber
 * with Settings.mainScore. The game, camera, batch and level state come from GlobalData and are
 * shared with the other screens.
 */
package com.cydavio.bigblock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.OverlapTester;
import com.cydavio.bigblock.files.Settings;

public class GameOverScene extends GlobalData implements Screen {

    //Main texts to be displayed. Button sections.
    private FakeButton playAgainButton;
    /**
     * Only one of retry and play again is shown at a time.
     */
    private FakeButton retryButton;
    private FakeButton gameOverButton;
    private FakeButton scoreBox;
    private FakeButton submitButton;
    private FakeButton googleButton;

    //Time elapsed on this screen.
    private float timeVariable = 0;

    private Vector3 touchPosition;


    /**
     * Set by the key poll early in render and consumed after drawing in the same frame.
     */
    private Boolean backPressed;

    public GameOverScene(BigBlockGame myGame) {
        // Inherited field; it has to be set so render can reach the tween manager and switch
        // screens.
        game = myGame;
        // Center the camera.
        guiCam.position.set(AssetsHelper.assumedWidth / 2,
                AssetsHelper.assumedHeight / 2, 0);
        touchPosition = new Vector3();

        System.out.println("Game Over");
        backPressed = false;


        gameOverButton = new FakeButton(AssetsHelper.allTexture.findRegion("gameover"));
        // x is a third of assumedWidth less 60 converted units; y puts the top edge 50 converted
        // units below the top of the assumed screen.
        gameOverButton.setPosition(AssetsHelper.assumedWidth / 3-AssetsHelper.convertWidth(60), AssetsHelper.assumedHeight - gameOverButton.getHeight()-AssetsHelper.convertHeight(50));

        // Play again button is shown when retryJudgeBoolean is not set, otherwise the retry button.
        //Retry button starts the game at the level the user has reached.
        retryButton=new FakeButton(AssetsHelper.allTexture.findRegion("retrydown"),AssetsHelper.allTexture.findRegion("retryover"));
        playAgainButton=new FakeButton(AssetsHelper.allTexture.findRegion("playagaindown"),AssetsHelper.allTexture.findRegion("playagainover"));
        // Both buttons are created, but only the chosen one is positioned here, and only it is
        // drawn and hit-tested in render.
        if (retryJudgeBoolean){
            // x is half the width plus a third of the button width; for example, width 800 and a
            // 150-wide button give x 450.
            retryButton.setPosition(AssetsHelper.assumedWidth / 2+retryButton.getWidth()/3, AssetsHelper.convertHeight(25));
        }
        else{
            playAgainButton.setPosition(AssetsHelper.assumedWidth/ 2+playAgainButton.getWidth()/3, AssetsHelper.convertHeight(25));
        }




        scoreBox = new FakeButton(AssetsHelper.allTexture.findRegion("scorebox"));
        scoreBox.setPosition(AssetsHelper.assumedWidth / 2, AssetsHelper.convertHeight(70));

        // The swap happens only when sound is on, and every exit path checks the same flag before
        // reversing it.
        if (Settings.soundEnabled) {
           AssetsHelper.music.stop();
            AssetsHelper.overLevelupsound.loop();
        }

    }

    @Override
    public void render(float delta) {

        timeVariable+=Gdx.graphics.getDeltaTime();


        //Handling back or delete key press.
        if(Gdx.input.isKeyPressed(Keys.BACK) || Gdx.input.isKeyPressed(Keys.DEL)) {
            backPressed=true;
            if (Settings.soundEnabled) {
                AssetsHelper.overLevelupsound.stop();
                AssetsHelper.music.play();
            }
        }
        //Clears the screen and draws the menu background.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);

        batch.begin();
        // Blending is off for the opaque full-screen background and back on so buttons and text
        // keep their transparency.
        batch.disableBlending();
        batch.draw(MenuScene.menuTexture, AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
        batch.enableBlending();

        gameOverButton.draw(batch);
        scoreBox.draw(batch);

        if(retryJudgeBoolean) {
            retryButton.draw(batch);
        }
        else
            playAgainButton.draw(batch);
        AssetsHelper.secFont.setColor(Color.WHITE);

        //Display level and score.
        AssetsHelper.secFont.draw(batch, "" + levelNo,
                AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2,
                AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(120));
        AssetsHelper.secFont.draw(batch, "" +BigBlockGame.score,
                AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2,
                AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(97));

        // Elapsed time is passed in whole milliseconds; for example, 0.0167 s truncates to 16.
        game.manager.update((int) (Gdx.graphics.getDeltaTime() * 1000));
        batch.end();

        //Handle back press, then button touches and releases.
        if(backPressed){
            backPressed=false;
            levelNo=1;
            levelTimer=100;
            BigBlockGame.score=0;
            game.setScreen(new MenuScene(game));

        }
        else if(Gdx.input.isTouched()){
            // Turns screen pixels, whose y grows downward, into camera coordinates that match the
            // button bounds.
            guiCam.unproject(touchPosition.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            // Buttons act on release. While a finger is down, the pressed look is set once;
            // sliding off reverts it. The action runs on the first frame without touch that still
            // finds touched set. Only the button that is shown takes touches.
            if(!retryJudgeBoolean && OverlapTester.pointInRectangle(playAgainButton.getBounds(), touchPosition.x, touchPosition.y)){
                if(!playAgainButton.touched){
                    playAgainButton.switchTexture();
                }
            }
            else if(retryJudgeBoolean && OverlapTester.pointInRectangle(retryButton.getBounds(), touchPosition.x, touchPosition.y)){
                if(!retryButton.touched){
                    retryButton.switchTexture();
                }
            }
            else {
                // The finger is off the shown button, so its pressed look is undone and releasing
                // here triggers nothing.
                if (playAgainButton.touched) {
                    playAgainButton.switchTexture();
                }
                if (retryButton.touched) {
                    retryButton.switchTexture();
                }
            }
        }
        else {
            // With no touch, a button still marked touched was released while the finger was over
            // it.
            if (playAgainButton.touched) {
                playAgainButton.switchTexture();
                // With the flag set, the next game-over screen offers retry instead of play again.
                retryJudgeBoolean=true;
                //Initialize the level and the score back to the starting point (Level 1 and score 0 ).
                levelNo=1;
                levelTimer=100;
                // Clearing the saved retry point makes a later retry start at level 1 with score
                // 0.
                Settings.levelNumber=1;
                Settings.mainScore = 0;
                BigBlockGame.score=0;
                if (Settings.soundEnabled) {
                    AssetsHelper.overLevelupsound.stop();
                    AssetsHelper.music.play();
                }
                game.setScreen(new GameScene(game,levelNo,false));
            }
            else if(retryButton.touched){
                retryButton.switchTexture();
                retryJudgeBoolean=false; // assuming now player has pressed retry button.
                // Restores the level and score that LevelUpScreen saved when the last level was
                // cleared.
                levelNo=Settings.levelNumber;
                System.out.println("LEVELNO="+levelNo);
                BigBlockGame.score=Settings.mainScore;
                System.out.println("SCORE="+BigBlockGame.score);
                levelTimer=100;
                if (Settings.soundEnabled) {
                    AssetsHelper.overLevelupsound.stop();
                    AssetsHelper.music.play();
                }
                game.setScreen(new GameScene(game, levelNo,false));
            }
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
