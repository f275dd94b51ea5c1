package com.solvito.newer.tiku.test_activity;

import android.graphics.Color;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.adapter.MemberNewTeQuanAdapter;
import com.solvito.newer.tiku.bean.VipNewInfo;
import com.solvito.tiku.util.VipUtils;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.List;

/**
 * Only the privilege list method of this screen is shown; its layout holds up to four privilege
 * rows (RecyclerView, count label and divider line each), switched per case.
 */
public class MemberActivityNew extends FragmentActivity implements View.OnClickListener, ViewPagerModify.PageTransformer {

	private List<VipNewInfo> mVipNewInfoLists;

	private RecyclerView tequanRW1, tequanRW2, tequanRW3, tequanRW4;
	private MemberNewTeQuanAdapter mTeQuanAdapter1, mTeQuanAdapter2, mTeQuanAdapter3, mTeQuanAdapter4;
	private RelativeLayout see_more_layout;
	private View tequan_fenge_line1, tequan_fenge_line2, tequan_fenge_line3;
	private ImageView see_more_arrow;// 查看更多箭头
	private TextView see_more_text,num_layout1,num_layout2,num_layout3,num_layout4;
	private boolean isSeeMore = false;

	/**
	 * 根据会员级别 设置 特权
	 * 
	 * @param position
	 *            当前显示的会员级别
	 */
	private void setTeQuanList(int position) {
		// The position is a member level; only 8, 4, 1 and 2 have cases, so any other value leaves
		// every row, label and divider exactly as the previous call left them.
		switch (position) {
		case 8:
			// Each case branches on how many level entries are loaded, from 1 to 4; an empty list
			// or one with more than four entries matches no branch and changes nothing.
			if (mVipNewInfoLists.size() == 1) {
				List<String> listPris = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris, true);
				tequanRW1.setVisibility(View.VISIBLE);
				// Every count label is the level's privilege name followed by the full size of
				// that level's own list and a "+", so an entry with 12 privileges reads as its
				// name plus "12+", even when its row shows only a difference.
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris.size() + "+");
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				// With two entries, row 1 gets subList1 of both lists and row 2 gets subList of
				// both, so each row can show something other than the level's full list.
				mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.VISIBLE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.VISIBLE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.VISIBLE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 3) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
				mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
				// The middle row is built in two steps: subList1 of entries 2 and 3 first, then
				// subList of entry 1 against that result, so the argument order matters.
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
				mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.VISIBLE);
				tequanRW3.setVisibility(View.VISIBLE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
				num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.VISIBLE);
				num_layout3.setVisibility(View.VISIBLE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.VISIBLE);
				tequan_fenge_line2.setVisibility(View.VISIBLE);
				tequan_fenge_line3.setVisibility(View.GONE);
			}  else if(mVipNewInfoLists.size()==4){
				// With four entries the fourth row depends on the static
				// ExamApplication.isVipWanNengShow flag; when it is false, entry 4 is never read
				// and the three-entry layout is used.
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<String> listPris4 = mVipNewInfoLists.get(3).getPris();
					// Here each row is compared with the fourth entry, not the third as in the
					// three-entry layout.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris4), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris4)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, VipUtils.subList1(listPris3, listPris4)), true);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					tequanRW4.setVisibility(View.VISIBLE);

					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout4.setVisibility(View.VISIBLE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					tequan_fenge_line3.setVisibility(View.VISIBLE);
				} else {  // 不显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			}
			// Level 8 never shows the see-more toggle, so isSeeMore has no effect in this case.
			see_more_layout.setVisibility(View.GONE);
			break;

		// For level 4, the see-more toggle and isSeeMore decide how many rows are shown, depending
		// on which entry has level id 4.
		case 4:
			if (mVipNewInfoLists.size() == 1) {
				List<String> listPris = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris, true);
				tequanRW1.setVisibility(View.VISIBLE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris.size() + "+");
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				// The first entry's level id picks the layout: if it is 4, row 1 shows its whole
				// list and row 2 is hidden until see-more is expanded.
				if(mVipNewInfoLists.get(0).getLevelId() == 4){
					mTeQuanAdapter1.setList(listPris1, true);
					// The second argument to setList is false only for rows that sit behind the
					// see-more toggle in this branch; every always-visible row gets true.
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					see_more_layout.setVisibility(View.VISIBLE);
					// The toggle text and arrow images are themed per case: level 4 uses this
					// color and the chaoji arrows.
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					// isSeeMore is read here but never changed in this method; whatever flips it
					// has to call this method again for the rows to follow.
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);

						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					} else {
						// Collapsed: only row 1 and its label stay visible, and label 2 keeps no
						// new text.
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				}else{
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					see_more_layout.setVisibility(View.GONE);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					tequanRW3.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			} else if (mVipNewInfoLists.size() == 3) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
				// The third entry's level id decides the layout: if it is 4, all three rows are
				// shown and the toggle is hidden.
				if (mVipNewInfoLists.get(2).getLevelId() == 4) {
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
					see_more_layout.setVisibility(View.GONE);
				} else {
					// Otherwise rows 1 and 2 are always shown and row 3 waits behind the toggle.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						// Divider 2 appears only when row 3 does; divider 1 sits between rows 1
						// and 2.
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}

				}
				// The fourth row and its divider are hidden after either branch, so the inner
				// branches need not touch them.
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);

			}else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<String> listPris4 = mVipNewInfoLists.get(3).getPris();
					// With the four-entry flag set, rows 1 to 3 use the three-entry arrangement
					// and only row 4 is hidden behind the toggle.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
					// Row 4 alone gets false here, matching the fact that only it collapses.
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#F9B52B"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: three rows stay, and row 4, label 4 and divider 3 are hidden.
						see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW4.setVisibility(View.GONE);
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.GONE);
						
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else {   //不显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					if (mVipNewInfoLists.get(2).getLevelId() == 4) {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris3), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, VipUtils.subList1(listPris2, listPris3)), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), true);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						see_more_layout.setVisibility(View.GONE);
					} else {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						see_more_layout.setVisibility(View.VISIBLE);
						see_more_text.setTextColor(Color.parseColor("#F9B52B"));
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.chaoji_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}

					}
					// Row 4 is cleared after both inner branches, as in the three-entry case.
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
				
			}
			break;
		// Level 1 always shows row 1 with the full first list; every later row holds only subList
		// of neighbouring entries and collapses behind the toggle.
		case 1:
			if (mVipNewInfoLists.size() == 1) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				// This label uses a fixed prefix instead of getPrivilegeName1, unlike every other
				// label in the method.
				num_layout1.setText("轻享" + listPris1.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
				see_more_layout.setVisibility(View.VISIBLE);
				// Level 1 theming: this color and the qingxiang arrows.
				see_more_text.setTextColor(Color.parseColor("#FFA25C"));
				if (isSeeMore) {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					tequan_fenge_line1.setVisibility(View.VISIBLE);
				} else {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.GONE);
				}
				// Rows 3 and 4 can never show with two entries, so they are hidden after either
				// toggle state.
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 3) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				// Each extra row is subList of an entry and the next one: (1,2) and then (2,3).
				mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
				mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
				see_more_layout.setVisibility(View.VISIBLE);
				see_more_text.setTextColor(Color.parseColor("#FFA25C")); 
				if (isSeeMore) {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.VISIBLE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.VISIBLE);
				} else {
					see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
					tequanRW1.setVisibility(View.VISIBLE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					tequanRW2.setVisibility(View.GONE);
					tequanRW3.setVisibility(View.GONE);
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.GONE);
					num_layout3.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.GONE);
					tequan_fenge_line2.setVisibility(View.GONE);
				}
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
			} else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) {  //显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<String> listPris4 = mVipNewInfoLists.get(3).getPris();
					// All four rows are filled in, but only row 1 is visible until see-more is
					// expanded.
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FFA25C"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: rows 2 to 4 and all dividers are hidden.
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else { //不显示万能VIP
					// Without the flag, the fourth entry is ignored and the three-entry layout is
					// used.
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FFA25C"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.qingxiang_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}
					// Row 4 is cleared after either toggle state.
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
				}
				
			}
			break;
		// For level 2, the layout depends on whether the first entry has level id 1.
		case 2:
			if (mVipNewInfoLists.size() == 1) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				mTeQuanAdapter1.setList(listPris1, true);
				tequanRW1.setVisibility(View.VISIBLE);
				tequanRW2.setVisibility(View.GONE);
				tequanRW3.setVisibility(View.GONE);
				tequanRW4.setVisibility(View.GONE);
				num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
				num_layout1.setVisibility(View.VISIBLE);
				num_layout2.setVisibility(View.GONE);
				num_layout3.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				
				tequan_fenge_line1.setVisibility(View.GONE);
				tequan_fenge_line2.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.GONE);
			} else if (mVipNewInfoLists.size() == 2) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				// If the first entry is level 1, both rows are shown with no toggle, built with
				// subList1 and subList the same way level 8 does.
				if(mVipNewInfoLists.get(0).getLevelId() == 1){
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					tequanRW1.setVisibility(View.VISIBLE);
					tequanRW2.setVisibility(View.VISIBLE);
					tequanRW3.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
					num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
					num_layout1.setVisibility(View.VISIBLE);
					num_layout2.setVisibility(View.VISIBLE);
					num_layout3.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line1.setVisibility(View.VISIBLE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.GONE);
					
				}else{
					// Otherwise row 1 holds the full first list and row 2 is shown only after
					// see-more is expanded.
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					// The rows that can never show here are hidden before the toggle is checked,
					// so each toggle state only sets rows 1 and 2.
					tequanRW3.setVisibility(View.GONE);
					num_layout3.setVisibility(View.GONE);
					tequan_fenge_line2.setVisibility(View.GONE);
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.VISIBLE);
					// Level 2 theming: this color and the gongxun arrows.
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
					}
				}
				
			} else if (mVipNewInfoLists.size() == 3) {
				List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
				List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
				List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
				// Row 4 is hidden and the toggle is shown before the level id check, so both inner
				// branches rely on it.
				tequanRW4.setVisibility(View.GONE);
				num_layout4.setVisibility(View.GONE);
				tequan_fenge_line3.setVisibility(View.GONE);
				see_more_layout.setVisibility(View.VISIBLE);
				see_more_text.setTextColor(Color.parseColor("#FF877E"));
				// A first entry of level 1 keeps rows 1 and 2 always visible and puts only row 3
				// behind the toggle.
				if (mVipNewInfoLists.get(0).getLevelId() == 1) {
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}

				} else {
					mTeQuanAdapter1.setList(listPris1, true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
					} else {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.GONE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.GONE);
						num_layout3.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.GONE);
						tequan_fenge_line2.setVisibility(View.GONE);
					}
				}
				
			}else if(mVipNewInfoLists.size()==4){
				if (ExamApplication.isVipWanNengShow) { // 显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					List<String> listPris4 = mVipNewInfoLists.get(3).getPris();
					// With the flag set, rows 1 and 2 always show and rows 3 and 4 both collapse
					// behind the toggle; the first entry's level id is not checked here.
					mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
					mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
					mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
					mTeQuanAdapter4.setList(VipUtils.subList(listPris3, listPris4), false);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					if (isSeeMore) {
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.VISIBLE);
						tequanRW4.setVisibility(View.VISIBLE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.VISIBLE);
						num_layout4.setVisibility(View.VISIBLE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
						num_layout4.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(3).getLevelId()) + listPris4.size() + "+");
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.VISIBLE);
						tequan_fenge_line3.setVisibility(View.VISIBLE);
					} else {
						// Collapsed: rows 1 and 2 stay visible with divider 1 between them.
						see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
						tequanRW1.setVisibility(View.VISIBLE);
						tequanRW2.setVisibility(View.VISIBLE);
						tequanRW3.setVisibility(View.GONE);
						num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
						num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
						tequanRW4.setVisibility(View.GONE);
						num_layout1.setVisibility(View.VISIBLE);
						num_layout2.setVisibility(View.VISIBLE);
						num_layout3.setVisibility(View.GONE);
						num_layout4.setVisibility(View.GONE);
						tequan_fenge_line1.setVisibility(View.VISIBLE);
						tequan_fenge_line2.setVisibility(View.GONE);
						tequan_fenge_line3.setVisibility(View.GONE);
					}
				} else { //不显示万能VIP
					List<String> listPris1 = mVipNewInfoLists.get(0).getPris();
					List<String> listPris2 = mVipNewInfoLists.get(1).getPris();
					List<String> listPris3 = mVipNewInfoLists.get(2).getPris();
					tequanRW4.setVisibility(View.GONE);
					num_layout4.setVisibility(View.GONE);
					tequan_fenge_line3.setVisibility(View.GONE);
					see_more_layout.setVisibility(View.VISIBLE);
					see_more_text.setTextColor(Color.parseColor("#FF877E"));
					// As in the three-entry case, a first entry of level 1 keeps two rows visible
					// when collapsed.
					if (mVipNewInfoLists.get(0).getLevelId() == 1) {
						mTeQuanAdapter1.setList(VipUtils.subList1(listPris1, listPris2), true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), true);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}

					} else {
						mTeQuanAdapter1.setList(listPris1, true);
						mTeQuanAdapter2.setList(VipUtils.subList(listPris1, listPris2), false);
						mTeQuanAdapter3.setList(VipUtils.subList(listPris2, listPris3), false);
						if (isSeeMore) {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_up);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.VISIBLE);
							tequanRW3.setVisibility(View.VISIBLE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout2.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(1).getLevelId()) + listPris2.size() + "+");
							num_layout3.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(2).getLevelId()) + listPris3.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.VISIBLE);
							num_layout3.setVisibility(View.VISIBLE);
							tequan_fenge_line1.setVisibility(View.VISIBLE);
							tequan_fenge_line2.setVisibility(View.VISIBLE);
						} else {
							see_more_arrow.setImageResource(R.drawable.gongxun_icon_arrow_down);
							tequanRW1.setVisibility(View.VISIBLE);
							tequanRW2.setVisibility(View.GONE);
							tequanRW3.setVisibility(View.GONE);
							num_layout1.setText(VipUtils.getPrivilegeName1(mVipNewInfoLists.get(0).getLevelId()) + listPris1.size() + "+");
							num_layout1.setVisibility(View.VISIBLE);
							num_layout2.setVisibility(View.GONE);
							num_layout3.setVisibility(View.GONE);
							tequan_fenge_line1.setVisibility(View.GONE);
							tequan_fenge_line2.setVisibility(View.GONE);
						}
					}
				}
				
			}
			break;
		}
	}
}
