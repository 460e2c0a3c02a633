/*
 * Stand-in for indexablerecyclerview (not served here): an entry sorted and grouped by a text.
 */
package me.yokeyword.indexablerv;

public interface IndexableEntity {
    String getFieldIndexBy();
}
