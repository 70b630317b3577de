/*
 * Answers are built as a DynamicMessage over the Response descriptor, with fields set by name, and
 * every post gets HTTP 200, even when the command is refused.
 */
package host;

import app.proto.ResponseItem;
import app.proto.message.RequestType;
import app.proto.message.Response;
import app.proto.message.ResponseType;
import app.proto.pay.AliPaySignOrder;
import app.proto.pay.AliPaySignResult;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

/**
 * Stand-in for the game's server, which cannot be had. It listens on 127.0.0.1, reads each posted
 * Request (client info and one command) and, for the AliPay sign-order command, answers a Response
 * whose item holds an AliPaySignResult: an AliPay order string built from the order it was sent.
 * Other commands get an unsuccessful Response. Run alone: java host.GameServer PORT.
 */
public final class GameServer implements HttpHandler {
   private final HttpServer http;

   public GameServer(int port) throws IOException {
      http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
      http.createContext("/M/mo", this);
      http.start();
   }

   public static void main(String[] args) throws IOException {
      System.out.println(new GameServer(Integer.parseInt(args[0])).url());
   }

   /** What GameSettings.serverUrl is to be: the game posts to it plus "/mo". */
   public String url() {
      return "http://127.0.0.1:" + http.getAddress().getPort() + "/M";
   }

   public void stop() {
      http.stop(0);
   }

   @Override
   public void handle(HttpExchange exchange) throws IOException {
      byte[] answer = answer(exchange.getRequestBody().readAllBytes());
      exchange.sendResponseHeaders(200, answer.length);
      OutputStream out = exchange.getResponseBody();
      out.write(answer);
      out.close();
   }

   static byte[] answer(byte[] posted) throws IOException {
      app.proto.Request request = app.proto.Request.parseFrom(posted);
      app.proto.message.Request command = app.proto.message.Request.parseFrom(request.getCommand());
      Descriptors.Descriptor type = Response.getDescriptor();
      DynamicMessage.Builder response = DynamicMessage.newBuilder(type);
      if (command.getRequestType() != RequestType.RequestType_AliPaySignOrder) {
         response.setField(type.findFieldByName("success"), false);
         response.setField(type.findFieldByName("message"), "unknown command " + command.getRequestType());
         return response.build().toByteArray();
      }
      AliPaySignOrder order = AliPaySignOrder.parseFrom(command.getData());
      String orderInfo = String.format("partner=\"%s\"&out_trade_no=\"%d\"&subject=\"%s\"&body=\"%s\"&total_fee=\"%s\"",
            request.getClientInfo(), System.currentTimeMillis(), order.getSubject(), order.getBody(), order.getPrice());
      ByteString result = AliPaySignResult.newBuilder().setOrderInfo(orderInfo).build().toByteString();
      response.setField(type.findFieldByName("success"), true);
      response.setField(type.findFieldByName("responseType"), ResponseType.ResponseType_SUCCESS.getValueDescriptor());
      response.addRepeatedField(type.findFieldByName("items"), ResponseItem.newBuilder().setData(result).build());
      return response.build().toByteArray();
   }
}
