/*
 * Common read view type; it adds nothing beyond MessageOrBuilder.
 */
package app.proto.message;

import com.google.protobuf.MessageOrBuilder;

public interface ResponseOrBuilder extends MessageOrBuilder {
}
