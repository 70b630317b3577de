package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor of app/proto/message/messages.proto: enums RequestType (index 0) and
 * RequestEncryptType (index 1); messages Request (0), Response (1, with nested enums ResponseType
 * and ErrorMessageLevel) and ResponseItem (2).
 */
public final class MessagesProto {
    static Descriptors.Descriptor requestDescriptor;
    static GeneratedMessage.FieldAccessorTable requestFieldAccessorTable;
    static Descriptors.Descriptor responseDescriptor;
    static GeneratedMessage.FieldAccessorTable responseFieldAccessorTable;
    // Public because ResponseItem's class lives in app.proto.
    public static Descriptors.Descriptor responseItemDescriptor;
    public static GeneratedMessage.FieldAccessorTable responseItemFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    private MessagesProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{
                "\n app/proto/message/messages.proto\u0012\u0011app.proto.message\"L\n\u0007Request\u00123\n" +
                "\u000brequestType\u0018\u0001 \u0001(\u000e2\u001e.app.proto.message.RequestType\u0012\f\n" +
                "\u0004data\u0018\u0002 \u0001(\f\"\u0097\u0004\n\bResponse\u0012\u000f\n\u0007message\u0018" +
                "\u0001 \u0001(\t\u0012\u000e\n\u0006detail\u0018\u0002 \u0001(\t\u0012>\n\fresponseType\u0018" +
                "\u0003 \u0001(\u000e2(.app.proto.message.Response.ResponseType\u0012\f\n\u0004data\u0018\u0004" +
                " \u0001(\t\u0012.\n\u0005items\u0018\u0005 \u0003(\u000b2\u001f.app.proto.message.Response" +
                "Item\u0012\u000f\n\u0007success\u0018\n \u0001(\b\u0012\u0011\n\tsignature\u0018\u000b \u0001" +
                "(\t\u0012\u0013\n\u000bforceUpdate\u00182 \u0001(\b\u0012\u0011\n\tdebugMode\u00183 \u0001" +
                "(\b\u0012A\n\nerrorLevel\u00184 \u0001(\u000e2-.app.proto.message.Response.ErrorMessageLev" +
                "el\"r\n\fResponseType\u0012\u0015\n\u0011ResponseType_None\u0010\u0001\u0012\u0016\n\u0012" +
                "ResponseType_ERROR\u0010\u0002\u0012\u0018\n\u0014ResponseType_SUCCESS\u0010\u0003\u0012\u0019" +
                "\n\u0015ResponseType_NotAllow\u0010\u0004\"i\n\u0011ErrorMessageLevel\u0012\u001a\n\u0016E" +
                "rrorMessageLevel_INFO\u0010\u0001\u0012\u001b\n\u0017ErrorMessageLevel_DEBUG\u0010\u0002\u0012" +
                "\u001b\n\u0017ErrorMessageLevel_ERROR\u0010\u0003\"\u001c\n\fResponseItem\u0012\f\n\u0004d" +
                "ata\u0018\u0001 \u0001(\f*\u00f2\u0001\n\u000bRequestType\u0012\u0014\n\u0010RequestType_N" +
                "ull\u0010\u0001\u0012\u0014\n\u0010RequestType_Test\u0010\u0002\u0012\u0015\n\u0011Request" +
                "Type_State\u0010d\u0012\u0016\n\u0011RequestType_RSAPK\u0010\u00e9\u0007\u0012\u0014\n\u000f" +
                "RequestType_URL\u0010\u00ea\u0007\u0012\u001b\n\u0016RequestType_PayMessage\u0010\u00eb\u0007" +
                "\u0012\u0015\n\u0010RequestType_News\u0010\u00ed\u0007\u0012 \n\u001bRequestType_AliPaySig" +
                "nOrder\u0010\u00f2\u0007\u0012\u001c\n\u0017RequestType_PayItemData\u0010\u00cc\b*M\n\u0012" +
                "RequestEncryptType\u0012\u001b\n\u0017RequestEncryptType_Null\u0010\u0000\u0012\u001a\n\u0016" +
                "RequestEncryptType_RSA\u0010\u0001"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                fileDescriptor = root;
                requestDescriptor = root.getMessageTypes().get(0);
                requestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(requestDescriptor,
                        new String[]{"RequestType", "Data"});
                responseDescriptor = root.getMessageTypes().get(1);
                responseFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(responseDescriptor,
                        new String[]{"Message", "Detail", "ResponseType", "Data", "Items", "Success", "Signature",
                "ForceUpdate", "DebugMode", "ErrorLevel"});
                responseItemDescriptor = root.getMessageTypes().get(2);
                responseItemFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(responseItemDescriptor,
                        new String[]{"Data"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
