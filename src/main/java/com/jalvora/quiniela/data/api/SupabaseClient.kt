/*
 * Builds the single Retrofit client: an OkHttp interceptor stamps every request with the key, both
 * as the apikey header and as a bearer token, and Gson converts JSON bodies to and from the DTOs.
 */
package com.jalvora.quiniela.data.api

import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * One Retrofit client for the whole app. The REST base URL and the anon key come from the system
 * properties supabase.url and supabase.key, read once when the object is first used.
 */
object SupabaseClient {
    /**
     * Retrofit requires this base URL to end with "/", otherwise building the client throws; the
     * relative paths in SupabaseApi resolve against it.
     */
    private val baseUrl: String = System.getProperty("supabase.url", "http://127.0.0.1:54321/rest/v1/")
    private val apiKey: String = System.getProperty("supabase.key", "")

    private val httpClient = OkHttpClient.Builder()
        .addInterceptor { chain ->
            chain.proceed(
                chain.request().newBuilder()
                    .header("apikey", apiKey)
                    .header("Authorization", "Bearer $apiKey")
                    .build()
            )
        }
        .build()

    val api: SupabaseApi = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(httpClient)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(SupabaseApi::class.java)
}
