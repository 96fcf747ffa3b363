/*
 * Reads and writes app settings in the settings DataStore, reached through the application
 * instance. Reads return Flows that emit on each preferences change. For a missing key they
 * substitute the caller's default, then false or an empty string. Generic writes are suspend calls
 * through putValue, where a null string removes the key. The agreement flag has its own fixed key
 * and accessors.
 */
package app.common

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import app.base.BaseApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

object SettingsStore {

    private val AGREEMENT_KEY = booleanPreferencesKey("sp_key_agreement")

    fun observeBoolean(key: String, default: Boolean?): Flow<Boolean> =
        BaseApplication.getInstance().dataStore.data
            .map { prefs ->
                prefs[booleanPreferencesKey(key)] ?: default ?: false
            }

    /**
     * Agreement state from preferences.
     */
    fun agreementFlow(): Flow<Boolean> =
        BaseApplication.getInstance().dataStore.data.map { prefs ->
            prefs[AGREEMENT_KEY] ?: false
        }

    suspend fun putBoolean(key: String, value: Boolean) {
        putValue(booleanPreferencesKey(key), value)
    }

    fun observeString(key: String, default: String?): Flow<String> =
        BaseApplication.getInstance().dataStore.data
            .map { prefs ->
                prefs[stringPreferencesKey(key)] ?: default ?: ""
            }

    suspend fun putString(key: String, value: String?) {
        putValue(stringPreferencesKey(key), value)
    }

    suspend fun setAgreement(value: Boolean) {
        BaseApplication.getInstance().dataStore.edit { prefs ->
            prefs[AGREEMENT_KEY] = value
        }
    }

    // Stores the value under the key, or removes the key when the value is null
    suspend fun <T> putValue(key: Preferences.Key<T>, value: T?) {
        BaseApplication.getInstance().dataStore.edit { prefs ->
            if (value != null) prefs[key] = value else prefs.remove(key)
        }
    }
}
