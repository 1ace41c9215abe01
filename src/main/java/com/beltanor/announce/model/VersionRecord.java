package com.beltanor.announce.model;

import com.beltanor.database.model.TimeRange;

public final class VersionRecord
    extends TimeRange
{
    /**
     * The -1 default is always replaced by the constructor argument.
     */
    public int latestVersion = -1;

    public VersionRecord(long insertTime, long rowId, int version)
    {
        super(insertTime, rowId);
        this.latestVersion = version;
    }

    /**
     * The stored row's _id, kept as the range's end.
     */
    public final long getId()
    {
        return this.end;
    }
}
