/*
 * Drives the item shop's purchase flow end to end: a tap on BUY first tries carrier billing, and a
 * missing or unpaid carrier leads to a confirm dialog that offers AliPay, whose order the app
 * fetches over HTTP from a local GameServer. Each test opens level 1 with its shop through
 * level(), then checks the message box text, the AliPay order string, the board's item2Count and
 * its saved preference. The server and its url property are set up before super.launch() starts
 * the app, and both are undone after every test.
 */
package app.pay.goods;

import app.GameView;
import app.config.GameSettings;
import app.dialog.Button;
import app.dialog.DialogManager;
import app.game.screen.BoardScreen;
import app.dialog.widget.Widget;
import app.sdk.AliPay;
import app.sdk.CarrierBilling;

import android.content.Context;
import android.telephony.TelephonyManager;

import host.GameCase;
import host.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PurchaseTest extends GameCase {
   private GameServer server;

   /** The game-server stand-in runs on this machine, as in the start; GameSettings reads its url when created. */
   @Override
   @Before
   public void launch() throws Exception {
      // Port 0 lets the system pick a free port; url() then reports the port actually bound.
      server = new GameServer(0);
      System.setProperty("game.server.url", server.url());
      super.launch();
   }

   @After
   public void stopServer() {
      server.stop();
      // Clearing the property keeps a stopped server's address from reaching a later test's
      // launch.
      System.clearProperty("game.server.url");
   }

   @Test
   public void unpaidOrderFallsBackToAliPayThroughTheServerAndGrantsNothing() {
      // With a SIM operator set, BUY goes to carrier billing first; without setPaid(true) it
      // answers unpaid, which the message shows as return code 1.
      carrier("46000");
      BoardScreen board = level();
      int count = board.item2Count;
      device.tap(401, 249); // BUY on the first row, 迷彩宠物*5 for 4.0
      assertTrue(message(), message().contains("[迷彩宠物*5]失败，返回代码:1"));
      tapDialog(true); // go on with AliPay
      untilOrdered();
      // The server built the order from the protobuf request; the client parsed its protobuf answer.
      String order = AliPay.getInstance().orderInfo;
      // GameServer copies the subject and price the client sent into subject and total_fee, so
      // these prove the request carried the item's name and its 4.0 price.
      assertTrue(order, order != null && order.contains("subject=\"迷彩宠物*5\"") && order.contains("total_fee=\"4.0\""));
      // Frames run for 300 ms so the AliPay step can finish before the checks below.
      device.run(300);
      for (Thread thread : Thread.getAllStackTraces().keySet()) {
         assertFalse("the sender thread's message loop ended", thread.getName().equals("HttpSender"));
      }
      // Nothing was paid, so the dialog is closed and neither the in-memory count nor the saved
      // mItem2Count changed; the default of count also lets a missing key pass.
      assertFalse(DialogManager.getInstance().core.isActive());
      assertEquals(count, board.item2Count);
      assertEquals(count, prefs(GameSettings.dataPrefsName).getInt("mItem2Count", count));
   }

   @Test
   public void serverDownShowsNetworkErrorAndAPaidOrderAddsFiveAndSavesThem() {
      BoardScreen board = level();
      // With the server stopped before BUY, the AliPay order request cannot connect, which the app
      // reports as a network error.
      server.stop();
      device.tap(401, 249); // no SIM: no carrier, straight to the AliPay offer
      tapDialog(true);
      // The request fails on another thread, so frames run for up to 10 s until the error text
      // appears.
      long end = System.currentTimeMillis() + 10000;
      while (!message().contains("网络连接错误") && System.currentTimeMillis() < end) {
         device.run(50);
      }
      assertTrue(message(), message().contains("网络连接错误"));
      tapDialog(true);

      carrier("46000");
      CarrierBilling.setPaid(true);
      int count = board.item2Count;
      device.tap(401, 249);
      // Paid carrier billing succeeds straight from the tap, with no dialog step.
      assertTrue(message(), message().contains("[迷彩宠物*5]成功"));
      assertEquals(count + 5, board.item2Count);
      // The default here is -1, unlike the first test, so the count must really have been written
      // to preferences.
      assertEquals(count + 5, prefs(GameSettings.dataPrefsName).getInt("mItem2Count", -1));
      // The first half got no order because the server was down, and the paid carrier purchase
      // never reaches AliPay.
      assertNull(AliPay.getInstance().orderInfo);
   }

   @Test
   public void reviveIsConfirmedThenPaidLikeAnItem() {
      BoardScreen board = level();
      // The shop that opens with the level is closed first.
      device.tap(426, 172); // close the shop
      // Cancelling the prompt is tested with the result panel (BoardRulesTest); confirming pays.
      ((Button) get(get(board, "resultPanel"), "reviveButton")).fire();
      // One frame lets the revive prompt appear in the message box.
      device.frame();
      assertTrue(message(), message().contains("购买道具[原地复活]"));
      tapDialog(true); // 确定 goes on to pay, which answers unpaid here
      assertTrue(message(), message().contains("[原地复活]失败"));

      // Paid, a revive restarts the same level with the same target each time.
      tapDialog(true); // on to AliPay, which answers unpaid
      // Waits for the AliPay order and lets that round finish before the carrier is switched to
      // paid, so every later revive succeeds at the carrier step.
      untilOrdered();
      device.run(300);
      carrier("46000");
      CarrierBilling.setPaid(true);
      set(board, "levelNumber", 8);
      for (int i = 0; i < 2; i++) {
         ((Button) get(get(board, "resultPanel"), "reviveButton")).fire();
         device.frame();
         tapDialog(true);
         assertTrue(message(), message().contains("[原地复活]成功"));
         assertEquals(16000, (int) get(board, "targetScore"));
         // Closes the success message before the next revive.
         tapDialog(true);
      }
   }

   /** Runs frames until the AliPay stand-in has been handed an order, for up to 10 s. */
   private void untilOrdered() {
      // Does not fail by itself when no order arrives; a caller that needs the order asserts on it
      // afterwards.
      long end = System.currentTimeMillis() + 10000;
      while (AliPay.getInstance().orderInfo == null && System.currentTimeMillis() < end) {
         device.run(50);
      }
   }

   /** Title, START, then level 1 with its item shop open. */
   private BoardScreen level() {
      // play() reaches the game screen before the shop's helpDialog opens, so frames run for up to
      // 5 s more.
      BoardScreen board = play().board;
      long end = System.currentTimeMillis() + 5000;
      while (!shopOpen(board) && System.currentTimeMillis() < end) {
         device.run(50);
      }
      assertTrue("the shop opens with the level", shopOpen(board));
      return board;
   }

   private static boolean shopOpen(BoardScreen board) {
      return ((Widget) get(board, "helpDialog")).isActive();
   }

   private static void carrier(String mccMnc) {
      // Robolectric's TelephonyManager shadow then reports this MCC+MNC as the SIM operator.
      shadowOf((TelephonyManager) GameView.context.getSystemService(Context.TELEPHONY_SERVICE)).setSimOperator(mccMnc);
   }

   private static String message() {
      // Reads the private text field of the shared confirm dialog's message box, where each
      // purchase step writes its outcome.
      return get(DialogManager.getInstance().core.messageBox, "text").toString();
   }
}
