package cn.jiguang.verifysdk.api;

/** Stand-in for the one-tap sign-in SDK's page-event callback (see JVerificationInterface). */
public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
