/*
 * Defines the four values of the first enum type in Response's descriptor, each pairing a position
 * in that descriptor's value list with its wire number. forNumber turns a wire number from 1 to 4
 * into its constant and gives null for any other number, which lets parsers keep unknown numbers
 * aside. getValueDescriptor uses the position to find the matching descriptor value.
 */
package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ResponseType implements ProtocolMessageEnum {
    ResponseType_None(0, 1), 
    ResponseType_ERROR(1, 2), 
    ResponseType_SUCCESS(2, 3), 
    ResponseType_NotAllow(3, 4);

    private final int index;
    /**
     * Wire number, one above index in each constant; for example, ResponseType_NotAllow has index
     * 3 and number 4.
     */
    private final int value;
    private static final ResponseType[] VALUES;
    private static Internal.EnumLiteMap valueMap;
    
    public static ResponseType forNumber(final int n) {
        ResponseType responseType = null;
        switch (n) {
            case 1: {
                responseType = ResponseType.ResponseType_None;
                break;
            }
            case 2: {
                responseType = ResponseType.ResponseType_ERROR;
                break;
            }
            case 3: {
                responseType = ResponseType.ResponseType_SUCCESS;
                break;
            }
            case 4: {
                responseType = ResponseType.ResponseType_NotAllow;
                break;
            }
            // Zero, negative and out-of-range numbers all give null.
            default: {
                responseType = null;
                break;
            }
        }
        return responseType;
    }
    
    private static Descriptors.EnumDescriptor getDescriptor() {
        return Response.getDescriptor().getEnumTypes().get(0);
    }
    
    @Override
    public final Descriptors.EnumDescriptor getDescriptorForType() {
        return getDescriptor();
    }
    
    @Override
    public final int getNumber() {
        return this.value;
    }
    
    @Override
    public final Descriptors.EnumValueDescriptor getValueDescriptor() {
        return getDescriptor().getValues().get(this.index);
    }
    
    private ResponseType(final int index, final int value) {
        this.index = index;
        this.value = value;
    }
    
    static {
        ResponseType.valueMap = new ResponseTypeMap();
        VALUES = values();
    }
}
