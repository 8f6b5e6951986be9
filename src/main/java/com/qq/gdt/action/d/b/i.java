package com.qq.gdt.action.d.b;

import okhttp3.ResponseBody;

/**
 * One reply: its HTTP status and its body.
 */
public class i {
   final int status;
   final ResponseBody body;

   i(int status, ResponseBody body) {
      this.status = status;
      this.body = body;
   }

   public int a() {
      return this.status;
   }

   /**
    * OkHttp lets this body be read only once.
    */
   public ResponseBody e() {
      return this.body;
   }
}
