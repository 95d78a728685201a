/*
 * Shared static state for the screens that extend this class: camera, sprite batch, touch vector,
 * particle effects, background regions and level progress. initialise creates the rendering
 * objects and must run after AssetsHelper.load, because it reads usesDpi and the atlas.
 */
package com.cydavio.bigblock.files;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector3;
import com.cydavio.bigblock.BigBlockGame;

public class GlobalData {

	public static TextureRegion gameBg, gameBg1, gameBg2, gameBg3;

	public static Vector3 touchPoint;
	public static IActivityRequestHandler handler;
	public static SpriteBatch batch;
	public static ParticleEffect effect, fireeffect;
	public static BigBlockGame game;

	public static int tileValue;

	public static OrthographicCamera guiCam;
	public static int levelNo = 1;
	public static float levelTimer = 100;

	public static boolean retryJudgeBoolean = false;
	public static int timerBonus = 0;
	public static boolean timerBonusBoolean = false;

	/**
	 * Computed per instance from the bucket in force when a screen is built, e.g. hdpi gives
	 * scaleW 1.5, scaleH about 1.667 and wTen 15.
	 */
	public final float scaleW = AssetsHelper.convertWidth(1);

	public final float scaleH = AssetsHelper.convertHeight(1);
	public final float wTen = AssetsHelper.convertWidth(10);

	public static void initialise() {
		guiCam = new OrthographicCamera(AssetsHelper.assumedWidth,
				AssetsHelper.assumedHeight);
		touchPoint = new Vector3();
		batch = new SpriteBatch();
		effect = new ParticleEffect();
		// hdpi and xdpi load particleeffect.p and the other buckets load particleeffectLdpi.p;
		// images are read from data/ in both cases.
		if (AssetsHelper.usesDpi != AssetsHelper.usesLdpi
				&& AssetsHelper.usesDpi != AssetsHelper.usesMdpi) {
			effect.load(Gdx.files.internal("data/particleeffect.p"),
					Gdx.files.internal("data/"));
		} else {
			effect.load(Gdx.files.internal("data/particleeffectLdpi.p"),
					Gdx.files.internal("data/"));
		}
		gameBg1 = AssetsHelper.allTexture.findRegion("gamebg");
		gameBg2 = AssetsHelper.allTexture.findRegion("secgamebg");
		gameBg3 = AssetsHelper.allTexture.findRegion("thirdgamebg");

		tileValue = 5;

	}

}
