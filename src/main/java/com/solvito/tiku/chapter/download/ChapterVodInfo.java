package com.solvito.tiku.chapter.download;

/**
 * A recorded lesson of a VIP course that can be downloaded: its section, teacher, video (id,
 * address, length, size), handout (address, size) and order in the course.
 */
public class ChapterVodInfo {
	/**
	 * Plain public fields with no accessors. A reader that maps by name, such as Gson, needs these
	 * exact names.
	 */
	public int SectionId;
	public int SubjectId;
	public int SubjectParentId;
	public int VipTeacherId;
	public String SectionName;
	public String VideoUrl;
	public String VideoId;
	public int VideoDuration;
	public int VideoSize;
	public int LectureSize;
	public int OrderNum;
	public int State;
	public String LectureUrl;
	public String ModifiedDate;
	public String TeacherName;
}
