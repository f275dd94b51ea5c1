/*
 * Binds the views of PassPaperActivity's layout to its fields and wires its click handlers, using
 * ButterKnife's Finder to look up each id in the given source. inject fills the fields and sets
 * three listeners that call buyNow, onBackS and onBackNormal, and reset sets the same view fields
 * back to null.
 */
package com.solvito.newer.tiku.test_activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.solvito.jiaoshi.R;
import com.solvito.tiku.view.VipToastMewView;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

public class PassPaperActivity$$ViewInjector
{
  /**
   * Each findRequiredView call gets a description naming the field and method, which ButterKnife
   * puts in its error when the id is missing; target is final so the anonymous listeners can call
   * it.
   */
  public static void inject(ButterKnife.Finder finder, final PassPaperActivity target, Object source)
  {
    target.mToolbar = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mTab = ((SmartTabLayout)finder.findRequiredView(source, R.id.tablayout, "field 'mTab'"));
    target.mViewPager = ((ViewPager)finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"));
    View buyView = finder.findRequiredView(source, R.id.button_buy, "field 'mButtonBuy' and method 'buyNow'");
    target.mButtonBuy = ((TextView)buyView);
    buyView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.buyNow();
      }
    });
    target.duihuan_layout = ((LinearLayout)finder.findRequiredView(source, R.id.duihuan_layout, "field 'duihuan_layout'"));
    target.btn_duihuan = ((TextView)finder.findRequiredView(source, R.id.btn_duihuan, "field 'btn_duihuan'"));
    target.duihuan_num = ((TextView)finder.findRequiredView(source, R.id.duihuan_num, "field 'duihuan_num'"));
    target.btn_test_buy2 = ((TextView)finder.findRequiredView(source, R.id.btn_test_buy2, "field 'btn_test_buy2'"));
    View backView = finder.findRequiredView(source, R.id.navigation_back, "field 'mNavigationBack' and method 'onBackS'");
    target.mNavigationBack = ((ImageView)backView);
    backView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onBackS();
      }
    });
    target.mVipToastView = ((VipToastMewView)finder.findRequiredView(source, R.id.vip_toast_new_view, "field 'mVipToastView'"));
    // This view only gets a listener and is not kept in a field, so reset has nothing to clear for
    // it.
    finder.findRequiredView(source, R.id.navigation_back_normal, "method 'onBackNormal'").setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View view)
      {
        target.onBackNormal();
      }
    });
  }

  /**
   * Clears all ten fields that inject assigned; it does not remove the click listeners set on the
   * views.
   */
  public static void reset(PassPaperActivity target)
  {
    target.mToolbar = null;
    target.mTab = null;
    target.mViewPager = null;
    target.mButtonBuy = null;
    target.duihuan_layout = null;
    target.btn_duihuan = null;
    target.duihuan_num = null;
    target.btn_test_buy2 = null;
    target.mNavigationBack = null;
    target.mVipToastView = null;
  }
}
