/*
 * Binds the five views of one comment row into a CommentFragment.CommentViewHolder and clears them
 * again. inject resolves each id against source as a required view, with a message naming the
 * field it fills, so onBind can use the fields without null checks.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class CommentFragment$CommentViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final CommentFragment.CommentViewHolder target, Object source)
    {
        target.mPortrait = (ImageView) finder.findRequiredView(source, R.id.image_portrait, "field 'mPortrait'");
        target.mUserName = (TextView) finder.findRequiredView(source, R.id.text_user_name, "field 'mUserName'");
        target.mTextDate = (TextView) finder.findRequiredView(source, R.id.text_date, "field 'mTextDate'");
        target.mTextContent = (TextView) finder.findRequiredView(source, R.id.text_comment_content, "field 'mTextContent'");
        target.mScore = (RatingBar) finder.findRequiredView(source, R.id.rating_score, "field 'mScore'");
    }

    /**
     * Clears exactly the fields inject sets, so the two methods must change together when a row
     * view is added or removed.
     */
    public static void reset(CommentFragment.CommentViewHolder target)
    {
        target.mPortrait = null;
        target.mUserName = null;
        target.mTextDate = null;
        target.mTextContent = null;
        target.mScore = null;
    }
}
