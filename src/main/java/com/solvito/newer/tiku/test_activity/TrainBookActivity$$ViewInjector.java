/*
 * Binds TrainBookActivity's view fields through ButterKnife. inject looks up each required view by
 * id under source, casts it to the field's type and stores it on target. The top image and the pay
 * button also get click listeners that call jumpToKeDetailPage and pay on target. reset nulls the
 * same nine fields but leaves the listeners attached to their views.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class TrainBookActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final TrainBookActivity target, Object source) {
        // The text argument names the field in the error findRequiredView raises when the id is
        // absent from source. A layout missing any of these ids therefore fails here, not later
        // through a null field.
        target.mPaperRecycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler_paper, "field 'mPaperRecycler'");
        target.mVideoRecycler = (RecyclerView) finder.findRequiredView(source, R.id.recycler_video, "field 'mVideoRecycler'");
        target.mBottomPayLayout = finder.findRequiredView(source, R.id.layout_bottom_pay, "field 'mBottomPayLayout'");
        target.mTopExpireDate = (TextView) finder.findRequiredView(source, R.id.text_expire_time, "field 'mTopExpireDate'");
        View view;
        // One lookup serves both the field and the click binding, so the description names both
        // uses.
        view = finder.findRequiredView(source, R.id.image_top, "field 'mTopImage' and method 'jumpToKeDetailPage'");
        target.mTopImage = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        // The listener keeps a reference to target, which is why the parameter is
                        // final; each click calls straight into the activity's method.
                        target.jumpToKeDetailPage();
                    }
                });
        target.mDiscountText = (TextView) finder.findRequiredView(source, R.id.text_train_discount, "field 'mDiscountText'");
        view = finder.findRequiredView(source, R.id.button_pay, "field 'mPayButton' and method 'pay'");
        target.mPayButton = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        target.pay();
                    }
                });
        target.mLastDay = (TextView) finder.findRequiredView(source, R.id.text_last_day, "field 'mLastDay'");
        target.mTextPrice = (TextView) finder.findRequiredView(source, R.id.text_price, "field 'mTextPrice'");
    }

    /**
     * Only the field references are dropped; listeners set by inject stay on the views.
     */
    public static void reset(TrainBookActivity target) {
        target.mPaperRecycler = null;
        target.mVideoRecycler = null;
        target.mBottomPayLayout = null;
        target.mTopExpireDate = null;
        target.mTopImage = null;
        target.mDiscountText = null;
        target.mPayButton = null;
        target.mLastDay = null;
        target.mTextPrice = null;
    }
}
