/*
 * Holds an immutable response message with text, enum, boolean and repeated item fields, and
 * converts it to and from the protobuf wire format. The stream constructor reads tagged fields and
 * sets a presence bit in bitField for each one it sees. getSerializedSize and writeTo then emit
 * only the fields whose bit is set, plus every item and any preserved unknown fields. Text fields
 * hold either a String or a ByteString and are converted lazily, with the converted form cached
 * back into the field. The size and initialization results are memoized, which relies on the
 * message not changing after construction.
 */
package app.proto.message;

import app.proto.ResponseItem;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Response extends
        GeneratedMessage implements
        ResponseOrBuilder {
    /**
     * Shared parser used by parseFrom and getParserForType; it builds each message through the
     * stream constructor.
     */
    public static Parser PARSER = new ResponseParser();
    private static final Response DEFAULT_INSTANCE;
    private final UnknownFieldSet unknownFields;
    /**
     * Presence bits are 0x01 message, 0x02 detail, 0x04 responseType, 0x08 data, 0x10 success,
     * 0x20 signature, 0x40 forceUpdate, 0x80 debugMode and 0x100 errorLevel. The repeated items
     * field has no bit.
     */
    int bitField;
    /**
     * message, detail, data and signature each hold either a String or a ByteString, and the
     * accessors store back whichever form they convert to.
     */
    Object message;
    Object detail;
    ResponseType responseType;
    Object data;
    List items;
    boolean success;
    Object signature;
    boolean forceUpdate;
    boolean debugMode;
    ErrorMessageLevel errorLevel;
    /**
     * -1 means not yet computed, and 1 means initialized.
     */
    private byte memoizedIsInitialized;
    /**
     * -1 means not yet computed; otherwise it holds the byte count cached by getSerializedSize.
     */
    private int memoizedSerializedSize;

    /**
     * Only the memo fields and the unknown fields are set here, with the latter taken from the
     * builder.
     */
    private Response(GeneratedMessage.Builder builder) {
        super(builder);
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = (byte) -1;
        unknownFields = builder.getUnknownFields();
    }

    /**
     * Package-visible route to the private builder constructor; the byte argument is ignored.
     */
    Response(GeneratedMessage.Builder builder, byte marker) {
        this(builder);
    }

    private Response(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        // Starting from defaults means fields absent from the input read as empty strings, None,
        // INFO, false or an empty list.
        initFields();
        // These local bits apply to this parse only. Here 0x10 records that items was replaced by
        // a fresh ArrayList and is unrelated to the success bit in bitField.
        int mutable_bitField = 0;
        UnknownFieldSet.Builder unknownFields_builder = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                // Each tag is the field number shifted left by three plus the wire type. For
                // example, 416 is 52 << 3 with wire type 0 (varint), and 42 is (5 << 3) + 2
                // (length-delimited).
                int tag = stream.readTag();
                int rawValue;
                switch (tag) {
                    // Tag 0 marks the end of input.
                    case 0:
                        done = true;
                        continue;
                    case 10:
                        bitField |= 0x01;
                        message = stream.readBytes();
                        continue;
                    case 18:
                        bitField |= 0x02;
                        detail = stream.readBytes();
                        continue;
                    case 24:
                        rawValue = stream.readEnum();
                        ResponseType value = ResponseType.forNumber(rawValue);
                        // An enum number not known here is kept as unknown field 3 rather than
                        // dropped, so writeTo emits it again. The presence bit stays clear and
                        // responseType keeps its default.
                        if (value == null) {
                            unknownFields_builder.mergeVarintField(3, rawValue);
                        } else {
                            bitField |= 0x04;
                            responseType = value;
                        }
                        continue;
                    case 34:
                        bitField |= 0x08;
                        data = stream.readBytes();
                        continue;
                    case 42:
                        // The first item replaces the shared immutable empty list with a mutable
                        // one, and later items reuse that list.
                        if ((mutable_bitField & 0x10) != 0x10) {
                            items = new ArrayList();
                            mutable_bitField |= 0x10;
                        }
                        items.add((ResponseItem) stream.readMessage(ResponseItem.PARSER, lite));
                        continue;
                    case 80:
                        bitField |= 0x10;
                        success = stream.readBool();
                        continue;
                    case 90:
                        bitField |= 0x20;
                        signature = stream.readBytes();
                        continue;
                    case 400:
                        bitField |= 0x40;
                        forceUpdate = stream.readBool();
                        continue;
                    case 408:
                        bitField |= 0x80;
                        debugMode = stream.readBool();
                        continue;
                    case 416:
                        rawValue = stream.readEnum();
                        ErrorMessageLevel tmp = ErrorMessageLevel.forNumber(rawValue);
                        if (tmp == null) {
                            // Same handling as field 3: an unrecognised error level is kept under
                            // field 52 and errorLevel stays INFO.
                            unknownFields_builder.mergeVarintField(52, rawValue);
                        } else {
                            bitField |= 0x100;
                            errorLevel = tmp;
                        }
                        continue;
                    default:
                        // Other fields go into the unknown set, and a false return (an end-group
                        // tag) ends the loop.
                        if (!parseUnknownField(stream, unknownFields_builder, lite, tag)) {
                            done = true;
                        }
                        continue;
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // Attaches the partly read message so callers can see what was parsed before the
            // error.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            // Any other I/O failure is reported as InvalidProtocolBufferException with the same
            // partial message attached.
            throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs on success and on error, so on every exit path the items list is frozen and
            // unknownFields is assigned.
            if ((mutable_bitField & 0x10) == 0x10) {
                items = Collections.unmodifiableList(items);
            }
            unknownFields = unknownFields_builder.build();
            makeExtensionsImmutable();
        }
    }

    Response(CodedInputStream stream, ExtensionRegistryLite lite, byte marker) throws InvalidProtocolBufferException {
        this(stream, lite);
    }

    /**
     * Leaves the value fields null; the static block uses this constructor and calls initFields
     * right after.
     */
    private Response() {
        memoizedIsInitialized = (byte) -1;
        memoizedSerializedSize = -1;
        unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static Response getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static Response parseFrom(InputStream input) throws InvalidProtocolBufferException {
        return (Response) PARSER.parseFrom(input);
    }

    public static final Descriptors.Descriptor getDescriptor() {
        return MessagesProto.responseDescriptor;
    }

    /**
     * Encodes a String value as UTF-8 once and stores the ByteString back, so repeated sizing and
     * writing reuse it. The detail, data and signature variants below follow the same pattern.
     */
    private ByteString getMessageBytes() {
        Object ref = message;
        if ((ref instanceof String)) {
            ByteString tmp12_9 = ByteString.copyFromUtf8((String) ref);
            message = tmp12_9;
            return tmp12_9;
        }
        return (ByteString) ref;
    }

    private ByteString getDetailBytes() {
        Object ref = detail;
        if ((ref instanceof String)) {
            ByteString tmp12_9 = ByteString.copyFromUtf8((String) ref);
            detail = tmp12_9;
            return tmp12_9;
        }
        return (ByteString) ref;
    }

    private ByteString getDataBytes() {
        Object ref = data;
        if ((ref instanceof String)) {
            ByteString tmp12_9 = ByteString.copyFromUtf8((String) ref);
            data = tmp12_9;
            return tmp12_9;
        }
        return (ByteString) ref;
    }

    private ByteString getSignatureBytes() {
        Object ref = signature;
        if ((ref instanceof String)) {
            ByteString tmp12_9 = ByteString.copyFromUtf8((String) ref);
            signature = tmp12_9;
            return tmp12_9;
        }
        return (ByteString) ref;
    }

    /**
     * Sets defaults for every field but leaves bitField untouched, so the has-methods still report
     * false.
     */
    private void initFields() {
        message = "";
        detail = "";
        responseType = ResponseType.ResponseType_None;
        data = "";
        items = Collections.emptyList();
        success = false;
        signature = "";
        forceUpdate = false;
        debugMode = false;
        errorLevel = ErrorMessageLevel.ErrorMessageLevel_INFO;
    }

    private ResponseBuilder toBuilderInternal() {
        // Copies this message's values into a fresh builder through mergeResponse.
        return ResponseBuilder.create().mergeResponse(this);
    }

    /**
     * Each has-method tests one bit of bitField, regardless of whether the value equals its
     * default.
     */
    public final boolean hasMessage() {
        return (bitField & 0x01) == 0x01;
    }

    public final boolean hasDetail() {
        return (bitField & 0x02) == 0x02;
    }

    public final boolean hasResponseType() {
        return (bitField & 0x04) == 0x04;
    }

    public final ResponseType getResponseType() {
        return responseType;
    }

    public final boolean hasData() {
        return (bitField & 0x08) == 0x08;
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final Parser getParserForType() {
        return PARSER;
    }

    @Override
    public final int getSerializedSize() {
        // Returns the cached size when present; once filled, the cache is never reset.
        int size = memoizedSerializedSize;
        if (size != -1) {
            return size;
        }
        size = 0;
        if ((bitField & 0x01) == 0x01) {
            size += CodedOutputStream.computeBytesSize(1, getMessageBytes());
        }
        if ((bitField & 0x02) == 0x02) {
            size += CodedOutputStream.computeBytesSize(2, getDetailBytes());
        }
        if ((bitField & 0x04) == 0x04) {
            size += CodedOutputStream.computeEnumSize(3, responseType.getNumber());
        }
        if ((bitField & 0x08) == 0x08) {
            size += CodedOutputStream.computeBytesSize(4, getDataBytes());
        }
        // Items are counted without a presence check, and an empty list adds nothing.
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream.computeMessageSize(5, (MessageLite) items.get(i));
        }
        if ((bitField & 0x10) == 0x10) {
            size += CodedOutputStream.computeBoolSize(10, success);
        }
        if ((bitField & 0x20) == 0x20) {
            size += CodedOutputStream.computeBytesSize(11, getSignatureBytes());
        }
        if ((bitField & 0x40) == 0x40) {
            size += CodedOutputStream.computeBoolSize(50, forceUpdate);
        }
        if ((bitField & 0x80) == 0x80) {
            size += CodedOutputStream.computeBoolSize(51, debugMode);
        }
        if ((bitField & 0x100) == 0x100) {
            size += CodedOutputStream.computeEnumSize(52, errorLevel.getNumber());
        }
        // Unknown fields, including unrecognised enum numbers, count toward the size so they
        // round-trip.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        return unknownFields;
    }

    public final List getItemsList() {
        return items;
    }

    public final boolean hasSuccess() {
        return (bitField & 0x10) == 0x10;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
    }

    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        // No field is required, so the check always succeeds and memoizes 1.
        if (isInitialized != -1) {
            return isInitialized == 1;
        }
        memoizedIsInitialized = 1;
        return true;
    }

    public final boolean getSuccess() {
        return success;
    }

    public final boolean hasSignature() {
        return (bitField & 0x20) == 0x20;
    }

    /**
     * Decodes a ByteString to a String and caches it only when the bytes are valid UTF-8. Invalid
     * bytes stay a ByteString and are decoded again on each call.
     */
    public final String getSignature() {
        Object ref = signature;
        if ((ref instanceof String)) {
            return (String) ref;
        }
        ByteString bs = (ByteString) ref;
        String s = ((ByteString) bs).toStringUtf8();
        if (((ByteString) bs).isValidUtf8()) {
            signature = s;
        }
        return s;
    }

    public final boolean hasForceUpdate() {
        return (bitField & 0x40) == 0x40;
    }

    public final boolean getForceUpdate() {
        return forceUpdate;
    }

    @Override
    public final Message.Builder newBuilderForType() {
        return ResponseBuilder.create();
    }

    @Override
    protected final Message.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
        // The builder sits outside GeneratedMessage and cannot name the protected BuilderParent, so
        // it is made without a parent; only a parent's field builder would pass one.
        return ResponseBuilder.create();
    }

    // alwaysUseFieldBuilders is protected in GeneratedMessage, out of the builder's reach.
    static boolean useFieldBuilders() {
        return alwaysUseFieldBuilders;
    }

    public final boolean hasDebugMode() {
        return (bitField & 0x80) == 0x80;
    }

    public final boolean getDebugMode() {
        return debugMode;
    }

    public final boolean hasErrorLevel() {
        return (bitField & 0x100) == 0x100;
    }

    public final ErrorMessageLevel getErrorLevel() {
        return errorLevel;
    }

    @Override
    public final Message.Builder toBuilder() {
        return toBuilderInternal();
    }

    @Override
    protected final Object writeReplace() throws ObjectStreamException {
        // Java serialization is handed to GeneratedMessage's replacement object.
        return super.writeReplace();
    }

    @Override
    public final void writeTo(CodedOutputStream output) throws IOException {
        // Computes and memoizes the size first, which also converts the set text fields to
        // ByteString before the writes below.
        getSerializedSize();
        // Fields are written in field-number order, so items (5) come before success (10).
        if ((bitField & 0x01) == 0x01) {
            output.writeBytes(1, getMessageBytes());
        }
        if ((bitField & 0x02) == 0x02) {
            output.writeBytes(2, getDetailBytes());
        }
        if ((bitField & 0x04) == 0x04) {
            output.writeEnum(3, responseType.getNumber());
        }
        if ((bitField & 0x08) == 0x08) {
            output.writeBytes(4, getDataBytes());
        }
        for (int i = 0; i < items.size(); i++) {
            output.writeMessage(5, (MessageLite) items.get(i));
        }
        if ((bitField & 0x10) == 0x10) {
            output.writeBool(10, success);
        }
        if ((bitField & 0x20) == 0x20) {
            output.writeBytes(11, getSignatureBytes());
        }
        if ((bitField & 0x40) == 0x40) {
            output.writeBool(50, forceUpdate);
        }
        if ((bitField & 0x80) == 0x80) {
            output.writeBool(51, debugMode);
        }
        if ((bitField & 0x100) == 0x100) {
            output.writeEnum(52, errorLevel.getNumber());
        }
        // Unknown fields are written last.
        unknownFields.writeTo(output);
    }

    static {
        // The no-argument constructor leaves the fields null, so initFields must run before the
        // default instance is used.
        DEFAULT_INSTANCE = new Response();
        DEFAULT_INSTANCE.initFields();
    }

}
