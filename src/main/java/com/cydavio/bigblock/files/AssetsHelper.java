/*
 * Static asset store: it picks one of four density buckets from screen height and density, sets
 * the logical screen size for that bucket, and loads the matching fonts, texture atlas, music and
 * sounds. Other classes read the results through public static fields, and
 * convertWidth/convertHeight scale coordinates laid out for a 320×480 screen to the chosen logical
 * size. load must run before any of these fields are used, and dispose frees what loadAssets
 * created. Buckets are compared by reference, so only the usesXxx constants select one.
 */
package com.cydavio.bigblock.files;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * @description This class loads the textures etc using libgdx namely
 *              TextureAtlas and other textures
 */
public class AssetsHelper {
	public static Music music;
	public static Sound bombExplodesound, explosionSound, overLevelupsound,
			swipeSound;
	public static TextureAtlas allTexture;
	private static Texture texture, textureTwo;
	public static int assumedWidth, assumedHeight;
	public static String usesDpi;
	public static final String usesXdpi = "xdpi";
	public static final String usesHdpi = "hdpi";
	public static final String usesMdpi = "mdpi";
	public static final String usesLdpi = "ldpi";
	public static String nearestDpi;
	public static BitmapFont font, secFont;
	public static float tileWidth, tileHeight;

	/**
	 * to load the Assets initially after the main method of your application
	 */
	public static void load() {
		// Starting size only; fixAssetResolutions overwrites it through load(String) when a bucket
		// matches.
		assumedWidth = 320;
		assumedHeight = 480;
		fixAssetResolutions();
		loadAssets();
	}

	private static void loadAssets() {
		// == compares references, so usesDpi must hold one of the usesXxx constants.
		if (usesDpi == usesLdpi) {
			// ldpi uses one font for both roles and loads no separate textures.
			font = secFont = new BitmapFont(
					Gdx.files.internal("data/blaah12.fnt"),
					Gdx.files.internal("data/blaah12.png"), false);
		} else if (usesDpi == usesMdpi) {
			// Font textures are created with mipmaps and linear filtering so that scaled text is
			// smoothed; secFont takes the first file of each pair and font the second.
			texture = new Texture(Gdx.files.internal("data/blaah16.png"), true);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			secFont = new BitmapFont(Gdx.files.internal("data/blaah16.fnt"),
					new TextureRegion(texture), false);
			textureTwo = new Texture(Gdx.files.internal("data/blaah24.png"),
					true);
			textureTwo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			font = new BitmapFont(Gdx.files.internal("data/blaah24.fnt"),
					new TextureRegion(textureTwo), false);
		} else if (usesDpi == usesHdpi) {
			texture = new Texture(Gdx.files.internal("data/blaah24.png"), true);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			secFont = new BitmapFont(Gdx.files.internal("data/blaah24.fnt"),
					new TextureRegion(texture), false);
			textureTwo = new Texture(Gdx.files.internal("data/blaah32.png"),
					true);
			textureTwo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			font = new BitmapFont(Gdx.files.internal("data/blaah32.fnt"),
					new TextureRegion(textureTwo), false);
		} else if (usesDpi == usesXdpi) {
			texture = new Texture(Gdx.files.internal("data/blaah32.png"), true);
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			secFont = new BitmapFont(Gdx.files.internal("data/blaah32.fnt"),
					new TextureRegion(texture), false);
			textureTwo = new Texture(Gdx.files.internal("data/blaah48.png"),
					true);
			textureTwo.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			font = new BitmapFont(Gdx.files.internal("data/blaah48.fnt"),
					new TextureRegion(textureTwo), false);
		}

		// Settings are loaded before the music so that soundEnabled can decide below whether it
		// starts.
		Settings.load();

		// The atlas path comes from the bucket name, e.g. images/hdpi/hdpi.pack.
		allTexture = new TextureAtlas(Gdx.files.internal("images/"+usesDpi+"/"+usesDpi+".pack"));
		music = Gdx.audio
				.newMusic(Gdx.files.getFileHandle("sounds/latestBG1.ogg",
						Files.FileType.Internal));
		bombExplodesound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/BOMB.ogg"));
		explosionSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/glass16k.ogg"));
		overLevelupsound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/newTileblast.ogg"));
		swipeSound = Gdx.audio.newSound(Gdx.files
				.internal("sounds/swipeeeeeee.mp3"));

		if (Settings.soundEnabled) {
			System.out.println("MUSIC LOAD");
			music.play();
		}
		// Looping is set even when the music is not playing, so a later toggleSound starts looping
		// music.
		music.setLooping(true);

	}

	/**
	 * Height up to 320 splits on density 1; height up to 480 splits at 0.8, 1 and 2; taller
	 * screens split only at 2. E.g. an 800-pixel-high screen at density 1.5 becomes hdpi
	 * (480×800), and one 480 high at density 1.0 becomes mdpi.
	 */
	private static void fixAssetResolutions() {
		float screenH = Gdx.graphics.getHeight();
		float screenD = Gdx.graphics.getDensity();
		System.out.println("Screen D = " + screenD);
		if (screenH <= 320) {
			// We probably have ldpi and mdpi device
			if (screenD <= 1) {

				// Its ldpi
				usesDpi = usesLdpi;
			} else {
				// Its mdpi
				usesDpi = usesMdpi;

			}

		} else if (screenH <= 480) {
			// Device can be ldpi/mdpi/hdpi/xdpi
			if (screenD <= 0.8f) {
				// its ldpi
				usesDpi = usesLdpi;
			} else if (screenD <= 1) {
				// its mdpi
				usesDpi = usesMdpi;
			} else {
				if (screenD < 2) {
					// its hdpi
					usesDpi = usesHdpi;

				} else {
					// its Xdpi
					usesDpi = usesXdpi;
				}
			}
		} else {
			if (screenD < 2) {
				// its hdpi
				usesDpi = usesHdpi;

			} else {
				// its Xdpi
				usesDpi = usesXdpi;
			}

		}
		// load(String) turns the chosen bucket into the logical width and height.
		load(usesDpi);
	}

	/**
	 * A string equal in text to a constant but not the same instance matches no branch and leaves
	 * the size and usesDpi unchanged.
	 */
	public static void load(String dpiVal) {
		if (dpiVal == usesHdpi) {
			assumedWidth = 480;
			assumedHeight = 800;
			usesDpi = usesHdpi;

		} else if (dpiVal == usesMdpi) {
			assumedWidth = 320;
			assumedHeight = 480;
			usesDpi = usesMdpi;
		} else if (dpiVal == usesLdpi) {
			assumedWidth = 240;
			assumedHeight = 320;
			usesDpi = usesLdpi;

		} else if (dpiVal == usesXdpi) {
			assumedWidth = 640;
			assumedHeight = 960;
			usesDpi = usesXdpi;

		}
		System.out.println("UsesDpi: " + usesDpi);

	}

	/**
	 * Scales an x distance from a 320-wide layout to assumedWidth, e.g. hdpi 145 → 145/320×480 =
	 * 217.5; returns 0 when usesDpi is unset or not one of the constants.
	 */
	public static float convertWidth(float value) {
		float retValue = 0;
		if (usesDpi == usesLdpi)
			retValue = value / 320 * 240;
		else if (usesDpi == usesMdpi)
			retValue = value;
		else if (usesDpi == usesHdpi)
			retValue = value / 320 * 480;
		else if (usesDpi == usesXdpi)
			retValue = value / 320 * 640;
		return retValue;
	}

	/**
	 * Does the same for heights from a 480-high layout, e.g. xdpi 60 → 60/480×960 = 120.
	 */
	public static float convertHeight(float value) {
		float retValue = 0;
		if (usesDpi == usesLdpi)
			retValue = value / 480 * 320;
		else if (usesDpi == usesMdpi)
			retValue = value;
		else if (usesDpi == usesHdpi)
			retValue = value / 480 * 800;
		else if (usesDpi == usesXdpi)
			retValue = value / 480 * 960;
		return retValue;
	}

	/**
	 * Flips and saves the sound setting; because the music is stopped rather than paused, the
	 * track starts from the beginning when sound is turned back on.
	 */
	public static void toggleSound() {
		Settings.soundEnabled = !Settings.soundEnabled;
		if (Settings.soundEnabled) {
			if (!music.isPlaying()) {
				music.play();
			}

		} else {
			if (music.isPlaying()) {
				music.stop();
			}
		}
		Settings.save();
	}

	/**
	 * Creates a new Sound on each call; dispose below does not release it, so the caller must
	 * dispose it.
	 */
	public static Sound getSound(String sndName) {
		return Gdx.audio.newSound(Gdx.files.internal("sounds/" + sndName));
	}

	/**
	 * Forces the hdpi bucket without measuring the screen, then loads as usual.
	 */
	public static void loadDefaults() {
		System.out.println("LOADING DEF");
		assumedWidth = 480;
		assumedHeight = 800;
		usesDpi = usesHdpi;
		loadAssets();
	}

	public static void dispose() {
		allTexture.dispose();
		music.dispose();
		bombExplodesound.dispose();
		explosionSound.dispose();
		overLevelupsound.dispose();
		swipeSound.dispose();
		font.dispose();
		secFont.dispose();
		// Fonts built from a TextureRegion do not own its texture. ldpi loads none.
		if (texture != null) texture.dispose();
		if (textureTwo != null) textureTwo.dispose();
	}
}
