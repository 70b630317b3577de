/*
 * Looks up ResponseType by wire number through ResponseType.forNumber, null when unknown.
 */
package app.proto.message;

import com.google.protobuf.Internal;

final class ResponseTypeMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(final int n) {
        return ResponseType.forNumber(n);
    }
}
