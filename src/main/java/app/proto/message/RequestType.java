/*
 * Lists the kinds of request as protobuf enum constants, each pairing a position in the enum
 * descriptor with the number sent on the wire. forNumber maps wire numbers back to constants, and
 * getNumber gives the wire number. getValueDescriptor fetches the matching descriptor entry by
 * position.
 */
package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code RequestType}
 *
 * <pre>
 * 请求类型
 * </pre>
 */
public enum RequestType implements ProtocolMessageEnum {
    /**
     * RequestType_Null = 1;
     */
    RequestType_Null(0, 1),

    /**
     * RequestType_Test = 2;
     */
    RequestType_Test(1, 2),

    /**
     * RequestType_State = 100;
     */
    RequestType_State(2, 100),

    /**
     * RequestType_RSAPK = 1001;
     */
    RequestType_RSAPK(3, 1001),

    /**
     * <code>RequestType_URL = 1002;</code>
     */
    RequestType_URL(4, 1002),

    /**
     * RequestType_PayMessage = 1003;
     */
    RequestType_PayMessage(5, 1003),

    /**
     * RequestType_News = 1005;
     */
    RequestType_News(6, 1005),


    /**
     * RequestType_AliPaySignOrder = 1010;
     */
    RequestType_AliPaySignOrder(7, 1010),

    /**
     * RequestType_PayItemData = 1100;
     */
    RequestType_PayItemData(8, 1100),;

    private final static RequestType[] VALUES = values();
    private static Internal.EnumLiteMap internalValueMap =
            new RequestTypeMap();
    /**
     * Zero-based position in the descriptor's value list, which differs from number:
     * RequestType_URL has index 4 but number 1002.
     */
    private final int index;
    private final int number;

    RequestType(int index, int value) {
        this.index = index;
        number = value;
    }

    /**
     * Numbers are sparse, so gaps map to null. For example, 0 gives null because RequestType_Null
     * is 1, and 1004 gives null because it falls between PayMessage (1003) and News (1005).
     */
    public static RequestType forNumber(int value) {
        switch (value) {
            case 1:
                return RequestType_Null;
            case 2:
                return RequestType_Test;
            case 100:
                return RequestType_State;
            case 1001:
                return RequestType_RSAPK;

            case 1002:
                return RequestType_URL;
            case 1003:
                return RequestType_PayMessage;
            case 1005:
                return RequestType_News;


            case 1010:
                return RequestType_AliPaySignOrder;
            case 1100:
                return RequestType_PayItemData;
            default:
                return null;
        }
    }

    private static Descriptors.EnumDescriptor getDescriptor() {
        // The enum is the first enum type in MessagesProto's descriptor, so this position must
        // match the declaration order there.
        return MessagesProto.getDescriptor().getEnumTypes().get(0);
    }

    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }

    @Override
    public final int getNumber() {
        return number;
    }

    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        // Uses index rather than number because the descriptor list is positional: for
        // RequestType_PayItemData this reads entry 8, not 1100.
        return getDescriptor().getValues().get(index);
    }

}
