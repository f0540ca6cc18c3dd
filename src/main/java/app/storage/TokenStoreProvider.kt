/*
 * Holds the single TokenStore and the DataStore it uses. getInstance checks TokenStore.instance
 * once without a lock and again while locked on this provider, and it builds a store from the
 * application context only if both checks find none. getDataStore2 reaches the auth_tokens store
 * through a private extension property delegated to TokenStore.dataStoreDelegate.
 */
package app.storage

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class TokenStoreProvider {

    // 双重检查锁单例
    fun getInstance(context: Context): TokenStore {
        // 第一次检查：无锁状态下判断
        return TokenStore.instance ?: synchronized(this) {
            // 第二次检查：加锁后再次判断，防止并发创建
            TokenStore.instance ?: TokenStore(context.applicationContext).also {
                TokenStore.instance = it // 赋值缓存实例
            }
        }
    }

    private val Context.dataStore: DataStore<Preferences> by TokenStore.dataStoreDelegate

    fun getDataStore2(context: Context): DataStore<Preferences> = context.dataStore


}
