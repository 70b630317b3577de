/*
 * Lets protobuf resolve RequestType constants by wire number through forNumber; unknown numbers
 * yield null.
 */
package app.proto.message;

import com.google.protobuf.Internal;

final class RequestTypeMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return RequestType.forNumber(number);
    }

}
