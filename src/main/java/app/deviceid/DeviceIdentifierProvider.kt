/*
 * Supplies an identifier string through readDeviceId, which picks a path by type. A type of 8
 * binds to a vendor service and queries it over a Binder transaction; any other value goes through
 * SharedState and a content observer. The same class also acts as the id-value check and the
 * clock. It offers lazily created shared managers guarded by double-checked locking, and it
 * converts File, java.nio and string paths to okio Paths through one string route.
 */
package app.deviceid

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import app.clock.Clock
import app.network.NetworkHelper
import app.oaid.OaidReader
import app.store.PreferenceStore
import ads.PushManager
import app.validation.ValueValidator
import app.vivo.IdentifierObserver
import app.vivo.SharedState
import com.amap.api.col._3l.r5_2
import com.weather.react.managers.AppConfigManager
import java.io.File
import okio.Buffer
import okio.Path
import okio.internal.toPath

class DeviceIdentifierProvider(val type:Int): ValueValidator, OaidReader, Clock {

    /**
     * Accepts only Strings and null: "x" or null give true, and 42 gives false.
     */
    override fun isValidIdValue(o: Any?): Boolean {
        if (o is String || o == null) {
            return true
        } else {
            return false
        }
    }

    override fun currentTimeMillis(): Long {
        return System.currentTimeMillis()
    }

    override fun readDeviceId(context: Context?): String? {
        when(type) {
            8 -> {
                return readHuaweiOAID(context)
            }
            else -> {
                return readVivoOAID(context)
            }
        }
    }

    private fun readHuaweiOAID(context: Context?): String? {
        val conn = r5_2(1)
        val intent = Intent("com.uodis.opendevice.OPENIDS_SERVICE")
        intent.setPackage("com.huawei.hwid")

        // context!! throws on null. If binding fails, nothing was bound, so null is returned
        // without unbinding.
        if (context!!.bindService(intent, conn, Context.BIND_AUTO_CREATE)) {

            try {
                // The object returned by conn.a() is the target of the transact call below.
                val deviceIdentifierService = conn.a()

                val sendData: Parcel = Parcel.obtain()
                val reply: Parcel = Parcel.obtain()
                var result: String? = null
                try {
                    // The interface token is written first, then code 1 is sent; readException
                    // rethrows an error that the remote side wrote, and the outer catch turns it
                    // into null.
                    sendData.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService")
                    deviceIdentifierService.transact(1, sendData, reply, 0)
                    reply.readException()
                    result = reply.readString()
                } finally {
                    reply.recycle()
                    sendData.recycle()
                }
                return result
            } catch (e: Exception) {
                return null
            } finally {
                // Runs after the return value is chosen, so each successful bind is undone,
                // whether the call succeeds or fails.
                context.unbindService(conn)
            }
        }
        return null
    }

    private fun readVivoOAID(context: Context?): String? {
        var oaid: String? = null;
        // A null context returns null.
        if(context != null) {
            SharedState.getInstance(context)
            if(SharedState.isSupported) {
                SharedState.getInstance(context)
                if(SharedState.isSupported) {
                    oaid = SharedState.oaid
                    if (oaid == null) {
                        SharedState.queryId(0);
                        // Registration happens only while oaidObserver is null, so repeat calls
                        // add no further observers.
                        if(SharedState.oaidObserver == null){
                            val appContext = SharedState.appContext
                            val observer = IdentifierObserver(null)
                            observer.owner = SharedState.instance
                            observer.idType = 0
                            SharedState.oaidObserver = observer
                            appContext.contentResolver.registerContentObserver(
                                Uri.parse("content://com.vivo.vms.IdProvider/IdentifierId/OAID"),
                                true,
                                SharedState.oaidObserver
                            )
                        }
                        // The field is read again after queryId(0) and the observer setup; the
                        // result is whatever it holds now and can still be null.
                        oaid = SharedState.oaid;
                    }
                }
            }
        }
        return oaid;
    }

    fun getAppConfigManager(): AppConfigManager {
        // Double-checked: the second check under this provider's monitor means only the first
        // caller to reach the lock while instance is null creates and stores one.
        return AppConfigManager.instance ?: synchronized(this) {
            AppConfigManager.instance ?: AppConfigManager().also {
                AppConfigManager.instance = it
            }
        }
    }

    fun getNetworkHelper(): NetworkHelper {
        return NetworkHelper.instance ?: synchronized(this) {
            NetworkHelper.instance ?: NetworkHelper(1).also {
                NetworkHelper.instance = it
            }
        }
    }

    fun getLocalStore(context: Context): PushManager {
        return PushManager.instance ?: synchronized(this) {
            // Gets applicationContext rather than the passed context, which may be an Activity.
            PushManager.instance ?: PushManager(context.applicationContext).also {
                PushManager.instance = it
            }
        }
    }

    fun getPreferenceStore(context: Context): PreferenceStore {
        return PreferenceStore.instance ?: synchronized(this) {
            PreferenceStore.instance ?: PreferenceStore(context.applicationContext).also {
                PreferenceStore.instance = it
            }
        }
    }

    companion object {
        @JvmStatic
        fun stringToPath(string: String): Path {
            val buffer = Buffer()
            buffer.writeUtf8(string)
            // fileToPath and nioPathToPath pass their toString() here, so equal text gives equal
            // Paths.
            return buffer.toPath(false)
        }

        @JvmStatic
        fun fileToPath(file:File):Path {
            return stringToPath(file.toString())
        }

        @JvmStatic
        fun nioPathToPath(nioPath:java.nio.file.Path):Path {
            return stringToPath(nioPath.toString())
        }
    }
}
