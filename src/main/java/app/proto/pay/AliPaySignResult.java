/*
 * Holds one string field, orderInfo as field 1, and converts it between a Java String and raw
 * UTF-8 bytes only when needed. Parsing keeps the field as an unchecked ByteString. getOrderInfo
 * decodes and caches a String, and getOrderInfoBytes encodes and caches bytes for sizing and
 * writing. Bit 0x1 of bitField marks the field present, and only a present field is sized and
 * written. newBuilder, newBuilderForType and toBuilder all return an AliPaySignResultBuilder.
 */
package app.proto.pay;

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
 * The signed order (PayProto): orderInfo = 1, the string handed to AliPay.
 */
public final class AliPaySignResult extends GeneratedMessage {
    public static final Parser<AliPaySignResult> PARSER = new AbstractParser<AliPaySignResult>() {
        @Override
        public AliPaySignResult parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AliPaySignResult(input, extensionRegistry);
        }
    };
    static final AliPaySignResult DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    /**
     * Bit 0x1 marks orderInfo as present; parsing sets it when tag 10 is read.
     */
    int bitField;
    /**
     * Either a String or a ByteString; both getters check which before casting.
     */
    Object orderInfo;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    AliPaySignResult(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private AliPaySignResult() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private AliPaySignResult(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unknown fields are kept so that writeTo puts them back after orderInfo.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 10: {
                        bitField |= 0x1;
                        // Tag 10 is field 1 with wire type 2; if it appears twice, the later bytes
                        // replace the earlier ones.
                        orderInfo = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message carries orderInfo if it was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message also has its unknown fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static AliPaySignResultBuilder newBuilder() {
        return new AliPaySignResultBuilder();
    }

    public static AliPaySignResult parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        orderInfo = "";
    }

    /**
     * A cached String is returned at once; otherwise the bytes are decoded, with malformed
     * sequences replaced as Java's UTF-8 decoding does.
     */
    public String getOrderInfo() {
        Object ref = orderInfo;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            orderInfo = s;
        }
        return s;
    }

    /**
     * Encodes once and stores the bytes back, so getSerializedSize and writeTo share one encoding.
     */
    private ByteString getOrderInfoBytes() {
        Object ref = orderInfo;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            orderInfo = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public AliPaySignResult getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PayProto.aliPaySignResultFieldAccessorTable.ensureFieldAccessorsInitialized(AliPaySignResult.class, AliPaySignResultBuilder.class);
    }

    @Override
    public boolean isInitialized() {
        // No required fields.
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        // Only 1 is ever stored, since there are no required fields.
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
        // Called for its side effect: it runs getOrderInfoBytes and fills memoizedSerializedSize
        // before anything is written.
        getSerializedSize();
        if ((bitField & 0x1) == 0x1) {
            output.writeBytes(1, getOrderInfoBytes());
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
            // Example: a 3-byte orderInfo adds 1 tag byte + 1 length byte + 3 = 5.
            size += CodedOutputStream.computeBytesSize(1, getOrderInfoBytes());
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public AliPaySignResultBuilder newBuilderForType() {
        return new AliPaySignResultBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new AliPaySignResultBuilder();
    }

    @Override
    public AliPaySignResultBuilder toBuilder() {
        // mergeFrom starts the new builder from this message's present field and unknown fields.
        return new AliPaySignResultBuilder().mergeFrom(this);
    }

    static {
        // The private constructor gives the shared empty unknown field set and bitField 0, so
        // orderInfo is absent.
        DEFAULT_INSTANCE = new AliPaySignResult();
        DEFAULT_INSTANCE.initFields();
    }
}
