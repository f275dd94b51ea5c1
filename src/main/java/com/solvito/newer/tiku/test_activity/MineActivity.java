/*
 * Hosts a MineFragment in R.id.content, sets up the RenWu icon, and refreshes shared account and
 * VIP data after another screen returns a result. onCreate registers with EventBus, restores or
 * adds the fragment, logs an analytics exposure event, and loads one of two RenWu images from
 * ExamApplication flags. When the result for request code 2184 arrives, onActivityResult refreshes
 * MainActivity, passes TotalNotify to Utils.executeTask and calls refreshVip. Both TotalNotify and
 * refreshVip write to static ExamApplication state and then redraw the fragment. onEventMain can
 * later swap the icon, until onDestroy unregisters.
 */
package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseFragmentActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.RenWuEventBusMsg;
import com.solvito.newer.tiku.bean.VipPrivilegeRes;
import com.solvito.newer.tiku.test_fragment.MineFragment;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.tiku.activity.MainActivity;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class MineActivity extends BaseFragmentActivity {

    /**
     * Holds the transaction begun in onCreate; it is committed only on the branch that adds a new
     * fragment.
     */
    private FragmentTransaction transaction;
    /**
     * The network callbacks redraw the fragment through this field and null-check it before use.
     */
    private MineFragment mMineNewStyleFragment;

    /**
     * Static handle pointing at the most recently created instance; onCreate assigns it.
     */
    public static MineActivity mMineActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadLine(8);
        // Registered here and unregistered in onDestroy; onEventMain receives messages only
        // between these two calls.
        EventBus.getDefault().register(this);
        setContentLayout(R.layout.activity_mine);

        // A recreated activity reuses the restored MineFragment; a new one is added only when none
        // is present.
        transaction = getSupportFragmentManager().beginTransaction();
        mMineActivity = this;
        Fragment restored = getSupportFragmentManager().findFragmentById(R.id.content);
        if (restored instanceof MineFragment) {
            mMineNewStyleFragment = (MineFragment) restored;
        } else {
            mMineNewStyleFragment = new MineFragment();
            transaction.add(R.id.content, mMineNewStyleFragment).commit();
        }

        MobclickAgent.onEvent(this, "mine_exposure");

        // Three outcomes: isShowRenWu false hides the icon; otherwise isRenWuSign picks a still
        // image (true) or an animated GIF (false). Both shown variants open RenWuActivity on click
        // and skip Glide's disk cache.
        if (ExamApplication.isShowRenWu) {
            if (ExamApplication.isRenWuSign) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this).load(R.drawable.mine_renwu_sign_sec).apply(options).into(getRenwuIv());
                getRenwuIv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineActivity.this, RenWuActivity.class);
                        MineActivity.this.startActivity(intent);
                    }
                });
                getRenwuIv().setVisibility(View.VISIBLE);
            } else {
                RequestOptions options = new RequestOptions();
                // asGif() makes Glide decode the resource as an animation rather than a still
                // frame.
                Glide.with(this).asGif().apply(options.diskCacheStrategy(DiskCacheStrategy.NONE)).load(R.drawable.mine_renwu_sign_nor).into(getRenwuIv());
                getRenwuIv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineActivity.this, RenWuActivity.class);
                        MineActivity.this.startActivity(intent);
                    }
                });
                getRenwuIv().setVisibility(View.VISIBLE);
            }
        } else {
            getRenwuIv().setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackTopPressed() {
        // Umeng event count
        MobclickAgent.onEvent(this, "BackTop");
        // Hides the soft keyboard before leaving so it does not stay open over the previous
        // screen.
        Utils.hideSoftInputFromWindow(this);
        // Calls the superclass back handling directly, bypassing this class's onBackPressed, so
        // only "BackTop" is logged and not "BackEvent".
        super.onBackPressed();
        overridePendingTransition(R.anim.animation, R.anim.animation_left_out);
    }

    @Override
    public void onBackPressed() {
        // Umeng event count
        MobclickAgent.onEvent(this, "BackEvent");
        Utils.hideSoftInputFromWindow(this);
        // Finishes the activity directly; overridePendingTransition is called after finish so the
        // exit animation applies to this close.
        this.finish();
        overridePendingTransition(R.anim.animation, R.anim.animation_left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 2184 and only when that screen returned RESULT_OK; any other
        // result is ignored.
        if (requestCode == 2184 && resultCode == RESULT_OK) {
            // The toast names the new parent subject and appears only when it differs from the
            // previous one, so re-selecting the same one stays silent.
            if (!ExamApplication.subjectParentName.equals(ExamApplication.presubjectParentName)) {
                MyToast.show(this, "已切换到" + ExamApplication.subjectParentName + "考试", Toast.LENGTH_LONG);
            }
            // The main window may be gone, so its static handle is checked first.
            if (MainActivity.SActivity != null) {
                MainActivity.SActivity.changeSubjectType();
            }
            // TotalNotify is handed to Utils.executeTask; its result reaches the fragment through
            // runOnUiThread.
            Utils.executeTask(new TotalNotify());
            refreshVip();
        }
    }

    /**
     * Downloads the notice counts, stores them in the shared AccountInfo, then asks the fragment
     * to redraw its notification tag. Any exception is caught and printed. A failure before
     * setAccountInfo leaves the stored counts unchanged.
     */
    class TotalNotify implements Runnable {
        public TotalNotify() {
        }

        @Override
        public void run() {
            try {
                String url = getNoticeCountURL();
                HttpDownload hd = new HttpDownload(url);
                String content = hd.getContent();
                JSONObject obj = new JSONObject(content);
                // Mapping example: {"NoticeNum":3,"SysMesNum":5} gives notify_number 3 and
                // msg_number 5; a missing key throws and skips the update.
                int number = obj.getInt("NoticeNum");
                int msg_number = obj.getInt("SysMesNum");

                AccountInfo mAccountInfo = ExamApplication.getAccountInfo();
                mAccountInfo.msg_number = msg_number;
                mAccountInfo.notify_number = number;
                ExamApplication.setAccountInfo(mAccountInfo);

                // Fragment views must be touched on the main thread, so the redraw is posted
                // there.
                MineActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mMineNewStyleFragment != null)
                            mMineNewStyleFragment.setNotifyTag();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String getNoticeCountURL() {
            // Fills the resource's format string in order with the user id and the subject parent,
            // both as strings; for example 42 and 7 become "42" and "7".
            return String.format(getString(R.string.url_noticeaccount_download),
                    ExamApplication.getAccountInfo().userId + "",
                    VersionConfig.getSubjectParent() + "");
        }
    }

    /**
     * On success the result is stored globally and the fragment's VIP views are redrawn. On
     * failure the global value is set to null, so no earlier result is kept, and the fragment is
     * not redrawn.
     */
    public void refreshVip() {
        NetWorkUtils.getInstance().context(this).callback(new NetWorkUtils.Callback<VipPrivilegeRes>() {
            @Override
            public void success(VipPrivilegeRes res) {
                ExamApplication.VipPrivilege = res;
                if (mMineNewStyleFragment != null)
                    mMineNewStyleFragment.refreshVipView();
            }

            @Override
            public void failed(String msg) {
                ExamApplication.VipPrivilege = null;
            }
        }).getHasVipPrivilege();
    }

    /**
     * MAIN mode delivers on the UI thread, so Glide and view calls are allowed here. Only type 1
     * with message 1 acts: it switches the icon to the still image and rebinds the click.
     * Visibility is not changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMain(RenWuEventBusMsg msg) {
        if (msg.getType() == 1) {
            if (msg.getMessgae() == 1) {
                RequestOptions options = new RequestOptions();
                options.diskCacheStrategy(DiskCacheStrategy.NONE);
                Glide.with(this).load(R.drawable.mine_renwu_sign_sec).apply(options).into(getRenwuIv());
                getRenwuIv().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(MineActivity.this, RenWuActivity.class);
                        MineActivity.this.startActivity(intent);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
