/*
 * Binds a flattened tree of chapter entries, up to three levels deep, to list rows, and drives
 * downloads of videos or handouts for them. Each row shows a caption, an expand or fold indicator,
 * a size and a download button. The button's label comes from DataSetVadio in video mode or from
 * DataSetHandout in handout mode. treeElementList is the visible row list, which notifyExapanded
 * grows and shrinks in place. treeElementList0 is a shallow copy of the list as it was handed in,
 * used by the lookup helpers. A download click passes permission, network and mobile-data checks,
 * then getDownloadChildList gathers the entry and its uploaded descendants, and each one is queued
 * through AddVadioDownloadTask or AddHandoutDownloadTask.
 */
package com.solvito.newer.tiku.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.colorUi.widget.ColorImageView;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.inter.OnDialogListener;
import com.solvito.newer.tiku.test_activity.PermissionsActivity;
import com.solvito.newer.tiku.tools.DialogUtils;
import com.solvito.tiku.chapter.download.DownloadChapterService;
import com.solvito.tiku.chapter.download.DownloadHandoutService;
import com.solvito.tiku.chapter.download.DownloadInfo;
import com.solvito.tiku.chapter.util.DataSetHandout;
import com.solvito.tiku.chapter.util.DataSetVadio;
import com.solvito.tiku.chapter.util.ParamsUtil;
import com.solvito.tiku.info.TreeElementInfo;
import com.solvito.tiku.util.PermissionsChecker;
import com.solvito.tiku.util.ToastUtils;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.DownloadAnimate;
import com.solvito.tiku.view.MyToast;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Adapter whose row indexes map one-to-one onto treeElementList, so any change to that list must
 * be followed by notifyDataSetChanged for the list view to stay in step.
 */
public class ChapterDownTreeAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private Activity context;
	private DownloadChapterService.DownloadBinder chapterBinder;
	/**
	 * Set to true the first time the mobile-data warning dialog is shown. From then on, download
	 * clicks on a non-WIFI network queue straight away for the lifetime of this adapter, even if
	 * that first dialog was cancelled.
	 */
	private boolean isFirstWorning;
	/**
	 * Container handed to DownloadAnimate for the fly-to-download effect; only the ViewGroup
	 * constructor sets it, so it stays null when the Handler constructor is used.
	 */
	private ViewGroup root;
	/**
	 * Visible rows in display order. notifyExapanded inserts and removes entries here, and the
	 * icon click listeners built in getView keep a reference to the list that was current when
	 * they were bound.
	 */
	public List<TreeElementInfo> treeElementList;
	/**
	 * True selects video mode (DataSetVadio, videoId, M sizes); false selects handout mode
	 * (DataSetHandout, lectureId, K sizes).
	 */
	private boolean isVedio = true;
	private int mPlayIcon;
	/**
	 * Receives an empty message with what 0 after every expand or collapse; only the first
	 * constructor sets it.
	 */
	private Handler mHandler;
	/**
	 * Shallow copy of the list taken at construction or in setList. Later expansions do not change
	 * which entries it holds, but it shares the same entry objects as treeElementList.
	 */
	private List<TreeElementInfo> treeElementList0;
	private DownloadHandoutService.DownloadBinder handoutBinder;
	protected static final String myposition = null;
	protected Bundle bundle;
	/**
	 * Keeps the caller's list as the live row list, snapshots it into treeElementList0, then
	 * pushes buy state down the tree through setData.
	 */
	public ChapterDownTreeAdapter(Activity context,
                                  List<TreeElementInfo> treeElementList1, boolean isVedio,
                                  Handler mHandler) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		this.treeElementList = treeElementList1;
		treeElementList0 = new ArrayList<TreeElementInfo>();
		for (int i = 0; i < this.treeElementList.size(); i++) {
			treeElementList0.add(this.treeElementList.get(i));
		}
		this.isVedio = isVedio;
		this.mHandler = mHandler;
		setData();
	}

	/**
	 * Same setup as the Handler constructor, but stores a root for the download animation and
	 * leaves mHandler null, so expand and collapse send no message.
	 */
	public ChapterDownTreeAdapter(Activity context,
			List<TreeElementInfo> treeElementList1, boolean isVedio,ViewGroup root) {
		this.context = context;
		this.root=root;
		mInflater = LayoutInflater.from(context);
		this.treeElementList = treeElementList1;
		treeElementList0 = new ArrayList<TreeElementInfo>();
		for (int i = 0; i < this.treeElementList.size(); i++) {
			treeElementList0.add(this.treeElementList.get(i));
		}
		this.isVedio = isVedio;
		setData();
	}

	/**
	 * AddVadioDownloadTask checks this binder to decide between broadcasting to a running service
	 * and starting DownloadChapterService; while it is null, every video task starts the service.
	 */
	public void setChapterBinder(DownloadChapterService.DownloadBinder chapterBinder) {
		this.chapterBinder = chapterBinder;
	}
	
	/**
	 * Replaces both the live list and the snapshot and reapplies buy state; it does not call
	 * notifyDataSetChanged, so the caller must refresh the view.
	 */
	public void setList(List<TreeElementInfo> treeElementList1, boolean isVedio) {
		this.treeElementList = treeElementList1;
		treeElementList0 = new ArrayList<TreeElementInfo>();
		for (int i = 0; i < this.treeElementList.size(); i++) {
			treeElementList0.add(this.treeElementList.get(i));
		}
		this.isVedio = isVedio;
		setData();
	}
	
	/**
	 * Copies each entry's BuyState onto its children and grandchildren, so every row in a
	 * top-level subtree carries the state of the entry it is nested under.
	 */
	private void setData() {
		if (isVedio) {
			mPlayIcon = R.attr.new_chapter_play_icon;
		} else {
			mPlayIcon = R.attr.new_chapter_play_icon;
		}

		// Only the entries currently in treeElementList act as sources, and the walk stops two
		// levels below each of them; deeper descendants are not touched.
		for (int i = 0; i < treeElementList.size(); i++) {
			TreeElementInfo tei = treeElementList.get(i);
			if (tei.getChildList() != null) {
				for (int j = 0; j < tei.getChildList().size(); j++) {
					tei.getChildList().get(j).setBuyState(tei.BuyState);
					if (tei.getChildList().get(j).getChildList() != null) {
						for (int k = 0; k < tei.getChildList().get(j)
								.getChildList().size(); k++) {
							tei.getChildList().get(j).getChildList().get(k)
									.setBuyState(tei.BuyState);
						}
					}
				}
			}
		}
	}

	/**
	 * Builds or recycles a row, then sets connector lines, the download button's look, the size
	 * text, the indicator icon and the click handlers, all from the entry at this position.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		ViewHolder holder;
		// On first inflation the child views are looked up once and kept in a ViewHolder stored as
		// the row's tag; recycled rows read them back, so every branch below must set every
		// property it touches or stale values from another entry remain.
		if (rowView == null) {
			rowView = mInflater.inflate(
					R.layout.new_adapter_treedownloader_chapter_item, null);
			holder = new ViewHolder();

			holder.caption = (TextView) rowView.findViewById(R.id.caption);
			holder.icon = (ColorImageView) rowView.findViewById(R.id.icon);
			holder.IvLine1 = rowView.findViewById(R.id.line1);
			holder.IvLine2 = rowView.findViewById(R.id.line2);
			holder.Line3 = (TextView) rowView.findViewById(R.id.line3);
			holder.Line4 = (TextView) rowView.findViewById(R.id.line4);
			holder.tvPractice = (ColorTextView) rowView
					.findViewById(R.id.btn_practice);
			holder.progressBar = (ProgressBar) rowView
					.findViewById(R.id.progress);
			holder.quantity = (TextView) rowView.findViewById(R.id.quantity);
			holder.framControl = rowView.findViewById(R.id.fram_control);
			rowView.setTag(holder);
		} else {
			holder = (ViewHolder) rowView.getTag();
		}
		
		// Final copy so the anonymous click listener and the posted Runnable can reach the holder.
		final ViewHolder holder1=holder;

		final TreeElementInfo treeElementInfo = treeElementList.get(position);
		// Looking at the next row tells whether this row is the last one before the next top-level
		// entry or the end of the list, which changes how its connector lines are drawn.
		TreeElementInfo treeElementInfo1 = null;
		if (treeElementList.size() - 1 > position) {
			treeElementInfo1 = treeElementList.get(position + 1);
		}

		// An expanded top-level entry shows the segment leading down to its children; a collapsed
		// one hides both segments and shows Line4 instead.
		if (treeElementInfo.isExpanded() && treeElementInfo.SiteLevel == 1) {
			holder.IvLine1.setVisibility(View.INVISIBLE);
			holder.IvLine2.setVisibility(View.VISIBLE);
			holder.Line3.setVisibility(View.VISIBLE);
			holder.Line4.setVisibility(View.GONE);
		}

		if (!treeElementInfo.isExpanded() && treeElementInfo.SiteLevel == 1) {
			holder.IvLine1.setVisibility(View.INVISIBLE);
			holder.IvLine2.setVisibility(View.INVISIBLE);
			holder.Line3.setVisibility(View.GONE);
			holder.Line4.setVisibility(View.VISIBLE);
		}

		// Nested rows start with both segments visible, since a following sibling or child usually
		// continues the line.
		if (treeElementInfo.SiteLevel != 1) {
			holder.IvLine1.setVisibility(View.VISIBLE);
			holder.IvLine2.setVisibility(View.VISIBLE);
			holder.Line3.setVisibility(View.VISIBLE);
			holder.Line4.setVisibility(View.GONE);
		}

		// A collapsed nested row followed by a top-level row, or by nothing, ends its group, so
		// its lower segment is hidden and Line4 is shown.
		if (treeElementInfo.SiteLevel != 1 && !treeElementInfo.isExpanded()) {
			if (treeElementInfo1 == null || treeElementInfo1.SiteLevel == 1) {
				holder.IvLine1.setVisibility(View.VISIBLE);
				holder.IvLine2.setVisibility(View.INVISIBLE);
				holder.Line3.setVisibility(View.GONE);
				holder.Line4.setVisibility(View.VISIBLE);
			}
		}
		
		holder.Line3.setVisibility(View.GONE);
		
		if (treeElementInfo.getIsGuide()==1) {
			holder.progressBar.setVisibility(View.INVISIBLE);
		}else{
			holder.progressBar.setVisibility(View.VISIBLE);
		}
		
		// Both the icon and the surrounding frame toggle expansion; the listener captures the
		// position at bind time.
		holder.icon
				.setOnClickListener(new TreeElementIconClickListener(context,
						treeElementList, position));
		holder.framControl
				.setOnClickListener(new TreeElementIconClickListener(context,
						treeElementList, position));
		
		// Video mode. A state of 400 from DataSetVadio is the one this adapter treats as finished,
		// shown as "已下载" (downloaded) with the button disabled.
		if (isVedio) {
			
			int videoState = DataSetVadio
					.getDownloadStateById(treeElementInfo
							.getVideoId());
			if (videoState == 400) {
				holder.tvPractice
						.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
				holder.tvPractice.setColorResource(R.attr.new_wenzi_zhong);
				holder.tvPractice.setText("已下载");
				holder.tvPractice.setEnabled(false);
			} else {

				// An existing download record without state 400 counts as queued or running; that
				// case falls to the "下载中" (downloading) branch, where the button stays enabled.
				boolean hasDownloadTask = DataSetVadio
						.hasDownloadInfo(treeElementInfo
								.getVideoId());
				if (!hasDownloadTask) {

					// A top-level entry with no videoId of its own takes its label from its
					// descendants. Children with a videoId must each be at 400, and for children
					// without one every grandchild must be at 400. Example: child A at 400 and
					// child B with grandchildren at 400 and 0 stops at B's second grandchild, so
					// the button is green "下载" (download). A child with neither a videoId nor
					// children is skipped, and an empty child list leaves completed true.
					if (treeElementInfo.getSiteLevel() == 1) {

						if (TextUtils.isEmpty(treeElementInfo.getVideoId())) {

							if (treeElementInfo.isHasChild()) {
								// The cast requires getChildList to return an ArrayList when
								// isHasChild is true.
								ArrayList<TreeElementInfo> childlist1 = (ArrayList<TreeElementInfo>) treeElementInfo
										.getChildList();
								boolean completed = true;
								for (int i = 0; i < childlist1.size(); i++) {
									if (TextUtils.isEmpty(childlist1.get(i)
											.getVideoId())) {

										if (childlist1.get(i).isHasChild()) {
											ArrayList<TreeElementInfo> childlist2 = (ArrayList<TreeElementInfo>) childlist1
													.get(i).getChildList();
											for (int j = 0; j < childlist2
													.size(); j++) {
												int state2 = DataSetVadio
														.getDownloadStateById(childlist2
																.get(j)
																.getVideoId());
												if (state2 != 400) {
													completed = false;
													break;
												}
											}
											// Propagates the inner break so the outer loop stops
											// at the first unfinished grandchild.
											if (!completed) {
												break;
											}
										}

									} else {
										int state1 = DataSetVadio
												.getDownloadStateById(childlist1
														.get(i).getVideoId());
										if (state1 != 400) {
											completed = false;
											break;
										}

									}


								}
								if (completed) {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_zhong);
									holder.tvPractice.setText("已下载");
									holder.tvPractice.setEnabled(false);
								} else {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_green_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_bai);
									holder.tvPractice.setText("下载");
									holder.tvPractice.setEnabled(true);
								}
							} else {
								holder.tvPractice
										.setBackgroundResource(R.drawable.new_btn_green_download_bg);
								holder.tvPractice
										.setColorResource(R.attr.new_wenzi_bai);
								holder.tvPractice.setText("下载");
								holder.tvPractice.setEnabled(true);
							}

						} else {
							holder.tvPractice
									.setBackgroundResource(R.drawable.new_btn_green_download_bg);
							holder.tvPractice
									.setColorResource(R.attr.new_wenzi_bai);
							holder.tvPractice.setText("下载");
							holder.tvPractice.setEnabled(true);
						}

					} else if (treeElementInfo.getSiteLevel() == 2) {

						// A second-level entry without a videoId checks only its direct children's
						// states, one level deep.
						if (TextUtils.isEmpty(treeElementInfo.getVideoId())) {

							if (treeElementInfo.isHasChild()) {
								ArrayList<TreeElementInfo> childlist1 = (ArrayList<TreeElementInfo>) treeElementInfo
										.getChildList();
								boolean completed = true;
								for (int i = 0; i < childlist1.size(); i++) {
									int state1 = DataSetVadio
											.getDownloadStateById(childlist1.get(
													i).getVideoId());
									if (state1 != 400) {
										completed = false;
										break;
									}
								}
								if (completed) {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_zhong);
									holder.tvPractice.setText("已下载");
									holder.tvPractice.setEnabled(false);
								} else {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_green_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_bai);
									holder.tvPractice.setText("下载");
									holder.tvPractice.setEnabled(true);
								}
							} else {
								holder.tvPractice
										.setBackgroundResource(R.drawable.new_btn_green_download_bg);
								holder.tvPractice
										.setColorResource(R.attr.new_wenzi_bai);
								holder.tvPractice.setText("下载");
								holder.tvPractice.setEnabled(true);
							}

						} else {
							holder.tvPractice
									.setBackgroundResource(R.drawable.new_btn_green_download_bg);
							holder.tvPractice
									.setColorResource(R.attr.new_wenzi_bai);
							holder.tvPractice.setText("下载");
							holder.tvPractice.setEnabled(true);
						}

					} else {
						holder.tvPractice
								.setBackgroundResource(R.drawable.new_btn_green_download_bg);
						holder.tvPractice
								.setColorResource(R.attr.new_wenzi_bai);
						holder.tvPractice.setText("下载");
						holder.tvPractice.setEnabled(true);
					}
					Log.v("ChapterTreeViewAdapter",
							"未下载= " + treeElementInfo.getVideoId());
				} else {
					Log.v("ChapterTreeViewAdapter",
							"下载中= " + treeElementInfo.getVideoId());
					holder.tvPractice
							.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
					holder.tvPractice.setColorResource(R.attr.new_wenzi_zhong);
					holder.tvPractice.setText("下载中");
					holder.tvPractice.setEnabled(true);
				}
			}
		} else {

			// Handout mode mirrors the video logic, but records are keyed by lectureId converted
			// to a String, and lecture URL emptiness decides whether an entry is labelled from its
			// children.
			int downloadState = DataSetHandout.getDownloadStateById(treeElementInfo.getLectureId()+"");
			if (downloadState == 400) {

				holder.tvPractice
						.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
				holder.tvPractice.setColorResource(R.attr.new_wenzi_zhong);
				holder.tvPractice.setText("已下载");
				holder.tvPractice.setEnabled(false);

			} else {

				boolean hasDownloadTask = DataSetHandout
						.hasDownloadInfo(treeElementInfo.getLectureId() + "");
				if (!hasDownloadTask) {
					

					if (treeElementInfo.getSiteLevel() == 1) {

						if (TextUtils.isEmpty(treeElementInfo.getLectureURL())) {

							// Same aggregation as in video mode: children with a lecture URL are
							// checked directly, and children without one are checked through their
							// own children. An empty child list counts as complete.
							if (treeElementInfo.isHasChild()) {
								ArrayList<TreeElementInfo> childlist1 = (ArrayList<TreeElementInfo>) treeElementInfo
										.getChildList();
								boolean completed = true;
								for (int i = 0; i < childlist1.size(); i++) {
									if (TextUtils.isEmpty(childlist1.get(i)
											.getLectureURL())) {
										
										if (childlist1.get(i).isHasChild()) {
											ArrayList<TreeElementInfo> childlist2=(ArrayList<TreeElementInfo>) childlist1.get(i).getChildList();
											for (int j = 0; j < childlist2.size(); j++) {
												int state2 = DataSetHandout.getDownloadStateById(childlist2.get(j).getLectureId()+"");
												if (state2!=400) {
													completed=false;
													break;
												}
											}
											if (!completed) {
												break;
											}
										}
										
									} else{
										int state1 = DataSetHandout
												.getDownloadStateById(childlist1
														.get(i).getLectureId()
														+ "");
										if (state1 != 400) {
											completed = false;
											break;
										}

									}

									
								}
								if (completed) {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_zhong);
									holder.tvPractice.setText("已下载");
									holder.tvPractice.setEnabled(false);
								} else {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_green_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_bai);
									holder.tvPractice.setText("下载");
									holder.tvPractice.setEnabled(true);
								}
							} else {
								holder.tvPractice
										.setBackgroundResource(R.drawable.new_btn_green_download_bg);
								holder.tvPractice
										.setColorResource(R.attr.new_wenzi_bai);
								holder.tvPractice.setText("下载");
								holder.tvPractice.setEnabled(true);
							}

						} else {
							holder.tvPractice
									.setBackgroundResource(R.drawable.new_btn_green_download_bg);
							holder.tvPractice
									.setColorResource(R.attr.new_wenzi_bai);
							holder.tvPractice.setText("下载");
							holder.tvPractice.setEnabled(true);
						}

					} else if (treeElementInfo.getSiteLevel() == 2) {

						// A second-level handout entry without a URL checks only its direct
						// children.
						if (TextUtils.isEmpty(treeElementInfo.getLectureURL())) {

							if (treeElementInfo.isHasChild()) {
								ArrayList<TreeElementInfo> childlist1 = (ArrayList<TreeElementInfo>) treeElementInfo
										.getChildList();
								boolean completed = true;
								for (int i = 0; i < childlist1.size(); i++) {
									int state1 = DataSetHandout
											.getDownloadStateById(childlist1
													.get(i).getLectureId()
													+ "");
									if (state1 != 400) {
										completed = false;
										break;
									}
								}
								if (completed) {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_zhong);
									holder.tvPractice.setText("已下载");
									holder.tvPractice.setEnabled(false);
								} else {
									holder.tvPractice
											.setBackgroundResource(R.drawable.new_btn_green_download_bg);
									holder.tvPractice
											.setColorResource(R.attr.new_wenzi_bai);
									holder.tvPractice.setText("下载");
									holder.tvPractice.setEnabled(true);
								}
							} else {
								holder.tvPractice
										.setBackgroundResource(R.drawable.new_btn_green_download_bg);
								holder.tvPractice
										.setColorResource(R.attr.new_wenzi_bai);
								holder.tvPractice.setText("下载");
								holder.tvPractice.setEnabled(true);
							}

						} else {
							holder.tvPractice
									.setBackgroundResource(R.drawable.new_btn_green_download_bg);
							holder.tvPractice
									.setColorResource(R.attr.new_wenzi_bai);
							holder.tvPractice.setText("下载");
							holder.tvPractice.setEnabled(true);
						}

					} else {
						holder.tvPractice
								.setBackgroundResource(R.drawable.new_btn_green_download_bg);
						holder.tvPractice
								.setColorResource(R.attr.new_wenzi_bai);
						holder.tvPractice.setText("下载");
						holder.tvPractice.setEnabled(true);
					}

				} else {
					// An existing handout record that is not at 400 shows the grey "下载中"
					// (downloading) label.
					holder.tvPractice
							.setBackgroundResource(R.drawable.new_btn_grey_download_bg);
					holder.tvPractice.setColorResource(R.attr.new_wenzi_zhong);
					holder.tvPractice.setText("下载中");
					holder.tvPractice.setEnabled(true);
				}
			}

		}
		holder.progressBar.setVisibility(View.GONE);
		// An isUpload value of 0 hides the download button and shows "未上线" in the size slot. Any
		// other value shows the button and the chapter size, which is multiplied by 1024 before
		// going to ParamsUtil; video rows get an " M" suffix and handout rows a " K" suffix.
		if (treeElementInfo.getIsUpload() == 0) {
			holder.tvPractice.setVisibility(View.GONE);
			holder.quantity.setText("未上线");
		} else {
			holder.tvPractice.setVisibility(View.VISIBLE);
			if (isVedio) {
				holder.quantity
						.setText(ParamsUtil.byteToM(treeElementInfo
								.getChapterSize() * 1024) + " M");
			} else {
				holder.quantity
						.setText(ParamsUtil.byteToKb(treeElementInfo
								.getChapterSize() * 1024) + " K");
			}
		}

		holder.caption.setText(treeElementInfo.getExamSiteName());
		// The indicator depends on level and expansion: top-level and deeper entries use different
		// expand and fold icons, and leaves get the plain indicator.
		if (treeElementInfo.isHasChild() == true) {

			if (treeElementInfo.isExpanded()) {
				if(treeElementInfo.getSiteLevel() == 1){
					holder.icon.setImageRes(R.attr.new_indicator1_expand);
				} else {
					holder.icon.setImageRes(R.attr.new_indicator2_expand);
				}
			} else {
				if(treeElementInfo.getSiteLevel() == 1){
					holder.icon.setImageRes(R.attr.new_indicator1_fold);
				} else {
					holder.icon.setImageRes(R.attr.new_indicator2_fold);
				}
			}
		} else {
			holder.icon.setImageRes(R.attr.new_indicator);
		}
		// Guide entries always get the guide icon, whatever the branch above chose.
		if (treeElementInfo.getIsGuide()==1) {
			holder.icon.setImageRes(R.attr.new_learning_guide);
		}
		// Handles a download tap, with three routes depending on API level and whether all-files
		// access is already granted; each route ends in the same queue-or-warn logic.
		holder.tvPractice.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// On API 30 and above, MANAGE_EXTERNAL_STORAGE is requested through XXPermissions
				// first, and the download logic runs in onGranted only when every requested
				// permission was granted.
				if (Build.VERSION.SDK_INT >= 30){
					if (!XXPermissions.isGranted(context, "android.permission.MANAGE_EXTERNAL_STORAGE")){
						XXPermissions.with(context)
								.permission("android.permission.MANAGE_EXTERNAL_STORAGE")
								.request(new OnPermissionCallback() {

							@Override
							public void onGranted(List<String> permissions, boolean all) {
								if (all){
									String[] PERMISSIONS = {
											Manifest.permission.READ_EXTERNAL_STORAGE,
											Manifest.permission.WRITE_EXTERNAL_STORAGE
									};
									if (Build.VERSION.SDK_INT >= 30) {
										PERMISSIONS = new String[]{
												Manifest.permission.READ_EXTERNAL_STORAGE,
												Manifest.permission.WRITE_EXTERNAL_STORAGE
										};
									}
									// If the read and write storage permissions are still missing,
									// PermissionsActivity is launched with request code 0 and
									// nothing is queued on this tap, so the user has to tap again
									// after granting.
									if (new PermissionsChecker(context).lacksPermissions(PERMISSIONS)) { //如果没授权
										PermissionsActivity.startActivityForResult(context, 0, PERMISSIONS);
									} else {
										if (isVedio) {
											Log.v("DownloadChapterService", "reeElement.getVideoId() = " + treeElementInfo.getVideoId());
											// An existing record for this entry means it is
											// already queued, so the only feedback is the
											// "已添加至下载列表" (added to download list) toast.
											boolean b = DataSetVadio.hasDownloadInfo(treeElementInfo.getVideoId());
											if (b) {
												MyToast.show(context, "已添加至下载列表", 0);
											} else {
												boolean netWorkConnected = Utils.isNetConnected(context);
												if (!netWorkConnected) {
													MyToast.show(context, R.string.no_net_work_message, 0);
												} else {
													String type = Utils.getNetworkType(context);
													// On a non-WIFI network the first warning shows the
													// dialog and returns; queuing then happens only from
													// the dialog's continue button.
													if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
														isFirstWorning = true;
														showCancelDialog(treeElementInfo, true);
														return;
													}
													// The entry and its uploaded descendants are queued
													// one by one. Entries with an empty videoId are
													// skipped, and each queued item plays its own
													// animation from the button's screen position.
													List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);
													for (int i = 0; i < downloadInfoList.size(); i++) {
														DownloadInfo info = downloadInfoList.get(i);
														if (!info.getVideoId().equals("")) {
															int[] targetPoint = new int[2];
															holder1.tvPractice.getLocationOnScreen(targetPoint);
															DownloadAnimate.newInstance(root,"",targetPoint).play();
															AddVadioDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
														}
													}
												}
											}

										} else {
											boolean b = DataSetHandout.hasDownloadInfo(treeElementInfo.getLectureId() + "");
											if (b) {
												MyToast.show(context, "已添加至下载列表", 0);
											} else {
												boolean netWorkConnected = Utils.isNetConnected(context);
												if (!netWorkConnected) {
													MyToast.show(context, R.string.no_net_work_message, 0);
												} else {
													String type = Utils.getNetworkType(context);
													if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
														isFirstWorning = true;
														showCancelDialog(treeElementInfo, false);
														return;
													}
													// Handout queuing filters on a non-empty lecture URL
													// and takes the animation start from the button's
													// position in its window rather than on the screen.
													List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);

														for (int i = 0; i < downloadInfoList.size(); i++) {
															DownloadInfo info = downloadInfoList.get(i);
															if (!info.getHandoutURL().equals("")) {
																int[] targetPoint = new int[2];
																holder1.tvPractice.getLocationInWindow(targetPoint);
																DownloadAnimate.newInstance(root,"",targetPoint).play();
																AddHandoutDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
															}
														}

												}
											}
										}
									}

								}
							}

							// A permanent denial opens the system permission settings for the app;
							// any other denial only shows a failure toast.
							@Override
							public void onDenied(List<String> permissions, boolean never) {
								if (never){
									ToastUtils.showToast(context,"被永久拒绝授权，请手动授予媒体存储权限",0);
									// 如果是被永久拒绝就跳转到应用权限系统设置页面
									XXPermissions.startPermissionActivity(context, permissions);
								}else {
									ToastUtils.showToast(context,"获取媒体存储权限失败",0);
								}

							}
						});
					} else{
						// API 30 and above with all-files access already granted: the same legacy
						// storage check and queuing run directly, without a permission request.
						String[] PERMISSIONS = {
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						};
						if (Build.VERSION.SDK_INT >= 30) {
							PERMISSIONS = new String[]{
									Manifest.permission.READ_EXTERNAL_STORAGE,
									Manifest.permission.WRITE_EXTERNAL_STORAGE
							};
						}
						if (new PermissionsChecker(context).lacksPermissions(PERMISSIONS)) { //如果没授权
							PermissionsActivity.startActivityForResult(context, 0, PERMISSIONS);
						} else {
							if (isVedio) {
								Log.v("DownloadChapterService", "reeElement.getVideoId() = " + treeElementInfo.getVideoId());
								boolean b = DataSetVadio.hasDownloadInfo(treeElementInfo.getVideoId());
								if (b) {
									MyToast.show(context, "已添加至下载列表", 0);
								} else {
									boolean netWorkConnected = Utils.isNetConnected(context);
									if (!netWorkConnected) {
										MyToast.show(context, R.string.no_net_work_message, 0);
									} else {
										String type = Utils.getNetworkType(context);
										if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
											isFirstWorning = true;
											showCancelDialog(treeElementInfo, true);
											return;
										}
										List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);
										for (int i = 0; i < downloadInfoList.size(); i++) {
											DownloadInfo info = downloadInfoList.get(i);
											if (!info.getVideoId().equals("")) {
												int[] targetPoint = new int[2];
												holder1.tvPractice.getLocationOnScreen(targetPoint);
												DownloadAnimate.newInstance(root,"",targetPoint).play();
												AddVadioDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
											}
										}
									}
								}

							} else {
								boolean b = DataSetHandout.hasDownloadInfo(treeElementInfo.getLectureId() + "");
								if (b) {
									MyToast.show(context, "已添加至下载列表", 0);
								} else {
									boolean netWorkConnected = Utils.isNetConnected(context);
									if (!netWorkConnected) {
										MyToast.show(context, R.string.no_net_work_message, 0);
									} else {
										String type = Utils.getNetworkType(context);
										if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
											isFirstWorning = true;
											showCancelDialog(treeElementInfo, false);
											return;
										}
										List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);

										for (int i = 0; i < downloadInfoList.size(); i++) {
											DownloadInfo info = downloadInfoList.get(i);
											if (!info.getHandoutURL().equals("")) {
												int[] targetPoint = new int[2];
												holder1.tvPractice.getLocationInWindow(targetPoint);
												DownloadAnimate.newInstance(root,"",targetPoint).play();
												AddHandoutDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
											}
										}

									}
								}
							}
						}
					}
				}else {
					// Below API 30 there is no all-files permission to request, so the flow goes
					// straight to the read and write storage check.
					String[] PERMISSIONS = {
							Manifest.permission.READ_EXTERNAL_STORAGE,
							Manifest.permission.WRITE_EXTERNAL_STORAGE
					};
					if (Build.VERSION.SDK_INT >= 30) {
						PERMISSIONS = new String[]{
								Manifest.permission.READ_EXTERNAL_STORAGE,
								Manifest.permission.WRITE_EXTERNAL_STORAGE
						};
					}
					if (new PermissionsChecker(context).lacksPermissions(PERMISSIONS)) { //如果没授权
						PermissionsActivity.startActivityForResult(context, 0, PERMISSIONS);
					} else {
						if (isVedio) {
							Log.v("DownloadChapterService", "reeElement.getVideoId() = " + treeElementInfo.getVideoId());
							boolean b = DataSetVadio.hasDownloadInfo(treeElementInfo.getVideoId());
							if (b) {
								MyToast.show(context, "已添加至下载列表", 0);
							} else {
								boolean netWorkConnected = Utils.isNetConnected(context);
								if (!netWorkConnected) {
									MyToast.show(context, R.string.no_net_work_message, 0);
								} else {
									String type = Utils.getNetworkType(context);
									if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
										isFirstWorning = true;
										showCancelDialog(treeElementInfo, true);
										return;
									}
									List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);
									for (int i = 0; i < downloadInfoList.size(); i++) {
										DownloadInfo info = downloadInfoList.get(i);
										if (!info.getVideoId().equals("")) {
											int[] targetPoint = new int[2];
											holder1.tvPractice.getLocationOnScreen(targetPoint);
											DownloadAnimate.newInstance(root,"",targetPoint).play();
											AddVadioDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
										}
									}
								}
							}

						} else {
							boolean b = DataSetHandout.hasDownloadInfo(treeElementInfo.getLectureId() + "");
							if (b) {
								MyToast.show(context, "已添加至下载列表", 0);
							} else {
								boolean netWorkConnected = Utils.isNetConnected(context);
								if (!netWorkConnected) {
									MyToast.show(context, R.string.no_net_work_message, 0);
								} else {
									String type = Utils.getNetworkType(context);
									if (!"WIFI".equalsIgnoreCase(type) && !isFirstWorning) {
										isFirstWorning = true;
										showCancelDialog(treeElementInfo, false);
										return;
									}
									List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);

									for (int i = 0; i < downloadInfoList.size(); i++) {
										DownloadInfo info = downloadInfoList.get(i);
										if (!info.getHandoutURL().equals("")) {
											int[] targetPoint = new int[2];
											holder1.tvPractice.getLocationInWindow(targetPoint);
											DownloadAnimate.newInstance(root,"",targetPoint).play();
											AddHandoutDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
										}
									}

								}
							}
						}
					}
				}
			}
		});
		// Posted so that it runs after layout, when the row's child views have measured heights;
		// it sizes the IvLine2 connector to span the row.
		holder.framControl.post(new Runnable() {
			public void run() {
				int height = 0;
				// A height of -1 means not yet measured. The first measurement is stored on the
				// entry and reused on every later bind, even if the row's content height changes.
				// Example at density 2: 90 (45dp) + 30 quantity + 40 caption - 30 (15dp) - 40 icon
				// = 90 px.
				if (treeElementInfo.getHeight() == -1) {
					height = getHeight() - Utils.dip2px(context, 15)
							- holder1.icon.getHeight();
					treeElementInfo.setHeight(height);
				} else {
					height = treeElementInfo.getHeight();
				}
				ViewGroup.LayoutParams lp = holder1.IvLine2.getLayoutParams();
				lp.height = height;
				holder1.IvLine2.setLayoutParams(lp);
			};

			// Adds a fixed 45dp to the heights of the quantity and caption views, plus the
			// progress bar's height only while it is not GONE.
			private int getHeight() {
				int h = 0;
				h += Utils.dip2px(context, 45);
				h += holder1.quantity.getHeight();
				h += holder1.caption.getHeight();
				if (holder1.progressBar.getVisibility() != View.GONE) {
					h += holder1.progressBar.getHeight();
				}
				return h;
			}
		});
		return rowView;
	}
	
	/**
	 * Walks the snapshot's top-level entries in order. For each one it rebuilds the list as that
	 * entry plus all its children and grandchildren, and returns the first group containing an
	 * entry whose lectureId matches. With no match, the group built on the last pass is returned;
	 * with an empty snapshot, the list is empty.
	 */
	protected ArrayList<DownloadInfo> getListDownloadInfo1(int linktureId) {
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		boolean isTarget = false;
		DownloadInfo info = new DownloadInfo();
		for (int i = 0; i < treeElementList0.size(); i++) {
			// Clearing at the start of each pass keeps only the current top-level group in the
			// result.
			list.clear();
			
			
			if (linktureId==treeElementList0.get(i).getLectureId()) {
				isTarget = true;
			}
			
			info = new DownloadInfo(treeElementList0.get(i).getVideoId(),
					treeElementList0.get(i).getChapterCourseId(), treeElementList0
							.get(i).getLectureId(),
					treeElementList0.get(i).getLectureURL(),
					treeElementList0.get(i).getExamSiteName(), treeElementList0
							.get(i).getExamSiteId(), getParentSiteId(treeElementList0.get(i)), ExamApplication
							.getSubjectID());
			list.add(info);

			List<TreeElementInfo> childlist1 = treeElementList0.get(i).getChildList();
			if (childlist1 != null && childlist1.size() != 0) {

				for (int j = 0; j < childlist1.size(); j++) {
					if (linktureId==childlist1.get(j).getLectureId()) {
						isTarget = true;
					}
					info = new DownloadInfo(childlist1.get(j).getVideoId(),
							childlist1.get(j).getChapterCourseId(), childlist1
									.get(j).getLectureId(),
							childlist1.get(j).getLectureURL(), childlist1.get(j)
									.getExamSiteName(), childlist1.get(j)
									.getExamSiteId(), getParentSiteId(childlist1.get(j)), ExamApplication
									.getSubjectID());
					list.add(info);

					List<TreeElementInfo> childlist2 = childlist1.get(j).getChildList();
					if (childlist2 != null && childlist2.size() != 0) {

						for (int k = 0; k < childlist2.size(); k++) {
							if (linktureId==childlist2.get(k).getLectureId()) {
								isTarget = true;
							}
							info = new DownloadInfo(childlist2.get(k)
									.getVideoId(), childlist2.get(k)
									.getChapterCourseId(), childlist2.get(k)
									.getLectureId(), childlist2.get(k)
									.getLectureURL(), childlist2.get(k)
									.getExamSiteName(), childlist2.get(k)
									.getExamSiteId(), getParentSiteId(childlist2.get(k)), ExamApplication
									.getSubjectID());
							list.add(info);
						}

					}
				}
			}
			
			// isTarget is never reset, so the first matching group ends the walk.
			if (isTarget) {
				return list;
			}
		}

		return list;
	}

	
	
	/**
	 * Collects, in tree order, the entries from the first one whose chapterCourseId matches
	 * onward, stopping at the first non-matching top-level entry after collection has begun.
	 * Example: A(5) with children A1(5) and A2(5), then B(6); asking for 5 returns A, A1 and A2
	 * and stops at B. No match gives an empty list.
	 */
	protected ArrayList<DownloadInfo> getListDownloadInfo(int chapterCourse) {
		ArrayList<DownloadInfo> list = new ArrayList<DownloadInfo>();
		boolean isTarget = false;
		DownloadInfo info = new DownloadInfo();
		for (int i = 0; i < treeElementList0.size(); i++) {
			
			
			if (chapterCourse==treeElementList0.get(i).getChapterCourseId()) {
				isTarget = true;
				
				// A matching guide entry is returned alone, without its subtree.
				if (treeElementList0.get(i).getIsGuide()==1) {
					
					info = new DownloadInfo(treeElementList0.get(i).getVideoId(),
							treeElementList0.get(i).getChapterCourseId(), treeElementList0
									.get(i).getLectureId(),
							treeElementList0.get(i).getLectureURL(),
							treeElementList0.get(i).getExamSiteName(), treeElementList0
									.get(i).getExamSiteId(), getParentSiteId(treeElementList0.get(i)), ExamApplication
									.getSubjectID());
					list.add(info);
					return list;
				}
				
				info = new DownloadInfo(treeElementList0.get(i).getVideoId(),
						treeElementList0.get(i).getChapterCourseId(), treeElementList0
								.get(i).getLectureId(),
						treeElementList0.get(i).getLectureURL(),
						treeElementList0.get(i).getExamSiteName(), treeElementList0
								.get(i).getExamSiteId(), getParentSiteId(treeElementList0.get(i)), ExamApplication
								.getSubjectID());
				list.add(info);
			}else{
				// Ends the walk once collection has started and a top-level entry with a different
				// course is reached.
				if (isTarget) {
					return list;
				}
			}

			List<TreeElementInfo> childlist1 = treeElementList0.get(i).getChildList();
			if (childlist1 != null && childlist1.size() != 0) {

				for (int j = 0; j < childlist1.size(); j++) {
					// A child match also starts collection, so every later child and grandchild in
					// that group is included whatever its own course.
					if(chapterCourse==childlist1.get(j).getChapterCourseId()){
						isTarget=true;
					}
					info = new DownloadInfo(childlist1.get(j).getVideoId(),
							childlist1.get(j).getChapterCourseId(), childlist1
									.get(j).getLectureId(),
							childlist1.get(j).getLectureURL(), childlist1.get(j)
									.getExamSiteName(), childlist1.get(j)
									.getExamSiteId(), getParentSiteId(childlist1.get(j)), ExamApplication
									.getSubjectID());
					// Each child's record is built before its grandchildren are checked, so when
					// only a grandchild matches, that grandchild's parent is left out.
					if (isTarget) {
						list.add(info);
					}

					List<TreeElementInfo> childlist2 = childlist1.get(j).getChildList();
					if (childlist2 != null && childlist2.size() != 0) {

						for (int k = 0; k < childlist2.size(); k++) {
							if(chapterCourse==childlist2.get(k).getChapterCourseId()){
								isTarget=true;
							}
							info = new DownloadInfo(childlist2.get(k)
									.getVideoId(), childlist2.get(k)
									.getChapterCourseId(), childlist2.get(k)
									.getLectureId(), childlist2.get(k)
									.getLectureURL(), childlist2.get(k)
									.getExamSiteName(), childlist2.get(k)
									.getExamSiteId(), getParentSiteId(childlist2.get(k)), ExamApplication
									.getSubjectID());
							if (isTarget) {
								list.add(info);
							}
						}

					}
				}
			}


		}

		return list;
	}

	/**
	 * Returns the given entry first, even when isUpload is 0, followed by its uploaded children,
	 * each immediately followed by its own uploaded children. A child with isUpload 0 drops its
	 * whole subtree. Guide entries return only themselves. The subject id here comes from the
	 * account info rather than getSubjectID.
	 */
	protected ArrayList<DownloadInfo> getDownloadChildList(
			TreeElementInfo treeElementInfo) {
		ArrayList<DownloadInfo> downloadInfoList = new ArrayList<DownloadInfo>();
		DownloadInfo downloadInfo = new DownloadInfo();
		downloadInfo.setVideoId(treeElementInfo.getVideoId());
		downloadInfo.setChapterCourseId(treeElementInfo.getChapterCourseId());
		downloadInfo.setName(treeElementInfo.getExamSiteName());
		downloadInfo.setChapterSize(treeElementInfo.getChapterSize());
		downloadInfo.setHandoutId(treeElementInfo.getLectureId());
		downloadInfo.setHandoutURL(treeElementInfo.getLectureURL());
		downloadInfo.setSiteId(treeElementInfo.getExamSiteId());
		downloadInfo.setParentSiteId(getParentSiteId(treeElementInfo));
		downloadInfo.setSubjectId(ExamApplication.getAccountInfo().subjectId);
		downloadInfoList.add(downloadInfo);
		
		if (treeElementInfo.getIsGuide()==1) {
			return downloadInfoList;
		}

		List<TreeElementInfo> treeElementList1 = treeElementInfo.getChildList();
		Log.v("ChapterTreeViewAdapter", "treeElementList1 :: " + treeElementList1);
		// A null child list is treated like having no children: the result holds only the entry
		// itself.
		if (treeElementList1 == null) {
			return downloadInfoList;
		}
		Log.v("ChapterTreeViewAdapter", "treeElementList1 :: " + treeElementList1.size());
		for (int i = 0; i < treeElementList1.size(); i++) {
			downloadInfo = new DownloadInfo();
			TreeElementInfo treeElementInfo1 = treeElementList1.get(i);
			if (treeElementInfo1.getIsUpload() != 0) {
				downloadInfo.setVideoId(treeElementInfo1.getVideoId());
				downloadInfo.setChapterCourseId(treeElementInfo1
						.getChapterCourseId());
				downloadInfo.setName(treeElementInfo1.getExamSiteName());
				downloadInfo.setChapterSize(treeElementInfo1.getChapterSize());
				downloadInfo.setHandoutId(treeElementInfo1.getLectureId());
				downloadInfo.setHandoutURL(treeElementInfo1.getLectureURL());
				downloadInfo.setSiteId(treeElementInfo1.getExamSiteId());
				downloadInfo.setParentSiteId(getParentSiteId(treeElementInfo1));
				downloadInfo
						.setSubjectId(ExamApplication.getAccountInfo().subjectId);
				downloadInfoList.add(downloadInfo);

				List<TreeElementInfo> treeElementList2 = treeElementInfo1
						.getChildList();
				Log.v("ChapterTreeViewAdapter", "treeElementList2 :: "
						+ treeElementList2);
				if (treeElementList2 != null) {
					for (int j = 0; j < treeElementList2.size(); j++) {
						downloadInfo = new DownloadInfo();
						TreeElementInfo treeElementInfo2 = treeElementList2.get(j);
						if (treeElementInfo2.getIsUpload() != 0) {
							downloadInfo.setVideoId(treeElementInfo2.getVideoId());
							downloadInfo.setChapterCourseId(treeElementInfo2
									.getChapterCourseId());
							downloadInfo.setName(treeElementInfo2.getExamSiteName());
							downloadInfo.setChapterSize(treeElementInfo2.getChapterSize());
							downloadInfo.setHandoutId(treeElementInfo2
									.getLectureId());
							downloadInfo.setHandoutURL(treeElementInfo2
									.getLectureURL());
							downloadInfo.setSiteId(treeElementInfo2.getExamSiteId());
							downloadInfo.setParentSiteId(getParentSiteId(treeElementInfo2));
							downloadInfo.setSubjectId(ExamApplication
									.getAccountInfo().subjectId);
							downloadInfoList.add(downloadInfo);
						}
					}
				}
			}
		}
		Log.v("ChapterTreeViewAdapter", "downloadInfoList :: " + downloadInfoList.size());
		return downloadInfoList;
	}

	/**
	 * Returns the examSiteId of the ancestor at most two levels up: a root returns its own id, a
	 * child its parent's id and a grandchild its grandparent's id. Anything nested deeper gets its
	 * grandparent, not the root.
	 */
	private int getParentSiteId(TreeElementInfo treeElementInfo) {
		if (treeElementInfo.getParent()==null) {
			return treeElementInfo.getExamSiteId();
		}
		
		if(treeElementInfo.getParent().getParent()==null){
			return treeElementInfo.getParent().getExamSiteId();
		}
		
		return treeElementInfo.getParent().getParent().getExamSiteId();
	}

	/*
	 * notifyExpanded更新UI. 不重新排序列表,
	 */
	public void notifyExapanded(int position) {
		if (treeElementList.size() <= position)
			return;
		if (treeElementList.get(position).isExpanded()) {
			treeElementList.get(position).setExpanded(false);
			TreeElementInfo treeElementInfo = treeElementList.get(position);
			ArrayList<TreeElementInfo> subTreeElementList = new ArrayList<TreeElementInfo>();
			// 记录要截取的点,从数据中del中间几个
			int startPos = position + 1;
			// Stops at the first row whose level is not deeper, so the whole visible subtree goes
			// away, including grandchildren that were themselves expanded.
			while (startPos < treeElementList.size()
					&& treeElementInfo.getLevel() < treeElementList
							.get(startPos).getLevel()) {
				subTreeElementList.add(treeElementList.get(startPos));
				startPos++;
			}
			// 取消几个treeElementInfo
			treeElementList.removeAll(subTreeElementList);

			// Rows after the change shift, so their stored positions are renumbered to match their
			// new indexes.
			for (int i = position + 1; i < treeElementList.size(); i++) {
				treeElementList.get(i).setPosition(i);
			}
		} else {
			TreeElementInfo treeElementInfo = treeElementList.get(position);
			treeElementInfo.setExpanded(true);
			int currentLevel = treeElementInfo.getLevel();
			int nextLevel = currentLevel + 1;
			// Expanding requires a non-null ArrayList of children. Example: [A(0), B(0)] expanding
			// A with a1 and a2 gives [A, a1(1), a2(1), B] with positions 1 to 3 renumbered.
			ArrayList<TreeElementInfo> addTreeList = (ArrayList<TreeElementInfo>) treeElementInfo.getChildList();
			for (int i = 0; i < addTreeList.size(); i++) {
				TreeElementInfo subTreeElementInfo = addTreeList.get(i);
				subTreeElementInfo.setLevel(nextLevel);
				subTreeElementInfo.setExpanded(false);
				treeElementList.add(position + i + 1, subTreeElementInfo);
			}
			for (int i = position + 1; i < treeElementList.size(); i++) {
				treeElementList.get(i).setPosition(i);
			}

		}
		// Refreshes the rows, then signals the owner through the handler when one was provided.
		notifyDataSetChanged();
		if (mHandler != null) {
			mHandler.sendEmptyMessage(0);
		}
	}

	public int getCount() {
		return treeElementList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}
	
	public void setHandoutBinder(
			DownloadHandoutService.DownloadBinder handoutBinder) {
		this.handoutBinder = handoutBinder;
	}
	
	/**
	 * Records a new video download in DataSetVadio with progress text "0 M / total M" and the
	 * current time, then either signals the running service or starts DownloadChapterService with
	 * the videoId. It always broadcasts "chapter.chapter.start" with flag 0 and refreshes the
	 * rows, so the button switches to the downloading label.
	 */
	public void AddVadioDownloadTask(String videoId,int chapterCourse,String handoutName,float chapterSize,int handoutId,String url,int siteId,int parentSiteId,int subjectId){
			String totalText = ParamsUtil.byteToM(0.0) + " M / " + ParamsUtil.byteToM(chapterSize * 1024) + " M";
			DataSetVadio.addDownloadInfo(new DownloadInfo(videoId, 0, totalText, 100, handoutName, chapterCourse, handoutId, url, siteId, chapterSize,parentSiteId,subjectId,new Date().getTime()));
			Log.v("DownloadChapterService", "handoutBinder = " + handoutBinder + " ,chapterSize = " + chapterSize + ",progressText = " + totalText + " ,handoutId = " + handoutId + ",handoutURL = " + url + " , ParentSiteId :: " + parentSiteId + " ,subjectId :: " + subjectId);

			// The broadcast route is used only when the binder exists, is not stopped and reports
			// status 200; any other case starts the service.
			if (chapterBinder != null && !chapterBinder.isStop()
					&& chapterBinder.getDownloadStatus() == 200) {
				Intent broadcastIntent = new Intent("chapter.service.downloading");
				context.sendBroadcast(broadcastIntent);
			} else {
				Intent startIntent = new Intent(context,
						DownloadChapterService.class);
				startIntent.putExtra("videoId", videoId);
				context.startService(startIntent);
			}
			
			Intent intent2 = new Intent("chapter.chapter.start");
			intent2.putExtra("flag", 0);
			context.sendBroadcast(intent2);
			
			notifyDataSetChanged();

	
	}
	
	 /**
	  * Handout counterpart of AddVadioDownloadTask: it records in DataSetHandout with K units,
	  * starts DownloadHandoutService with the handout id as a String plus the URL, and broadcasts
	  * "chapter.chapter.start" with flag 1.
	  */
	 protected void AddHandoutDownloadTask(String videoId,int chapterCourse,String handoutName,float chapterSize,int handoutId,String url,int siteId,int parentSiteId,int subjectId) {
			String totalText = ParamsUtil.byteToKb(0.0) + " K / "
					+ ParamsUtil.byteToKb(chapterSize * 1024) + " K";
			DataSetHandout.addDownloadInfo(new DownloadInfo(videoId, 0,
					totalText, 100, handoutName,
					chapterCourse, handoutId, url, siteId,
					chapterSize,parentSiteId,subjectId,new Date().getTime()));
			
			Log.v("DownloadChapterService", "handoutBinder = " + handoutBinder + " ,chapterSize = " + chapterSize + ",progressText = " + totalText + " ,handoutId = " + handoutId + ",handoutURL = " + url + " , ParentSiteId :: " + parentSiteId + " ,subjectId :: " + subjectId);

			if (handoutBinder!=null && !handoutBinder.isStop()
					&& handoutBinder.getDownloadStatus() == 200) {
				Intent broadcastIntent = new Intent(
						"handout.service.downloading");
				context.sendBroadcast(broadcastIntent);

			} else {

				Intent startIntent = new Intent(context, DownloadHandoutService.class);
				startIntent.putExtra("handoutId", handoutId+"");
				startIntent.putExtra("downloadUrl", url);
				
				context.startService(startIntent);


			}
			
			Intent intent2 = new Intent("chapter.chapter.start");
			intent2.putExtra("flag", 1);
			context.sendBroadcast(intent2);
			
		notifyDataSetChanged();

	}
	
	/**
	 * Expands or collapses the row it was bound to; rows without children ignore the click. The
	 * position is fixed at bind time, so it relies on getView rebinding the rows after every
	 * expand or collapse.
	 */
	public class TreeElementIconClickListener implements View.OnClickListener {
		private Context context;
		private List<TreeElementInfo> treeElementList;
		private int position;

		public TreeElementIconClickListener(Context context,
				List<TreeElementInfo> treeElementList, int position) {
			this.context = context;
			this.treeElementList = treeElementList;
			this.position = position;
		}

		public void onClick(View v) {
			if (!treeElementList.get(position).isHasChild()) {
				return;

			} else {
				notifyExapanded(position);
			}
		}
	}

	/**
	 * Caches a row's child views so recycled rows skip findViewById.
	 */
	class ViewHolder {
		TextView caption;

		ColorImageView icon;

		View IvLine1;

		View IvLine2;

		TextView Line3;

		TextView Line4;

		ColorTextView tvPractice;

		TextView quantity;

		ProgressBar progressBar;

		View framControl;

	}

	/**
	 * Shows the mobile-data cost warning, "您正在使用移动应用网络，继续使用会产生流量费用。还要继续吗？", with the buttons "取消"
	 * (cancel) and "继续下载" (continue download). Continue queues the same entries as a direct tap
	 * would, using the same empty-id and empty-URL filtering, but plays no animation; cancel
	 * queues nothing.
	 */
	public void showCancelDialog(final TreeElementInfo treeElementInfo, final boolean isVideo) {
		new DialogUtils(context, 2, "您正在使用移动应用网络，继续使用会产生流量费用。还要继续吗？", new String[]{"取消","继续下载"}, false, new OnDialogListener() {

			@Override
			public void onLeftButton() {
				super.onLeftButton();
			}

			@Override
			public void onRightButton() {
				super.onRightButton();
					if (isVideo) {
						Log.v("NetWorkWorningDialog", "isVideo");
						List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);
						for (int i = 0; i < downloadInfoList.size(); i++) {
							DownloadInfo info = downloadInfoList.get(i);
							if (!info.getVideoId().equals("")) {
								AddVadioDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
							}
						}
					} else {
						List<DownloadInfo> downloadInfoList = getDownloadChildList(treeElementInfo);
						for (int i = 0; i < downloadInfoList.size(); i++) {
							DownloadInfo info = downloadInfoList.get(i);
							if ( !info.getHandoutURL().equals("")) {
								AddHandoutDownloadTask(info.getVideoId(), info.getChapterCourseId(), info.getName(), info.getChapterSize(), info.getIntHandoutId(), info.getHandoutURL(), info.getSiteId(), info.getParentSiteId(), info.getSubjectId());
							}
						}
					}
				}



		});
	}

}
