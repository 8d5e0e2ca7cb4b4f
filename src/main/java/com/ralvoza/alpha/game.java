/*
 * Runs a two-player flicking game on an 800x480 landscape camera. Twelve physics-driven checkers
 * start six on each side of a centre wall that has a gap, and each player taps their half of the
 * screen to launch their selected checker along a spinning arrow. onCreateResources loads the
 * assets, then onCreateScene builds the play scene, the pause and end menus, the Box2D bodies and
 * one engine update handler that drives the game. That handler moves the shared StartGame state
 * through 0 (reset the board), 1 (round title and 3-2-1 countdown), 2 (play) and 3 (match over),
 * and each frame it spins the arrows, keeps them on a checker of each side, plays crossing sounds
 * and awards rounds. Touch, menu clicks, the back key and pause/resume only change this shared
 * state, the angles and the child scenes, while an ad banner laid over the render view is shown
 * with menus and hidden during play.
 */
package com.ralvoza.alpha;

import android.content.Context;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceView;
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
 * Acts as both the scene touch listener and the click listener of both menu scenes, so taps on the
 * board reach onSceneTouchEvent and menu choices reach onMenuItemClicked.
 */
public class game extends SimpleBaseGameActivity implements
		IOnSceneTouchListener, MenuScene.IOnMenuItemClickListener {
	// ===========================================================
	// Constants
	// ===========================================================
	private static final int CAMERA_WIDTH = 800;
	/**
	 * All positions below are in these 800x480 camera pixels, so x 400 is the centre line; the
	 * physics side works in meters at 32 pixels each.
	 */
	private static final int CAMERA_HEIGHT = 480;

	// ===========================================================
	// Fields
	// ===========================================================

	public int StartGame = 0;
	/**
	 * Seconds until the next countdown step. It only counts down while no menu is shown and is
	 * refilled from UpdateStartTimer, so the round title shows for 1 s and each digit for 0.8 s.
	 */
	public float StartTimer = 1;
	public float UpdateStartTimer = 0.8f;
	/**
	 * Countdown step counter: at 4 it attaches the arrows, then each step shows StartNumber - 1,
	 * giving 3, 2, 1; play begins when it reaches 0, and it is then reset to 4.
	 */
	public int StartNumber = 4;
	/**
	 * Set to 1 by onPause so that the next onResume opens the pause menu; onResume clears it
	 * again.
	 */
	public int GamePause = 0;
	/**
	 * Initial content of the end-screen Text; the length of this initial string sets how many
	 * characters that Text can hold when the winner message is set into it later.
	 */
	public String EndingText = "testtesttesttesttesttesttesttesttesttest";

	/**
	 * Arrow tick timer: while it is above zero the arrows do not turn. Each time it reaches zero
	 * they turn one step and it gains 0.05 s, and the countdown adds 1 s per step to hold them
	 * still.
	 */
	public float EndingTimer = 0.1f;
	/**
	 * Copied into the centre label every frame: the round title, then the countdown digits, then
	 * an empty string during play.
	 */
	String RoundStart = "Round 1";

	/**
	 * Player 1's arrow angle in degrees, with 0 pointing right. angle_update1 is added every 0.05
	 * s, so 8 gives 160 degrees per second, and 0 freezes the arrow.
	 */
	private float angle1 = 0f;
	private float angle_update1 = 8f;

	/**
	 * Player 2's arrow starts at 180, pointing left toward the opposing half.
	 */
	private float angle2 = 180f;
	private float angle_update2 = 8f;

	private Camera camera;

	/**
	 * Item ids read back through getID in onMenuItemClicked; MENU_RESTART is used in both the
	 * pause and the end menus.
	 */
	protected static final int MENU_RESUME = 0;
	protected static final int MENU_RESTART = MENU_RESUME + 1;
	protected static final int MENU_QUIT = MENU_RESTART + 1;

	/**
	 * mFont draws the round, score and end texts; menuFont draws the menu items.
	 */
	private Font mFont;
	private Font menuFont;

	// ---------------------------------------------
	// VARIABLES FOR USING SOUND
	// --------------------------------------------=
	private Sound mSound1, mSound2, mSound3;

	// ---------------------------------------------
	// VARIABLES FOR MENU SCENE
	// ---------------------------------------------

	private MenuScene mPauseScene, mEndScene;

	private BitmapTextureAtlas mMenuBackgroundTextureAtlas,
			mBackgroundTextureAtlas, mEndMenuBackgroundTextureAtlas,
			mCheckerTextureAtlas, mArrowTextureAtlas, mWallTextureAtlas;

	private ITextureRegion mMenuBackgroundTextureRegion,
			mBackgroundTextureRegion, mEndMenuBackgroundTextureRegion,
			mCheckerTextureRegion, mArrowTextureRegion, mWallTextureRegion;

	/**
	 * Aiming arrows. They are attached only from the countdown through play, and are placed each
	 * frame on the selected checker.
	 */
	private Sprite ArrowPlayer1;
	private Sprite ArrowPlayer2;

	/**
	 * Player 1's arrow keeps this position on frames where no checker lies on the left side.
	 */
	float ArrowPlayer1x = 212.6f;
	float ArrowPlayer1y = 224f;

	/**
	 * Player 2's arrow position is recomputed every frame from CheckerNumber2.
	 */
	float ArrowPlayer2x = 587.6f;
	float ArrowPlayer2y = 224f;

	/**
	 * Indices into Checkers of each player's selected checker. Player 1 searches upward from 4 and
	 * player 2 downward from 7, each wrapping around the twelve checkers.
	 */
	int CheckerNumber1 = 4;
	int CheckerNumber2 = 7;
	/**
	 * Left-side count from the previous frame. It starts at the 6 checkers of the opening layout,
	 * so no sound plays on the first frame.
	 */
	int lastCheckersOnLeft = 6;
	
	/**
	 * Rounds won by each player; the first to reach 2 wins the match.
	 */
	int score1 = 0;
	int score2 = 0;

	Vector2 velocity1 = Vector2Pool.obtain(0, 0);
	Vector2 velocity2 = Vector2Pool.obtain(0, 0);

	/**
	 * Box2D bodies that match Checkers by index; physics moves the sprites through their
	 * connectors.
	 */
	Body mCheckerBodies[];

	private PhysicsWorld mPhysicsWorld;

	/**
	 * Indices 0-5 start on the left half and 6-11 on the right.
	 */
	Sprite Checkers[];

	private Scene scene;

	// ===========================================================
	// Engine setup
	// ===========================================================

	@Override
	public EngineOptions onCreateEngineOptions() {
		this.camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// Full screen and landscape only, with the camera stretched to fill the display.
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(),
				this.camera);
		engineOptions.getAudioOptions().setNeedsSound(true);
		// Multi-touch lets both players tap their halves at the same time.
		engineOptions.getTouchOptions().setNeedsMultiTouch(true);
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		FontFactory.setAssetBasePath("font/");
		// mFont is a bold system font at 32 px on its own 256x256 texture; menuFont is loaded from
		// font/font.ttf at 48 px, antialiased and white, onto fontTexture.
		final ITexture fontTexture = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
		this.mFont = FontFactory.create(this.getFontManager(),
				this.getTextureManager(), 256, 256,
				Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 32);
		this.menuFont = FontFactory.createFromAsset(this.getFontManager(),
				fontTexture, this.getAssets(), "font.ttf", 48,
				true, Color.WHITE_ABGR_PACKED_INT);

		// Both fonts must be loaded before onCreateScene builds any Text with them.
		this.mFont.load();
		this.menuFont.load();

		// -------------------------------
		// Create and load menu related stuff
		// ---------------------------------
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		this.mEndMenuBackgroundTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);

		this.mMenuBackgroundTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 512, 512, TextureOptions.DEFAULT);

		this.mBackgroundTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 1024, 1024, TextureOptions.DEFAULT);

		this.mCheckerTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);

		this.mArrowTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 128, 128, TextureOptions.BILINEAR);

		this.mWallTextureAtlas = new BitmapTextureAtlas(
				this.getTextureManager(), 256, 256, TextureOptions.DEFAULT);

		this.mCheckerTextureAtlas.addEmptyTextureAtlasSource(0, 0, 128, 128);
		this.mArrowTextureAtlas.addEmptyTextureAtlasSource(0, 0, 128, 128);

		// Each region is a whole image placed at the top-left of its own atlas, so each atlas has
		// to be at least as large as its image.
		this.mEndMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mEndMenuBackgroundTextureAtlas, this,
						"endmenubackground.png", 0, 0);

		this.mMenuBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mMenuBackgroundTextureAtlas, this,
						"menubackground.png", 0, 0);

		this.mBackgroundTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mBackgroundTextureAtlas, this,
						"background.png", 0, 0);

		this.mCheckerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mCheckerTextureAtlas, this,
						"checker.png", 0, 0);

		this.mArrowTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mArrowTextureAtlas, this, "arrow.png", 0,
						0);

		this.mWallTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(this.mWallTextureAtlas, this, "wall.png", 0,
						0);

		// Each atlas is uploaded once its region has been added, so its image can be drawn.
		this.mEndMenuBackgroundTextureAtlas.load();
		this.mMenuBackgroundTextureAtlas.load();
		this.mBackgroundTextureAtlas.load();
		this.mCheckerTextureAtlas.load();
		this.mArrowTextureAtlas.load();
		this.mWallTextureAtlas.load();

		// Create and load sound stuff

		SoundFactory.setAssetBasePath("mfx/");
		// sound1 plays when a checker enters the left side, sound2 when one leaves it, and
		// menu.ogg on every menu choice. If loading fails, the stack trace is printed and that
		// sound field stays unset.
		try {
			this.mSound1 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "sound1.ogg");
			this.mSound2 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "sound2.ogg");
			this.mSound3 = SoundFactory.createSoundFromAsset(
					this.mEngine.getSoundManager(), this, "menu.ogg");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (final IOException e) {
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Methods for Creating related Stuff
	// ===========================================================

	@Override
	protected Scene onCreateScene() {
		this.scene = new Scene();
		this.scene.setBackground(new Background(255, 255, 255));
		// Touches on the play scene are delivered to onSceneTouchEvent.
		this.scene.setOnSceneTouchListener(this);

		// ------------------------------------------------------
		// Setting Physic related stuff
		// ------------------------------------------------------

		this.mPhysicsWorld = new FixedStepPhysicsWorld(30, new Vector2(0, 0),
				false);
		// The world takes 30 fixed steps per second, with zero gravity and sleeping disabled.
		// Because it is registered on the scene, it only steps while the scene updates, so a modal
		// menu freezes all checker motion.
		this.scene.registerUpdateHandler(this.mPhysicsWorld);

		// -------------------------------------------------------
		// END SCENE
		// --------------------------------------------------------

		this.mEndScene = new MenuScene(camera);

		// Create Text and add it as child to Menu

		Text endtext = new Text(225, 120, this.mFont, EndingText,
				new TextOptions(HorizontalAlign.CENTER),
				this.getVertexBufferObjectManager());

		this.mEndScene.attachChild(endtext);

		// Create item menu and add to menu

		IMenuItem endMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
				MENU_RESTART, this.menuFont, this.getString(R.string.restart),
				this.getVertexBufferObjectManager()),
				new Color(1, 0f, 0f), new Color(0, 0, 0));
		// The decorator colours the item red while it is selected and black otherwise; the blend
		// function lets the glyph edges blend with the menu background.
		endMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mEndScene.addMenuItem(endMenuItem);

		IMenuItem exitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
				MENU_QUIT, this.menuFont,
				this.getString(R.string.quit),
				this.getVertexBufferObjectManager()), new Color(1, 0f, 0f),
				new Color(0, 0, 0));
		exitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mEndScene.addMenuItem(exitMenuItem);

		// buildAnimations lays out the items that have been added, so it must come after the last
		// addMenuItem.
		this.mEndScene.buildAnimations();

		// Create end menu background and add to menu

		Sprite sprite3 = new Sprite(200, 80,
				this.mEndMenuBackgroundTextureRegion,
				this.mEngine.getVertexBufferObjectManager());
		SpriteBackground endmenubackground = new SpriteBackground(0, 0, 0,
				sprite3);
		this.mEndScene.setBackground(endmenubackground);
		// Both menus report clicks to onMenuItemClicked, which tells them apart only by item id.
		this.mEndScene.setOnMenuItemClickListener(this);

		// --------------------------------------------------
		// PAUSE SCENE
		// --------------------------------------------------

		this.mPauseScene = new MenuScene(camera);

		IMenuItem resumeMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESUME, this.menuFont,
						this.getString(R.string.resume),
						this.getVertexBufferObjectManager()), new Color(1, 0f,
						0f), new Color(0, 0, 0));

		resumeMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(resumeMenuItem);

		IMenuItem restartMenuItem = new ColorMenuItemDecorator(
				new TextMenuItem(MENU_RESTART, this.menuFont,
						this.getString(R.string.restart),
						this.getVertexBufferObjectManager()), new Color(1, 0f,
						0f), new Color(0, 0, 0));

		restartMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(restartMenuItem);

		IMenuItem quitMenuItem = new ColorMenuItemDecorator(new TextMenuItem(
				MENU_QUIT, this.menuFont,
				this.getString(R.string.quit),
				this.getVertexBufferObjectManager()), new Color(1, 0f, 0f),
				new Color(0, 0, 0));
		quitMenuItem.setBlendFunction(GLES20.GL_SRC_ALPHA,
				GLES20.GL_ONE_MINUS_SRC_ALPHA);
		this.mPauseScene.addMenuItem(quitMenuItem);

		this.mPauseScene.buildAnimations();

		Sprite sprite2 = new Sprite(200, 120, this.mMenuBackgroundTextureRegion,
				this.mEngine.getVertexBufferObjectManager());
		SpriteBackground menubackground = new SpriteBackground(0, 0, 0, sprite2);
		this.mPauseScene.setBackground(menubackground);
		this.mPauseScene.setOnMenuItemClickListener(this);

		// The board image is stretched over the whole camera as the main scene's background.
		Sprite sprite = new Sprite(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT, this.mBackgroundTextureRegion,
				this.mEngine.getVertexBufferObjectManager());
		SpriteBackground background = new SpriteBackground(0, 0, 0, sprite);
		this.scene.setBackground(background);

		final VertexBufferObjectManager vertexBufferObjectManager = this
				.getVertexBufferObjectManager();
		// These four 2-px rectangles along the camera edges only supply the shapes for static box
		// bodies; they are not attached to the scene.
		final Rectangle ground = new Rectangle(0, 478, CAMERA_WIDTH, 2,
				vertexBufferObjectManager);
		final Rectangle roof = new Rectangle(0, 0, CAMERA_WIDTH, 2,
				vertexBufferObjectManager);
		final Rectangle left = new Rectangle(0, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);
		final Rectangle right = new Rectangle(798, 0, 2, CAMERA_HEIGHT,
				vertexBufferObjectManager);

		// Density 1, elasticity 0.8 and friction 1. The same definition is reused below for the
		// centre walls by swapping in each polygon shape.
		final FixtureDef wallFixtureDef = PhysicsFactory.createFixtureDef(1,
				0.8f, 1.0f);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, ground,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, roof,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, left,
				BodyDef.BodyType.StaticBody, wallFixtureDef);
		PhysicsFactory.createBoxBody(this.mPhysicsWorld, right,
				BodyDef.BodyType.StaticBody, wallFixtureDef);

		// Two 120x216 sprites at x 340-460 form the centre wall, one at the top and one at the
		// bottom, leaving a 48-px gap from y 216 to 264.
		final Sprite rWall = new Sprite(340, 0, 120, 216, this.mWallTextureRegion,
				this.getVertexBufferObjectManager());

		final Sprite lWall = new Sprite(340, 264, 120, 216, this.mWallTextureRegion,
				this.getVertexBufferObjectManager());

		final BodyDef rWallBodyDef = new BodyDef();
		final BodyDef lWallBodyDef = new BodyDef();

		// Body positions are sprite centres in meters: 12.46 * 32 is about 399, near the 400
		// centre, and 3.35 * 32 is about 107, near the top sprite's centre y of 108.
		rWallBodyDef.type = BodyType.StaticBody;
		rWallBodyDef.position.x = 12.46f;
		rWallBodyDef.position.y = 3.35f;

		lWallBodyDef.type = BodyType.StaticBody;
		lWallBodyDef.position.x = 12.46f;
		// 11.64 * 32 is about 372, the bottom sprite's centre y of 264 + 108.
		lWallBodyDef.position.y = 11.64f;

		final Body rWallBody = this.mPhysicsWorld.createBody(rWallBodyDef);
		final Body lWallBody = this.mPhysicsWorld.createBody(lWallBodyDef);

		// Converts the sprite size to meters (120/32 = 3.75 by 216/32 = 6.75), so the vertex
		// fractions below, measured from the centre, scale with the sprite.
		float mWidth = rWall.getWidthScaled() / 32;
		float mHeight = rWall.getHeightScaled() / 32;

		// The wall outline is split into three polygons because a Box2D polygon must be convex;
		// each piece is added to both bodies in turn.
		Vector2[] vertices0 = { new Vector2(-0.50141f * mWidth, -0.17456f
				* mHeight), new Vector2(-0.23216f * mWidth, -0.21475f * mHeight),
				new Vector2(-0.23216f * mWidth, 0.49524f * mHeight),
				new Vector2(-0.49739f * mWidth, 0.49524f * mHeight) };

		PolygonShape mPoly0 = new PolygonShape();

		mPoly0.set(vertices0);

		wallFixtureDef.shape = mPoly0;

		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);

		// Box2D copies the shape into each fixture, so the shape can be disposed as soon as both
		// fixtures exist.
		mPoly0.dispose();

		Vector2[] vertices1 = {
				new Vector2(-0.23216f * mWidth, -0.21475f * mHeight),
				new Vector2(0.11346f * mWidth, -0.33308f * mHeight),
				new Vector2(0.11346f * mWidth, 0.49301f * mHeight),
				new Vector2(-0.23216f * mWidth, 0.49524f * mHeight) };

		PolygonShape mPoly1 = new PolygonShape();

		mPoly1.set(vertices1);

		wallFixtureDef.shape = mPoly1;

		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);

		mPoly1.dispose();

		// ==========================
		// CREATE POLYGON 3
		// ===========================

		PolygonShape mPoly2 = new PolygonShape();

		// This third piece has six vertices, which is within Box2D's polygon vertex limit.
		Vector2[] vertices2 = {
				new Vector2(0.11346f * mWidth, -0.33308f * mHeight),
				new Vector2(0.38513f * mWidth, -0.48579f * mHeight),
				new Vector2(0.44782f * mWidth, -0.50186f * mHeight),
				new Vector2(0.49605f * mWidth, -0.48311f * mHeight),
				new Vector2(0.49122f * mWidth, 0.49747f * mHeight),
				new Vector2(0.11507f * mWidth, 0.49747f * mHeight) };

		mPoly2.set(vertices2);

		wallFixtureDef.shape = mPoly2;

		rWallBody.createFixture(wallFixtureDef);
		lWallBody.createFixture(wallFixtureDef);

		mPoly2.dispose();

		// Each connector copies its body's position and angle to the sprite on every step.
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				rWall, rWallBody, true, true));
		this.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(
				lWall, lWallBody, true, true));

		// The top body is turned pi radians, so it uses the same outline rotated half a turn about
		// its centre. The sprite rotation matches this until the connector takes over.
		rWallBody.setTransform(rWallBody.getPosition(), (float) Math.PI);

		rWall.setRotation(180f);

		this.scene.attachChild(rWall);

		this.scene.attachChild(lWall);

		// --------------------------------------------------------------------------------------
		// ATTACH OTHER PIC
		// ---------------------------------------------------------------------------------------

		Checkers = new Sprite[12];
		// Each sprite is 48x48. The left side has columns at x 82.6 and 188.6, the right side at
		// 563.6 and 675.6, and the rows are at y 88, 224 and 370; RestartGame has to place the
		// bodies at these same spots.
		Checkers[0] = new Sprite(82.6f, 88, 48, 48, this.mCheckerTextureRegion,
				vertexBufferObjectManager);
		Checkers[1] = new Sprite(82.6f, 224, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[2] = new Sprite(82.6f, 370, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[3] = new Sprite(188.6f, 88, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[4] = new Sprite(188.6f, 224, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[5] = new Sprite(188.6f, 370, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[6] = new Sprite(563.6f, 88, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[7] = new Sprite(563.6f, 224, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[8] = new Sprite(563.6f, 370, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[9] = new Sprite(675.6f, 88, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[10] = new Sprite(675.6f, 224, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);
		Checkers[11] = new Sprite(675.6f, 370, 48, 48,
				this.mCheckerTextureRegion, vertexBufferObjectManager);

		for (int i = 0; i < 12; i++) {
			this.scene.attachChild(Checkers[i]);
		}

		// USE PHYSIC EXTENSION BOX2D

		final FixtureDef FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.5f,
				0.7f, 1.0f);

		// Circle bodies are sized from the sprites, with density 0.5, elasticity 0.7 and friction
		// 1.
		mCheckerBodies = new Body[12];

		for (int i = 0; i < 12; i++) {
			mCheckerBodies[i] = PhysicsFactory.createCircleBody(
					mPhysicsWorld, Checkers[i], BodyType.DynamicBody,
					FIXTURE_DEF);
			// Light damping makes a shot checker slow to rest gradually instead of gliding on.
			mCheckerBodies[i].setLinearDamping(0.03f);
			mCheckerBodies[i].setAngularDamping(0.03f);
			this.mPhysicsWorld
					.registerPhysicsConnector(new PhysicsConnector(Checkers[i],
							mCheckerBodies[i], true, true));
		}
		// ----------------------------------------------------------------------------------
		// CREATE ARROW PICTURE
		// -----------------------------------------------------------------------------------

		this.ArrowPlayer1 = new Sprite(212.6f, 224, this.mArrowTextureRegion,
				this.getVertexBufferObjectManager());
		// The pivot is 24 px down the arrow's left edge. Because the arrow is placed at the
		// checker's centre x and top y, the pivot falls on the centre of the 48x48 checker, so the
		// arrow spins around it.
		this.ArrowPlayer1.setRotationCenter(0, 24);

		this.ArrowPlayer2 = new Sprite(587.6f, 224, this.mArrowTextureRegion,
				this.getVertexBufferObjectManager());
		this.ArrowPlayer2.setRotationCenter(0, 24);

		// ----------------------------------------------------------------------------------
		// CREATE START GAME
		// -----------------------------------------------------------------------------------

		RoundStart = this.getString(R.string.round) + " 1";
		final Text text = new Text(340, 225, this.mFont,
				RoundStart, this.getVertexBufferObjectManager());
		// Score labels on either side of the centre wall, refreshed every frame.
		final Text scoreText1 = new Text(310, 15, this.mFont, "0",
				this.getVertexBufferObjectManager());
		final Text scoreText2 = new Text(470, 15, this.mFont, "0",
				this.getVertexBufferObjectManager());

		// ----------------------------------------------------------------------------------
		// SETTING ADMOB INVISIBLE
		// -----------------------------------------------------------------------------------

		setAdMobInVisibile();

		this.scene.attachChild(text);

		this.scene.attachChild(scoreText1);

		this.scene.attachChild(scoreText2);

		// Registered on the engine rather than the scene, so it keeps running while a modal menu
		// freezes the scene. It is the game loop for rounds, the countdown, sounds, scoring and
		// the arrows.
		this.mEngine.registerUpdateHandler(new FPSLogger() {

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// While a menu is open neither timer advances, so the countdown and the arrow spin
				// wait until the menu closes.
				if (game.this.scene.hasChildScene()) {
					// Do nothing, have this thing so that we dont affect
					// start timer, useless timing
				} else {
					EndingTimer -= pSecondsElapsed;
					StartTimer -= pSecondsElapsed;
				}
				scoreText1.setText(score1 + "");
				scoreText2.setText(score2 + "");
				
				text.setText(RoundStart);
				// ---------------------------------------------------------------------------------
				// CHECK AND RESTART GAME
				// ------------------------------------------------------------------------------------

				if (StartGame == 0) {
					// INITIALIZATION CLASS

					StartGame = 1;
					// State 0 resets the board and moves to countdown state 1; both timers restart
					// at 1 s, so the round title is shown for one second.
					EndingTimer = 1f;
					StartTimer = 1f;

					RestartGame();
					ArrowPlayer1.setRotation(0f);
					ArrowPlayer2.setRotation(180f);

					CheckerNumber1 = 4;
					CheckerNumber2 = 7;

					// The round number is the number of rounds played so far plus one; for
					// example, a 1-0 score shows round 2.
					RoundStart = game.this.getString(R.string.round) + " "
							+ (score1 + score2 + 1);

				}

				if (StartTimer <= 0) {
					// Adding to the timer rather than resetting it keeps any overshoot: if
					// StartTimer had reached -0.05, the next step comes 0.75 s later.
					StartTimer = UpdateStartTimer + StartTimer;
					if (StartGame == 1) {
						if (StartNumber == 4) {
							// The arrows appear with the first count.
							scene.attachChild(ArrowPlayer1);
							scene.attachChild(ArrowPlayer2);

							if (CheckerNumber1 == 5) {
								if (angle1 == 0) {
									CheckerNumber2 = 4;
									CheckerNumber2 = 7;
								}
							}
						}

					}

					if (StartGame == 1) {

						// Shows the next digit padded with spaces. Raising EndingTimer on each
						// step keeps the arrows still during the countdown.
						RoundStart = "      " + (StartNumber - 1);
						EndingTimer++;
						StartNumber--;

						// After the third count, state 2 starts play. The spin speed goes back to
						// 8, since pausing or onResume may have set it to 0, and EndingTimer 0
						// lets the arrows turn at once.
						if (StartNumber == 0) {
							RoundStart = "";
							angle_update1 = 8f;
							angle_update2 = 8f;
							StartGame = 2;
							StartNumber = 4;
							EndingTimer = 0;

						}

					}

				}

				// Counts the checkers whose left edge is under x 370, inside the centre wall's
				// span of 340-460.
				int checkersOnLeft = 0;
				for (int i = 0; i < 12; i++) {
					if (Checkers[i].getX() < 370) {
						checkersOnLeft++;
					}
				}

				// A drop in the count means a checker crossed to the right (sound 2), and a rise
				// means one crossed to the left (sound 1). Several crossings in the same frame
				// still produce only one sound.
				if (checkersOnLeft < lastCheckersOnLeft) {

					game.this.mSound2.play();
				}
				else if (checkersOnLeft > lastCheckersOnLeft) {

					game.this.mSound1.play();

				}
				lastCheckersOnLeft = checkersOnLeft;

				// During play a round ends when one half is empty: all twelve on the left gives
				// player 2 the point, and none on the left gives player 1 the point. A second
				// point ends the match in state 3; otherwise state 0 starts the next round on the
				// next frame.
				if (StartGame == 2) {
					if (checkersOnLeft == 12) {
						scene.detachChild(ArrowPlayer1);
						scene.detachChild(ArrowPlayer2);
						angle1 = 0f;
						angle2 = 180f;
						score2 += 1;
						if (score2 != 2) {
							StartGame = 0;
						} else {
							StartGame = 3;
							EndingText = game.this
									.getString(R.string.player2win);
						}

					} else if (checkersOnLeft == 0) {
						scene.detachChild(ArrowPlayer1);
						scene.detachChild(ArrowPlayer2);
						angle1 = 0f;
						angle2 = 180f;
						score1 += 1;
						if (score1 != 2) {
							StartGame = 0;
						} else {
							StartGame = 3;
							EndingText = game.this
									.getString(R.string.player1win);
						}

					}
				}

				// State 3 repeats every frame until a restart. The winner text is centred on x 400
				// using its measured width, and the end menu and the ad are shown.
				if (StartGame == 3) {
					endtext.setText(EndingText);
					scene.detachChild(ArrowPlayer1);
					scene.detachChild(ArrowPlayer2);
					endtext.setX(400 - endtext.getWidth() / 2);
					startDialog();
					setAdMobVisibile();
				}

				// The arrows turn one step per 0.05 s of unpaused time. Since the timer is
				// increased rather than reset, time owed after a long frame carries over and
				// triggers steps on the following frames.
				if (EndingTimer <= 0) {
					EndingTimer = EndingTimer + 0.05f;
					angle1 = angle1 + angle_update1;
					ArrowPlayer1.setRotation(angle1);

					angle2 = angle2 + angle_update2;
					ArrowPlayer2.setRotation(angle2);
				}

				// Finds player 1's checker, starting at CheckerNumber1 and wrapping from 11 to 0.
				// The first checker with 0 < x < 370 is chosen, and i = 11 ends the loop; if none
				// of the twelve qualifies, the arrow keeps its last position. For example, with
				// CheckerNumber1 = 4 and checker 4 already moved right, checker 5 is tried next.
				for (int i = 0; i < 12; i++) {
					if ((Checkers[CheckerNumber1].getX() < 370)
							&& (Checkers[CheckerNumber1].getX() > 0)) {
						ArrowPlayer1x = Checkers[CheckerNumber1].getX() + 24;
						ArrowPlayer1y = Checkers[CheckerNumber1].getY();
						i = 11;
					} else if (CheckerNumber1 == 11) {
						CheckerNumber1 = 0;
					} else {
						CheckerNumber1++;
					}
				}

				ArrowPlayer1.setPosition(ArrowPlayer1x, ArrowPlayer1y);

				for (int i = 0; i < 12; i++) {
					// Player 2's search goes downward, wrapping from 0 to 11, for a checker with
					// 370 < x < 800; once one is found, the index stops changing for the rest of
					// the loop.
					if ((Checkers[CheckerNumber2].getX() > 370)
							&& (Checkers[CheckerNumber2].getX() < CAMERA_WIDTH)) {
						ArrowPlayer2x = Checkers[CheckerNumber2].getX() + 24;
						ArrowPlayer2y = Checkers[CheckerNumber2].getY();
					}
					else if (CheckerNumber2 == 0) {
						CheckerNumber2 = 11;
					} else {
						CheckerNumber2--;
					}
				}

				// The arrow is then placed on whichever checker CheckerNumber2 names.
				ArrowPlayer2x = Checkers[CheckerNumber2].getX() + 24;
				ArrowPlayer2y = Checkers[CheckerNumber2].getY();
				
				ArrowPlayer2.setPosition(ArrowPlayer2x, ArrowPlayer2y);

			}
		});

		return this.scene;
	}

	/**
	 * Puts every body back in its starting slot, in meters as the sprite centre divided by 32. For
	 * example, checker 0 at pixel 82.6 + 24 = 106.6 becomes 3.33125, and y 88 + 24 = 112 becomes
	 * 3.5.
	 */
	public void RestartGame() {
		this.mCheckerBodies[0].setTransform(3.33125f, 3.5f, 0.0f);
		this.mCheckerBodies[1].setTransform(3.33125f, 7.75f, 0.0f);
		this.mCheckerBodies[2].setTransform(3.33125f, 12.3125f, 0.0f);
		this.mCheckerBodies[3].setTransform(6.64375f, 3.5f, 0.0f);
		this.mCheckerBodies[4].setTransform(6.64375f, 7.75f, 0.0f);
		this.mCheckerBodies[5].setTransform(6.64375f, 12.3125f, 0.0f);
		this.mCheckerBodies[6].setTransform(18.3625f, 3.5f, 0.0f);
		this.mCheckerBodies[7].setTransform(18.3625f, 7.75f, 0.0f);
		this.mCheckerBodies[8].setTransform(18.3625f, 12.3125f, 0.0f);
		this.mCheckerBodies[9].setTransform(21.8625f, 3.5f, 0.0f);
		this.mCheckerBodies[10].setTransform(21.8625f, 7.75f, 0.0f);
		this.mCheckerBodies[11].setTransform(21.8625f, 12.3125f, 0.0f);
		
		// Velocities are cleared so that checkers still moving at the end of a round do not carry
		// on from their new spots.
		for (int i = 0; i < 12; i++) {
			mCheckerBodies[i].setLinearVelocity(0, 0);
			mCheckerBodies[i].setAngularVelocity(0);
		}
		// The arrows point toward the opposite half again: right for player 1, left for player 2.
		angle1 = 0f;
		angle2 = 180f;
	}

	// ===========================================================
	// Methods for Touch and Button
	// ===========================================================
	// -----------------------------------------------------------
	// CHECKER RELATED TOUCH
	// -----------------------------------------------------------
	@SuppressWarnings("static-access")
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		// Only a press during play state 2 fires a checker. The left half fires player 1's checker
		// and the right half fires player 2's; a press at exactly x 400 fires neither.
		if ((this.StartGame == 2) && (pSceneTouchEvent.isActionDown())) {
			if ((pSceneTouchEvent.getX() < 400) && (pSceneTouchEvent.getX() > 0)) {
				// Direction comes from the arrow angle in radians, with speed 9 m/s; for example,
				// angle1 = 90 gives (0, 9), straight down, since screen y grows downward.
				final float pValueX = (float) Math.cos(angle1 * Math.PI / 180);
				final float pValueY = (float) Math.sin(angle1 * Math.PI / 180);

				velocity1 = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
				Vector2Pool.recycle(velocity1);
				mCheckerBodies[CheckerNumber1].setLinearVelocity(velocity1);
				// Advancing the index makes the next search start past the checker just shot, so
				// repeated taps cycle through that player's checkers.
				if (CheckerNumber1 == 11) {
					CheckerNumber1 = 0;
				} else {
					CheckerNumber1++;
				}
			}

			if ((pSceneTouchEvent.getX() > 400) && (pSceneTouchEvent.getX() < CAMERA_WIDTH)) {
				final float pValueX = (float) Math.cos(angle2 * Math.PI / 180);
				final float pValueY = (float) Math.sin(angle2 * Math.PI / 180);

				velocity2 = Vector2Pool.obtain(pValueX * 9, pValueY * 9);
				Vector2Pool.recycle(velocity2);
				mCheckerBodies[CheckerNumber2].setLinearVelocity(velocity2);
				// Player 2's index steps downward, matching the direction of its search.
				if (CheckerNumber2 == 0) {
					CheckerNumber2 = 11;
				} else {
					CheckerNumber2--;
				}
			}

		}
		// Returning false leaves the event unconsumed.
		return false;
	}

	// --------------------------------------------------------------
	// MENU CLICK EVENT
	// ---------------------------------------------------------------
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene,
			IMenuItem pMenuItem, float pMenuItemLocalX, float pMenuItemLocalY) {
		switch (pMenuItem.getID()) {
		case MENU_RESUME:

			/* Restart the animation. */

			this.mSound3.play();
			// Closing the pause menu lets the scene update again, and the arrow spin that pausing
			// set to 0 is restored.
			this.mPauseScene.back();
			this.angle_update1 = 8f;
			this.angle_update2 = 8f;
			setAdMobInVisibile();

			return true;
		case MENU_RESTART:

			this.mSound3.play();
			// Closes whichever menu is open and zeroes the scores and the countdown. StartGame 0
			// makes the next update call RestartGame and begin round 1.
			this.mPauseScene.back();
			this.mEndScene.back();
			scene.detachChild(ArrowPlayer1);
			scene.detachChild(ArrowPlayer2);
			angle1 = 0f;
			angle2 = 180f;
			StartGame = 0;
			score1 = 0;
			score2 = 0;
			StartNumber = 4;
			setAdMobInVisibile();
			return true;

		case MENU_QUIT:
			/* End Activity. */
			this.mSound3.play();
			this.finish();

			return true;
		default:
			return false;
		}
	}

	// --------------------------------------------------------------
	// KEY EVENT
	// ---------------------------------------------------------------
	@Override
	public boolean onKeyDown(final int pKeyCode, final KeyEvent pEvent) {
		// Back toggles the pause menu. With a menu open, it closes the menu and resumes the arrow
		// spin. Otherwise it freezes the arrows and opens the pause menu as a modal child, which
		// blocks the scene's updates and touches but still lets the board draw beneath.
		if ((pKeyCode == KeyEvent.KEYCODE_BACK)
				&& (pEvent.getAction() == KeyEvent.ACTION_DOWN)) {
			if (this.scene.hasChildScene()) {

				/* Remove the menu and reset it. */
				this.mPauseScene.back();
				this.angle_update1 = 8f;
				this.angle_update2 = 8f;
				setAdMobInVisibile();
			} else {

				this.angle_update1 = 0f;
				this.angle_update2 = 0f;

				/* Attach the menu. */
				this.scene.setChildScene(this.mPauseScene, false, true, true);
				setAdMobVisibile();
			}
			return true;
		} else {
			// Any other key gets the default handling.
			return super.onKeyDown(pKeyCode, pEvent);
		}
	}

	// ==========================================================
	// Method to creating DialogUI
	// =========================================================
	private void startDialog() {
		// Uses the same modal settings as the pause menu, so the board stays drawn but frozen.
		this.scene.setChildScene(this.mEndScene, false, true, true);
	}

	// ==========================================================
	// PAUSE/RESUME OVERRIDE EVENT
	// ==========================================================
	@Override
	protected void onResume() {
		// Arrow speeds are zeroed on every resume, including the first start, and the end of the
		// countdown sets them back to 8. After a real pause, the pause menu is reopened so play
		// waits for the player.
		super.onResume();
		this.angle_update1 = 0f;
		this.angle_update2 = 0f;
		if (GamePause == 1) {
			scene.setChildScene(this.mPauseScene, false, true, true);
			setAdMobVisibile();
			GamePause = 0;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the engine if it is running, and records the pause so onResume can reopen the
		// menu.
		if (this.mEngine.isRunning()) {
			this.mEngine.stop();
			this.angle_update1 = 0f;
			this.angle_update2 = 0f;
		}
		GamePause = 1;
	}

	// ==================================================================================
	// ADMOB RELATED STUFF
	// ==================================================================================

	AdView adView;
	Context context;

	@Override
	protected void onSetContentView() {
		// Stacks the render view and an ad banner in one FrameLayout. The banner is added second
		// so it draws on top, centred at the bottom.
		final FrameLayout frameLayout = new FrameLayout(this);
		final FrameLayout.LayoutParams frameLayoutLayoutParams =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.FILL_PARENT,
					FrameLayout.LayoutParams.FILL_PARENT);

		// A smart banner using the publisher id from the string resources.
		this.adView = new AdView(this, AdSize.SMART_BANNER,
				this.getString(R.string.admob_publisher_id));
		adView.refreshDrawableState();
		adView.setVisibility(SurfaceView.VISIBLE);
		final FrameLayout.LayoutParams adViewLayoutParams =
				new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		final AdRequest adRequest = new AdRequest();
		adRequest.addTestDevice("MY_TEST_DEVICE_CODE");
		adView.loadAd(adRequest);

		// This override replaces the default content view, so it has to build the render view and
		// connect the engine to it itself.
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);

		// The surface reuses the base class's layout params, so it keeps the engine's usual
		// sizing.
		final FrameLayout.LayoutParams surfaceViewLayoutParams =
				new FrameLayout.LayoutParams(
					(ViewGroup.MarginLayoutParams) super.createSurfaceViewLayoutParams()
						);

		frameLayout.addView(this.mRenderSurfaceView, surfaceViewLayoutParams);
		frameLayout.addView(adView, adViewLayoutParams);

		this.setContentView(frameLayout, frameLayoutLayoutParams);
	}

	/**
	 * The visibility change is posted to the UI thread because these helpers are called from
	 * engine update and input callbacks, and Android views may only be changed on the UI thread.
	 * adView must already have been created in onSetContentView.
	 */
	public void setAdMobInVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(SurfaceView.INVISIBLE);
			}
		});
	}

	/**
	 * Called when the pause menu or the end screen is shown.
	 */
	public void setAdMobVisibile() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adView.setVisibility(SurfaceView.VISIBLE);
			}
		});
	}
}
