/*
 * Screen shown between levels. The constructor catches the back key, lays out the level-up title,
 * the OK button and the score box, and switches to the looping over/level-up sound. Each frame,
 * render clears the screen and draws the menu background, then renderLevelUpScreen draws level,
 * score and bonus (1000 if timerBonusBoolean, else 0). It handles OK with the same
 * press-then-release pattern as the game-over screen. Releasing OK adds the bonus, moves to the
 * next level, saves level and score in Settings as the retry point, resets the timers and starts
 * the next GameScene.
 */
package com.cydavio.bigblock;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.OverlapTester;
import com.cydavio.bigblock.files.Settings;

public class LevelUpScreen extends GlobalData implements Screen {

    //TextureRegion for bonus screen.
    private TextureRegion bonusText;

    //FakeButtons for level and score boxes.
    private FakeButton scoreBox;
    private FakeButton levelupButton;
    private FakeButton okButton;


    //Time elapsed on this screen.
    private float timeVariable = 0;

    private Vector3 touchPosition;


    public LevelUpScreen(BigBlockGame myGame) {
        // This is a global input setting, so back stays caught on later screens; otherwise
        // Android's back key would leave the activity.
        Gdx.input.setCatchBackKey(true);
        game = myGame;
        // Center the camera.
        guiCam.position.set(AssetsHelper.assumedWidth / 2,
                AssetsHelper.assumedHeight / 2, 0);
        System.out.println("LEVEL UP!!!!!!!!!!!!!!!!!!!!!!!");

        touchPosition = new Vector3();

        // The bonus label is a plain region drawn directly, not a button.
        bonusText = AssetsHelper.allTexture.findRegion("bonus");

        levelupButton = new FakeButton(AssetsHelper.allTexture.findRegion("levelup"));
        // Same title layout as the game-over screen, so the two screens line up.
        levelupButton.setPosition(AssetsHelper.assumedWidth / 3 - AssetsHelper.convertWidth(60), AssetsHelper.assumedHeight - levelupButton.getHeight() - AssetsHelper.convertHeight(50));


        okButton = new FakeButton(AssetsHelper.allTexture.findRegion("okdown"), AssetsHelper.allTexture.findRegion("okover"));
        // Placed where the game-over screen puts play again and retry.
        okButton.setPosition(AssetsHelper.assumedWidth / 2 + okButton.getWidth() / 3, AssetsHelper.convertHeight(25));


        scoreBox = new FakeButton(AssetsHelper.allTexture.findRegion("scorebox"));
        scoreBox.setPosition(AssetsHelper.assumedWidth / 2, AssetsHelper.convertHeight(70));

        if (Settings.soundEnabled) {
            AssetsHelper.music.stop();
            AssetsHelper.overLevelupsound.loop();
        }
    }

    @Override
    public void render(float delta) {
        timeVariable += Gdx.graphics.getDeltaTime();

        //Clears the screen and sets up the camera.
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        guiCam.update();
        batch.setProjectionMatrix(guiCam.combined);
        batch.begin();
        batch.disableBlending();
        batch.draw(MenuScene.menuTexture, AssetsHelper.convertWidth(0), AssetsHelper.convertHeight(0));
        batch.enableBlending();
        // Called between begin and end because everything it draws goes through the batch.
        renderLevelUpScreen();
        batch.end();

    }

    //Draws the level up contents and handles the ok button.
    private void renderLevelUpScreen() {
        // Advances tweens by the frame time in whole milliseconds.
        game.manager.update((int) (Gdx.graphics.getDeltaTime() * 1000));
        levelupButton.draw(batch);
        okButton.draw(batch);
        scoreBox.draw(batch);

        //Information Label on level screen.
        batch.draw(bonusText, AssetsHelper.assumedWidth / 2 + AssetsHelper.convertWidth(13), AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(156));
        // font draws the yellow bonus value; secFont draws the white numbers.
        AssetsHelper.font.setColor(Color.YELLOW);
        AssetsHelper.secFont.setColor(Color.WHITE);

        //Format to display score and level no.
        AssetsHelper.secFont.draw(batch, "" + levelNo, AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(120));
        AssetsHelper.secFont.draw(batch, "" + BigBlockGame.score, AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(97));


        // A 1000 bonus is drawn with font at 140 units below centre, and zero with secFont at 143.
        if (timerBonusBoolean)
            AssetsHelper.font.draw(batch, "1000", AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(140));
        else
            AssetsHelper.secFont.draw(batch, "0", AssetsHelper.assumedWidth / 2 + scoreBox.getWidth() / 2, AssetsHelper.assumedHeight / 2 - AssetsHelper.convertHeight(143));

        //Logic for the okButton and the touch control.
        if (Gdx.input.isTouched()) {
            guiCam.unproject(touchPosition.set(Gdx.input.getX(),
                    Gdx.input.getY(), 0));
            // While the finger is on OK it shows the pressed look once; sliding off restores the
            // normal look.
            if (OverlapTester.pointInRectangle(okButton.getBounds(), touchPosition.x, touchPosition.y)) {
                if (!okButton.touched) {
                    okButton.switchTexture();
                }
            } else {
                if (okButton.touched) {
                    okButton.switchTexture();
                }
            }

        } else {
            // A release over OK fires here, on the first frame with no touch.
            if (okButton.touched) {
                okButton.switchTexture();
                if (Settings.soundEnabled) {
                    AssetsHelper.overLevelupsound.stop();
                    AssetsHelper.music.play();
                }
                //We first increase the level and then send it to the game scene.
                if (timerBonusBoolean) {
                    // The bonus is added once and the flag is cleared so it cannot be added again
                    // on a later level-up.
                    BigBlockGame.score += 1000;
                    timerBonusBoolean = false;
                }
                // For example, clearing level 3 gives levelNo 4, and Settings keeps 4 and the
                // current total, so a retry from game over restarts level 4 with that score.
                levelNo++;
                Settings.levelNumber = levelNo; //Storing the levelNumber so that a retry can start from it.
                System.out.println("SETINGS LEVELNO=" + Settings.levelNumber);
                Settings.mainScore = BigBlockGame.score;
                System.out.println("SETINGS SCORE=" + Settings.mainScore);
                // The timer and its bonus are reset before the next level starts.
                levelTimer = 100;
                timerBonus = 0;
                game.setScreen(new GameScene(game, levelNo, false));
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
