/*
 * Shared constants: action strings, the extra keys that go with them, and int codes for play state
 * and play mode. Any code that sends or matches one of these strings compares the exact text, so
 * changing a value here changes it for every user of the constant at once.
 */
package com.solvito.newer.tiku.tools;

public class GlobalConsts
{
    /**
     * Playback control action names. Each is a distinct dotted string under one common prefix.
     */
    public static final String ACTION_PAUSE = "com.solvito.jiaoshi.tiku.action.PAUSE";
    public static final String ACTION_STOP = "com.solvito.jiaoshi.tiku.action.STOP";
    public static final String ACTION_PLAY = "com.solvito.jiaoshi.tiku.action.PLAY";
    public static final String ACTION_SEEKTO = "com.solvito.jiaoshi.tiku.action.SEEKTO";
    public static final String ACTION_STOP_SERVICE = "com.solvito.jiaoshi.tiku.action.PLAY_STOP_SERVICE";
    public static final String ACTION_UPDATE_PROGRESS = "com.solvito.jiaoshi.tiku.action.PLAY_UPDATE_PROGRESS";
    /**
     * Unlike its neighbours, this value has no ".action." segment, so it cannot be matched by
     * anything that expects that segment.
     */
    public static final String ACTION_MoKao_Match = "com.solvito.jiaoshi.tiku.MoKao_Match";

    /**
     * Keys for progress values carried alongside the progress-update action.
     */
    public static final String EXTRA_CURRENT_PROGRESS = "currentProgress";
    public static final String EXTRA_CURRENT_SECONDARYPROGRESS = "secondaryProgress";


    public static final String ACTION_PLAY_STATE = "com.solvito.jiaoshi.tiku.action.PLAY_STATE";
    public static final String EXTRA_PLAY_STATE = "playState";

    public static final String ACTION_CURRENT_MUSIC_CHANGED = "com.solvito.jiaoshi.tiku.action.CURRENT_MUSIC_CHANGED"; // 当前播放的歌曲改变
    public static final String EXTRA_FROM_ANALY = "fromanaly";
    public static final String EXTRA_NEW_MEDIA = "newmedia";
    public static final String EXTRA_NEW_MEDIAPATH = "newmediapath";
    public static final String EXTRA_PLAY_STARTMILLS = "playstartmills";
    public static final String EXTRA_PLAY_DURATION = "playduration";

    /**
     * Play state codes run from 1 to 4 with no 0, so an int left at its default of 0 matches none
     * of them.
     */
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSE = 2;
    public static final int STATE_OTHERS = 3;
    public static final int STATE_OVER = 4;


    public static final String EXTRA_PLAY_MODE = "playMode";
    /**
     * Play mode codes start at 0, so an int left at its default value reads as loop mode.
     */
    public static final int PLAY_MODE_LOOP = 0;
    public static final int PLAY_MODE_RAND = 1;
    public static final int PLAY_MODE_single = 2;


    /**
     * Actions for activity start/stop and for asking list screens or a service to refresh, plus
     * begin/stop/add/delete for live or on-demand items.
     */
    public static final String ACTION_ACTIVITY_STOP = "com.solvito.jiaoshi.tiku.action.ACTIVITY_STOP";
    public static final String ACTION_ACTIVITY_STARTED = "com.solvito.jiaoshi.tiku.action.ACTIVITY_STARTED";
    public static final String ACTION_CHAPTER_NOTIFYLIST = "com.solvito.jiaoshi.tiku.chapter.folder.notifyKJlist";
    public static final String ACTION_LIVE_NOTIFYLIST = "com.solvito.jiaoshi.tiku.live.vod.notifyWTKlist";
    public static final String ACTION_LIVE_NOTIFYLIST_SERVICE = "com.solvito.jiaoshi.tiku.live.vod.notifylist.service";
    public static final String ACTION_LIVE_BEGIN = "com.solvito.jiaoshi.tiku.live.vod.begin";
    public static final String ACTION_LIVE_STOP = "com.solvito.jiaoshi.tiku.live.vod.stop";
    public static final String ACTION_LIVE_ADD = "com.solvito.jiaoshi.tiku.live.vod.add";
    public static final String ACTION_LIVE_DELETE = "com.solvito.jiaoshi.tiku.live.vod.delete";


    public static final String ACTION_LIVE = "com.solvito.jiaoshi.tiku.live.live";


}
