/*
 * Holds the main screen's state across configuration changes: the config request result, the
 * server list result with its last copy, and billing readiness. fetchConfig marks configResponse
 * as loading, makes a blocking Retrofit call on the IO dispatcher, and posts a Success with the
 * body's text or a Failure carrying the error body or a fixed message.
 */
package com.fenreto.vpn.wireguard.handler.views.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.fenreto.vpn.wireguard.handler.interfaces.ApiClientService
import com.fenreto.vpn.wireguard.handler.model.ConfigRequestModel
import com.fenreto.vpn.wireguard.handler.model.ServersModel
import com.fenreto.vpn.wireguard.handler.util.ApiResult
import com.fenreto.vpn.wireguard.handler.util.Failure
import com.fenreto.vpn.wireguard.handler.util.Loading
import com.fenreto.vpn.wireguard.handler.util.ResultWrapper
import com.fenreto.vpn.wireguard.handler.util.Success
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class MainViewModel : ViewModel() {
    val configResponse = MutableLiveData<ResultWrapper<String>?>()

    /** Written by ServersValueListener, read by the home and server list screens. */
    @JvmField
    val serversResult = MutableLiveData<ResultWrapper<List<ServersModel>>>()

    /** The last server list read, kept so a screen built again reuses it. */
    @JvmField
    var servers = ArrayList<ServersModel>()

    val billingReady = MutableLiveData<Boolean>()

    /**
     * Asks the server's API (its URL up to "createUser") for a config for mInterface and posts
     * the config text, or the failure's message.
     */
    fun fetchConfig(api: String, mInterface: String) {
        // Set synchronously, so observers see loading before the request starts; setting value
        // requires the main thread.
        configResponse.value = ResultWrapper(Loading())
        viewModelScope.launch {
            val result: ApiResult<String> = withContext(Dispatchers.IO) {
                try {
                    // A new client is built for each call with api as its base URL; Retrofit
                    // rejects a base URL without a trailing slash, and that exception becomes a
                    // "Network Error!" failure below.
                    val service = Retrofit.Builder().baseUrl(api)
                        .addConverterFactory(GsonConverterFactory.create()).build()
                        .create(ApiClientService::class.java)
                    val response = service.getConfig(ConfigRequestModel(mInterface)).execute()
                    val body = response.body()
                    if (response.isSuccessful && body != null) Success(body.string())
                    else Failure(response.errorBody()?.string() ?: "Oops! Something Wrong...")
                } catch (e: Exception) {
                    Failure("Network Error! " + (e.message ?: ""))
                }
            }
            // withContext has returned to the main dispatcher here, so value can be set directly.
            configResponse.value = ResultWrapper(result)
        }
    }
}
