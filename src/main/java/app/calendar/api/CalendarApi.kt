/*
 * Retrofit interface issuing a GET to whatever full URL the caller passes.
 */
package app.calendar.api

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface CalendarApi{

    @GET
    fun fetch(@Url url: String): Call<CalendarEvents>

}
