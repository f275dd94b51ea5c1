/*
 * Shows the gift grid with the user's balance and a send button. The selected gift is tracked both
 * as IsSelect flags on the list items and in mGiftPanelInfo. notifyRefresh loads the list and
 * balance, grid taps or setPostion change the selection, and the adapter redraws the highlight
 * from the flags. Pressing send checks the network, the selection and the global
 * ExamApplication.YuanbaoNumber balance, then plays a FlowerAnimate from the selected icon's
 * window position, subtracts the price locally and sends a gift message through SocketDataManager.
 * init must supply the animation container before the first send.
 */
package com.solvito.tiku.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.colorUi.widget.ColorTextView;
import com.solvito.newer.tiku.live_activity.PlayerLiveActivity;
import com.solvito.newer.tiku.test_activity.RechargeActivity;
import com.solvito.tiku.info.GiftPanelInfo;
import com.solvito.tiku.socket.SocketDataManager;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GiftPanelView extends LinearLayout implements View.OnClickListener
{

	private Context mContext;
	private GridView mGridView;
	private List<GiftPanelInfo> mGiftPanelInfoList;
	private GiftPanelAdpter mGiftPanelAdpter;
	private GiftPanelInfo mGiftPanelInfo = null;
	private ColorTextView btn_gift_send;
	private TextView yuanbao_number;
	private ViewGroup mViewGrop;
	/**
	 * Maps a position to the icon view recorded in getView, and onClick reads it as the animation
	 * start. Because rows are recycled, one ImageView can be stored under several positions and
	 * may by now show another gift.
	 */
	private HashMap<Integer, View> MapPostionts = new HashMap<Integer, View>();

	/**
	 * Index of the selected cell; a tap sets it even when the tapped cell is already selected.
	 */
	private int mPosition = 0;
	
	public GiftPanelView(Context context) {
		super(context); 
		mContext = context;
		initView();
	}

	public GiftPanelView(Context context, AttributeSet attrs) {
		super(context, attrs); 
		mContext = context;
		initView();
	}

	public GiftPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}
	/**
	 * Selects a gift by index from outside the panel. An index outside the list clears every flag
	 * but leaves mGiftPanelInfo at its previous gift.
	 */
	public void setPostion(int mPosition)
	{
		this.mPosition = mPosition;
		refreshSelectGift();
		mGiftPanelAdpter.notifyDataSetChanged();
		
		
	}

	private void refreshSelectGift()
	{
		clearAllSelect();
		if (mGiftPanelInfoList!=null) {
			for (int i = 0; i < mGiftPanelInfoList.size(); i++) {
				if (i == mPosition) {
					mGiftPanelInfo = mGiftPanelInfoList.get(i);
					mGiftPanelInfo.IsSelect = true;
					return;
				}
			}
		}
		
		
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View view = inflater.inflate(R.layout.view_gift_panel, null);
		addView(view);
		mGiftPanelInfoList = new ArrayList<GiftPanelInfo>();

		mGridView = (GridView) view.findViewById(R.id.gridview_gift_panel);
		btn_gift_send = (ColorTextView) view.findViewById(R.id.btn_gift_send);
		yuanbao_number = (TextView) view.findViewById(R.id.yuanbao_number);
		btn_gift_send.setOnClickListener(this);
		mGiftPanelAdpter = new GiftPanelAdpter();
		mGridView.setAdapter(mGiftPanelAdpter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Set before the early return, so it follows every tap.
				mPosition = position;
				GiftPanelInfo info = mGiftPanelInfoList.get(position);
				if (info.IsSelect) {
					return;
				}
				// Clearing first leaves a single flagged item. After the redraw the context is
				// cast to PlayerLiveActivity and told the index, so the panel only works inside
				// that activity.
				clearAllSelect();
				info.IsSelect = true;
				mGiftPanelInfo = info;
				reFreshBtnState();
				mGiftPanelAdpter.notifyDataSetChanged();
				((PlayerLiveActivity)mContext).setGiftPanelTranPostion(position);
			}
		});

		// Searched from this view; this works because the inflated layout was already added as a
		// child.
		View mpayview = findViewById(R.id.lin_pay);
		mpayview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				mContext.startActivity(new Intent(mContext,RechargeActivity.class));
			}
		});
		
		View mregiftview = findViewById(R.id.re_gift);
		mregiftview.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				Log.v("re_gift", "re_gift");
			
			}
		});
	}

	protected void reFreshBtnState() {
		btn_gift_send
				.setBackResource(R.attr.new_selector_button_orange_buy);
	}

	protected void clearAllSelect() {
		if (mGiftPanelInfoList!=null) {
			for (int i = 0; i < mGiftPanelInfoList.size(); i++) {
				mGiftPanelInfoList.get(i).IsSelect = false;
			}
		}
	}

	/**
	 * Holds the cell's child views so recycled cells skip findViewById; it is stored on the cell
	 * with setTag.
	 */
	class ViewHolder {
		ColorTextView gift_floer_name;
		ColorTextView gift_floer_price;
		ImageView gift_vod_down_over;
		ImageView im_gift_panel;
		ImageView gift_mywallet_yuanbao;
	}
	
	class GiftPanelAdpter extends BaseAdapter {

		@Override
		public int getCount() {
			return mGiftPanelInfoList.size();
		}

		@Override
		public Object getItem(int position) {
			return mGiftPanelInfoList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			ViewHolder viewHolder = null;
			
			if (convertView == null) {
				viewHolder = new ViewHolder();
				LayoutInflater inflater = LayoutInflater.from(mContext);
				convertView = inflater.inflate(R.layout.view_gift_panel_item, null);
				viewHolder.gift_vod_down_over = (ImageView) convertView.findViewById(R.id.gift_vod_down_over);
				viewHolder.im_gift_panel = (ImageView) convertView.findViewById(R.id.im_gift_panel);
				viewHolder.gift_floer_name = (ColorTextView) convertView.findViewById(R.id.gift_floer_name);
				viewHolder.gift_floer_price = (ColorTextView) convertView.findViewById(R.id.gift_floer_price);
				viewHolder.gift_mywallet_yuanbao = (ImageView) convertView.findViewById(R.id.gift_mywallet_yuanbao);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			
			// 记录各礼物图标控件，发送时用于取得动画起点；第0项只记录第一次
			if (position != 0 || (!isPutOk)) {
				Log.v("arg0", "arg0 = "+position+",viewHolder.im_gift_panel = "+viewHolder.im_gift_panel.toString());
				MapPostionts.put(position, viewHolder.im_gift_panel);
			}
			// isPutOk is set only after the check above, so the first binding of position 0 is
			// still recorded.
			if (position == 0) {
				isPutOk = true;
			}
			// The highlight comes only from the item's flag, so selection changes must be followed
			// by notifyDataSetChanged.
			GiftPanelInfo info = mGiftPanelInfoList.get(position);
			if (info.IsSelect) {
				viewHolder.gift_vod_down_over.setVisibility(View.VISIBLE);
				viewHolder.gift_floer_name.setColorResource(R.attr.new_wenzi_buy);
			} else {
				viewHolder.gift_vod_down_over.setVisibility(View.GONE);
				viewHolder.gift_floer_name.setColorResource(R.attr.new_wenzi_zhong);
			}
			ExamApplication.imageLoader.displayImage(info.GiftImgUrl,
					viewHolder.im_gift_panel);
			viewHolder.gift_floer_name.setText(info.GiftName);
			viewHolder.gift_floer_price.setText(""+info.GiftDisplayPrice);
			return convertView;
			}
	}
	
	
    /**
     * Reused buffer that getLocationInWindow fills with x at [0] and y at [1].
     */
    int[] startP = new int[2];
	private boolean isPutOk  = false;

	/**
	 * Replaces the list contents. Mdata must be non-empty because its first item becomes the send
	 * target. That item is not flagged and mPosition is not reset, so the highlight and the
	 * animation start can point at another cell until a tap or setPostion. A balance of 0 labels
	 * the button 充值; any other value labels it 发送.
	 */
	public void notifyRefresh(List<GiftPanelInfo> Mdata) {
		mGiftPanelInfoList.clear();
		mGiftPanelInfoList.addAll(Mdata);
		mGiftPanelAdpter.notifyDataSetChanged();
	    this.mGiftPanelInfo = Mdata.get(0);
		yuanbao_number.setText(ExamApplication.YuanbaoNumber+"");
		if(ExamApplication.YuanbaoNumber==0)
			this.btn_gift_send.setText("充值");
		else
			this.btn_gift_send.setText("发送");
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_gift_send) {
			if (!Utils.isNetConnected(mContext)) {
				Toast.makeText(mContext, "请检测您的网络", 1000).show();
			} else {
				if (mGiftPanelInfo == null) {
					Toast.makeText(mContext, "请选项礼物", 1000).show();
					return;
				}
				// The label doubles as state: while it reads 充值, a press opens recharge without
				// checking any price.
				if (btn_gift_send.getText().toString().equals("充值")) {
					mContext.startActivity(new Intent(mContext,RechargeActivity.class));
				} else {
					// Example: a balance of 10 against a price of 3 passes, while a balance of 2
					// shows the toast and opens recharge.
					if (ExamApplication.YuanbaoNumber< mGiftPanelInfo.GiftDisplayPrice)
					{
						Toast.makeText(mContext, "余额不足，请充值", 1000).show();
						mContext.startActivity(new Intent(mContext,
								RechargeActivity.class));
						return;
					}
					// Starts from the grid itself when the selected cell has never been bound and
					// so has no view recorded yet.
					View startView = MapPostionts.get(mPosition);
					if (startView == null) {
						startView = mGridView;
					}
					startView.getLocationInWindow(startP);
					Log.v("FlowerAnimate", "startP ::"+startP);
					FlowerAnimate animate = FlowerAnimate.newInstance(mViewGrop,
							mGiftPanelInfo.GiftImgUrl, startP);
					animate.play();
					// The price is deducted locally before the socket send. For example, 10 − 3
					// leaves 7 and keeps 发送, while 3 − 3 leaves 0 and the label below switches to
					// 充值.
					ExamApplication.YuanbaoNumber=ExamApplication.YuanbaoNumber-mGiftPanelInfo.GiftDisplayPrice;
					yuanbao_number.setText(ExamApplication.YuanbaoNumber+"");
					SocketDataManager.getSocketDataInstance().SendData(
							SocketDataManager.getSocketDataInstance().creatGiftComent(mGiftPanelInfo));
					if(ExamApplication.YuanbaoNumber==0)
						this.btn_gift_send.setText("充值");
					else
						this.btn_gift_send.setText("发送");

				}
			}
		}

	}

	/**
	 * The container is passed to FlowerAnimate on each send, so this must run before the first
	 * send.
	 */
	public void init(ViewGroup viewgrop) {
		mViewGrop = viewgrop;

	}
	/**
	 * Re-reads the global balance and resets the button label after the balance changes outside
	 * this panel.
	 */
	public void refrshYuanbao()
	{
		yuanbao_number.setText(ExamApplication.YuanbaoNumber+"");
		if(ExamApplication.YuanbaoNumber==0)
			this.btn_gift_send.setText("充值");
		else
			this.btn_gift_send.setText("发送");
			
	}
}
