// Stand-in for Xiaomi MiPush's local settings (decompiled as app.push.BlockedUserItem), which no registry
// serves: accept time, aliases, topics and user accounts kept in the "mipush_extra" preferences.
package app.push;

import android.content.Context;
import android.content.SharedPreferences;
import java.util.ArrayList;
import java.util.List;

public final class BlockedUserItem {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
    }

    private static List<String> all(Context context, String prefix) {
        List<String> names = new ArrayList<>();
        for (String key : prefs(context).getAll().keySet()) {
            if (key.startsWith(prefix)) names.add(key.substring(prefix.length()));
        }
        return names;
    }

    private static void put(Context context, String key) {
        prefs(context).edit().putLong(key, System.currentTimeMillis()).commit();
    }

    private static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }

    public static void clearAcceptTime(Context context) { remove(context, "accept_time"); }
    public static void setAcceptTime(Context context, String start, String end) {
        prefs(context).edit().putString("accept_time", start + "," + end).commit();
    }
    public static List<String> getAllAliases(Context context) { return all(context, "alias_"); }
    public static void addAlias(Context context, String alias) { put(context, "alias_" + alias); }
    public static void removeAlias(Context context, String alias) { remove(context, "alias_" + alias); }
    public static List<String> getAllTopics(Context context) { return all(context, "topic_"); }
    public static void addTopic(Context context, String topic) { put(context, "topic_" + topic); }
    public static void removeTopic(Context context, String topic) { remove(context, "topic_" + topic); }
    public static List<String> getAllUserAccounts(Context context) { return all(context, "account_"); }
    public static void addUserAccount(Context context, String account) { put(context, "account_" + account); }
    public static void removeUserAccount(Context context, String account) { remove(context, "account_" + account); }
}
