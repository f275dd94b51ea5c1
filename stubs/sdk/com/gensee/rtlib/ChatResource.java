package com.gensee.rtlib;

import android.content.Context;

/**
 * Stand-in for the Gensee live/VOD SDK (not served): loads the chat emoticons the SDK shows. The
 * stand-in has none to load.
 */
public class ChatResource {
    public static void initChatResource(Context context) {
    }
}
