/*
 * Carries one chapter download between the lists, the download sets and the player. The
 * constructors set its identity (video id, handout id and address, name, site, parent site,
 * subject). Only the longest constructor or the setters fill progress, state, size and queue time.
 * A Parcel carries only the identity fields and videoSize, which writeToParcel and CREATOR handle
 * in one shared order.
 */
package com.solvito.tiku.chapter.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A chapter video or handout to download: the chapter (video id, handout id and address, name,
 * size in KB, exam site and its top-level site, exam), and, once queued, its progress (percent and
 * text), its state (DownloadDataSet.STATE_*) and when it was queued; or a course video handed to
 * the player, with its size.
 */
public class DownloadInfo implements Parcelable {
	/**
	 * Key of the entry in a video download set; it starts as the empty string, as handoutURL does.
	 */
	private String videoId = "";
	private int chapterCourseId;
	/**
	 * Key of the entry in a handout download set, turned to text there, e.g. 15 becomes "15".
	 */
	private int handoutId;
	private String handoutURL = "";
	private String name;
	private int siteId;
	private int parentSiteId;
	private int subjectId;
	/**
	 * Size in KB, set only by the longest constructor or setChapterSize.
	 */
	private float chapterSize;
	private int progress;
	private String progressText;
	/**
	 * DownloadDataSet.next() only picks entries at STATE_WAIT (100), so a queued entry must carry
	 * that value; it is 0 until set.
	 */
	private int state;
	/**
	 * When the entry was queued, set only by the longest constructor.
	 */
	private long time;
	/** The video's size as the course lists show it (the player's list). */
	private String videoSize;

	public DownloadInfo() {
	}

	public DownloadInfo(String videoId, int chapterCourseId, int handoutId, String handoutURL, String name, int siteId,
			int parentSiteId, int subjectId) {
		this.videoId = videoId;
		this.chapterCourseId = chapterCourseId;
		this.handoutId = handoutId;
		this.handoutURL = handoutURL;
		this.name = name;
		this.siteId = siteId;
		this.parentSiteId = parentSiteId;
		this.subjectId = subjectId;
	}

	/** A course video handed to the player (CCPlayChapterActivity's "CCDownloadInfoList"). */
	public DownloadInfo(String videoId, int chapterCourseId, int lectureId, String lectureUrl, String title,
			int examSiteId, int parentSiteId, int subjectId, String videoSize) {
		// Uses the same slots as the eight-argument constructor, with the lecture id and address
		// filling the handout ones; only videoSize is added.
		this(videoId, chapterCourseId, lectureId, lectureUrl, title, examSiteId, parentSiteId, subjectId);
		this.videoSize = videoSize;
	}

	public DownloadInfo(String videoId, int progress, String progressText, int state, String name, int chapterCourseId,
			int handoutId, String handoutURL, int siteId, float chapterSize, int parentSiteId, int subjectId, long time) {
		// Reorders its arguments into the eight-argument form, then sets the queue fields that
		// only this constructor takes.
		this(videoId, chapterCourseId, handoutId, handoutURL, name, siteId, parentSiteId, subjectId);
		this.progress = progress;
		this.progressText = progressText;
		this.state = state;
		this.chapterSize = chapterSize;
		this.time = time;
	}

	public String getVideoId() {
		return videoId;
	}

	public void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public int getChapterCourseId() {
		return chapterCourseId;
	}

	public void setChapterCourseId(int chapterCourseId) {
		this.chapterCourseId = chapterCourseId;
	}

	/**
	 * DownloadDataSet turns this int into the string key of a handout set.
	 */
	public int getIntHandoutId() {
		return handoutId;
	}

	public void setHandoutId(int handoutId) {
		this.handoutId = handoutId;
	}

	public String getHandoutURL() {
		return handoutURL;
	}

	public void setHandoutURL(String handoutURL) {
		this.handoutURL = handoutURL;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSiteId() {
		return siteId;
	}

	public void setSiteId(int siteId) {
		this.siteId = siteId;
	}

	public int getParentSiteId() {
		return parentSiteId;
	}

	public void setParentSiteId(int parentSiteId) {
		this.parentSiteId = parentSiteId;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public float getChapterSize() {
		return chapterSize;
	}

	public void setChapterSize(float chapterSize) {
		this.chapterSize = chapterSize;
	}

	public int getProgress() {
		return progress;
	}

	/**
	 * The percent and its display text are always set together.
	 */
	public void setProgress(int progress, String progressText) {
		this.progress = progress;
		this.progressText = progressText;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Order must match the reads in createFromParcel; progress, progressText, state,
		// chapterSize and time are not written, so a parcelled copy has them at 0 or null.
		out.writeString(videoId);
		out.writeInt(chapterCourseId);
		out.writeInt(handoutId);
		out.writeString(handoutURL);
		out.writeString(name);
		out.writeInt(siteId);
		out.writeInt(parentSiteId);
		out.writeInt(subjectId);
		// videoSize may be null; writeString accepts that and readString gives null back.
		out.writeString(videoSize);
	}

	public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
		@Override
		public DownloadInfo createFromParcel(Parcel in) {
			// Reads in write order through the nine-argument constructor, so the lecture slots
			// refill handoutId and handoutURL.
			return new DownloadInfo(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(),
					in.readInt(), in.readInt(), in.readInt(), in.readString());
		}

		@Override
		public DownloadInfo[] newArray(int size) {
			return new DownloadInfo[size];
		}
	};
}
