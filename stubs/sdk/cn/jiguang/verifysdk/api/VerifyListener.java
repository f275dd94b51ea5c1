package cn.jiguang.verifysdk.api;

/** Stand-in for the one-tap sign-in SDK's result callback (see JVerificationInterface). */
public interface VerifyListener {
    void onResult(int code, String content, String operator);
}
