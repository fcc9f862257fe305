/*
 * Reads Firebase Remote Config values used as feature flags and A/B test values. The constructor
 * sets a 2-second minimum fetch interval, loads the XML defaults, asks for a forced
 * installation-token refresh, activates previously fetched values and then starts a new fetch.
 * Nothing in this class activates what that fetch returns, so the getters return the defaults or
 * whatever was active at construction. The home popup value is found in two steps: a key is picked
 * at random from a JSON array, then that key's value is read.
 */
package com.dalvivo.abtest

import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.dalvivo.R
import com.dalvivo.common.utils.ContactInfo

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONObject

import timber.log.Timber

class FirebaseAB @Inject constructor() {

    private val remoteConfig = Firebase.remoteConfig

    init {
        val configSettings = remoteConfigSettings {
            // Fetches closer together than 2 seconds are served from cache; anything later goes to
            // the server.
            minimumFetchIntervalInSeconds = 2
        }

        remoteConfig.apply {
            setConfigSettingsAsync(configSettings)
            setDefaultsAsync(R.xml.remote_config_defaults)
            // The true argument forces a new token; the result is only logged.
            FirebaseInstallations.getInstance().getToken(true)
                .addOnCompleteListener(OnCompleteListener<InstallationTokenResult?> { task ->
                    if (task.isSuccessful) {
                        Timber.d("/// Installation auth token received")
                    } else {
                        Timber.e("/// Installations Unable to get Installation auth token")
                    }
                })
            // Activation runs before the fetch below, so values fetched in this session stay
            // inactive until a later activate.
            activate().addOnSuccessListener {
                Timber.d("/// FirebaseAB addOnSuccessListener $it ${shouldShowTetPopup()}")
            }
            fetch()
        }
    }

    /**
     * The returned Task completes when values are downloaded; they stay inactive until they are
     * activated.
     */
    fun fetch() = remoteConfig.fetch()


    fun getConfigTest1() = remoteConfig.getString(KEY_TEST_1)
    fun getTestApi() = remoteConfig.getString(KEY_TEST_API)
    
    fun getKeyFeedEndPoint() = remoteConfig.getString(KEY_FEED_ENDPOINT)

    // tết
    fun shouldShowTetPopup() = remoteConfig.getBoolean(SHOULD_SHOW_TET_POPUP)

    fun popupLottieEnable() = remoteConfig.getBoolean(POPUP_LOTTIE_ENABLE)
    fun popupLottieValue() = remoteConfig.getString(POPUP_LOTTIE_VALUE)
    fun configHomePopupEnable() = remoteConfig.getBoolean(CONFIG_HOME_POPUP_ENABLE)
    /**
     * Picks the index floor(length × random); for example, length 3 and random 0.7 give 2.1, so
     * index 2. Bad JSON or an empty array (where getString(0) throws) gives null, which falls back
     * to CONFIG_HOME_POPUP_VALUE.
     */
    private fun randomValueConfigHomePopup() = runCatching {
        val jArray = JSONArray(remoteConfig.getString(CONFIG_RANDOM_VALUE_POPUP))
        jArray.getString(((jArray.length() * Math.random()).toInt()))
    }.getOrNull() ?: CONFIG_HOME_POPUP_VALUE

    /**
     * The key is picked again on every call, so repeated calls can return different popup values.
     */
    fun configHomePopupValue(): String {
        Timber.d("/// configHomePopupValue ${randomValueConfigHomePopup()}")
        return remoteConfig.getString(randomValueConfigHomePopup())
    }

    fun configHomeCustomEvent() = remoteConfig.getString(CONFIG_HOME_CUSTOM_EVENT)

    fun getStringConfigByKey(key: String) = remoteConfig.getString(key)


    /**
     * Each field is parsed on its own and keeps its default on any failure; for example,
     * {"email":"a@b"} gives the default phone with email a@b.
     */
    fun getContactInfo(): ContactInfo {
        val jsonString: String = remoteConfig.getString(CONFIG_BIDU_CONTACT_INFO)
        var phone = "+15550100000"
        try {
            phone = JSONObject(jsonString).getString("phone_number")
        } catch (e: Exception) {
            // do nothing
        }
        var email = "support@company.example"
        try {
            email = JSONObject(jsonString).getString("email")
        } catch (e: Exception) {
        }
        return ContactInfo(phone, email)
    }


    companion object {
        const val KEY_TEST_1 = "config_test_1"
        const val KEY_TEST_API = "test_api_1"
        const val KEY_FEED_ENDPOINT = "test_api_1"
        const val CONFIG_HOME_SHOP_COLLECTION = "config_home_shop_collection"

        // tết
        const val SHOULD_SHOW_TET_POPUP = "should_show_tet_popup"

        // lottie popup animation
        const val POPUP_LOTTIE_ENABLE = "popup_lottie_enable"
        const val POPUP_LOTTIE_VALUE = "popup_lottie_value"

        //home popup
        const val CONFIG_RANDOM_VALUE_POPUP = "random_value_popup"
        const val CONFIG_HOME_POPUP_ENABLE = "config_home_popup_enable"
        const val CONFIG_HOME_POPUP_VALUE_01 = "config_home_popup_value_01"
        const val CONFIG_HOME_POPUP_VALUE_02 = "config_home_popup_value_02"
        const val CONFIG_HOME_POPUP_VALUE = "config_home_popup_value"
        //home custom event
        const val CONFIG_HOME_CUSTOM_EVENT = "config_home_custom_event"

        // contact info config
        const val CONFIG_BIDU_CONTACT_INFO = "bidu_contact_info"
    }
}
