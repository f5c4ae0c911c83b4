package app.calendar.api

import app.network.ResponseCallback
import com.example.easycalendar.holiday.SuggestionAPIService
import okhttp3.OkHttpClient
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * Responsible for initializing the APIs with the Gson converter
 *
 * @property calendarApi Google Calendar API instance
 * @property suggestionService A bigger timeout suggestion service
 */
class CalendarRepository {
    companion object {
        // The holiday server; the system property points it elsewhere (a local server in tests).
        val baseUrl: String get() = System.getProperty("holiday.base.url") ?: "https://www.googleapis.com/calendar/"
    }

    val  calendarApi : CalendarApi

    val suggestionService : SuggestionAPIService



    init {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // calendarApi uses Retrofit's default client, not the longer-timeout one below.
        calendarApi = retrofit.create(CalendarApi::class.java)

        // Custom Time out client
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .build()

        // This is a separate Retrofit instance so the 30-second timeouts apply only to
        // SuggestionAPIService.
        val suggestionRetrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        suggestionService = suggestionRetrofit.create(SuggestionAPIService ::class.java)


    }

    fun fetchCalendar(url : String, _callback : ((result: CalendarEvents?) -> Unit)?){

        val fullUrl = baseUrl + url

        @Suppress("UNCHECKED_CAST")
        val callback = ResponseCallback { _callback?.invoke(it as CalendarEvents?) } as Callback<CalendarEvents>


        // This returns at once; the parsed result, or null, reaches _callback later through
        // ResponseCallback.
        calendarApi.fetch(url = fullUrl).enqueue(callback)


    }

}
