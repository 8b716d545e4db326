/*
 * Declares a Retrofit endpoint that posts a ConfigRequestModel as the JSON body to createUser and
 * hands back the raw response body.
 */
package com.fenreto.vpn.wireguard.handler.interfaces;

import com.fenreto.vpn.wireguard.handler.model.ConfigRequestModel;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiClientService {

    @POST("createUser")
    Call<ResponseBody> getConfig(@Body ConfigRequestModel requestModel);
}
