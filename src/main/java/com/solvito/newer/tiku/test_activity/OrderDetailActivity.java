/*
 * Shows one order's details from an OrderInfo passed in the intent extras under "orderInfo".
 * onCreate reads the order and its item list, then initView fills in the header, price breakdown
 * and item list. When there is no order, initView shows the empty layout instead. ItemAdapter
 * draws the items from mList, which onCreate sets before initView attaches the adapter.
 */
package com.solvito.newer.tiku.test_activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.view.MyListView;
import com.solvito.tiku.info.OrderInfo;
import com.solvito.tiku.info.OrderItemInfo;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class OrderDetailActivity extends BaseActivity{

    /**
     * Points at the order's own items list, which ItemAdapter reads directly.
     */
    private ArrayList<OrderItemInfo> mList ;
    @InjectView(R.id.scroll_view)
    ScrollView mScrollView;
    @InjectView(R.id.OrderNo)
    TextView OrderNo;
    @InjectView(R.id.OrderDate)
    TextView OrderDate;
    @InjectView(R.id.TotalPrice)
    TextView TotalPrice;
    @InjectView(R.id.items)
    MyListView items;
    @InjectView(R.id.ItemCount)
    TextView ItemCount;
    @InjectView(R.id.price)
    TextView price;
    @InjectView(R.id.dacu_layout)
    RelativeLayout dacu_layout;
    @InjectView(R.id.dacu)
    TextView dacu;
    @InjectView(R.id.coupon_layout)
    RelativeLayout coupon_layout;
    @InjectView(R.id.coupon)
    TextView coupon;
    @InjectView(R.id.zhifu_money)
    TextView zhifu_money;
    @InjectView(R.id.null_layout)
    RelativeLayout mNullLayout;

    private ItemAdapter mAdapter;
    OrderInfo orderInfo;

    /**
     * sdf2 parses the server timestamp and sdf shows it down to the minute. df gives amounts
     * exactly one decimal.
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    DecimalFormat df = new DecimalFormat("0.0");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_order_detail);
        setTitle("订单详情");
        orderInfo = (OrderInfo) getIntent().getExtras().getSerializable("orderInfo");
        // mList is set here, before initView, because the adapter reads it as soon as it is
        // attached.
        mList = orderInfo.items;
        initView();
    }

    private void initView(){

        mAdapter = new ItemAdapter();
        items.setAdapter(mAdapter);
        if(orderInfo != null){

            mScrollView.setVisibility(View.VISIBLE);
            mNullLayout.setVisibility(View.GONE);

            OrderNo.setText("订单编号：" + orderInfo.OrderNo);
            Log.e("OrderDetailActivity","orderInfo.OrderDate: "  + orderInfo.OrderDate);
            try {
                Log.e("OrderDetailActivity","orderInfo.OrderDate: "  + orderInfo.OrderDate);
                // On a parse failure the date view keeps its layout text, and only the exception
                // is logged.
                Date date = sdf2.parse(orderInfo.OrderDate);
                OrderDate.setText("下单时间：" + sdf.format(date));
                Log.e("OrderDetailActivity","sdf.format(date): "  + sdf.format(date));
            } catch (ParseException e) {
                Log.e("OrderDetailActivity","e: "  + e);
                e.printStackTrace();
            }
            // Total text by payment mix: both zero shows "0元", and cash only shows e.g. "30.0元".
            // YuanBaoPirce alone is concatenated without df, so 5.25 shows "5.25元宝". Both amounts
            // show "30.0+5.0元宝" rather than their sum.
            if(orderInfo.YuanBaoPirce == 0){
                if(orderInfo.CashPirce == 0){
                    TotalPrice.setText("0元");
                }else{
                    TotalPrice.setText( df.format(orderInfo.CashPirce) + "元");
                }
            }else{
                if(orderInfo.CashPirce == 0){
                    TotalPrice.setText(orderInfo.YuanBaoPirce+"元宝");
                }else{
                    TotalPrice.setText( df.format(orderInfo.CashPirce) + "+"+  df.format(orderInfo.YuanBaoPirce)+"元宝");
                }
            }
            ItemCount.setText("共"+ orderInfo.ItemCount +"件商品");
            // Shows the original total before reductions; the discount and coupon rows below list
            // the reductions.
            price.setText(df.format(orderInfo.TotalOriPrice));
            // The discount row is hidden when the amount is exactly 0 and otherwise shown negated,
            // e.g. 3 gives "-3.0". The coupon row follows the same rule.
            if(orderInfo.DisountPrice == 0){
                dacu_layout.setVisibility(View.GONE);
            }else{
                dacu_layout.setVisibility(View.VISIBLE);
                dacu.setText("-" + df.format(orderInfo.DisountPrice));
            }
            if(orderInfo.CouponPirce == 0){
                coupon_layout.setVisibility(View.GONE);
            }else{
                coupon_layout.setVisibility(View.VISIBLE);
                coupon.setText("-" + df.format(orderInfo.CouponPirce));
            }
            // The paid amount repeats the total-price rules above, so the two texts always match.
            if(orderInfo.YuanBaoPirce == 0){
                if(orderInfo.CashPirce == 0){
                    zhifu_money.setText("0元");
                }else{
                    zhifu_money.setText( df.format(orderInfo.CashPirce) + "元");
                }
            }else{
                if(orderInfo.CashPirce == 0){
                    zhifu_money.setText(orderInfo.YuanBaoPirce+"元宝");
                }else{
                    zhifu_money.setText( df.format(orderInfo.CashPirce) + "+"+  df.format(orderInfo.YuanBaoPirce)+"元宝");
                }
            }
        }else{
            // Without an order, only the empty layout is shown.
            mScrollView.setVisibility(View.GONE);
            mNullLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Uses the activity's mList and df directly instead of holding its own copies.
     */
    class ItemAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {

            ViewHolder holder;

            // Reuses a recycled row and its tagged holder, which skips inflating and the view
            // lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.new_item_order_item_text, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderItemInfo mItemInfo = mList.get(position);
            // The duration is always appended after "·", even when it is empty, unlike the order
            // list screen.
            holder.name.setText(mItemInfo.OrderName + "·" + mItemInfo.Duration);
            holder.price.setText(df.format(mItemInfo.OriPrice) + "元");

            return convertView;
        }

        class ViewHolder {
            TextView name,price;
        }

    }

}
