/*
 * Drives TextField through its input dialog under Robolectric. tap sends a down and an up touch at
 * (100, 20), idles the main looper so the dialog can show, and returns the latest AlertDialog.
 * answer types into that dialog's EditText, presses a button and idles again so the result reaches
 * the field.
 */
package app.dialog;

import app.dialog.widget.TouchEvent;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import host.GameCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class TextFieldTest extends GameCase {
   private AlertDialog tap(TextField field) {
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
         field.onTouch(new TouchEvent(MotionEvent.obtain(0, 0, action, 100, 20, 0)), 0);
      }
      shadowOf(Looper.getMainLooper()).idle();
      return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
   }

   private static void answer(AlertDialog dialog, String text, int button) {
      ((EditText) shadowOf(dialog).getView()).setText(text);
      dialog.getButton(button).performClick();
      shadowOf(Looper.getMainLooper()).idle();
   }

   @Test
   public void inputDialogOpensOnceAndConfirmSetsTheValue() {
      TextField field = new TextField(200, "name");
      AlertDialog dialog = tap(field);
      // A second tap must return the same dialog object, so an open dialog is not opened twice.
      assertSame(dialog, tap(field));
      answer(dialog, "Robin", DialogInterface.BUTTON_POSITIVE);
      assertEquals("Robin", field.value);

      // The negative button discards what was typed, and the earlier value stays.
      answer(tap(field), "Sam", DialogInterface.BUTTON_NEGATIVE);
      assertEquals("Robin", field.value);
      // An empty entry is kept as the value; the field then shows its label again.
      answer(tap(field), "", DialogInterface.BUTTON_POSITIVE);
      assertEquals("", field.value);
   }
}
