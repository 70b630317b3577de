/*
 * Implements GameCallback with empty handlers, so network errors and order results passed to it
 * are ignored. It keeps a reference to its GameConfig owner.
 */
package app.pay.goods;

import app.net.GameCallback;
import app.proto.message.Response;

final class NoopCallback implements GameCallback {
   final GameConfig owner;

   NoopCallback(GameConfig gameConfig) {
      this.owner = gameConfig;
   }

   @Override
   public final void onNetworkError() {
   }

   @Override
   public final void onOrderResult(Response response) {
   }
}
