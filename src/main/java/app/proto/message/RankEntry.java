/*
 * An immutable message with three optional fields, read from the wire by PARSER or built by
 * RankEntryBuilder. The name field is held as either a String or a ByteString and converts lazily:
 * parsing stores raw bytes, getName decodes them, and getNameBytes re-encodes a String when
 * serializing. Bits 0x1, 0x2 and 0x4 of bitField mark rank, name and score as present, and only
 * present fields are written. The serialized size is cached after its first computation.
 */
package app.proto.message;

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
 * RankingProto's DUserRanking: mUserId = 1 (rank), mUserName = 2 (name), mScore = 3 (score).
 */
public final class RankEntry extends GeneratedMessage {
    public static final Parser<RankEntry> PARSER = new AbstractParser<RankEntry>() {
        @Override
        public RankEntry parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new RankEntry(input, extensionRegistry);
        }
    };
    static final RankEntry DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    int bitField;
    int rank;
    /**
     * Either a String or a ByteString. Each accessor may replace it with the form it produced, so
     * later calls reuse that form.
     */
    Object name;
    int score;
    /**
     * -1 until isInitialized first runs.
     */
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    RankEntry(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private RankEntry() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private RankEntry(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Tags pack the field number and wire type: 8 is field 1 varint, 18 is field 2
                // length-delimited, 24 is field 3 varint, and 0 marks end of input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // False means an end-group tag, which closes this message. Any other
                        // unrecognized field is kept in unknownFields.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    case 8: {
                        bitField |= 0x1;
                        rank = input.readInt32();
                        break;
                    }
                    case 18: {
                        bitField |= 0x2;
                        // Kept as raw bytes; UTF-8 decoding waits until getName is called.
                        name = input.readBytes();
                        break;
                    }
                    case 24: {
                        bitField |= 0x4;
                        score = input.readInt32();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Also runs when parsing fails, so the unfinished message still holds the unknown
            // fields read so far.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static RankEntryBuilder newBuilder() {
        return new RankEntryBuilder();
    }

    private void initFields() {
        rank = 0;
        name = "";
        score = 0;
    }

    public int getRank() {
        return rank;
    }

    /**
     * Returns the cached String when there is one. Otherwise it decodes the stored bytes, and
     * keeps decoding on every call until they prove valid UTF-8.
     */
    public String getName() {
        Object ref = name;
        if (ref instanceof String) {
            return (String) ref;
        }
        // Kept decoded only when valid UTF-8, so bad bytes are written back as read.
        ByteString bytes = (ByteString) ref;
        String s = bytes.toStringUtf8();
        if (bytes.isValidUtf8()) {
            name = s;
        }
        return s;
    }

    /**
     * Encodes a String once and stores the bytes, so getSerializedSize and writeTo reuse the same
     * ByteString.
     */
    private ByteString getNameBytes() {
        Object ref = name;
        if (ref instanceof String) {
            ByteString bytes = ByteString.copyFromUtf8((String) ref);
            name = bytes;
            return bytes;
        }
        return (ByteString) ref;
    }

    public int getScore() {
        return score;
    }

    @Override
    public RankEntry getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return RankingProto.userRankingFieldAccessorTable.ensureFieldAccessorsInitialized(RankEntry.class, RankEntryBuilder.class);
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
        // Fills the size cache before writing; the value itself is not used here.
        getSerializedSize();
        if ((bitField & 0x1) == 0x1) {
            output.writeInt32(1, rank);
        }
        if ((bitField & 0x2) == 0x2) {
            output.writeBytes(2, getNameBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            output.writeInt32(3, score);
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
            // Example: rank 5 costs 1 tag byte plus 1 varint byte, 2 in total. A negative rank is
            // sign-extended to a 10-byte varint, 11 in total.
            size += CodedOutputStream.computeInt32Size(1, rank);
        }
        if ((bitField & 0x2) == 0x2) {
            // Example: the name "ab" costs 1 tag byte, 1 length byte and 2 payload bytes, 4 in
            // total.
            size += CodedOutputStream.computeBytesSize(2, getNameBytes());
        }
        if ((bitField & 0x4) == 0x4) {
            size += CodedOutputStream.computeInt32Size(3, score);
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RankEntryBuilder newBuilderForType() {
        return new RankEntryBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new RankEntryBuilder();
    }

    @Override
    public RankEntryBuilder toBuilder() {
        // Copies only the fields whose presence bits are set, so the builder's bits match this
        // message's.
        return new RankEntryBuilder().mergeFrom(this);
    }

    static {
        // Built by the private constructor with no presence bits and empty unknown fields;
        // initFields gives name the empty String.
        DEFAULT_INSTANCE = new RankEntry();
        DEFAULT_INSTANCE.initFields();
    }
}
