/*
 * Runs the app's home screen: an exam list in a left sliding menu, a content grid for the chosen
 * exam, and background checks for pay state, bought items, activity buttons and a review prompt.
 * Worker tasks download JSON, store the raw text in MySharedPreferences and send parsed menu items
 * to mHandler, which updates the content fragment on the main thread. Cached text is applied first
 * and fresh downloads replace it, so old data can show before new. Much state lives in static
 * fields of ExamApplication and ConfigExam, which this class both reads and writes. Selecting an
 * exam through switchContent starts the grid, buy-state and activity-button refreshes.
 */
package com.solvito.tiku.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.android.pushservice.PushManager;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.ExamSubject;
import com.solvito.newer.tiku.tools.BitmapManager;
import com.solvito.tiku.alarm.AlarmReceiver;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.db.ExamORM;
import com.solvito.tiku.fragment.SlidingMenuContentFragment;
import com.solvito.tiku.fragment.SlidingMenuExamListFragment;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.http.NetWorkReceiver;
import com.solvito.tiku.info.AccountInfo;
import com.solvito.tiku.info.BuyMenusInfo;
import com.solvito.tiku.info.SlidingMenuContentInfo;
import com.solvito.tiku.info.TimerAlarm;
import com.solvito.tiku.json.BuyMenusInfoParse;
import com.solvito.tiku.json.LoginParser;
import com.solvito.tiku.json.SlidingMenuContentInfoPare;
import com.solvito.tiku.util.ActivityLogoutUtils;
import com.solvito.tiku.util.BadgeUtil;
import com.solvito.tiku.util.ConfigExam;
import com.solvito.tiku.util.HttpUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.Utils;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends SlidingFragmentActivity {
    private SlidingMenuExamListFragment mSlidingMenuExamListFragment;
    private SlidingMenuContentFragment mSlidingMenuContetFragment;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet, so the first press
     * always falls outside the 2000 ms window.
     */
    private long mExitTime = 0;
    public static MainActivity SActivity;
    public SlidingMenu sm;
    /**
     * Guards onStart so the left menu is built and the first tip is checked once per instance, not
     * on every return to the foreground.
     */
    private boolean isFirst = false;
    private NetWorkReceiver mNetWorkReceiver;
    private ExamORM mExamORM;
    private PraiseDialog mPraiseDialog;
    /**
     * Set from a worker thread by initPraiseDialog when the server reports no review yet, and
     * cleared once the store page opens; praiseDialogShow needs it true.
     */
    private boolean bPraiseDialog = false;
    /**
     * Interval passed to Utils.prasieDialog; 100000 stays in use until the server's Interval value
     * arrives.
     */
    private int mCountNumber = 100000;
    /**
     * True while a PraiseDialog is showing; PraiseDialog.dismiss resets it, so at most one dialog
     * is opened from praiseDialogShow at a time.
     */
    private boolean bHomeDialog = false;
    /**
     * Written in parserGuaGua, which can run on a worker thread, and read by the UI-thread
     * runnable it posts.
     */
    boolean hasLuckyFunc = false;
    boolean hasSheQuFunc = false;
    private IntentFilter mIntentFilter;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content fragment is created first because onStart, mHandler and parserGuaGua all
        // call into mSlidingMenuContetFragment.
        setContentView(R.layout.slidingmenu_content);
        initContentSlidingMenu();
        initMember();
        MonitorVision();
        MonitorPay();
        initNetWorkReceiver();
        ActivityLogoutUtils.getInstance().putActivity(this);
        initMainLiveState();
        // When the shared list already holds activities, ExamApplication.finishActivitys runs
        // before this instance is added.
        if(!ExamApplication.mActivityList.isEmpty())
        	ExamApplication.finishActivitys();
        ExamApplication.mActivityList.add(this);
        initPraiseDialog();
        startAlarmService();
        initList();
    }
    
    /**
     * Starts the push service with the value Utils.getMetaValue returns for "api_key".
     */
    public void initBaiduPush() {
    	 PushManager.startWork(getApplicationContext(),
                 0,
                 Utils.getMetaValue(MainActivity.this, "api_key"));
    }
    
    /**
     * Loads saved alarm times into ExamApplication.listAlarm and listLaterAlarm. Each pref is a
     * comma-separated list of "hour:minute:isAlarm:state" entries;
     * "7:05:true:false,22:30:true:true" gives two TimerAlarm objects, the first with Hour 7,
     * Minute 5, isAlarm true and state false. A list is cleared and rebuilt only when its pref is
     * non-empty. An entry with fewer than four fields, or a non-numeric hour or minute, throws out
     * of onCreate.
     */
    private void initList() {
		boolean bvalue = MySharedPreferences.getMySharedPreferences(this).getbooleanValue("firstalarm", true);
    	String value = MySharedPreferences.getMySharedPreferences(this).getValue("alarm", "");
		// On the first launch the default "22:30:true:true" replaces the stored value; only the
		// firstalarm flag is written, and the default string itself is not saved to the alarm pref
		// here.
		if(bvalue) {
			MySharedPreferences.getMySharedPreferences(this).setbooleanValue("firstalarm", false);
			value = "22:30:true:true";
		}
		if(!"".equals(value)) {
			ExamApplication.listAlarm.clear();
			String[] split = value.split(",");
			for (int i = 0; i < split.length; i++) {
				TimerAlarm tAlarm = new TimerAlarm();
				tAlarm.Hour = Integer.parseInt(split[i].split(":")[0]);
				tAlarm.Minute = Integer.parseInt(split[i].split(":")[1]);
				tAlarm.isAlarm = Boolean.parseBoolean(split[i].split(":")[2]);
				tAlarm.state = Boolean.parseBoolean(split[i].split(":")[3]);
				ExamApplication.listAlarm.add(tAlarm);
			}
		}
		value = MySharedPreferences.getMySharedPreferences(this).getValue("alarmlater", "");
		if(!"".equals(value)) {
			ExamApplication.listLaterAlarm.clear();
			String [] split = value.split(",");
			for (int i = 0; i < split.length; i++) {
				TimerAlarm tAlarm = new TimerAlarm();
				tAlarm.Hour = Integer.parseInt(split[i].split(":")[0]);
				tAlarm.Minute = Integer.parseInt(split[i].split(":")[1]);
				tAlarm.isAlarm = Boolean.parseBoolean(split[i].split(":")[2]);
				tAlarm.state = Boolean.parseBoolean(split[i].split(":")[3]);
				ExamApplication.listLaterAlarm.add(tAlarm);
			}
		}
	}

	/**
	 * Schedules AlarmReceiver as a repeating wall-clock broadcast. Trigger time 0 is in the past,
	 * so the first delivery is due at once, then one every 1000 ms. The same request code 0 and
	 * intent give the same PendingIntent on each call, so a later call replaces the earlier
	 * schedule instead of adding a second one.
	 */
	private void startAlarmService() {
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, AlarmReceiver.class);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent,0);
		alarmManager.setRepeating(AlarmManager.RTC, 0, 1000, pendingIntent);
	}

	/**
     * 菜单未显示时提示用户左边按钮
     */
    private void showFirstDip() {
        // sm is assigned in initLeftSlidingMenu, so this must run after that call, as onStart
        // does.
        if (!sm.isShown()) {
            mSlidingMenuContetFragment.showFirstDip(false);
        }
    }

    /**
     * Marks the home screen as alive in prefs and in ExamApplication.JHomeLive; onDestroy clears
     * both.
     */
    private void initMainLiveState() {
        MySharedPreferences.getMySharedPreferences(this).setValue("isMainLive", "live");
        ExamApplication.JHomeLive = true;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again after every stop, and the flag keeps the left menu from being rebuilt
        // and its fragment replaced.
        if (!isFirst) {
            initLeftSlidingMenu();
            showFirstDip();
            isFirst = true;
        }
    }

    /**
     * The receiver stays registered for the life of the activity; onDestroy unregisters it.
     */
    private void initNetWorkReceiver() {
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetWorkReceiver = new NetWorkReceiver();
        registerReceiver(mNetWorkReceiver, mIntentFilter);
    }

    private void MonitorVision() {
        Utils.MonitorVision(this);
    }

    /**
     * 初始化活动按钮
     */
    private void initLuckyShow() {
        String value = MySharedPreferences.getMySharedPreferences(this).getValue("guagua", "");
        // The cached reply under "guagua" is applied at once, so buttons appear without waiting
        // for the network; a parse failure is only logged.
        if (!"".equals(value)) {
            try {
                parserGuaGua(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utils.executeTask(new Runnable() {
            public void run() {
                try {
                    // After a 200 ms pause the current list is downloaded and parsed before it is
                    // saved, so a reply that throws while parsing never replaces the cache.
                    Utils.sleep(200);
                    HttpDownload httpDownload = new HttpDownload(getLuckyShowURL());
                    String strContent = httpDownload.getContent();
                    parserGuaGua(strContent);
                    MySharedPreferences.getMySharedPreferences(MainActivity.this).setValue("guagua", strContent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private String getLuckyShowURL() {
                return getString(R.string.url_lucky_funcs);
            }
        });

    }

    /**
     * 解析活动按钮
     */
    protected void parserGuaGua(String strContent) throws Exception {
        // Both flags are cleared before the scan, so each call reflects only the current reply.
        // With MsgCode 1, each Funcs entry of type 100 shows the lucky button and each of type 200
        // the SheQu button, each with its FuncHref. With any other MsgCode the flags are cleared
        // but the UI is left as it was. UI calls go through runOnUiThread because initLuckyShow
        // also calls this from a worker.
        JSONObject jsonObject = new JSONObject(strContent);
        hasLuckyFunc = false;
        hasSheQuFunc = false;
        if (jsonObject.optInt("MsgCode") == 1) {
            JSONArray jsonArray = jsonObject.getJSONArray("Funcs");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Final so the posted runnables can still read this entry after the loop moves on.
                final JSONObject jsonFuncs = jsonArray.getJSONObject(i);
                if (jsonFuncs.optInt("FuncType") == 100) {
                    hasLuckyFunc = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSlidingMenuContetFragment.showLuckyBtn(jsonFuncs.optString("FuncHref"));
                        }
                    });
                }
                if (jsonFuncs.optInt("FuncType") == 200) {
                    hasSheQuFunc = true;
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSlidingMenuContetFragment.showSheQuBtn(jsonFuncs.optString("FuncHref"));
                        }
                    });
                }

            }
            // Posted after the per-entry runnables, so it runs after them on the UI thread. A
            // reply holding only a type 200 entry gives hasLuckyFunc false and hasSheQuFunc true,
            // so doneLuckyBtn runs and sendStatus gets false; sendStatus gets true only when
            // neither type appears.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!hasLuckyFunc) {
                        mSlidingMenuContetFragment.doneLuckyBtn();
                    }
                    if (!hasSheQuFunc) {
                        mSlidingMenuContetFragment.doneSheQuBtn();
                    }
                    mSlidingMenuContetFragment.sendStatus(hasLuckyFunc || hasSheQuFunc ? false : true);
                }
            });

        }
    }

    /**
     * 点击菜单键切换
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key toggles the sliding menu, and the event still goes to super, so default
        // handling is kept.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggle();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes onCreate's registrations: list membership, live flag, logout list and network
        // receiver.
        ExamApplication.mActivityList.remove(this);
        MySharedPreferences.getMySharedPreferences(this).setValue("isMainLive", "");
        ExamApplication.JHomeLive = false;
        ActivityLogoutUtils.getInstance().remove(this);
        unregisterReceiver(mNetWorkReceiver);
        BitmapManager.instance = null;
        // Any exception from the fragments' onDestroy is ignored, for example when onStart never
        // ran and mSlidingMenuExamListFragment is still null.
        try {
            mSlidingMenuExamListFragment.onDestroy();
            mSlidingMenuContetFragment.onDestroy();
        } catch (Exception e) {
        }
        Utils.clearPraiseNumber();
        BadgeUtil.setBadgeCount(ExamApplication.getInstance(), ExamApplication.getNOtifyNumber());
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // mSlidingMenuExamListFragment is created in onStart, which the lifecycle runs before
        // onResume.
        mSlidingMenuExamListFragment.refreshLeftList();
        praiseDialogShow();
    }

    private void praiseDialogShow() {
        // Without account info nothing happens. The per-user counter stored under userId +
        // "CountIncrease" is sent as an analytics event for values 1 to 8: a count of 3 sends
        // "praiseCount3", while 0 or 9 send nothing.
        AccountInfo accountInfo = ExamApplication.getAccountInfo();
        if (accountInfo == null) {
            return;
        }
        int count = MySharedPreferences.getMySharedPreferences(ExamApplication.getInstance()).getIntValue(
                accountInfo.userId + "CountIncrease", 0);
        switch (count) {
        case 1:
            MobclickAgent.onEvent(this, "praiseCount1");
            break;
        case 2:
            MobclickAgent.onEvent(this, "praiseCount2");
            break;
        case 3:
            MobclickAgent.onEvent(this, "praiseCount3");
            break;
        case 4:
            MobclickAgent.onEvent(this, "praiseCount4");
            break;
        case 5:
            MobclickAgent.onEvent(this, "praiseCount5");
            break;
        case 6:
            MobclickAgent.onEvent(this, "praiseCount6");
            break;
        case 7:
            MobclickAgent.onEvent(this, "praiseCount7");
            break;
        case 8:
            MobclickAgent.onEvent(this, "praiseCount8");
            break;
        }
        // Shows the dialog only when none is open, the server reported no review, and
        // Utils.prasieDialog accepts the server interval. bPraiseDialog is set by a background
        // download, so a resume before that reply shows nothing.
        if (!bHomeDialog && Utils.prasieDialog(mCountNumber) && bPraiseDialog) {
            mPraiseDialog = new PraiseDialog(this);
            mPraiseDialog.show();
            bHomeDialog = true;
            MobclickAgent.onEvent(MainActivity.this, "praiseDialogShow");
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /** 初始化左边界面 **/
    private void initLeftSlidingMenu() {
        // Runs once per instance through onStart's isFirst check. It sets up the behind view, its
        // look, and the exam list fragment; the closed listener does nothing.
        sm = getSlidingMenu();
        sm.setMode(SlidingMenu.LEFT);
        sm.setBehindOffsetRes(R.dimen.yj_margin_seven);
        setBehindContentView(R.layout.left_fram);
        sm.setSlidingEnabled(true);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        sm.setShadowWidthRes(R.dimen.yj_margin_one);
        sm.setShadowDrawable(R.drawable.shadow);
        sm.setBackgroundColor(Color.parseColor("#333333"));

        mSlidingMenuExamListFragment = new SlidingMenuExamListFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.left_frame, mSlidingMenuExamListFragment).commit();

        sm.setOnClosedListener(new SlidingMenu.OnClosedListener() {
            @Override
            public void onClosed() {
            }
        });
    }

    /** 初始化内容界面 **/
    private void initContentSlidingMenu() {
        // commit is asynchronous, so the fragment's views may not exist yet when onCreate returns;
        // showContent leaves the sliding menu on the content side.
        mSlidingMenuContetFragment = new SlidingMenuContentFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, mSlidingMenuContetFragment).commit();
        getSlidingMenu().showContent();
    }

    private void initMember() {
        // A missing account only shows a toast; switchContent and changeSubjectType later read
        // getAccountInfo fields without a null check.
        mExamORM = ExamORM.getInstance(this);
        AccountInfo accountInfo = ExamApplication.getAccountInfo();
        if (accountInfo == null) {
            Toast.makeText(getApplicationContext(), "请退出后然后重新登录", Toast.LENGTH_SHORT)
                    .show();
        }
        // NightMode defaults to false and LoginFirst to true, so a fresh install takes the
        // first-login path in mHandler.
        ConfigExam.bNightMode = MySharedPreferences.getMySharedPreferences(this).getbooleanValue("NightMode", false);
        ConfigExam.LoginFirst = MySharedPreferences.getMySharedPreferences(this).getbooleanValue("LoginFirst", true);
        SActivity = this;

    }

    private Handler mHandler;

    /**
     * Two distinct what codes. SUCESS carries a List<SlidingMenuContentInfo> in obj; FAILED
     * carries nothing and the handler ignores it.
     */
    final private int SUCESS = 273;

    final private int FAILED = 546;

    public MainActivity() {
        // A Handler built without a Looper argument binds to the constructing thread, here the
        // main thread, so handleMessage may touch views. Each SUCESS refreshes the grid, the ad
        // and the right icon. On the first success while LoginFirst is set, the flag is saved as
        // false, the menu opens and the list fragment shows its tip, so this happens once.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                case SUCESS: {
                    mSlidingMenuContetFragment.refreshMenuContent((List<SlidingMenuContentInfo>) msg.obj);
                    mSlidingMenuContetFragment.requestAd();
                    mSlidingMenuContetFragment.RefreshRightIcon();
                    if (ConfigExam.LoginFirst) {
                        // 首次登录时打开菜单并提示
                        MySharedPreferences.getMySharedPreferences(MainActivity.this).setbooleanValue("LoginFirst",
                                false);
                        ConfigExam.LoginFirst = false;
                        showMenu();
                        mSlidingMenuExamListFragment.showFirstDip();
                    }
                    break;
                }
                case FAILED: {
                    break;
                }
                }
            }
        };
    }
    
    

    public void switchContent(final ExamSubject slidingMenuEaxmListInfo) {
        // 显示内容
        getSlidingMenu().showContent();

        // 设置标题
        mSlidingMenuContetFragment.setExamTitle(slidingMenuEaxmListInfo.getExamName());

        // 初始化活动按钮
        initLuckyShow();

        new Thread() {
            @Override
            public void run() {
                long startMillis = System.currentTimeMillis();
                MySharedPreferences.getMySharedPreferences(MainActivity.this).setValue("isSlectExam",
                        slidingMenuEaxmListInfo.getExamName());
                ExamApplication.currentExamName = slidingMenuEaxmListInfo.getExamName();
                AccountInfo accountInfo = ExamApplication.getAccountInfo();
                // Must come before initBuyString, which reads this subjectId; a null account info
                // ends the thread with an exception.
                accountInfo.subjectId = slidingMenuEaxmListInfo.getSubjectID();
                ExamApplication.setAccountInfo(accountInfo);
                initBuyString();
                // 优先使用缓存的内容
                String content = MySharedPreferences.getMySharedPreferences(MainActivity.this).getValue(
                        slidingMenuEaxmListInfo.getSubjectID() + ":" + slidingMenuEaxmListInfo.getSubjectID(), "");
                if(!"".equals(content)) {
                	SlidingMenuContentInfoPare slidingMenuContentInfoPare = new SlidingMenuContentInfoPare();
                	HashMap<String, Object> hashMap = slidingMenuContentInfoPare.parser(content, slidingMenuEaxmListInfo.getSubjectID());
                	// A cached reply the parser rejects starts one more download, besides the one
                	// started at the end of switchContent.
                	if(hashMap == null) {
                		Utils.executeTask
                		(new ContentTypeRunnable(slidingMenuEaxmListInfo.getSubjectID(), slidingMenuEaxmListInfo.getSubjectID()));
                	} else {
                		List<SlidingMenuContentInfo> menuItems = (List<SlidingMenuContentInfo>) hashMap.get("slidingMenuEaxmList");
                		Message msg = new Message();
                		if (menuItems == null || menuItems.size() == 0) {
                			msg.what = FAILED;
                			mHandler.sendMessage(msg);
                		} else {
                			msg.what = SUCESS;
                			msg.obj = menuItems;
                			mHandler.sendMessage(msg);
                		}
                	}
                }
            }
        }.start();

        
        Utils.executeTask
            (new ContentTypeRunnable(slidingMenuEaxmListInfo.getSubjectID(), slidingMenuEaxmListInfo.getSubjectID()));
    }

    /** The exam was switched on another screen (MineActivity): the grid of the exam now chosen loads again. */
    public void changeSubjectType() {
        // Passes subjectId in both slots, as switchContent does, so the reply is cached under
        // "id:id" and reaches mHandler the same way.
        int subjectId = ExamApplication.getAccountInfo().subjectId;
        Utils.executeTask(new ContentTypeRunnable(subjectId, subjectId));
    }

    public void initBuyString() {
        // Applies the cached buy list for the current subjectId at once, then starts
        // BuyMenusRunnable for a fresh one. If the cached list parses to null, the early return
        // skips the download; an exception during parsing is logged and the download still starts.
        String buyString = MySharedPreferences.getMySharedPreferences(MainActivity.this).getValue(
                "BuyMenuString" + ExamApplication.getAccountInfo().subjectId, "");
        if (!"".equals(buyString)) {
            try {
                BuyMenusInfoParse buyMenusInfoParse;
                buyMenusInfoParse = new BuyMenusInfoParse();
                List<BuyMenusInfo> buyMenusInfoList = buyMenusInfoParse.parser(buyString);
                boolean b = false;
                if (buyMenusInfoList == null) {
                    return;
                }
                String startTag = "";
                for (int i = 0; i < buyMenusInfoList.size(); i++) {
                    BuyMenusInfo buyMenusInfo = buyMenusInfoList.get(i);
                    // Any item of type 20 sets buyState. Each type 30 item id is wrapped in its
                    // own commas, so ids 5 and 9 give ",5,,9,".
                    if (buyMenusInfo.getItemType() == 20) {
                        b = true;
                    }
                    if (buyMenusInfo.getItemType() == 30) {
                        startTag += "," + buyMenusInfo.getItemId() + ",";
                    }
                }
                ExamApplication.buyState = b;
                ExamApplication.startTag = startTag;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Utils.executeTask(new BuyMenusRunnable());

    }

    public void onBackPressed() {
        // Exit needs two presses within 2000 ms; the toast duration 0 is LENGTH_SHORT. After a
        // toast press, a second press 1500 ms later clears the papers cache and finishes, while
        // one 2500 ms later only shows the toast again.
        if (System.currentTimeMillis() - mExitTime > 2000) {
            Toast.makeText(this, "再按一次退出程序", 0).show();
            mExitTime = System.currentTimeMillis();
        } else {
            Utils.ClearPapersCache();

            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Downloads the grid for ExamTypeID, then posts SUCESS with the items or FAILED when there are
     * none.
     */
    class ContentTypeRunnable implements Runnable {
        int ExamTypeID;
        int SubjectID;

        public ContentTypeRunnable(int ExamTypeID, int SubjectID) {
            this.ExamTypeID = ExamTypeID;
            this.SubjectID = SubjectID;
        }

        @Override
        public void run() {
            String url = getExamListInfoListURL();
            try {
                HttpDownload downloader = new HttpDownload(url);
                SlidingMenuContentInfoPare slidingMenuContentInfoPare = new SlidingMenuContentInfoPare();
                String content = downloader.getContent();
                // The raw reply is stored before it is parsed, so a reply the parser rejects still
                // replaces the cache under "SubjectID:ExamTypeID".
                MySharedPreferences.getMySharedPreferences(MainActivity.this).setValue(SubjectID + ":" + ExamTypeID, content);
                HashMap<String, Object> hashMap = slidingMenuContentInfoPare.parser(content, SubjectID);
                // If the parser returns null, this get throws; the catch logs it and no message is
                // sent.
                List<SlidingMenuContentInfo> menuItems = (List<SlidingMenuContentInfo>) hashMap.get("slidingMenuEaxmList");
                Message msg = new Message();
                if (menuItems == null || menuItems.size() == 0) {
                    msg.what = FAILED;
                    mHandler.sendMessage(msg);
                } else {
                    msg.what = SUCESS;
                    msg.obj = menuItems;
                    mHandler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String getExamListInfoListURL() {
            // Only ExamTypeID fills the URL format; SubjectID is used only for the cache key and
            // the parser.
            return String.format(getString(R.string.url_slidingmenu_content), ExamTypeID);
        }
    }

    /**
     * 检测付费
     */
    class PayRunnable implements Runnable {

        @Override
        public void run() {
            // Sets ConfigExam.bIsPay from the server. With MsgCode "1", Upgrade 1 means pay and
            // any other value free. Any other MsgCode, or any failure to download or parse,
            // including a missing Upgrade, leaves it true. The text comparison also matches a
            // numeric 1, since optString converts it.
            String Url = getPayUrl();

            try {
                HttpDownload httpDownload = new HttpDownload(Url);

                JSONObject jSONObject = new JSONObject(httpDownload.getContent());
                if ("1".equals(jSONObject.optString("MsgCode"))) {
                    int IsPay = jSONObject.getInt("Upgrade");
                    if (IsPay == 1) {
                        // 付费
                        ConfigExam.bIsPay = true;
                    } else {
                        // 免费
                        ConfigExam.bIsPay = false;
                    }
                } else {
                    ConfigExam.bIsPay = true;
                }
            } catch (Exception e) {
                // 出错--默认为付费
                ConfigExam.bIsPay = true;
            }

        }

        private String getPayUrl() {
            // The url_pay format is filled with the app version number first and the
            // VersionConfig.getSubjectParent result second.
            String url = String.format(getString(R.string.url_pay), Utils.getVersionNumber(MainActivity.this),
                    VersionConfig.getSubjectParent(MainActivity.this));
            return url;
        }
    }

    private void MonitorPay() {
        Utils.executeTask(new PayRunnable());
    }

    private void loginGetScroe() {
        Utils.executeTask(new LoginRunnable());
    }

    /**
     * 登录刷新
     */
    class LoginRunnable implements Runnable {
        public LoginRunnable() {
        }

        public void run() {
            // Downloads login info and passes it to LoginParser.parse; every failure, including a
            // null account, is swallowed.
            try {
                String url = getLoginInfoURL();
                HttpDownload downloader = new HttpDownload(url);
                String content = downloader.getContent();
                LoginParser.parse(content);
            } catch (Exception e) {
            }
        }

        private String getLoginInfoURL() throws UnsupportedEncodingException {
            // userName and password fill the url_login format in that order, and Utils.getURL then
            // processes the whole string.
            String url = String.format(getString(R.string.url_login), ExamApplication.getAccountInfo().userName,
                    ExamApplication.getAccountInfo().password);
            url = Utils.getURL(url);
            return url;
        }
    }

    /**
     * 获取后台是否需要弹出好评对话框
     * 
     */
    private void initPraiseDialog() {
        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                // A reply with S 1 sets mCountNumber from Interval, and sets bPraiseDialog only
                // when IsPraise is 0. With S other than 1 both stay as they were. If Interval is
                // missing, the exception comes after bPraiseDialog may already be set.
                String url = getPraiseUrl();
                try {
                    HttpDownload httpDownload = new HttpDownload(url);
                    String content = httpDownload.getContent();
                    JSONObject jSONObject = new JSONObject(content);
                    if (jSONObject.getInt("S") == 1) {
                        if (jSONObject.getInt("IsPraise") == 0)
                            bPraiseDialog = true;
                        mCountNumber = jSONObject.getInt("Interval");
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            private String getPraiseUrl() {
                return String.format(getString(R.string.url_user_praise), ExamApplication.getAccountInfo().userId);
            }
        });
    }

    class PraiseDialog extends Dialog implements android.view.View.OnClickListener {

    	TextView tvNegative;
        TextView tvPositive;
        Activity content;
        public PraiseDialog(Activity context) {
            // The dialog fills the screen with no title and picks the night or day layout from
            // ConfigExam.bNightMode at construction; back cancels it, outside touches don't.
            super(context, R.style.upgrade_dialog);
            // requestWindowFeature must come before setContentView, or Android throws.
            this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            if (ConfigExam.bNightMode) {
                this.setContentView(R.layout.view_praise_dialog_night);
            } else {
                this.setContentView(R.layout.view_praise_dialog);
            }
            this.setCanceledOnTouchOutside(false);
            this.setCancelable(true);
            this.content = context;
            findViewById();

        }


        private void findViewById() {
        	tvNegative = (TextView) this.findViewById(R.id.btn_negative);
            tvPositive = (TextView) this.findViewById(R.id.btn_positive);
            tvNegative.setOnClickListener(this);
            tvPositive.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            // Opens the store page for this package. If no app handles market: URIs, the catch
            // leaves bPraiseDialog true and sends no report, so the prompt can return. Only a
            // successful launch clears the flag and calls postUserPraise.
            case R.id.btn_positive:
                this.dismiss();
                MobclickAgent.onEvent(MainActivity.this, "praiseGoing");
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    break;
                }
                bPraiseDialog = false;
                postUserPraise();
                break;
            // Only closes the dialog; bPraiseDialog stays true, so a later resume may show it
            // again when Utils.prasieDialog allows.
            case R.id.btn_negative:
                this.dismiss();
                MobclickAgent.onEvent(MainActivity.this, "praiseClose");
                break;
            }
        }

        @Override
        public void dismiss() {
            bHomeDialog = false;
            Utils.clearPraiseNumber();
            super.dismiss();
        }

    }

    public void postUserPraise() {
        // Posts a single form field, UserId with the user's id, as the list of key/value maps
        // HttpUtil.post takes; errors are logged.
        Utils.executeTask(new Runnable() {
            @Override
            public void run() {
                List<HashMap<String, String>> maPlist = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> UserIDMap = new HashMap<String, String>();
                UserIDMap.put("key", "UserId");
                UserIDMap.put("value", ExamApplication.getAccountInfo().userId + "");
                maPlist.add(UserIDMap);
                try {
                    HttpUtil.post(getString(R.string.url_praised_over), maPlist);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    class BuyMenusRunnable implements Runnable {

        @Override
        public void run() {
            // Downloads the buy list for the current subjectId and applies it as initBuyString
            // does. State and cache change only when the parser returns a list; a null list or an
            // exception leaves both, so the last good reply stays.
            String URL = getBuyMenusUrl();
            try {
                HttpDownload downloader = new HttpDownload(URL);
                BuyMenusInfoParse buyMenusInfoParse = new BuyMenusInfoParse();
                String resultString = downloader.getContent();
                List<BuyMenusInfo> buyMenusInfoList = buyMenusInfoParse.parser(resultString);
                boolean b = false;
                if (buyMenusInfoList != null) {
                    String startTag = "";
                    for (int i = 0; i < buyMenusInfoList.size(); i++) {
                        BuyMenusInfo buyMenusInfo = buyMenusInfoList.get(i);
                        if (buyMenusInfo.getItemType() == 20) {
                            b = true;
                        }
                        if (buyMenusInfo.getItemType() == 30) {
                            startTag += "," + buyMenusInfo.getItemId() + ",";
                        }
                    }
                    ExamApplication.buyState = b;
                    ExamApplication.startTag = startTag;
                    // Stored under the same "BuyMenuString" + subjectId key that initBuyString
                    // reads.
                    MySharedPreferences.getMySharedPreferences(MainActivity.this).setValue(
                            "BuyMenuString" + ExamApplication.getAccountInfo().subjectId, resultString);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        private String getBuyMenusUrl() {
            String URL = String.format(getString(R.string.url_buy_menus), ExamApplication.getAccountInfo().subjectId);
            return URL;
        }
    }
}
