/*
 * Closes whatever the result's e() returns on completion, and logs the message of any throwable.
 */
package com.qq.gdt.action.f;

import com.qq.gdt.action.d.b.i;
import com.qq.gdt.action.g.l;

final class a_2$1 implements com.qq.gdt.action.d.b.b {
   @Override
   public void a(i result) {
      result.e().close();
   }

   @Override
   public void a(Throwable e) {
      l.a("上报Dp3时发生错误：" + e.getMessage());
   }
}
