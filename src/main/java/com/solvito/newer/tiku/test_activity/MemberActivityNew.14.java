package com.solvito.newer.tiku.test_activity;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.VipPri;
import com.solvito.newer.tiku.bean.VipPriceInfo;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.HeadMasterInfo;
import com.solvito.tiku.info.MemberNewInfo;
import com.solvito.tiku.json.HeadMasterParser;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.loopviewpager.LoopPagerAdapterWrapper;
import com.solvito.tiku.view.loopviewpager.ViewPagerModify;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONObject;

public class MemberActivityNew extends FragmentActivity implements
		View.OnClickListener, ViewPagerModify.PageTransformer {
	
	private int OneYear;
	private int SixMonth;
	private int ThreeMonth;
	private boolean IsInvited;
	private String ImageUrl;

	/**
	 * MyPagerAdapter reads this list directly, so it must be set before the adapter is first asked
	 * for its count or items.
	 */
	private ArrayList<Fragment> list = null;
	
	private TextView view1,view2;
	
	private List<VipPriceInfo> mPriceInfoList = new ArrayList<VipPriceInfo>();
	
	/**
	 * Written from a background thread by GetAllExamsRunnable and read after YuanbaoHandler
	 * receives a message.
	 */
	public double elseMoney = 0;//账户可用余额
	
	private List<MemberNewInfo> mMemberNewInfosLast;
	
	private TextView title;

	private String PageUrl;
	
	private HeadMasterInfo mHeadMasterInfo = new HeadMasterInfo();
	private HeadMasterInfo mHeadMasterInfo2 = new HeadMasterInfo();
	
	/**
	 * Written on a background thread before mVipCardCountHandler is signalled; it keeps its last
	 * value when the request fails.
	 */
	private int mVipCardCount = 0;
	
	public class MyPagerAdapter extends FragmentPagerAdapter {
		public MyPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			return list.get(position);
		}

		@Override
		public int getCount() {
			return list.size();
		}
	}
	
	/**
	 * 贵族
	 * **/
	class GetBigVipPriceInfo implements Runnable {
		@Override
		public void run() {
			String getPricePadURL = getString(R.string.url_GetBigVipPriceInfo);
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(getPricePadURL);
				content = httpDownload.getContent();
				JSONObject jason = new JSONObject(content);
				
				// Only MsgCode 1 with a "Data" array posts message 1; a missing array, any other
				// code or any exception posts message 2.
				if (jason.optInt("MsgCode") == 1) {
					JSONArray jArray = jason.optJSONArray("Data");	
					if(jArray != null){					
						for(int i = 0;i < jArray.length();i++){
							VipPriceInfo info = new VipPriceInfo();
							JSONObject j = jArray.getJSONObject(i);
							info.VipLevel = j.optInt("VipLevel");
							info.LevelName = j.optString("LevelName");
							info.IsRecommend = j.optBoolean("IsRecommend");
							info.Tag = j.optString("Tag");
							info.ActiveBeginTime = j.optString("ActiveBeginTime");
							info.ActiveEndTime = j.optString("ActiveEndTime");
							info.CountdownSecond = j.optLong("CountdownSecond");
							info.DiscountAmount = j.optDouble("DiscountAmount");
							info.IsShowActive = j.optBoolean("IsShowActive");
							info.Prices = new ArrayList<VipPri>();		
												
							JSONArray jArray2 = j.optJSONArray("Price");																	
							// jArray2 is read without a null check, so a level with no "Price"
							// array throws here; the outer catch then posts message 2 even though
							// earlier levels were already added to mPriceInfoList.
							for(int jj = 0;jj < jArray2.length();jj++){
								VipPri item = new VipPri();
								JSONObject jj2 = jArray2.getJSONObject(jj);
								item.Id = jj2.optInt("Id");
								item.SubjectParentId = jj2.optInt("SubjectParentId");
								item.SubjectLevel = jj2.optInt("SubjectLevel");
								item.PriceType = jj2.optInt("PriceType");
								item.Price = jj2.optDouble("Price");
								item.IsPromotion = jj2.optBoolean("IsPromotion");
								item.IsRecommend = jj2.optBoolean("IsRecommend");
								item.PromotionStartTime = jj2.optString("PromotionStartTime");
								item.PromotionEndTime = jj2.optString("PromotionEndTime");
								item.PromotionPrice = jj2.optDouble("PromotionPrice");
								item.State = jj2.optBoolean("State");
								item.PriceTypeString = jj2.optString("PriceTypeString");
								item.PricePerDay = jj2.optDouble("PricePerDay");
								item.VipLevel = jj2.optInt("VipLevel");
								item.ShowNote = jj2.optString("ShowNote");
								item.SaveAmount = jj2.optDouble("SaveAmount");
								item.VipLength = jj2.optInt("VipLength");
								info.Prices.add(item);
							}										
							// Entries are appended, never cleared, so running this task twice
							// duplicates every level in mPriceInfoList.
							mPriceInfoList.add(info);
						}
						mPriceHandler.sendEmptyMessage(1);						
					}else{			
						mPriceHandler.sendEmptyMessage(2);
					}						
				}else{				
					mPriceHandler.sendEmptyMessage(2);								
				}
			} catch (Exception e) {
				mPriceHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * This is identical to HeadMasterRunnable except that it fills mHeadMasterInfo2 and posts 3
	 * for success and 4 for failure, so the handler can tell the two lookups apart.
	 */
	class HeadMasterRunnable2 implements Runnable {
		int masterId;
		
		public HeadMasterRunnable2(int masterId) {
			super();
			this.masterId = masterId;
		}

		@Override
		public void run() {
			String urlString;
			urlString = getString(R.string.url_HeadMaster_masterType);
			urlString = String.format(urlString, (masterId+""));
			Log.v("HeadMaster", "url = "+urlString);
			
			
			HttpDownload httpDownload;
			try {
				httpDownload = new HttpDownload(urlString);
				String content = httpDownload.getContent();
				Log.v("HeadMaster", "content = "+content);
				mHeadMasterInfo2 = HeadMasterParser.parse(content);
				
				JSONObject jsonObject = new JSONObject(content);
				// The parser may return a name that is empty or the literal string "null", and
				// both count as no head master.
				if (mHeadMasterInfo2 != null && (!TextUtils.isEmpty(mHeadMasterInfo2.masterName)) && (!"null".equals(mHeadMasterInfo2.masterName))) {
					HeadMasterHandler.sendEmptyMessage(3);
				}else {
					HeadMasterHandler.sendEmptyMessage(4);
				}
			} catch (Exception e) {
				e.printStackTrace();
				HeadMasterHandler.sendEmptyMessage(4);
			}
		}
	}
	
	class HeadMasterRunnable implements Runnable {
		int masterId;
		
		public HeadMasterRunnable(int masterId) {
			super();
			this.masterId = masterId;
		}

		@Override
		public void run() {
			String urlString;
			urlString = getString(R.string.url_HeadMaster_masterType);
			urlString = String.format(urlString, (masterId+""));
			Log.v("HeadMaster", "url = "+urlString);
			
			
			HttpDownload httpDownload;
			try {
				httpDownload = new HttpDownload(urlString);
				String content = httpDownload.getContent();
				Log.v("HeadMaster", "content = "+content);
				mHeadMasterInfo = HeadMasterParser.parse(content);
				
				JSONObject jsonObject = new JSONObject(content);
				// Success posts 1 and failure posts 2. A parse failure or exception also posts 2,
				// after mHeadMasterInfo may already have been replaced by the parse result.
				if (mHeadMasterInfo != null && (!TextUtils.isEmpty(mHeadMasterInfo.masterName)) && (!"null".equals(mHeadMasterInfo.masterName))) {
					HeadMasterHandler.sendEmptyMessage(1);
				}else {
					HeadMasterHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				HeadMasterHandler.sendEmptyMessage(2);
			}
		}
	}
	
	/** 获取问卷配置信息 */
	class GetWenJuanConfig implements Runnable {
		@Override
		public void run() {
			// The second format argument "5" is passed as a fixed string.
			String getUserConfigURL = getString(R.string.url_GetWenJuanConfig,"5");
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(getUserConfigURL);
				content = httpDownload.getContent();
				JSONObject jason = new JSONObject(content);
				if (jason.optInt("MsgCode") == 1) {
					// ImageUrl and PageUrl are written before the message is posted, so the
					// handler can read them. optString gives an empty string when a key is
					// missing.
					ImageUrl = jason.optString("ImageUrl");
					PageUrl = jason.optString("PageUrl");
					GetWenJuanConfigHandler.sendEmptyMessage(1);
				}else {
					GetWenJuanConfigHandler.sendEmptyMessage(2);
				}	
			} catch (Exception e) {
				GetWenJuanConfigHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}	
		}	
	}
	
	
	class GetVipInviteConfigRunnable implements Runnable {
		@Override
		public void run() {
			String getUserConfigURL = getString(R.string.url_GetVipInviteConfig);
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(getUserConfigURL);
				content = httpDownload.getContent();
				JSONObject jason = new JSONObject(content);
				if (jason.optInt("MsgCode") == 1) {
					
					// Missing keys default to 0 through optInt, so a response with MsgCode 1 but
					// no prices still posts success with zeros.
					ThreeMonth = jason.optInt("ThreeMonth");
					SixMonth = jason.optInt("SixMonth");
					OneYear = jason.optInt("OneYear");
					mInviteHandler.sendEmptyMessage(1);
					
				}else {
					mInviteHandler.sendEmptyMessage(2);
				}	
			} catch (Exception e) {
				mInviteHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}	
		}	
	}
	
	class GetVipInviteCheckUser implements Runnable {
		@Override
		public void run() {
			String getUserConfigURL = getString(R.string.url_VipInviteCheckUser);
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(getUserConfigURL);
				content = httpDownload.getContent();
				JSONObject jason = new JSONObject(content);
				if (jason.optInt("MsgCode") == 1) {
					
					IsInvited = jason.optBoolean("IsInvited");
					// IsInvited is stored before the message is posted, so the handler reads the
					// field directly. Both a non-invited user and any failure post message 2.
					if (IsInvited) {
						mRedHandler.sendEmptyMessage(1);
					}else {
						mRedHandler.sendEmptyMessage(2);
					}
					
					
				}else {
					mRedHandler.sendEmptyMessage(2);
				}	
			} catch (Exception e) {
				mRedHandler.sendEmptyMessage(2);
				e.printStackTrace();
			}	
		}	
	}
	
	/**
	 * This call is fire and forget: the response is ignored, failures are only printed, and no
	 * message is posted.
	 */
	class SaveVipOrderDataRunnable implements Runnable {

		private int Source;

		private int Type;

		SaveVipOrderDataRunnable(int source, int type) {
			this.Source = source;
			this.Type = type;
		}

		@Override
		public void run() {
			String testExerciseFavoriteURL = getString(
					R.string.url_Sys_SaveVipOrderData, Source + "", Type + "");
			try {
				HttpDownload httpDownload = new HttpDownload(
						testExerciseFavoriteURL);
				httpDownload.getContent();	
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	private class GetKaBaoListRunnable implements Runnable {
		@Override
		public void run() {
			try {
				String urlString = getString(R.string.url_GetVipCard);
				HttpDownload downloader = new HttpDownload(urlString);
				String content = downloader.getContent();
				JSONObject jsonObject = new JSONObject(content);
				// This endpoint signals success with the field "S" rather than "MsgCode".
				if(jsonObject.optInt("S") == 1){
					
					// A missing "Count" gives 0 while still posting success.
					mVipCardCount =  jsonObject.optInt("Count");
					mVipCardCountHandler.sendEmptyMessage(1);
				}else{
					mVipCardCountHandler.sendEmptyMessage(2);
				}
			} catch (Exception e) {
				e.printStackTrace();
				mVipCardCountHandler.sendEmptyMessage(2);
			}
		}
	}
	
	class LoopViewPagerAdapter extends PagerAdapter  {
		private SparseArray<View> views;
	    private Context context;

	    public LoopViewPagerAdapter(Context context) {
	        // mMemberNewInfosLast must be non-null before this adapter is built, since the
	        // constructor sizes its cache from it.
	        this.context = context;
	        // The capacity allows two extra slots for the duplicated edge pages the loop wrapper
	        // adds around the real items.
	        views = new SparseArray<View>(mMemberNewInfosLast.size() + 2);
	    }

	    @Override
	    public int getCount() {
	        return mMemberNewInfosLast.size();
	    }

	    @Override
	    public boolean isViewFromObject(View arg0, Object arg1) {
	        return arg0 == arg1;
	    }
	    
	    @Override
	    public void destroyItem(ViewGroup container, int position, Object object) {
	    	// This must map the position exactly as instantiateItem does, or the view removed is
	    	// not the one that was cached and added for this slot.
	    	if (mMemberNewInfosLast.size() != 1) {
				position = LoopPagerAdapterWrapper.getVirtual(position);
			}
	        container.removeView(views.get(position));
	    }

	    @Override
	    public Object instantiateItem(ViewGroup container, int position) {
	    	// 循环模式下：视图缓存按虚拟位置存取，数据按真实位置读取
	    	int virtualPos = position;
	    	// In loop mode the view cache is keyed by virtual position while the data is read by
	    	// real position, so the same item can have separate cached views at its real slot and
	    	// at the extra edge slots. With a single item the wrapper mapping is skipped and both
	    	// keys are the raw position.
	    	if (mMemberNewInfosLast.size() != 1) {
	    		virtualPos = LoopPagerAdapterWrapper.getVirtual(position);
				position = LoopPagerAdapterWrapper.getReal(position);
			}
	        View child = views.get(virtualPos);
	        // A cached view is reused as is, so its text and image stay as first filled in;
	        // changing mMemberNewInfosLast later does not refresh views already cached.
	        if (child != null) {
	            container.addView(child, 0);
	        } else {
	            child = LayoutInflater.from(MemberActivityNew.this).inflate(R.layout.item_member_tequan_detail_layout, null);
	            TextView title = (TextView) child.findViewById(R.id.title);
	            TextView info1 = (TextView) child.findViewById(R.id.info1);
	            ImageView pic = (ImageView)child.findViewById(R.id.pic);
	            TextView info2 = (TextView) child.findViewById(R.id.info2);
	            MemberNewInfo info = mMemberNewInfosLast.get(position);
	            if (!TextUtils.isEmpty(info.getPrivilegeName())) {
	            	// Numbering is 1-based from the real position, so in loop mode the duplicated
	            	// edge pages show the same number as the item they copy.
	            	title.setText((position+1)+"、"+info.getPrivilegeName());
				}else {
					title.setText((position+1)+"、");
				}
	            if (!TextUtils.isEmpty(info.getShortDesc())) {
	            	info1.setText(info.getShortDesc());
	            }else {
	            	info1.setText("");
				}
	            if (!TextUtils.isEmpty(info.getImgUrl())) {
					ExamApplication.imageLoader.displayImage(
							info.getImgUrl(), pic, Utils.optionAd);
				}else {
					ExamApplication.imageLoader.displayImage(
							"", pic, Utils.optionAd);
				}
	            if (!TextUtils.isEmpty(info.getLongDesc())) {
	            	info2.setText(info.getLongDesc());
	            }else {
	            	info2.setText("");
				}
	            child.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	            views.put(virtualPos, child);
	            // Any exception from adding the new view is swallowed, so the view stays cached
	            // and is still returned to the pager.
	            try {
	                ((ViewPagerModify) container).addView(child, 0);
				} catch (Exception e) {
				}
	        }
	        return child;
	    }

	    @Override
	    public void finishUpdate(View arg0) {

	    }

	    @Override
	    public void restoreState(Parcelable arg0, ClassLoader arg1) {

	    }

	    @Override
	    public Parcelable saveState() {
	        return null;
	    }

	    @Override
	    public void startUpdate(View arg0) {

	    }
	}
	
	class GetAllExamsRunnable implements Runnable {
		boolean isFirst;

		public GetAllExamsRunnable(boolean isFirst) {
			this.isFirst = isFirst;
		}

		private String getExerciseCountURL() {
			String exerciseCountURL = getString(R.string.url_getuserinfo);		
			exerciseCountURL = String.format(exerciseCountURL, "" + ExamApplication.getAccountInfo().userId);
			return exerciseCountURL;
		}

		@Override
		public void run() {
			String exerciseCountURL = getExerciseCountURL();
			String content;
			try {
				HttpDownload httpDownload = new HttpDownload(exerciseCountURL);
				content = httpDownload.getContent();
				
				// getJSONObject and getDouble throw when the key is missing, unlike the opt calls
				// elsewhere, so a response without UserInfo or UserMoney counts as a failure and
				// elseMoney keeps its previous value.
				JSONObject jsonobj = new JSONObject(content);
				JSONObject infoObject = jsonobj.getJSONObject("UserInfo");
				elseMoney = infoObject.getDouble("UserMoney");
				// On the first load, success posts 1 and failure posts 2. On later refreshes both
				// outcomes post 3, so the handler cannot tell whether the balance was updated.
				if (isFirst) {
					YuanbaoHandler.sendEmptyMessage(1);
				}else {
					YuanbaoHandler.sendEmptyMessage(3);
				}
				
			} catch (Exception e) {
				if (isFirst) {
					YuanbaoHandler.sendEmptyMessage(2);
				}else {
					YuanbaoHandler.sendEmptyMessage(3);
				}
				e.printStackTrace();
			}
		}
	}

}
