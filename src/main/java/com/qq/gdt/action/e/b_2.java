package com.qq.gdt.action.e;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qq.gdt.action.d.b.c;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Keeps two queues of recorded actions and uploads each as one batch to the reporting server; the
 * delivered actions leave their queue on message 8 (queue one) or 9 (queue two).
 */
public class b_2 extends Handler {
   final String url;
   final List<JSONObject> firstQueue = new ArrayList<>();
   final List<JSONObject> secondQueue = new ArrayList<>();
   /**
    * Set while a batch of queue one is uploading, and cleared by a(b_2, List).
    */
   final AtomicBoolean firstInFlight = new AtomicBoolean();
   final AtomicBoolean secondInFlight = new AtomicBoolean();

   public b_2(Looper looper, String url) {
      super(looper);
      this.url = url;
   }

   // Records an action into queue one
   public void a(JSONObject action) {
      synchronized (this.firstQueue) {
         this.firstQueue.add(action);
      }
   }

   // Records an action into queue two
   public void b(JSONObject action) {
      synchronized (this.secondQueue) {
         this.secondQueue.add(action);
      }
   }

   // Uploads queue one, unless a batch of it is in flight
   public void c() {
      // While the flag is held, actions recorded now wait for a later c().
      List<JSONObject> batch = takeBatch(this.firstQueue, this.firstInFlight);
      if (batch != null) {
         // The batch's actions stay queued while in flight and leave on message 8, so an upload
         // that fails keeps them for the next c().
         c.a(this.url, new JSONArray(batch).toString(), new b_2$1(this, batch));
      }
   }

   // Uploads queue two, unless a batch of it is in flight
   public void d() {
      List<JSONObject> batch = takeBatch(this.secondQueue, this.secondInFlight);
      if (batch != null) {
         c.a(this.url, new JSONArray(batch).toString(), new b_2$2(this, batch));
      }
   }

   // Takes what the queue holds as a batch and marks it in flight; null when empty or in flight
   private static List<JSONObject> takeBatch(List<JSONObject> queue, AtomicBoolean inFlight) {
      synchronized (queue) {
         // Emptiness is checked first so an empty queue never sets the flag. In the other order
         // the flag would stay set with no upload to clear it.
         if (queue.isEmpty() || !inFlight.compareAndSet(false, true)) {
            return null;
         }
         // This is a copy, so actions recorded during the upload join the queue, not this batch.
         return new ArrayList<>(queue);
      }
   }

   // Releases queue one's batch in flight
   static void a(b_2 handler, List list) {
      // Lets the next c() take a batch again.
      handler.firstInFlight.set(false);
   }

   // Releases queue two's batch in flight
   static void b(b_2 handler, List list) {
      // Lets the next d() take a batch again.
      handler.secondInFlight.set(false);
   }

   @Override
   public void handleMessage(Message msg) {
      // msg.obj must be the delivered List. Other what values are ignored.
      if (msg.what == 8) {
         removeDelivered(this.firstQueue, (List) msg.obj);
      } else if (msg.what == 9) {
         removeDelivered(this.secondQueue, (List) msg.obj);
      }
   }

   // Removes the delivered actions from their queue
   private static void removeDelivered(List<JSONObject> queue, List delivered) {
      synchronized (queue) {
         for (Object action : delivered) {
            // remove drops the first equal element, so actions recorded after the batch stay
            // queued. One no longer in the queue is skipped.
            queue.remove(action);
         }
      }
   }
}
