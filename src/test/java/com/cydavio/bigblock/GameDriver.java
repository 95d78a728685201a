package com.cydavio.bigblock;

import static org.junit.Assume.assumeTrue;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.BeforeClass;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.lwjgl.LwjglFiles;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.cydavio.bigblock.files.FakeButton;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.Settings;

/**
 * Test stand-in for libGDX's desktop backend: one proxy answers for the application, graphics
 * (480x800, 1/60 s frames, no GL20), GL, input (touch and keys set by the test) and audio (calls
 * recorded). Files are libGDX's real desktop files. Tests create the game and render it frame by
 * frame.
 */
public abstract class GameDriver {

	static int height = 800;
	static float density = 1.5f;
	static int touchX, touchY;
	static boolean touched;
	static final Set<Integer> keys = new HashSet<Integer>();
	static final List<String> audio = new ArrayList<String>();
	static boolean musicPlaying;

	BigBlockGame game;

	@BeforeClass
	public static void desktopBackend() {
		assumeTrue("libGDX 0.9.9 ships desktop natives for x86 only",
				System.getProperty("os.arch").matches("amd64|x86_64|x86|i386"));
		GdxNativesLoader.load();
		InvocationHandler h = new Backend();
		Gdx.app = proxy(h, Application.class);
		Gdx.graphics = proxy(h, Graphics.class);
		Gdx.gl = Gdx.gl10 = proxy(h, GL10.class);
		Gdx.input = proxy(h, Input.class);
		Gdx.audio = proxy(h, Audio.class);
		Gdx.files = new LwjglFiles();
	}

	@Before
	public void freshState() {
		height = 800;
		density = 1.5f;
		touched = false;
		keys.clear();
		audio.clear();
		musicPlaying = false;
		MathUtils.random.setSeed(1);
		Gdx.files.local(Settings.file).delete();
		Settings.soundEnabled = true;
		GlobalData.levelNo = 1;
		GlobalData.levelTimer = 100;
		GlobalData.timerBonusBoolean = false;
	}

	@SuppressWarnings("unchecked")
	static <T> T proxy(InvocationHandler h, Class<T> type) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, h);
	}

	static class Backend implements InvocationHandler {
		@Override
		public Object invoke(Object proxy, Method m, Object[] a) {
			String name = m.getDeclaringClass().getSimpleName() + "." + m.getName();
			if (name.startsWith("Music.") || name.startsWith("Sound.")) {
				audio.add(name);
			}
			if (name.equals("Music.play")) musicPlaying = true;
			if (name.equals("Music.stop")) musicPlaying = false;
			if (name.equals("Music.isPlaying")) return musicPlaying;
			if (name.equals("Audio.newMusic")) return proxy(this, Music.class);
			if (name.equals("Audio.newSound")) return proxy(this, Sound.class);
			if (name.equals("Application.getType")) return Application.ApplicationType.Desktop;
			if (name.equals("Graphics.getWidth")) return 480;
			if (name.equals("Graphics.getHeight")) return height;
			if (name.equals("Graphics.getDensity")) return density;
			if (name.equals("Graphics.getDeltaTime")) return 1 / 60f;
			if (name.equals("Input.getX")) return touchX;
			if (name.equals("Input.getY")) return touchY;
			if (name.equals("Input.isTouched")) return touched;
			if (name.equals("Input.isKeyPressed")) return keys.contains(a[0]);
			Class<?> r = m.getReturnType();
			if (r == boolean.class) return false;
			if (r == int.class) return 0;
			if (r == long.class) return 0L;
			if (r == float.class) return 0f;
			return null;
		}
	}

	void start() {
		game = new BigBlockGame();
		game.create();
	}

	/** Starts the game and waits out the splash and the menu's 1 s tweens. */
	void toMenu() {
		start();
		frames(301 + 70);
	}

	/** From the menu into a running level 1, past the tutorials and the 0.7 s touch delay. */
	GameScene play() {
		toMenu();
		tapButton("playButton");
		tap(240, 700);
		tapButton("okButton");
		frames(45);
		return (GameScene) game.getScreen();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			game.render();
		}
	}

	/** Runs frames until the screen is of the given class, at most max frames. */
	void until(Class<?> screen, int max) {
		for (int i = 0; i < max && !screen.isInstance(game.getScreen()); i++) {
			game.render();
		}
	}

	/** Puts the finger on a point of the 480x800 virtual screen (y up); libGDX gives y down. */
	static void press(float x, float y) {
		touchX = (int) x;
		touchY = 800 - 1 - (int) y;
		touched = true;
	}

	/** A press on the point for one frame, then a release for one frame. */
	void tap(float x, float y) {
		press(x, y);
		frames(1);
		touched = false;
		frames(1);
	}

	/** Taps the middle of a button, a FakeButton field of the current screen. */
	void tapButton(String field) {
		FakeButton b = get(game.getScreen(), field);
		tap(b.getX() + b.getWidth() / 2, b.getY() + b.getHeight() / 2);
	}

	void key(int keycode) {
		keys.add(keycode);
		frames(2);
		keys.clear();
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String field) {
		try {
			Field f = o.getClass().getDeclaredField(field);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}
}
