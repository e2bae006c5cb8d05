/*
 * Game-state handler for loading: entry shows the loading window and then loads saved preferences
 * and scene data, each update passes the delta to the loading window, and exit hides the loading,
 * login background and logo windows.
 */
package com.Velnenor.phonegame.gameState;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.phonegame.UI.wndUI.LoadingWnd;
import com.Velnenor.phonegame.UI.wndUI.LoginBgWnd;
import com.Velnenor.phonegame.UI.wndUI.LogoWnd;
import com.Velnenor.plugins.gameState.IGameState;

public class LoginState implements IGameState {
    private static LoginState _mInstance;

    public static LoginState getInstance() {
        if (_mInstance == null)
            _mInstance = new LoginState();
        return _mInstance;
    }

    @Override
    public void gameStateEnter() {
        // The loading window is attached first, before the preference and scene-data loads run.
        LoadingWnd.getInstance().show();

        GameValue.getInstance().getPreferencesData();
        SceneDataManager.getInstance().init();
    }

    @Override
    public void gameStateUpdate(int delta) {
        LoadingWnd.getInstance().update(delta);
    }

    @Override
    public void gameStateExit() {
        LoadingWnd.getInstance().hide();
        LoginBgWnd.getInstance().hide();
        LogoWnd.getInstance().hide();
    }
}
