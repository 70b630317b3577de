/*
 * Holds a message with two optional fields, a RequestType at field 1 and raw bytes at field 2, and
 * moves it to and from the protobuf wire format. PARSER hands a CodedInputStream to the reading
 * constructor, which sets a presence bit in bitField for each field it accepts and keeps
 * unrecognised input in unknownFieldSet. writeTo and getSerializedSize emit only the fields whose
 * bits are set, followed by those unknown fields. DEFAULT_INSTANCE, built in the static block, has
 * no bits set.
 */
package app.proto.message;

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
import java.io.ObjectStreamException;

public final class Request extends GeneratedMessage implements RequestOrBuilder {
    public static Parser PARSER;
    private static final Request DEFAULT_INSTANCE;
    ByteString data;
    /**
     * Presence bits: 0x1 means requestType was set and 0x2 means data was set; a getter alone
     * can't tell an unset field from one set to its default.
     */
    int bitField;
    RequestType requestType;
    /**
     * -1 means not yet computed, 1 means initialized and 0 means not.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 until getSerializedSize first computes and stores the encoded length.
     */
    private int memoizedSerializedSize;
    private final UnknownFieldSet unknownFieldSet;
    
    private Request(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        // Starts from the defaults, so a field missing from the input reads as RequestType_Null or
        // ByteString.EMPTY.
        this.initFields();
        final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        boolean done = false;
        try {
            while (!done) {
                final int tag;
                // readTag returns 0 at the end of input, which ends the loop normally.
                if ((tag = codedInputStream.readTag()) == 0) {
                    done = true;
                } else {
                    RequestType forNumber = null;
                    switch (tag) {
                        case 0: {
                            done = true;
                            break;
                        }
                        // Tag 8 is field 1 with varint wire type, (1 << 3) | 0.
                        case 8: {
                            final int enum_;
                            // A number RequestType doesn't know is kept as an unknown varint field
                            // 1 rather than dropped; requestType then keeps its default and bit
                            // 0x1 stays clear.
                            if ((forNumber = RequestType.forNumber(enum_ = codedInputStream.readEnum())) == null) {
                                unknownFields.mergeVarintField(1, enum_);
                                break;
                            }
                            this.bitField |= 0x1;
                            this.requestType = forNumber;
                            break;
                        }
                        // Tag 18 is field 2 with length-delimited wire type, (2 << 3) | 2.
                        case 18: {
                            this.bitField |= 0x2;
                            this.data = codedInputStream.readBytes();
                            break;
                        }
                        default: {
                            // Any other tag is stored in unknownFields; false comes back on an
                            // end-group tag, which stops the loop.
                            if (!this.parseUnknownField(codedInputStream, unknownFields, extensionRegistryLite, tag)) {
                                done = true;
                                break;
                            }
                            break;
                        }
                    }
                }
            }
        }
        catch (InvalidProtocolBufferException ex) {
            // The partly read message is attached to the exception so callers can recover what was
            // read.
            throw rethrow(ex.setUnfinishedMessage(this));
        }
        catch (IOException ex2) {
            // Other I/O failures are wrapped, so callers see a single exception type.
            throw rethrow(new InvalidProtocolBufferException(ex2.getMessage()).setUnfinishedMessage(this));
        }
        finally {
            // Runs on success and failure alike, so the unfinished message attached above also
            // gets the unknown fields read so far.
            this.unknownFieldSet = unknownFields.build();
            this.makeExtensionsImmutable();
        }
    }

    /**
     * Package-level entry used by RequestParser; the byte argument only picks this overload.
     */
    Request(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite, final byte ignored) {
        this(codedInputStream, extensionRegistryLite);
    }
    
    /**
     * Field values are not assigned here; only the unknown fields are taken from the builder.
     */
    private Request(final Builder builder) {
        super(builder);
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFieldSet = builder.getUnknownFields();
    }

    Request(final Builder builder, final byte ignored) {
        this(builder);
    }
    
    /**
     * Leaves the fields null; the static block calls initFields on the one instance made this way.
     */
    private Request() {
        this.memoizedIsInitialized = -1;
        this.memoizedSerializedSize = -1;
        this.unknownFieldSet = UnknownFieldSet.getDefaultInstance();
    }
    
    public static Request getDefaultInstance() {
        return Request.DEFAULT_INSTANCE;
    }

    public static RequestBuilder newBuilder() {
        return RequestBuilder.create();
    }

    public static Request parseFrom(final ByteString data) throws InvalidProtocolBufferException {
        return (Request) Request.PARSER.parseFrom(data);
    }

    public static Request parseFrom(final byte[] data) throws InvalidProtocolBufferException {
        return (Request) Request.PARSER.parseFrom(data);
    }
    
    private void initFields() {
        this.requestType = RequestType.RequestType_Null;
        this.data = ByteString.EMPTY;
    }
    
    /**
     * Copies every set field of this message into a fresh builder.
     */
    private RequestBuilder toBuilderInternal() {
        return RequestBuilder.create().mergeFromRequest(this);
    }
    
    public final boolean hasRequestType() {
        return (this.bitField & 0x1) == 0x1;
    }
    
    public final RequestType getRequestType() {
        return this.requestType;
    }
    
    public final boolean hasData() {
        return (this.bitField & 0x2) == 0x2;
    }
    
    public final ByteString getData() {
        return this.data;
    }
    
    @Override
    public final Message getDefaultInstanceForType() {
        return Request.DEFAULT_INSTANCE;
    }
    
    @Override
    public final Parser getParserForType() {
        return Request.PARSER;
    }
    
    @Override
    public final int getSerializedSize() {
        int n;
        // Returns the memoized size once it has been computed.
        if ((n = this.memoizedSerializedSize) != -1) {
            return n;
        }
        int n2 = 0;
        if ((this.bitField & 0x1) == 0x1) {
            // Each field costs a tag plus its payload. For example, requestType number 2 gives 1
            // tag byte + 1 varint byte = 2, and 3 bytes of data give 1 tag + 1 length + 3 = 5, so
            // 7 before unknown fields.
            n2 = 0 + CodedOutputStream.computeEnumSize(1, this.requestType.getNumber());
        }
        if ((this.bitField & 0x2) == 0x2) {
            n2 += CodedOutputStream.computeBytesSize(2, this.data);
        }
        n = n2 + this.getUnknownFields().getSerializedSize();
        this.memoizedSerializedSize = n;
        return n;
    }
    
    @Override
    public final UnknownFieldSet getUnknownFields() {
        return this.unknownFieldSet;
    }
    
    @Override
    protected final FieldAccessorTable internalGetFieldAccessorTable() {
        // Binds the shared reflective accessor table to this class and its builder before handing
        // it out.
        final FieldAccessorTable ensureFieldAccessorsInitialized = MessagesProto.requestFieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
        return ensureFieldAccessorsInitialized;
    }
    
    @Override
    public final boolean isInitialized() {
        final byte memoizedIsInitialized = this.memoizedIsInitialized;
        boolean b = true;
        if (memoizedIsInitialized != -1) {
            if (memoizedIsInitialized != 1) {
                b = false;
            }
            return b;
        }
        // No required fields are checked, so the first call records 1 and every call returns true.
        this.memoizedIsInitialized = 1;
        return true;
    }
    
    @Override
    public final Message.Builder newBuilderForType() {
        return RequestBuilder.create();
    }
    
    @Override
    protected final Message.Builder newBuilderForType(final GeneratedMessage.BuilderParent builderParent) {
        // The builder sits outside GeneratedMessage and cannot name the protected BuilderParent, so
        // it is made without a parent; only a parent's field builder would pass one.
        return RequestBuilder.create();
    }
    
    @Override
    public final Message.Builder toBuilder() {
        return this.toBuilderInternal();
    }
    
    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization writes whatever the base class returns in place of this object.
        return super.writeReplace();
    }
    
    @Override
    public final void writeTo(final CodedOutputStream codedOutputStream) throws IOException {
        // Fills the size memo before any bytes are written.
        this.getSerializedSize();
        if ((this.bitField & 0x1) == 0x1) {
            codedOutputStream.writeEnum(1, this.requestType.getNumber());
        }
        if ((this.bitField & 0x2) == 0x2) {
            codedOutputStream.writeBytes(2, this.data);
        }
        // Unknown fields follow the known ones, so unrecognised input survives a parse-and-write
        // round trip.
        this.getUnknownFields().writeTo(codedOutputStream);
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged; call sites
        // write throw rethrow(...) so the compiler sees the path end.
        throw (T) thrown;
    }
    
    static {
        // PARSER is set before DEFAULT_INSTANCE; initFields then gives the default instance its
        // default field values with no presence bits set.
        Request.PARSER = new RequestParser();
        (DEFAULT_INSTANCE = new Request()).initFields();
    }
}
