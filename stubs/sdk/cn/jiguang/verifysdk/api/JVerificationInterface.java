package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the one-tap sign-in SDK (JVerification). The operator's sign-in service can't be
 * reached here, so loginAuth answers as the SDK does when one-tap sign-in is not available.
 */
public class JVerificationInterface {
    /** The answer when one-tap sign-in is not available (neither 6000, a token, nor 6002, closed). */
    public static final int CODE_NOT_AVAILABLE = 6001;

    /**
     * Discards it; JVerification styles its sign-in page.
     */
    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
            AuthPageEventListener eventListener) {
        listener.onResult(CODE_NOT_AVAILABLE, "one-tap sign-in is not available", "");
    }
}
