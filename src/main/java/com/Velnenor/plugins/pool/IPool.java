/*
 * TaskData's objClean, for one, nulls its handler so a pooled task never fires.
 */
package com.Velnenor.plugins.pool;

/**
 * An object ObjPool can keep; objClean resets it when it goes back to the pool.
 */
public interface IPool
{
	void objClean();
}
