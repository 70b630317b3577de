package app.proto;

import app.proto.message.MessagesProto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor of app/proto/request.proto: message Request (index 0), the outer request. It depends on
 * messages.proto for RequestEncryptType.
 */
public final class RequestProto {
    static Descriptors.Descriptor requestDescriptor;
    static GeneratedMessage.FieldAccessorTable requestFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    private RequestProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{
                "\n\u0017app/proto/request.proto\u0012\tapp.proto\u001a app/proto/message/messages.proto\"~" +
                "\n\u0007Request\u0012:\n\u000bencryptType\u0018\u0001 \u0001(\u000e2%.app.proto.message.Re" +
                "questEncryptType\u0012\u0012\n\nclientInfo\u0018\u0002 \u0001(\t\u0012\u0012\n\nsoundSlots" +
                "\u0018\u0003 \u0001(\u0005\u0012\u000f\n\u0007command\u0018\u0004 \u0001(\f"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                fileDescriptor = root;
                requestDescriptor = root.getMessageTypes().get(0);
                requestFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(requestDescriptor,
                        new String[]{"EncryptType", "ClientInfo", "SoundSlots", "Command"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{MessagesProto.getDescriptor()}, assigner);
    }
}
