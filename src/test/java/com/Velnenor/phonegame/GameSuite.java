package com.Velnenor.phonegame;

import org.junit.runner.RunWith;
import org.junit.runners.Suite;

/**
 * The desktop tests in the order the game is used: start-up and main menu first, since nothing
 * returns to it.
 */
@RunWith(Suite.class)
@Suite.SuiteClasses({ MainMenuTest.class, PlayTest.class, SceneAndWindowTest.class, AnimalRulesTest.class })
public class GameSuite
{
}
