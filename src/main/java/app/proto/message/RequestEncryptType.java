/*
 * Maps the two encryption kinds of a request between their wire numbers and enum constants, and
 * links each constant to its protobuf value descriptor. forNumber turns a wire number into a
 * constant and getNumber goes back, while getValueDescriptor looks the entry up by list position.
 */
package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

/**
 * Protobuf enum {@code RequestEncryptType}
 */
public enum RequestEncryptType implements ProtocolMessageEnum {
    /**
     * RequestEncryptType_Null = 0;
     */
    RequestEncryptType_Null(0, 0),

    /**
     * RequestEncryptType_RSA = 1;
     */
    RequestEncryptType_RSA(1, 1),;
    private final static RequestEncryptType[] VALUES = values();
    private static Internal.EnumLiteMap internalValueMap = new RequestEncryptTypeMap();
    /**
     * Position of the constant in the descriptor's value list. Here it happens to equal number,
     * but only number is sent on the wire.
     */
    private final int index;
    private final int number;

    RequestEncryptType(int index, int value) {
        this.index = index;
        number = value;
    }

    /**
     * Any number other than 0 or 1 gives null, so callers must treat null as an unrecognised
     * value.
     */
    public static RequestEncryptType forNumber(int value) {
        switch (value) {
            case 0:
                return RequestEncryptType_Null;
            case 1:
                return RequestEncryptType_RSA;
            default:
                return null;
        }
    }

    private static Descriptors.EnumDescriptor getDescriptor() {
        // The enum is chosen by position as the second enum type in MessagesProto's descriptor, so
        // this index must match the declaration order there.
        return MessagesProto.getDescriptor().getEnumTypes().get(1);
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
        return getDescriptor().getValues().get(index);
    }

}
