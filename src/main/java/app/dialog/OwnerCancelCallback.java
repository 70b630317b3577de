/*
 * Callback that ignores its result and only clears the owning TextField's busy flag.
 */
package app.dialog;

import app.dialog.widget.Callback;

final class OwnerCancelCallback implements Callback {
  final TextField owner;

  OwnerCancelCallback(TextField owner) {
    this.owner = owner;
  }

  @Override
  public final Object onResult(Object obj) {
    owner.busy = false;
    return null;
  }
}
