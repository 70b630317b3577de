/*
 * Holds four string fields of a payment signing order and converts each between a Java String and
 * raw UTF-8 bytes only when needed. Parsing stores each field as a ByteString without checking
 * UTF-8. The public getters decode to String and the private Bytes getters encode back, each
 * caching its result in the same Object field. Bits 0x1 to 0x8 of bitField mark which of body,
 * subject, itemName and price are present, and only present fields are sized and written.
 * AliPaySignOrderBuilder fills the package-private fields directly in buildPartial.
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
 * Order to be signed for AliPay (PayProto): body = 1, subject = 2, itemName = 3, price = 4.
 */
public final class AliPaySignOrder extends GeneratedMessage {
    public static final Parser<AliPaySignOrder> PARSER = new AbstractParser<AliPaySignOrder>() {
        @Override
        public AliPaySignOrder parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new AliPaySignOrder(input, extensionRegistry);
        }
    };
    static final AliPaySignOrder DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits: 0x1 body, 0x2 subject, 0x4 itemName, 0x8 price. A field stays absent until
     * its tag is read or the builder sets it.
     */
    int bitField;
    /**
     * Holds either a String or a ByteString; every reader checks which before casting.
     */
    Object body;
    Object subject;
    Object itemName;
    Object price;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    AliPaySignOrder(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private AliPaySignOrder() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private AliPaySignOrder(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Every field starts with a String default, so the getter of an absent field returns that
        // default rather than null.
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
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tags 10, 18, 26 and 34 are fields 1 to 4 with wire type 2; for example 18 =
                    // 2 << 3 | 2. A repeated tag overwrites the earlier value and leaves the bit
                    // set.
                    case 10: {
                        bitField |= 0x1;
                        // The raw bytes are kept unchecked; decoding waits until getBody is
                        // called.
                        body = input.readBytes();
                        break;
                    }
                    case 18: {
                        bitField |= 0x2;
                        subject = input.readBytes();
                        break;
                    }
                    case 26: {
                        bitField |= 0x4;
                        itemName = input.readBytes();
                        break;
                    }
                    case 34: {
                        bitField |= 0x8;
                        price = input.readBytes();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partial message carries the fields read so far, together with their bits.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message also has its unknown fields built.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static AliPaySignOrderBuilder newBuilder() {
        return new AliPaySignOrderBuilder();
    }

    public static AliPaySignOrder parseFrom(ByteString data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        body = "";
        subject = "";
        itemName = "";
        price = "";
    }

    /**
     * A cached String is returned at once; otherwise the stored bytes are decoded, with malformed
     * sequences replaced as Java's UTF-8 decoding does.
     */
    public String getBody() {
        Object ref = body;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            body = s;
        }
        return s;
    }

    /**
     * Encodes a String to UTF-8 once and stores the bytes back in body, so later size and write
     * calls reuse them; a later getBody decodes them again.
     */
    private ByteString getBodyBytes() {
        Object ref = body;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            body = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Same lazy decoding as getBody, for field 2.
     */
    public String getSubject() {
        Object ref = subject;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            subject = s;
        }
        return s;
    }

    /**
     * Same one-time encoding as getBodyBytes, for field 2.
     */
    private ByteString getSubjectBytes() {
        Object ref = subject;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            subject = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Same lazy decoding as getBody, for field 3.
     */
    public String getItemName() {
        Object ref = itemName;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            itemName = s;
        }
        return s;
    }

    private ByteString getItemNameBytes() {
        Object ref = itemName;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            itemName = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    /**
     * Same lazy decoding as getBody, for field 4.
     */
    public String getPrice() {
        Object ref = price;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            price = s;
        }
        return s;
    }

    private ByteString getPriceBytes() {
        Object ref = price;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            price = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    @Override
    public AliPaySignOrder getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return PayProto.aliPaySignOrderFieldAccessorTable.ensureFieldAccessorsInitialized(AliPaySignOrder.class, AliPaySignOrderBuilder.class);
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
        // Called first so the Bytes getters run once, leaving every present field in byte form
        // before it is written.
        getSerializedSize();
        // Fields go out in number order and only when their bit is set; a field the builder set to
        // an empty string is still written.
        if ((bitField & 0x1) == 0x1) {
            output.writeBytes(1, getBodyBytes());
        }
        if ((bitField & 0x2) == 0x2) {
            output.writeBytes(2, getSubjectBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            output.writeBytes(3, getItemNameBytes());
        }
        if ((bitField & 0x8) == 0x8) {
            output.writeBytes(4, getPriceBytes());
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
            // Each present field costs a tag byte, a varint length and its bytes: a 2-byte body
            // adds 1 + 1 + 2 = 4.
            size += CodedOutputStream.computeBytesSize(1, getBodyBytes());
        }
        if ((bitField & 0x2) == 0x2) {
            size += CodedOutputStream.computeBytesSize(2, getSubjectBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            size += CodedOutputStream.computeBytesSize(3, getItemNameBytes());
        }
        if ((bitField & 0x8) == 0x8) {
            size += CodedOutputStream.computeBytesSize(4, getPriceBytes());
        }
        // Unknown fields kept from parsing are counted and written after the known ones, so they
        // survive a round trip.
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public AliPaySignOrderBuilder newBuilderForType() {
        return new AliPaySignOrderBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new AliPaySignOrderBuilder();
    }

    @Override
    public AliPaySignOrderBuilder toBuilder() {
        // mergeFrom copies the Object references, so the new builder may start with ByteString
        // values taken straight from this message.
        return new AliPaySignOrderBuilder().mergeFrom(this);
    }

    static {
        // The private constructor gives the shared empty unknown field set and bitField 0, so
        // every field is absent.
        DEFAULT_INSTANCE = new AliPaySignOrder();
        DEFAULT_INSTANCE.initFields();
    }
}
