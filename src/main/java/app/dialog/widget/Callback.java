/*
 * A single-method hook that takes a result object and may return one; OkCallback returns null.
 */
package app.dialog.widget;

public interface Callback {
   Object onResult(Object result);
}
