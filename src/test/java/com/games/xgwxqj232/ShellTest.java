/*
 * Starts the Android shell under Robolectric and follows it from the launcher entry. The splash
 * opens the loading screen after three seconds, and its start button opens MainActivity, which
 * hosts GdxGame. The game's buyItem and exitGame calls go through the SDK pay and game classes.
 * SdkPay's paid flag is static, so unpaid resets it after every test to keep one test's purchase
 * from answering paid in the next.
 */
package com.games.xgwxqj232;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import com.Velnenor.phonegame.GdxGame;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.fdgame.tall_sdk.pay.SdkPay;
import com.games.hmhb043.R;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/** The Android shell as the manifest starts it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShellTest.ShadowAndroidGraphics.class)
public class ShellTest {

	/** Robolectric has no EGL to answer libGDX's OpenGL ES 2.0 check; a phone has it. */
	@Implements(AndroidGraphics.class)
	public static class ShadowAndroidGraphics {
		@Implementation
		protected boolean checkGL20() {
			return true;
		}
	}

	@After
	public void unpaid() {
		SdkPay.setPaidForTest(false);
	}

	private static View content(Activity a) {
		// The first child of the content frame is the root view the activity set.
		return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static void assertShowsAsset(Activity a) {
		// the background is null when the asset cannot be opened
		assertEquals(960, ((BitmapDrawable) content(a).getBackground()).getBitmap().getWidth());
	}

	private static MainActivity startGame() {
		// nothing draws here (no GL surface), so libGDX's natives are not needed
		GdxNativesLoader.disableNativesLoading = true;
		// setup runs the activity's start-up lifecycle through to visible.
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void splashOpensLoadingScreenAfterThreeSeconds() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.games.hmhb043");
		assertEquals(StatActivity.class.getName(), launch.getComponent().getClassName());
		StatActivity a = Robolectric.buildActivity(StatActivity.class, launch).setup().get();
		assertShowsAsset(a);

		// 2900 ms falls just short of three seconds and 100 ms more reaches it, so nothing may
		// start before that mark and LoadingActtivity must start at it.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(a).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertEquals(LoadingActtivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void startButtonSignsInAndOpensGame() {
		LoadingActtivity a = Robolectric.buildActivity(LoadingActtivity.class).setup().get();
		assertShowsAsset(a);
		ImageView start = (ImageView) ((ViewGroup) content(a)).getChildAt(0);
		assertEquals(R.drawable.startgame, shadowOf(start.getDrawable()).getCreatedFromResId());

		assertTrue(start.performClick());
		assertEquals(MainActivity.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void gameActivityHostsTheGameThroughItsLifecycle() {
		// Set here just as startGame does, because this test keeps the ActivityController to drive
		// pause, stop and destroy.
		GdxNativesLoader.disableNativesLoading = true;
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		assertSame(c.get(), Gdx.app);
		assertTrue(c.get().getApplicationListener() instanceof GdxGame);
		assertNotNull(MainActivity.game);
		assertNotNull(MainActivity.payHandler);
		c.pause().stop().destroy();
	}

	@Test
	public void buyItemPaysThroughSdkAndPostsTheItemWhenPaid() {
		MainActivity a = startGame();
		// While unpaid, the code's leading 4 is still stored in idxBuyItem, but no runnable
		// reaches the game.
		MainActivity.game.buyItem("4#buy#800");
		ShadowLooper.idleMainLooper();
		assertEquals(4, MainActivity.idxBuyItem);
		assertEquals("unpaid changes nothing", 0, a.getRunnables().size);

		// Once paid, the same code posts exactly one runnable to the activity's queue.
		SdkPay.setPaidForTest(true);
		MainActivity.game.buyItem("4#buy#800");
		ShadowLooper.idleMainLooper();
		assertEquals("addItemEx posted to the render thread", 1, a.getRunnables().size);
	}

	@Test
	public void exitGameKillsProcessAndFinishes() {
		MainActivity a = startGame();
		// Exit must both finish the activity and kill the process, which Robolectric's
		// ShadowProcess records.
		MainActivity.game.exitGame();
		ShadowLooper.idleMainLooper();
		assertTrue(a.isFinishing());
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}
}
