/*
 * Represents one board tile as a sprite chosen by tile number, with a grid position, neighbour
 * links, a state and optional particle and bomb-blast effects. startParticle attaches an emitter
 * that partEffecDraw draws. bombBlastCount arms a blast that update plays for one second before
 * setting removeBomb, and update draws the tile sprite unless its state is EXPLODING.
 */
package com.cydavio.bigblock.gameplay;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.cydavio.bigblock.files.AssetsHelper;
import com.cydavio.bigblock.files.GlobalData;
import com.cydavio.bigblock.files.ResourceManager;
import com.cydavio.bigblock.files.Settings;

public class Tile extends Sprite{
	
	/**
	 * Tile size in screen units, converted by AssetsHelper from a 40 by 37 design size.
	 */
	public static int tileWidth = (int) AssetsHelper.convertWidth(40);
	public static int tileHeight = (int) AssetsHelper.convertHeight(37);
	
	//tile state constants
	public static int IDLE = 1, MOVING = 2, MOVING_RGT_CENTRE = 3, 
					  MOVING_LEFT_CENTRE = 4,  EXPLODING = 6;
	
	public int tileStateValue;//value to save and load levels.
	public int state;//value to match with above constants.
	public int pos_x, pos_y, // position of game currentTile in world.
			   pos_I, pos_J, // Index position of the tile.
			   row, col,    // row column position value.
			   tId;// tile id (99 for the default tile).
	
	public Sprite tile;
	
	public int num;
	
	public Tile referenceTile;
	public Tile fakeTile;
	public Tile north, south, east, west;	
	
	public boolean removeTile = false;
	
	public boolean markedForDeath = false;
	
	public float explosionTimer = 0.0f;
	
	public boolean  scale = false;
	
	private float blastingTime;
	private TextureRegion currentBlastFrame;
	private TextureRegion[] blastFrames;
	private Animation blastAnim;
	public boolean isBombBlasting = false;
	public boolean removeBomb = false;
	public boolean touchedWhileMoving = false;
	
	private boolean singleBombExploBoolean = false;
	
	public ParticleEmitter EM;
	
	public Tile(int tileNum, int stateValue){
		
		// A stateValue other than 1 or 2 leaves state at 0, which matches none of the state
		// constants.
		this.tileStateValue = stateValue;//2 or 1
		
		if(tileNum == 1){
			this.tile = AssetsHelper.allTexture.createSprite("tile0001");
			this.tId = tileNum;
		}
		else if(tileNum == 2){
			this.tile = AssetsHelper.allTexture.createSprite("tile0002");
			this.tId = tileNum;
		}
		else if(tileNum == 3){
			this.tile = AssetsHelper.allTexture.createSprite("tile0003");
			this.tId = tileNum;
		}
		else if(tileNum == 4){
			this.tile = AssetsHelper.allTexture.createSprite("tile0004");
			this.tId = tileNum;
		}			
		else if(tileNum == 5){
			this.tile = AssetsHelper.allTexture.createSprite("tile0005");
			this.tId = tileNum;
		}
		else if(tileNum == 6){
			this.tile = AssetsHelper.allTexture.createSprite("tile0006");
			this.tId = tileNum;
		}
		else if(tileNum == 7){
			this.tile = AssetsHelper.allTexture.createSprite("tile0007");
			this.tId = tileNum;	
			
			this.blastFrames = ResourceManager.loadFrames(
					AssetsHelper.allTexture, "blast", 4, 9);
			// At 0.05 seconds per frame the nine frames last 0.45 seconds, and non-looping
			// playback holds the last frame until update ends the blast at one second.
			this.blastAnim = new Animation(0.05f, blastFrames);
		}
		else{
			// Any number outside 1 to 7 gets the default sprite and tId 99.
			this.tile = AssetsHelper.allTexture.createSprite("tile0008");
			this.tId = 99;
		}
		
		//tileStateValue value to assign tile current state from file.
		if(tileStateValue == 1)//tile is in IDLE state.
			this.state = IDLE;
		else if(tileStateValue == 2)//tile is in MOVING state.
			this.state = MOVING;
	}	
	
	public void partEffecDraw(SpriteBatch batch, float delta){		
		if(EM != null) EM.draw(batch, delta);
	}
	
	public void startParticle(int Id){
		// Copies the shared effect's emitter named Id*10+1, so Id 3 uses emitter "31", then fixes
		// its top velocity at a converted 200 and centres it on the tile.
		EM = new ParticleEmitter(GlobalData.effect.findEmitter(Integer.toString(Id*10 + 1)));
		EM.getVelocity().setHighMax(AssetsHelper.convertWidth(200));
		EM.getVelocity().setHighMin(AssetsHelper.convertWidth(200));
		EM.setPosition(pos_x + tileWidth / 2, pos_y + tileHeight / 2);
		EM.start();
	}
	
	public void bombBlastCount(SpriteBatch batch, float delta){

		// The clock must restart here because update keeps adding delta even while no blast runs.
		blastingTime = 0;

		isBombBlasting = true;		
		
		singleBombExploBoolean = true;
	}
	
	public void update(SpriteBatch batch, float delta) {
		
		// Plays the explosion sound once, on the first update after bombBlastCount; with sound off
		// the flag stays set until the blast ends.
		if(singleBombExploBoolean && Settings.soundEnabled){
			singleBombExploBoolean = false;
			AssetsHelper.bombExplodesound.play();
		}
		// delta is added as elapsed time on every call, even when no blast is running.
		blastingTime += delta;		
			if (isBombBlasting) {
				
				if (blastingTime < 1.0f) {
					
					currentBlastFrame = blastAnim.getKeyFrame(blastingTime, false);				
					// The blast frame is drawn offset back by one tile width and one tile height
					// from the tile's position.
					batch.draw(currentBlastFrame, this.pos_x - tileWidth,
							   this.pos_y - tileHeight);
				} 
				// This is checked after the draw branch, so the blast ends on the same update that
				// reaches one second.
				if(blastingTime >= 1.0f){
					isBombBlasting = false;	
					removeBomb = true;	
					singleBombExploBoolean = false;
				}
			}		
		
		if(this.state != EXPLODING)
			tile.draw(batch);
	}	
		
}
