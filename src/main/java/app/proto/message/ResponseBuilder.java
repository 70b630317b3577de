/*
 * Collects field values for a Response, records in bitField which ones were set, and turns them
 * into an immutable Response. Values arrive through mergeResponse, called directly, from
 * mergeFrom(Message) when the source is a Response, or from mergeFromStream after Response.PARSER
 * reads the input. Each set field of the source overwrites the builder's, while the items lists
 * are concatenated. build and buildPartial both go through buildPartialResponse, which copies
 * every value and remaps the presence bits into Response's layout. The items list is shared until
 * a merge needs to append, and is handed to a RepeatedFieldBuilder when
 * Response.useFieldBuilders() is true.
 */
package app.proto.message;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.RepeatedFieldBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResponseBuilder extends GeneratedMessage.Builder implements ResponseOrBuilder {
    /**
     * Presence bits: 0x1 text, 0x2 detail, 0x4 responseType, 0x8 summary, 0x10 means items is a
     * private mutable copy, 0x20 enabled, 0x40 description, 0x80 cached, 0x100 forced, 0x200
     * errorLevel.
     */
    private int bitField;
    private boolean cached;
    /**
     * Once created it owns the items, and the items field is set to null.
     */
    private RepeatedFieldBuilder itemsBuilder;
    private boolean forced;
    private boolean enabled;
    private Object detail;
    private ErrorMessageLevel errorLevel;
    private Object description;
    /**
     * May be an immutable list shared with another message; it is copied before any append unless
     * bit 0x10 is set.
     */
    private List items;
    private ResponseType responseType;
    private Object summary;
    private Object text;

    ResponseBuilder() {
        this.text = "";
        this.detail = "";
        this.responseType = ResponseType.ResponseType_None;
        this.summary = "";
        this.items = Collections.emptyList();
        this.description = "";
        this.errorLevel = ErrorMessageLevel.ErrorMessageLevel_INFO;
        // Creates the repeated-field builder up front only when Response.useFieldBuilders() allows
        // it.
        this.maybeInitFieldBuilders();
    }

    static ResponseBuilder create() {
        return new ResponseBuilder();
    }

    private ResponseBuilder mergeFromStream(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        Response response = null;
        try {
            // parsePartialFrom skips the initialization check, so a message with missing values
            // still merges.
            response = (Response) Response.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
        } catch (final InvalidProtocolBufferException ex) {
            // Keeps whatever was read before the failure so the finally block can merge it before
            // the exception goes on.
            response = (Response) ex.getUnfinishedMessage();
            throw rethrow(ex);
        } finally {
            // Whatever was parsed, even partially, is merged before returning or rethrowing
            if (response != null) {
                this.mergeResponse(response);
            }
        }
        return this;
    }


    private ResponseBuilder mergeFromMessage(final Message message) {
        ResponseBuilder build = this;
        if (message instanceof Response) {
            build = this.mergeResponse((Response)message);
        } else {
            // Other message types go through the base class's descriptor-driven merge.
            super.mergeFrom(message);
        }
        return build;
    }

    private void maybeInitFieldBuilders() {
        if (Response.useFieldBuilders()) {
            this.getItemsFieldBuilder();
        }
    }

    private ResponseBuilder clearFields() {
        // Each mask clears one presence bit as its value is reset to the default; for example,
        // 0xFFFFFFFE clears 0x1 and 0xFFFFFDFF clears 0x200.
        super.clear();
        this.text = "";
        this.bitField &= 0xFFFFFFFE;
        this.detail = "";
        this.bitField &= 0xFFFFFFFD;
        this.responseType = ResponseType.ResponseType_None;
        this.bitField &= 0xFFFFFFFB;
        this.summary = "";
        this.bitField &= 0xFFFFFFF7;
        if (this.itemsBuilder == null) {
            this.items = Collections.emptyList();
            this.bitField &= 0xFFFFFFEF;
        } else {
            // With a repeated-field builder the list lives there, so it is cleared in place.
            this.itemsBuilder.clear();
        }
        this.enabled = false;
        this.bitField &= 0xFFFFFFDF;
        this.description = "";
        this.bitField &= 0xFFFFFFBF;
        this.cached = false;
        this.bitField &= 0xFFFFFF7F;
        this.forced = false;
        this.bitField &= 0xFFFFFEFF;
        this.errorLevel = ErrorMessageLevel.ErrorMessageLevel_INFO;
        this.bitField &= 0xFFFFFDFF;
        return this;
    }

    private ResponseBuilder cloneResponse() {
        // Builds a partial snapshot and merges it into a new builder; as a side effect this
        // builder's items list is frozen, so its next append copies it.
        return new ResponseBuilder().mergeResponse(this.buildPartialResponse());
    }

    private Response buildChecked() {
        final Response buildPartialResponse = this.buildPartialResponse();
        if (buildPartialResponse.isInitialized()) {
            return buildPartialResponse;
        }
        throw newUninitializedMessageException(buildPartialResponse);
    }

    private Response buildPartialResponse() {
        final int bitField = this.bitField;
        // Builder bits 0x1 to 0x8 keep their place, but items has no bit in Response, so 0x20 to
        // 0x200 move down one place; for example, builder bits 0x221 (text, enabled, errorLevel)
        // become 0x111.
        int bitField2 = 0;
        final Response response = new Response(this, (byte)0);
        if ((bitField & 0x1) == 0x1) {
            bitField2 = 1;
        }
        // Values are copied whether or not their bit is set, so an unset field carries the
        // builder's default.
        response.message = this.text;
        if ((bitField & 0x2) == 0x2) {
            bitField2 |= 0x2;
        }
        response.detail = this.detail;
        if ((bitField & 0x4) == 0x4) {
            bitField2 |= 0x4;
        }
        response.responseType = this.responseType;
        if ((bitField & 0x8) == 0x8) {
            bitField2 |= 0x8;
        }
        response.data = this.summary;
        if (this.itemsBuilder == null) {
            // Freezes a privately owned list and clears bit 0x10, so the built Response shares it
            // and a later append here copies it instead of changing the Response.
            if ((this.bitField & 0x10) == 0x10) {
                this.items = Collections.unmodifiableList(this.items);
                this.bitField &= 0xFFFFFFEF;
            }
            response.items = this.items;
        } else {
            response.items = this.itemsBuilder.build();
        }
        if ((bitField & 0x20) == 0x20) {
            bitField2 |= 0x10;
        }
        response.success = this.enabled;
        if ((bitField & 0x40) == 0x40) {
            bitField2 |= 0x20;
        }
        response.signature = this.description;
        if ((bitField & 0x80) == 0x80) {
            bitField2 |= 0x40;
        }
        response.forceUpdate = this.cached;
        if ((bitField & 0x100) == 0x100) {
            bitField2 |= 0x80;
        }
        response.debugMode = this.forced;
        if ((bitField & 0x200) == 0x200) {
            bitField2 |= 0x100;
        }
        response.errorLevel = this.errorLevel;
        response.bitField = bitField2;
        this.onBuilt();
        return response;
    }

    private RepeatedFieldBuilder getItemsFieldBuilder() {
        if (this.itemsBuilder == null) {
            // Passes whether items is a private mutable copy, so the repeated builder knows
            // whether it may change that list or must copy it first.
            this.itemsBuilder = new RepeatedFieldBuilder(this.items, (this.bitField & 0x10) == 0x10, this.getParentForChildren(), this.isClean());
            this.items = null;
        }
        return this.itemsBuilder;
    }

    public final ResponseBuilder mergeResponse(final Response other) {
        // Merging the default instance changes nothing, so it is skipped.
        if (other != Response.getDefaultInstance()) {
            // Scalar fields are overwritten only when the source has them set, leaving the
            // builder's other values as they were.
            if (other.hasMessage()) {
                this.bitField |= 0x1;
                this.text = other.message;
                this.onChanged();
            }
            if (other.hasDetail()) {
                this.bitField |= 0x2;
                this.detail = other.detail;
                this.onChanged();
            }
            if (other.hasResponseType()) {
                final ResponseType responseType = other.getResponseType();
                // A set enum field that reads as null is rejected with NullPointerException.
                if (responseType == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 0x4;
                this.responseType = responseType;
                this.onChanged();
            }
            if (other.hasData()) {
                this.bitField |= 0x8;
                this.summary = other.data;
                this.onChanged();
            }
            if (this.itemsBuilder == null) {
                if (!other.items.isEmpty()) {
                    // When this side is empty, the source's list is shared without copying and bit
                    // 0x10 is cleared, so a later append copies it first.
                    if (this.items.isEmpty()) {
                        this.items = other.items;
                        this.bitField &= 0xFFFFFFEF;
                    } else {
                        // Otherwise the list is copied once into an ArrayList owned by this
                        // builder and the source is appended; for example, [a] merged with [b, c]
                        // gives [a, b, c].
                        if ((this.bitField & 0x10) != 0x10) {
                            this.items = new ArrayList(this.items);
                            this.bitField |= 0x10;
                        }
                        this.items.addAll(other.items);
                    }
                    this.onChanged();
                }
            } else if (!other.items.isEmpty()) {
                // An empty repeated builder is dropped so the source's list can be adopted without
                // copying; a new repeated builder wraps it when useFieldBuilders() is true.
                if (this.itemsBuilder.isEmpty()) {
                    this.itemsBuilder.dispose();
                    this.itemsBuilder = null;
                    this.items = other.items;
                    this.bitField &= 0xFFFFFFEF;
                    this.itemsBuilder = Response.useFieldBuilders() ? this.getItemsFieldBuilder() : null;
                } else {
                    // Otherwise the source messages are appended through the repeated builder.
                    this.itemsBuilder.addAllMessages(other.items);
                }
            }
            if (other.hasSuccess()) {
                final boolean mEnabled = other.getSuccess();
                this.bitField |= 0x20;
                this.enabled = mEnabled;
                this.onChanged();
            }
            if (other.hasSignature()) {
                this.bitField |= 0x40;
                this.description = other.signature;
                this.onChanged();
            }
            if (other.hasForceUpdate()) {
                final boolean mCached = other.getForceUpdate();
                this.bitField |= 0x80;
                this.cached = mCached;
                this.onChanged();
            }
            if (other.hasDebugMode()) {
                final boolean mForce = other.getDebugMode();
                this.bitField |= 0x100;
                this.forced = mForce;
                this.onChanged();
            }
            if (other.hasErrorLevel()) {
                final ErrorMessageLevel errorLevel = other.getErrorLevel();
                if (errorLevel == null) {
                    throw new NullPointerException();
                }
                this.bitField |= 0x200;
                this.errorLevel = errorLevel;
                this.onChanged();
            }
            // Unknown fields of the source are merged last.
            this.mergeUnknownFields(other.getUnknownFields());
        }
        return this;
    }

    @Override
    public final Message build()
    {
        // Goes through buildChecked, so an uninitialized result throws; buildPartial returns it
        // without that check.
        final Response response = buildChecked();
        return response;
    }

    @Override
    public final Message buildPartial() {
        final Response response = this.buildPartialResponse();
        return response;
    }

    @Override 
    public final GeneratedMessage.Builder clear() {
        return this.clearFields();
    }

    @Override 
    public final GeneratedMessage.Builder clone() {
        return this.cloneResponse();
    }

    @Override 
    public final Message getDefaultInstanceForType() {
        return Response.getDefaultInstance();
    }

    @Override 
    public final Descriptors.Descriptor getDescriptorForType() {
        return MessagesProto.responseDescriptor;
    }

    @Override 
    protected final GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        final GeneratedMessage.FieldAccessorTable ensureFieldAccessorsInitialized = MessagesProto.responseFieldAccessorTable.ensureFieldAccessorsInitialized(Response.class, ResponseBuilder.class);
        return ensureFieldAccessorsInitialized;
    }

    @Override 
    public final boolean isInitialized() {
        // No required fields are checked, so the builder always reports itself initialized.
        return true;
    }

    @Override 
    public final AbstractMessage.Builder mergeFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        // Reads a Response from the stream and merges its set fields into this builder.
        return this.mergeFromStream(codedInputStream, extensionRegistryLite);
    }

    @Override
    public final AbstractMessage.Builder mergeFrom(final Message message) {
        final ResponseBuilder build = mergeFromMessage(message);
        return build;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
        // The cast is erased, so the original exception, checked or not, leaves unchanged.
        throw (T) thrown;
    }
}
