/*
 * Shows, as a full-width sheet at the bottom of the screen, one check box per product with its
 * price, the first one checked. mChecks and mProducts share their index, so box i is product i,
 * and confirming reads them together. Each change of a box redraws the total. Confirming refuses
 * an empty choice; otherwise it closes the dialog and hands the picked ids, names and total to the
 * listener.
 */
package com.solvito.newer.tiku.tools;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.bean.ProductMYInfo;
import com.solvito.tiku.view.MyToast;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The products of a secret paper to pick before paying (the first one picked at the start) and
 * their total; confirming gives the picked subjects (ids joined by ",", names by "、") and the total.
 */
public class MY2BuyDialog extends Dialog {
	private final List<ProductMYInfo> mProducts;
	private final List<CheckBox> mChecks = new ArrayList<>();
	private final TextView mTotal;

	/** type: the kind of product sold (2: secret papers). */
	public MY2BuyDialog(Activity activity, List<ProductMYInfo> products, int type, final Listener listener) {
		super(activity, R.style.upgrade_dialog);
		// A null list becomes an empty one: no boxes, a total of 0.00, and confirming only shows
		// the toast.
		mProducts = products == null ? new ArrayList<ProductMYInfo>() : products;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_my2_buy);
		getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		getWindow().setGravity(Gravity.BOTTOM);
		mTotal = (TextView) findViewById(R.id.text_total);
		LinearLayout list = (LinearLayout) findViewById(R.id.layout_products);
		for (ProductMYInfo product : mProducts) {
			CheckBox check = new CheckBox(activity);
			check.setText(product.getSubjectName() + "  ￥" + new DecimalFormat("0.00").format(product.getPrice()));
			// mChecks is empty only while the first product is added, so only the first box starts
			// checked.
			check.setChecked(mChecks.isEmpty());
			check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					showTotal();
				}
			});
			mChecks.add(check);
			list.addView(check);
		}
		// The boxes were checked before their listeners were set, so the first total is drawn
		// here.
		showTotal();
		findViewById(R.id.button_confirm).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				StringBuilder ids = new StringBuilder();
				StringBuilder names = new StringBuilder();
				for (int i = 0; i < mChecks.size(); i++) {
					if (mChecks.get(i).isChecked()) {
						// With products of ids 3 and 7 picked, ids becomes "3,7", and names joins
						// their names with "、".
						ids.append(ids.length() > 0 ? "," : "").append(mProducts.get(i).getSubjectId());
						names.append(names.length() > 0 ? "、" : "").append(mProducts.get(i).getSubjectName());
					}
				}
				// With nothing picked, a toast asks for at least one subject and the dialog stays
				// open.
				if (ids.length() == 0) {
					MyToast.show(getContext(), "请至少选择1个科目", 0);
					return;
				}
				dismiss();
				listener.submit(ids.toString(), names.toString(), total());
			}
		});
	}

	/**
	 * Sums the prices of the checked boxes; for example, 19.9 and 29.9 give 49.8, which is shown
	 * as 49.80.
	 */
	private double total() {
		double total = 0;
		for (int i = 0; i < mChecks.size(); i++) {
			if (mChecks.get(i).isChecked()) {
				total += mProducts.get(i).getPrice();
			}
		}
		return total;
	}

	private void showTotal() {
		mTotal.setText("合计：￥" + new DecimalFormat("0.00").format(total()));
	}

	public interface Listener {
		void submit(String subjectIds, String nameStr, double price);
	}
}
