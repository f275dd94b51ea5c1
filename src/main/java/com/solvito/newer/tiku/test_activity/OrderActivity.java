/*
 * Shows the user's orders as a vertical RecyclerView, with one card per order and a nested list of
 * that order's items inside each card. initView attaches RecyclerAdapter to the shared mOrderInfos
 * list, shows a loading dialog and hands GetOrderRunnable to Utils.executeTask. The runnable
 * downloads and parses the order list into mOrderInfos, then posts SUCCESS or FAILED to mHandler.
 * mHandler dismisses the dialog and either shows and refreshes the list or swaps in the empty
 * layout. ItemAdapter draws each card's items, and both adapters grey out expired orders.
 */
package com.solvito.newer.tiku.test_activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.BaseActivity;
import com.solvito.tiku.view.MyListView;
import com.solvito.tiku.http.HttpDownload;
import com.solvito.tiku.info.OrderInfo;
import com.solvito.tiku.info.OrderItemInfo;
import com.solvito.tiku.util.Utils;
import com.solvito.tiku.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 订单列表
 */
public class OrderActivity extends BaseActivity {

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @InjectView(R.id.null_layout)
    RelativeLayout mNullLayout;

    /**
     * GetOrderRunnable fills this list and RecyclerAdapter holds the same list object, so new
     * orders appear once notifyDataSetChanged runs.
     */
    private List<OrderInfo> mOrderInfos;
    private MyDialog mMydialog;
    private RecyclerAdapter mAdapter;
    private LinearLayoutManager mLayoutManager;

    /**
     * These are the message codes sent to mHandler. FAILED covers an exception, a MsgCode other
     * than 1 and an empty order list alike.
     */
    private static final int SUCCESS = 1;
    private static final int FAILED = 2;
    /**
     * sdf2 parses the server's order timestamp and sdf keeps only its day part for display. df
     * renders every amount with exactly one decimal, so 30 becomes "30.0".
     */
    SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    DecimalFormat df = new DecimalFormat("0.0");

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.new_activity_order);
        setTitle("我的订单");

        MobclickAgent.onEvent(this, "my_order_pv");

        initView();

    }

    /**
     * The handler is created while the activity is constructed, so the no-argument constructor
     * binds it to that thread's looper. handleMessage therefore runs on that thread, which is
     * where the view changes below have to happen.
     */
    Handler mHandler = new Handler(){

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case SUCCESS:
                    // Both branches dismiss the dialog shown in initView. Only SUCCESS refreshes
                    // the adapter, because FAILED hides the list anyway.
                    mMydialog.dismiss();
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNullLayout.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                    break;
                case FAILED:
                    mMydialog.dismiss();
                    mRecyclerView.setVisibility(View.GONE);
                    mNullLayout.setVisibility(View.VISIBLE);
                    break;
            }
        };
    };

    /**
     * The adapter is attached before the download starts, so SUCCESS only needs
     * notifyDataSetChanged to show the parsed orders.
     */
    private void initView() {
        mOrderInfos = new ArrayList<OrderInfo>();
        mLayoutManager = new LinearLayoutManager(OrderActivity.this, LinearLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new RecyclerAdapter(mOrderInfos);
        mRecyclerView.setAdapter(mAdapter);
        mMydialog = new MyDialog(this, R.style.dialog);
        mMydialog.setTextTip("加载中");
        mMydialog.show();

        // The runnable reports back only through mHandler; nothing here waits for it, and the
        // dialog stays up until a message arrives.
        Utils.executeTask(new GetOrderRunnable());

    }


    class GetOrderRunnable implements Runnable {

        @Override
        public void run() {

            // The endpoint comes from a string resource, and the downloaded content is parsed as
            // one JSON object below.
            String reportURL = getString(R.string.url_GetOrderList);

            try {
                HttpDownload hp = new HttpDownload(reportURL);
                String Data = hp.getContent();

                Log.e("orderActivity", "orderActivity" + Data);

                JSONObject jsObject = new JSONObject(Data);
                // optInt gives 0 when MsgCode is absent, which falls into the FAILED branch like
                // any value other than 1.
                int MsgCode = jsObject.optInt("MsgCode");
                if (MsgCode == 1) {
                    // If Data is missing or is not an array, optJSONArray yields null and the
                    // length() call throws, which the catch below turns into FAILED.
                    JSONArray jsonArray = jsObject.optJSONArray("Data");
                    for (int i = 0; i < jsonArray.length(); i++) {

                        OrderInfo mOrderInfo = new OrderInfo();

                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        // The opt getters fill defaults for missing keys: an empty string, false,
                        // 0 for ints and NaN for doubles. orderName is assigned only when the key
                        // exists, so otherwise the OrderInfo default stays.
                        mOrderInfo.OrderNo = jsonObject.optString("OrderNo");
                        mOrderInfo.OrderDate = jsonObject.optString("OrderDate");
                        if(jsonObject.has("orderName")){
                            mOrderInfo.orderName = jsonObject.optString("orderName");
                        }
                        mOrderInfo.IsExpire = jsonObject.optBoolean("IsExpire");
                        mOrderInfo.TotalOriPrice = jsonObject.optDouble("TotalOriPrice");
                        mOrderInfo.TotalPrice = jsonObject.optDouble("TotalPrice");
                        mOrderInfo.ItemCount = jsonObject.optInt("ItemCount");
                        mOrderInfo. YuanBaoPirce = jsonObject.optDouble("YuanBaoPirce");
                        mOrderInfo.CouponPirce = jsonObject.optDouble("CouponPirce");
                        mOrderInfo.CashPirce = jsonObject.optDouble("CashPirce");
                        mOrderInfo.DisountPrice = jsonObject.optDouble("DisountPrice");
                        mOrderInfo.OrderType     = jsonObject.optInt("OrderType");
                        // A missing Items array leaves jsonArray2 null and throws at length().
                        // That ends the whole parse with FAILED even when earlier orders were
                        // already added.
                        JSONArray jsonArray2 = jsonObject.optJSONArray("Items");
                        mOrderInfo.items = new ArrayList<OrderItemInfo>();
                        for (int j = 0; j < jsonArray2.length(); j++) {

                            OrderItemInfo mItemInfo = new OrderItemInfo();

                            JSONObject jsonObject2 = jsonArray2.getJSONObject(j);
                            mItemInfo.Duration = jsonObject2.optString("Duration");
                            mItemInfo.IsChapter = jsonObject2.optBoolean("IsChapter");
                            mItemInfo.OrderName = jsonObject2.optString("OrderName");
                            mItemInfo.OriPrice = jsonObject2.optDouble("OriPrice");
                            mOrderInfo.items.add(mItemInfo);

                        }

                        mOrderInfos.add(mOrderInfo);

                    }

                    // A successful but empty list is handled like a failure, so the empty layout
                    // is shown instead of a blank list.
                    if(mOrderInfos.size() > 0){
                        mHandler.sendEmptyMessage(SUCCESS);
                    }else{
                        mHandler.sendEmptyMessage(FAILED);
                    }

                } else {
                    mHandler.sendEmptyMessage(FAILED);
                }

            } catch (Exception e) {
                // Any exception from downloading or parsing ends as FAILED, and no error detail
                // reaches the screen.
                mHandler.sendEmptyMessage(FAILED);
            }

        }
    }


    /**
     * Binds one order card per element of the activity's list, reading that list directly rather
     * than a copy.
     */
    public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private List<OrderInfo> list;

        public RecyclerAdapter(List<OrderInfo> list) {
            this.list = list;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_list_item, parent, false);
            return new ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            OrderInfo mOrderInfo = list.get(position);
            ((ViewHolder) holder).OrderNo.setText("订单编号：" + mOrderInfo.OrderNo);

            // The server timestamp is cut down to its date. If parsing fails the date view is left
            // as it was, so a reused card keeps its previous text.
            try {
                Date date = sdf2.parse(mOrderInfo.OrderDate);
                ((ViewHolder) holder).OrderDate.setText(sdf.format(date));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Chooses the total text from CashPirce and YuanBaoPirce. Both zero shows "0.0", and
            // only YuanBaoPirce shows e.g. "5.0元宝". Only cash shows e.g. "30.0". Both show their
            // sum with the YuanBaoPirce part, so 30 and 5 give "35.0(含5.0元宝)".
            if(mOrderInfo.CashPirce == 0){
                if(mOrderInfo.YuanBaoPirce == 0){
                    ((ViewHolder) holder).TotalPrice.setText(  df.format(mOrderInfo.CashPirce));
                }else{
                    ((ViewHolder) holder).TotalPrice.setText(  df.format(mOrderInfo.YuanBaoPirce) +"元宝");
                }
            }else{
                if(mOrderInfo.YuanBaoPirce == 0){
                    ((ViewHolder) holder).TotalPrice.setText(  df.format(mOrderInfo.CashPirce));
                }else{
                    ((ViewHolder) holder).TotalPrice.setText(  df.format(mOrderInfo.CashPirce + mOrderInfo.YuanBaoPirce)  + "(含"+df.format(mOrderInfo.YuanBaoPirce) +"元宝)");
                }
            }
            ((ViewHolder) holder).ItemCount.setText("共" + mOrderInfo.ItemCount + "件商品");
            // A fresh ItemAdapter is built on every bind, carrying the order's expiry flag and
            // type. The nested list is disabled, so it takes no clicks or pressed state of its
            // own.
            ItemAdapter adapter = new ItemAdapter(mOrderInfo.items,mOrderInfo.IsExpire,mOrderInfo.OrderType);
            ((ViewHolder) holder).items.setAdapter(adapter);
            ((ViewHolder) holder).items.setClickable(false);
            ((ViewHolder) holder).items.setPressed(false);
            ((ViewHolder) holder).items.setEnabled(false);
            // Every color is set in both branches because holders are recycled. Without that, an
            // expired card's grey would carry over to an active order.
            if(mOrderInfo.IsExpire){
                ((ViewHolder) holder).mGuoqiIcon.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).OrderNo.setTextColor(Color.parseColor("#CCCCCC"));
                ((ViewHolder) holder).ItemCount.setTextColor(Color.parseColor("#CCCCCC"));
                ((ViewHolder) holder).TotalPrice.setTextColor(Color.parseColor("#CCCCCC"));
                ((ViewHolder) holder).OrderDate.setTextColor(Color.parseColor("#CCCCCC"));
                ((ViewHolder) holder).TotalPrice_text.setTextColor(Color.parseColor("#CCCCCC"));
            }else{
                ((ViewHolder) holder).mGuoqiIcon.setVisibility(View.GONE);
                ((ViewHolder) holder).OrderNo.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) holder).OrderDate.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) holder).ItemCount.setTextColor(Color.parseColor("#999999"));
                ((ViewHolder) holder).TotalPrice.setTextColor(Color.parseColor("#FF7E00"));
                ((ViewHolder) holder).TotalPrice_text.setTextColor(Color.parseColor("#999999"));
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }


        /**
         * Looks up each view of item_order_list_item once per inflated card, so binding does no
         * findViewById calls.
         */
        class ViewHolder extends RecyclerView.ViewHolder {

            TextView OrderNo, OrderDate, ItemCount, TotalPrice,TotalPrice_text;
            ImageView mGuoqiIcon;
            MyListView items;
            RelativeLayout layout;

            public ViewHolder(View view) {
                super(view);

                OrderNo = (TextView) view.findViewById(R.id.OrderNo);
                OrderDate = (TextView) view.findViewById(R.id.OrderDate);
                ItemCount = (TextView) view.findViewById(R.id.ItemCount);
                TotalPrice = (TextView) view.findViewById(R.id.TotalPrice);
                TotalPrice_text = (TextView) view.findViewById(R.id.TotalPrice_text);
                mGuoqiIcon = (ImageView) view.findViewById(R.id.guoqi_icon);
                layout = (RelativeLayout) view.findViewById(R.id.layout);
                items = (MyListView) view.findViewById(R.id.items);
            }

        }

    }


    /**
     * Lists one order's items inside its card. isExpire chooses the text colors, and OrderType
     * feeds the name rule in getView.
     */
    class ItemAdapter extends BaseAdapter {

        ArrayList<OrderItemInfo> mList;
        boolean isExpire;
        int    OrderType;

        ItemAdapter(ArrayList<OrderItemInfo> mList,boolean isExpire,int orderType) {
            this.mList = mList;
            this.isExpire = isExpire;
            this.OrderType = orderType;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {


            ViewHolder holder;

            // A row is inflated only when there is no view to reuse. The holder rides on the
            // view's tag, so reused rows skip the lookups.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.new_item_order_item_text1, null);
                holder = new ViewHolder();
                holder.name = (TextView) convertView.findViewById(R.id.name);
                holder.price = (TextView) convertView.findViewById(R.id.price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            OrderItemInfo mItemInfo = mList.get(position);
            // The duration is appended only when present, non-zero and not for order type 160
            if("0个月".equals(mItemInfo.Duration) || TextUtils.isEmpty(mItemInfo.Duration) || OrderType == 160 ){
                holder.name.setText(mItemInfo.OrderName);
            }else{
                holder.name.setText(mItemInfo.OrderName + "·" + mItemInfo.Duration);
            }

            // Shows the item's original price with one decimal, e.g. 12 becomes "12.0元".
            holder.price.setText(df.format(mItemInfo.OriPrice) + "元");
            // Both colors are set in either branch because row views are reused across orders.
            if(isExpire){
                holder.name.setTextColor(Color.parseColor("#CCCCCC"));
                holder.price.setTextColor(Color.parseColor("#CCCCCC"));
            }else{
                holder.name.setTextColor(Color.parseColor("#666666"));
                holder.price.setTextColor(Color.parseColor("#666666"));
            }
            return convertView;
        }

        class ViewHolder {
            TextView name,price;
        }

    }


}
