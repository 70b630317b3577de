/*
 * Parses Response messages from a coded stream by calling the package-visible stream constructor.
 * The byte argument only selects that overload, and its value is unused.
 */
package app.proto.message;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class ResponseParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream stream, ExtensionRegistryLite lite) throws InvalidProtocolBufferException {
        return new Response(stream, lite, (byte) 0);
    }

}
