package com.gensee.entity;

import com.gensee.common.ServiceType;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): the parameters that name a recorded session
 * on the video service (site domain, session number or id, password) and the viewer.
 */
public class InitParam {
    private String domain;
    private String number;
    private String liveId;
    private String vodPwd;
    private String nickName;
    private long userId;
    private ServiceType serviceType;

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public void setVodPwd(String vodPwd) {
        this.vodPwd = vodPwd;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType serviceType) {
        this.serviceType = serviceType;
    }
}
