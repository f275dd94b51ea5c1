/*
 * Connects a DescHolder to the views of the description section. inject looks up each price, name,
 * countdown, stock and layout view by id and stores it in the matching field, casting it to the
 * type the field expects. Two views also get click listeners: service_flow calls showBottomDialog
 * and layout_service calls showBottomDialogLayout. reset nulls the stored fields again. It has to
 * cover the same fields that inject fills, so a field added to one method needs the same entry in
 * the other.
 */
package com.solvito.newer.tiku.test_fragment.mijuan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;

public class DetailFragment$DescHolder$$ViewInjector {
  /**
   * Every lookup is required, so the layout bound to this holder must contain all of these ids.
   * The description string names the field or method that the id is meant for.
   */
  public static void inject(ButterKnife.Finder finder, final com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.DescHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_sale_price1, "field 'mTextSalePrice1'");
    target.mTextSalePrice1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.lin_sale_price, "field 'mLinSalePrice'");
    target.mLinSalePrice = (LinearLayout) view;
    // service_flow is both kept as mServiceFlow and made clickable. onBind writes the service
    // names into it, and a tap opens the service dialog.
    view = finder.findRequiredView(source, R.id.service_flow, "field 'mServiceFlow' and method 'showBottomDialog'");
    target.mServiceFlow = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showBottomDialog();
        }
      });
    view = finder.findRequiredView(source, R.id.text_sale_price, "field 'mTextSalePrice'");
    target.mTextSalePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sale_price_decimal, "field 'mTextPriceDecimal'");
    target.mTextPriceDecimal = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sale_price_no, "field 'mTextSalePriceNo'");
    target.mTextSalePriceNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_sale_price_decimal_no, "field 'mTextPriceDecimalNo'");
    target.mTextPriceDecimalNo = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_old_price, "field 'mTextOldPrice'");
    target.mTextOldPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_mijuan_name, "field 'mTextName'");
    target.mTextName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_mijuan_short_name, "field 'mTextShortName'");
    target.mTextShortName = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_limit_day, "field 'mTextLimitDay'");
    target.mTextLimitDay = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_limit_hour, "field 'mTextLimitHour'");
    target.mTextLimitHour = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_limit_minute, "field 'mTextLimitMinute'");
    target.mTextLimitMinute = (TextView) view;
    view = finder.findRequiredView(source, R.id.text_limit_second, "field 'mTextLimitSecond'");
    target.mTextLimitSecond = (TextView) view;
    view = finder.findRequiredView(source, R.id.image_fuwu, "field 'mFuWuImage'");
    target.mFuWuImage = (ImageView) view;
    // Both promotion layouts are stored as plain View without a cast, because onBind only switches
    // their visibility.
    view = finder.findRequiredView(source, R.id.layout_xianshicuxiao, "field 'mLayoutLimit'");
    target.mLayoutLimit = view;
    view = finder.findRequiredView(source, R.id.layout_no_sale, "field 'mLayoutNoLimit'");
    target.mLayoutNoLimit = view;
    view = finder.findRequiredView(source, R.id.img, "field 'mImg'");
    target.mImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.layout2, "field 'layout2'");
    target.layout2 = (LinearLayout) view;
    // LastCount and ProductCount fill the stock row that onBind shows by making layout2 visible.
    view = finder.findRequiredView(source, R.id.LastCount, "field 'LastCount'");
    target.LastCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.ProductCount, "field 'ProductCount'");
    target.ProductCount = (TextView) view;
    // layout_service is not stored. Its click calls showBottomDialogLayout, which logs the same
    // event and opens the same dialog as the service_flow click.
    view = finder.findRequiredView(source, R.id.layout_service, "method 'showBottomDialogLayout'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View v
        ) {
          target.showBottomDialogLayout();
        }
      });
  }

  /**
   * Clears all 22 fields that inject assigned. The click listeners on service_flow and
   * layout_service are left in place.
   */
  public static void reset(com.solvito.newer.tiku.test_fragment.mijuan.DetailFragment.DescHolder target) {
    target.mTextSalePrice1 = null;
    target.mLinSalePrice = null;
    target.mServiceFlow = null;
    target.mTextSalePrice = null;
    target.mTextPriceDecimal = null;
    target.mTextSalePriceNo = null;
    target.mTextPriceDecimalNo = null;
    target.mTextOldPrice = null;
    target.mTextName = null;
    target.mTextShortName = null;
    target.mTextLimitDay = null;
    target.mTextLimitHour = null;
    target.mTextLimitMinute = null;
    target.mTextLimitSecond = null;
    target.mFuWuImage = null;
    target.mLayoutLimit = null;
    target.mLayoutNoLimit = null;
    target.mImg = null;
    target.layout1 = null;
    target.layout2 = null;
    target.LastCount = null;
    target.ProductCount = null;
  }
}
