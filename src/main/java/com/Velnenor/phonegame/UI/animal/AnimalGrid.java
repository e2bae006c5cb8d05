/*
 * Runs a tap-to-clear animal board: every live entity sits in a column-keyed grid, and a tap runs
 * the erase, drop and left-move algorithms, which fill shared lists with the entities to explode,
 * fall and shift. Each frame then advances every entity. Once all dying entities reach state index
 * 202, it starts the queued drops, or, if there are none, the queued left move. _mIsAllIdle ties
 * these stages together: taps and left moves wait until it is true. The class also updates the
 * shared GameValue step count, score and level, and shows the win or lose windows.
 */
package com.Velnenor.phonegame.UI.animal;

import com.Velnenor.phonegame.AIState.DieState;
import com.Velnenor.phonegame.AIState.DropState;
import com.Velnenor.phonegame.AIState.IdleState;
import com.Velnenor.phonegame.AIState.LeftMoveState;
import com.Velnenor.phonegame.GameValue;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalAttach;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalDrop;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalErase;
import com.Velnenor.phonegame.UI.animal.algorithm.AnimalLeftMove;
import com.Velnenor.phonegame.UI.animal.data.LevelDataManager;
import com.Velnenor.phonegame.UI.animal.data.SceneDataManager;
import com.Velnenor.phonegame.UI.animal.model.AnimalColData;
import com.Velnenor.phonegame.UI.animal.model.AnimalEntity;
import com.Velnenor.phonegame.UI.animal.model.AnimalGridData;
import com.Velnenor.phonegame.UI.menu.MainMenuWnd;
import com.Velnenor.phonegame.UI.menu.PropMenuWnd;
import com.Velnenor.phonegame.UI.wndUI.GameBG;
import com.Velnenor.phonegame.UI.wndUI.GameLost7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWin7Wnd;
import com.Velnenor.phonegame.UI.wndUI.GameWinWnd;
import com.Velnenor.plugins.UI.UIManager;
import com.Velnenor.plugins.UI.UISprite;
import com.Velnenor.plugins.display.ImageMovieClip;
import com.Velnenor.plugins.display.MovieClip;
import com.Velnenor.plugins.display.MovieClipManager;
import com.Velnenor.plugins.display.NumberSprite;
import com.Velnenor.plugins.eventHandle.IOnGameEnterFrame;
import com.Velnenor.plugins.pool.ObjPool;
import com.Velnenor.plugins.resource.ResourceManager;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import java.util.ArrayList;

public class AnimalGrid extends UISprite implements IOnGameEnterFrame
{
	public final static int MAXCOL=15;
	public final static int MAXROW=9;
	
	/**
	 * Created lazily by getInstance; the private constructor makes every caller share this one
	 * grid.
	 */
	private static AnimalGrid _mInstance=null;
	
	public static AnimalGrid getInstance()
	{
		if(_mInstance==null)
        {
			_mInstance=new AnimalGrid();
        }
	    return _mInstance;
	}
	
	private Group _mLayGrid;  //存放格子的容器
	private Group _mLayBow;  //弓箭播放动画
	
	private ImageMovieClip _mColBowClip;  //弓，消除一列用
	private ImageMovieClip _mRowBowClip;   //弓，消除一行用
	
	private AnimalGridData _mAllData;   //所有格子的数据
	private AnimalGridData _mDieData;   //即将爆炸的格子的数据
	private ArrayList<AnimalEntity> _mDropList;  //即将掉落的格子数组
	private ArrayList<AnimalEntity> _mLeftMoveList;  //即将被移动的动物的数据
	private ArrayList<AnimalEntity> _mDieInCliffList; //在悬崖中即将爆炸的动物数据
	
	public boolean mIsShowGameOver=false;
	
	/**
	 * Steps added to waitCount each time it runs out. It cycles 4, 3, 2, 1 and then back to 4, so
	 * columns arrive more and more often until the cycle restarts.
	 */
	private int _mAddStep=4;  
	
	private NumberSprite _mAddScore;  //增加的分数
	
	private AnimalGrid()
	{
		super(UIManager.getInstance().getBgLay());
		
		this.setY(75);
		// Right-aligns the MAXCOL-wide grid, 3 units from the game's right edge.
		this.setX(GameValue.GameWidth-MAXCOL*AnimalEntity.MWIDTH-3);
		_mLayGrid=new Group();
		addActor(_mLayGrid);
		// Added after the grid layer, so bow clips and score popups draw above the animals.
		_mLayBow=new Group();
		addActor(_mLayBow);
		
		initBowMovieClip();
		initData();
		
		this.addListener();
		
		_mAddScore=new NumberSprite(3);
		_mAddScore.setTouchable(Touchable.disabled);
	}
	
	private void initBowMovieClip()
	{
		_mColBowClip=ImageMovieClip.getImageMovieClip();
		_mRowBowClip=ImageMovieClip.getImageMovieClip();
		
		_mColBowClip.init(40001, "idle");
		_mRowBowClip.init(40002, "idle");
	}
	
	private void initData()
	{
		_mAllData=new AnimalGridData();
		_mDieData=new AnimalGridData();
		_mDropList=new ArrayList<AnimalEntity>();
		_mLeftMoveList=new ArrayList<AnimalEntity>();
		_mDieInCliffList=new ArrayList<AnimalEntity>();
	}
	
	@Override
	protected void onShow()
	{
		// Runs before the globals are reset, so the left move it may start relies on _mIsAllIdle
		// being true, which onHide restores.
		initAnimal();  
	    GameValue.gameOver=false;
	    GameValue.waitCount=4;
	    GameValue.gameLv=1;
	    GameValue.gameScore=0;
	    GameValue.gameTotalStep=0;
	    mIsShowGameOver=false;
	    _mAddStep=4;
	    
	    MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
	    MainMenuWnd.getInstance().updateLevel();
	    MainMenuWnd.getInstance().updateScore();
	    
	    // Picks background 15 (16 when over) while column 0, row 0 holds an animal, and 14 when it
	    // is empty.
	    if(_mAllData.containsAnimal(0, 0))//最左列是否有数据
	    {
	    	if(GameValue.gameOver)
	    	{
	    		GameBG.getInstance().updateByGameCol(16);
	    	}
	    	else
	    	{
	    		GameBG.getInstance().updateByGameCol(15);
	    	}
		}
	    else
	    {
	    	GameBG.getInstance().updateByGameCol(14);
	    }
	    
		super.onShow();
	}
	
	@Override
	protected void onHide() 
	{
		// Returns every grid and cliff entity to the pool before the collections are cleared, so
		// the next onShow starts from an empty board.
		for(AnimalColData coldata:_mAllData.values())
		{
			for(AnimalEntity aobj:coldata.values())
			{
		        aobj.remove();
		        ObjPool.getInstance().addPool(aobj);
			}
		}
		
		for(AnimalEntity aobj:_mDieInCliffList)
		{
		    aobj.remove();
			ObjPool.getInstance().addPool(aobj);
		}   
		
		_mAllData.clear();
		_mDieData.clear();
		_mDropList.clear();
		_mLeftMoveList.clear();
		_mDieInCliffList.clear();
		_mIsAllIdle=true;
		
		super.onHide();
	}
	
	private void initAnimal()
	{
		// Appends four columns to _mAllData and gets them back, so they can be put on stage.
		ArrayList<AnimalColData> colList=AnimalAttach.getInstance().attachMoreColData(_mAllData, 4);
		
		int len=colList.size();
		for(int i=0;i<len;i++)
		{
			addAnimalColDataToStage(colList.get(i));  //添加
		}
		
		//获取左移动格子数据
		AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList, _mDieInCliffList,  _mAllData);
		// Only starts the move when the board is idle and the left-move list that was just filled
		// is non-empty.
		beginLeftMove();
	}

	/**动物状态逻辑**/
	public boolean mIsUpdateLeft=false;
	/**
	 * Recomputed each frame, and also cleared by beginLeftMove and by the start of drops. Taps are
	 * blocked while it is false.
	 */
	private boolean _mIsAllIdle=true;
	@Override
	public void onGameEnterFrame(int IT)
	{
		mIsUpdateLeft=false;
		_mIsAllIdle=true;
		for(AnimalColData coldata:_mAllData.values())
		{
			for(AnimalEntity aobj:coldata.values())
			{
				aobj.onGameEnterFrame(IT);
				if(_mIsAllIdle)
				{
			        // Once one non-idle entity is found the flag stays false, but the remaining
			        // entities are still updated.
			        _mIsAllIdle=aobj.getCurrState()==IdleState.getInstance();
				}
			}
		}
		
		//悬崖中爆炸的动物
		for(AnimalEntity aobj:_mDieInCliffList)
		{
			// Cliff entities are animated but never counted toward idleness.
			aobj.onGameEnterFrame(IT);
		}
		
		//网格里的爆炸动物
		if(_mDieData.size()>0)
		{
			// Stays true only while each dying entity checked so far has state index 202. A single
			// entity that is not done delays drops and left moves to a later frame.
			boolean isOver=true;
			for(AnimalColData coldata:_mDieData.values())
			{
				for(AnimalEntity aobj:coldata.values())
				{
					aobj.onGameEnterFrame(IT);
					if(isOver)
					{
						if(aobj.mCurrentStateIndex==202)
						{
							isOver=true;
						}
						else
						{
							isOver=false;
						}
					}
				}
			}
			
			// When the explosions are done, drops take priority. The left move is flagged for this
			// frame only when nothing is waiting to drop.
			if(isOver)
			{
				//判断掉落数组里有没有东西
				if(_mDropList.isEmpty())
				{
				    //更新左移数组的格子
                    mIsUpdateLeft=true;
				}
				if(_mDropList.size()>0)
				{
					// Drops keep the board busy, so beginLeftMove, which needs _mIsAllIdle, waits
					// for them.
					_mIsAllIdle=false;
					
					AnimalEntity obj;
					while(_mDropList.size()>0)
					{
						// Pops from the end so the ArrayList never shifts elements.
						obj=_mDropList.remove(_mDropList.size()-1);
						obj.setCurrState(DropState.getInstance());
					}
				}   //if(_mDropList.size()>0)
				
				// Clearing the die data ends this stage and lifts one of the touch guards in
				// onTouchDown.
				_mDieData.clear();
			}
		}   //if(_mDieData.size()>0)
		
		//更新左移
		if(mIsUpdateLeft)
		{
			beginLeftMove();
		}
		
		//判断是否GameOver
		if(_mIsAllIdle&&GameValue.gameOver&&!mIsShowGameOver)
		{
		    // The flag makes sure the lose window is shown only once per game, and only after
		    // every grid entity has settled into idle.
		    mIsShowGameOver=true;
			GameLost7Wnd.getInstance().show();
		}
		
		updateBowMovieClip(_mColBowClip,IT);  //更新弓箭效果
       	updateBowMovieClip(_mRowBowClip,IT);
	}
	
	/**开始左移（移动算法+效果） **/
	private void beginLeftMove()
	{
		// Left move starts only when the board is idle. Clearing _mIsAllIdle here keeps taps
		// blocked until the move ends.
		if(_mIsAllIdle)
		{
			// Hands each queued entity to LeftMoveState and empties the list. Entities that fall
			// into the cliff get the parabola death effect instead of moving.
			if(_mLeftMoveList.size()>0)
			{
				_mIsAllIdle=false;
				
				//专门用来播放左移音效
		        ResourceManager.loadSoundFAssets("audio/yidong.mp3").play(GameValue.SOUND_VOLUME);
						
				AnimalEntity obj;
				while(_mLeftMoveList.size()>0)
				{
					obj=_mLeftMoveList.remove(_mLeftMoveList.size()-1);
					obj.setCurrState(LeftMoveState.getInstance());
				}
				
				//悬崖中的动物移动后爆炸
				//播放悬崖中动物爆炸效果
				  while(_mDieInCliffList.size()>0)
				  {
					  AnimalEntity aobj=_mDieInCliffList.remove(_mDieInCliffList.size()-1);
					  aobj.playParabolaDieEffect(2);
				  }   
			}
			
			//控制背景（是不是没有东西了）
            if(_mAllData.containsAnimal(0, 0))
            {
            	// The background is refreshed whenever the board is idle, even when there was
            	// nothing to move.
            	if(GameValue.gameOver)
            	{
            		GameBG.getInstance().updateByGameCol(16);
            	}
            	else
            	{
            		GameBG.getInstance().updateByGameCol(15);
            	}
    		}
            else
            {
            	GameBG.getInstance().updateByGameCol(14);
            }
		}
	}
	
	/**更新弓箭动画**/
	private void updateBowMovieClip(ImageMovieClip clip,int IT)
	{
		// A clip has a parent only while it is playing. Removing it at its end stops further
		// updates until playBowMovieClip adds it again.
		if(clip.getParent()!=null)
		{
			clip.onGameEnterFrame(IT);
			if(clip.isEnd())
			{
				clip.remove();
			}
		}
	}
	
	/**播放弓 动画**/
	public void playBowMovieClip(AnimalEntity obj,int type)
	{
		// Type 1 places the row bow at the grid's screen-left edge (x = -getX()), level with the
		// tapped animal. Type 2 places the column bow above its column. Callers must pass 1 or 2,
		// since any other type leaves clip null.
		ImageMovieClip clip=null;
		switch(type)
		{
			case 1:clip=_mRowBowClip; 
			       clip.setX(-getX()); 
			       clip.setY(obj.getY()+25); break;
			case 2:clip=_mColBowClip; 
			       clip.setX(obj.getX()+26); 
			       clip.setY(0);break;
		    default:break;
		}
		clip.setLoop(false);
		_mLayBow.addActor(clip);
	}
	
	@Override
	public boolean onTouchDown(InputEvent event, float x, float y, int pointer,int button) 
	{
		// Rejects the tap while any die, drop or move work is pending, so the algorithms never run
		// on a board that is still moving.
		if(_mDieData.size()>0||_mDropList.size()>0||_mLeftMoveList.size()>0||!_mIsAllIdle)
		{
            return false;  //处理过程中不允许点到其他东西
		}
		
		if(event.getTarget() instanceof AnimalEntity)
		{
			// The prop menu is notified of every animal tap that passes the guard, even when the
			// erase itself is refused.
			if(canExecErase())
			{
			    execErase((AnimalEntity)event.getTarget());
			}
			PropMenuWnd.getInstance().onClicked();
		}
		
		return super.onTouchDown(event, x, y, pointer, button);
	}
	
	/**能不能执行消除效果**/
	private boolean canExecErase()
	{
		return _mIsAllIdle&&(!GameValue.gameOver);
	}
	
	/**执行消除效果**/
	private void execErase(AnimalEntity obj)
	{
		//1.音效
		playSoundEffect(obj);
		
		//2.消除算法
		AnimalErase.getInstance().getDieGridData(_mDieData, _mAllData, obj);
		
		//3.掉落算法
		AnimalDrop.getInstance().getDropGridData(_mDropList, _mAllData, _mDieData);
		
		//4.碰撞爆炸效果
		for(AnimalColData coldata:_mDieData.values())
		{
			// Putting the entities in DieState starts the explosions that onGameEnterFrame waits
			// on.
			for(AnimalEntity aobj:coldata.values())
			{
				aobj.setCurrState(DieState.getInstance());
			}
		}
		
		//5.计算未添加次数 
		GameValue.waitCount--;
		// Each erase uses one step. At zero a column is attached, and the left-move result
		// returned by attachOneColData becomes the game-over flag.
		if(GameValue.waitCount==0)  //是否添加列数据
		{
			GameValue.gameOver=attachOneColData();
		}
		// Clearing the whole board also attaches a column. If the step count hit zero on the same
		// tap, two columns arrive and the second result overwrites gameOver.
		if(_mAllData.getAllAnimalCount()==0) //全部消除则加一列数据
		{
			GameValue.gameOver=attachOneColData();
		}
		
		//6.弓方向消除      
		if(obj.getId()==AnimalEntity.BOW_ANIMAL_ID)
		{
			// Only the row bow is played here, for bow-animal taps.
			playBowMovieClip(obj,1);
		}
		
		//7.没有要爆炸的动物时直接控制左移（否则直到爆炸完毕后才会控制左移）
		if(_mDieData.size()==0&&_mLeftMoveList.size()>0)
		{
             // With no explosions pending, the frame loop would never flag the left move, so it is
             // started here directly.
             beginLeftMove();
		}
		
		//8.得分和升级
		updateScore(obj);
		
		//9.刷新未增加列数
		if(!GameValue.gameOver)
		{
			// Refills the step count. For example, when waitCount is 0 and _mAddStep is 4,
			// waitCount becomes 4 and _mAddStep becomes 3.
			if(GameValue.waitCount==0)  //更新等待
			{
		        GameValue.waitCount=GameValue.waitCount+_mAddStep;
		        
		        _mAddStep--;
		        if(_mAddStep==0)
		        {
		        	_mAddStep=4;
		        }
			}
			MainMenuWnd.getInstance().updateStep(GameValue.waitCount);
		}
		else
		{
			MainMenuWnd.getInstance().updateStep(0);
		}
	}
	
	/**播放音效**/
	private void playSoundEffect(AnimalEntity obj)
	{
		// Unknown ids fall back to the same sound as 10001.
		switch(obj.getId())
		{
			case 10001:{
				ResourceManager.loadSoundFAssets("audio/qi_3.mp3").play(GameValue.SOUND_VOLUME);
			};break;
			
			case 10002:{
				
				ResourceManager.loadSoundFAssets("audio/hou_3.mp3").play(GameValue.SOUND_VOLUME);
			};break;
			
			case 10003:{
				
				ResourceManager.loadSoundFAssets("audio/mao_3.mp3").play(GameValue.SOUND_VOLUME);
			};break;
			
			case 10004:{
				
				ResourceManager.loadSoundFAssets("audio/zhu_3.mp3").play(GameValue.SOUND_VOLUME);
			};break;
			
			case AnimalEntity.BOW_ANIMAL_ID:{
				
				ResourceManager.loadSoundFAssets("audio/baozhah.mp3").play(GameValue.SOUND_VOLUME);
			};break;
			
			default:{
				
				ResourceManager.loadSoundFAssets("audio/qi_3.mp3").play(GameValue.SOUND_VOLUME);
			};break;
		}
		
		// A column-bow tap adds the explosion sound on top of the animal sound.
		if(GameValue.CurrentMouseType==GameValue.MouseType_Bowcol)
		{
			ResourceManager.loadSoundFAssets("audio/baozhah.mp3").play(GameValue.SOUND_VOLUME);
		}
	}
	
	/**更新分数**/
	private boolean updateScore(AnimalEntity obj)
	{
		boolean isUpgrade=false;
		
		GameValue.gameTotalStep++;
		
		// Runs while _mDieData still holds this tap's explosions. For example, 6 dying entities at
		// level 2 score 12.
		int getScore=_mDieData.getAllAnimalCount()*GameValue.gameLv;  //每一步得到的分数
		
		GameValue.gameScore=GameValue.gameScore+getScore;
		
		if(getScore>0)
		{
			// The popup appears only for a positive score and reuses one shared NumberSprite.
			_mAddScore.setNum(getScore);
			
			MovieClip eff=MovieClipManager.getInstance().getMovieClip("addscore",false);
			eff.setPosition(obj.getX()-20, obj.getY()+20);
			eff.swapMcByName("num", _mAddScore);
			
			_mLayBow.addActor(eff);
		}
		
		int nlScore=LevelDataManager.getInstance().getNextLevelScore();
		
		// The level rises at most once per tap, even if the score passes more than one threshold.
		if(GameValue.gameScore>=nlScore)
		{
			GameValue.gameLv++;
			
			isUpgrade=true;
			MainMenuWnd.getInstance().updateLevel();
			
			ResourceManager.loadSoundFAssets("audio/guoguan.mp3").play(GameValue.SOUND_VOLUME);
		}
		
	    // Checked on every tap. Scene 7 uses its own win window.
	    if(GameValue.gameScore>=SceneDataManager.getInstance().getCurrentSceneData().threeStarScore)
	    {
	    	if(GameValue.LastScene==7)
	    	{
	    		GameWin7Wnd.getInstance().show();
	    	}
	    	else
	    	{
		      GameWinWnd.getInstance().show();
	    	}
	    }
		
		MainMenuWnd.getInstance().updateScore();
	    
		return isUpgrade;
	}
	
	//新增列数据（加到末尾）
	private boolean attachOneColData()
	{
		// Appends the new column at the end, shows it on stage, and then recomputes the left-move
		// and cliff lists for the whole grid.
		AnimalColData colData=AnimalAttach.getInstance().attachOneColData(_mAllData);
		addAnimalColDataToStage(colData);
		return AnimalLeftMove.getInstance().getLeftMoveGridData(_mLeftMoveList, _mDieInCliffList,  _mAllData);
	}
	
	private void addAnimalColDataToStage(AnimalColData colData)
	{
		AnimalEntity obj;
		// Requires an animal in each of the MAXROW rows. Row 0 is added last, so it draws over the
		// higher-numbered rows.
		for(int row=MAXROW-1;row>=0;row--)
	    {
		   obj=colData.getAnimal(row);
		   obj.setCurrState(IdleState.getInstance());
		   _mLayGrid.addActor(obj);
	    }  
	}
	
	
	
}
