/*
 * Decides whether location data may be simulated by OR-ing four independent checks. These are this
 * app's mock_location app-op, the mock flag on a supplied Location, installed package names
 * matched against a known list or keyword pairs, and Build properties typical of emulators. Every
 * check catches its own exceptions and reports false on failure, so an error never counts as
 * detection. All four checks always run before their results are combined, including the full
 * package scan.
 */
package app.core

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build

/**
 * 虚拟定位检测工具类
 * 用于检测设备是否正在使用虚拟定位（模拟GPS）
 */
object MockLocationDetector {

    /**
     * Only exact package-name matches count here; partial names are caught by the keyword test in
     * checkSuspiciousPackages.
     */
    val fakeGpsPackages = setOf(
        "com.lexa.fakegps",
        "com.incorporateapps.fakegps.fre",
        "com.blogspot.newapphorizons.fakegps",
        "org.hola.fake_location",
        "com.xushu.fakegps",
        "com.fakegps.mock",
        "com.mock.location.fake.gps",
        "com.gpsemulator.fakegps",
        "com.fakegps.location",
        "ru.gavrikov.mocklocations",
        "com.fakegps.pro",
        "com.lexa.fakegps.pro",
        "com.mock.location",
        "com.fake.location.spoofer",
        "com.theappninjas.fakegpsgo",
        "com.lerist.fakelocation",
        "com.rsoft.fgps",
        "com.fakelocation.gps",
        "com.mobi.fakelocation",
        "com.fakegpshelp.gps",
        "com.gps.fakegps",
        "com.location.faker",
        "com.gps.simulator"
    )

    /**
     * Names in this set are skipped before either the exact list or the keyword test, so a trusted
     * name is never flagged.
     */
    val trustedPackages = setOf(
        "com.google.android.apps.maps",           // Google Maps
        "com.google.android.gms",                  // Google Play Services
        "com.android.vending",                     // Google Play Store
        "com.autonavi.minimap",                    // 高德地图
        "com.baidu.BaiduMap",                      // 百度地图
        "com.tencent.map",                         // 腾讯地图
        "com.sogou.map.android.maps",              // 搜狗地图
        "com.sdu.didi.psnger",                     // 滴滴
        "com.waze",                                // Waze
        "com.ubercab",                             // Uber
        "com.ubercab.driver",                      // Uber Driver
        "com.sidecar.passenger",                   // Sidecar
        "com.google.android.apps.fitness",         // Google Fit
        "com.nike.plusgps",                        // Nike Run Club
        "com.strava",                              // Strava
        "com.fitnesskeeper.runkeeper.pro",         // Runkeeper
        "com.runtastic.android",                   // Runtastic
        "com.android.settings",                    // 系统设置
        "com.android.systemui"                     // 系统UI
    )

    /**
     * 综合检测是否正在使用虚拟定位
     * @param context 上下文
     * @param location 当前获取到的位置信息（可选）
     * @return true表示检测到虚拟定位
     */
    fun detectMockLocation(context: Context, location: Location? = null): Boolean {
        // 1. 检测本应用的模拟位置权限
        val hasMockLocationApp = checkForMockLocationApp(context)

        // 2. 检测Location对象的模拟标志
        val locationMockFlag = checkLocationMockFlag(location)

        // 3. 检测已安装的可疑虚拟定位应用
        val hasSuspiciousPackages = checkSuspiciousPackages(context)

        // 4. 检测模拟器特征
        val hasEmulatorCharacteristics = checkEmulatorCharacteristics()

        // Each check was already evaluated into a local, so the package scan and Build checks run
        // even when an earlier check is true.
        return hasMockLocationApp || locationMockFlag || hasSuspiciousPackages || hasEmulatorCharacteristics
    }

    /**
     * 检测系统是否允许模拟位置应用
     */
    private fun checkForMockLocationApp(context: Context): Boolean {
        // 使用 AppOps API 检查模拟位置权限
        return try {
            val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            val mode = appOpsManager.checkOp(
                "android:mock_location",
                android.os.Process.myUid(),
                context.packageName
            )
            // True only when the op is MODE_ALLOWED for this app's own uid and package; any other
            // mode, or a failed lookup, counts as not detected.
            mode == AppOpsManager.MODE_ALLOWED
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测Location对象的isMock标志
     */
    private fun checkLocationMockFlag(location: Location?): Boolean {
        // Without a Location this check cannot contribute, so detection rests on the other three
        // checks.
        if (location == null) {
            return false
        }

        return try {
            // Android 12+ (API 31+)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                location.isMock
            } else {
                @Suppress("DEPRECATION")
                location.isFromMockProvider
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 检测已安装的可疑虚拟定位应用
     */
    private fun checkSuspiciousPackages(context: Context): Boolean {
        val suspiciousPackagesFound = mutableListOf<String>()
        try {
            val packageManager: PackageManager = context.packageManager
            // On Android 11 and later the list holds only packages visible to this app under
            // package-visibility rules.
            val packages = packageManager.getInstalledPackages(PackageManager.GET_META_DATA)

            for (packageInfo in packages) {
                val packageName = packageInfo.packageName

                // 跳过可信任的应用
                if (trustedPackages.contains(packageName)) {
                    continue
                }

                // 检查是否是已知的虚拟定位应用
                if (fakeGpsPackages.contains(packageName)) {
                    suspiciousPackagesFound.add(packageName)
                    continue
                }

                // 检查包名中是否包含可疑关键词
                val lowerPackageName = packageName.lowercase()
                // A name needs both halves of a pair: "org.sample.mock.gps" has mock and gps and
                // is flagged, while "com.mockingbird.app" has mock without location or gps and is
                // not.
                if ((lowerPackageName.contains("fake") && 
                     (lowerPackageName.contains("gps") || 
                      lowerPackageName.contains("location") || 
                      lowerPackageName.contains("position"))) ||
                    (lowerPackageName.contains("mock") && 
                     (lowerPackageName.contains("location") || 
                      lowerPackageName.contains("gps")))) {
                    suspiciousPackagesFound.add(packageName)
                }
            }
        } catch (e: Exception) {
        }

        // If the scan throws partway, the empty catch swallows it and the result reflects only
        // packages found before the failure.
        return suspiciousPackagesFound.isNotEmpty()
    }

    /**
     * 检测模拟器特征
     */
    private fun checkEmulatorCharacteristics(): Boolean {
        // A single matching property is enough; && binds tighter than ||, so each brand clause at
        // the end applies only with its device condition, and "test-keys" matches any build signed
        // with test keys.
        return try {
            val fingerprint = Build.FINGERPRINT
            val model = Build.MODEL
            val manufacturer = Build.MANUFACTURER
            val brand = Build.BRAND
            val device = Build.DEVICE
            val product = Build.PRODUCT
            val hardware = Build.HARDWARE

            // 检查常见模拟器特征
            fingerprint.startsWith("generic") ||
            fingerprint.startsWith("unknown") ||
            fingerprint.contains("test-keys") ||
            fingerprint.contains("sdk") ||
            fingerprint.contains("emulator") ||
            model.contains("google_sdk") ||
            model.contains("Emulator") ||
            model.contains("Android SDK") ||
            manufacturer.contains("Genymotion") ||
            (manufacturer.contains("Google") && (model.startsWith("sdk") || model.contains("_sdk") || model.contains("x86"))) ||
            (brand.startsWith("generic") && device.startsWith("generic")) ||
            product.contains("sdk") ||
            product.contains("google_sdk") ||
            product.contains("sdk_x86") ||
            product.contains("vbox86p") ||
            product.contains("emulator") ||
            product.contains("simulator") ||
            hardware.contains("goldfish") ||
            hardware.contains("ranchu") ||
            hardware.contains("vbox") ||
            brand.equals("google", ignoreCase = true) && (device.startsWith("generic") || device.contains("x86") || device.contains("sdk")) ||
            brand.equals("android", ignoreCase = true) && (device.startsWith("generic") || device.contains("x86") || device.contains("sdk"))
        } catch (e: Exception) {
            // Reading Build fields should not throw, but any exception still means no emulator
            // reported.
            false
        }
    }
}
