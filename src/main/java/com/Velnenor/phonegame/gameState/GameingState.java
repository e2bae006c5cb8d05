/*
 * Game-state handler for the playing phase: on entry it plays a start sound and shows the
 * background for GameValue.LastScene, each update forwards the frame delta to the animal grid and
 * the two menus, and on exit it hides the background, the grid, the menus and MuBiaoTextWnd.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.AnimalGrid;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.MuBiaoTextWnd;
import com.Velnenor.plugins.gameState.IGameState;
import com.Velnenor.plugins.resource.ResourceManager;

public  class GameingState implements IGameState{
    private static GameingState _mInstance;
    public static GameingState getInstance(){
        if(_mInstance==null)
        {
            _mInstance=new GameingState();
        }
        return _mInstance;
    }
    @Override
    public void gameStateEnter() {
        ResourceManager.loadSoundFAssets("audio/kaishi.mp3").play(GameValue.SOUND_VOLUME);
        GameBG.getInstance().show();
        GameBG.getInstance().setBg(GameValue.LastScene);
    }

    @Override
    public void gameStateUpdate(int delta) {
        AnimalGrid.getInstance().onGameEnterFrame(delta);
        MainMenuWnd.getInstance().onGameEnterFrame(delta);
        PropMenuWnd.getInstance().onGameEnterFrame(delta);
    }

    @Override
    public void gameStateExit() {
         // Exit hides more windows than entry shows, so the grid, the menus and the text window
         // are closed here whenever the state changes.
         GameBG.getInstance().hide();
        AnimalGrid.getInstance().hide();
        MainMenuWnd.getInstance().hide();
        PropMenuWnd.getInstance().hide();
        MuBiaoTextWnd.getInstance().hide();
    }
}
