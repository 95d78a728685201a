package com.cydavio.bigblock;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;
import com.badlogic.gdx.backends.lwjgl.LwjglApplicationConfiguration;

/**
 * Desktop start: runs the game with its desktop constructor on the hdpi virtual screen.
 */
public class Main {
    public static void main(String[] args) {
        LwjglApplicationConfiguration cfg = new LwjglApplicationConfiguration();
        cfg.title = "BigBlock";
        cfg.width = 480;
        cfg.height = 800;
        // The GLES 1.x path, as on Android: the screens clear through GL10.
        cfg.useGL20 = false;
        new LwjglApplication(new BigBlockGame(), cfg);
    }
}
