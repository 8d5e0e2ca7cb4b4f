/*
 * Runs a two-sided checker-shooting game against a computer opponent on a fixed 800x480 landscape
 * camera, using AndEngine for drawing and Box2D for physics. Twelve round checkers sit on a
 * zero-gravity table split by a central wall with a 48-pixel gap. A left-side arrow is fired by
 * touch and a right-side arrow is fired by a timed bot. One engine-level update handler drives a
 * state machine in StartGame: set up a round, count down, play, game over. A round is scored when
 * every checker sits left or right of x = 370, and two points end the game. Pause and end menus
 * are shown as modal child scenes, and an ad banner is shown or hidden on the UI thread to match.
 */
package com.ralvoza.alpha;

import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.io.IOException;

import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.scene.background.SpriteBackground;
import org.andengine.entity.scene.menu.MenuScene;
import org.andengine.entity.scene.menu.item.IMenuItem;
import org.andengine.entity.scene.menu.item.TextMenuItem;
import org.andengine.entity.scene.menu.item.decorator.ColorMenuItemDecorator;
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

/**
 * The activity is the game itself: it supplies engine options, resources and the scene, receives
 * scene touches and menu clicks, and pauses on the back key or when the app goes to the
 * background.
 */
public class singlegame extends SimpleBaseGameActivity implements IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	Context context = this;
	// ===========================================================
	// Constants
	// ===========================================================

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	/**
	 * Item IDs shared by both menus; onMenuItemClicked switches on them, so the Restart and Quit
	 * items of the pause menu and the end menu behave the same.
	 */
	protected static final int MENU_RESUME = 0;
	protected static final int MENU_RESTART = MENU_RESUME + 1;
	protected static final int MENU_QUIT = MENU_RESTART + 1;
	
	// ===========================================================
	// Fields
	// ===========================================================
	private PhysicsWorld mPhysicsWorld;
	private BitmapTextureAtlas mEndMenuBackgroundTextureAtlas;
	private ITextureRegion mEndMenuBackgroundTextureRegion;
	private BitmapTextureAtlas mMenuBackgroundTextureAtlas;
	private ITextureRegion mMenuBackgroundTextureRegion;
	private BitmapTextureAtlas mBackgroundTextureAtlas;
	private ITextureRegion mBackgroundTextureRegion;
	private BitmapTextureAtlas mCheckerTextureAtlas;
	private ITextureRegion mCheckerTextureRegion;
	private BitmapTextureAtlas mArrowTextureAtlas;
	private ITextureRegion mArrowTextureRegion;
	private BitmapTextureAtlas mWallTextureAtlas;
	private ITextureRegion mWallTextureRegion;
	private Scene scene;
	private MenuScene mEndScene;
	private MenuScene mPauseScene;

	private Font menuFont;
	private Font mFont;

	/**
	 * mSound1 plays when the count of checkers left of x = 370 rises, mSound2 when it falls, and
	 * mSound3 on every menu click.
	 */
	private Sound mSound1;
	private Sound mSound2;
	private Sound mSound3;

	// Checkers 0-5 start on player 1's side, 6-11 on the computer's side
	// Checkers[?] ?=4 and ?=7 must be on y = 224
	Sprite[] Checkers;
	/**
	 * Parallel to Checkers: the body at index i drives the sprite at the same index through a
	 * PhysicsConnector, so both arrays must keep the same order.
	 */
	Body[] mCheckerBodies;

	//Arrows for aiming
	private Sprite ArrowPlayer1;
	private Sprite ArrowPlayer2;


	AdView adView;

	/**
	 * Game state: 0 resets the board for a new round, 1 runs the countdown, 2 is live play in
	 * which touches and the bot fire, and 3 is game over with the end menu shown.
	 */
	public int StartGame = 0;
	/**
	 * StartTimer counts down in seconds; each time it reaches zero, UpdateStartTimer (0.8 s) is
	 * added back and one countdown step runs while StartNumber goes 4, 3, 2, 1, 0.
	 */
	public float StartTimer = 1;
	public float UpdateStartTimer = 0.8f;
	public int StartNumber = 4;
	/**
	 * Set to 1 by onPause so the next onResume opens the pause menu, then cleared there.
	 */
	public int GamePause = 0;
	/**
	 * The end-menu Text is built from this 40-character string, and the length of that first
	 * string sets how many characters the Text can show later.
	 */
	public String EndingText = "testtesttesttesttesttesttesttesttesttest";
	/**
	 * EndingTimer gates arrow rotation: while it stays positive the arrows hold still, and once it
	 * is zero or less they turn one step every 0.05 s.
	 */
	public float EndingTimer = 0.1f;
	/**
	 * BotTimer runs only in play state; each time it reaches zero the bot re-aims, and
	 * UpdateBotTimer (0.1 s) is added back.
	 */
	public float BotTimer = 0.1f;
	public float UpdateBotTimer = 0.1f;
	public float BotAngle = 0.1f;
	String RoundStart = "Round 1";
	/**
	 * Arrow angles are in degrees, and angle_update is the turn per 0.05 s step, so 8 gives 160
	 * degrees per second; zero freezes an arrow while paused.
	 */
	private float angle1 = 0f;
	private float angle_update1 = 8;
	private float angle2 = 180f;
	private float angle_update2 = 8;
	
	private Camera camera;
	/**
	 * Last placement of each arrow in scene pixels: the checker's x plus 24, and the checker's top
	 * y.
	 */
	float ArrowPlayer1x = 212.6f;
	float ArrowPlayer1y = 224f;
	float ArrowPlayer2x = 587.6f;
	float ArrowPlayer2y = 224f;
	
	/**
	 * Index of the checker each side fires next. 4 and 7 are the middle checkers of the inner
	 * columns; the update loop moves the index on when that checker has left its side.
	 */
	int CheckerNumber1 = 4;
	int CheckerNumber2 = 7;
	/**
	 * Count of checkers left of x = 370 on the previous frame, compared each frame to choose a
	 * sound. The starting value of 6 matches the opening layout.
	 */
	int lastCheckersOnLeft = 6;
	int score1 = 0;
	int score2 = 0;
	
	Vector2 velocity1 = Vector2Pool.obtain(0f, 0f);
	Vector2 velocity2 = Vector2Pool.obtain(0f, 0f);
	/**
	 * The camera is fixed at 800x480 in landscape and FillResolutionPolicy stretches it to the
	 * screen, so every coordinate in this class is in that 800x480 space.
	 */
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;

	}

	protected void onCreateResources() 
	{
		FontFactory.setAssetBasePath("font/");
		final ITexture fontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		// Bold system font at 32 px, used for the round, score and end texts.
		this.mFont = FontFactory.create(this.getFontManager(), this.getTextureManager(), 256, 256, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		// Menu font loaded from the font.ttf asset at 48 px, drawn into the 256x256 atlas created
		// above.
		this.menuFont = FontFactory.createFromAsset(this.getFontManager(), fontTexture, this.getAssets(), "font.ttf", 48, true, Color.WHITE_ABGR_PACKED_INT);
		this.mFont.load();
		this.menuFont.load();
		

		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mEndMenuBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);
		this.mMenuBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);
		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);
		this.mCheckerTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		this.mArrowTextureAtlas = new BitmapTextureAtlas(this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);
		this.mWallTextureAtlas =new BitmapTextureAtlas(this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);
		this.mCheckerTextureAtlas.addEmptyTextureAtlasSource(0, 0, 128, 128);
		this.mArrowTextureAtlas.addEmptyTextureAtlasSource(0,  0, 128, 128);
		this.mEndMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mEndMenuBackgroundTextureAtlas, this, "endmenubackground.png", 0, 0);
		this.mMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMenuBackgroundTextureAtlas, this, "menubackground.png", 0, 0);
		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mBackgroundTextureAtlas, this, "background.png", 0, 0);
		this.mCheckerTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mCheckerTextureAtlas, this, "checker.png", 0, 0);
		this.mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mArrowTextureAtlas, this, "arrow.png", 0,  0);
		this.mWallTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mWallTextureAtlas, this, "wall.png", 0, 0);
		this.mEndMenuBackgroundTextureAtlas.load();
		this.mMenuBackgroundTextureAtlas.load();
		this.mBackgroundTextureAtlas.load();
		this.mCheckerTextureAtlas.load();
		this.mArrowTextureAtlas.load();
		this.mWallTextureAtlas.load();
		
		
		SoundFactory.setAssetBasePath("mfx/");
		// If any sound fails to load, the exception is only printed, and that sound field and the
		// ones after it stay null.
		try 
		{
			this.mSound1 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound1.ogg");
			this.mSound2 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sound2.ogg");
			this.mSound3 = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "menu.ogg");
		}
		catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	protected Scene onCreateScene() 
	{
		this.scene = new Scene();
		this.scene.setBackground(new Background(255, 255, 255));
		this.scene.setOnSceneTouchListener(this);
		// Zero-gravity world stepped at a fixed 30 steps per second, with body sleep off. It is
		// registered on the main scene, so it stops stepping while a modal child scene blocks that
		// scene's updates.
		mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0), false);
		scene.registerUpdateHandler(this.mPhysicsWorld);
		this.mEndScene = new MenuScene(this.camera);
		// The x offset is only a starting point; once the end text is set, the update loop centres
		// it horizontally.
		final Text endtext = new Text(CAMERA_WIDTH/2 - 100, 120, this.mFont, EndingText, new TextOptions(HorizontalAlign.CENTER), this.getVertexBufferObjectManager());
		this.mEndScene.attachChild(endtext);
		
		// The decorator colours the item text red while it is selected and black otherwise.
		final IMenuItem endMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESTART, this.menuFont, getString(R.string.restart), this.getVertexBufferObjectManager()), new Color (1, 0, 0), new Color (0, 0, 0));
		endMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mEndScene.addMenuItem(endMenuItem);
		
		final IMenuItem exitMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_QUIT, this.menuFont, getString(R.string.quit), this.getVertexBufferObjectManager()),new Color (1, 0, 0), new Color (0, 0, 0));
		exitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mEndScene.addMenuItem(exitMenuItem);

		this.mEndScene.buildAnimations();
		Sprite sprite3 = new Sprite(CAMERA_WIDTH/2 - 200, 80, this.mEndMenuBackgroundTextureRegion, this.mEngine.getVertexBufferObjectManager());
		SpriteBackground endmenubackground = new SpriteBackground(0, 0, 0, sprite3);
		this.mEndScene.setBackground(endmenubackground);
		this.mEndScene.setOnMenuItemClickListener(this);

		// Pause menu with Resume, Restart and Quit, opened by the back key or by onResume after
		// the app was sent to the background.
		this.mPauseScene = new MenuScene(this.camera);
		final IMenuItem resumeMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESUME, this.menuFont, getString(R.string.resume), this.getVertexBufferObjectManager()),  new Color (1, 0, 0), new Color (0, 0, 0));
		resumeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(resumeMenuItem);
		final IMenuItem restartMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESTART, this.menuFont, getString(R.string.restart), this.getVertexBufferObjectManager()),  new Color (1, 0, 0), new Color (0, 0, 0));
		restartMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(restartMenuItem);
		final IMenuItem quitMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_QUIT, this.menuFont, getString(R.string.quit), this.getVertexBufferObjectManager()),  new Color (1, 0, 0), new Color (0, 0, 0));
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(quitMenuItem);
		this.mPauseScene.buildAnimations();
		Sprite sprite2 = new Sprite(CAMERA_WIDTH/2 - 200, 120, this.mMenuBackgroundTextureRegion, this.mEngine.getVertexBufferObjectManager());
		SpriteBackground menubackground = new SpriteBackground(0, 0, 0, sprite2);
		this.mPauseScene.setBackground(menubackground);
		this.mPauseScene.setOnMenuItemClickListener(this);
		// Creating the background from the textures
		Sprite sprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion, this.mEngine.getVertexBufferObjectManager());
		SpriteBackground background = new SpriteBackground(0, 0, 0, sprite);
		this.scene.setBackground(background);
		// Add wall
		final VertexBufferObjectManager vertexBufferObjectManager = this.getVertexBufferObjectManager();
		// Four 2-pixel strips along the screen edges become static box bodies that keep the
		// checkers on the table. They are never attached to the scene, so they are not drawn.
		final Rectangle ground = new Rectangle(0, 478, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2, vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);
		final Rectangle right = new Rectangle(798, 0, 2, CAMERA_HEIGHT, vertexBufferObjectManager);

		// Density 1, elasticity 0.8, friction 1. The same def is reused below for the shaped
		// centre walls by swapping its shape.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1, 0.8f, 1f);
		PhysicsFactory.createBoxBody(mPhysicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(mPhysicsWorld, right, BodyType.StaticBody, wallFixtureDef);
        // The upper wall covers y 0–216 and the lower wall covers y 264–480, both at x 340–460,
        // which leaves a 48-pixel gap (216 to 264), exactly one checker high, between the sides.
        final Sprite rWall = new Sprite(340, 0, 120, 216, this.mWallTextureRegion, this.getVertexBufferObjectManager());
        final Sprite lWall = new Sprite(340, 216+48, 120, 216, this.mWallTextureRegion, this.getVertexBufferObjectManager());
        BodyDef rWallBodyDef = new BodyDef();    
        BodyDef lWallBodyDef = new BodyDef();
        rWallBodyDef.type = BodyType.StaticBody;   
        // Body positions are in physics units, about the sprite centre divided by 32: 400/32 =
        // 12.5 and 108/32 = 3.375 for the upper wall, close to the 12.46 and 3.35 used.
        rWallBodyDef.position.x = 12.46f;   
        rWallBodyDef.position.y = 3.35f;  
        lWallBodyDef.type = BodyType.StaticBody;    
        lWallBodyDef.position.x = 12.46f;     
        lWallBodyDef.position.y = 11.64f;      
        Body rWallBody = mPhysicsWorld.createBody(rWallBodyDef);  
        Body lWallBody = mPhysicsWorld.createBody(lWallBodyDef);   
		// Sprite size in physics units (120/32 = 3.75, 216/32 = 6.75). Vertices given as fractions
		// of the sprite, about -0.5 to 0.5, scale by these to body coordinates.
		float SCALEX = 120/32f;
		float SCALEY = 216/32f;
		// The wall outline is split into three polygons that share edges, because a Box2D polygon
		// must be convex.
		Vector2[] vertices0 = new Vector2[4];
		{
			vertices0[0] = new Vector2(-0.50141f*SCALEX, -0.17456f*SCALEY);
			vertices0[1] = new Vector2(-0.23216f*SCALEX, -0.21475f*SCALEY);
			vertices0[2] = new Vector2(-0.23216f*SCALEX, 0.49524f*SCALEY);
			vertices0[3] = new Vector2(-0.49739f*SCALEX, 0.49524f*SCALEY);
		}
		PolygonShape mPoly0 = new PolygonShape();
					
		mPoly0.set(vertices0);
						
		// createFixture copies the shape into the fixture, so each PolygonShape can be disposed
		// right after both bodies have used it.
		wallFixtureDef.shape = mPoly0;		
		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);        
		mPoly0.dispose();	
		
		Vector2[] vertices1 = new Vector2[4];
		{
			vertices1[0] = new Vector2(-0.23216f*SCALEX, -0.21475f*SCALEY);
			vertices1[1] = new Vector2(0.11346f*SCALEX, -0.33308f*SCALEY);
			vertices1[2] = new Vector2(0.11346f*SCALEX, 0.49301f*SCALEY);
			vertices1[3] = new Vector2(-0.23216f*SCALEX, 0.49524f*SCALEY);
		}
		PolygonShape mPoly1 = new PolygonShape();
					
		mPoly1.set(vertices1);
						
		wallFixtureDef.shape = mPoly1;		
		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);        
		mPoly1.dispose();
		
		PolygonShape mPoly2 = new PolygonShape();
		Vector2[] vertices2 = new Vector2[6];
		{
			vertices2[0] = new Vector2(0.11346f*SCALEX, -0.33308f*SCALEY);
			vertices2[1] = new Vector2(0.38513f*SCALEX, -0.48579f*SCALEY);
			vertices2[2] = new Vector2(0.44782f*SCALEX, -0.50186F*SCALEY);
			vertices2[3] = new Vector2(0.49605f*SCALEX, -0.48311F*SCALEY);
			vertices2[4] = new Vector2(0.49122F*SCALEX, 0.49747F*SCALEY);
			vertices2[5] = new Vector2(0.11507F*SCALEX, 0.49747F*SCALEY);
		}
					
		mPoly2.set(vertices2);
						
		wallFixtureDef.shape = mPoly2;

		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);
		mPoly2.dispose();

        // Both connectors update the sprite's position and rotation from its body every step, so
        // the sprites follow the bodies.
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(rWall, rWallBody, true, true)); 
        this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(lWall, lWallBody, true, true)); 
        // Turning the upper body by pi, and its sprite by 180 degrees, mirrors the lower wall
        // outline so the two walls face each other across the gap.
        rWallBody.setTransform(rWallBody.getPosition(), (float) Math.PI);
        rWall.setRotation(180);
		this.scene.attachChild(rWall);
		this.scene.attachChild(lWall);
		
		//Adding Checkers
        this.Checkers = new Sprite[12];
        // Two columns of three checkers per side, at rows y = 88, 224 and 370. Each 48-pixel
        // sprite's centre is x + 24, y + 24; RestartGame uses these centres divided by 32.
        this.Checkers[0] = new Sprite(82.6f, 88, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager());
        this.Checkers[1] = new Sprite(82.6f, 224, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[2] = new Sprite(82.6f, 370, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[3] = new Sprite(188.6f, 88, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager());
        this.Checkers[4] = new Sprite(188.6f, 224, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[5] = new Sprite(188.6f, 370, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager());                
        this.Checkers[6] = new Sprite(563.6f, 88, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[7] = new Sprite(563.6f, 224, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[8] = new Sprite(563.6f, 370, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager());
        this.Checkers[9] = new Sprite(675.6f, 88, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[10] = new Sprite(675.6f, 224, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager()); 
        this.Checkers[11] = new Sprite(675.6f, 370, 48, 48, this.mCheckerTextureRegion, this.getVertexBufferObjectManager());                
        for (int i=0; i<12; i++)
        {
        this.scene.attachChild(Checkers[i]);
        }                              
		// Adding physics to Checkers
        FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.5f, 0.7f, 1f);
        this.mCheckerBodies = new Body[12];                
        for (int i=0; i<12; i++)
        {
              this.mCheckerBodies[i] = PhysicsFactory.createCircleBody(this.mPhysicsWorld, this.Checkers[i], BodyType.DynamicBody, FIXTURE_DEF); 
              // Light damping slows a shot checker gradually, so a side can settle with all twelve
              // checkers on it.
              this.mCheckerBodies[i].setLinearDamping(0.03f);
              this.mCheckerBodies[i].setAngularDamping(0.03f);
              this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(this.Checkers[i], this.mCheckerBodies[i], true, true));
        }	
        
        //Arrows
        this.ArrowPlayer1 = new Sprite(212.6f, 224, this.mArrowTextureRegion, this.getVertexBufferObjectManager());
        this.ArrowPlayer1.setRotationCenter(0, 24);
        this.ArrowPlayer2 = new Sprite(587.6f, 224, this.mArrowTextureRegion, this.getVertexBufferObjectManager());
        this.ArrowPlayer2.setRotationCenter(0, 24);
        
        RoundStart = getString(R.string.round) + " 1";
        final Text text = new Text(340, 225, this.mFont, RoundStart, this.getVertexBufferObjectManager());
		final Text scoreText1 = new Text(310, 15, this.mFont,"0", this.getVertexBufferObjectManager());
		final Text scoreText2 = new Text(470, 15, this.mFont,"0", this.getVertexBufferObjectManager());
		// The banner stays hidden during play and is shown only with the pause or end menu.
		this.setAdMobInVisibile();
		this.scene.attachChild(text);
		this.scene.attachChild(scoreText1);
		this.scene.attachChild(scoreText2);
		// Registered on the engine rather than the scene, so it keeps running while a menu is
		// shown; it therefore freezes its own timers by checking for a child scene. The
		// FPSLogger's onUpdate is replaced without calling super.
		mEngine.registerUpdateHandler(new FPSLogger() {
			@Override
			public void onUpdate(final float pSecondsElapsed) 
			{
                // While a menu is open, no timer advances, so the countdown, arrow rotation and
                // bot all stop.
                if (!scene.hasChildScene())
                {
                	EndingTimer -= pSecondsElapsed;
                	StartTimer -= pSecondsElapsed;
                	if(StartGame == 2)
                	{
                		BotTimer -= pSecondsElapsed;
                	}
              	}
                scoreText1.setText("" + score1);
                scoreText2.setText("" + score2);
                text.setText(RoundStart);
                // Runs for a single frame: it moves the bodies back to the start, resets the
                // arrows and firing indices, labels the round from the total score, and enters
                // countdown with both timers at 1 s.
                if(StartGame == 0)//Начало обратный отчет
                {
                	StartGame = 1;
                	EndingTimer = 1f;
                	StartTimer = 1f;
                	RestartGame();
                	ArrowPlayer1.setRotation(0);
                	ArrowPlayer2.setRotation(180);
                	CheckerNumber1 = 4;
                	CheckerNumber2 = 7;
                	RoundStart = getString(R.string.round) + " " + (score1+score2+1);
                }
                // With StartTimer at 1 and 0.8 s added per step, countdown steps fall at about
                // 1.0, 1.8, 2.6 and 3.4 s after the reset.
                if(StartTimer <= 0)
                {
                	StartTimer += UpdateStartTimer;
                	// The arrows are attached only on the first countdown step, while StartNumber
                	// is still 4.
                	if((StartGame == 1) && (StartNumber == 4))
                	{   	                		
                		scene.attachChild(ArrowPlayer1);
                		scene.attachChild(ArrowPlayer2);
                		if((CheckerNumber1 == 5) && (angle1 == 0))
                		{
                		CheckerNumber2 = 4;
                		CheckerNumber2 = 7;
                		}
                	}
                	if(StartGame == 1)
                	{                		                		
                		// Trace: StartNumber 4 shows "3", 3 shows "2", 2 shows "1", and 1 shows
                		// "0" but is cleared right away below, so the player sees 3, 2, 1.
                		RoundStart = "      " + (StartNumber - 1);
                		// Both timers start at 1 and fall together, so EndingTimer is near zero on
                		// a step; adding 1 keeps it positive until the next step, and the arrows
                		// stay still through the countdown.
                		EndingTimer += 1;
                			StartNumber--;	
                			if(StartNumber == 0)
                			{
                				RoundStart = "";                			                				
                				angle_update1 = 8;
                				angle_update2 = 8;
                				StartGame = 2;
                				StartNumber = 4;
                				// With EndingTimer at zero, the rotation block further down runs
                				// this same frame, and play starts at rotation speed 8.
                				EndingTimer = 0;
            			}
                	}
                	
                }
                // A checker counts as left when its sprite x is below 370, which is inside the
                // wall band of 340 to 460.
                int checkersOnLeft = 0;
                for(int i = 0; i < 12; i++)
                {
                if(Checkers[i].getX() < 370)
                {
                	checkersOnLeft+=1;
                }
                }
                // The count is recomputed every frame in every state, so the sound also plays when
                // RestartGame moves checkers back across the line.
                if(checkersOnLeft < lastCheckersOnLeft)
                {
                	mSound2.play();
                }
                else if(checkersOnLeft > lastCheckersOnLeft)
                {
                	mSound1.play();
                }
                lastCheckersOnLeft = checkersOnLeft;
                if(StartGame == 2)//Начало игры
                {
                // All twelve checkers on the left scores for score2; at 2 the game moves to state
                // 3 with the computer-win text, and below 2 it returns to state 0 for a new round.
                if(checkersOnLeft == 12) 
                {
                	scene.detachChild(ArrowPlayer1);
            		scene.detachChild(ArrowPlayer2);
                	angle1 = 0;
            		angle2 = 180;
            		score2 += 1;                		
        			if(score2 != 2)
        			{
        			StartGame = 0;
        			EndingText = getString(R.string.playerwin);
        			}
        			else
        			{
        				StartGame = 3;
        				EndingText = getString(R.string.comwin);
        			}
                }
                else if(checkersOnLeft == 0)
                {
                scene.detachChild(ArrowPlayer1);
        		scene.detachChild(ArrowPlayer2);
                	angle1 = 0;
              		angle2 = 180;
              		score1 += 1;
              		
              		if(score1 != 2)
                        {
                        StartGame = 0;                        
                        }
        			else
        			{
        				StartGame = 3;
        				EndingText = getString(R.string.playerwin);
        			}
                }
                }
                // This block repeats every frame while the state stays 3: the end text is
                // re-centred from its measured width, and the end menu and banner are requested
                // again until Restart sets the state back to 0.
                if(StartGame == 3)//Конец игры
                {
                	endtext.setText(EndingText);
                	scene.detachChild(ArrowPlayer1);
            		scene.detachChild(ArrowPlayer2);
            		endtext.setX((CAMERA_WIDTH-endtext.getWidth())/2);
            		startDialog();
            		setAdMobVisibile();
                }
                // Each time EndingTimer drops to zero or below, 0.05 s is added back and both
                // arrows turn one step. An angle above 360 is brought back by 360 before it is
                // incremented.
                if(EndingTimer <= 0)
                {
                	if (angle1 > 360)
                	{
                		angle1 = angle1 - 360;	
                	}
                	if (angle2 > 360)
                	{
                		angle2 = angle2 - 360;	
                	}
                EndingTimer = EndingTimer + 0.05f;
                angle1 = angle1 + angle_update1;
                ArrowPlayer1.setRotation(angle1);
                angle2 = angle2 + angle_update2;
                ArrowPlayer2.setRotation(angle2);                  
                }
                // Searches at most 12 indices, forward and wrapping 11 to 0, for a checker with 0
                // < x < 370, starting at CheckerNumber1. If none is found, the arrow keeps its
                // previous placement.
                for(int i=0; i < 12; i++)
                {
              		if((Checkers[CheckerNumber1].getX() < 370) && (Checkers[CheckerNumber1].getX() > 0))
              		{
              			ArrowPlayer1x = Checkers[CheckerNumber1].getX() + 24;
              			ArrowPlayer1y = Checkers[CheckerNumber1].getY();
              			// Setting i to 11 ends the loop after this pass, so CheckerNumber1 stays
              			// on the checker just found.
              			i = 11;              			  
              		}	
              		else 
              		{
              			if(CheckerNumber1 == 11)
              			{
              				CheckerNumber1 = 0; 
              			}
              			else
              			{
              				CheckerNumber1++;
              			}
              		}
                }                                 
            	ArrowPlayer1.setPosition(ArrowPlayer1x, ArrowPlayer1y);
            	// Same search for the right side (370 < x < 800), but moving backward and wrapping
            	// 0 to 11. It has no early exit; once a match is found the index stops changing
            	// and later passes repeat the same assignment.
            	for(int i=0; i<12; i++)
            	{
            		if((Checkers[CheckerNumber2].getX() > 370) && (Checkers[CheckerNumber2].getX() < CAMERA_WIDTH))
            		{
            			ArrowPlayer2x = Checkers[CheckerNumber2].getX() + 24;
            			ArrowPlayer2y = Checkers[CheckerNumber2].getY();
            		}
            		else
            		{
            			if(CheckerNumber2 == 0)
            			{
            				CheckerNumber2 = 11;
            			}
            			else
            			{
            				CheckerNumber2--;
            			}
            		}
            	}
            	// The arrow is placed on CheckerNumber2 even when the search found no right-side
            	// checker.
            	ArrowPlayer2x = Checkers[CheckerNumber2].getX() + 24;
    			ArrowPlayer2y = Checkers[CheckerNumber2].getY();
    			ArrowPlayer2.setPosition(ArrowPlayer2x, ArrowPlayer2y);
            	// The bot re-aims every 0.1 s of unpaused time and fires only when its target
            	// angle and the turning arrow agree.
            	if(BotTimer <= 0)
    			{
    	    		//===============START===========================
    				BotTimer += UpdateBotTimer;
    				// (X, Y) = (460, 215) is the aim point at the right face of the wall, just
    				// above the gap. X1 only supplies a horizontal reference vector, and since (X1
    				// - X) cancels, the ratio reduces to (X2 - X) / distance.
    				float X = 460;
    	    		float Y = 215;
    	    		float X1 = 500;
    	    		float X2 = Checkers[CheckerNumber2].getX() + 24;
    	    		float Y2 = Checkers[CheckerNumber2].getY() + 24;
    	    		// Trace: a checker centre 40 px right of the aim point at the same height
    	    		// gives a ratio of 1, asin gives 90, and adding 90 gives 180, which points
    	    		// left at (460, 215).
    	    		BotAngle = (float) ((X1-X)*(X2-X)/((X1-X)*Math.sqrt((X2-X)*(X2-X) + (Y2-Y)*(Y2-Y))));
    	    		BotAngle = (float) (Math.asin(BotAngle)*180/Math.PI);
    	    		BotAngle = BotAngle + 90;
    	    		// For centres below the aim point, another 90 is added. Trace: a centre at +d,
    	    		// +d gives 1/√2, so 45 + 90 + 90 = 225; cos and sin of 225 are both negative,
    	    		// which moves the checker left and up toward the aim point.
    	    		if(Y2>Y)
    	    		{
    	    			BotAngle = BotAngle + 90;
    	    		}
    	        	// Fires when the arrow is within 6 degrees of BotAngle. Because the arrow
    	        	// turns 8 degrees per step and the check runs every 0.1 s, some passes can
    	        	// step over the window.
    	        	if(BotAngle - angle2 <=6 && BotAngle-angle2 >=-6)
    	        	{
    	            // The launch velocity is 9 units along the arrow's angle; in screen
    	            // coordinates y grows downward, so positive sin moves the checker down.
    	            float pValueX = (float) Math.cos(angle2*Math.PI/180);
    	            float pValueY = (float) Math.sin(angle2*Math.PI/180);
    	            velocity2 = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
    	            Vector2Pool.recycle(velocity2);
    	            mCheckerBodies[CheckerNumber2].setLinearVelocity(velocity2);
    	        	// After a shot, the bot moves to the previous index; the next frame's search
    	        	// skips any checker that is no longer on the right.
    	        	if(CheckerNumber2 == 0)
    	        	{
    	        		CheckerNumber2 = 11;
    	        	}
    	        	else
    	        	{
    	        	CheckerNumber2--;
    	        	}
    	        	}
    	      	//===============FINISH===========================	
    			}
			}
		});
		return this.scene;
	}
	
	/**
	 * Puts all twelve bodies back at the opening layout, stopped, and resets both arrow angles.
	 * The connectors then move the sprites on the next physics step.
	 */
	public void RestartGame()
	{
	    // Each position is the sprite centre divided by 32: checker 0 at (82.6 + 24, 88 + 24) =
	    // (106.6, 112) becomes (3.33125, 3.5).
	    this.mCheckerBodies[0].setTransform(3.33125f, 3.5f, 0f);
	    this.mCheckerBodies[1].setTransform(3.33125f, 7.75f, 0f);
	    this.mCheckerBodies[2].setTransform(3.33125f, 12.3125f, 0f);
	    this.mCheckerBodies[3].setTransform(6.64375f, 3.5f, 0f);
	    this.mCheckerBodies[4].setTransform(6.64375f, 7.75f, 0f);
	    this.mCheckerBodies[5].setTransform(6.64375f, 12.3125f, 0f);
	    this.mCheckerBodies[6].setTransform(18.3625f, 3.5f, 0f);
	    this.mCheckerBodies[7].setTransform(18.3625f, 7.75f, 0f);
	    this.mCheckerBodies[8].setTransform(18.3625f, 12.3125f, 0f);
	    this.mCheckerBodies[9].setTransform(21.8625f, 3.5f, 0f);
	    this.mCheckerBodies[10].setTransform(21.8625f, 7.75f, 0f);
	    this.mCheckerBodies[11].setTransform(21.8625f, 12.3125f, 0f);
	    // Without clearing velocities, checkers still moving from the last round would keep
	    // sliding from their new positions.
	    for(int i=0; i < 12; i++)
       	    {
	    	mCheckerBodies[i].setLinearVelocity(0, 0);
	    	mCheckerBodies[i].setAngularVelocity(0);
       	    }        	
        	angle1 = 0f;
    		angle2 = 180f;
	}

	/**
	 * In play state, any touch-down anywhere on the scene fires the player's current checker along
	 * angle1; touches are ignored in every other state.
	 */
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent) {
		if (this.StartGame == 2)
		{
		if (pSceneTouchEvent.isActionDown()) 
		{
			float pValueX = (float) Math.cos(angle1*Math.PI/180);
            float pValueY = (float) Math.sin(angle1*Math.PI/180);
            velocity1 = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
            Vector2Pool.recycle(velocity1);
            // After firing, the index moves forward, wrapping 11 to 0; the update loop then skips
            // to the next checker still on the left.
            mCheckerBodies[CheckerNumber1].setLinearVelocity(velocity1);
        	if(CheckerNumber1 == 11)
        	{
        		CheckerNumber1 = 0;
        	}
        	else
        	{
        	    CheckerNumber1++;
        	}
		}
		}
		// Returning false leaves the touch unconsumed.
		return false;
	}
	
	/**
	 * Handles items from both menus. Resume closes the pause menu and restores arrow speed;
	 * Restart closes both menus and zeroes the scores and countdown, so the next frame's state 0
	 * rebuilds the board; Quit finishes the activity.
	 */
	@Override
	public boolean onMenuItemClicked(final MenuScene pMenuScene, final IMenuItem pMenuItem, final float pMenuItemLocalX, final float pMenuItemLocalY) {
		switch(pMenuItem.getID()) {
			case MENU_RESUME:
				this.mSound3.play();
				this.mPauseScene.back();
				this.angle_update1 = 8;
				this.angle_update2 = 8;
				this.setAdMobInVisibile();
				return true;
			// Clearing StartNumber and both scores, and setting the state to 0, lets the update
			// handler run a full new game from round 1.
			case MENU_RESTART:
				this.mSound3.play();
				this.mPauseScene.back();
				this.mEndScene.back();
				this.scene.detachChild(ArrowPlayer1);
        		this.scene.detachChild(ArrowPlayer2);
        		this.angle1 = 0f;
        		this.angle2 = 180f;
				this.StartGame = 0;
				this.score1 = 0;
				this.score2 = 0;
				this.StartNumber = 4;
				this.setAdMobInVisibile();
				return true;
			case MENU_QUIT:
				this.mSound3.play();
				this.finish();
				return true;
			default:
				return false;
		}
	}

	/**
	 * The back key toggles the pause menu: with a child scene showing it calls back() on the pause
	 * menu and resumes, otherwise it freezes the arrows and opens the pause menu modally. Other
	 * keys go to the default handling.
	 */
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		if(pKeyCode == KeyEvent.KEYCODE_BACK && pEvent.getAction() == KeyEvent.ACTION_DOWN) {
			if(this.scene.hasChildScene()) {
				this.mPauseScene.back();
				this.setAdMobInVisibile();
				this.angle_update1 = 8;
				this.angle_update2 = 8;
			} else {
				// Zeroing the turn speed stops the arrows; the menu's modal flags stop scene
				// updates and touches while it is open.
				this.angle_update1 = 0;
				this.angle_update2 = 0;
				this.scene.setChildScene(this.mPauseScene, false, true, true);
				this.setAdMobVisibile();
			}
			return true;
		} else {
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	/**
	 * Arrow speed is zeroed on every resume. It comes back only through Resume, the back key, or
	 * the end of a countdown.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();
		this.angle_update1 = 0;
		this.angle_update2 = 0;
		// GamePause is set only by onPause, so returning from the background lands in the pause
		// menu.
		if(this.GamePause == 1)
		{
			this.scene.setChildScene(this.mPauseScene, false, true, true);
			this.GamePause = 0;
			this.setAdMobVisibile();
		}
	}
	
	/**
	 * Shows the end menu modally over the table, blocking scene updates and touches until Restart
	 * or Quit.
	 */
	private void startDialog()
    {
		this.scene.setChildScene(this.mEndScene, false, true, true);
	}
	
	/**
	 * Stops the engine if it is running, freezes the arrows, and marks the game so onResume opens
	 * the pause menu.
	 */
	@Override
    protected void onPause() 
	{
		super.onPause();
		if (this.mEngine.isRunning())
		{
			this.mEngine.stop();
			this.angle_update1 = 0f;
			this.angle_update2 = 0f;
        }
		this.GamePause = 1;
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	@Override
	protected void onSetContentView() {
		// Builds a full-screen layout that holds the game surface and an ad banner centred at the
		// bottom, in place of the base activity's plain surface.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		// A smart banner sized to the screen width, with the ad unit ID taken from the string
		// resources.
		this.adView = new AdView(this, AdSize.SMART_BANNER, this.getString(R.string.admob_publisher_id));
		this.adView.refreshDrawableState();
		this.adView.setVisibility(View.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
		final AdRequest adMobRequest = new AdRequest();
		adMobRequest.addTestDevice("MY_TEST_DEVICE_CODE");
		this.adView.loadAd(adMobRequest);
		// The render surface is created here because this override replaces the base class's own
		// content setup, and it is bound to this engine as its renderer.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		final FrameLayout.LayoutParams surfaceViewLayoutParams = new FrameLayout.LayoutParams((ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams());
		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		// Added after the surface, so the banner is drawn on top of the game.
		frameLayout.addView(this.adView, adViewLayoutParams);
		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}
	/**
	 * Called from the engine's update thread, so the change is posted to the UI thread, where
	 * Android views must be changed.
	 */
	public void setAdMobInVisibile() {
		runOnUiThread (new Runnable() {
			public void run() {
				adView.setVisibility(View.INVISIBLE);
			}
		});
	}
	/**
	 * Posts the banner change to the UI thread as well, because it is called from the update
	 * handler and from lifecycle callbacks.
	 */
	public void setAdMobVisibile() {
		runOnUiThread (new Runnable() {
			public void run() {
				adView.setVisibility(View.VISIBLE);
			}
		});
	}
}
