/*
 * Default button callback for DialogManager.show: it ignores the result, hides the owner's dialog
 * and returns null.
 */
package app.dialog;

import app.dialog.widget.Callback;

final class OkCallback implements Callback {
   final DialogManager owner;

   OkCallback(DialogManager owner) {
      this.owner = owner;
   }

   @Override
   public final Object onResult(Object result) {
      this.owner.hide();
      return null;
   }
}
