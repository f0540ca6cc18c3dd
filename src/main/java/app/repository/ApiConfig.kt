package app.repository

/**
 * Key names of the "weather_config" store and of the cached app config.
 */
object ApiConfig {
    const val KEY_JPUSH_APP_ID = "jpush_app_id"
    const val KEY_JPUSH_APP_CHANNEL = "jpush_app_channel"
    const val KEY_JPUSH_APP_KEY = "jpush_app_key"
    const val KEY_HUAWEI_APP = "huawei_app"
    const val KEY_HUAWEI_APP_CHANNEL = "huawei_app_channel"
    const val KEY_HUAWEI_APP_PRIVATE_KEY = "huawei_app_private_key"
    const val PREF_NAME = "app_config"
    const val PREF_KEY_CONFIG_CACHE = "config_cache"
}
