package com.qq.gdt.action.d.b;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends requests; the callback runs on OkHttp's thread.
 */
public final class c {
   private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
   /**
    * One client for all calls, so they share its connection pool and threads.
    */
   private static final OkHttpClient client = new OkHttpClient();

   private c() {
   }

   // POSTs the JSON body to the address and hands the reply or the failure to the callback
   public static void a(String url, String json, final b callback) {
      // The charset in the media type makes the body go out as UTF-8.
      Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
      client.newCall(request).enqueue(new Callback() {
         @Override
         public void onFailure(Call call, IOException e) {
            // The connection failed or timed out, so no reply exists.
            callback.a(e);
         }

         @Override
         public void onResponse(Call call, Response response) {
            // Statuses like 404 and 500 land here too. The callback gets the body and must read or
            // close it.
            callback.a(new i(response.code(), response.body()));
         }
      });
   }
}
