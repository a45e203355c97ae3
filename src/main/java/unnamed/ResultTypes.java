/*
 * Groups six nested interfaces. Two combine BaseResult with Result, and the other four declare
 * nothing.
 */
package unnamed;

public interface ResultTypes {
    public interface BufferResult extends BaseResult, Result {}

    public interface DataResult extends BaseResult, Result {}

    public interface ContentType {}

    public interface DetailType {}

    public interface EntryType {}

    public interface FilterType {}
}
