/*
 * Looks up an ErrorMessageLevel by wire number for protobuf's EnumLiteMap interface: 1, 2 and 3
 * give INFO, DEBUG and ERROR, and every other number gives null, the same mapping
 * ErrorMessageLevel.forNumber uses.
 */
package app.proto.message;

import com.google.protobuf.Internal;

final class ErrorMessageLevelMap implements Internal.EnumLiteMap {
    @Override
    public final Internal.EnumLite findValueByNumber(int n) {
        Internal.EnumLite lite = null;
        switch (n) {
            case 1: {
                lite = ErrorMessageLevel.ErrorMessageLevel_INFO;
            break;
            }
            case 2: {
                lite = ErrorMessageLevel.ErrorMessageLevel_DEBUG;
            break;
            }
            case 3: {
                lite = ErrorMessageLevel.ErrorMessageLevel_ERROR;
            break;
            }
            default: {
                lite = null;
                break;
            }
        }
        return lite;
    }
}
