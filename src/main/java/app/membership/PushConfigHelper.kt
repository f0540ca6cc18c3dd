/*
 * Gathers push-related helpers in one singleton. It picks a device-identifier supplier from
 * Build.BRAND, reads system properties by reflection and makes short hashes of sorted string
 * lists. It also records subscription statistics and throttles an info sync with a timestamp kept
 * in shared preferences. Server-sent accept time, alias, topic and account values are copied into
 * local storage through BlockedUserItem. handleResult and recordSubscription share the class-level
 * lock and PushHelper's stat record: handleResult appends an entry, and recordSubscription removes
 * the entries holding its status code once its request returns a non-null result.
 */
package app.membership

import android.content.Context
import android.os.Build
import android.text.TextUtils
import app.config.DynamicConfig
import app.core.ErrorMessageParser
import app.deviceid.DeviceIdentifierProvider
import app.lenovo.LenovoIdSupplier
import app.log.LogHelper
import app.net.Equality
import app.push.BlockedUserItem
import app.push.OpenIdHolder
import app.shared.SharedState
import app.util.Diagnostics
import app.oaid.OaidReader as IdSupplier
import com.amap.api.col._3l.c1_2
import com.amap.api.col._3l.o8
import com.amap.api.col._3l.s0_2
import com.amap.api.col._3l.ta
import com.amap.api.col._3l.z0_2
import com.xiaomi.push.ab
import com.xiaomi.push.ah
import com.xiaomi.push.bm
import com.xiaomi.push.hz
import com.xiaomi.push.it
import com.xiaomi.push.service.aq
import java.text.Collator
import java.util.Collections
import java.util.Locale

object PushConfigHelper {
    /**
     * Compares the brand case-insensitively against fixed brand groups and returns a new supplier
     * for the first group that matches. An empty brand returns null, and so does an unlisted brand
     * that has neither EMUI property set. The check at 56 is negated, so the three brands named
     * there skip the later groups and land in the z0_2 branch: "OnePlus" fails every earlier test,
     * makes the condition false and gets z0_2.
     */
    fun getVendorStrategy(): IdSupplier? {
        var asSdk: IdSupplier? = null
        val vendor = Build.BRAND
        if (!TextUtils.isEmpty(vendor)) {
            if (vendor.equals("huawei", ignoreCase = true) || vendor.equals(
                    "honor",
                    ignoreCase = true
                ) || vendor.equals("华为", ignoreCase = true)
            ) {
                asSdk = DeviceIdentifierProvider(8)
            } else {
                if (vendor.equals("xiaomi", ignoreCase = true) || vendor.equals(
                        "redmi",
                        ignoreCase = true
                    ) || vendor.equals("meitu", ignoreCase = true) || vendor.equals(
                        "小米",
                        ignoreCase = true
                    ) || vendor.equals("blackshark", ignoreCase = true)
                ) {
                    asSdk = s0_2(10)
                } else if (vendor.equals("vivo", ignoreCase = true)) {
                    asSdk = DeviceIdentifierProvider(9)
                } else if (!vendor.equals("oppo", ignoreCase = true) && !vendor.equals(
                        "oneplus",
                        ignoreCase = true
                    ) && !vendor.equals("realme", ignoreCase = true)
                ) {
                    if (vendor.equals("lenovo", ignoreCase = true) || vendor.equals(
                            "zuk",
                            ignoreCase = true
                        )
                    ) {
                        val puChannelMachineStrategy = LenovoIdSupplier()
                        // The Lenovo supplier is handed out with both its bound and connected
                        // flags cleared.
                        puChannelMachineStrategy.bound = false
                        puChannelMachineStrategy.connected = false
                        asSdk = puChannelMachineStrategy
                    } else if (vendor.equals("nubia", ignoreCase = true)) {
                        asSdk = c1_2()
                    } else if (vendor.equals("samsung", ignoreCase = true)) {
                        asSdk = SharedState()
                    } else {
                        // Only brands outside every listed group reach this point. A non-empty
                        // value in either property selects the same supplier as the first group.
                        // getSystemProperty returns "" on failure, which counts as absent, and the
                        // meizu test runs only when both properties are empty.
                        val emuiVersion = getSystemProperty("ro.build.version.emui")
                        val platformVersion = getSystemProperty("hw_sc.build.platform.version")
                        if (emuiVersion != null && emuiVersion.isNotEmpty() || (platformVersion != null && platformVersion.isNotEmpty())) {
                            asSdk = DeviceIdentifierProvider(8)
                        } else if (vendor.equals("meizu", ignoreCase = true) || vendor.equals(
                                "mblu",
                                ignoreCase = true
                            )
                        ) {
                            asSdk = s0_2(9)
                        }
                    }
                } else {
                    val fDCAdvanceFCMStrategy = z0_2()
                    fDCAdvanceFCMStrategy.a = false
                    asSdk = fDCAdvanceFCMStrategy
                }
            }
        }
        return asSdk
    }

    /**
     * Calls the hidden static android.os.SystemProperties.get(String) through reflection. Any
     * throwable, such as a missing class or a denied access, yields "" instead of propagating,
     * while a null returned by invoke is passed back unchanged.
     */
    fun getSystemProperty(key: String?): String? {
        var value: String?
        try {
            value = Class.forName("android.os.SystemProperties").getDeclaredMethod(
                "get",
                *arrayOf<Class<*>>(String::class.java)
            ).invoke(null, *arrayOf<Any?>(key)) as String?
        } catch (throwable: Throwable) {
            value = ""
        }
        return value
    }

    /**
     * Attaches the suppressed throwable by calling Throwable.addSuppressed reflectively. Every
     * exception from the lookup or the call is swallowed, so callers never see a failure here.
     */
    fun addSuppressedException(throwable: Throwable, suppressed: Throwable) {
        try {
            Throwable::class.java.getDeclaredMethod(
                "addSuppressed",
                *arrayOf<Class<*>>(Throwable::class.java)
            ).invoke(throwable, *arrayOf<Any?>(suppressed))
        } catch (e: Exception) {
        }
    }

    var enabled = false

    /**
     * Hashes the comma-joined sorted list with bm.a and keeps only the first four characters,
     * lowercased with the default locale. A null or empty hash gives "", and so does a hash of
     * four characters or fewer. Example: "A1B2C3" gives "a1b2", but "ABCD" gives "".
     */
    fun getShortHash(list: ArrayList<String>): String? {
        val hash: String? = bm.a(joinSorted(list))
        return if (hash == null || TextUtils.isEmpty(hash) || hash.length <= 4) "" else hash.substring(0, 4).lowercase(
            Locale.getDefault()
        )
    }

    /**
     * Sorts a copy with a Chinese-locale Collator, so the caller's list keeps its order, then
     * joins the items with commas. When ab.a(list) is true it returns "" without sorting. Example:
     * ["b","a"] gives "a,b".
     */
    fun joinSorted(list: ArrayList<String>): String? {
        var key: String? = ""
        if (ab.a(list)) {
            return key
        }
        val arrayList = ArrayList(list)
        Collections.sort(arrayList, Collator.getInstance(Locale.CHINA))
        val iterator: MutableIterator<*> = arrayList.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            // A comma is added only after the key is non-empty, so there is no leading comma. An
            // empty first element also suppresses the next separator: ["","x"] gives "x".
            if (!TextUtils.isEmpty(key)) {
                key = key + ","
            }
            key += next
        }
        return key
    }

    @JvmStatic
    @Synchronized
    fun handleResult(
        context: Context?,
        blockedUsersDialogViewModel: BlockedUsersListContent?,
        userId: String?,
        trackingId: String?,
    ) {
        if (context == null || blockedUsersDialogViewModel == null || userId == null) {
            return
        }

        val from = blockedUsersDialogViewModel.resolve(userId)
        synchronized(PushConfigHelper::class.java) {
            if (!TextUtils.isEmpty(from)) {
                PushHelper.appendStatEntry(context, from, trackingId)
            }
            // The worker thread starts even when the resolved value is empty; only the stat entry
            // depends on it being non-empty.
            Thread(o8(context, 1, from)).start()
        }
    }

    /**
     * Chooses Equality(3) or Equality(4) from DynamicConfig and sends statusCode through it. A
     * non-null response counts as success and deletes every stat entry whose value equals
     * statusCode. A null response or any throwable returns false and keeps the entries.
     */
    fun recordSubscription(context: Context, statusCode: String): Boolean {
        synchronized(PushConfigHelper::class.java) {
            Diagnostics.d("mspl", "stat sub $statusCode")
            val request = if (DynamicConfig.getInstance().useAltRequest) {
                Equality(
                    3
                )
            } else {
                Equality(4)
            }
            return try {
                if (request.request(null, context, statusCode) == null) {
                    false
                } else {
                    PushHelper.removeStatEntry(context, statusCode)
                    true
                }
            } catch (th: Throwable) {
                Diagnostics.e(th)
                false
            }
        }
    }

    var publicKey: String = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDENksAVqDoz5SMCZq0bsZwE+I3NjrANyTTwUVSf1+ec1PfPB4tiocEpYJFCYju9MIbawR8ivECbUWjpffZq5QllJg+19CB7V5rYGcEnb/M7CS3lFF2sNcRFJUtXUUAqyR3/l7PmpxTwObZ4DLG258dhE2vFlVGXjnuLs+FI2hg4QIDAQAB"
    /**
     * Timestamps are in seconds, and the interval comes from the aq config with a default of
     * 1209600 seconds (14 days). The first call only stores the current time; later calls sync
     * once the gap exceeds the interval. Because of abs, a clock moved far backward also triggers
     * a sync. Example: stored 1000, now 1210601, gap 1209601 > 1209600, so it syncs.
     */
    fun syncInfoIfNeeded(context: Context) {
        val sharedPreferences = context.getSharedPreferences("mipush_extra", 0)
        val currentTimeMillis = System.currentTimeMillis() / 1000
        val frequency = aq.a(context).a(hz.SyncInfoFrequency.a(), 1209600)
        if (sharedPreferences.getLong("last_sync_info", -1) == -1L) {
            sharedPreferences.edit().putLong("last_sync_info", currentTimeMillis).commit()
        } else if (Math.abs(currentTimeMillis - sharedPreferences.getLong(
                "last_sync_info",
                -1
            )) > frequency
        ) {
            // The timestamp is rewritten right after the job is handed to ah, whatever the job's
            // outcome.
            ah.a(context).a(ta(5, true, context))
            sharedPreferences.edit().putLong("last_sync_info", currentTimeMillis).commit()
        }
    }

    /**
     * Reads four optional keys from the notification's map. A key that is present replaces the
     * stored values of its kind, a missing key leaves them untouched, and an empty string only
     * clears them.
     */
    fun updateLocalInfo(context: Context, notification: it) {
        LogHelper.e("need to update local info with: " + notification.a_9())
        val time = notification.a_9()["accept_time"] as String?
        if (time != null) {
            BlockedUserItem.clearAcceptTime(context)
            // Accept time must have the form "start-end". The old value is cleared before the
            // format is checked, so "08:00" clears the time without storing a new one. Trailing
            // empty parts are dropped, so "08:00-" also yields one part. "00:00-00:00" pauses, and
            // any other valid pair unpauses.
            val split = time.split("-").dropLastWhile { it.isEmpty() }
            if (split.size == 2) {
                BlockedUserItem.setAcceptTime(context, split[0], split[1])
                if ("00:00".equals(split[0]) && "00:00".equals(split[1])) {
                    OpenIdHolder.getInstance(context).setPaused(true)
                } else {
                    OpenIdHolder.getInstance(context).setPaused(false)
                }
            }
        }
        val aliases = notification.a_9()["aliases"] as String?
        if (aliases != null) {
            // Only the removals hold the BlockedUserItem class lock; the additions below run
            // outside it.
            synchronized(BlockedUserItem::class.java) {
                for (next in BlockedUserItem.getAllAliases(context)) {
                    BlockedUserItem.removeAlias(context, next as String)
                }
            }
            if ("" != aliases) {
                // Only trailing empty parts are dropped, so "a,,b" still adds an empty alias
                // between "a" and "b".
                for (c: String in aliases.split(",").dropLastWhile { it.isEmpty() }) {
                    BlockedUserItem.addAlias(context, c)
                }
            }
        }
        val topics = notification.a_9()["topics"] as String?
        if (topics != null) {
            synchronized(BlockedUserItem::class.java) {
                val it = BlockedUserItem.getAllTopics(context).iterator()
                while (it.hasNext()) {
                    BlockedUserItem.removeTopic(context, it.next() as String)
                }
            }
            if ("" != topics) {
                for (d: String in topics.split(",").dropLastWhile { it.isEmpty() }) {
                    BlockedUserItem.addTopic(context, d)
                }
            }
        }
        val accounts = notification.a_9()["user_accounts"] as String?
        if (accounts != null) {
            synchronized(BlockedUserItem::class.java) {
                val it = BlockedUserItem.getAllUserAccounts(context).iterator()
                while (it.hasNext()) {
                    BlockedUserItem.removeUserAccount(context, it.next() as String)
                }
            }
            if ("" != accounts) {
                // Each index is read from a fresh, untrimmed split. Indices line up because
                // dropLastWhile removes parts only from the end.
                for (i in accounts.split(",").dropLastWhile { it.isEmpty() }.indices) {
                    BlockedUserItem.addUserAccount(context, accounts.split(",")[i])
                }
            }
        }
    }

    /**
     * Delegates to ErrorMessageParser, passing the default message together with this exception.
     */
    fun Exception.toErrorMessage(defaultMessage: String): String {
        return ErrorMessageParser.getErrorMessage(defaultMessage, this)
    }
}
