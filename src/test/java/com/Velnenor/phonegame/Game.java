/*
 * Test harness around a real desktop game. start launches GdxGame with a recording Platform on a
 * daemon thread; on and run post work to the render thread and block on a FutureTask; until
 * repeats such checks every 20 ms. The other helpers build on these: tap feeds synthetic touches
 * to the current input processor, field reads private state by reflection, and the wait helpers
 * poll windows and the board until their actions and moves have finished.
 */
package com.Velnenor.phonegame;

import static org.junit.Assert.assertTrue;

import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.plugins.UI.UIWnd;
import com.badlogic.gdx.Files.FileType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

/**
 * The running game for the desktop tests: one LWJGL3 application for the whole test JVM, started
 * in a background thread, with each step posted to it and awaited.
 */
final class Game
{
	/** The platform side the tests see: what was bought and how often the game asked to exit. */
	static final class Platform extends AbsGdxGameInterface
	{
		final List<String> bought = new ArrayList<String>();
		/**
		 * Counted instead of exiting, so a test can check the request while the application keeps
		 * running.
		 */
		int exits;

		@Override
		public void exitGame()
		{
			exits++;
		}

		@Override
		protected void buyItem(String buycode)
		{
			bought.add(buycode);
		}
	}

	/**
	 * One instance for the whole JVM, shared by every test class.
	 */
	static final Platform platform = new Platform();
	/**
	 * A fresh temporary directory, so the game starts with no stored preferences.
	 */
	static File prefsDir;
	private static Thread _thread;

	/** Starts the game once and waits for the main menu. */
	static synchronized void start() throws Exception
	{
		if (_thread != null)
			return;
		prefsDir = Files.createTempDirectory("prefs").toFile();
		final Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		config.setPreferencesConfig(prefsDir.getAbsolutePath(), FileType.Absolute);
		// Lwjgl3Application's constructor runs the main loop and returns only when the app ends,
		// so it gets its own thread.
		_thread = new Thread(new Runnable()
		{
			public void run()
			{
				new Lwjgl3Application(new GdxGame(platform), config);
			}
		});
		// Daemon, so a loop that is still running does not keep the JVM alive after the tests.
		_thread.setDaemon(true);
		_thread.start();
		// At JVM exit, the loop is asked to stop and given five seconds to finish.
		Runtime.getRuntime().addShutdownHook(new Thread(new Runnable()
		{
			public void run()
			{
				Gdx.app.exit();
				try
				{
					_thread.join(5000);
				}
				catch (InterruptedException e)
				{
				}
			}
		}));
		long end = System.currentTimeMillis() + 30000;
		// Polls every 50 ms, for at most 30 s, until the application and the game instance exist.
		while (Gdx.app == null || GdxGame.getInstance() == null)
		{
			assertTrue("the game did not start", System.currentTimeMillis() < end);
			Thread.sleep(50);
		}
		// start returns only once the login background window has a parent.
		until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				return LoginBgWnd.getInstance().getParent() != null;
			}
		});
	}

	/** Runs the step on the game's thread and returns its result. */
	static <T> T on(Callable<T> step) throws Exception
	{
		FutureTask<T> task = new FutureTask<T>(step);
		// Must be called from a test thread: if posted from the render thread, the task could not
		// run while get blocks that thread.
		Gdx.app.postRunnable(task);
		// Failures inside the step come back wrapped in an ExecutionException, and a step that
		// takes over 20 s throws a TimeoutException.
		return task.get(20, TimeUnit.SECONDS);
	}

	static void run(final Runnable step) throws Exception
	{
		on(new Callable<Object>()
		{
			public Object call()
			{
				step.run();
				return null;
			}
		});
	}

	/** Waits, frame by frame, until the condition holds on the game's thread. */
	static void until(Callable<Boolean> condition) throws Exception
	{
		long end = System.currentTimeMillis() + 20000;
		// Each check is its own posted task, so frames run between checks and animations advance.
		while (!on(condition))
		{
			assertTrue("timed out", System.currentTimeMillis() < end);
			Thread.sleep(20);
		}
	}

	/** A touch down and up at the actor's centre, through the input processor GdxGame set. */
	static void tap(final Actor actor) throws Exception
	{
		run(new Runnable()
		{
			public void run()
			{
				// stageToScreenCoordinates also flips y to the top-left origin that the input
				// processor expects.
				Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
				actor.getStage().stageToScreenCoordinates(p);
				// Down and up go in the same task, so no frame runs between them.
				Gdx.input.getInputProcessor().touchDown((int) p.x, (int) p.y, 0, Buttons.LEFT);
				Gdx.input.getInputProcessor().touchUp((int) p.x, (int) p.y, 0, Buttons.LEFT);
			}
		});
	}

	static Callable<Object> parent(final Actor actor)
	{
		return new Callable<Object>()
		{
			public Object call()
			{
				return actor.getParent();
			}
		};
	}

	static Callable<Boolean> notShown(final Actor actor)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				return actor.getParent() == null;
			}
		};
	}

	static Callable<Boolean> shown(final Object actor)
	{
		return new Callable<Boolean>()
		{
			public Boolean call()
			{
				// Takes Object so it accepts what on(parent(...)) returns.
				return ((Actor) actor).getParent() != null;
			}
		};
	}

	/** Waits until the play screen's menus have slid in. */
	static void waitMenus() throws Exception
	{
		until(new Callable<Boolean>()
		{
			public Boolean call()
			{
				// Both menus slide in through scene2d actions, so no actions left means they have
				// stopped.
				return !MainMenuWnd.getInstance().hasActions() && !PropMenuWnd.getInstance().hasActions();
			}
		});
	}

	/** Waits until the window has landed and can be used. */
	static void waitShown(final UIWnd wnd) throws Exception
	{
		until(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				return wnd.getParent() != null && !(Boolean) field(UIWnd.class, wnd, "_mIsShowing");
			}
		});
	}

	/** The board's data, as AnimalGrid keeps it. */
	static AnimalGridData board() throws Exception
	{
		// The live map, not a copy, so it should only be read on the render thread, inside on or
		// until.
		return (AnimalGridData) field(AnimalGrid.getInstance(), "_mAllData");
	}

	static Object field(Object owner, String name) throws Exception
	{
		return field(owner.getClass(), owner, name);
	}

	static Object field(Class<?> type, Object owner, String name) throws Exception
	{
		// getDeclaredField sees only fields declared by that class, so an inherited one needs the
		// declaring class, as waitShown passes UIWnd.
		Field f = type.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	/** Waits until no animal dies, drops or moves and every one is in its cell. */
	static void waitIdle() throws Exception
	{
		until(new Callable<Boolean>()
		{
			public Boolean call() throws Exception
			{
				// Animals still dying mean drops and moves are still to come.
				if (((AnimalGridData) field(AnimalGrid.getInstance(), "_mDieData")).size() > 0)
					return false;
				for (Map.Entry<Integer, AnimalColData> col : board().entrySet())
					for (Map.Entry<Integer, AnimalEntity> cell : col.getValue().entrySet())
					{
						AnimalEntity a = cell.getValue();
						// Exact float equality: x must be col times 52 and y must be row times 50.
						if (a.getCurrState() != IdleState.getInstance() || a.getCol() != col.getKey() || a.getRow() != cell.getKey()
								|| a.getX() != a.getCol() * 52 || a.getY() != a.getRow() * 50)
							return false;
					}
				return true;
			}
		});
	}
}
