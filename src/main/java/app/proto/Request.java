/*
 * Protocol buffer message with its parsing and writing written out: the parsing constructor fills
 * fields by wire tag and sets a bit in bitField for each one present, while writeTo and
 * getSerializedSize emit only fields whose bit is set, in field-number order, followed by any
 * unknown fields. clientInfo switches between String and ByteString on demand. The serialized size
 * and the isInitialized answer are memoized on first use, so the message is not changed after it
 * is built.
 */
package app.proto;

import app.proto.message.RequestEncryptType;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * The request sent to the game server (RequestProto): encryptType = 1, clientInfo = 2 (package and
 * version), soundSlots = 3, command = 4 (an encoded app.proto.message.Request).
 */
public final class Request extends GeneratedMessage {
    /**
     * parsePartialFrom builds through the parsing constructor and does not check isInitialized,
     * which never fails here.
     */
    public static final Parser<Request> PARSER = new AbstractParser<Request>() {
        @Override
        public Request parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new Request(input, extensionRegistry);
        }
    };
    /**
     * Set in the static block at the end, with every field at its default and no bits set.
     */
    static final Request DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 encryptType, 0x2 clientInfo, 0x4 soundSlots, 0x8 command. A field whose
     * bit is set is written even when it holds its default.
     */
    int bitField;
    RequestEncryptType encryptType;
    /**
     * Holds either a String or a ByteString; the two getters convert between them and cache the
     * result.
     */
    Object clientInfo;
    int soundSlots;
    ByteString command;
    /**
     * -1 means not yet computed.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; once set, it is returned without recomputing.
     */
    private int memoizedSerializedSize = -1;

    /**
     * Unknown fields are taken from the builder being built.
     */
    Request(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private Request() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private Request(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Defaults are set first, so fields absent from the input keep their default values.
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at the end of the input.
                int tag = input.readTag();
                // A tag is field number << 3 | wire type: 8 is field 1 varint, 18 field 2
                // length-delimited, 24 field 3 varint, 34 field 4 length-delimited.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // parseUnknownField returns false on an end-group tag, which also ends
                        // this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        int rawValue = input.readEnum();
                        RequestEncryptType value = RequestEncryptType.forNumber(rawValue);
                        // An unknown number is kept as an unknown varint, and the field keeps its default.
                        if (value == null) {
                            unknownFields.mergeVarintField(1, rawValue);
                        } else {
                            bitField |= 0x1;
                            encryptType = value;
                        }
                        break;
                    }
                    case 18: {
                        bitField |= 0x2;
                        // Kept as raw bytes; getClientInfo decodes them only when asked.
                        clientInfo = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField |= 0x4;
                        // A field seen twice keeps its last value.
                        soundSlots = input.readInt32();
                        break;
                    }
                    case 34: {
                        bitField |= 0x8;
                        command = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception so a caller can still see
            // what was read.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // finally runs on failure too, so the attached message still gets its unknown fields
            // built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static RequestBuilder newBuilder() {
        return new RequestBuilder();
    }

    public static Request parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        // RequestEncryptType_Null is the enum's default value.
        encryptType = RequestEncryptType.RequestEncryptType_Null;
        clientInfo = "";
        soundSlots = 0;
        command = ByteString.EMPTY;
    }

    public RequestEncryptType getEncryptType() {
        return encryptType;
    }

    public String getClientInfo() {
        Object ref = clientInfo;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            clientInfo = s;
        }
        return s;
    }

    private ByteString getClientInfoBytes() {
        Object ref = clientInfo;
        if (ref instanceof String) {
            // Caches the encoding so writeTo and getSerializedSize, which both call this, share
            // one ByteString.
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            clientInfo = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public int getSoundSlots() {
        return soundSlots;
    }

    public ByteString getCommand() {
        return command;
    }

    @Override
    public Request getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        // Reflection accessors are initialized lazily from RequestProto's table on first use.
        return RequestProto.requestFieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // No required fields.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the size before anything is written.
        getSerializedSize();
        if ((bitField & 0x1) == 0x1) {
            output.writeEnum(1, encryptType.getNumber());
        }
        if ((bitField & 0x2) == 0x2) {
            output.writeBytes(2, getClientInfoBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            output.writeInt32(3, soundSlots);
        }
        if ((bitField & 0x8) == 0x8) {
            output.writeBytes(4, command);
        }
        // Unknown fields always go after the known ones, whatever their position in the input.
        getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x1) == 0x1) {
            size += CodedOutputStream.computeEnumSize(1, encryptType.getNumber());
        }
        if ((bitField & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, getClientInfoBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            // Example: soundSlots 3 alone gives 1 tag byte + 1 value byte = 2; a negative value is
            // sign-extended and takes 10 value bytes.
            size += CodedOutputStream.computeInt32Size(3, soundSlots);
        }
        if ((bitField & 0x8) == 0x8) {
            // Example: a 5-byte command costs 1 tag byte + 1 length byte + 5 = 7.
            size += CodedOutputStream.computeBytesSize(4, command);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RequestBuilder newBuilderForType() {
        return new RequestBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new RequestBuilder();
    }

    @Override
    public RequestBuilder toBuilder() {
        // mergeFrom copies this message's set fields into the new builder.
        return new RequestBuilder().mergeFrom(this);
    }

    static {
        // The private constructor gives the empty unknown-field set; initFields then sets the
        // defaults, and bitField stays 0.
        DEFAULT_INSTANCE = new Request();
        DEFAULT_INSTANCE.initFields();
    }
}
