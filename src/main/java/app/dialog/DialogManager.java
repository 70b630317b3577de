/*
 * A single shared dialog controller owns one ConfirmDialog and a queue of pending message strings.
 * update must be called every frame: it advances the dialog and, once the dialog is inactive, pops
 * the oldest queued message and shows it with a fixed button label and an OkCallback that hides it
 * again. Direct show calls replace whatever the dialog currently displays.
 */
package app.dialog;

import app.dialog.widget.Callback;

import java.util.Vector;

public final class DialogManager {
   private static DialogManager instance;
   /**
    * FIFO of queued message strings; element 0 is the oldest.
    */
   private Vector messages = new Vector();
   public ConfirmDialog core;

   private DialogManager() {
      // Starts hidden, so the first update can show a queued message at once.
      this.core = new ConfirmDialog();
      this.core.setActive(false);
   }

   public static DialogManager getInstance() {
      if (instance == null) {
         instance = new DialogManager();
      }

      return instance;
   }

   public final void update(long now) {
      this.core.update(now);
      // Show the next queued message once the current dialog is closed
      if (!this.core.isActive() && this.messages.size() > 0) {
         String message = (String)this.messages.elementAt(0);
         // remove(Object) drops the first equal element, which is element 0, so duplicate messages
         // are shown one per dialog.
         this.messages.remove(message);
         this.show("", message, "确定");
      }

   }

   public final void enqueue(String message) {
      this.messages.addElement(message);
   }

   public final void show(String title, String message, String buttonText) {
      // Hides the dialog when the button's result arrives.
      this.core.showConfirm(title, message, buttonText, new OkCallback(this));
      this.core.setActive(true);
   }

   public final void showWithCallback(String title, String message, String buttonText, Callback callback) {
      this.core.showConfirm(title, message, buttonText, callback);
      this.core.setActive(true);
   }

   public final void showWithTwoButtons(String title, String message, String firstButton, Callback firstCallback, String secondButton, Callback secondCallback) {
      this.core.showTwoButtons(title, message, firstButton, firstCallback, secondButton, secondCallback);
      this.core.setActive(true);
   }

   public final void hide() {
      this.core.setActive(false);
   }
}
