/*
 * Backs Request.PARSER: the base parser's parseFrom calls arrive here and build a Request with its
 * stream-reading constructor.
 */
package app.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;

final class RequestParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(final CodedInputStream codedInputStream, final ExtensionRegistryLite extensionRegistryLite) {
        return new Request(codedInputStream, extensionRegistryLite, (byte)0);
    }
}
