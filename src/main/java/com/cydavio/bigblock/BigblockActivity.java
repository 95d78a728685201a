/*
 * Android host for the game. onCreate builds a fullscreen, keep-screen-on window whose
 * RelativeLayout holds the libGDX view of a BigBlockGame, and it passes this activity in as that
 * game's request handler. The game calls the handler methods from its render thread, so the dialog
 * and toast methods post their work with runOnUiThread. hasInternetConnection queries
 * ConnectivityManager, while the orientation, tablet and shake queries return fixed values.
 */
package com.cydavio.bigblock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.cydavio.bigblock.files.IActivityRequestHandler;

/**
 * Serves as the IActivityRequestHandler through which the game reaches Android UI and network
 * services.
 */
public class BigblockActivity extends AndroidApplication implements IActivityRequestHandler {

    /**
     * The view returned by initializeForView; it is the layout's only child.
     */
    private View gameView;
    private Handler uiThread;
    private RelativeLayout layout;

    //This method is called when the activity is created.
    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        uiThread=new Handler();

        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        // False requests a GLES 1.x surface, which matches the GL10 constants the screens use.
        cfg.useGL20 = false;
        layout = new RelativeLayout(this);

        // Window flags are set before the content view is attached, so the game surface starts out
        // fullscreen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Passing this picks the Android constructor, which sets isAndroid and GlobalData.handler
        // before create() runs.
        gameView = initializeForView(new BigBlockGame(this), cfg); //We make sure to pass handler to the game.


        layout.addView(gameView);

        // Keeps the display on while the activity is visible, because the game has no touch-free
        // input that would keep it awake.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(layout);
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onStop()
    {
        super.onStop();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * These queries return constants and consult no sensor or device configuration.
     */
    public int getOrientation() {
        return 0;
    }

    public float[] getOrientationArray() {
        return null;
    }

    public boolean isAndroid() {
        return false;
    }

    public boolean isShaking() {
        return false;
    }

    public boolean isTablet() {
        return false;
    }

    //Method to show a alert dialogue on screen.
    @Override
    public void ShowMessage(final String myMessage) {

        // The posted Runnable reads the argument, so each call shows its own text even when
        // several come before the first one runs.
        // The dialog has to be built on the UI thread.
        this.runOnUiThread(new Runnable() {
            public void run() {
                System.out.println("message is sending" + myMessage);
                // A custom TextView is used instead of setMessage so the text can be centred at
                // size 14.
                TextView myMsg = new TextView(BigblockActivity.this);
                myMsg.setText(myMessage);
                myMsg.setTextSize(14);
                myMsg.setGravity(Gravity.CENTER_HORIZONTAL);
                // A null listener on the neutral button means OK only dismisses the dialog.
                new AlertDialog.Builder(BigblockActivity.this)
                        .setView(myMsg)
                        .setNeutralButton(android.R.string.ok, null)
                        .create()
                        .show();
            }
        });
    }
    @Override
    public void alertUser(final String message) {

        // The toast is shown on the UI thread.
        this.runOnUiThread(new Runnable() {

            public void run() {
                // Toast.makeText must run on a thread with a looper, which is why the call is
                // posted.
                Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean hasInternetConnection() {

        boolean wifiConnected;
        boolean mobileConnected;

        boolean hasInternet = false;
        // Connected if wifi, mobile or the active network is connected.
        ConnectivityManager connManager = (ConnectivityManager) getBaseContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getNetworkInfo returns null when the device has no network of that type, so each result
        // is null-checked before isConnected.
        NetworkInfo networkInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (networkInfo != null && networkInfo.isConnected()) {
            wifiConnected = true;
        } else {
            wifiConnected = false;
        }

        networkInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (networkInfo != null && networkInfo.isConnected()) {
            mobileConnected = true;
        } else {
            mobileConnected = false;
        }

        // The active network also covers types other than wifi and mobile, for example ethernet.
        networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {
            hasInternet = true;
        }

        // True if any one of the three checks found a connected network.
        return wifiConnected || mobileConnected || hasInternet;

    }





    /**
     * An inner class, so it exists only with an activity instance and posts its toast through that
     * activity's runOnUiThread, the same way alertUser does.
     */
    public class User {
        public void notify(final String message) {
            BigblockActivity.this.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(getBaseContext(),message, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


}
