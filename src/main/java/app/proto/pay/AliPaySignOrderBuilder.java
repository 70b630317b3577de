/*
 * Collects the four order strings with their presence bits and passes them to AliPaySignOrder. The
 * setters store Strings, while mergeFrom copies whatever String or ByteString another message
 * holds, which is why the fields are declared as Object. buildPartial hands the current values to
 * the new message, whose getters convert them when asked.
 */
package app.proto.pay;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder for AliPaySignOrder.
 */
public final class AliPaySignOrderBuilder extends GeneratedMessage.Builder<AliPaySignOrderBuilder> {
    /**
     * Same bit layout as the message: 0x1 body, 0x2 subject, 0x4 itemName, 0x8 price.
     */
    private int bitField;
    private Object body = "";
    private Object subject = "";
    private Object itemName = "";
    private Object price = "";

    AliPaySignOrderBuilder() {
    }

    public AliPaySignOrderBuilder setBody(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Any non-null value marks the field present, an empty string included, so the message
        // will write it.
        bitField |= 0x1;
        body = value;
        onChanged();
        return this;
    }

    public AliPaySignOrderBuilder setSubject(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x2;
        subject = value;
        onChanged();
        return this;
    }

    public AliPaySignOrderBuilder setItemName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x4;
        itemName = value;
        onChanged();
        return this;
    }

    public AliPaySignOrderBuilder setPrice(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x8;
        price = value;
        onChanged();
        return this;
    }

    @Override
    public AliPaySignOrder getDefaultInstanceForType() {
        return AliPaySignOrder.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return PayProto.aliPaySignOrderFieldAccessorTable.ensureFieldAccessorsInitialized(AliPaySignOrder.class, AliPaySignOrderBuilder.class);
    }

    @Override
    public AliPaySignOrder build() {
        AliPaySignOrder result = buildPartial();
        // AliPaySignOrder.isInitialized always returns true, so build never throws here and
        // returns the same as buildPartial.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public AliPaySignOrder buildPartial() {
        AliPaySignOrder result = new AliPaySignOrder(this);
        int fromBitField = bitField;
        int toBitField = 0;
        if ((fromBitField & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        // Values are copied whether or not their bit is set; only the bits decide what the message
        // writes. Example: after setSubject alone, toBitField is 0x2 and body still holds its
        // default.
        result.body = body;
        if ((fromBitField & 0x2) == 0x2) {
            toBitField |= 0x2;
        }
        result.subject = subject;
        if ((fromBitField & 0x4) == 0x4) {
            toBitField |= 0x4;
        }
        result.itemName = itemName;
        if ((fromBitField & 0x8) == 0x8) {
            toBitField |= 0x8;
        }
        result.price = price;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public AliPaySignOrderBuilder mergeFrom(AliPaySignOrder other) {
        if (other == AliPaySignOrder.DEFAULT_INSTANCE) {
            return this;
        }
        // Only fields present in other replace this builder's values, so a message with just
        // subject set changes only subject and its bit.
        if ((other.bitField & 0x1) == 0x1) {
            bitField |= 0x1;
            body = other.body;
            onChanged();
        }
        if ((other.bitField & 0x2) == 0x2) {
            bitField |= 0x2;
            subject = other.subject;
            onChanged();
        }
        if ((other.bitField & 0x4) == 0x4) {
            bitField |= 0x4;
            itemName = other.itemName;
            onChanged();
        }
        if ((other.bitField & 0x8) == 0x8) {
            bitField |= 0x8;
            price = other.price;
            onChanged();
        }
        // Unknown fields from other are merged into this builder's own, not put in their place.
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
