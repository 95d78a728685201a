/*
 * Shared entry point for Android and desktop. The constructor used decides which asset loader
 * create() runs: the Android one also sets isAndroid and puts the activity's request handler into
 * GlobalData so screens can reach the activity. create() then resets the static score, builds the
 * tween manager that screens advance every frame, registers the FakeButton tween accessor and
 * opens the splash scene.
 */
package com.cydavio.bigblock;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenManager;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.FakeButtonAccessor;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.IActivityRequestHandler;

public class BigBlockGame extends Game implements ApplicationListener {


    /**
     * Null until create() runs; screens call update on it each frame with the elapsed
     * milliseconds.
     */
    public TweenManager manager;

    //Whether the game runs on Android.
    public boolean isAndroid=false;
    /**
     * Static so any screen can read or change it without holding the game; create() sets it back
     * to zero.
     */
    public static int score=0;

    //Handler to communicate with Android Activity.
    public IActivityRequestHandler myRequestHandler;


    //Constructor for the game only for use with android.
    public BigBlockGame(IActivityRequestHandler handler){
        myRequestHandler=handler;
        isAndroid=true;
        // Stored in GlobalData so screens reach the activity without going through the game
        // object.
        GlobalData.handler=myRequestHandler;
    }


    public BigBlockGame(){
        isAndroid=false;

    }

    //Handles game create.
    @Override
    public void create() {
        System.out.println(isAndroid);
        if(isAndroid){
            Gdx.app.log("BIGBLOCK", "ANDROID");
            AssetsHelper.load();
        }else{
            Gdx.app.log("BIGBLOCK", "DESKTOP");
            AssetsHelper.loadDefaults();
        }

        score=0;
        manager = new TweenManager();
        // The accessor has to be registered before any tween targets a FakeButton.
        Tween.registerAccessor(FakeButton.class, new FakeButtonAccessor());
        setScreen(new SplashScene(this));

    }


    @Override
    public void dispose() {
    }



    @Override
    public void render() {
        // Game.render forwards the frame to the current screen, so removing this call stops all
        // drawing.
        super.render();
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }
}
