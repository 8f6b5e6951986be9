package com.qq.gdt.action.f;

import com.qq.gdt.action.d.b.c;

import org.json.JSONObject;

/**
 * Sends reports to the Dp3 server.
 */
public final class a_2 {
   private a_2() {
   }

   // Posts one report to the Dp3 address
   public static void a(String url, JSONObject report) {
      // Returns at once. OkHttp's thread posts the report and runs a_2$1.
      c.a(url, report.toString(), new a_2$1());
   }
}
