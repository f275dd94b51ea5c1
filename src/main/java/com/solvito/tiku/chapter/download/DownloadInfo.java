package com.solvito.tiku.chapter.download;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A course video handed to the player (CCPlayChapterActivity's "CCDownloadInfoList"): the video, its
 * course and lecture, the handout, its title, the exam sites it belongs to, the exam and the video's
 * size.
 */
public class DownloadInfo implements Parcelable {
	private final String videoId;
	private final int chapterCourseId;
	private final int lectureId;
	private final String lectureUrl;
	private final String title;
	private final int examSiteId;
	private final int parentSiteId;
	private final int subjectId;
	private final String videoSize;

	public DownloadInfo(String videoId, int chapterCourseId, int lectureId, String lectureUrl, String title,
			int examSiteId, int parentSiteId, int subjectId, String videoSize) {
		this.videoId = videoId;
		this.chapterCourseId = chapterCourseId;
		this.lectureId = lectureId;
		this.lectureUrl = lectureUrl;
		this.title = title;
		this.examSiteId = examSiteId;
		this.parentSiteId = parentSiteId;
		this.subjectId = subjectId;
		this.videoSize = videoSize;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		out.writeString(videoId);
		out.writeInt(chapterCourseId);
		out.writeInt(lectureId);
		out.writeString(lectureUrl);
		out.writeString(title);
		out.writeInt(examSiteId);
		out.writeInt(parentSiteId);
		out.writeInt(subjectId);
		out.writeString(videoSize);
	}

	public static final Creator<DownloadInfo> CREATOR = new Creator<DownloadInfo>() {
		@Override
		public DownloadInfo createFromParcel(Parcel in) {
			return new DownloadInfo(in.readString(), in.readInt(), in.readInt(), in.readString(), in.readString(),
					in.readInt(), in.readInt(), in.readInt(), in.readString());
		}

		@Override
		public DownloadInfo[] newArray(int size) {
			return new DownloadInfo[size];
		}
	};
}
