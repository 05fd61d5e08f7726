/*
 * Immutable pair of a name and an effect id. The adapter compares ids, never names.
 */
package app.filter;

/**
 * One entry of the effect tab: the name shown and the effect id
 * (see enums.FilterBranches).
 */
public final class FilterItem {
    public final String name;
    public final int id;

    public FilterItem(String name, int id) {
        this.name = name;
        this.id = id;
    }
}
