package com.qq.gdt.action.g;

import android.util.Log;

/**
 * The SDK's logger.
 */
public final class l {
   private static final String TAG = "ActionSDK";

   private l() {
   }

   // Without arguments the text is logged as it is, so a '%' in it is no format error
   public static void a(String format, Object... args) {
      // With arguments, a format that does not match them makes String.format throw.
      Log.d(TAG, args.length == 0 ? format : String.format(format, args));
   }
}
