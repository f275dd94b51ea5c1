package com.gensee.taskret;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the answer to a task sent to the live room.
 */
public interface OnTaskRet {
    void onTaskRet(boolean success, int code, String msg);
}
