package app.proto.pay;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Descriptor of app/proto/pay/pay.proto: messages AliPaySignOrder (index 0) and AliPaySignResult (1).
 */
public final class PayProto {
    static Descriptors.Descriptor aliPaySignOrderDescriptor;
    static GeneratedMessage.FieldAccessorTable aliPaySignOrderFieldAccessorTable;
    static Descriptors.Descriptor aliPaySignResultDescriptor;
    static GeneratedMessage.FieldAccessorTable aliPaySignResultFieldAccessorTable;
    private static Descriptors.FileDescriptor fileDescriptor;

    private PayProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] descriptorData = new String[]{
                "\n\u0017app/proto/pay/pay.proto\u0012\rapp.proto.pay\"Q\n\u000fAliPaySignOrder\u0012\f\n\u0004" +
                "body\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007subject\u0018\u0002 \u0001(\t\u0012\u0010\n\b" +
                "itemName\u0018\u0003 \u0001(\t\u0012\r\n\u0005price\u0018\u0004 \u0001(\t\"%\n\u0010AliPay" +
                "SignResult\u0012\u0011\n\torderInfo\u0018\u0001 \u0001(\t"
        };
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                fileDescriptor = root;
                aliPaySignOrderDescriptor = root.getMessageTypes().get(0);
                aliPaySignOrderFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(aliPaySignOrderDescriptor,
                        new String[]{"Body", "Subject", "ItemName", "Price"});
                aliPaySignResultDescriptor = root.getMessageTypes().get(1);
                aliPaySignResultFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(aliPaySignResultDescriptor,
                        new String[]{"OrderInfo"});
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
    }
}
