/*
 * Lists the comments for the item identified by mMiJuanID, fetched a page at a time through
 * NetWorkUtils and shown in a RecyclerView with thin dividers. initArgs reads the id, initWidget
 * binds and configures the recycler and its scroll listener, and initData requests the first page;
 * each later page is requested when scrolling stops with the last row visible. Every page is
 * appended to the shared mCommentList, and the adapter is built on it once, on the first non-empty
 * page. An empty or null page ends paging for the fragment's lifetime.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.ExamApplication;
import com.solvito.newer.tiku.bean.Evaluation;
import com.solvito.newer.tiku.bean.MJCommentResponse;
import com.solvito.newer.tiku.group_book.widget.recycler.RecyclerAdapter;
import com.solvito.newer.tiku.test_activity.PassPaperCommentActivity;
import com.solvito.newer.tiku.util.NetWorkUtils;
import com.solvito.newer.tiku.util.PixelsUtil;
import com.solvito.tiku.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class CommentFragment extends MiJuanBaseFragment {

    @InjectView(R.id.recycler_comment)
    RecyclerView mCommentRecycler;
    CommentAdapter mCommentAdapter;

    private static final int pageSize = 10;
    /**
     * Height in dp, used both for the gap reserved under each row and for the line drawn in it.
     */
    private static final float dividerHeight = 0.5f;

    private List<Evaluation> mCommentList;
    /**
     * Starts true; the first empty or null page sets it false, after which loadData returns at
     * once.
     */
    private boolean mHasMoreComment;
    private int mMiJuanID = -1;
    /**
     * Index of the next page to request, starting at 0.
     */
    private int mPageIndex = 0;

    public CommentFragment() {
        mCommentList = new ArrayList<>();
        mHasMoreComment = true;
    }

    @Override
    protected void initArgs(Bundle bundle) {
        super.initArgs(bundle);
        // getInt returns 0 when the key is absent, which replaces the initial -1.
        mMiJuanID = bundle.getInt("MIJUANID");
    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        ButterKnife.inject(this, root);
        // Inside PassPaperCommentActivity the recycler's margins are cleared; the cast requires
        // its parent to be a FrameLayout.
        if (getActivity() instanceof PassPaperCommentActivity) {
            ((FrameLayout.LayoutParams) mCommentRecycler.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
        mCommentRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mCommentRecycler.addItemDecoration(new LineDivider(getContext()));
        // 滑到最后一项时加载下一页
        mCommentRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Index of the last adapter item. With no adapter yet (first page not loaded),
                // there is nothing to page from, so return.
                if (recyclerView.getAdapter() == null) {
                    return;
                }
                int lastIndex = recyclerView.getAdapter().getItemCount() - 1;
                int lastVisibleIndex = layoutManager.findLastVisibleItemPosition();

                int childCount = recyclerView.getChildCount();

                // Loads more only when scrolling has stopped and the last item is on screen;
                // childCount > 0 keeps an empty list from matching lastIndex -1 against position
                // -1.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleIndex == lastIndex && childCount > 0) {
                    loadData();
                }
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();
        loadData();
    }

    private void loadData() {
        if (!mHasMoreComment) {
            return;
        }
        // The post-increment moves mPageIndex on when the request is sent, so pages go 0, 1, 2 and
        // the index advances whether or not the request succeeds.
        NetWorkUtils.getInstance().getTongGuanMiJuanEval(mMiJuanID, mPageIndex++, pageSize, new NetWorkUtils.Callback<MJCommentResponse>() {
            @Override
            public void success(MJCommentResponse response) {
                if (response.getData() == null || response.getData().size() <= 0) {
                    mHasMoreComment = false;
                    return;
                }
                mCommentList.addAll(response.getData());
                // The adapter appears only with the first non-empty page, which is why the scroll
                // listener checks for a null adapter; later pages are appended to the same list it
                // was given and then announced with notifyDataSetChanged.
                if (mCommentAdapter == null) {
                    mCommentAdapter = new CommentAdapter(getActivity(), mCommentList);
                    mCommentRecycler.setAdapter(mCommentAdapter);
                } else {
                    mCommentAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.fragment_comment;
    }


    /**
     * Binds one Evaluation to a comment row; mHasDate, fixed at construction, decides whether the
     * date line is shown.
     */
    static class CommentViewHolder extends RecyclerAdapter.CustomViewHolder<Evaluation> {
        @InjectView(R.id.image_portrait)
        ImageView mPortrait;
        @InjectView(R.id.text_user_name)
        TextView mUserName;
        @InjectView(R.id.text_date)
        TextView mTextDate;
        @InjectView(R.id.text_comment_content)
        TextView mTextContent;
        @InjectView(R.id.rating_score)
        RatingBar mScore;

        private boolean mHasDate;

        public CommentViewHolder(View itemView, boolean hasDate) {
            super(itemView);
            mHasDate = hasDate;
        }

        @Override
        protected void onBind(Evaluation data) {
            // Set before the null check so even a null item gets the visibility the adapter chose.
            mTextDate.setVisibility(mHasDate ? View.VISIBLE : View.GONE);
            if (data == null) {
                return;
            }
            ExamApplication.imageLoader.displayImage(data.getPicUrl(), mPortrait, Utils.optionNewHead);
            mScore.setRating((float) data.getStars());
            mTextContent.setText(data.getContent());

            // Parses the stored creation time with this pattern into milliseconds for comparison
            // with the current clock.
            long timeStamp = Utils.date2TimeStamp2(data.getCreateDate(), "yyyy-MM-dd'T'HH:mm:ss");
            // Under 1 minute shows "刚刚", under 1 hour whole minutes, under 24 hours whole hours,
            // under 48 hours "1天前", else the date. E.g. 150000 ms ago is 150 s, 2 minutes after
            // integer division; 5400000 ms is 90 minutes, shown as 1 hour. A future time gives a
            // negative difference and lands in the first branch.
            if (System.currentTimeMillis() - timeStamp < 60 * 1000) {
                mTextDate.setText("刚刚");
            } else if (System.currentTimeMillis() - timeStamp < 60 * 60 * 1000) {
                mTextDate.setText((((System.currentTimeMillis() - timeStamp) / 1000) / 60) + "分钟前");
            } else if (System.currentTimeMillis() - timeStamp < 24 * 60 * 60 * 1000) {
                mTextDate.setText(((System.currentTimeMillis() - timeStamp) / 1000) / 60 / 60 + "小时前");
            } else if (System.currentTimeMillis() - timeStamp < 48 * 60 * 60 * 1000) {
                mTextDate.setText("1天前");
            } else {
                // Keeps only the yyyy-MM-dd part before the 'T'.
                mTextDate.setText(data.getCreateDate().split("T")[0]);
            }
            mUserName.setText(data.getUserName());
        }
    }

    static class CommentAdapter extends RecyclerAdapter<Evaluation> {
        /**
         * Read only when a holder is created, so a change affects holders created afterwards, not
         * rows already on screen.
         */
        private boolean mHasDate = true;

        public CommentAdapter(Context context, List<Evaluation> dataList) {
            super(context, dataList);
        }

        public boolean isHasDate() {
            return mHasDate;
        }

        public void setHasDate(boolean hasDate) {
            mHasDate = hasDate;
        }

        @Override
        protected CustomViewHolder<Evaluation> onCreateViewHolder(View root, int viewType) {
            return new CommentViewHolder(root, mHasDate);
        }

        @Override
        protected int getItemViewType(int position, Evaluation data) {
            // Every item returns the same value, the comment row layout id.
            return R.layout.layout_mijuan_comment_item;
        }
    }

    /**
     * Draws a line under each attached row except the last, inset 15 dp on the left, and reserves
     * dividerHeight below every row.
     */
    static class LineDivider extends RecyclerView.ItemDecoration {

        private Drawable mDivider;
        private int mLinePaddingLeft;

        private Context mContext;
        public static final int[] ATRRS = new int[]{
                R.drawable.shape_divider
        };

        public LineDivider(Context context) {
            mContext = context;
            mLinePaddingLeft = PixelsUtil.dip2px(mContext, 15);

            TypedArray a = context.obtainStyledAttributes(ATRRS);
            // 可以在这里替换分割线的样式
            mDivider = context.getResources().getDrawable(R.drawable.shape_divider);
            a.recycle();
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            // 画横线
            drawLine(c, parent, state);
        }

        /**
         * 画横线
         */
        public void drawLine(Canvas c, RecyclerView parent, RecyclerView.State state) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();
            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Skips the last attached child, so no line is drawn under the bottom row on
                // screen; the space getItemOffsets reserved there stays empty.
                if (i == childCount - 1) {
                    // 如果是最后一行，则不需要绘制
                    continue;
                }
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child
                        .getLayoutParams();

                // The line starts just below the child and its bottom margin, inside the gap
                // reserved by getItemOffsets.
                int top = child.getBottom() + params.bottomMargin;

                // 获得子图案的底部
                int bottom = top + PixelsUtil.dip2px(mContext, dividerHeight);

                mDivider.setBounds(left + mLinePaddingLeft, top, right, bottom);
                mDivider.draw(c);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Reserves the divider height under every row, the last one included.
            outRect.set(0, 0, 0, PixelsUtil.dip2px(mContext, dividerHeight));
        }

    }
}
