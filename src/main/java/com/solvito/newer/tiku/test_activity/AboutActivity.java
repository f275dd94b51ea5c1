package com.solvito.newer.tiku.test_activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.colorUi.widget.ColorButton;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.tools.TouristManager;
import com.solvito.tiku.config.VersionConfig;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.UpdateInfo;
import com.solvito.tiku.util.IntentUtil;
import com.solvito.tiku.util.MySharedPreferences;
import com.solvito.tiku.util.UpdateManager;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyToast;
import com.umeng.analytics.MobclickAgent;

import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

/**
 * 点击版本升级的提示：
 *
 * 如果有新版本，正常显示对话框 否则显示当前最新版本
 *
 */
public class AboutActivity extends BaseActivity {

	private TextView mTextQQ;
	private TextView mBtnVersion;
	private Button mBtnComment;
	private Button mBtnFeed;
	private Button mBtnChanQuan;
	private RelativeLayout mLinUpdateVisiton;
	private TextView mVersionState;
	private ColorButton user_xieyi;
	private ColorButton yinsi;
	private ColorTextView mTextCopyright;
	/**
	 * Message code that marks the contact result sent from QQGroupRunnable to mHandler.
	 */
	private final  int Sucess = 0x111;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.new_activity_about);
		setTitle("关于");
		// Views must be bound before the update thread starts, because handler1 writes to
		// mVersionState when the fetch returns.
		findViewById();
		initView();
		initData();

		new Thread(){
			@Override
			public void run() {
				try {
					UpdateManager m = new UpdateManager(AboutActivity.this);
					info = m.getUpDateInfo();
					if (info != null) {
						// Posting through the handler moves the label update back to the main
						// thread; when no update info comes back nothing is posted, and the label
						// keeps its layout text.
						handler1.sendEmptyMessage(0);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume, and only for one package name, matched case-insensitively.
		if ("wannengku".equalsIgnoreCase(Utils.getPackageName())) {
			setNotifyTag(0);
		}
	}

	private void showUpdateDialog() {
		Utils.showUpdateDialog(this, info);
	}

	//判断是否需要显示更新
	private boolean isNeedUpdate() {
		if (info != null) {
			// Example: a server code of 42 against an installed 41 returns true, while equal codes
			// return false. Because getVersion falls back to 0, any positive server code counts as
			// newer when the package lookup fails.
			if (info.getVersionCode() > getVersion()) {
				return true;
			}
		}
		return false;
	}


	// 获取本地安装的版本号
	private int getVersion() {
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}
	
	/**
	 * Written by the update thread in onCreate and read by handler1 and onClickVersion; it stays
	 * null until the fetch returns info.
	 */
	private UpdateInfo info;
	
	private Handler handler1 = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// msg.what is ignored, since the only sender posts 0.
			if (isNeedUpdate()) {
			  mVersionState.setText("升级到最新版本");
			} else {
				mVersionState.setText("已是最新版本");
			}
		}
		
	};

	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The handler is created during activity construction on the main thread, so this
			// preference write runs there rather than on the network thread.
			if (msg.what == Sucess) {
				String QQ = msg.obj.toString();
				MySharedPreferences sharedPreferences = MySharedPreferences.getMySharedPreferences(AboutActivity.this);
				sharedPreferences.setValue("QQ_Group", QQ);
			}
		};
	};

	class QQGroupRunnable implements Runnable {
		public QQGroupRunnable() {
		}

		@Override
		public void run() {
			String apiName = "GetArticleList";
			String secureCode = Utils.buildSecureCode(apiName);
			String url = getQQURL(secureCode);
			try {
				HttpDownload httpDownload = new HttpDownload(url);
				String content = httpDownload.getContent();

				JSONObject map = new JSONObject(content);
				JSONObject GetFeedBackContactResult = map.getJSONObject("GetFeedBackContactResult");
				// Only a result whose S field is "1" is forwarded; any other value, a missing
				// object or a parse error leaves the stored value as it was.
				if (GetFeedBackContactResult.optString("S").equals("1")) {
					Message msg = new Message();
					msg.what = Sucess;
					msg.obj = GetFeedBackContactResult.optString("QQ");
					mHandler.sendMessage(msg);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		private String getQQURL(String secureCode) {
			String value = getString(R.string.url_feed_backcontact);
			String subjectID = "" + VersionConfig.getSubjectParent();
			// Example: a subject parent of 12 is substituted into the resource template, and the
			// secure code is then appended directly, so the template must end where the code
			// belongs.
			value = String.format(value, subjectID);
			return value + secureCode;
		}
	}

	/**
	 * 推送绑定(绑定手机号的白名单)
	 */
	private void setJpushTag() {
		// The registered mobile number is placed into the resource template before the request is
		// made.
		String url = String.format(getString(R.string.url_jpush_name), ExamApplication.getRegMobile());
		Log.v("JpushTag","url = "+url);
		new Thread() {
			@Override
			public void run() {
				super.run();
				try {
					HttpDownload httpDownload = new HttpDownload(url);
					String httpContent = httpDownload.getContent();
					JSONObject jsonObject = new JSONObject(httpContent);
					Log.v("JpushTag","httpContent = "+httpContent);
					// optInt yields 0 for missing keys, so a reply lacking either field sets no
					// tag.
					if (jsonObject.optInt("MsgCode") == 1 && jsonObject.optInt("Exist") == 1) {
						//超过一个tag或者alias 使用set
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Built on the main thread through runOnUiThread; the set holds
								// the single whitelist tag and is passed with a null alias.
								Set<String> stringSet = new LinkedHashSet<String>();
								stringSet.add("白名单");
								JPushInterface.setAliasAndTags(getApplicationContext(), null, stringSet, new TagAliasCallback() {
									@Override
									public void gotResult(int arg0, String arg1, Set<String> arg2) {
										Log.v("JpushTag","arg0 = "+arg0);
									}
								});
							}
						});

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
	}

	/**
	 * Overloads the framework findViewById(int), and the calls inside resolve to that int version.
	 * It binds the layout's views and attaches their click handlers.
	 */
	private void findViewById() {
		mTextQQ = (TextView) findViewById(R.id.text_QQ);
		mBtnVersion = (TextView) findViewById(R.id.btn_version);
		mBtnComment = (Button) findViewById(R.id.btn_goodcomment);
		mBtnFeed = (Button) findViewById(R.id.btn_feekback);
		mBtnChanQuan = (Button) findViewById(R.id.btn_chanquan);
		mLinUpdateVisiton = (RelativeLayout) findViewById(R.id.lin_update_visiton);
		mVersionState = (TextView) findViewById(R.id.version_state);
		mBtnVersion.setText("版本v" + Utils.getVersionCode(this));

		mLinUpdateVisiton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobclickAgent.onEvent(AboutActivity.this, "V3_mBtnVersion");
				onClickVersion();
			}
		});

		mBtnComment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickAppGood();
			}
		});

		mBtnFeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The feedback screen launch is passed to TouristManager as a callback, with a
				// login or register prompt, instead of being started directly.
				TouristManager.onClick(AboutActivity.this, 2, 0,true, "登录/注册即可反馈意见。", new TouristManager.ClickListener() {
					@Override
					public void onClick() {
						MobclickAgent.onEvent(AboutActivity.this, "V3_mBtnFeed");
						Intent it = new Intent(AboutActivity.this, SuggestionActivity.class);
						startActivity(it);
						overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
					}
				},-1);

			}
		});

		mBtnChanQuan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	}

	
	private void initView(){

		TextView textNetPage = (TextView) findViewById(R.id.text_netpage);
		// Html.fromHtml renders the markup in these string resources as styled text.
		textNetPage.setText(Html.fromHtml(getResources().getString(R.string.about_netpage)));
		TextView textWeibo = (TextView) findViewById(R.id.text_weibo);
		textWeibo.setText(Html.fromHtml(getResources().getString(R.string.about_weibo)));

		MySharedPreferences sharedPreferences = MySharedPreferences.getMySharedPreferences(this);
		sharedPreferences.getValue("QQ_Group", "");

		user_xieyi  = (ColorButton) findViewById(R.id.user_xieyi);
		yinsi = (ColorButton) findViewById(R.id.yinsi);

		user_xieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Type", "user_xieyi");
				bundle.putString("Url", "http://www.quizapp.example/app/xieyiweilai.html");
				// Both legal buttons open the same web view activity and are told apart by the
				// Type value in the bundle.
				IntentUtil.startWebViewActivity(AboutActivity.this, bundle);
			}
		});

		yinsi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("Type", "yinsi");
				bundle.putString("Url", "http://www.quizapp.example/app/yinsiweilai.html");
				IntentUtil.startWebViewActivity(AboutActivity.this, bundle);
			}
		});

		mTextCopyright = (ColorTextView)findViewById(R.id.text_copyright);
		if ("wannengku".equals(Utils.getPackageName1())) {
			mTextCopyright.setText("Copyright © 2023\n样例机构甲");
		}else if("kaoshiba".equals(Utils.getPackageName1())) {
			mTextCopyright.setText("Copyright © 2004-2023\n样例机构乙");
		}
		//华为渠道特殊处理
		String packageName = ExamApplication.getInstance().getPackageName().replace("com.solvito.", "");

		if ("huawei".equals(Utils.getMetaValue(this, "UMENG_CHANNEL"))){
			if ("wantiku".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构甲");
			}else if ("yijian".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构乙");
			}else if ("twojian".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构丙");
			}else if ("zikao".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构丁");
			}else if ("zyyaoshi".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构戊");
			}else if ("mideconomist".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构己");
			}else if ("hushi".equals(packageName)) {
				mTextCopyright.setText("Copyright © 2004-2023\n样例机构庚");
			}

		}

	}
	
	private void initData() {
		
		if ("wannengku".equalsIgnoreCase(Utils.getPackageName())) {
			// For one package only, the title bar's right button becomes a notification entry;
			// other packages leave it untouched.
			getbtn_right().setVisibility(View.VISIBLE);
			getbtn_right().setDrawRight(R.attr.new_wanneng_notice);
			getbtn_right().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TouristManager.onClick(AboutActivity.this, 1, 0, false, new TouristManager.ClickListener() {
						@Override
						public void onClick() {
							MobclickAgent.onEvent(AboutActivity.this, "V3_PersonalCenterNotify");
							Intent intent=new Intent(AboutActivity.this,NotificationMessageActivity.class);
							intent.putExtra("Flag", "0");
							// Started for a result under request code 1638, with Flag "0" passed
							// to the notification screen.
							startActivityForResult(intent, 1638);
							overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
						}
					}, -1);
				}
			});
		}
		
		

		// The contact fetch is handed to Utils.executeTask, and its result reaches mHandler rather
		// than this method.
		Utils.executeTask(new QQGroupRunnable());

	}

	/**
	 * Public with a single View parameter, the form a layout's android:onClick attribute can call;
	 * nothing in this class calls it directly.
	 */
	public void openNetPage(View view){
		Intent intent = new Intent();        
        intent.setAction("android.intent.action.VIEW");    
        Uri content_url = Uri.parse("http://quizapp.example"); 
        intent.setData(content_url);  
        startActivity(intent);
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}
	
	/**
	 * Same pattern as openNetPage, opening the microblog page in whatever app handles VIEW for
	 * that URI.
	 */
	public void openWeibo(View view){
		Intent intent = new Intent();        
        intent.setAction("android.intent.action.VIEW");    
        Uri content_url = Uri.parse("http://weibo.com/quizapp");   
        intent.setData(content_url);  
        startActivity(intent);
		overridePendingTransition(R.anim.animation_right_in, R.anim.animation);
	}

	
	/**
	 * Also shaped for android:onClick, delegating the launch to IntentUtil.
	 */
	public void yingyong(View view){
		IntentUtil.startRecommendActivity(this);
	}

	/**
	 * 点击了版本
	 */
	private void onClickVersion() {
		// No new request is made here, even though a checking toast is shown; the decision uses
		// info from the onCreate fetch.
		MyToast.show(this, "正在检查版本",Toast.LENGTH_SHORT);
		if (isNeedUpdate()) {
			// While the application-wide isUpdate flag is set, a toast takes the place of the
			// update dialog.
			if (ExamApplication.isUpdate){
				MyToast.show(this, "正在升级中...",1000);
			}else{
				showUpdateDialog();
			}
		}else{
			MyToast.show(this, "已是最新版本", Toast.LENGTH_SHORT);
		}
	}

	/**
	 * 好评鼓励
	 */
	private void onClickAppGood() {
		// The market URI names this app's own package, so the store opens on this app's listing.
		Uri uri = Uri.parse("market://details?id=" + getPackageName());
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(it);
	}

}
