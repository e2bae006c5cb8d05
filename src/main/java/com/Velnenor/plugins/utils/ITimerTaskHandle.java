/*
 * The handler gets its own TaskData, so one handler can tell tasks apart by name.
 */
package com.Velnenor.plugins.utils;

/**
 * Called by TimerManager each time a task's interval passes.
 */
public interface ITimerTaskHandle {
    void onTimerHandle(TaskData data);
}
