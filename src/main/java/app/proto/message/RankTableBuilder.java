/*
 * Collects RankEntry messages and hands them to RankTable, sharing one list between builder and
 * message where it can. Bit 0x1 of bitField marks that entries is a private ArrayList the builder
 * may change. Building, or merging into an empty builder, clears that bit, and
 * ensureEntriesIsMutable then copies before the next change, so a built message's list is never
 * changed through this builder.
 */
package app.proto.message;

import com.google.protobuf.GeneratedMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builder for RankTable.
 */
public final class RankTableBuilder extends GeneratedMessage.Builder<RankTableBuilder> {
    private int bitField;
    /**
     * Starts as the immutable empty list, so the first add must go through ensureEntriesIsMutable.
     */
    private List<RankEntry> entries = Collections.emptyList();

    RankTableBuilder() {
    }

    // Copies the list before the first change, as it may be shared with a built message.
    private void ensureEntriesIsMutable() {
        if ((bitField & 0x1) != 0x1) {
            entries = new ArrayList<RankEntry>(entries);
            bitField |= 0x1;
        }
    }

    public List<RankEntry> getEntriesList() {
        // A read-only view of the current list object; once the builder copies to a new list, this
        // view no longer follows it.
        return Collections.unmodifiableList(entries);
    }

    public RankTableBuilder addEntries(RankEntryBuilder builderForValue) {
        ensureEntriesIsMutable();
        entries.add(builderForValue.build());
        onChanged();
        return this;
    }

    @Override
    public RankTable getDefaultInstanceForType() {
        return RankTable.DEFAULT_INSTANCE;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return RankingProto.userRankingsFieldAccessorTable.ensureFieldAccessorsInitialized(RankTable.class, RankTableBuilder.class);
    }

    @Override
    public RankTable build() {
        RankTable result = buildPartial();
        // RankTable.isInitialized always returns true, so this check never throws for this type.
        if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
        }
        return result;
    }

    @Override
    public RankTable buildPartial() {
        RankTable result = new RankTable(this);
        // The list is frozen and shared with the message; the next change here copies it.
        if ((bitField & 0x1) == 0x1) {
            entries = Collections.unmodifiableList(entries);
            bitField &= ~0x1;
        }
        // Example: add A, build, add B: the message keeps [A] while the builder copies to its own
        // [A, B].
        result.entries = entries;
        onBuilt();
        return result;
    }

    // Fields set in other overwrite this builder's; list elements are appended.
    public RankTableBuilder mergeFrom(RankTable other) {
        if (other == RankTable.DEFAULT_INSTANCE) {
            return this;
        }
        if (!other.entries.isEmpty()) {
            // An empty builder takes other's list as is with the bit cleared, so nothing is copied
            // until a later change; otherwise other's entries go after the current ones, as [A]
            // merged with [B, C] gives [A, B, C].
            if (entries.isEmpty()) {
                entries = other.entries;
                bitField &= ~0x1;
            } else {
                ensureEntriesIsMutable();
                entries.addAll(other.entries);
            }
            onChanged();
        }
        mergeUnknownFields(other.getUnknownFields());
        return this;
    }
}
