/*
 * Shows an animated worm fixed on a static sensor circle, which the player collects. Each frame,
 * onManagedUpdate checks the body's user data. Once it reads WORMDESTROY in any letter case, the
 * worm plays its sound if sound is on, adds one to the collected count and queues its own removal
 * from the world and scene.
 */
package com.example.objects;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.example.common.Constants;
import com.example.manager.AudioManager;
import com.example.rigabridge.RigABridge;
import com.example.scene.GameScene;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.extension.physics.box2d.PhysicsConnector;
import org.anddev.andengine.extension.physics.box2d.PhysicsFactory;
import org.anddev.andengine.extension.physics.box2d.PhysicsWorld;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class Worm
  extends AnimatedSprite
{
	private Body wormBody;
	private RigABridge rigABridge;
	private PhysicsWorld physicsWorld;
	private AudioManager audioManager;

	private boolean isWormDestroyed = false;
	
	public Worm(float pX, float pY, float pWidth, float pHeight, TiledTextureRegion pTextureRegion,
			PhysicsWorld physicsWorld, GameScene gameScene,	RigABridge rigABridge, AudioManager audioManager)
	{
		super(pX, pY, pWidth, pHeight, pTextureRegion.deepCopy());
		
		this.rigABridge = rigABridge;
		this.physicsWorld = physicsWorld;
		
		this.audioManager = audioManager;
		
		// The animation runs twenty-four frames of 50 ms each, looped over tiles 0 to 23, for a
		// 1.2-second cycle.
		long[] time = {50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50,50};
		this.animate(time, 0, 23, true);
		FixtureDef FIXTURE_DEF = new FixtureDef();
		FIXTURE_DEF.density = 1.5f ;
		FIXTURE_DEF.friction = 0.1f;
		FIXTURE_DEF.restitution = 0.0f;
		// The body is a static sensor circle sized from the sprite, so overlaps are reported
		// without pushing other bodies.
		wormBody = PhysicsFactory.createCircleBody(physicsWorld, this, BodyDef.BodyType.StaticBody, FIXTURE_DEF);
		
        wormBody.setFixedRotation(true);
        wormBody.getFixtureList().get(0).setSensor(true); 
        
        wormBody.setUserData("WORM");
        this.setUserData(wormBody);
		
		// The two true flags make the sprite copy both the body's position and its rotation.
		physicsWorld.registerPhysicsConnector(new PhysicsConnector(this, wormBody, true, true));
		
	}

	@Override
	  protected void onManagedUpdate(float pSecondsElapsed)
	  {
		
	    // isWormDestroyed makes this fire only once. The queued removal runs later, and without
	    // the flag every frame until then would play the sound and count the worm again.
	    if(!isWormDestroyed && wormBody.getUserData().toString().equalsIgnoreCase("WORMDESTROY")){
	  	  if(audioManager!=null && Constants.isSoundOn){
	  		  audioManager.worm.play();
	  	  }
	  	  isWormDestroyed = true;
	  	  Constants.wormsCollected = Constants.wormsCollected + 1f;

	  	  // Removal of the connector, body and sprite runs on the update thread through
	  	  // runOnUpdateThread.
	  	  rigABridge.runOnUpdateThread(new Runnable() {
	  		    
			        @Override
			        public void run() {
			        	
							PhysicsConnector physicsConnector = physicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(Worm.this);
							physicsWorld.unregisterPhysicsConnector(physicsConnector);
							physicsWorld.destroyBody(wormBody);
							Worm.this.detachSelf();
							Worm.this.clearUpdateHandlers();
	  	  }
	  	 });
	    }
	    
	    super.onManagedUpdate(pSecondsElapsed);
	  }
}
