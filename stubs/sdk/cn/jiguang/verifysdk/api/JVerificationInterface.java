package cn.jiguang.verifysdk.api;

import android.content.Context;

/**
 * Stand-in for the one-tap sign-in SDK (JVerification). The operator's sign-in service can't be
 * reached here, so loginAuth answers as the SDK does when one-tap sign-in is not available.
 */
public class JVerificationInterface {
    /** The answer when one-tap sign-in is not available (neither 6000, a token, nor 6002, closed). */
    public static final int CODE_NOT_AVAILABLE = 6001;

    private static int answerCode = CODE_NOT_AVAILABLE;
    private static String answerContent = "one-tap sign-in is not available";

    /** For a test only: the answer that the next sign-ins get. */
    public static void setAnswer(int code, String content) {
        answerCode = code;
        answerContent = content;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
    }

    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
            AuthPageEventListener eventListener) {
        listener.onResult(answerCode, answerContent, "");
    }
}
