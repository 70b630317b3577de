/*
 * Callback that stores a non-null result, cast to String, as the owning TextField's value and then
 * clears its busy flag. A null result keeps the old value.
 */
package app.dialog;

import app.dialog.widget.Callback;

final class OwnerResultCallback implements Callback {
  final TextField owner;

  OwnerResultCallback(TextField owner) {
    this.owner = owner;
  }

  @Override
  public final Object onResult(Object obj) {
    if (obj != null) {
      owner.value = (String)obj;
    }
    owner.busy = false;
    return null;
  }
}
