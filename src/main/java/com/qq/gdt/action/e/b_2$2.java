package com.qq.gdt.action.e;

import android.os.Message;

import com.qq.gdt.action.d.a.b;

import java.util.List;

class b_2$2 extends b {
   final b_2 handler;
   final List list;

   b_2$2(b_2 handler, List list) {
      this.handler = handler;
      this.list = list;
   }

   // Releases the batch; on a zero result code it is posted to the handler as message 9
   @Override
   public void a(int status, com.qq.gdt.action.d.a_2 response) {
      // Releases through b_2.b, not b_2.a, matching message 9 rather than 8.
      b_2.b(this.handler, this.list);
      if(response.a() == 0) {
         Message message = this.handler.obtainMessage(9);
         message.obj = this.list;
         this.handler.sendMessage(message);
      }

   }

   @Override
   public void b(Throwable e) {
      // On failure the batch is released without posting any message.
      b_2.b(this.handler, this.list);
   }
}
