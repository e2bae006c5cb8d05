package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.Mall;
import com.Velnenor.phonegame.UI.wndUI.SceneChangeWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class SceneChangeState implements IGameState {
    private static SceneChangeState _mInstance;
    public static SceneChangeState getInstance(){
        if(_mInstance==null)
            _mInstance = new SceneChangeState();
        return _mInstance;
    }
    @Override
    public void gameStateEnter() {
        // The menu background with the scene cards. LoginState.gameStateExit hides the background
        // again.
        LoginBgWnd.getInstance().show();
        SceneChangeWnd.getInstance().show();
    }

    @Override
    public void gameStateUpdate(int delta) {

    }
    @Override
    public void gameStateExit() {
        // Exit hides Mall and the cards. The login background stays up until another state hides
        // it.
        Mall.getInstance().hide();
        SceneChangeWnd.getInstance().hide();
    }
}
