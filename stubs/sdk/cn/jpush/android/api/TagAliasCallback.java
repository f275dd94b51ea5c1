package cn.jpush.android.api;

import java.util.Set;

/**
 * Stand-in for JPush's callback of a tag and alias setting (see JPushInterface).
 */
public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
