package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.Mall;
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
        // Only the background is shown here. LoginState.gameStateExit hides it again.
        LoginBgWnd.getInstance().show();
    }

    @Override
    public void gameStateUpdate(int delta) {

    }
    @Override
    public void gameStateExit() {
        // Exit hides only Mall. The login background stays up until another state hides it.
        Mall.getInstance().hide();
    }
}
