/*
 * Marker interface for request messages and their builders; it adds nothing to MessageOrBuilder.
 */
package app.proto.message;

import com.google.protobuf.MessageOrBuilder;

public interface RequestOrBuilder
        extends MessageOrBuilder {

}
