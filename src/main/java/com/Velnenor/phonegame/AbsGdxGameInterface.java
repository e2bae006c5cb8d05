/*
 * Platform bridge that the game calls to exit and to buy, with final helpers that add purchased
 * items to the GameValue counters, refresh the prop menu, save, and set the sensitivity level.
 */
package com.Velnenor.phonegame;

import com.Velnenor.phonegame.UI.menu.PropMenuWnd;

public abstract class AbsGdxGameInterface
{
	public abstract void exitGame();
	
	protected abstract void buyItem(String buycode);
	
	protected final void notifyRes(String code, boolean success)
	{
		//sdk回调 无需特殊处理写空函数即可
	}
	
	public static final int ITEM_ID_Timer = 1;
	public static final int ITEM_ID_One = 2;
	public static final int ITEM_ID_Col = 3;
	
	protected final void addItem(int itemid, int count)
	{
		// A zero or negative count changes nothing and skips the save.
		if(count > 0)
		{
			if(itemid == ITEM_ID_Timer)
			{
				GameValue.Item_Time_num += count;
				PropMenuWnd.getInstance().updateItemCount(ITEM_ID_One, GameValue.Item_Time_num);
			}                           
			else if(itemid == ITEM_ID_Col)
			{
				GameValue.Item_Bow_Col += count;
				PropMenuWnd.getInstance().updateItemCount(ITEM_ID_Timer, GameValue.Item_Bow_Col);
			}
			else if(itemid == ITEM_ID_One)
			{
				GameValue.Item_Bow_1 += count;
				PropMenuWnd.getInstance().updateItemCount(ITEM_ID_Col, GameValue.Item_Bow_1);
			}
			GameValue.getInstance().savePreferencesData();
		}
	}
	

	public final void setShowLV(int lv)
	{
		// Values outside 1 to 5 are ignored; GameValue.mSensitiveVer maps 4 and 5 down to 1 and 2.
		if (lv >= 1 && lv <= 5)
		{
			GameValue.mSensitiveVerNum = lv;
		}
	}


}
