/*
 * HttpSender calls these on its worker thread, not the UI thread, and calls exactly one per
 * request.
 */
package app.net;

import app.proto.message.Response;

/**
 * Result of a request sent with HttpSender: the parsed Response, or a network error when no
 * Response could be read.
 */
public interface GameCallback {
   void onNetworkError();

   void onOrderResult(Response response);
}
