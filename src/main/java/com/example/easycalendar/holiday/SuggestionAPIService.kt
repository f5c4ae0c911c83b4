/*
 * Declares a Retrofit call that fetches the raw body of a full URL supplied at call time.
 */
package com.example.easycalendar.holiday

import androidx.annotation.Keep

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

@Keep
interface SuggestionAPIService {
    @GET
    fun fetchHtml(@Url url: String): Call<ResponseBody>
}
