/*
 * Pooled timer record: onUpdate adds frame time and reports when an interval has passed, and
 * onTimer then runs the handler and tells whether the task is finished. objClean empties the
 * record for reuse.
 */
package com.Velnenor.plugins.utils;

import com.Velnenor.plugins.pool.IPool;

/**
 * One TimerManager task: calls its handler every interval ms, count times, then is done.
 */
public class TaskData implements IPool {

    private String _mName;
    private ITimerTaskHandle _mCall;
    private int _mInterval;
    private int _mCount;
    private int _mLeftCount;
    private int _mTime;

    void initData(int interval, int count, String name, ITimerTaskHandle call) {
        _mInterval = interval;
        _mCount = count;
        _mName = name;
        _mCall = call;
        reset();
    }

    /**
     * Starts the task over with its full count.
     */
    void reset() {
        _mLeftCount = _mCount;
        _mTime = 0;
    }

    /**
     * True when an interval has passed. A cleaned task never fires.
     */
    boolean onUpdate(int IT) {
        if (_mCall == null) {
            return false;
        }
        _mTime += IT;
        // One long frame fires at most once; the rest of the time carries over.
        if (_mTime >= _mInterval) {
            // Subtracting keeps the overshoot: an interval of 100 with 30 ms frames fires at 120
            // ms, then at 210 ms, not 240 ms.
            _mTime -= _mInterval;
            return true;
        }
        return false;
    }

    /**
     * Calls the handler once; true when the count is used up. A handler that removed this task
     * itself has already pooled it, so the caller must not remove it again.
     */
    boolean onTimer() {
        // A count of 0 or less finishes after the first call.
        _mLeftCount--;
        ITimerTaskHandle call = _mCall;
        call.onTimerHandle(this);
        return _mCall == call && _mLeftCount <= 0;
    }

    public String getName() {
        return _mName;
    }

    @Override
    public void objClean() {
        _mName = null;
        _mCall = null;
        _mInterval = 0;
        _mCount = 0;
        _mLeftCount = 0;
        _mTime = 0;
    }
}
