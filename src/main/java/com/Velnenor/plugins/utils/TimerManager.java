/*
 * Lazily created singleton that runs named timer tasks through polling. Each update call measures
 * the wall-clock milliseconds since the previous call and passes them to every TaskData. A task
 * whose onUpdate returns true gets onTimer; when that also returns true, the task is removed and
 * returned to ObjPool.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.ObjPool;

import java.util.HashMap;
import java.util.Iterator;

public class TimerManager {

    private static TimerManager _mInstance;

    private HashMap<String, TaskData> _mTaskMap;
    private long _mLastTime;
    private int _mInterval;

    public static TimerManager getInstance() {
        if (_mInstance == null) {
            _mInstance = new TimerManager();
        }
        return _mInstance;
    }

    private TimerManager() {
        _mTaskMap = new HashMap<String, TaskData>();
        _mLastTime = System.currentTimeMillis();
    }

    /**
     * addTimer
     *
     * @param $name     timerName
     * @param $call     handler called on timer
     * @param $count    repeatCount
     * @param $interval delay in milliseconds
     */
    public void addTimer(final String $name, final ITimerTaskHandle $call, final int $count, final int $interval) {
        // Reusing a name only calls reset on the existing task; the new handler, count and
        // interval are not applied.
        TaskData task = _mTaskMap.get($name);
        if (task != null) {
            task.reset();
        } else {
            task = new TaskData();
            task.initData($interval, $count, $name, $call);
            _mTaskMap.put($name, task);
        }
    }

    public void removeTimer(final String $taskName) {
        // An unknown name yields null, which addPool ignores.
        ObjPool.getInstance().addPool(_mTaskMap.remove($taskName));
    }

    public int update() {
        long curTime = System.currentTimeMillis();
        // The first update measures from construction, so any gap before it counts fully as
        // elapsed time.
        _mInterval = (int) (curTime - _mLastTime);
        _mLastTime = curTime;
        Iterator<TaskData> it = _mTaskMap.values().iterator();
        TaskData e;
        while (it.hasNext()) {
            e = it.next();
            if (e.onUpdate(_mInterval)) {
                if (e.onTimer()) {
                    // remove through the iterator so iteration can go on
                    it.remove();
                    ObjPool.getInstance().addPool(e);
                }
            }

        }
        return _mInterval;
    }

}
