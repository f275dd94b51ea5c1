/*
 * Shows a response's service list as a bottom sheet. show packs the response into the fragment's
 * arguments and lets the fragment manager create the dialog. onCreateDialog reads it back,
 * inflates one row per service into the layout_services column and wires the close button. Keeping
 * the data in the arguments rather than a field lets the fragment be recreated with the same data
 * after it is restored.
 */
package com.solvito.newer.tiku.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvito.jiaoshi.R;
import com.solvito.newer.tiku.bean.TongGuanMiJuanResponse;

/**
 * The services that come with a secret paper, each with what it is, in a sheet at the bottom.
 */
public class BottomMJServiceDialog extends DialogFragment {
	private static final String DATA = "DATA";

	public static void show(FragmentManager fragmentManager, TongGuanMiJuanResponse data) {
		BottomMJServiceDialog dialog = new BottomMJServiceDialog();
		Bundle args = new Bundle();
		args.putSerializable(DATA, data);
		dialog.setArguments(args);
		dialog.show(fragmentManager, "BottomMJServiceDialog");
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.upgrade_dialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_bottom_mj_service);
		Window window = dialog.getWindow();
		// Full width and content height, pinned to the bottom, so the dialog sits as a sheet along
		// the screen's lower edge.
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.BOTTOM);
		LinearLayout list = (LinearLayout) dialog.findViewById(R.id.layout_services);
		TongGuanMiJuanResponse data = (TongGuanMiJuanResponse) getArguments().getSerializable(DATA);
		// A null list shows the sheet with no rows, the same as an empty one.
		if (data.getServiceList() != null) {
			for (TongGuanMiJuanResponse.ServiceItem item : data.getServiceList()) {
				// Inflating with the column as parent but attachToRoot false gives the row the
				// column's layout params; addView then attaches it.
				View row = LayoutInflater.from(dialog.getContext()).inflate(R.layout.layout_mj_service_item, list, false);
				((TextView) row.findViewById(R.id.text_service_name)).setText(item.getServiceName());
				((TextView) row.findViewById(R.id.text_service_desc)).setText(item.getServiceDesc());
				list.addView(row);
			}
		}
		dialog.findViewById(R.id.button_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return dialog;
	}
}
