package com.tellarex.laimianmian.CustomView;

/**
 * 播放器的状态： 初始化  准备 播放 暂停 释放
 */
public enum PlayerState {
    /**
     * RELEASE has no branch in PlayerResetTask, so a reset in that state only sends the stopped
     * message.
     */
    INIT, PREPARING,PLAYING,PAUSE,RELEASE
}
