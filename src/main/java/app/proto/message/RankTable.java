/*
 * Holds a repeated list of RankEntry messages under field 1 and reads and writes it in the
 * protobuf wire format. Bytes come in through PARSER, which runs the stream constructor. Values
 * come in through RankTableBuilder, whose buildPartial fills the package-private entries field
 * after the builder constructor runs. isInitialized and getSerializedSize cache their answers on
 * first call. DEFAULT_INSTANCE, set up in the static block, is the empty message that builders
 * compare against to skip a merge.
 */
package app.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RankingProto's DUserRankings: repeated DUserRanking userRanking = 1 (entries).
 */
public final class RankTable extends GeneratedMessage {
    /**
     * The inherited parseFrom methods call this and then check the result's isInitialized.
     */
    public static final Parser<RankTable> PARSER = new AbstractParser<RankTable>() {
        @Override
        public RankTable parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new RankTable(input, extensionRegistry);
        }
    };
    static final RankTable DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    /**
     * Holds the immutable empty list by default; parsing and RankTableBuilder.buildPartial both
     * wrap it with Collections.unmodifiableList before it is read.
     */
    List<RankEntry> entries;
    /**
     * -1 means not yet computed; only 1 is ever stored, since there are no required fields.
     */
    private byte memoizedIsInitialized = -1;
    /**
     * -1 means not yet computed; the first computed size is stored and returned on every later
     * call.
     */
    private int memoizedSerializedSize = -1;

    RankTable(GeneratedMessage.Builder<?> builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private RankTable() {
        this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    private RankTable(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records that entries has been replaced with a fresh ArrayList, since the empty
        // list from initFields cannot take add.
        int mutableBitField = 0;
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                // Case order does not matter in a Java switch: default runs only for tags no case
                // matches, so tag 10 never reaches parseUnknownField.
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default:
                        // Unrecognised fields are kept in unknownFields so they are written back
                        // out; a false return ends the loop just as end of input does.
                        if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    // Tag 10 is field 1 with wire type 2 (1 << 3 | 2), a length-delimited
                    // RankEntry. With two such tags the first creates the list and sets the bit,
                    // and the second only appends.
                    case 10: {
                        if ((mutableBitField & 0x1) != 0x1) {
                            entries = new ArrayList<RankEntry>();
                            mutableBitField |= 0x1;
                        }
                        entries.add(input.readMessage(RankEntry.PARSER, extensionRegistry));
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message travels with the exception, so a caller can still use what
            // was read before the failure.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Other I/O errors are rewrapped, keeping their message text, so callers only see
            // InvalidProtocolBufferException.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on failure too, so the unfinished message attached to the exception also has a
            // read-only list and a built unknown field set.
            if ((mutableBitField & 0x1) == 0x1) {
                entries = Collections.unmodifiableList(entries);
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }

    public static RankTableBuilder newBuilder() {
        return new RankTableBuilder();
    }

    public static RankTable parseFrom(byte[] data) throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }

    private void initFields() {
        entries = Collections.emptyList();
    }

    @Override
    public RankTable getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    @Override
    protected FieldAccessorTable internalGetFieldAccessorTable() {
        return RankingProto.userRankingsFieldAccessorTable.ensureFieldAccessorsInitialized(RankTable.class, RankTableBuilder.class);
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
        // Called only for its side effect of filling memoizedSerializedSize before the entries are
        // written; the result is discarded.
        getSerializedSize();
        for (int i = 0; i < entries.size(); i++) {
            output.writeMessage(1, entries.get(i));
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
        for (int i = 0; i < entries.size(); i++) {
            // Each entry costs one tag byte, a varint length and its own bytes: an entry of size 5
            // adds 1 + 1 + 5 = 7.
            size += CodedOutputStream.computeMessageSize(1, entries.get(i));
        }
        size += getUnknownFields().getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public RankTableBuilder newBuilderForType() {
        return new RankTableBuilder();
    }

    @Override
    protected Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot take the protected BuilderParent.
        return new RankTableBuilder();
    }

    @Override
    public RankTableBuilder toBuilder() {
        // mergeFrom lets the new builder share this message's entries list until the builder's
        // first change copies it.
        return new RankTableBuilder().mergeFrom(this);
    }

    static {
        // The private constructor gives the shared empty unknown field set; initFields then
        // supplies the empty list.
        DEFAULT_INSTANCE = new RankTable();
        DEFAULT_INSTANCE.initFields();
    }
}
