package com.aldelin.custom.processmodules;

/**
 * One range of indices from a filter string, from start to stop inclusive.
 */
class RangeFilter
{
    private final int start;
    private final int stop;

    RangeFilter(int start, int stop)
    {
        this.start = start;
        this.stop = stop;
    }

    int getStart()
    {
        return start;
    }

    int getStop()
    {
        return stop;
    }
}
