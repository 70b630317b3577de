package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;

public final class RankingProto {
    static Descriptors.Descriptor userRankingDescriptor;
    static GeneratedMessage.FieldAccessorTable userRankingFieldAccessorTable;
    static Descriptors.Descriptor userRankingsDescriptor;
    static GeneratedMessage.FieldAccessorTable userRankingsFieldAccessorTable;
    static Descriptors.FileDescriptor fileDescriptor;

    public static Descriptors.FileDescriptor getDescriptor() {
        return fileDescriptor;
    }

    static {
        String[] strArr = new String[]{"\n\u001eproto/data/test/DRanking.proto\u0012\u0002yy\"B\n\fDUserRanking\u0012\u000f\n\u0007mUserId\u0018\u0001 \u0001(\u0005\u0012\u0011\n\tmUserName\u0018\u0002 \u0001(\t\u0012\u000e\n\u0006mScore\u0018\u0003 \u0001(\u0005\"6\n\rDUserRankings\u0012%\n\u000buserRanking\u0018\u0001 \u0003(\u000b2\u0010.yy.DUserRankingB\u001e\n\u000eyy.m.net.protoB\fDRanking_PBI"};
        DescriptorAssigner assigner = new DescriptorAssigner();
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0], assigner);
    }
}
