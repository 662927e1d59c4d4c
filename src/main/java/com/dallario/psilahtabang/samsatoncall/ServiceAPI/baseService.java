/*
 * Retrofit turns each declared method into a request against the base URL chosen in baseApi, with
 * a Gson JsonObject as the body. The JSON reply is parsed by Gson into the declared model type. A
 * call does nothing until it is enqueued or executed.
 */
package com.dallario.psilahtabang.samsatoncall.ServiceAPI;

import com.dallario.psilahtabang.samsatoncall.Model.Agent;
import com.dallario.psilahtabang.samsatoncall.Model.ArrLokasi;
import com.dallario.psilahtabang.samsatoncall.Model.Jadwal;
import com.dallario.psilahtabang.samsatoncall.Model.Penetapan;
import com.dallario.psilahtabang.samsatoncall.Model.Scedule;
import com.google.gson.JsonObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The back-end calls. Each one posts a JSON body to the path of its own name.
 */
public interface baseService {

    @POST("api_registration_agent")
    Call<Agent> api_registration_agent(@Body JsonObject param);

    @POST("api_login_agent")
    Call<Agent> api_login_agent(@Body JsonObject param);

    /**
     * The reply is a JSON array, parsed into a list with one Jadwal per schedule.
     */
    @POST("api_json_scedule")
    Call<List<Jadwal>> api_json_scedule(@Body JsonObject param);

    @POST("api_json_scedule_by_id")
    Call<Jadwal> api_json_scedule_by_id(@Body JsonObject param);

    @POST("api_json_edit_scedule_by_id")
    Call<Jadwal> api_json_edit_scedule_by_id(@Body JsonObject param);

    @POST("api_save_scedule")
    Call<Scedule> api_save_scedule(@Body JsonObject param);

    @POST("api_penetapan")
    Call<Penetapan> api_penetapan(@Body JsonObject param);

    @POST("api_json_lokasi")
    Call<ArrLokasi> api_json_lokasi(@Body JsonObject param);
}
