package com.qq.gdt.action.e;

import android.os.Message;

import com.qq.gdt.action.d.a.b;

import java.util.List;

class b_2$1 extends b {
   final b_2 handler;
   final List list;

   b_2$1(b_2 handler, List list) {
      this.handler = handler;
      this.list = list;
   }

   // Releases the batch; on a zero result code it is posted to the handler as message 8
   @Override
   public void a(int status, com.qq.gdt.action.d.a_2 response) {
      // The batch is released before the result check, so it is freed whether or not the upload
      // succeeded.
      b_2.a(this.handler, this.list);
      if(response.a() == 0) {
         Message message = this.handler.obtainMessage(8);
         message.obj = this.list;
         this.handler.sendMessage(message);
      }

   }

   @Override
   public void b(Throwable e) {
      // On failure the batch is still released, but no message is posted.
      b_2.a(this.handler, this.list);
   }
}
