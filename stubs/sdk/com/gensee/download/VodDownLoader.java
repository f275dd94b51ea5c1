/*
 * A download in this stub never reaches the network and takes about 500 ms in all: one 100 ms step
 * to start, then four 100 ms steps for the parts. The Gensee SDK instead fetches the recording
 * from its service.
 */
package com.gensee.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the download queue of recorded sessions. The
 * video service can't be reached here, so a download writes a small local file for the session in
 * four steps, and reports, on the main thread, what the SDK reports: prepare, start, each position,
 * finish (with the file), stop. The list lasts as long as the process.
 */
public class VodDownLoader {
    public interface OnDownloadListener {
        void onDLFinish(String vodId, String localPath);

        void onDLPosition(String vodId, int nPercent);

        void onDLPrepare(String downLoadId);

        void onDLStart(String downLoadId);

        void onDLStop(String vodId);

        void onDLError(String vodId, int nCode);
    }

    /** download() answers: queued, already in the queue, no id given. */
    public static final int RET_OK = 0;
    public static final int RET_IN_QUEUE = 1;
    public static final int RET_PARAM_EMPTY = 5;

    private static final int STEP_MS = 100;
    private static final int STEPS = 4;
    private static VodDownLoader sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<VodDownLoadEntity> mList = new ArrayList<VodDownLoadEntity>();
    private OnDownloadListener mListener;
    private File mDir;
    private boolean mAutoNext;
    private VodDownLoadEntity mCurrent;

    public static synchronized VodDownLoader instance(Context context, OnDownloadListener listener, String dir) {
        if (sInstance == null) {
            sInstance = new VodDownLoader();
        }
        sInstance.mListener = listener;
        sInstance.mDir = dir != null ? new File(dir) : new File(context.getFilesDir(), "vod");
        return sInstance;
    }

    public void setAutoDownloadNext(boolean autoNext) {
        mAutoNext = autoNext;
    }

    public List<VodDownLoadEntity> getDownloadList() {
        return new ArrayList<VodDownLoadEntity>(mList);
    }

    /** Queues the session (or resumes it), and starts it when nothing else is being downloaded. */
    public int download(String vodId) {
        if (TextUtils.isEmpty(vodId)) {
            return RET_PARAM_EMPTY;
        }
        VodDownLoadEntity entity = find(vodId);
        if (entity != null && (entity == mCurrent || entity.nStatus == VodDownLoadStatus.WAIT.getStatus())) {
            return RET_IN_QUEUE;
        }
        if (entity == null) {
            entity = new VodDownLoadEntity(vodId);
            mList.add(entity);
        }
        entity.nStatus = VodDownLoadStatus.WAIT.getStatus();
        if (mCurrent == null) {
            begin(entity);
        }
        return RET_OK;
    }

    public void stop(String vodId) {
        VodDownLoadEntity entity = find(vodId);
        if (entity == null) {
            return;
        }
        if (entity == mCurrent) {
            mHandler.removeCallbacksAndMessages(null);
            mCurrent = null;
        }
        entity.nStatus = VodDownLoadStatus.STOP.getStatus();
        if (mListener != null) {
            mListener.onDLStop(vodId);
        }
        next();
    }

    /** Takes the sessions off the list, ends a running download of them and deletes their files. */
    public void delete(List<String> vodIds) {
        if (vodIds == null) {
            return;
        }
        for (String vodId : vodIds) {
            VodDownLoadEntity entity = find(vodId);
            if (entity == null) {
                continue;
            }
            if (entity == mCurrent) {
                mHandler.removeCallbacksAndMessages(null);
                mCurrent = null;
            }
            mList.remove(entity);
            file(vodId).delete();
        }
        next();
    }

    public void release() {
        mHandler.removeCallbacksAndMessages(null);
        mCurrent = null;
        mListener = null;
    }

    private void begin(final VodDownLoadEntity entity) {
        mCurrent = entity;
        entity.nStatus = VodDownLoadStatus.BEGIN.getStatus();
        entity.nPercent = 0;
        entity.nLength = 0;
        entity.localPath = file(entity.getDownLoadId()).getAbsolutePath();
        if (mListener != null) {
            mListener.onDLPrepare(entity.getDownLoadId());
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                entity.nStatus = VodDownLoadStatus.START.getStatus();
                if (mListener != null) {
                    mListener.onDLStart(entity.getDownLoadId());
                }
                step(entity, 1);
            }
        }, STEP_MS);
    }

    /** Writes one part of the file and reports the position; the last part finishes the download. */
    private void step(final VodDownLoadEntity entity, final int part) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String id = entity.getDownLoadId();
                try {
                    File file = file(id);
                    file.getParentFile().mkdirs();
                    try (FileOutputStream out = new FileOutputStream(file, part > 1)) {
                        // The file gets four short text lines, one per part, not the recorded
                        // video the SDK saves. So nLength ends as their byte count, and the
                        // position is reported only at 25, 50 and 75 before the finish.
                        byte[] chunk = ("part " + part + " of " + id + "\n").getBytes(StandardCharsets.UTF_8);
                        out.write(chunk);
                        entity.nLength += chunk.length;
                    }
                } catch (IOException e) {
                    entity.nStatus = VodDownLoadStatus.FAILED.getStatus();
                    mCurrent = null;
                    if (mListener != null) {
                        mListener.onDLError(id, -1);
                    }
                    next();
                    return;
                }
                entity.nPercent = 100 * part / STEPS;
                if (part < STEPS) {
                    if (mListener != null) {
                        mListener.onDLPosition(id, entity.nPercent);
                    }
                    step(entity, part + 1);
                } else {
                    entity.nStatus = VodDownLoadStatus.FINISH.getStatus();
                    mCurrent = null;
                    if (mListener != null) {
                        mListener.onDLFinish(id, entity.localPath);
                    }
                    next();
                }
            }
        }, STEP_MS);
    }

    private void next() {
        if (mCurrent != null || !mAutoNext) {
            return;
        }
        for (VodDownLoadEntity entity : mList) {
            if (entity.nStatus == VodDownLoadStatus.WAIT.getStatus()) {
                begin(entity);
                return;
            }
        }
    }

    private VodDownLoadEntity find(String vodId) {
        for (VodDownLoadEntity entity : mList) {
            if (entity.getDownLoadId().equals(vodId)) {
                return entity;
            }
        }
        return null;
    }

    private File file(String vodId) {
        return new File(mDir, vodId.replaceAll("[^A-Za-z0-9._-]", "_") + ".vod");
    }
}
