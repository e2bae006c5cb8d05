/*
 * Desktop entry point: main opens a 960 by 540 window and hands GdxGame this launcher as its
 * platform side, which exits through libGDX and buys nothing.
 */
package com.Velnenor.phonegame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Desktop start: libGDX's LWJGL3 window stands in for the phone's GL surface that MainActivity
 * hosts the game in.
 */
public class DesktopLauncher extends AbsGdxGameInterface
{
	public static void main(String[] args)
	{
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setWindowedMode(960, 540);
		new Lwjgl3Application(new GdxGame(new DesktopLauncher()), config);
	}

	@Override
	public void exitGame()
	{
		// Ends the libGDX loop, which closes the window.
		Gdx.app.exit();
	}

	/**
	 * There is no store on the desktop: GdxGame prints the code and nothing is bought, as unpaid.
	 */
	@Override
	protected void buyItem(String buycode)
	{
	}
}
