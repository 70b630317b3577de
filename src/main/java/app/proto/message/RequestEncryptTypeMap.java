/*
 * Looks up RequestEncryptType constants by wire number through forNumber, so unknown numbers give
 * null.
 */
package app.proto.message;

import com.google.protobuf.Internal;

final class RequestEncryptTypeMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int number) {
        return RequestEncryptType.forNumber(number);
    }

}
