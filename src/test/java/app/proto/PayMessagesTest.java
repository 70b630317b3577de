package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.proto.message.ErrorMessageLevel;
import app.proto.message.RequestEncryptType;
import app.proto.message.RequestType;
import app.proto.message.Response;
import app.proto.message.ResponseType;
import app.proto.pay.AliPaySignOrder;
import app.proto.pay.AliPaySignOrderBuilder;
import app.proto.pay.AliPaySignResult;

import com.google.protobuf.ByteString;
import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.io.ByteArrayInputStream;

import org.junit.Test;

/**
 * The AliPay order request AliPayLauncher sends and the Response the server answers with.
 */
public class PayMessagesTest {
    // Built as AliPayLauncher.onResult builds it.
    static byte[] orderRequest() {
        RequestBuilder mb = Request.newBuilder();
        mb.setEncryptType(RequestEncryptType.RequestEncryptType_Null);
        mb.setClientInfo(String.format("%1$s,%2$s", "com.example.puzzle", "v1.8.1"));
        mb.setSoundSlots(8);

        app.proto.message.RequestBuilder sb = app.proto.message.Request.newBuilder();
        sb.setRequestType(RequestType.RequestType_AliPaySignOrder);

        AliPaySignOrderBuilder eb = AliPaySignOrder.newBuilder();
        eb.setBody("com.example.puzzle");
        eb.setSubject("金币");
        eb.setItemName("金币");
        eb.setPrice("2.0");

        sb.setPayload(eb.build().toByteString());
        mb.setCommand(sb.build().toByteString());
        return mb.build().toByteArray();
    }

    // Built as a server would answer: DynamicMessage over Response's descriptor.
    static byte[] orderResponse(String orderInfo) {
        Descriptors.Descriptor type = Response.getDescriptor();
        ResponseItem item = ResponseItem.newBuilder()
                .setData(AliPaySignResult.newBuilder().setOrderInfo(orderInfo).build().toByteString()).build();
        return DynamicMessage.newBuilder(type)
                .setField(type.findFieldByName("success"), true)
                .setField(type.findFieldByName("responseType"), ResponseType.ResponseType_SUCCESS.getValueDescriptor())
                .addRepeatedField(type.findFieldByName("items"), item)
                .build().toByteArray();
    }

    @Test
    public void orderRequestParsesBack() throws Exception {
        Request outer = Request.parseFrom(orderRequest());
        assertEquals(RequestEncryptType.RequestEncryptType_Null, outer.getEncryptType());
        assertEquals("com.example.puzzle,v1.8.1", outer.getClientInfo());
        assertEquals(8, outer.getSoundSlots());

        app.proto.message.Request command = app.proto.message.Request.parseFrom(outer.getCommand());
        assertTrue(command.hasRequestType());
        assertEquals(RequestType.RequestType_AliPaySignOrder, command.getRequestType());

        AliPaySignOrder order = AliPaySignOrder.parseFrom(command.getData());
        assertEquals("com.example.puzzle", order.getBody());
        assertEquals("金币", order.getSubject());
        assertEquals("金币", order.getItemName());
        assertEquals("2.0", order.getPrice());

        // The command's own builder copy writes the same bytes.
        assertEquals(outer.getCommand(), command.toBuilder().build().toByteString());
    }

    @Test
    public void orderResponseGivesOrderInfo() throws Exception {
        byte[] data = orderResponse("partner=1&sign=x");
        Response response = Response.parseFrom(new ByteArrayInputStream(data));
        assertTrue(response.getSuccess());
        assertEquals(ResponseType.ResponseType_SUCCESS, response.getResponseType());
        assertEquals(ErrorMessageLevel.ErrorMessageLevel_INFO, response.getErrorLevel());
        assertEquals(1, response.getItemsList().size());
        ByteString itemData = ((ResponseItem) response.getItemsList().get(0)).getData();
        assertEquals("partner=1&sign=x", AliPaySignResult.parseFrom(itemData).getOrderInfo());

        // ResponseBuilder copies every field back out.
        assertEquals(ByteString.copyFrom(data), response.toBuilder().build().toByteString());
    }
}
