/*
 * An immutable message holding one optional bytes field, created either by ResponseItemBuilder or
 * by PARSER reading the wire format. Parsing reads tags until end of input, storing field 1 and
 * keeping every other field in unknownFields so it is written back unchanged. Bit 0x1 of bitField
 * marks data as present, and writeTo and getSerializedSize emit it only then. The size is computed
 * once and cached.
 */
package app.proto;

import app.proto.message.MessagesProto;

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
 * An element of Response's items (MessagesProto): data = 1 (bytes), an encoded message whose type the
 * request tells, e.g. AliPaySignResult.
 */
public final class ResponseItem extends GeneratedMessage {
    public static final Parser<ResponseItem> PARSER = new AbstractParser<ResponseItem>() {
        @Override
        public ResponseItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new ResponseItem(input, extensionRegistry);
        }
    };
    static final ResponseItem DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    int bitField;
    /**
     * Holds ByteString.EMPTY when the field was never read or set, so getData never returns null.
     */
    ByteString data;
    /**
     * -1 means not yet computed; 1 means true.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    ResponseItem(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private ResponseItem() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private ResponseItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // readTag returns 0 at end of input. Tag 10 is field 1 with the length-delimited
                // wire type (1 << 3 | 2).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // A false return means an end-group tag, which ends this message.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        bitField |= 0x1;
                        data = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaching this lets the caller inspect the fields read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Also runs on failure, so the partial message still carries the unknown fields
            // gathered so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static ResponseItemBuilder newBuilder() {
        return new ResponseItemBuilder();
    }

    private void initFields() {
        data = ByteString.EMPTY;
    }

    public ByteString getData() {
        return data;
    }

    @Override
    public ResponseItem getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.responseItemFieldAccessorTable.ensureFieldAccessorsInitialized(ResponseItem.class, ResponseItemBuilder.class);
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
        // Fills the size cache before any bytes are written; the returned value is not needed
        // here.
        getSerializedSize();
        if ((bitField & 0x1) == 0x1) {
            output.writeBytes(1, data);
        }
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
            // Example: three data bytes cost 1 tag byte, 1 length byte and 3 payload bytes, so the
            // size is 5.
            size += CodedOutputStream.computeBytesSize(1, data);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public ResponseItemBuilder newBuilderForType() {
        return new ResponseItemBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new ResponseItemBuilder();
    }

    @Override
    public ResponseItemBuilder toBuilder() {
        // For DEFAULT_INSTANCE, mergeFrom returns at once and the builder stays empty.
        return new ResponseItemBuilder().mergeFrom(this);
    }

    static {
        // Built with the private constructor, so it has empty unknown fields and no presence bits;
        // initFields sets data.
        DEFAULT_INSTANCE = new ResponseItem();
        DEFAULT_INSTANCE.initFields();
    }
}
