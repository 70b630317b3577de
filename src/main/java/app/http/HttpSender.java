/*
 * Each post sends one request on its own new thread and returns at once. Per call, exactly one of
 * onNetworkError or onOrderResult runs, so UI work in the callback has to be moved to the UI
 * thread.
 */
package app.http;

import app.net.GameCallback;
import app.proto.message.Response;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts request bytes over HTTP off the UI thread. The callback runs on that sender thread.
 */
public final class HttpSender {
   public static void post(final String url, final byte[] data, final GameCallback callback) {
      Thread thread = new Thread(new Runnable() {
         @Override
         public void run() {
            Response response;
            try {
               HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
               connection.setRequestMethod("POST");
               connection.setDoOutput(true);
               // 10 seconds to connect and 10 to read; a timeout throws and so ends in
               // onNetworkError.
               connection.setConnectTimeout(10000);
               connection.setReadTimeout(10000);
               connection.setRequestProperty("Content-Type", "application/octet-stream");
               OutputStream out = connection.getOutputStream();
               out.write(data);
               out.close();
               InputStream in = connection.getInputStream();
               // The whole body, read to end of stream, is parsed as one Response.
               response = Response.parseFrom(in);
               in.close();
               connection.disconnect();
            } catch (Exception e) {
               // Any failure to reach the server or to read its answer counts as a network error.
               callback.onNetworkError();
               return;
            }
            // Called outside the try, so an exception thrown by onOrderResult is not turned into a
            // network error.
            callback.onOrderResult(response);
         }
      });
      thread.setName("HttpSender");
      // Being a daemon, a pending request does not keep the process alive.
      thread.setDaemon(true);
      thread.start();
   }
}
