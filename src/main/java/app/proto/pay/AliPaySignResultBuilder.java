/*
 * Builds AliPaySignResult messages, which carry one string field, orderInfo, on the protobuf
 * GeneratedMessage.Builder base. setOrderInfo and mergeFrom record that the field is present in
 * bit 0x1 of bitField and call onChanged. buildPartial copies the value and that bit into a new
 * result, then calls onBuilt, and build adds the isInitialized check. Reflection uses the accessor
 * table that PayProto's static block creates.
 */
package app.proto.pay;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder for AliPaySignResult.
 */
public final class AliPaySignResultBuilder extends GeneratedMessage.Builder<AliPaySignResultBuilder> {
    private int bitField;
    private Object orderInfo = "";

    AliPaySignResultBuilder() {
    }

    public AliPaySignResultBuilder setOrderInfo(String value) {
        // Null is rejected before the presence bit is set, so a failed call leaves the builder
        // unchanged.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x1;
        orderInfo = value;
        onChanged();
        return this;
    }

    @Override
    public AliPaySignResult getDefaultInstanceForType() {
        return AliPaySignResult.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PayProto.aliPaySignResultFieldAccessorTable.ensureFieldAccessorsInitialized(AliPaySignResult.class, AliPaySignResultBuilder.class);
    }

    @Override
    public AliPaySignResult build() {
        AliPaySignResult result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AliPaySignResult buildPartial() {
        AliPaySignResult result = new AliPaySignResult(this);
        // Only the presence bit depends on the test; orderInfo is copied either way, so an unset
        // field builds with the empty default.
        int fromBitField = bitField;
        int toBitField = 0;
        if ((fromBitField & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        result.orderInfo = orderInfo;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public AliPaySignResultBuilder mergeFrom(AliPaySignResult other) {
        // Merging the default instance returns at once, which also skips the unknown-field merge.
        if (other == AliPaySignResult.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField & 0x1) == 0x1) {
            bitField |= 0x1;
            orderInfo = other.orderInfo;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
