/*
 * Scene-selection strip on the top layer: seven SceneItem cards about 220 pixels apart, with left
 * and right page buttons. onShow copies each scene's saved score from GameValue into its card,
 * then sets which cards are visible and which are locked. Paging slides every card by 220 pixels
 * and keeps _mIndex, the leftmost of the four visible cards, between 1 and 4. Touching a card
 * opens UnLockWnd if the scene is beyond GameValue.MaxScene; otherwise it stores the scene in
 * LastScene and switches to GameingState. As a GestureListener the strip also takes taps and
 * horizontal panning of the whole group, but only taps check the current game state.
 */
package com.Velnenor.phonegame.UI.wndUI;

import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.GdxGame;
import com.Velnenor.phonegame.gameState.GameingState;
import com.Velnenor.phonegame.gameState.SceneChangeState;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.Button_m;
import com.badlogic.gdx.input.GestureDetector;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SceneChangeWnd extends UISprite implements GestureDetector.GestureListener{

	private static SceneChangeWnd _mInstance;
	
	/**
	 * Number of the leftmost visible card, from 1 to 4; with seven cards and four shown at once, 4
	 * is the last page.
	 */
	private int _mIndex = 1;
	
	private SceneItem _mScene1 = new SceneItem(1);
	private SceneItem _mScene2;
	private SceneItem _mScene3;
	private SceneItem _mScene4;
	private SceneItem _mScene5 ;
	private SceneItem _mScene6;
	private SceneItem _mScene7;

	private Button_m _mBtnLeft;
	private Button_m _mBtnRight;
	
	public static SceneChangeWnd getInstance(){
		if(_mInstance == null){
			_mInstance = new SceneChangeWnd();
		}
		return _mInstance;
	}
	
	
	protected SceneChangeWnd() {
		super(UIManager.getInstance().getTopLay());
		
		_mScene1.setX(55);
		_mScene2 = new SceneItem(2);
		_mScene2.setX(275);
		_mScene3 = new SceneItem(3);
		_mScene3.setX(495);
		_mScene4 = new SceneItem(4);
		_mScene4.setX(715);
		_mScene5 = new SceneItem(5);
		_mScene5.setX(935);
		_mScene6 = new SceneItem(6);
		_mScene6.setX(1155);
		_mScene7 = new SceneItem(7);
		// The last card sits 215 past the sixth rather than 220.
		_mScene7.setX(1370);
		addActor(_mScene1);
		addActor(_mScene2);
		addActor(_mScene3);
		addActor(_mScene4);
		addActor(_mScene5);
		addActor(_mScene6);
		addActor(_mScene7);
		
		_mBtnLeft = new Button_m("images/fanye.png");
		_mBtnLeft.setPosition(0, 170);
		_mBtnRight = new Button_m("images/fanyer.png");
		_mBtnRight.setPosition(910, 170);
		
		addActor(_mBtnLeft);
		addActor(_mBtnRight);
		
		mLayFixType = Lay_Fix_Middle; 
		
		this.addListener();
	}

	@Override
	protected void onShow() {
		super.onShow();
		_mScene1.updateScore(GameValue.scene1Score);
		_mScene2.updateScore(GameValue.scene2Score);
		_mScene3.updateScore(GameValue.scene3Score);
		_mScene4.updateScore(GameValue.scene4Score);
		_mScene5.updateScore(GameValue.scene5Score);
		_mScene6.updateScore(GameValue.scene6Score);
		_mScene7.updateScore(GameValue.scene7Score);
		this.updateVisible();
		this.updateUnLockShow();
	}
	
	public void updateUnLockShow(){
		// A card is unlocked once MaxScene reaches its number; for example, MaxScene 3 unlocks
		// cards 2 and 3 and locks 4 to 7. Card 1 is never given a lock overlay here.
		_mScene2.setUnLock(GameValue.MaxScene > 1);
		_mScene3.setUnLock(GameValue.MaxScene > 2);
		_mScene4.setUnLock(GameValue.MaxScene > 3);
		_mScene5.setUnLock(GameValue.MaxScene > 4);
		_mScene6.setUnLock(GameValue.MaxScene > 5);
		_mScene7.setUnLock(GameValue.MaxScene > 6);
	}
	
	@Override
	protected void onHide() {
		super.onHide();
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) {
		// The index checks stop paging past either end. A press on a button at a limit falls
		// through the card checks and has no effect.
		if(event.getTarget() == _mBtnRight && _mIndex < 4){
			_mBtnRight.onTouchDown();
			_mIndex ++;
			// All seven cards slide 220 left over 0.3 s while the group itself stays put, so this
			// paging adds to any offset left by pan.
			_mScene1.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene2.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene3.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene4.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene5.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene6.addAction(Actions.moveBy(-220, 0,0.3f));
			_mScene7.addAction(Actions.moveBy(-220, 0,0.3f));
		}else if(event.getTarget() == _mBtnLeft && _mIndex > 1){
			_mBtnLeft.onTouchDown();
			_mIndex --;
			_mScene1.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene2.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene3.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene4.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene5.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene6.addAction(Actions.moveBy(220, 0,0.3f));
			_mScene7.addAction(Actions.moveBy(220, 0,0.3f));
		}else if(event.getTarget() == _mScene1){
			onClickScene(1);
		}else if(event.getTarget() == _mScene2){
			onClickScene(2);
		}else if(event.getTarget() == _mScene3){
			onClickScene(3);
		}else if(event.getTarget() == _mScene4){
			onClickScene(4);
		}else if(event.getTarget() == _mScene5){
			onClickScene(5);
		}else if(event.getTarget() == _mScene6){
			onClickScene(6);
		}else if(event.getTarget() == _mScene7){
			onClickScene(7);
		}
		// Runs after every touch, so visibility follows _mIndex at once, even while the slide is
		// still animating.
		updateVisible();
		return true;
	}
	
	private void updateVisible(){
		// Shows four consecutive cards starting at _mIndex; for example, index 2 shows cards 2, 3,
		// 4 and 5. The left button hides at index 1 and the right button at index 4.
		_mScene1.setVisible(_mIndex <= 1);
		_mScene2.setVisible(_mIndex <= 2);
		_mScene3.setVisible(_mIndex <= 3);
		_mScene4.setVisible(_mIndex <= 4);
		_mScene5.setVisible(_mIndex > 1);
		_mScene6.setVisible(_mIndex > 2);
		_mScene7.setVisible(_mIndex > 3);
		_mBtnLeft.setVisible(_mIndex > 1);
		_mBtnRight.setVisible(_mIndex < 4);
	}
	
	private void onClickScene(int ID){
		// A scene above MaxScene opens the unlock window for that id. Otherwise the scene becomes
		// LastScene, which ReviveWnd also reads, and play starts.
		if(GameValue.MaxScene < ID){
			UnLockWnd.getInstance().show(ID);
		}else{
			GameValue.LastScene = ID;
			GdxGame.getInstance().setGameState(GameingState.getInstance());
		}
	}
	
	
	@Override
	public boolean touchDown(float x, float y, int pointer, int button) {
		// Returning false reports touch-down as unhandled by this listener.
		return false;
	}

	@Override
	public boolean tap(float x, float y, int count, int button) {
		// Taps are ignored, and reported unhandled, unless the current game state is
		// SceneChangeState.
		if(GdxGame.getInstance().getGameState() != SceneChangeState.getInstance()){
			return false;
		}
		// The gesture gives screen coordinates, so the card is looked up where the finger is.
		Vector2 p = this.screenToLocalCoordinates(new Vector2(x, y));
		Actor ac = this.hit(p.x, p.y, true);
		if(ac != null && ac instanceof SceneItem){
			// Card names have the form scene plus id, so scene3 yields 3.
			final int sceneId = Integer.parseInt(ac.getName().replace("scene", ""));
			// The press animation plays first. The unlock-or-play choice, the same one
			// onClickScene makes, runs when it ends about 0.2 s later.
			ac.addAction(Actions.sequence(Actions.scaleTo(0.8f, 0.8f, 0.1f),Actions.scaleTo(1.0f, 1.0f, 0.1f),Actions.run(new Runnable() {
				@Override
				public void run() {
					if(GameValue.MaxScene < sceneId){
						UnLockWnd.getInstance().show(sceneId);
					}else{
						GameValue.LastScene = sceneId;
						GdxGame.getInstance().setGameState(GameingState.getInstance());
					}
				}
			})));
		}
		return true;
	}

	@Override
	public boolean longPress(float x, float y) {
		// Long press, fling, zoom and pinch are reported as handled but change nothing.
		return true;
	}

	@Override
	public boolean fling(float velocityX, float velocityY, int button) {
		return true;
	}

	@Override
	public boolean pan(float x, float y, float deltaX, float deltaY) {
		// The whole strip moves by the drag delta only while the new x stays strictly between
		// GameWidth - 1560 and 20. With GameWidth 960 that range is -600 to 20, and a drag step
		// that would leave it is dropped.
		float xx = this.getX()+deltaX;
		if(GameValue.GameWidth - 1560 < xx && xx < 20){
			this.setX(xx);
		}
		return true;
	}

	@Override
	public boolean panStop(float x, float y, int pointer, int button) {
		float xx = this.getX();
		// After a drag the strip snaps back into GameWidth - 1560 to 0; for example, an x of 15
		// left by pan becomes 0.
		if(GameValue.GameWidth - 1560 > xx){
			this.setX(GameValue.GameWidth - 1560);
		}else if(xx > 0){
			this.setX(0);
		}
		return true;
	}

	@Override
	public boolean zoom(float initialDistance, float distance) {
		return true;
	}

	@Override
	public boolean pinch(Vector2 initialPointer1, Vector2 initialPointer2,Vector2 pointer1, Vector2 pointer2) {
		return true;
	}

	@Override
	public void pinchStop() {
	}
	
	
}
