/*
 * Shows a paper's detail page as one vertical list with five sections: banner, description with
 * prices and a sale countdown, top comments, teachers and detail images. All sections are built
 * from the TongGuanMiJuanResponse passed in the arguments. initArgs stores that response in mData.
 * initWidget binds the views and creates DetailAdapter over mDataList, and initData fills the list
 * and notifies the adapter. The adapter picks a holder class for each item by its layout id.
 * Scroll deltas go to the host's OnContentScrollListener, and section header taps switch tabs
 * through the host's TabChanger.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;
import com.solvito.newer.tiku.dialog.BottomMJServiceDialog;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.test_activity.PassPaperActivity;
import com.solvito.newer.tiku.view.VerticalImageSpan;
import com.solvito.tiku.util.Utils;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;
import com.youth.banner.loader.ImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DetailFragment extends MiJuanBaseFragment {

    @InjectView(R.id.recycler_mixun_detail)
    RecyclerView mRecyclerView;
    /**
     * Weak handle on the countdown timer that a DescHolder started most recently, so onDestroy can
     * cancel it. Each new timer replaces the previous handle.
     */
    WeakReference<CountDownTimer> countDownTimerRef;
    /**
     * Section items in display order. The field is final, so initData clears and refills this same
     * list before notifying the adapter.
     */
    final List<DetailItemData> mDataList = new ArrayList<>();
    BottomMJServiceDialog mServiceDialog;

    DetailAdapter mDetailAdapter;
    private static int mYOffset;
    /**
     * Receives every vertical scroll delta of the list. It is set in onAttach when the host
     * implements OnContentScrollListener, or later through setOnContentScrollListener.
     */
    private OnContentScrollListener mScrollListener;

    /**
     * Used by the comment and teacher holders to switch tabs. It is assigned in onAttach only when
     * the host implements TabChanger.
     */
    private MiJuanBaseFragment.TabChanger mTabChanger;//切换标签

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);

        // Fills mRecyclerView from mRoot. The recycler calls below depend on that field, so this
        // binding has to come first.
        ButterKnife.inject(this, mRoot);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mDetailAdapter = new DetailAdapter(getActivity(), mDataList);
        mRecyclerView.setAdapter(mDetailAdapter);

        // The listener reports a per-step delta, not a position. For example, a scroll of 30
        // pixels followed by one of -10 reaches the host as two calls, with 30 and then -10.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                Log.e("RecyclerScroll", "mYOffset " + mYOffset);
                mScrollListener.onScrollOffsetY(dy);
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host activity is checked separately against each interface. A host that implements
        // only one of them gets only that one wired up.
        if (context instanceof OnContentScrollListener) {
            setOnContentScrollListener((OnContentScrollListener) context);
        }
        if (context instanceof MiJuanBaseFragment.TabChanger){
            mTabChanger = (MiJuanBaseFragment.TabChanger) context;
        }
    }

    public void setOnContentScrollListener(OnContentScrollListener scrollListener) {
        mScrollListener = scrollListener;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // The response is read as a Serializable under PAPER_DATA and cast to
        // TongGuanMiJuanResponse. mData is the field that every holder reads from.
        mData = (TongGuanMiJuanResponse) bundle.getSerializable("PAPER_DATA");
    }

    @Override
    protected void initData() {
        super.initData();
        // Without a response, the list is left as it is and the page shows no sections.
        if (mData != null) {
            mDataList.clear();
            // Every item wraps the same mData, so a holder can read either its item's data or the
            // fragment's mData and get the same object. The order of the adds fixes the positions:
            // banner 0, description 1, comment 2, teacher 3, images 4. The countdown's onFinish
            // relies on the description being at position 1.
            DetailItemData bannerData, descData, commentData, teacherData, imgData;

            //轮播
            bannerData = new DetailItemData(R.layout.layout_mixun_detail_banner, mData);
            mDataList.add(bannerData);

            //业务介绍
            descData = new DetailItemData(R.layout.layout_mixun_detail_desc, mData);
            mDataList.add(descData);

            //评论
            commentData = new DetailItemData(R.layout.layout_mixun_detail_comment, mData);
            mDataList.add(commentData);

            //老师
            teacherData = new DetailItemData(R.layout.layout_mixun_detail_teacher, mData);
            mDataList.add(teacherData);

            //详情
            imgData = new DetailItemData(R.layout.layout_mixun_detail_images, mData);
            mDataList.add(imgData);
            // This uses mDetailAdapter, which is created in initWidget, so initWidget has to run
            // before initData.
            mDetailAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void refresh(TongGuanMiJuanResponse data) {
        super.refresh(data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the timer recorded last can be reached from here. get() is checked on its own
        // because the weak reference may already be cleared.
        if (countDownTimerRef != null && countDownTimerRef.get() != null) {
            countDownTimerRef.get().cancel();
        }
    }

    /**
     * Uses each item's layout id as its view type, so onCreateViewHolder can map that id straight
     * back to a holder class.
     */
    class DetailAdapter extends RecyclerAdapter<DetailItemData> {

        public DetailAdapter(Context context, List<DetailItemData> datas) {
            super(context, datas);
        }

        @Override
        protected int getItemViewType(int position, DetailItemData data) {
            return data.getLayoutType();
        }

        @Override
        protected CustomViewHolder<DetailItemData> onCreateViewHolder(View root, int viewType) {
            // A view type that is not one of the five layouts leaves viewHolder null, and null is
            // returned.
            CustomViewHolder<DetailItemData> viewHolder = null;
            switch (viewType) {
                case R.layout.layout_mixun_detail_banner:
                    viewHolder = new BannerHolder(root);
                    break;
                case R.layout.layout_mixun_detail_comment:
                    viewHolder = new CommentHolder(root);
                    break;
                case R.layout.layout_mixun_detail_desc:
                    viewHolder = new DescHolder(root);
                    break;
                case R.layout.layout_mixun_detail_images:
                    viewHolder = new ImagesHolder(root);
                    break;
                case R.layout.layout_mixun_detail_teacher:
                    viewHolder = new TeacherHolder(root);
                    break;
            }
            return viewHolder;
        }
    }

    class BannerHolder extends RecyclerAdapter.CustomViewHolder<DetailItemData> {

        @InjectView(R.id.banner)
        Banner mBanner;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(DetailItemData data) {

            // The banner is configured only when the response has a banner list; otherwise it is
            // left untouched. Each bind sets the Glide loader, the style, swiping, autoplay with a
            // 4500 ms delay and the images again, then calls start.
            if (mData.getData().getBannerList() != null) {
                mBanner.setImageLoader(new GlideImageLoader());
                mBanner.setBannerStyle(2);
                mBanner.setViewPagerIsScroll(true);
                mBanner.isAutoPlay(true);
                mBanner.setDelayTime(4500);
                mBanner.setImages(mData.getData().getBannerList());
                mBanner.start();
            }
        }
    }

    class DescHolder extends RecyclerAdapter.CustomViewHolder<DetailItemData> {

        @InjectView(R.id.text_sale_price1)
        TextView mTextSalePrice1;
        @InjectView(R.id.lin_sale_price)
        LinearLayout mLinSalePrice;
        @InjectView(R.id.service_flow)
        TextView mServiceFlow;

        @InjectView(R.id.text_sale_price)
        TextView mTextSalePrice;
        @InjectView(R.id.text_sale_price_decimal)
        TextView mTextPriceDecimal;
        @InjectView(R.id.text_sale_price_no)
        TextView mTextSalePriceNo;
        @InjectView(R.id.text_sale_price_decimal_no)
        TextView mTextPriceDecimalNo;
        @InjectView(R.id.text_old_price)
        TextView mTextOldPrice;
        @InjectView(R.id.text_mijuan_name)
        TextView mTextName;
        @InjectView(R.id.text_mijuan_short_name)
        TextView mTextShortName;

        @InjectView(R.id.text_limit_day)
        TextView mTextLimitDay;
        @InjectView(R.id.text_limit_hour)
        TextView mTextLimitHour;
        @InjectView(R.id.text_limit_minute)
        TextView mTextLimitMinute;
        @InjectView(R.id.text_limit_second)
        TextView mTextLimitSecond;
        @InjectView(R.id.image_fuwu)
        ImageView mFuWuImage;

        @InjectView(R.id.layout_xianshicuxiao)
        View mLayoutLimit;
        @InjectView(R.id.layout_no_sale)
        View mLayoutNoLimit;

        @InjectView(R.id.img)
        ImageView mImg;

        /**
         * This holder's sale countdown. A rebind of the same holder cancels it and replaces it
         * with a new timer.
         */
        CountDownTimer mCountDownTimer;

        @InjectView(R.id.layout1)
        LinearLayout layout1;
        @InjectView(R.id.layout2)
        LinearLayout layout2;
        @InjectView(R.id.LastCount)
        TextView LastCount;
        @InjectView(R.id.ProductCount)
        TextView ProductCount;
        public DescHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(DetailItemData data) {
            SpannableStringBuilder flowBuilder = new SpannableStringBuilder();

            // Builds one line out of all service names. The line is only written when the list is
            // non-null, so a null list keeps whatever text the view already had.
            List<TongGuanMiJuanResponse.ServiceItem> serviceList = mData.getData().getServiceList();
            if (serviceList != null) {
                for (int i = 0; i < serviceList.size(); i++) {
                    TongGuanMiJuanResponse.ServiceItem item = serviceList.get(i);

                    SpannableStringBuilder builder = new SpannableStringBuilder(item.getServiceName());

                    // Every name except the last is followed by five spaces, with a dot image
                    // spanned over the middle space. For a name 4 characters long the builder is 9
                    // long, and the span covers index 6 to 7, which is the third of the five
                    // spaces.
                    if (i < serviceList.size() - 1) {

                        builder.append("     ");
                        VerticalImageSpan span = new VerticalImageSpan(getContext(), R.drawable.tgmj_point);
                        builder.setSpan(span, builder.length() - 3, builder.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    flowBuilder.append(builder);
                }
                mServiceFlow.setText(flowBuilder);
            }
            // Prices, names and the promotion image are only set when the response carries sale
            // info. priceNo is the normal price with two decimals and is only shown by the no-sale
            // layout.
            TongGuanMiJuanResponse.SaleInfo saleInfo = data.getData().getSaleInfo();
            if (saleInfo != null) {
                DecimalFormat decimalFormat = new DecimalFormat("0.00");
                String price, priceNo;
                priceNo = decimalFormat.format(data.getData().getNormalPrice());
                // Milliseconds left until the sale ends. If the end date cannot be parsed,
                // formatLong returns 0, so time is negative and the normal branch runs.
                long time = formatLong(saleInfo.getEndDate()) - System.currentTimeMillis();
                // The sale branch needs two things: the sale flag, and an end time that has not
                // yet passed.
                if (data.getData().isSale() && time >= 0) {
                    //如果是特卖的话
                    price = decimalFormat.format(saleInfo.getSalePrice() * saleInfo.getOriPrice());
                    mTextShortName.setTextColor(Color.parseColor("#FF415C"));
                    mFuWuImage.setImageResource(R.drawable.fuwu);
                    mLayoutLimit.setVisibility(View.VISIBLE);
                    mLayoutNoLimit.setVisibility(View.GONE);
                    mTextSalePrice.setText("￥" + price.split("\\.")[0]);                                       // 50
                    mTextPriceDecimal.setText("." + price.split("\\.")[1]);    // .00
                    mTextOldPrice.setText("￥" + data.getData().getSaleInfo().getOriPrice());
//                库存
                    if(data.getData().getProductCount()>0){
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        LastCount.setText("" + data.getData().getLastCount());
                        ProductCount.setText("限量" + data.getData().getProductCount() + "套");
                    }else {
                        // The previous timer of this holder is cancelled first, so that two timers
                        // never write to the same countdown views.
                        if (mCountDownTimer != null) {
                            mCountDownTimer.cancel();
                            mCountDownTimer = null;
                        }
                        mCountDownTimer = new CountDownTimer(time, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Splits the remaining time into parts. For example, 90061000 ms
                                // gives tmp 90061 s, so seconds = 1. Then tmp becomes 1501
                                // minutes, so minute = 1. Then tmp becomes 25 hours, so hours = 1,
                                // and day = 1. The views show 1天 01 01 01.
                                long tmp = millisUntilFinished / 1000;
                                long seconds = tmp % 60;
                                long minute = (tmp = tmp / 60) % 60;
                                int hours = (int) ((tmp = tmp / 60) % 24);
                                long day = tmp / 24;

                                mTextLimitDay.setText(String.format("%d天", day));
                                mTextLimitHour.setText(String.format("%02d", hours));
                                mTextLimitMinute.setText(String.format("%02d", minute));
                                mTextLimitSecond.setText(String.format("%02d", seconds));
                            }

                            @Override
                            public void onFinish() {
                                // When the sale ends, position 1 is rebound. With time now
                                // negative, onBind takes the normal-price branch. On a
                                // PassPaperActivity host, the buy button's background color is
                                // also changed.
                                mRecyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        mDetailAdapter.notifyItemChanged(1);
                                        if (getActivity() instanceof PassPaperActivity) {
                                            ((PassPaperActivity) getActivity()).mButtonBuy.setBackgroundColor(Color.parseColor("#FF7E00"));
                                        }
                                    }
                                });
                            }
                        };
                        mCountDownTimer.start();

                        // Records this timer so onDestroy can cancel it after the holder has moved
                        // on.
                        countDownTimerRef = new WeakReference<>(mCountDownTimer);
                    }

                } else {
                    //普通的
                    if (data.getData().getProductCount() > 0) {
                        mLayoutLimit.setVisibility(View.VISIBLE);
                        mLayoutNoLimit.setVisibility(View.GONE);
                        price = decimalFormat.format(data.getData().getNormalPrice());
                        mTextShortName.setTextColor(Color.parseColor("#FF415C"));
                        mFuWuImage.setImageResource(R.drawable.fuwu);
                        mLayoutLimit.setVisibility(View.VISIBLE);
                        mLayoutNoLimit.setVisibility(View.GONE);
                        // mTextSalePrice1 shows the normal price without the two-decimal
                        // formatting. mLinSalePrice, which holds the split price, is hidden in
                        // this case.
                        mTextSalePrice1.setText("￥" + data.getData().getNormalPrice());
                        mTextSalePrice1.setVisibility(View.VISIBLE);
                        mLinSalePrice.setVisibility(View.GONE);
                        mTextSalePrice.setText("￥" + price.split("\\.")[0]);                                       // 50
                        mTextPriceDecimal.setText("." + price.split("\\.")[1]);    // .00
                        mTextOldPrice.setText("￥" + data.getData().getSaleInfo().getOriPrice());
                        mTextOldPrice.setVisibility(View.GONE);
//                库存
                        layout1.setVisibility(View.GONE);
                        layout2.setVisibility(View.VISIBLE);
                        LastCount.setText("" + data.getData().getLastCount());
                        ProductCount.setText("限量" + data.getData().getProductCount() + "套");
                    } else {
                        mTextShortName.setTextColor(Color.parseColor("#FF7E00"));
                        mFuWuImage.setImageResource(R.drawable.fuwu_feeicu);
                        mLayoutLimit.setVisibility(View.GONE);
                        mLayoutNoLimit.setVisibility(View.VISIBLE);
                        // priceNo is split at the dot. For example, 50.00 shows as 50 and .00.
                        mTextSalePriceNo.setText(priceNo.split("\\.")[0]);   // 50
                        mTextPriceDecimalNo.setText("." + priceNo.split("\\.")[1]);
                    }
                }
                // The strike-through is applied on every bind, whether or not the old price is
                // currently visible.
                mTextOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线

                mTextName.setText(data.getData().getTongGuanMiJuanName());
                mTextShortName.setText(data.getData().getTongGuanMiJuanShortName());

                ExamApplication.imageLoader.displayImage(data.getData().getPromotionImg(), mImg, Utils.optionAd);
            }
        }

        //格式化时间
        private long formatLong(String dateStr) {

            // Expects the pattern year-month-day, then T, then hours:minutes:seconds, read in the
            // device's default time zone. A parse failure prints the stack trace and returns 0,
            // which makes the sale look already ended.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            Date date = null;
            try {
                date = simpleDateFormat.parse(dateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return date == null ? 0 : date.getTime();
        }

        @OnClick(R.id.service_flow)
        void showBottomDialog() {
            // Logs the same analytics event as showBottomDialogLayout, then shows the service
            // dialog for the whole response.
            MobclickAgent.onEvent(getActivity(), "t_detail_service");
            BottomMJServiceDialog.show(getFragmentManager(), mData.getData());
        }

        @OnClick(R.id.layout_service)
        void showBottomDialogLayout() {
            MobclickAgent.onEvent(getActivity(), "t_detail_service");
            BottomMJServiceDialog.show(getFragmentManager(), mData.getData());
        }
    }

    class TeacherHolder extends RecyclerAdapter.CustomViewHolder<DetailItemData> {

        @InjectView(R.id.recycler_teacher)
        RecyclerView mTeacherRecycler;
        TeacherFragment.TeacherAdapter mTeacherAdapter;

        public TeacherHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(DetailItemData data) {

            // The layout manager and divider are set on every bind. The adapter is only replaced
            // when the response has a teacher list; otherwise the previous adapter stays on the
            // recycler.
            mTeacherRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            mTeacherRecycler.addItemDecoration(new CommentFragment.LineDivider(getContext()));

            if (data.getData() != null && data.getData().getTeachers() != null) {
                mTeacherAdapter = new TeacherFragment.TeacherAdapter(getActivity(), data.getData().getTeachers());
                mTeacherAdapter.setSimpleDesc(true);
                mTeacherRecycler.setAdapter(mTeacherAdapter);
            }

        }

        @OnClick(R.id.rl_teacher_title)
        void goTeacherLayout() {
            MobclickAgent.onEvent(getActivity(),"t_chujuanmingshi");
            // The teacher tab of the host's TabChanger; a host without that interface leaves
            // mTabChanger null.
            mTabChanger.changeTab(TabChanger.TEACHER);
        }
    }

    class CommentHolder extends RecyclerAdapter.CustomViewHolder<DetailItemData> {

        @InjectView(R.id.recycler_comment)
        RecyclerView mCommentRecycler;
        @InjectView(R.id.text_comment_count)
        TextView mCommentCount;
        @InjectView(R.id.text_good_ratio)
        TextView mGoodCommentRatio;

        CommentFragment.CommentAdapter mCommentAdapter;

        public CommentHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(DetailItemData data) {

            // Same pattern as the teacher section: the manager and divider are set on every bind,
            // and the adapter changes only when top evaluations exist.
            mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));

            mCommentRecycler.addItemDecoration(new CommentFragment.LineDivider(getContext()));

            if (data.getData() != null && data.getData().getTopEvaluation() != null) {
                mCommentAdapter = new CommentFragment.CommentAdapter(getActivity(), data.getData().getTopEvaluation());
                mCommentAdapter.setHasDate(false);
                mCommentRecycler.setAdapter(mCommentAdapter);
            }

            // Counts above 100 are capped in the label. For example, 150 shows as 100+, while
            // exactly 100 shows as 100.
            if (data.getData().getEvaluationCount() > 100) {
                mCommentCount.setText("100+");
            } else {
                mCommentCount.setText("" + data.getData().getEvaluationCount());
            }
            // The ratio is appended to the label exactly as the response provides it, with no
            // formatting.
            mGoodCommentRatio.setText("好评率" + data.getData().getGoodEvaluationRatio());
        }

        @OnClick(R.id.button_all_comment)
        void checkAllComment() {
            MobclickAgent.onEvent(getActivity(),"t_all_pingjia");
            // The comment tab holds the full comment list; both comment clicks lead to it.
            mTabChanger.changeTab(TabChanger.COMMENT);
        }

        @OnClick(R.id.comment_title)
        void goAllComment() {
            // Switches to the same comment tab as checkAllComment but logs no analytics event.
            mTabChanger.changeTab(TabChanger.COMMENT);
        }
    }


    /**
     * Pairs a section's layout id, which also serves as its view type, with the response that the
     * section displays.
     */
    class DetailItemData {

        public DetailItemData(int layoutType, TongGuanMiJuanResponse data) {
            this.data = data;
            this.layoutType = layoutType;
        }

        private TongGuanMiJuanResponse data;
        private int layoutType;

        public TongGuanMiJuanResponse getData() {
            return data;
        }

        public void setData(TongGuanMiJuanResponse data) {
            this.data = data;
        }

        public int getLayoutType() {
            return layoutType;
        }
    }

    class ImagesHolder extends RecyclerAdapter.CustomViewHolder<DetailItemData> {

        @InjectView(R.id.image_list)
        LinearLayout mImageList;

        public ImagesHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void onBind(DetailItemData data) {
            // Images are appended to the holder's container, which is emptied first so a rebind
            // does not show them twice.
            mImageList.removeAllViews();
            // Each URL becomes a full-width ImageView whose height follows the loaded image. A
            // null list leaves the container empty.
            if (data.getData().getTongGuanMiJuanDetail() != null) {
                for (String url : data.getData().getTongGuanMiJuanDetail()) {
                    ImageView imageView = new ImageView(getContext());
                    imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

                    Glide.with(getActivity()).load(url).into(imageView);

                    mImageList.addView(imageView);
                }
            }
        }
    }

    /**
     * Implemented by a host that wants the list's vertical scroll deltas, one call per scroll
     * step.
     */
    public interface OnContentScrollListener {
        void onScrollOffsetY(int offsetY);
    }

    /**
     * Lets the banner load its images through Glide, using the context the banner passes in.
     */
    class GlideImageLoader extends ImageLoader {

        @Override
        public void displayImage(Context context, Object path, ImageView imageView) {
            Glide.with(context).load(path).into(imageView);
        }
    }

    /**
     * Returned to the base fragment as the content layout. That layout must contain
     * recycler_mixun_detail, which initWidget binds as a required view.
     */
    @Override
    protected int getContentLayoutId() {

        return R.layout.fragment_mi_juan_detail;
    }
}
