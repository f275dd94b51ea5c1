/*
 * Shows the signed-in account's name and portrait, its VIP state and its unread notice count.
 * onCreateView inflates the page and keeps it in mView, fills the account part once, then calls
 * the two public refreshers. They read values held in ExamApplication and can be called again by
 * the host to redraw. Before onCreateView has run, mView is null and they do nothing.
 */
package com.solvito.newer.tiku.test_fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.util.VipUtils;

/**
 * 我的 (MineActivity's page): the account's name and portrait, its VIP membership, and how many
 * notices it has not read.
 */
public class MineFragment extends Fragment {
	private View mView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		mView = inflater.inflate(R.layout.fragment_mine, container, false);
		AccountInfo account = ExamApplication.getAccountInfo();
		// With no account, the name and portrait stay as the layout has them.
		if (account != null) {
			((TextView) mView.findViewById(R.id.mine_name)).setText(
					account.nickName != null && account.nickName.length() > 0 ? account.nickName : account.userName);
			ExamApplication.imageLoader.displayImage(account.picUrl, (ImageView) mView.findViewById(R.id.mine_portrait),
					Utils.optionNewHead);
		}
		refreshVipView();
		setNotifyTag();
		return mView;
	}

	/** The membership as the server last reported it (ExamApplication.VipPrivilege). */
	public void refreshVipView() {
		if (mView == null) {
			return;
		}
		// The membership line needs a level above 0 and at least 0 days left; level 2 with 0 days
		// still reads as that level's name with 剩余0天. Anything else, including no data, shows
		// 暂未开通会员.
		VipPrivilegeRes vip = ExamApplication.VipPrivilege;
		((TextView) mView.findViewById(R.id.mine_vip)).setText(vip != null && vip.getUserVipLevel() > 0
				&& vip.getRemainDays() >= 0 ? VipUtils.getPrivilegeName(vip.getUserVipLevel()) + "，剩余" + vip.getRemainDays() + "天"
				: "暂未开通会员");
	}

	/** The unread notices, as the server last counted them. */
	public void setNotifyTag() {
		if (mView == null) {
			return;
		}
		// A count of 0 or below shows 暂无新消息.
		int count = ExamApplication.getNOtifyNumber();
		TextView tag = (TextView) mView.findViewById(R.id.mine_notify);
		tag.setText(count > 0 ? count + "条未读消息" : "暂无新消息");
	}
}
