package com.gensee.download;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the states of a download in the SDK's list.
 */
public enum VodDownLoadStatus {
    BEGIN(0), START(1), STOP(2), FAILED(3), FINISH(4), DENY(5), WAIT(6);

    private final int status;

    VodDownLoadStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
