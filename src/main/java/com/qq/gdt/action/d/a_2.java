package com.qq.gdt.action.d;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The reporting server's reply, parsed from its JSON body.
 */
public class a_2 {
   final int code;

   // Throws when the body holds no readable result code
   public a_2(String body) throws JSONException {
      // Also throws when the body is not a JSON object.
      this.code = new JSONObject(body).getInt("code");
   }

   // The server's result code: 0 when it took the batch
   public int a() {
      return this.code;
   }
}
