/*
 * Collects the four Request fields through chained setters and turns them into a Request in
 * buildPartial, which copies every value and the presence bits into the new message. Each setter
 * records presence in bitField (0x1 encryptType, 0x2 clientInfo, 0x4 soundSlots, 0x8 command) and
 * calls onChanged. mergeFrom takes only the fields whose bits are set in the source. build runs
 * buildPartial and then adds an isInitialized check.
 */
package app.proto;

import app.proto.message.RequestEncryptType;

import com.google.protobuf.ByteString;
import com.google.protobuf.GeneratedMessage;

/**
 * Builder for Request.
 */
public final class RequestBuilder extends GeneratedMessage.Builder<RequestBuilder> {
    /**
     * Presence mask. A bit stays set once a setter or merge has touched its field, and nothing
     * here clears it.
     */
    private int bitField;
    private RequestEncryptType encryptType = RequestEncryptType.RequestEncryptType_Null;
    private Object clientInfo = "";
    private int soundSlots = 0;
    private ByteString command = ByteString.EMPTY;

    RequestBuilder() {
    }

    public RequestBuilder setEncryptType(RequestEncryptType value) {
        // Null is refused up front, so buildPartial never hands a null enum to Request.
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x1;
        encryptType = value;
        onChanged();
        return this;
    }

    public RequestBuilder setClientInfo(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x2;
        clientInfo = value;
        onChanged();
        return this;
    }

    public RequestBuilder setSoundSlots(int value) {
        bitField |= 0x4;
        soundSlots = value;
        onChanged();
        return this;
    }

    public RequestBuilder setCommand(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x8;
        command = value;
        onChanged();
        return this;
    }

    @Override
    public Request getDefaultInstanceForType() {
        return Request.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RequestProto.requestFieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
    }

    @Override
    public Request build() {
        Request result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public Request buildPartial() {
        Request result = new Request(this);
        // Example: after setClientInfo and setCommand, bitField is 0xA, so toBitField ends as 0xA.
        // The built Request then reports only those two fields as present, while encryptType and
        // soundSlots still carry the builder defaults.
        int fromBitField = bitField;
        int toBitField = 0;
        if ((fromBitField & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        result.encryptType = encryptType;
        if ((fromBitField & 0x2) == 0x2) {
            toBitField |= 0x2;
        }
        result.clientInfo = clientInfo;
        if ((fromBitField & 0x4) == 0x4) {
            toBitField |= 0x4;
        }
        result.soundSlots = soundSlots;
        if ((fromBitField & 0x8) == 0x8) {
            toBitField |= 0x8;
        }
        result.command = command;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public RequestBuilder mergeFrom(Request other) {
        // This is an identity test only. An empty Request that is a different object still runs
        // the bit checks, finds nothing set and merges only its unknown fields.
        if (other == Request.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField & 0x1) == 0x1) {
            bitField |= 0x1;
            encryptType = other.encryptType;
            onChanged();
        }
        if ((other.bitField & 0x2) == 0x2) {
            bitField |= 0x2;
            clientInfo = other.clientInfo;
            onChanged();
        }
        if ((other.bitField & 0x4) == 0x4) {
            bitField |= 0x4;
            soundSlots = other.soundSlots;
            onChanged();
        }
        if ((other.bitField & 0x8) == 0x8) {
            bitField |= 0x8;
            command = other.command;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
