/*
 * One-method callback; what obj holds is chosen by whoever fires it.
 */
package com.Velnenor.plugins.eventHandle;

/**
 * Called back when something ends, such as a movie clip that is not looping.
 */
public interface IEventCallBack
{
	void onEventCallBack(Object obj);
}
