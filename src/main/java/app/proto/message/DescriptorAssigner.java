/*
 * Stores the built file descriptor and its first two message types in RankingProto's static fields
 * and builds their accessor tables. Each name in the arrays, such as Rank, must match getRank and
 * setRank on the message and builder classes when ensureFieldAccessorsInitialized resolves them.
 * Returning null registers no extensions.
 */
package app.proto.message;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

/**
 * Fills RankingProto's descriptors once its file is built. DUserRanking's fields mUserId, mUserName
 * and mScore are read through RankEntry's rank, name and score, and DUserRankings' userRanking
 * through RankTable's entries.
 */
final class DescriptorAssigner implements Descriptors.FileDescriptor.InternalDescriptorAssigner {
    @Override
    public final ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
        RankingProto.fileDescriptor = root;
        // The indices follow the order of messages in the file.
        RankingProto.userRankingDescriptor = root.getMessageTypes().get(0);
        RankingProto.userRankingFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                RankingProto.userRankingDescriptor, new String[]{"Rank", "Name", "Score"});
        RankingProto.userRankingsDescriptor = root.getMessageTypes().get(1);
        RankingProto.userRankingsFieldAccessorTable = new GeneratedMessage.FieldAccessorTable(
                RankingProto.userRankingsDescriptor, new String[]{"Entries"});
        return null;
    }
}
