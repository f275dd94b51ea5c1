package com.solvito.newer.tiku.test_activity;

import static com.solvito.start.Screens.*;

import android.app.Activity;
import android.widget.TextView;

import com.solvito.backend.BackendServer;
import com.solvito.jiaoshi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The mine screen: the notice count the server keeps for the user, asked again when an exam was chosen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1200dp")
public class MineActivityTest {
	@BeforeClass
	public static void startBackend() throws Exception {
		BackendServer.start();
	}

	@Test
	public void theUnreadNoticesShowOnceTheExamChoiceReturns() throws Exception {
		logIn(1001, 6001); // two notices and a system message (seed)
		final MineActivity mine = open(MineActivity.class, null);
		final TextView notify = (TextView) mine.findViewById(R.id.mine_notify);
		// onActivityResult is called directly, as it would be when the exam choice returns; the
		// count is fetched only after this.
		mine.onActivityResult(2184, Activity.RESULT_OK, null);
		// The seed's system message is not counted: only the two notices make up "2条".
		waitFor(() -> "2条未读消息".equals(notify.getText().toString()));
	}
}
