package com.gensee.download;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): one recorded session in the download list,
 * with its state, how far it got (percent and bytes) and the file it is written to.
 */
public class VodDownLoadEntity {
    private final String downLoadId;
    int nStatus = VodDownLoadStatus.WAIT.getStatus();
    int nPercent;
    long nLength;
    String localPath;

    VodDownLoadEntity(String downLoadId) {
        this.downLoadId = downLoadId;
    }

    public String getDownLoadId() {
        return downLoadId;
    }

    public int getnStatus() {
        return nStatus;
    }

    public int getnPercent() {
        return nPercent;
    }

    public long getnLength() {
        return nLength;
    }

    /** The session's title; the service gives none here, so its id. */
    public String getVodSubject() {
        return downLoadId;
    }

    public String getNickName() {
        return downLoadId;
    }
}
