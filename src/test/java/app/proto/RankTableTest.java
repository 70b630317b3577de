package app.proto;

import static org.junit.Assert.assertEquals;

import app.proto.message.RankEntry;
import app.proto.message.RankEntryBuilder;
import app.proto.message.RankTable;
import app.proto.message.RankTableBuilder;
import app.proto.message.RankingProto;

import com.google.protobuf.Descriptors;
import com.google.protobuf.DynamicMessage;

import java.util.List;

import org.junit.Test;

/**
 * The ranking table RankingScreen stores: RankTable/RankEntry against RankingProto's DUserRankings/DUserRanking.
 */
public class RankTableTest {
    private static RankTable table(int count) {
        RankTableBuilder builder = RankTable.newBuilder();
        for (int i = count; i > 0; --i) {
            RankEntryBuilder e = RankEntry.newBuilder();
            e.setScore(25000 + i * 5);
            e.setRank(i);
            e.setName("n" + i);
            builder.addEntries(e);
        }
        return builder.build();
    }

    @Test
    public void entriesSurviveBytesAndToBuilder() throws Exception {
        byte[] data = table(3).toByteArray();
        RankTableBuilder parsed = RankTable.parseFrom(data).toBuilder();
        List<RankEntry> entries = parsed.getEntriesList();
        assertEquals(3, entries.size());
        for (int j = 0; j < 3; j++) {
            RankEntry e = entries.get(j);
            assertEquals(3 - j, e.getRank());
            assertEquals("n" + (3 - j), e.getName());
            assertEquals(25000 + (3 - j) * 5, e.getScore());
        }
        // Entries added to the copy go after the parsed ones, and the bytes stay parseable.
        parsed.addEntries(RankEntry.newBuilder().setRank(0).setName("").setScore(1));
        RankTable again = RankTable.parseFrom(parsed.build().toByteArray());
        assertEquals(4, again.toBuilder().getEntriesList().size());
        assertEquals(1, again.toBuilder().getEntriesList().get(3).getScore());
    }

    @Test
    public void descriptorIsDUserRankings() throws Exception {
        Descriptors.FileDescriptor file = RankingProto.getDescriptor();
        Descriptors.Descriptor ranking = file.getMessageTypes().get(0);
        Descriptors.Descriptor rankings = file.getMessageTypes().get(1);
        assertEquals("DUserRanking", ranking.getName());
        assertEquals("mUserId", ranking.findFieldByNumber(1).getName());
        assertEquals("mUserName", ranking.findFieldByNumber(2).getName());
        assertEquals("mScore", ranking.findFieldByNumber(3).getName());
        assertEquals(3, ranking.getFields().size());
        assertEquals("DUserRankings", rankings.getName());
        Descriptors.FieldDescriptor userRanking = rankings.findFieldByNumber(1);
        assertEquals("userRanking", userRanking.getName());
        assertEquals(true, userRanking.isRepeated());
        assertEquals(ranking, userRanking.getMessageType());

        // The bytes RankEntry writes read back under DUserRanking's names.
        RankEntry entry = RankEntry.newBuilder().setRank(7).setName("abc").setScore(123).build();
        DynamicMessage m = DynamicMessage.parseFrom(ranking, entry.toByteArray());
        assertEquals(7, m.getField(ranking.findFieldByName("mUserId")));
        assertEquals("abc", m.getField(ranking.findFieldByName("mUserName")));
        assertEquals(123, m.getField(ranking.findFieldByName("mScore")));
        DynamicMessage t = DynamicMessage.parseFrom(rankings, table(2).toByteArray());
        assertEquals(2, t.getRepeatedFieldCount(userRanking));
    }
}
