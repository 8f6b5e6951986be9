package com.qq.gdt.action.d.b;

/**
 * Callback of one request: the reply, or the failure that kept it from arriving.
 */
public interface b {
   /**
    * Called for every reply that arrives, whatever its HTTP status.
    */
   void a(i result);

   /**
    * Called when no reply arrived.
    */
   void a(Throwable e);
}
