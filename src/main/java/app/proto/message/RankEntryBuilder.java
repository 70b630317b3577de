/*
 * Collects rank, name and score for a RankEntry; each setter records a presence bit (0x1, 0x2,
 * 0x4) and calls onChanged. buildPartial hands every value and the same bits to a new RankEntry,
 * and build adds the isInitialized check. mergeFrom copies only the fields the source marks as
 * present.
 */
package app.proto.message;

import com.google.protobuf.GeneratedMessage;

/**
 * Builder for RankEntry.
 */
public final class RankEntryBuilder extends GeneratedMessage.Builder<RankEntryBuilder> {
    private int bitField;
    private int rank = 0;
    /**
     * Holds a String from setName, but mergeFrom can store a parsed RankEntry's ByteString here.
     * RankEntry's accessors accept either form.
     */
    private Object name = "";
    private int score = 0;

    RankEntryBuilder() {
    }

    /**
     * No null check is needed for a primitive; any int, including a negative one, is stored as
     * given.
     */
    public RankEntryBuilder setRank(int value) {
        bitField |= 0x1;
        rank = value;
        onChanged();
        return this;
    }

    public RankEntryBuilder setName(String value) {
        if (value == null) {
            throw new NullPointerException();
        }
        bitField |= 0x2;
        name = value;
        onChanged();
        return this;
    }

    public RankEntryBuilder setScore(int value) {
        bitField |= 0x4;
        score = value;
        onChanged();
        return this;
    }

    @Override
    public RankEntry getDefaultInstanceForType() {
        return RankEntry.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RankingProto.userRankingFieldAccessorTable.ensureFieldAccessorsInitialized(RankEntry.class, RankEntryBuilder.class);
    }

    @Override
    public RankEntry build() {
        RankEntry result = buildPartial();
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RankEntry buildPartial() {
        RankEntry result = new RankEntry(this);
        // Example: after setRank(3) and setScore(90) the mask is 0x5, so the built entry writes
        // fields 1 and 3. The name stays the empty String and is skipped.
        int fromBitField = bitField;
        int toBitField = 0;
        if ((fromBitField & 0x1) == 0x1) {
            toBitField |= 0x1;
        }
        result.rank = rank;
        if ((fromBitField & 0x2) == 0x2) {
            toBitField |= 0x2;
        }
        result.name = name;
        if ((fromBitField & 0x4) == 0x4) {
            toBitField |= 0x4;
        }
        result.score = score;
        result.bitField = toBitField;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public RankEntryBuilder mergeFrom(RankEntry other) {
        // Identity shortcut for the default. Other messages with no bits set fall through and
        // merge only their unknown fields.
        if (other == RankEntry.DEFAULT_INSTANCE) {
            return this;
        }
        if ((other.bitField & 0x1) == 0x1) {
            bitField |= 0x1;
            rank = other.rank;
            onChanged();
        }
        if ((other.bitField & 0x2) == 0x2) {
            bitField |= 0x2;
            name = other.name;
            onChanged();
        }
        if ((other.bitField & 0x4) == 0x4) {
            bitField |= 0x4;
            score = other.score;
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
