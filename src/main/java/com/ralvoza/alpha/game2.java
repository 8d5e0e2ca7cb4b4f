/*
 * Runs a two-player, top-down table game on an 800×480 landscape screen: each player drags one of
 * two round pieces with a Box2D mouse joint to knock balls off the far side, and each ball that
 * leaves through the left or right edge scores once. onCreateScene builds the physics world,
 * pieces, walls and menus, plus an engine update handler that drives a countdown, a fixed schedule
 * of 45 balls, fade-in launches, goal checks and the end menu. Touch input reaches the joints
 * through onAreaTouched, which creates them, and onSceneTouchEvent, which moves and releases them.
 * The integer gameStart is the shared state: 0 counts down, 1 holds the countdown while paused,
 * and 2 is live play. Only state 2 accepts grabs and advances the spawn clock; the back key,
 * activity pause and the menu callbacks move between the states and toggle the ad banner.
 */
package com.ralvoza.alpha;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJoint;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
import org.andengine.entity.shape.IAreaShape;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.entity.util.FPSLogger;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.activity.SimpleBaseGameActivity;
import org.andengine.util.HorizontalAlign;
import org.andengine.util.color.Color;

public class game2 extends SimpleBaseGameActivity implements IOnSceneTouchListener, IOnAreaTouchListener, MenuScene.IOnMenuItemClickListener{
	/**
	 * Item IDs are shared by the pause and end menus, so onMenuItemClicked handles an ID the same
	 * way whichever menu sent it.
	 */
	protected static final int MENU_RESUME = 0;
	protected static final int MENU_RESTART = MENU_RESUME + 1;
	protected static final int MENU_QUIT = MENU_RESTART + 1;
	
	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480; 	
	/**
	 * Density 1, elasticity 0.8 and friction 1, used by the two pieces and the six round walls;
	 * balls get their own fixture in showBall.
	 */
	private static final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(1f,0.8f,1f);  
	
    private BitmapTextureAtlas mBackgroundTextureAtlas;
    private ITextureRegion mBackgroundTextureRegion;
    private BitmapTextureAtlas mCheckerTextureAtlas;
    private ITextureRegion mCheckerTextureRegion;
    private BitmapTextureAtlas[] mBallTextureAtlas;
    private ITextureRegion[] mBallTextureRegion;
    private BitmapTextureAtlas mWall1TextureAtlas;
    private ITextureRegion mWall1TextureRegion;
    private BitmapTextureAtlas mWall2TextureAtlas;
    private ITextureRegion mWall2TextureRegion;
    private PhysicsWorld mPhysicsWorld;
    private Body mGroundBody;
    public Body mCheckerBody;
    public Body mCheckerBody1;
    /**
     * Left player's joint, created in onAreaTouched and destroyed when the pointer whose ID is
     * kept in mPointerID1 lifts; null means that player holds nothing.
     */
    private MouseJoint mMouseJointActive1;
    /**
     * Right player's joint, paired with mPointerID2 in the same way.
     */
    private MouseJoint mMouseJointActive2;
    private int mPointerID1;
    private int mPointerID2;
    private BitmapTextureAtlas mEndMenuBackgroundTextureAtlas;
    private ITextureRegion mEndMenuBackgroundTextureRegion;
    private BitmapTextureAtlas mMenuBackgroundTextureAtlas;
    private ITextureRegion mMenuBackgroundTextureRegion;
    
    private MenuScene mEndScene;
    private MenuScene mPauseScene;
    private Font mFont;
    private Font menuFont;
    
    Sprite Checker;
    Sprite Checker1;
    /**
     * One flag per ball slot, set to 1 once that ball has scored so it is counted only once.
     */
    int[] alreadyGone;
    
    /**
     * Set by onPause and consumed by onResume, so returning to the app always opens the pause
     * menu.
     */
    int GamePause = 0;
    /**
     * 0 runs the countdown, 1 keeps it stuck at 3 behind the pause menu, and 2 is live play with
     * touches and spawning enabled.
     */
    int gameStart = 0;
    /**
     * Seconds until the next countdown step; starting at 2 means the first digit appears two
     * seconds after updates begin.
     */
    float startTimer = 2f;
    /**
     * Next countdown digit to show; play starts when it drops to -1.
     */
    int start = 3;
    
    int score1 = 0;
    int score2 = 0;
    
    /**
     * Time left until the next half-second tick of play; starting at 1 makes the first tick come
     * after one full second.
     */
    float RoundTimer = 1.0f;
    /**
     * Play time counted in half-second ticks and compared exactly against TimetoShow; halves are
     * exact in binary floats, so the equality test holds.
     */
    float Seconds = 0.0f;
    
	public Vector2[] vectors;
	int RoundTime = 60;
    /**
     * Spawn times, in seconds of play, for balls 0 to 44; the remaining slots stay 0.
     */
    float[] TimetoShow;
    /**
     * Slot of the ball being faded in or next to spawn; it advances only when a fade-in ends and
     * the ball is launched.
     */
    int BallCount = 0;
    public Sprite[] balls;
    public Body[] ballBody;
    public Text text;
    
    private Camera camera;
    private Scene scene;
    AdView adView;
    
    /**
     * Interval between fade-in steps, in seconds.
     */
    float showTimer = 0.05f;
    /**
     * Nonzero while a ball is fading in; showBall sets it and the launch clears it.
     */
    float showTime = 0;
    /**
     * Fade step of the current ball; alpha is this times 0.06.
     */
    int alphaCount = 0;
    /**
     * Texture index of the current ball, also used as its speed multiplier (type + 1).
     */
    int type;
    
    Context context = this;
    
    /**
     * End-menu text; a tie leaves it unchanged because the update handler replaces it only when
     * one score is higher.
     */
    String EndingText = "testtesttesttesttesttesttesttesttesttest";
    
	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0,0,CAMERA_WIDTH,CAMERA_HEIGHT);		
        EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.camera);
        // Both players touch at the same time, so multitouch must be on for the second pointer's
        // events to arrive.
        engineOptions.getTouchOptions().setNeedsMultiTouch(true);        
        return engineOptions;
	}    

	@Override  
	protected void onCreateResources() {
		FontFactory.setAssetBasePath("font/");
		
		final ITexture fontTexture =  new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		
		// mFont is a bold system font at size 32 for the countdown, scores and end text; menuFont
		// comes from the asset font.ttf at size 48 in white for menu items.
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		this.menuFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "font.ttf", 48, true, Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();
		this.menuFont.load();
		
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        
        // One 128×128 atlas per ball type; the index matches the type picked in showBall, which
        // ties each image to its launch speed.
        this.mBallTextureAtlas = new BitmapTextureAtlas[3];
        this.mBallTextureRegion = new ITextureRegion[3];
        final String[] nameChecker = {"checker2.png" , "checker3.png" , "checker4.png"};
        
        for(int i = 0 ; i<3 ; i++)
        {
        	this.mBallTextureAtlas[i] = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
        	this.mBallTextureAtlas[i].addEmptyTextureAtlasSource(0, 0, 128, 128);
        	this.mBallTextureRegion[i] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBallTextureAtlas[i], this, nameChecker[i], 0, 0);
        	this.mBallTextureAtlas[i].load();        	
        }
        
        // Every remaining image gets its own atlas large enough to hold it, and all are loaded
        // before onCreateScene uses their regions.
        this.mBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
        this.mCheckerTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mWall1TextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mWall2TextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        this.mEndMenuBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);
        this.mMenuBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);
        
        this.mCheckerTextureAtlas.addEmptyTextureAtlasSource(0, 0, 256, 256);
        
        this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, this, "background.png", 0, 0);
        this.mCheckerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCheckerTextureAtlas, this, "checker5.png", 0, 0);
        this.mWall1TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mWall1TextureAtlas, this, "wall1.png", 0, 0);
        this.mWall2TextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mWall2TextureAtlas, this, "wall2.png", 0, 0);
        this.mEndMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mEndMenuBackgroundTextureAtlas, this, "endmenubackground.png", 0, 0);
        this.mMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuBackgroundTextureAtlas, this, "menubackground.png", 0, 0);
        
        this.mEndMenuBackgroundTextureAtlas.load();
        this.mMenuBackgroundTextureAtlas.load();
        this.mBackgroundTextureAtlas.load();
        this.mCheckerTextureAtlas.load();
        this.mWall1TextureAtlas.load();
        this.mWall2TextureAtlas.load(); 
	}
	
	
	@Override    
	protected Scene onCreateScene() {
		setAdMobInVisibile();
		vectors = new Vector2[100];
		this.TimetoShow = new float[100]; 
	    this.alreadyGone = new int[100];
		// With RoundTime 60 and i from 0 to 14, three blocks of 15 times are filled: 0, 2, …, 28;
		// then 30, 31.5, …, 51; then 52.5, 53.5, …, 66.5. That gives 45 balls with gaps of 2, 1.5
		// and 1 second, and 45 is the total score that ends the game.
		for(int i=0 ; i<RoundTime/4 ; i++) {
			TimetoShow[i] = i*2;
			TimetoShow[RoundTime/4+i] = i*1.5f + RoundTime/2;
			TimetoShow[RoundTime/2+i] = i*1 + RoundTime/2 + 1.5f*RoundTime/4;
		}
	    this.scene = new Scene();
		this.scene.setBackground(new Background(255,255,255));
		this.scene.setOnSceneTouchListener(this);
		this.scene.setOnAreaTouchListener(this);
		
		// 30 fixed steps per second and zero gravity, as the table is seen from above; the world
		// is registered on the scene, so it stops stepping while a menu is a modal child scene.
		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false);
		this.scene.registerUpdateHandler(this.mPhysicsWorld);
		
		// Empty static body that serves as bodyA of every mouse joint.
		this.mGroundBody = this.mPhysicsWorld.createBody(new BodyDef());
		
		// Pieces are 120 px wide with centres at (140, 260) and (660, 260), each 140 px in from
		// its side.
		Checker = new Sprite(80, CAMERA_HEIGHT/2-40, 120, 120, this.mCheckerTextureRegion, getVertexBufferObjectManager());
		mCheckerBody = PhysicsFactory.createCircleBody(this.mPhysicsWorld, Checker, BodyType.DynamicBody, FIXTURE_DEF);
	    // Heavy damping makes a piece stop quickly once no joint pulls it.
	    mCheckerBody.setLinearDamping(7f);
	    mCheckerBody.setAngularDamping(7f);
	    
	    Checker1 = new Sprite(CAMERA_WIDTH-200, CAMERA_HEIGHT/2-40, 120, 120, this.mCheckerTextureRegion, getVertexBufferObjectManager());
		mCheckerBody1 = PhysicsFactory.createCircleBody(this.mPhysicsWorld, Checker1, BodyType.DynamicBody, FIXTURE_DEF);
	    mCheckerBody1.setLinearDamping(7f);
	    mCheckerBody1.setAngularDamping(7f);
	    
		
	    // createMouseJoint reads this body back from the touched sprite; only the two pieces are
	    // registered as touch areas, so only they can be grabbed.
	    Checker.setUserData(mCheckerBody);
	    scene.registerTouchArea(Checker);
		scene.attachChild(Checker);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Checker, mCheckerBody, true, true));
		
		Checker1.setUserData(mCheckerBody1);
	    scene.registerTouchArea(Checker1);
		scene.attachChild(Checker1);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(Checker1, mCheckerBody1, true, true));
		
		// End menu with the result text plus restart and quit items; startDialog shows it.
		final Text endtext = new Text(225, 120, this.mFont, EndingText, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mEndScene = new MenuScene(this.camera);
        this.mEndScene.attachChild(endtext);
        final IMenuItem restartMenuItem2 = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESTART, this.menuFont, this.getString(R.string.restart), this.getVertexBufferObjectManager()), new Color(1f, 0, 0), new Color(0, 0, 0));
        restartMenuItem2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mEndScene.addMenuItem(restartMenuItem2);
        final IMenuItem quitMenuItem2 = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.menuFont, this.getString(R.string.quit), this.getVertexBufferObjectManager()), new Color(1f, 0, 0), new Color(0, 0, 0));
        quitMenuItem2.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mEndScene.addMenuItem(quitMenuItem2);
        this.mEndScene.buildAnimations();
        Sprite endbackground = new Sprite(CAMERA_WIDTH/2-200, CAMERA_HEIGHT/2-160, mEndMenuBackgroundTextureRegion, mEngine.getVertexBufferObjectManager());
        SpriteBackground endmenubackground = new SpriteBackground(0, 0, 0, endbackground); 
        this.mEndScene.setBackground(endmenubackground);
        this.mEndScene.setOnMenuItemClickListener(this);
				
		// Pause menu, opened by the back key and by onResume after the activity was paused.
		this.mPauseScene = new MenuScene(this.camera);
        final IMenuItem resumeMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESUME, this.menuFont, this.getString(R.string.resume), this.getVertexBufferObjectManager()), new Color(1f, 0, 0), new Color(0, 0, 0));
        resumeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mPauseScene.addMenuItem(resumeMenuItem);
        final IMenuItem restartMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_RESTART, this.menuFont, this.getString(R.string.restart), this.getVertexBufferObjectManager()), new Color(1f, 0, 0), new Color(0, 0, 0));
        restartMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mPauseScene.addMenuItem(restartMenuItem);
        final IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(MENU_QUIT, this.menuFont, this.getString(R.string.quit), this.getVertexBufferObjectManager()), new Color(1f, 0, 0), new Color(0, 0, 0));
        quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        this.mPauseScene.addMenuItem(quitMenuItem);
        this.mPauseScene.buildAnimations();
        Sprite background = new Sprite(CAMERA_WIDTH/2-400/2, CAMERA_HEIGHT/2-240/2, mMenuBackgroundTextureRegion, mEngine.getVertexBufferObjectManager());
        SpriteBackground menubackground = new SpriteBackground(0, 0, 0, background); 
        this.mPauseScene.setBackground(menubackground);
        this.mPauseScene.setOnMenuItemClickListener(this);
		
	    // Static round bumpers: 200 px circles centred on the four corners and 120 px circles
	    // centred on the middles of the top and bottom edges.
	    Sprite[] walls = new Sprite[6];
	    walls[0] = new Sprite(-100, -100, 200, 200, this.mWall1TextureRegion, getVertexBufferObjectManager());   
	    walls[1] = new Sprite(-100, CAMERA_HEIGHT-100, 200, 200, this.mWall1TextureRegion, getVertexBufferObjectManager());
	    walls[2] = new Sprite(CAMERA_WIDTH-100, -100, 200, 200, this.mWall1TextureRegion, getVertexBufferObjectManager());
	    walls[3] = new Sprite(CAMERA_WIDTH-100, CAMERA_HEIGHT-100, 200, 200, this.mWall1TextureRegion, getVertexBufferObjectManager());
	    walls[4] = new Sprite(CAMERA_WIDTH/2-60, -60, 120, 120, this.mWall2TextureRegion, getVertexBufferObjectManager()); 
	    walls[5] = new Sprite(CAMERA_WIDTH/2-60, CAMERA_HEIGHT-60, 120, 120, this.mWall2TextureRegion, getVertexBufferObjectManager());
		
	    Body[] mWallBodies = new Body[6];
	    for(int i =0 ; i<6 ; i++)
		{
			mWallBodies[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, walls[i], BodyType.StaticBody, FIXTURE_DEF);
			this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(walls[i], mWallBodies[i], true, true));
			scene.attachChild(walls[i]);
		}
	   
	    // This table image replaces the plain background set earlier.
	    Sprite background2 = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, mBackgroundTextureRegion, mEngine.getVertexBufferObjectManager());
	    SpriteBackground background3 = new SpriteBackground(0, 0, 0, background2);
	    this.scene.setBackground(background3);
	    
	    VertexBufferObjectManager v = this.getVertexBufferObjectManager();
		
		// Thin static boxes along the bottom and top edges; the left and right sides have no
		// walls, so balls can leave there and score.
		Rectangle ground = new Rectangle(0, CAMERA_HEIGHT - 2, CAMERA_WIDTH, 2, v);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2, v);
		
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.8f, 1);      
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);	
	    
	    // 100 slots, more than the 45 scheduled balls.
	    this.balls = new Sprite[100];
	    this.ballBody = new Body[100];
	    
	    //Text
		String RoundStart = " Ready? ";
	    text = new Text(CAMERA_WIDTH/2-60, CAMERA_HEIGHT/2-15, this.mFont, RoundStart, v);
	    final Text scoreText1 = new Text(305, 15, this.mFont, "00", v);
	    final Text scoreText2 = new Text(470, 15, this.mFont, "00", v);
		scoreText1.setText("0");
	    scoreText2.setText("0");
	    scene.attachChild(text);
	    scene.attachChild(scoreText1);
		scene.attachChild(scoreText2);
		
	    // The per-frame logic is registered on the engine rather than the scene, so it keeps
	    // running while a menu is shown, even though the physics world stops.
	    mEngine.registerUpdateHandler(new FPSLogger() {
			@Override   
		    public void onUpdate(float pSecondsElapsed) {
		    	int i = 0;		    	
		    	//Start timer
		    	if(gameStart == 2) {
		    		RoundTimer -= pSecondsElapsed;
		    	}
		    	else {
			    	startTimer -= pSecondsElapsed;
			    	// From a fresh start: "3" shows at 2 s, "2" at 3 s and "1" at 4 s; at 5 s it
			    	// writes "0", start becomes -1 and the text is cleared in the same frame, so 0
			    	// is never drawn. Adding 1 instead of resetting keeps the leftover frame time.
			    	if(startTimer <= 0) {
			    		// The first step freezes every ball, so after a pause the balls sit still
			    		// while the countdown runs.
			    		if(start==3) {
			    			for(i=0 ; i<BallCount ; i++) {
				    			ballBody[i].setLinearVelocity(0, 0);
				    		}
			    		}
			    		text.setText("      " + start);
						start--;
						startTimer += 1;
						if(start == -1) {
							text.setText("");
							// Each ball spawned so far is relaunched at speed 12 in a random
							// direction; degrees are converted to radians for cos and sin.
							for(i=0 ; i<BallCount ; i++) {
								int angle = new Random().nextInt(360);
								vectors[i] = Vector2Pool.obtain((float) Math.cos(angle * Math.PI / 180) * 12, (float) Math.sin(angle * Math.PI / 180) * 12);
								ballBody[i].setLinearVelocity(vectors[i]);
							}
							
							gameStart = 2;
						}
			    	}
		    	}
		    	// While paused, the countdown above still ticks, but start is forced back to 3
		    	// every frame and never reaches -1, so resuming always counts down from 3.
		    	if(gameStart == 1) { 
		    		start = 3; 
		    	}
		    	
		        //Score
		    	scoreText1.setText(score1 + "");
		    	// Right-aligns player 1's score at x = 330 by subtracting its width, mirroring
		    	// player 2's score at x = 470; these are the touch-zone edges.
		    	scoreText1.setX(CAMERA_WIDTH/2-70-scoreText1.getWidth());
		    	scoreText2.setText(score2 + "");
		    	// Once all 45 balls have scored, the end menu opens. The scores are then zeroed so
		    	// the check does not fire again on the next frame.
		    	if(score1 + score2 == 45) {
					if(score1 > score2) {
						EndingText = getString(R.string.player1win);
						endtext.setText(EndingText);
					}
					else if(score1 < score2) {
						EndingText = getString(R.string.player2win);
						endtext.setText(EndingText);
					}
					startDialog();
					setAdMobVisibile();
					score1 = 0;
					score2 = 0;
				}
				
		        //Goal Check
				for(i=0 ; i<BallCount ; i++) {
			        if(alreadyGone[i] == 0) {				
						if(balls[i].getX() < -24) {
							score2++;
							alreadyGone[i] = 1;
							scene.detachChild(balls[i]);
						}
						else if(balls[i].getX() > 776) {
							score1++;
							alreadyGone[i] = 1;
							scene.detachChild(balls[i]);
						}
			        }
				}
				
				//Every half second: spawn a ball when its scheduled time is reached
				if(RoundTimer <= 0) {
					RoundTimer = 0.5f;
				    
				    if(Seconds == TimetoShow[BallCount]) {
						showBall();
					}
				    Seconds += 0.5f;
				    
					// Detaching and re-attaching moves the texts to the end of the child list, so
					// they draw over balls attached since.
					scene.detachChild(text);
				    scene.attachChild(text);
				    scene.detachChild(scoreText1);
				    scene.attachChild(scoreText1);
				    scene.detachChild(scoreText2);
				    scene.attachChild(scoreText2);
				}
				
				//Alpha Value plus to showing ball 
				if(showTime > 0 ) showTimer -= pSecondsElapsed;
				if(showTimer <= 0) {
					showTimer = 0.05f;
					Random r = new Random();
					balls[BallCount].setAlpha(alphaCount*0.06f);
					alphaCount++;
					if(alphaCount == 15) {
						int angle = r.nextInt(360);    
				    	Vector2 velocity = Vector2Pool.obtain((float) Math.cos(angle * Math.PI / 180) * 12*(type+1), (float) Math.sin(angle * Math.PI / 180) * 12*(type+1));
						Vector2Pool.recycle(velocity);
						ballBody[BallCount].setLinearVelocity(velocity);
						showTime = 0;
						balls[BallCount].setAlpha(1f);
						BallCount++;
					}
				}
		    }
	   });
		
		return this.scene;
	}
	
	  
	@Override   
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
	    // Touches drive the joints only in live play; false in other states leaves the event
	    // unhandled.
	    if(this.mPhysicsWorld != null) {
	    	if(gameStart == 2) {
		    	switch(pSceneTouchEvent.getAction()) {
			    case TouchEvent.ACTION_DOWN:
			    	break;
		        case TouchEvent.ACTION_MOVE:
		        	// The joint is picked by the zone the moving point lies in, not by pointer ID:
		        	// x in (0, 330) moves the left joint and x in (470, 800) the right one, while
		        	// the band between does nothing. Targets are in Box2D metres at 32 px per
		        	// metre.
		        	if(pSceneTouchEvent.getX() < 330 && pSceneTouchEvent.getX() > 0) {     
			            if(this.mMouseJointActive1 != null) {
			            	Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / 32, pSceneTouchEvent.getY() / 32);
			                this.mMouseJointActive1.setTarget(vec);
			                Vector2Pool.recycle(vec);
			            }
					}
		        	if(pSceneTouchEvent.getX() > 470 && pSceneTouchEvent.getX() < CAMERA_WIDTH) {
			            if(this.mMouseJointActive2 != null) {
			            	Vector2 vec = Vector2Pool.obtain(pSceneTouchEvent.getX() / 32, pSceneTouchEvent.getY() / 32);
			                this.mMouseJointActive2.setTarget(vec);
			                Vector2Pool.recycle(vec);
			            }
					}
		        	break;
		        case TouchEvent.ACTION_UP:
		        	// Release matches pointer IDs, so lifting one finger frees only the joint that
		        	// finger created; releasing either joint stops both pieces.
		        	if(pSceneTouchEvent.getPointerID() == this.mPointerID1) {
			            if(this.mMouseJointActive1 != null) {
			                this.mPhysicsWorld.destroyJoint(this.mMouseJointActive1);
			                this.mMouseJointActive1 = null;
			                this.mCheckerBody.setLinearVelocity(0, 0);
			                this.mCheckerBody.setAngularVelocity(0);
			                this.mCheckerBody1.setLinearVelocity(0, 0);
			                this.mCheckerBody1.setAngularVelocity(0);
			            }
		        	}
		        	if(pSceneTouchEvent.getPointerID() == this.mPointerID2) {
		        		if(this.mMouseJointActive2 != null) {
		        			this.mPhysicsWorld.destroyJoint(this.mMouseJointActive2);
		        			this.mMouseJointActive2 = null;
		        			this.mCheckerBody.setLinearVelocity(0, 0);
		        			this.mCheckerBody.setAngularVelocity(0);
		        			this.mCheckerBody1.setLinearVelocity(0, 0);
		        			this.mCheckerBody1.setAngularVelocity(0);
		        		}
		        	}
		        	break;
		    	}
		    	return true;
	    	}
	    	else return false;
	    }
		return false;
	}
      
	@Override         
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    // A down on a piece creates at most one joint per zone, chosen from the touch's scene x,
	    // so either piece can be grabbed from either zone. Every down returns true, even outside
	    // live play.
	    if(pSceneTouchEvent.isActionDown()) {
	        if(gameStart == 2) {
	        	if(pSceneTouchEvent.getX() < 330 && pSceneTouchEvent.getX() > 0) {
			        final IAreaShape face = (IAreaShape)pTouchArea;
	
			        if(this.mMouseJointActive1 == null) {
			            this.mMouseJointActive1 = createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
			            this.mPointerID1 = pSceneTouchEvent.getPointerID();
			        }        
	        	}
		        if(pSceneTouchEvent.getX() > 470 && pSceneTouchEvent.getX() < CAMERA_WIDTH) {
			        final IAreaShape face = (IAreaShape)pTouchArea;
	
			        if(this.mMouseJointActive2 == null) {
			            this.mMouseJointActive2 = createMouseJoint(face, pTouchAreaLocalX, pTouchAreaLocalY);
			            this.mPointerID2 = pSceneTouchEvent.getPointerID();
			        }        
			     }
		     }
	        return true;
	    }
	    return false;  
	}
	
	/**
	 * Pulls the touched piece's body toward the finger, anchored to mGroundBody. localPoint is the
	 * touch offset from the sprite centre in metres; a touch at (90, 60) on a 120×120 piece gives
	 * ((90-60)/32, 0) = (0.9375, 0). The target starts at that point in world space, so the piece
	 * does not jump. maxForce caps the pull at 300 m/s² whatever the mass, and 100 Hz with 0.95
	 * damping keeps it close to the finger.
	 */
	public MouseJoint createMouseJoint(final IAreaShape pFace, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
	    final Body body = (Body)pFace.getUserData();      
	    final MouseJointDef mouseJointDef = new MouseJointDef();
	    final Vector2 localPoint = Vector2Pool.obtain((pTouchAreaLocalX - pFace.getWidth() * 0.5f) / 32, (pTouchAreaLocalY - pFace.getHeight() * 0.5f) / 32);
	    this.mGroundBody.setTransform(localPoint, 0);
	    mouseJointDef.bodyA = this.mGroundBody;
	    mouseJointDef.bodyB = body;
	    mouseJointDef.dampingRatio = 0.95f;
	    mouseJointDef.frequencyHz = 100;
	    mouseJointDef.maxForce = (300 * body.getMass());
	    mouseJointDef.collideConnected = true;
	    mouseJointDef.target.set(body.getWorldPoint(localPoint));
	    Vector2Pool.recycle(localPoint);
	    return (MouseJoint)this.mPhysicsWorld.createJoint(mouseJointDef);
	}
	
	/**
	 * Places a new ball in slot BallCount with its top-left x in 200..569 and y in 120..329, a
	 * random type from 0 to 2, and alpha 0.05. It then arms the fade-in; BallCount itself is
	 * advanced by the update handler after the launch, and the body starts at rest.
	 */
	public void showBall() {
		Random r = new Random();
		
	    int x, y;
	    x = r.nextInt(370)+200;
	    y = r.nextInt(210)+120;
	    type = r.nextInt(3);
	    balls[BallCount] = new Sprite(x, y, 48, 48, this.mBallTextureRegion[type], getVertexBufferObjectManager());
		// Density 0.8, elasticity 0.8 and friction 0.4; the low damping keeps balls gliding.
		ballBody[BallCount] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, balls[BallCount], BodyType.DynamicBody, PhysicsFactory.createFixtureDef(0.8f, 0.8f, 0.4f));
		ballBody[BallCount].setLinearDamping(0.03f);
		ballBody[BallCount].setAngularDamping(0.03f);
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(balls[BallCount], ballBody[BallCount], true, true));    
		balls[BallCount].setAlpha(0.05f);
	    scene.attachChild(balls[BallCount]);
		showTime = 1f;
		alphaCount = 1;
	}
	
	private void startDialog(){
		// The game stays drawn behind the menu, but its updates, physics included, and its touches
		// stop until the child scene is removed.
		this.scene.setChildScene(this.mEndScene, false, true, true);
	}
	
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			// With a menu shown, back calls back() on the pause menu and sets state 0, so the
			// countdown restarts from 3 under "Ready?". Otherwise it opens the pause menu and sets
			// state 1.
			if(this.scene.hasChildScene()) {
				this.mPauseScene.back();
				gameStart = 0;
				text.setText(" Ready? ");
				setAdMobInVisibile();
			}
			else {
				setAdMobVisibile();
				this.scene.setChildScene(this.mPauseScene, false, true, true);
				gameStart = 1;
			}
			return true;
		}
		else 
			return super.onKeyDown(pKeyCode, pEvent);
	}   

	@Override
    protected void onResume() {
        super.onResume();
        if(GamePause == 1) {
        	this.scene.setChildScene(this.mPauseScene, false, true, true);
        	setAdMobVisibile();
        	GamePause = 0;
        }
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        // Stops the engine if it is running, then flags the pause so onResume opens the pause
        // menu, and sets state 1 to hold the countdown.
        if(this.mEngine.isRunning()) {
     	   this.mEngine.stop();

        }
	    GamePause = 1;
	    gameStart = 1;
     }
    
    @Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID())
		{
			// Resume mirrors the back-key close: state 0 restarts the countdown from 3, which
			// state 1 kept in place.
			case MENU_RESUME:
				setAdMobInVisibile();
				this.mPauseScene.back();
				text.setText(" Ready? ");
				gameStart = 0;
				return true;
			case MENU_RESTART:	
				// Finishing and starting the same intent recreates the activity, so every field
				// and the physics world are rebuilt from scratch.
				Intent intent = getIntent();
		        finish();
		        startActivity(intent);
				return true;
			case MENU_QUIT:	
				finish();
				return true;
			default:
				return false;
		}
	}
	
    @Override
    protected void onSetContentView() {
        final FrameLayout frameLayout = new FrameLayout(this); 
        final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
        
        this.adView = new AdView(this, AdSize.SMART_BANNER,this.getString(R.string.admob_publisher_id));
        this.adView.refreshDrawableState();
        adView.setVisibility(View.VISIBLE);
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        
        AdRequest r = new AdRequest();
        r.addTestDevice("MY_TEST_DEVICE_CODE");	
        adView.loadAd(r);

        this.mRenderSurfaceView = new RenderSurfaceView(this);
        mRenderSurfaceView.setRenderer(mEngine, this);

        final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams(SimpleBaseGameActivity.createSurfaceViewLayoutParams());

        frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
        frameLayout.addView(this.adView, adViewLayoutParams);

        this.setContentView(frameLayout, frameLayoutLayoutParams);
    }
    
    /**
     * View visibility must change on the UI thread, while callers such as the update handler run
     * on the engine's thread.
     */
    public void setAdMobInVisibile() {
	    this.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	 game2.this.adView.setVisibility(View.INVISIBLE);
	        }
	   });
    }
    
    public void setAdMobVisibile() {
	    this.runOnUiThread(new Runnable() {
	        @Override
	        public void run() {
	        	 game2.this.adView.setVisibility(View.VISIBLE);
	        }
	   });
    }
}
