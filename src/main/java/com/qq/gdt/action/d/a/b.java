package com.qq.gdt.action.d.a;

import com.qq.gdt.action.d.a_2;
import com.qq.gdt.action.d.b.i;

/**
 * Callback that parses the reply into the server's result; an unreadable reply is a failure.
 */
public abstract class b implements com.qq.gdt.action.d.b.b {
   @Override
   public void a(i result) {
      a_2 response;
      try {
         // string() reads the whole body and closes it. A read error or a body without a readable
         // code goes to b instead.
         response = new a_2(result.e().string());
      } catch (Exception e) {
         b(e);
         return;
      }
      // Any HTTP status reaches here, as long as the body parsed.
      a(result.a(), response);
   }

   @Override
   public void a(Throwable e) {
      b(e);
   }

   public abstract void a(int status, a_2 response);

   public abstract void b(Throwable e);
}
