/*
 * Assigns OrderDetailActivity's thirteen view fields from the views with matching ids through
 * ButterKnife's Finder, and nulls them again in reset. Each lookup uses findRequiredView, so a
 * missing view is an error that names the field.
 */
package com.solvito.newer.tiku.test_activity;

import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.view.MyListView;

public class OrderDetailActivity$$ViewInjector {
  /**
   * Every id is searched for in source, so the layout holding these views must already be in
   * place. The quoted field names only feed the error message.
   */
  public static void inject(ButterKnife.Finder finder, final OrderDetailActivity target, Object source) {
    target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.scroll_view, "field 'mScrollView'");
    target.OrderNo = (TextView) finder.findRequiredView(source, R.id.OrderNo, "field 'OrderNo'");
    target.OrderDate = (TextView) finder.findRequiredView(source, R.id.OrderDate, "field 'OrderDate'");
    target.TotalPrice = (TextView) finder.findRequiredView(source, R.id.TotalPrice, "field 'TotalPrice'");
    target.items = (MyListView) finder.findRequiredView(source, R.id.items, "field 'items'");
    target.ItemCount = (TextView) finder.findRequiredView(source, R.id.ItemCount, "field 'ItemCount'");
    target.price = (TextView) finder.findRequiredView(source, R.id.price, "field 'price'");
    // The discount and coupon rows are bound both as layouts and as texts. This lets the activity
    // hide a whole row or just fill in its amount.
    target.dacu_layout = (RelativeLayout) finder.findRequiredView(source, R.id.dacu_layout, "field 'dacu_layout'");
    target.dacu = (TextView) finder.findRequiredView(source, R.id.dacu, "field 'dacu'");
    target.coupon_layout = (RelativeLayout) finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout'");
    target.coupon = (TextView) finder.findRequiredView(source, R.id.coupon, "field 'coupon'");
    target.zhifu_money = (TextView) finder.findRequiredView(source, R.id.zhifu_money, "field 'zhifu_money'");
    target.mNullLayout = (RelativeLayout) finder.findRequiredView(source, R.id.null_layout, "field 'mNullLayout'");
  }

  /**
   * Nulls every field that inject assigned, dropping the activity's references to those views.
   */
  public static void reset(OrderDetailActivity target) {
    target.mScrollView = null;
    target.OrderNo = null;
    target.OrderDate = null;
    target.TotalPrice = null;
    target.items = null;
    target.ItemCount = null;
    target.price = null;
    target.dacu_layout = null;
    target.dacu = null;
    target.coupon_layout = null;
    target.coupon = null;
    target.zhifu_money = null;
    target.mNullLayout = null;
  }
}
