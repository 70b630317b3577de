package app.proto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.proto.message.RankTable;
import app.proto.message.RequestType;
import app.proto.message.Response;

import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.util.Arrays;

import org.junit.Test;

/**
 * Broken input fails with InvalidProtocolBufferException carrying what was read before the fault.
 */
public class MalformedMessageTest {
    @Test
    public void truncatedInputFails() throws Exception {
        byte[] command = app.proto.message.Request.newBuilder()
                .setRequestType(RequestType.RequestType_AliPaySignOrder)
                .setPayload(ByteString.copyFromUtf8("order")).build().toByteArray();
        try {
            app.proto.message.Request.parseFrom(Arrays.copyOf(command, command.length - 2));
            fail();
        } catch (InvalidProtocolBufferException e) {
            // The requestType read before the cut is kept in the unfinished message.
            app.proto.message.Request partial = (app.proto.message.Request) e.getUnfinishedMessage();
            assertEquals(RequestType.RequestType_AliPaySignOrder, partial.getRequestType());
        }
        byte[] outer = PayMessagesTest.orderRequest();
        try {
            Request.parseFrom(Arrays.copyOf(outer, outer.length - 1));
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertTrue(e.getUnfinishedMessage() instanceof Request);
        }
        byte[] response = PayMessagesTest.orderResponse("partner=1");
        try {
            // Cut inside the item's data. (2.5.0 reads a cut that falls right after a length as an
            // empty message.)
            Response.parseFrom(new ByteArrayInputStream(Arrays.copyOf(response, response.length - 4)));
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertTrue(e.getUnfinishedMessage() instanceof Response);
        }
    }

    @Test
    public void wrongWireTypeFails() throws Exception {
        // Tag 0x0f is field 1 with wire type 7, which no field type uses.
        try {
            app.proto.message.Request.parseFrom(new byte[]{0x0f, 0x01});
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertEquals("Protocol message tag had invalid wire type.", e.getMessage());
        }
        // The same inside a ranking entry: field 1 of the table holds an entry whose tag is broken.
        try {
            RankTable.parseFrom(new byte[]{0x0a, 0x02, 0x0f, 0x01});
            fail();
        } catch (InvalidProtocolBufferException e) {
            assertTrue(e.getUnfinishedMessage() instanceof RankTable);
        }
    }
}
