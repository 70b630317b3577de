/*
 * Defines the three values of the enum type at position 1 in Response's descriptor. Each value
 * carries its position in that descriptor's value list and its wire number. forNumber maps wire
 * numbers 1 to 3 to constants and returns null for any other number. getNumber gives the wire
 * number, and getValueDescriptor finds the descriptor value by position.
 */
package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.Internal;
import com.google.protobuf.ProtocolMessageEnum;

public enum ErrorMessageLevel implements ProtocolMessageEnum {
    ErrorMessageLevel_INFO(0, 1), 
    ErrorMessageLevel_DEBUG(1, 2), 
    ErrorMessageLevel_ERROR(2, 3);
    
    /**
     * Position in the descriptor's value list, which is not the wire number;
     * ErrorMessageLevel_DEBUG has index 1 but wire number 2.
     */
    private final int index;
    private final int value;
    private static final ErrorMessageLevel[] VALUES;
    private static Internal.EnumLiteMap valueMap;
    
    public static ErrorMessageLevel forNumber(final int n) {
        ErrorMessageLevel errorMessageLevel = null;
        switch (n) {
            case 1: {
                errorMessageLevel = ErrorMessageLevel.ErrorMessageLevel_INFO;
                break;
            }
            case 2: {
                errorMessageLevel = ErrorMessageLevel.ErrorMessageLevel_DEBUG;
                break;
            }
            case 3: {
                errorMessageLevel = ErrorMessageLevel.ErrorMessageLevel_ERROR;
                break;
            }
            // Any number outside 1 to 3, including 0, gives null, so callers can treat it as
            // unknown.
            default: {
                errorMessageLevel = null;
                break;
            }
        }
        return errorMessageLevel;
    }
    
    private static Descriptors.EnumDescriptor getDescriptor() {
        // Response's enum types are listed in declaration order, and this enum is the one at
        // position 1.
        return Response.getDescriptor().getEnumTypes().get(1);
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
    
    private ErrorMessageLevel(final int index, final int value) {
        this.index = index;
        this.value = value;
    }
    
    static {
        ErrorMessageLevel.valueMap = new ErrorMessageLevelMap();
        VALUES = values();
    }
}
