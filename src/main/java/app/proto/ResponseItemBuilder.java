/*
 * Collects ResponseItem's single data field and produces the message. buildPartial copies data and
 * its presence bit into a new ResponseItem. mergeFrom takes data only when the source marks it
 * present, and always merges unknown fields.
 */
package app.proto;

import app.proto.message.MessagesProto;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

/**
 * Builder for ResponseItem.
 */
public final class ResponseItemBuilder extends GeneratedMessage.Builder<ResponseItemBuilder> {
    private int bitField;
    private ByteString data = ByteString.EMPTY;

    ResponseItemBuilder() {
    }

    /**
     * Null is rejected, so data is never null when ResponseItem writes it.
     */
    public ResponseItemBuilder setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x1;
        data = value;
        onChanged();
        return this;
    }

    @Override
    public ResponseItem getDefaultInstanceForType() {
        return ResponseItem.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.responseItemFieldAccessorTable.ensureFieldAccessorsInitialized(ResponseItem.class, ResponseItemBuilder.class);
    }

    @Override
    public ResponseItem build() {
        ResponseItem result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public ResponseItem buildPartial() {
        ResponseItem result = new ResponseItem(this);
        int fromBitField = bitField;
        int toBitField = 0;
        if ((fromBitField & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        // Copied even when unset. In that case the message gets ByteString.EMPTY with bit 0x1
        // clear and writes nothing for field 1.
        result.data = data;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public ResponseItemBuilder mergeFrom(ResponseItem other) {
        // Identity shortcut. The default carries no bits and no unknown fields, so skipping it
        // loses nothing.
        if (other == ResponseItem.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField & 0x1) == 0x1) {
            bitField |= 0x1;
            data = other.data;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
