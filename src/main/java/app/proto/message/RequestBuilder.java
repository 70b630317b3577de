/*
 * Builds Request messages, which carry a RequestType and a ByteString of data, each with its own
 * presence bit. Values come from the setters, from another Request through mergeFromRequest, or
 * from a stream through mergeFromStream, which parses a whole Request with Request.PARSER and then
 * merges it. buildPartialRequest copies values and bits into a new Request, and build adds the
 * Request's own initialization check. The public overrides only delegate to these private helpers.
 */
package app.proto.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;

/**
 * Builder for protobuf type {@code Request}
 */
public final class RequestBuilder extends

        GeneratedMessage.Builder

        implements RequestOrBuilder {
    /**
     * Presence bits: 0x01 requestType, 0x02 data. A field counts as set only when its bit is on,
     * whatever value it holds.
     */
    private int bitField;
    /**
     * Default value, held even while bit 0x01 is clear; buildPartialRequest copies it into the
     * message either way.
     */
    private RequestType requestType = RequestType.RequestType_Null;
    private ByteString data = ByteString.EMPTY;

    RequestBuilder() {
        // The method body is empty, so construction leaves only the field defaults above.
        maybeForceBuilderInitialization();
    }

    /**
     * If parsing fails partway, the part read before the failure is still merged into this
     * builder, because the merge sits in finally, and then the exception is rethrown.
     */
    private RequestBuilder mergeFromStream(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        Request parsed = null;
        try {
            // Reads the stream as a separate Request rather than into this builder, so fields
            // reach the builder only through mergeFromRequest.
            parsed = (Request) Request.PARSER.parsePartialFrom(stream, lite);
        } catch (InvalidProtocolBufferException e) {
            // keep whatever was read before the failure
            parsed = (Request) e.getUnfinishedMessage();
            throw e;
        } finally {
            // parsed stays null when the exception carries no unfinished message, and then nothing
            // is merged.
            if (parsed != null) {
                mergeFromRequest(parsed);
            }
        }
        return this;
    }

    private RequestBuilder mergeFromMessage(Message other) {
        // Request sources take the presence-aware path; any other message type falls back to the
        // base builder's general merge by descriptor.
        if (other instanceof Request) {
            return mergeFromRequest((Request) other);
        } else {
            super.mergeFrom(other);
            return this;
        }
    }

    static RequestBuilder create() {
        return new RequestBuilder();
    }

    private RequestBuilder clearFields() {
        // The base clear drops the unknown fields; the lines below reset this type's own fields.
        super.clear();
        // Each value reset is paired with clearing its presence bit, so the cleared builder
        // reports every field as absent.
        requestType = RequestType.RequestType_Null;
        bitField = (bitField & ~0x01);
        data = ByteString.EMPTY;
        bitField = (bitField & ~0x02);
        return this;
    }

    private RequestBuilder copyBuilder() {
        // The copy goes through a partial build, so fields and presence bits carry over without an
        // initialization check.
        return new RequestBuilder().mergeFromRequest(buildPartialRequest());
    }

    private Request buildPartialRequest() {
        Request result = new Request(this, (byte) 0);
        int from_bitField = bitField;
        int to_bitField = 0;
        // Presence bits are copied one to one. Values are copied whether or not their bit is set,
        // so unset fields carry their defaults.
        if ((from_bitField & 0x01) == 0x01) {
            to_bitField |= 0x01;
        }
        result.requestType = requestType;
        if ((from_bitField & 0x02) == 0x02) {
            to_bitField |= 0x02;
        }
        result.data = data;
        // Example: with only setData called, bitField is 0x02, so the message gets bit 0x02 and
        // still holds RequestType_Null for requestType.
        result.bitField = to_bitField;
        onBuilt();
        return result;
    }

    private void maybeForceBuilderInitialization() {
    }

    @Override
    public final Request build() {
        // Unlike this builder's isInitialized, which always returns true, this asks the built
        // Request and throws when it reports itself uninitialized.
        Request result = buildPartialRequest();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    public final RequestBuilder mergeFromRequest(Request request) {
        // Merging the default instance changes nothing and returns at once.
        if (request == Request.getDefaultInstance()) return this;
        // Only fields present in the source overwrite this builder. Absent ones keep their current
        // values. The setters also set the presence bit and reject null.
        if (request.hasRequestType()) {
            setRequestType(request.getRequestType());
        }
        if (request.hasData()) {
            setData(request.getData());
        }
        // The source's unknown fields are merged into this builder's own, not put in their place.
        mergeUnknownFields(request.getUnknownFields());
        return this;
    }

    public final RequestBuilder setRequestType(RequestType value) {
        // Null is rejected. Use clear() to reset the field instead.
        if (value == null) {
            throw new NullPointerException();
        }
        // The bit is set for any value, so setting RequestType_Null still marks the field present
        // and buildPartialRequest passes that bit on.
        bitField |= 0x01;
        requestType = value;
        onChanged();
        return this;
    }

    // Sets the data field.
    public final RequestBuilder setData(ByteString value) {
        if (value == null) {
            throw new NullPointerException();
        }
        // Set even for ByteString.EMPTY, so empty data still counts as present.
        bitField |= 0x02;
        data = value;
        onChanged();
        return this;
    }

    @Override
    public final Message buildPartial() {
        return buildPartialRequest();
    }

    @Override
    public final GeneratedMessage.Builder clear() {
        // Goes through clearFields, which resets both values and both presence bits.
        return clearFields();
    }

    @Override
    public final GeneratedMessage.Builder clone() {
        return copyBuilder();
    }

    @Override
    public final Message getDefaultInstanceForType() {
        return Request.getDefaultInstance();
    }

    @Override
    public final Descriptors.Descriptor getDescriptorForType() {
        // Comes from MessagesProto; the field accessor table below is bound to the same Request
        // and RequestBuilder classes.
        return MessagesProto.requestDescriptor;
    }

    @Override
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return MessagesProto.requestFieldAccessorTable.ensureFieldAccessorsInitialized(Request.class, RequestBuilder.class);
    }

    /**
     * No required fields are checked here, so the builder always reports initialized.
     */
    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return mergeFromStream(input, extensionRegistry);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(Message other) {
        return mergeFromMessage(other);
    }

}
